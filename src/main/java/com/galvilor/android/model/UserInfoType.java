/*
 * Lists the user fields a form can ask for, each with a display label, a hint text and an Android
 * InputType class that selects number or text entry. The @Parcel annotation lets the type travel
 * through UserInfoType$$Parcelable, which stores the constant name. Parceled values therefore
 * depend on constant names, not on these labels.
 */
package com.galvilor.android.model;

import android.text.InputType;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public enum UserInfoType {
  QQ("QQ", "请填写QQ", InputType.TYPE_CLASS_NUMBER),
  WECHAT("微信号", "请填写微信号", InputType.TYPE_CLASS_TEXT),
  EMAIL("电子邮件", "请填写Email", InputType.TYPE_CLASS_TEXT),
  BIRTHDAY("出生日期", "请填写出生日期", InputType.TYPE_CLASS_TEXT),
  SEX("性别", "请填写性别", InputType.TYPE_CLASS_TEXT),
  ARRIVE_PEOPLE("预计到案人数","请填写预计到案人数",InputType.TYPE_CLASS_NUMBER),
  LOANOWNER("贷款房主姓名","请填写贷款房主姓名",InputType.TYPE_CLASS_TEXT),
  LOANOWNERPORFESSION("贷款房主行业","请填写贷款房主所在行业",InputType.TYPE_CLASS_TEXT),
  LOANOWNEROTHER("贷款房主其他信息","请填写贷款房主其他信息",InputType.TYPE_CLASS_TEXT),
  LOOKHOUSENAME("看房人姓名","请输入看房人姓名",InputType.TYPE_CLASS_TEXT),
  PARTERNAME("陪同人姓名","请输入陪同人姓名",InputType.TYPE_CLASS_TEXT),
  IDCARDNUMBER("身份证号码","请输入身份证号码",InputType.TYPE_CLASS_TEXT),
  ROOMNUMBER("房号信息","请输入房号",InputType.TYPE_CLASS_NUMBER),
  AREASIZE("建筑面积","请输入建筑面积",InputType.TYPE_CLASS_NUMBER),
  PREPAIDSUM("定金金额","请输入定金金额",InputType.TYPE_CLASS_NUMBER),
  INITPAYSUM("首付款金额","请输入首付款金额",InputType.TYPE_CLASS_NUMBER),
  TEAMFEESUM("团费金额","请输入团费金额",InputType.TYPE_CLASS_NUMBER);
  /**
   * Display label, distinct from Enum.name(), which returns the constant identifier.
   */
  private final String name;
  private final String hintText;
  private final int inputType;

  @ParcelConstructor
  UserInfoType(String name, String hintText, int inputType) {
    this.name = name;
    this.hintText = hintText;
    this.inputType = inputType;
  }

  public int getInputType() {
    return inputType;
  }

  public String getName() {
    return name;
  }

  public String getHintText() {
    return hintText;
  }

  /**
   * Returns the label, so string concatenation and anything else calling toString shows it. Code
   * that needs the identifier must call name().
   */
  @Override
  public String toString() {
    return name;
  }
}
