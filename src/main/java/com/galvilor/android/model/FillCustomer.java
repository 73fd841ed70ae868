/*
 * Holds one customer report: the property, the customer, the person leading the visit, and the
 * report's own fields such as arrival time, order number and status. It can be built empty with
 * defaults, filled from a server JSON object, or rebuilt from an Android Parcel. writeToParcel and
 * the Parcel constructor must keep the same field order. The JSON path also fills the
 * FillCustomerProcessState with a default node map through getProcessNodeStateInfo.
 */
package com.galvilor.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.model.emulator.CustomerType;
import com.galvilor.android.model.emulator.FillCustomerProcessNodeState;
import com.galvilor.android.model.emulator.FillCustomerState;
import com.galvilor.android.model.emulator.Gender;
import com.galvilor.android.model.emulator.UserType;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.DateUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Class: 上报信息（上报客户）
 */

public class FillCustomer implements Parcelable {
    private House house;                   // 房产
    private Customer customer;             // 客户
    private UserType userType;             // 上报的用户类型
    private String arriveTime;             // 申请到访时间
    private int arrivePeople;              // 到访人数
    private LeadPeople leadPeople;         // 带看人
    private String mem;                    // 备注
    private String fillCustomerTime;       // 报客时间
    private int reportClientId;            // 报客ID
    private String orderId;                // 订单编号
    private int status;                   // 状态
    /**
     * Taken from the JSON "id" key. reportClientId is a separate field, set only through its
     * setter.
     */
    private int id;                      // 接口返回的 id
    private int userTypeId;                // 用户类型id
    private String leadImagePath;          // 带看人图片地址
    /**
     * The JSON constructor adds the single propertyID here, so the list then holds the same value
     * as house.getId().
     */
    private ArrayList<Integer> housesIdList; // 多个房源ID的单据
    private boolean selected;            // 是否被选中
    /**
     * Only the JSON constructor fills the node map and current node id, through
     * getProcessNodeStateInfo.
     */
    private FillCustomerProcessState fillCustomerProcessState;                 // 报客信息 当前状态


    /**
     * All eleven reference fields start non-null and the strings start empty, so callers can use
     * the getters before anything is filled.
     */
    public FillCustomer() {
        house = new House();
        customer = new Customer();
        userType = UserType.VISITOR;
        arriveTime = "";
        arrivePeople = 0;
        leadPeople = new LeadPeople();
        mem = "";
        fillCustomerTime = "";
        orderId = "";
        leadImagePath = "";
        status = FillCustomerState.STATE_UNCHECK.getId();
        housesIdList = new ArrayList<>();
        fillCustomerProcessState = new FillCustomerProcessState();
    }

    // 默认样本状态数据
    private void getProcessNodeStateInfo() {
        // Builds a fresh map in enum declaration order, since a LinkedHashMap keeps insertion
        // order. It then replaces the map in fillCustomerProcessState, so any earlier map is
        // dropped.
        Map<FillCustomerProcessNodeState, String> processNodeStateStringMap = new LinkedHashMap<>();
        FillCustomerProcessNodeState[] fillCustomerProcessNodeStateArr = FillCustomerProcessNodeState.values();

        int index = 0;
        for (FillCustomerProcessNodeState fillCustomerProcessNodeState : fillCustomerProcessNodeStateArr) {
            // Constants at index 0 to 4 get the same fixed time string and the rest get an empty
            // string. With eight constants, indexes 5, 6 and 7 would map to empty.
            if (index <= 4) {
                processNodeStateStringMap.put(fillCustomerProcessNodeState, "2019-01-01 01:01:01");
            } else {
                processNodeStateStringMap.put(fillCustomerProcessNodeState, "");
            }
            index++;
        }

        fillCustomerProcessState.setProcessNodeStateStringMap(processNodeStateStringMap);
        // Id 4 is the last index that received a time string. currentNodeState itself is not set
        // here, so it stays null.
        fillCustomerProcessState.setCurrentNodeStateId(4);
    }


