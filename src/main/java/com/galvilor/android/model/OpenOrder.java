/*
 * Holds one order-opening record that links a Customer, a House and a LookHouseParty, together
 * with a failure reason, two consent flags and a follow-up time. Instances are built by the
 * no-argument constructor, by a JSONObject constructor that fills the nested objects through their
 * setters, or by the Parcel constructor. writeToParcel and the Parcel constructor share one field
 * order, and the nested objects parcel themselves in turn.
 */
package com.galvilor.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvilor.android.model.emulator.Gender;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.DateUtils;

import org.json.JSONObject;

/**
 *
 * 开单记录
 *
 */
public class OpenOrder implements Parcelable {

    /**
     * Filled from the "id" key.
     */
    private int id;         // 开单id
    /**
     * orderId and houseId are never read from JSON and stay 0 unless set through their setters or
     * a Parcel; the house id from JSON goes into house instead.
     */
    private int orderId;
    private int houseId;

    /**
     * Not parceled, so a copy rebuilt from a Parcel always starts unselected.
     */
    private boolean Selected;

    private House house;

    private Customer customer;  // 需要 id  姓名 性别 电话

    private String failedCauseMemo; // 失败原因

    private boolean changeOtherProject; // 同意更换其他项目
    private boolean registerLookHouseParty;  // 同意注册看房团

    /**
     * The JSON constructor gives this a default LookHouseParty and sets only its Id and orderId,
     * so its other fields keep the no-argument defaults.
     */
    private LookHouseParty lookHouseParty;
    private String followupDate;    // 跟进时间

    /**
     * Object fields start non-null; id, orderId, houseId and both flags stay at 0 and false.
     */
    public OpenOrder() {
        house = new House();
        customer = new Customer();
        failedCauseMemo = "";

        lookHouseParty = new LookHouseParty();

        followupDate = "";
    }

    /**
     * Reads in the order writeToParcel writes; Selected is not in the stream.
     */
    protected OpenOrder(Parcel in) {
        id = in.readInt();
        orderId = in.readInt();
        houseId = in.readInt();
        house = in.readParcelable(House.class.getClassLoader());
        customer = in.readParcelable(Customer.class.getClassLoader());
        failedCauseMemo = in.readString();
        changeOtherProject = in.readByte() != 0;
        registerLookHouseParty = in.readByte() != 0;
        lookHouseParty = in.readParcelable(LookHouseParty.class.getClassLoader());
        followupDate = in.readString();
    }

    /**
     * Creates the nested objects first, then fills them from JSON keys with optInt and optString,
     * which return 0 or empty text for absent keys. A null jsonObject throws on the first call;
     * the exception is caught and printed, and the defaults stay in place.
     */
    public OpenOrder(JSONObject jsonObject) {
        house = new House();
        customer = new Customer();
        failedCauseMemo = "";

        lookHouseParty = new LookHouseParty();
        followupDate = "";

        try {
            customer.setId(jsonObject.optInt("clientID"));
            customer.setName(jsonObject.optString("clientName"));
            // clientSex is converted by Gender.IntToGender before it is stored.
            customer.setGender(Gender.IntToGender(jsonObject.optInt("clientSex")));
            customer.setPhoneNumber(jsonObject.optString("clientTel"));

            house.setId(jsonObject.optInt("propertyID"));
            house.setName(jsonObject.optString("propertyName"));
            house.setHouseImage(CommonUtil.ConvertUrlToFullUrl(jsonObject.optString("propertysImage")));

            followupDate = DateUtils.ConvertServerTimeToNormalTime(jsonObject.optString("followTime"));

            id = jsonObject.optInt("id");
            // houseTeamID becomes the party's Id, which ties this record to a LookHouseParty by id
            // only.
            lookHouseParty.setId(jsonObject.optInt("houseTeamID"));

            // Only the exact value 1 sets the flag; 0, 2 or an absent key all give false. The
            // ishouseTeam check below works the same way.
            if (jsonObject.optInt("isOther") == 1) {
                changeOtherProject = true;
            }else {
                changeOtherProject = false;
            }

            if (jsonObject.optInt("ishouseTeam") == 1) {
                registerLookHouseParty = true;
            }else {
                registerLookHouseParty = false;
            }

            failedCauseMemo = jsonObject.optString("reason");
            // KFTnumber is stored as the party's orderId string, the same key the LookHouseParty
            // JSON constructor reads.
            lookHouseParty.setOrderId(jsonObject.optString("KFTnumber"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray returns an array of
     * nulls.
     */
    public static final Creator<OpenOrder> CREATOR = new Creator<OpenOrder>() {
        @Override
        public OpenOrder createFromParcel(Parcel in) {
            return new OpenOrder(in);
        }

        @Override
        public OpenOrder[] newArray(int size) {
            return new OpenOrder[size];
        }
    };

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public House getHouse() {
        return house;
    }

    public void setHouse(House house) {
        this.house = house;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public String getFailedCauseMemo() {
        return failedCauseMemo;
    }

    public void setFailedCauseMemo(String failedCauseMemo) {
        this.failedCauseMemo = failedCauseMemo;
    }

    public boolean isChangeOtherProject() {
        return changeOtherProject;
    }

    public void setChangeOtherProject(boolean changeOtherProject) {
        this.changeOtherProject = changeOtherProject;
    }

    public boolean isRegisterLookHouseParty() {
        return registerLookHouseParty;
    }

    public void setRegisterLookHouseParty(boolean registerLookHouseParty) {
        this.registerLookHouseParty = registerLookHouseParty;
    }

    public LookHouseParty getLookHouseParty() {
        return lookHouseParty;
    }

    public void setLookHouseParty(LookHouseParty lookHouseParty) {
        this.lookHouseParty = lookHouseParty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags pass through to House, Customer and LookHouseParty; a null nested object is written as
     * null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(orderId);
        dest.writeInt(houseId);
        dest.writeParcelable(house, flags);
        dest.writeParcelable(customer, flags);
        dest.writeString(failedCauseMemo);
        dest.writeByte((byte) (changeOtherProject ? 1 : 0));
        dest.writeByte((byte) (registerLookHouseParty ? 1 : 0));
        dest.writeParcelable(lookHouseParty, flags);
        dest.writeString(followupDate);
    }

    public String getFollowupDate() {
        return followupDate;
    }

    public void setFollowupDate(String followupDate) {
        this.followupDate = followupDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
