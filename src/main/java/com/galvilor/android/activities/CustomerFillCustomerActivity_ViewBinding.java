package com.galvilor.android.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

/**
 * Binds the report form's fields and routes its four pickers and the submit button to onClick.
 * The edit screen's binding extends this one.
 */
public class CustomerFillCustomerActivity_ViewBinding implements Unbinder {
  private CustomerFillCustomerActivity target;

  private View textUserinfoView;

  private View textHouseInfoView;

  private View textLeadPeopleView;

  private View textArriveTimeView;

  private View btnSubmitView;

  @UiThread
  public CustomerFillCustomerActivity_ViewBinding(CustomerFillCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerFillCustomerActivity_ViewBinding(final CustomerFillCustomerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_userinfo, "field 'mTextUserInfo' and method 'onClick'");
    target.mTextUserInfo = Utils.castView(view, R.id.text_userinfo, "field 'mTextUserInfo'", AppCompatTextView.class);
    textUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_house_info, "field 'mTextHouseInfo' and method 'onClick'");
    target.mTextHouseInfo = Utils.castView(view, R.id.text_house_info, "field 'mTextHouseInfo'", AppCompatTextView.class);
    textHouseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_lead_people, "field 'mTextLeadPeople' and method 'onClick'");
    target.mTextLeadPeople = Utils.castView(view, R.id.text_lead_people, "field 'mTextLeadPeople'", AppCompatTextView.class);
    textLeadPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_arrive_time, "field 'mTextArriveTime' and method 'onClick'");
    target.mTextArriveTime = Utils.castView(view, R.id.text_arrive_time, "field 'mTextArriveTime'", AppCompatTextView.class);
    textArriveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditArrivePeople = Utils.findRequiredViewAsType(source, R.id.edit_arrive_people, "field 'mEditArrivePeople'", AppCompatEditText.class);
    target.mEditMemo = Utils.findRequiredViewAsType(source, R.id.edit_memo, "field 'mEditMemo'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFillCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextUserInfo = null;
    target.mTextHouseInfo = null;
    target.mTextLeadPeople = null;
    target.mTextArriveTime = null;
    target.mEditArrivePeople = null;
    target.mEditMemo = null;

    textUserinfoView.setOnClickListener(null);
    textUserinfoView = null;
    textHouseInfoView.setOnClickListener(null);
    textHouseInfoView = null;
    textLeadPeopleView.setOnClickListener(null);
    textLeadPeopleView = null;
    textArriveTimeView.setOnClickListener(null);
    textArriveTimeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