    /**
     * 根据接口返回的JSON构造
     * @param jsonObject 报客信息
     */
    public FillCustomer(JSONObject jsonObject) {
        // The nested objects are created before the try, so they exist even if parsing throws.
        // Strings assigned only inside the try stay null if an exception stops it early.
        house = new House();
        customer = new Customer();
        leadPeople = new LeadPeople();
        // This default survives only if an exception occurs before the "status" key is read.
        // Otherwise optInt replaces it, and a missing key gives 0.
        status = FillCustomerState.STATE_UNCHECK.getId();
        housesIdList = new ArrayList<>();
        fillCustomerProcessState = new FillCustomerProcessState();

        leadImagePath = "";
        try {
            // optInt and optString return 0 or an empty string for missing keys instead of
            // throwing, so an absent key does not reach the catch.
            int gender = jsonObject.optInt("clientSex");
            customer.setName(jsonObject.optString("clientName"));
            customer.setGender(Gender.IntToGender(gender));
            customer.setClientLvFullName(jsonObject.optString("clientLvFullName"));
            customer.setPhoneNumber(jsonObject.optString("clientTel"));
            id = jsonObject.optInt("id");
            // Both time strings go through DateUtils.ConvertServerTimeToNormalTime before storage,
            // so the getters return the converted text.
            arriveTime = DateUtils.ConvertServerTimeToNormalTime(jsonObject.optString("arrivedTime"));
            arrivePeople = jsonObject.optInt("arrivedClientCount");
            fillCustomerTime = DateUtils.ConvertServerTimeToNormalTime(jsonObject.optString("createTime"));
            leadPeople.setName(jsonObject.optString("leadPeople"));
            leadPeople.setPhoneNumber(jsonObject.optString("leadTel"));
            customer.setClientCategory(jsonObject.optString("clientCategory"));
            // The type id goes back with an edit, so it is found by the category's name.
            ArrayList<CustomerType> customerTypes = CustomerManager.getInstance().getCustomerTypeArrayList();
            // There is no break, so when several types share the name the last match wins. With no
            // match or a null list, the customer's type id keeps its prior value.
            for (int j = 0; customerTypes != null && j < customerTypes.size(); j++) {
                if (customerTypes.get(j).getName().equals(customer.getClientCategory())) {
                    customer.setUserTypeId(customerTypes.get(j).getId());
                }
            }
            orderId = jsonObject.optString("reportNumber");
            mem = jsonObject.optString("remarks");
            house.setName(jsonObject.optString("propertyName"));
            house.setId(jsonObject.optInt("propertyID"));
            // The list gets the same propertyID as house, so a report parsed this far carries one
            // house id.
            housesIdList.add(jsonObject.optInt("propertyID"));
            customer.setId(jsonObject.optInt("clientID"));
            status = jsonObject.optInt("status");
            leadImagePath = CommonUtil.ConvertUrlToFullUrl(jsonObject.optString("leadImage"));

            // Runs last, so any earlier exception skips it and leaves the empty process state
            // created above.
            getProcessNodeStateInfo();
        }  catch (Exception e) {
            // The exception is only printed, and the constructor still returns a partly filled
            // object.
            e.printStackTrace();
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field on
     * one side only shifts every later read.
     */
    protected FillCustomer(Parcel in) {
        house = in.readParcelable(House.class.getClassLoader());
        customer = in.readParcelable(Customer.class.getClassLoader());
        arriveTime = in.readString();
        arrivePeople = in.readInt();
        leadPeople = in.readParcelable(LeadPeople.class.getClassLoader());
        mem = in.readString();
        fillCustomerTime = in.readString();
        orderId = in.readString();
        userTypeId = in.readInt();
        selected = in.readByte() != 0;
        status = in.readInt();
        id = in.readInt();
        leadImagePath = in.readString();
        // Pairs with writeList as the last write in writeToParcel, and uses the Integer class
        // loader for the elements.
        housesIdList = in.readArrayList(Integer.class.getClassLoader());
    }

    /**
     * Parcelable needs this public static CREATOR, which hands unparceling to the Parcel
     * constructor.
     */
    public static final Creator<FillCustomer> CREATOR = new Creator<FillCustomer>() {
        @Override
        public FillCustomer createFromParcel(Parcel in) {
            return new FillCustomer(in);
        }

        @Override
        public FillCustomer[] newArray(int size) {
            return new FillCustomer[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatue(int statue) {
        this.status = statue;
    }

    public int getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(int userTypeId) {
        this.userTypeId = userTypeId;
    }

    public ArrayList<Integer> getHousesIdList() {
        return housesIdList;
    }

    public void setHousesIdList(ArrayList<Integer> housesIdList) {
        this.housesIdList = housesIdList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getFillCustomerTime() {
        return fillCustomerTime;
    }

    public void setFillCustomerTime(String fillCustomerTime) {
        this.fillCustomerTime = fillCustomerTime;
    }

    public String getLeadImagePath() {
        return leadImagePath;
    }

    public void setLeadImagePath(String leadImagePath) {
        this.leadImagePath = leadImagePath;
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

    public UserType getUserType() {
        return userType;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public int getArrivePeople() {
        return arrivePeople;
    }

    public void setArrivePeople(int arrivePeople) {
        this.arrivePeople = arrivePeople;
    }

    public LeadPeople getLeaderPeople() {
        return leadPeople;
    }

    public void setLeadPeople(LeadPeople leaderPeople) {
        this.leadPeople = leaderPeople;
    }

    public String getMem() {
        return mem;
    }

    public void setMem(String mem) {
        this.mem = mem;
    }

    public int getReportClientId() {
        return reportClientId;
    }

    public void setReportClientId(int reportClientId) {
        this.reportClientId = reportClientId;
    }

    public FillCustomerProcessState getFillCustomerProcessState() {
        return fillCustomerProcessState;
    }

    public void setFillCustomerProcessState(FillCustomerProcessState fillCustomerProcessState) {
        this.fillCustomerProcessState = fillCustomerProcessState;
    }

    @Override
    public String toString() {
        // Only the house, customer, user type, arrival and note fields appear here. Ids, status
        // and order number are left out.
        return "FillCustomer{" +
                "house=" + house +
                ", customer=" + customer +
                ", userType=" + userType +
                ", arriveTime='" + arriveTime + '\'' +
                ", arrivePeople=" + arrivePeople +
                ", leaderPeople=" + leadPeople +
                ", mem='" + mem + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested Parcelables are written with the same flags and read back with their own class
        // loaders in the Parcel constructor.
        dest.writeParcelable(house, flags);
        dest.writeParcelable(customer, flags);
        dest.writeString(arriveTime);
        dest.writeInt(arrivePeople);
        dest.writeParcelable(leadPeople, flags);
        dest.writeString(mem);
        dest.writeString(fillCustomerTime);
        dest.writeString(orderId);
        dest.writeInt(userTypeId);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(status);
        dest.writeInt(id);
        dest.writeString(leadImagePath);
        // Must stay the last write, to match readArrayList as the last read.
        dest.writeList(housesIdList);
    }
}
