/*
 * Models one closed real-estate deal: the property, the customer, the deal and signing dates, and
 * three payments (deposit, down payment, viewing reward), each with an amount and a settled flag,
 * plus evidence image paths. It is built empty, from a server JSON object, or from a Parcel. The
 * JSON constructor fills the nested House and Customer directly rather than parsing them from
 * nested objects. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, and the nested House and Customer travel through their own Parcelable code.
 */
package com.galvilor.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvilor.android.model.emulator.Gender;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.DateUtils;

import org.json.JSONObject;

/**
 * 成交单
 */
public class ClosedOrder implements Parcelable {
    private int id;
    /**
     * houseId, orderId and fillCustomerId are never set by the JSON constructor, so after parsing
     * they stay 0; the property id from JSON goes to house.getId() instead.
     */
    private int houseId;
    private int fillCustomerId; // 经纪人提成，客户诚意金填写人ID
    private int orderId;
    private House house;
    private Customer customer;
    private String roomNumber;
    private String signDate;
    private String dealDate; // 成交（交易）日期
    private int houseAreaSize;
    /**
     * Selection state for list screens; it is not written to the Parcel, so an unparceled copy
     * always starts unselected.
     */
    private boolean Selected;
    private boolean prepaidState; // 是否已经成功结算诚意金
    /**
     * Amounts are whole ints, read with optInt, so a missing or non-numeric value becomes 0.
     */
    private int prepaidMoney; // 预支付金额
    private boolean initPaymentState; // 是否已经成功结算首付金额
    private int initPaymentSum; // 首付金额
    private boolean teamFeeState; // 是否已经成功结算带看奖励
    private int teasFeeSum; // 带看奖励

    // 以下为图片路径
    private String teamFeePicPath; // 带看提成截图
    private String dealSignPicPath; // 成交文件截图
    private String dealTransactionPicPath; // 成交交易截图

    /**
     * Strings start as "" and nested objects are new, so getters do not return null before data is
     * set; numbers and flags keep Java defaults (0, false).
     */
    public ClosedOrder() {
        house = new House();
        customer = new Customer();
        roomNumber = "";
        dealDate = "";
        signDate="";

        teamFeePicPath = "";
        dealSignPicPath = "";
        dealTransactionPicPath = "";
    }

    /**
     * Maps the server's field names onto this object and its nested House and Customer; fields not
     * present in the JSON keep the defaults set just below.
     */
    public ClosedOrder(JSONObject jo){

        house = new House();
        customer = new Customer();
        roomNumber = "";
        dealDate = "";
        teamFeePicPath = "";
        dealSignPicPath = "";
        dealTransactionPicPath = "";
        signDate="";
        // The defaults are assigned before the try block, so if a step throws, fields not yet
        // reached still hold "" or new objects instead of null.
        try {
            /**
             * 成交单json
             */
            id = jo.optInt("id");
            customer.setId(jo.optInt("clientID"));  //客户ID
            customer.setName(jo.optString("clientName")); //客户姓名
            customer.setPhoneNumber(jo.optString("clientTel"));//客户电话
            // The sex field arrives as an int code and is converted by Gender.IntToGender.
            customer.setGender(Gender.IntToGender(jo.optInt("clientSex")));//客户性别

            houseAreaSize=jo.optInt("constructionArea");//建筑面积
            prepaidMoney =jo.optInt("deposit");  //预支付金额
            // Any non-zero value counts as settled, e.g. isDeposit = 2 gives true; a missing key
            // reads as 0 and gives false.
            if(jo.optInt("isDeposit")==0)//是否已经成功结算诚意金
                prepaidState=false;
            else
                prepaidState=true;

            initPaymentSum =jo.optInt("downpayment");  //首付金额
            if(jo.optInt("isDownpayment")==0)//是否已经成功结算首付
                initPaymentState=false;
            else
                initPaymentState=true;

            teasFeeSum =jo.optInt("groupfee");  //带看奖
            if(jo.optInt("isGroupfee")==0)//是否已经成功结算带看奖
                teamFeeState=false;
            else
                teamFeeState=true;

            house.setId(jo.optInt("propertyID"));//房源ID
            // Image fields are passed through CommonUtil.ConvertUrlToFullUrl before being stored,
            // including when the key is missing and optString returns "".
            house.setHouseImage(CommonUtil.ConvertUrlToFullUrl(jo.optString("propertysImage")));  //房源图片
            house.setName(jo.optString( "propertyName"));  //楼盘名称
            roomNumber = jo.optString( "roomNumber");	//签约房号
            dealSignPicPath = CommonUtil.ConvertUrlToFullUrl(jo.optString( "signingImage"));	//签约凭证（签约单、定金收据、首付收据等）
            dealTransactionPicPath = CommonUtil.ConvertUrlToFullUrl(jo.optString( "transactionImage"));	//交易凭证（交易补贴补贴等）
            teamFeePicPath = CommonUtil.ConvertUrlToFullUrl(jo.optString( "groupfeeImage"));	//带看奖（带看奖奖金凭证）
            // Both dates are converted by DateUtils from the server's time text before being
            // stored.
            dealDate = DateUtils.ConvertServerTimeToNormalTime(jo.optString( "transactionTime"));//成交（交易）日期
            signDate=DateUtils.ConvertServerTimeToNormalTime(jo.optString("signingTime"));//签约日期
        } catch (Exception e) {
            // The failure is only printed; the constructor still returns a partly filled object.
            e.printStackTrace();
        }

    }
    public String getSignDate(){return signDate;}
    public void setSignDate(String signDate){this.signDate=signDate;}

