/*
 * Holds one look-house party order: the travellers, cities, dates, head counts, room and payment
 * state, and the customer and house it belongs to. An instance is built in one of three ways: by
 * the no-argument constructor with local defaults, by the JSONObject constructor, or by the Parcel
 * constructor. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order. Type, room and payment are stored as int ids taken from LookHouseType, RoomType and
 * PaymentState, not as the enums themselves. The main traveller and the partner list are
 * PeopleIdInfo objects, which parcel themselves.
 */
package com.galvilor.android.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.galvilor.android.model.emulator.LookHouseType;
import com.galvilor.android.model.emulator.PaymentState;
import com.galvilor.android.model.emulator.RoomType;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.DateUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class LookHouseParty implements Parcelable {

    /**
     * Server record id, filled from the "id" key; 0 on a new order.
     */
    private int Id;

    /**
     * Filled only from the reportClientID key or the setter; 0 otherwise.
     */
    private int reportClientId; // 导客人

    /**
     * City ids come from startAddressID and endAddressID, while the names in departureCity and
     * destinationCity are separate strings; nothing here keeps an id and its name in step.
     */
    private int departureCityId;    // 出发城市
    private int destinationCityId;

    /**
     * Null on a no-argument instance; on a JSON instance it is "" or the KFTnumber value.
     */
    private String orderId;     // 看房团订单id
    private String departureCity;
    private String destinationCity;

    /**
     * Kept as plain text and never parsed here; empty until set.
     */
    private String departureDate;
    private String backDate;

    /**
     * The defaults of 1 adult and 0 children hold only on the no-argument path; in the JSON
     * constructor, optInt replaces them with 0 when adultCount or childCount is missing.
     */
    private int adultSum;
    private int childSum;

    /**
     * Holds an id from LookHouseType; a value read from JSON is stored without checking that it
     * matches a known type.
     */
    private int lookHouseTypeId;

    /**
     * Non-null after either public constructor; the JSON constructor fills this same object
     * through its setters instead of replacing it.
     */
    private PeopleIdInfo majorPeopleInfo;   // 看房负责人
    /**
     * Starts empty; the JSON constructor always appends exactly one partner, even when every
     * accompanyingPerson key is absent.
     */
    private ArrayList<PeopleIdInfo> partnerPeopleInfo;

    private int roomTypeId;

    private int paymentStateId;
    /**
     * Set only through setUriPaymentImage or a Parcel, so it is null on any freshly constructed
     * instance. The server image goes into paymentImagePath instead.
     */
    private Uri uriPaymentImage;
    private String paymentImagePath;

    /**
     * Free-text remarks, read from the remarks key.
     */
    private String memInfo;

    /**
     * These three stay null on a no-argument instance; the JSON constructor sets them to "" first,
     * then to the clientName, clientTel and propertyName values.
     */
    private String customerName;
    private String customerPhone;
    private String houseName;

    /**
     * Not written to the Parcel, so an instance rebuilt from a Parcel has a null createTime. No
     * getter or setter exposes it.
     */
    private String createTime; // 创建时间

    /**
     * Never read from JSON; it changes only through setSelected or a Parcel.
     */
    private boolean selected;

    /**
     * Defaults for a new order are one adult, no children, party type, standard room and unpaid.
     * Text fields start empty rather than null, except orderId, customerName, customerPhone,
     * houseName and createTime, which stay null here along with uriPaymentImage.
     */
    public LookHouseParty() {
        Id = 0;
        reportClientId = 0;
        departureCityId = 0;
        destinationCityId = 0;
        departureCity = "";
        destinationCity = "";
        majorPeopleInfo = new PeopleIdInfo();
        partnerPeopleInfo = new ArrayList<>();
        departureDate = "";
        backDate = "";
        lookHouseTypeId = LookHouseType.PARTY.getId();
        adultSum = 1;   // 成人人数为1
        childSum = 0;   // 儿童人数为0
        roomTypeId = RoomType.STD_ROOM.getId();     // 默认为标房
        paymentStateId = PaymentState.UNPAY.getId();   // 默认为未支付
        memInfo = "";
        paymentImagePath = "";
    }

    /**
     * Starts from the same defaults as the no-argument constructor plus empty customer fields,
     * then overwrites them key by key. optString and optInt return empty text or 0 for absent keys
     * instead of throwing. For example, {"id":5} yields Id 5, adultSum 0 and one partner whose
     * name is empty. If jsonObject is null, the first optString throws, the catch prints the
     * trace, and every field keeps its default.
     */
    public LookHouseParty(JSONObject jsonObject) {
        Id = 0;
        reportClientId = 0;
        departureCityId = 0;
        destinationCityId = 0;
        departureCity = "";
        destinationCity = "";
        majorPeopleInfo = new PeopleIdInfo();
        partnerPeopleInfo = new ArrayList<>();
        departureDate = "";
        backDate = "";
        lookHouseTypeId = LookHouseType.PARTY.getId();
        adultSum = 1;   // 成人人数为1
        childSum = 0;   // 儿童人数为0
        roomTypeId = RoomType.STD_ROOM.getId();     // 默认为标房
        paymentStateId = PaymentState.UNPAY.getId();   // 默认为未支付
        memInfo = "";
        paymentImagePath = "";

        customerName = "";
        customerPhone = "";
        houseName = "";
        orderId = "";

        // Fields are assigned one after another, so an exception midway leaves the earlier fields
        // filled and the later ones at their defaults.
        try {
            customerName = jsonObject.optString("clientName");
            customerPhone = jsonObject.optString("clientTel");
            houseName = jsonObject.optString("propertyName");

            // 看房人
            Id = jsonObject.optInt("id");
            majorPeopleInfo.setName(jsonObject.optString("viewHousePerson"));
            majorPeopleInfo.setIdCard(jsonObject.optString("viewHouseCardID"));
            // Each of the four identity-card image strings is passed through
            // CommonUtil.ConvertUrlToFullUrl before it is stored.
            majorPeopleInfo.setFrontImagePath(CommonUtil.ConvertUrlToFullUrl(jsonObject.optString("viewHouseImagePositive")));
            majorPeopleInfo.setBackImagePath(CommonUtil.ConvertUrlToFullUrl(jsonObject.optString("viewHouseImageNegative")));

            // The JSON holds the accompanying person as one flat set of keys, so at most one
            // partner is ever read from it.
            PeopleIdInfo partnerPeopleIdInfo = new PeopleIdInfo();
            partnerPeopleIdInfo.setName(jsonObject.optString("accompanyingPerson"));
            partnerPeopleIdInfo.setIdCard(jsonObject.optString("accompanyingPersonCardID"));
            partnerPeopleIdInfo.setFrontImagePath(CommonUtil.ConvertUrlToFullUrl(jsonObject.optString("accompanyingPersonImagePositive")));
            partnerPeopleIdInfo.setBackImagePath(CommonUtil.ConvertUrlToFullUrl(jsonObject.optString("accompanyingPersonImageNegative")));
            partnerPeopleInfo.add(partnerPeopleIdInfo);


            orderId = jsonObject.optString("KFTnumber");

            departureCityId = jsonObject.optInt("startAddressID");
            destinationCityId = jsonObject.optInt("endAddressID");

            // Dates are kept as strings converted from server form by DateUtils. createTime is
            // filled only here, from the createTime key.
            departureDate = DateUtils.ConvertServerTimeToNormalTime(jsonObject.optString("startDate"));
            backDate = DateUtils.ConvertServerTimeToNormalTime(jsonObject.optString("endDate"));

            adultSum = jsonObject.optInt("adultCount");
            childSum = jsonObject.optInt("childCount");
            // viewMethod, roomNature and isPayment replace the enum-based defaults with raw ints;
            // an absent key stores 0, not the default id.
            lookHouseTypeId = jsonObject.optInt("viewMethod");
            roomTypeId = jsonObject.optInt("roomNature");

            paymentStateId = jsonObject.optInt("isPayment");
            paymentImagePath = CommonUtil.ConvertUrlToFullUrl(jsonObject.optString("paymentImage"));

            memInfo = jsonObject.optString("remarks");

            createTime = DateUtils.ConvertServerTimeToNormalTime(jsonObject.optString("createTime"));

            departureCity = jsonObject.optString("startAddressName");
            destinationCity = jsonObject.optString("endAddressName");

            reportClientId = jsonObject.optInt("reportClientID");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same static CREATOR that the Parcelable machinery uses.
     */
    public static Creator<LookHouseParty> getCREATOR() {
        return CREATOR;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one but not the other shifts every later read.
     */
    protected LookHouseParty(Parcel in) {
        Id = in.readInt();
        reportClientId = in.readInt();
        departureCityId = in.readInt();
        destinationCityId = in.readInt();
        orderId = in.readString();
        departureCity = in.readString();
        destinationCity = in.readString();
        departureDate = in.readString();
        backDate = in.readString();
        adultSum = in.readInt();
        childSum = in.readInt();
        lookHouseTypeId = in.readInt();
        // readParcelable needs a class loader that can find PeopleIdInfo's CREATOR.
        majorPeopleInfo = in.readParcelable(PeopleIdInfo.class.getClassLoader());
        // Pairs with writeTypedList; a null list written there comes back as null here.
        partnerPeopleInfo = in.createTypedArrayList(PeopleIdInfo.CREATOR);
        roomTypeId = in.readInt();
        paymentStateId = in.readInt();
        uriPaymentImage = in.readParcelable(Uri.class.getClassLoader());
        paymentImagePath = in.readString();
        memInfo = in.readString();
        // selected travels as one byte, and any non-zero byte reads as true.
        selected = in.readByte() != 0;

        customerName = in.readString();
        customerPhone = in.readString();
        houseName = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<LookHouseParty> CREATOR = new Creator<LookHouseParty>() {
        @Override
        public LookHouseParty createFromParcel(Parcel in) {
            return new LookHouseParty(in);
        }

        @Override
        public LookHouseParty[] newArray(int size) {
            return new LookHouseParty[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags are passed on to the nested Parcelables. The three customer fields go last, after the
     * selection byte, matching the read order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeInt(reportClientId);
        dest.writeInt(departureCityId);
        dest.writeInt(destinationCityId);
        dest.writeString(orderId);
        dest.writeString(departureCity);
        dest.writeString(destinationCity);
        dest.writeString(departureDate);
        dest.writeString(backDate);
        dest.writeInt(adultSum);
        dest.writeInt(childSum);
        dest.writeInt(lookHouseTypeId);
        dest.writeParcelable(majorPeopleInfo, flags);
        dest.writeTypedList(partnerPeopleInfo);
        dest.writeInt(roomTypeId);
        dest.writeInt(paymentStateId);
        dest.writeParcelable(uriPaymentImage, flags);
        dest.writeString(paymentImagePath);
        dest.writeString(memInfo);
        dest.writeByte((byte) (selected ? 1 : 0));

        dest.writeString(customerName);
        dest.writeString(customerPhone);
        dest.writeString(houseName);
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getBackDate() {
        return backDate;
    }

    public void setBackDate(String backDate) {
        this.backDate = backDate;
    }

    public int getAdultSum() {
        return adultSum;
    }

    public void setAdultSum(int adultSum) {
        this.adultSum = adultSum;
    }

    public int getChildSum() {
        return childSum;
    }

    public void setChildSum(int childSum) {
        this.childSum = childSum;
    }

    public int getLookHouseTypeId() {
        return lookHouseTypeId;
    }

    public void setLookHouseTypeId(int lookHouseTypeId) {
        this.lookHouseTypeId = lookHouseTypeId;
    }

    /**
     * Returns the stored object itself, so changes made through it change this order.
     */
    public PeopleIdInfo getMajorPeopleInfo() {
        return majorPeopleInfo;
    }

    public void setMajorPeopleInfo(PeopleIdInfo majorPeopleInfo) {
        this.majorPeopleInfo = majorPeopleInfo;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this order directly.
     */
    public ArrayList<PeopleIdInfo> getPartnerPeopleInfo() {
        return partnerPeopleInfo;
    }

    /**
     * Stores the given reference; a null list is accepted and parcels as null.
     */
    public void setPartnerPeopleInfo(ArrayList<PeopleIdInfo> partnerPeopleInfo) {
        this.partnerPeopleInfo = partnerPeopleInfo;
    }

    public int getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(int roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public int getPaymentStateId() {
        return paymentStateId;
    }

    public void setPaymentStateId(int paymentStateId) {
        this.paymentStateId = paymentStateId;
    }

    /**
     * Null unless set through the setter or restored from a Parcel.
     */
    public Uri getUriPaymentImage() {
        return uriPaymentImage;
    }

    public void setUriPaymentImage(Uri uriPaymentImage) {
        this.uriPaymentImage = uriPaymentImage;
    }

    public String getPaymentImagePath() {
        return paymentImagePath;
    }

    public void setPaymentImagePath(String paymentImagePath) {
        this.paymentImagePath = paymentImagePath;
    }

    public String getMemInfo() {
        return memInfo;
    }

    public void setMemInfo(String memInfo) {
        this.memInfo = memInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getReportClientId() {
        return reportClientId;
    }

    public void setReportClientId(int reportClientId) {
        this.reportClientId = reportClientId;
    }

    public int getDepartureCityId() {
        return departureCityId;
    }

    public void setDepartureCityId(int departureCityId) {
        this.departureCityId = departureCityId;
    }

    public int getDestinationCityId() {
        return destinationCityId;
    }

    public void setDestinationCityId(int destinationCityId) {
        this.destinationCityId = destinationCityId;
    }

    /**
     * On a JSON instance this is "" or the clientName value; on a no-argument instance it is null
     * until set.
     */
    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    /**
     * On a JSON instance this comes from the propertyName key.
     */
    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }
}
