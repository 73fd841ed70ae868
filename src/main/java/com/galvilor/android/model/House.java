/*
 * A property record with name, type, price, commission, protection days, contact and image fields.
 * It can be built empty, from a server JSON object, from explicit values through two constructors
 * with different parameter orders, or from an Android Parcel. For the Parcel, writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.galvilor.android.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.galvilor.android.utils.CommonUtil;

import org.json.JSONObject;

/**
 * Class: 房产Model
 */

public class House implements Parcelable {

    /**
     * These are the values for itemType: a default list row or a hot row.
     */
    public static final int ITEM_TYPE_DEFAULT = 0;
    public static final int ITEM_TYPE_HOT = 1;

    private int id = 0;
    private String Telephone = "";   // 联系电话
    private String houseImage = "";  // 房产图片
    /**
     * Area and Age have no initializer, so they are null unless the JSON constructor, a Parcel or
     * a setter fills them.
     */
    private String Area;
    private String Age;
    private String Name = "";
    private String Type = "";
    /**
     * The commission is kept as text. The JSON constructor replaces this default with the
     * commission string, which is empty when the key is missing.
     */
    private String Fee = "0.0";
    private long Price = 0;
    private int ProtectDays = 0;
    private boolean Selected;
    private Uri Pic = null;
    /**
     * AreaType and DealType have no initializer. The no-arg and JSON constructors set them empty,
     * the nine-argument one takes them as given, and the six-argument one leaves them null.
     */
    private String AreaType;
    private String DealType; // 交易类型
    private int itemType = ITEM_TYPE_DEFAULT;     // 房产列表项类型 ITEM_TYPE_DEFAULT 或 ITEM_TYPE_HOT
    /**
     * Filled only by the JSON constructor and its setter.
     */
    private String propertyUrl; // 楼盘链接地址

    public House() {
        AreaType = "";
        DealType = "";
    }

    public House(JSONObject jsonObject) {
        AreaType = "";
        DealType = "";
        propertyUrl = "";
        try {
            id = jsonObject.optInt("id");
            Name = jsonObject.optString("propertyName");
            Type = jsonObject.optString("propertyType");
            Area = jsonObject.optString("propertyArea");
            Age = jsonObject.optString("oldNew");
            // A missing or non-numeric protectionPeriod gives 0, and the fields below are still
            // read.
            ProtectDays = jsonObject.optInt("protectionPeriod");
            // optInt returns an int, which is widened into the long field. A missing price gives
            // 0.
            Price = jsonObject.optInt("price");
            Fee = jsonObject.optString("commission");
            Telephone = jsonObject.optString("telephone");
            // The image path goes through CommonUtil.ConvertUrlToFullUrl before storage, as
            // FillCustomer does for the lead image.
            houseImage = CommonUtil.ConvertUrlToFullUrl(jsonObject.optString("propertysImage"));
            propertyUrl = jsonObject.optString("propertyUrl");
        } catch (Exception exception) {
            // The exception is only printed. Fields after the failing step keep their defaults.
            exception.printStackTrace();
        }
    }

    /**
     * Takes type before fee, while the six-argument constructor takes fee before type. Area, Age
     * and propertyUrl stay null.
     */
    public House(int id, String name, String type, String fee, long price, int protectDays, Uri pic, String areaType, String dealType) {
        this.id = id;
        Name = name;
        Type = type;
        Fee = fee;
        Price = price;
        ProtectDays = protectDays;
        Pic = pic;
        DealType = dealType;
        AreaType = areaType;
        Telephone = "";
        houseImage = "";
    }

    /**
     * The parameter order is name, fee, type, then protectDays before price, unlike the other
     * explicit constructor. AreaType, DealType, Area and Age stay null.
     */
    public House(int id, String name, String fee, String type, int protectDays, long price) {
        this.id = id;
        Name = name;
        Type = type;
        Fee = fee;
        Price = price;
        ProtectDays = protectDays;
        Telephone = "";
        houseImage = "";
    }

    /**
     * Reads in the order writeToParcel writes: id, name, type, area, age, fee, price, protect
     * days, picture, area type, deal type, telephone, selected byte, image, item type.
     */
    protected House(Parcel in) {
        id = in.readInt();
        Name = in.readString();
        Type = in.readString();
        Area = in.readString();
        Age = in.readString();
        Fee = in.readString();
        Price = in.readLong();
        ProtectDays = in.readInt();
        // The Uri is read with its own class loader, to match writeParcelable.
        Pic = in.readParcelable(Uri.class.getClassLoader());
        AreaType = in.readString();
        DealType = in.readString();
        Telephone = in.readString();
        Selected = in.readByte() != 0;
        houseImage = in.readString();
        itemType = in.readInt();
    }

    public static final Creator<House> CREATOR = new Creator<House>() {
        @Override
        public House createFromParcel(Parcel in) {
            return new House(in);
        }

        @Override
        public House[] newArray(int size) {
            return new House[size];
        }
    };

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getFee() {
        return Fee;
    }

    public void setFee(String fee) {
        Fee = fee;
    }

    public long getPrice() {
        return Price;
    }

    public void setPrice(long price) {
        Price = price;
    }

    public int getProtectDays() {
        return ProtectDays;
    }

    public void setProtectDays(int protectDays) {
        ProtectDays = protectDays;
    }

    public Uri getPic() {
        return Pic;
    }

    public void setPic(Uri pic) {
        Pic = pic;
    }

    public String getAreaType() {
        return AreaType;
    }

    public void setAreaType(String areaType) {
        AreaType = areaType;
    }

    public String getDealType() {
        return DealType;
    }

    public void setDealType(String dealType) {
        DealType = dealType;
    }

    public String getHouseImage() {
        return houseImage;
    }

    public void setHouseImage(String houseImage) {
        this.houseImage = houseImage;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPropertyUrl() {
        return propertyUrl;
    }

    public void setPropertyUrl(String propertyUrl) {
        this.propertyUrl = propertyUrl;
    }

    /**
     * Lists the name, pricing and type fields only. Id, telephone, image and item type are left
     * out.
     */
    @Override
    public String toString() {
        return "House{" +
                "Name='" + Name + '\'' +
                ", Type='" + Type + '\'' +
                ", Fee=" + Fee +
                ", Price=" + Price +
                ", ProtectDays=" + ProtectDays +
                ", Pic=" + Pic +
                ", AreaType='" + AreaType + '\'' +
                ", DealType='" + DealType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change here must be mirrored in the Parcel constructor, or later fields are read
        // from the wrong positions.
        dest.writeInt(id);
        dest.writeString(Name);
        dest.writeString(Type);
        dest.writeString(Area);
        dest.writeString(Age);
        dest.writeString(Fee);
        dest.writeLong(Price);
        dest.writeInt(ProtectDays);
        dest.writeParcelable(Pic, flags);
        dest.writeString(AreaType);
        dest.writeString(DealType);
        dest.writeString(Telephone);
        dest.writeByte((byte) (Selected ? 1 : 0));
        dest.writeString(houseImage);
        dest.writeInt(itemType);
    }
}