    /**
     * Reads in exactly the order writeToParcel writes; changing one side without the other shifts
     * every later field.
     */
    protected ClosedOrder(Parcel in) {
        id = in.readInt();
        orderId = in.readInt();
        houseId = in.readInt();
        fillCustomerId = in.readInt();
        // Nested objects are read with their own class loaders so their CREATORs can be found.
        house = in.readParcelable(House.class.getClassLoader());
        customer = in.readParcelable(Customer.class.getClassLoader());
        roomNumber = in.readString();
        signDate = in.readString();
        dealDate = in.readString();
        houseAreaSize = in.readInt();
        // Booleans are stored as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        prepaidState = in.readByte() != 0;
        prepaidMoney = in.readInt();
        initPaymentState = in.readByte() != 0;
        initPaymentSum = in.readInt();
        teamFeeState = in.readByte() != 0;
        teasFeeSum = in.readInt();
        teamFeePicPath = in.readString();
        dealSignPicPath = in.readString();
        dealTransactionPicPath = in.readString();
    }

    /**
     * Required by Parcelable; lets Android rebuild ClosedOrder objects and arrays from a Parcel.
     */
    public static final Creator<ClosedOrder> CREATOR = new Creator<ClosedOrder>() {
        @Override
        public ClosedOrder createFromParcel(Parcel in) {
            return new ClosedOrder(in);
        }

        @Override
        public ClosedOrder[] newArray(int size) {
            return new ClosedOrder[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public House getHouse() {
        return house;
    }

    public void setHouse(House house) {
        this.house = house;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getDealDate() {
        return dealDate;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public int getHouseAreaSize() {
        return houseAreaSize;
    }

    public void setHouseAreaSize(int houseAreaSize) {
        this.houseAreaSize = houseAreaSize;
    }

    public boolean isPrepaidState() {
        return prepaidState;
    }

    public void setPrepaidState(boolean prepaidState) {
        this.prepaidState = prepaidState;
    }

    public int getPrepaidMoney() {
        return prepaidMoney;
    }

    public void setPrepaidMoney(int prepaidMoney) {
        this.prepaidMoney = prepaidMoney;
    }

    public boolean isInitPaymentState() {
        return initPaymentState;
    }

    public void setInitPaymentState(boolean initPaymentState) {
        this.initPaymentState = initPaymentState;
    }

    public int getInitPaymentSum() {
        return initPaymentSum;
    }

    public void setInitPaymentSum(int initPaymentSum) {
        this.initPaymentSum = initPaymentSum;
    }

    public boolean isTeamFeeState() {
        return teamFeeState;
    }

    public void setTeamFeeState(boolean teamFeeState) {
        this.teamFeeState = teamFeeState;
    }

    public int getTeasFeeSum() {
        return teasFeeSum;
    }

    public void setTeasFeeSum(int teasFeeSum) {
        this.teasFeeSum = teasFeeSum;
    }

    public String getTeamFeePicPath() {
        return teamFeePicPath;
    }

    public void setTeamFeePicPath(String teamFeePicPath) {
        this.teamFeePicPath = teamFeePicPath;
    }

    public String getDealSignPicPath() {
        return dealSignPicPath;
    }

    public void setDealSignPicPath(String dealSignPicPath) {
        this.dealSignPicPath = dealSignPicPath;
    }

    public String getDealTransactionPicPath() {
        return dealTransactionPicPath;
    }

    public void setDealTransactionPicPath(String dealTransactionPicPath) {
        this.dealTransactionPicPath = dealTransactionPicPath;
    }

    public int getFillCustomerId() {
        return fillCustomerId;
    }

    public void setFillCustomerId(int fillCustomerId) {
        this.fillCustomerId = fillCustomerId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(orderId);
        dest.writeInt(houseId);
        dest.writeInt(fillCustomerId);
        // The same flags are passed on, so House and Customer write themselves into this Parcel.
        dest.writeParcelable(house, flags);
        dest.writeParcelable(customer, flags);
        dest.writeString(roomNumber);
        dest.writeString(signDate);
        dest.writeString(dealDate);
        dest.writeInt(houseAreaSize);
        dest.writeByte((byte) (prepaidState ? 1 : 0));
        dest.writeInt(prepaidMoney);
        dest.writeByte((byte) (initPaymentState ? 1 : 0));
        dest.writeInt(initPaymentSum);
        dest.writeByte((byte) (teamFeeState ? 1 : 0));
        dest.writeInt(teasFeeSum);
        dest.writeString(teamFeePicPath);
        dest.writeString(dealSignPicPath);
        dest.writeString(dealTransactionPicPath);
    }
}
