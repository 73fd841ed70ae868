/*
 * Models a customer: identity, contact details, gender, grade, channel, region and a
 * BuyHouseRequirement holding budget and loan details. Instances come from a default constructor,
 * two field-list constructors, a server JSON object or a Parcel. The JSON constructor maps the
 * channel type name to an id using the list held by CustomerManager, so that list should be loaded
 * first for the lookup to match. writeToParcel and the Parcel constructor must process fields in
 * the same order, and list-only state (selected, itemType) and the level names and category are
 * not parceled.
 */
package com.galvilor.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.model.emulator.CustomerType;
import com.galvilor.android.model.emulator.Gender;
import com.galvilor.android.model.emulator.LoanDifficult;
import com.galvilor.android.model.emulator.LoanTimes;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 客户信息
 */
public class Customer implements Parcelable {
    /**
     * Server id; 0 means the customer has no server id yet, as set by the default and name-only
     * constructors.
     */
    private int Id;
    private String Name;
    private String clientCategory;//客户群体性质
    private String PhoneNumber;
    private Gender CustomerGender;
    /**
     * Channel id; 1 is the fallback used by every constructor except the Parcel one when nothing
     * better is known.
     */
    private int UserTypeId; //所属渠道ID
    private String clientLvFullName; // 客户等级缩略全名，如 A（潜在客户）
    private String clientLvAbbreviation;//客户等级缩略名词，如 A
    private String CustomerRequirement; // 客户要求
    /**
     * Numeric grade; the default constructor uses 2, the JSON constructor reads it from
     * clientLvID.
     */
    private int CustomGrade;
    /**
     * UI state only; neither this flag nor itemType is written to the Parcel, so both reset after
     * unparceling.
     */
    private boolean selected; // 编辑列表中是否选中
    public static final int ITEM_TYPE_DEFAULT = 0; // 默认
    public static final int ITEM_TYPE_SELECT = 1; // 选择类型
    private int itemType; // 编辑页要求功能，当前项类型
    private String province;
    private String city;
    private String area;
    /**
     * Every constructor creates this object before using it, so code inside the class can call its
     * setters directly.
     */
    private BuyHouseRequirement buyHouseRequirement;

    /**
     * Builds a blank customer with "" strings, male gender, grade 2, requirement "买房" and a
     * zeroed, non-loan purchase requirement with loan difficulty and loan times from code 1.
     */
    public Customer() {
        this.buyHouseRequirement = new BuyHouseRequirement();
        Id = 0;
        Name = "";
        UserTypeId = 1;
        PhoneNumber = "";
        CustomerGender = Gender.MAN;
        CustomGrade = 2;
        province = "";
        city = "";
        area = "";
        clientLvAbbreviation = "";
        CustomerRequirement = "买房";

        buyHouseRequirement.setBuyBudget(0);
        buyHouseRequirement.setInitPayment(0);
        buyHouseRequirement.setLoan(false);
        buyHouseRequirement.setLoanDifficult(LoanDifficult.IntToLoanDifficult(1));
        buyHouseRequirement.setLoanProfession("");
        buyHouseRequirement.setLoanName("");
        buyHouseRequirement.setOthers("");
        buyHouseRequirement.setLoanTimes(LoanTimes.IntToLoanTimes(1));
    }

    /**
     * Gender is given as its full name and converted with Gender.fullNameToGender; loan difficulty
     * and loan times are fixed to code 1.
     */
    public Customer(int id, String name, String phoneNumber, String gender, int level, String accepted,
            int buyBudget, int initPayment, boolean islloan) {
        this.buyHouseRequirement = new BuyHouseRequirement();
        Id = id;
        Name = name;
        UserTypeId = 1;
        PhoneNumber = phoneNumber;
        CustomerGender = Gender.fullNameToGender(gender);
        CustomGrade = level;
        province = "";
        city = "";
        area = "";
        clientLvAbbreviation = "";
        CustomerRequirement = accepted;

        buyHouseRequirement.setBuyBudget(buyBudget);
        buyHouseRequirement.setInitPayment(initPayment);
        buyHouseRequirement.setLoan(islloan);
        buyHouseRequirement.setLoanDifficult(LoanDifficult.IntToLoanDifficult(1));
        buyHouseRequirement.setLoanProfession("");
        buyHouseRequirement.setLoanName("");
        buyHouseRequirement.setOthers("");
        buyHouseRequirement.setLoanTimes(LoanTimes.IntToLoanTimes(1));
    }

    /**
     * Maps server fields into this object and its BuyHouseRequirement; clientCategory and
     * clientLvFullName are not read here and stay null.
     */
    public Customer(JSONObject jo) {
        this.buyHouseRequirement = new BuyHouseRequirement();

        // The channel list is fetched before parsing so the channel name in the JSON can be turned
        // into an id below.
        ArrayList<CustomerType> customerTypeArrayList = CustomerManager.getInstance().getCustomerTypeArrayList();
        try {
            /**
             * 客户json
             */
            Id = jo.optInt("id");
            Name = jo.optString("clientName");
            CustomerGender=Gender.IntToGender(jo.optInt("clientSex"));
            PhoneNumber = jo.optString("clientTel");
            CustomGrade = jo.optInt("clientLvID");
            clientLvAbbreviation =jo.optString("clientLvAbbreviation");
            CustomerRequirement = jo.optString("clientdemand");
            buyHouseRequirement.setLoanProfession(jo.optString("industry"));// 所属行业
            /*
             * 根据渠道Id定义渠道类型，先给出默认值，再遍历查找
             */
            UserTypeId = 1;
            String clientTypeName = jo.optString("clientTypeName");
            province = ""; // 省、市、区
            city = "";
            area = "";
            // Linear search by exact, case-sensitive name; the first match wins, e.g. a
            // clientTypeName equal to the name of the list entry with id 3 gives UserTypeId 3.
            for (int j=0;j< customerTypeArrayList.size();j++){
                if (customerTypeArrayList.get(j).getName().equals(clientTypeName)){
                    UserTypeId = customerTypeArrayList.get(j).getId();
                    break;
                }
            }
            // Only the exact value 1 means a mortgage; 0, 2 or a missing key all give false,
            // unlike ClosedOrder, where any non-zero flag counts as true.
            if (jo.optInt("isloan")==1){   //是否有按揭
                buyHouseRequirement.setLoan(true);
            }else{
                buyHouseRequirement.setLoan(false);
            }
            String loanCount = jo.optString("loanCount"); //按揭次数
            // A missing key gives "" and falls back to LoanTimes.ONE, and so does a non-numeric
            // value, so the fields below are still read.
            if(loanCount==null||loanCount.isEmpty())
                buyHouseRequirement.setLoanTimes(LoanTimes.ONE);
            else{
                // optInt with default 1 turns a numeric string like "2" into 2, and anything
                // non-numeric into 1.
                buyHouseRequirement.setLoanTimes(LoanTimes.IntToLoanTimes(jo.optInt("loanCount", 1)));
            }

            buyHouseRequirement.setLoanName(jo.optString("loanName"));  //按揭银行
            buyHouseRequirement.setInitPayment(jo.optInt("payInAdvance")); //预付款
            buyHouseRequirement.setBuyBudget(jo.optInt("purchaseBudget")); //购房意向价 (交易意向单位价)
            buyHouseRequirement.setOthers(jo.optString("remarks"));    //备注
            // Region names come from the JSON, replacing the "" set above; a missing key gives "".
            area = jo.optString("areasName");
            city = jo.optString("cityName");
            province = jo.optString("provincesName");


        } catch (Exception e) {
            // The error is only printed; fields assigned before the failure keep their values and
            // the rest keep their defaults.
            e.printStackTrace();
        }
    }

    /**
     * Same as the id-taking constructor but for a customer not yet saved on the server, so Id is
     * 0.
     */
    public Customer(String name, String phoneNumber, String gender, int level, String accepted,
            int buyBudget, int initPayment, boolean islloan) {
        this.buyHouseRequirement = new BuyHouseRequirement();
        Id = 0;
        Name = name;
        UserTypeId = 1;
        PhoneNumber = phoneNumber;
        CustomerGender = Gender.fullNameToGender(gender);
        CustomGrade = level;
        province = "";
        city = "";
        area = "";
        clientLvAbbreviation = "";
        CustomerRequirement = accepted;

        buyHouseRequirement.setBuyBudget(buyBudget);
        buyHouseRequirement.setInitPayment(initPayment);
        buyHouseRequirement.setLoan(islloan);

        buyHouseRequirement.setLoanDifficult(LoanDifficult.IntToLoanDifficult(1));
        buyHouseRequirement.setLoanProfession("");
        buyHouseRequirement.setLoanName("");
        buyHouseRequirement.setOthers("");
        buyHouseRequirement.setLoanTimes(LoanTimes.IntToLoanTimes(1));
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
     * later value.
     */
    public Customer(Parcel in) {
        buyHouseRequirement = new BuyHouseRequirement();
        Id = in.readInt();
        UserTypeId = in.readInt();
        Name = in.readString();
        PhoneNumber = in.readString();
        // Gender travels as its full name and is turned back into the enum here, so
        // Gender.getFullName and fullNameToGender must stay inverse.
        CustomerGender = Gender.fullNameToGender(in.readString());
        CustomGrade = in.readInt();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        CustomerRequirement = in.readString();
        buyHouseRequirement.setBuyBudget(in.readInt());
        buyHouseRequirement.setInitPayment(in.readInt());
        // Written as 1 or 0, so any positive int means a loan.
        buyHouseRequirement.setLoan(in.readInt() > 0 ? true : false);
        buyHouseRequirement.setLoanName(in.readString());
        buyHouseRequirement.setLoanProfession(in.readString());
        buyHouseRequirement.setOthers(in.readString());
        // Loan times and loan difficulty travel as their int ids and are turned back into enums
        // here.
        buyHouseRequirement.setLoanTimes(LoanTimes.IntToLoanTimes(in.readInt()));
        buyHouseRequirement.setLoanDifficult(LoanDifficult.IntToLoanDifficult(in.readInt()));

    }

    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            return new Customer(in);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
    
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getClientCategory() {
        return clientCategory;
    }

    public void setClientCategory(String clientCategory) {
        this.clientCategory = clientCategory;
    }

    public String getClientLvFullName() {
        return clientLvFullName;
    }

    public void setClientLvFullName(String clientLvFullName) {
        this.clientLvFullName = clientLvFullName;
    }

    public int getUserTypeId() {
        return UserTypeId;
    }

    public void setUserTypeId(int userTypeId) {
        UserTypeId = userTypeId;
    }

    public String getClientLvAbbreviation() {
        return clientLvAbbreviation;
    }

    public void setClientLvAbbreviation(String clientLvAbbreviation) {
        this.clientLvAbbreviation = clientLvAbbreviation;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public Gender getGender() {
        return CustomerGender;
    }

    public void setGender(Gender gender) {
        this.CustomerGender = gender;
    }

    public int getCustomGrade() {
        return CustomGrade;
    }

    public void setCustomGrade(int customGrade) {
        this.CustomGrade = customGrade;
    }

    public String getCustomerRequirement() {
        return CustomerRequirement;
    }

    public void setCustomerRequirement(String customerRequirement) {
        this.CustomerRequirement = customerRequirement;
    }

    public BuyHouseRequirement getBuyHouseRequirement() {
        return buyHouseRequirement;
    }

    public void setBuyHouseRequirement(BuyHouseRequirement buyHouseRequirement) {
        this.buyHouseRequirement = buyHouseRequirement;
    }

    /**
     * Lists only the name, contact, grade, requirement and main purchase figures, not the id,
     * channel or region.
     */
    @Override
    public String toString() {
        return "Customer{" +
                "Name='" + Name + '\'' +
                ", PhoneNumber='" + PhoneNumber + '\'' +
                ", CustomerGender='" + CustomerGender + '\'' +
                ", Level=" + CustomGrade +
                ", CustomerRequirement='" + CustomerRequirement + '\'' +
                ", BuyBudget=" + buyHouseRequirement.getBuyBudget() +
                ", InitPayment=" + buyHouseRequirement.getInitPayment() +
                ", IsLoan=" + buyHouseRequirement.isLoan() +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeInt(UserTypeId);
        dest.writeString(Name);
        dest.writeString(PhoneNumber);
        dest.writeString(CustomerGender.getFullName());
        dest.writeInt(CustomGrade);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(CustomerRequirement);
        dest.writeInt(buyHouseRequirement.getBuyBudget());
        dest.writeInt(buyHouseRequirement.getInitPayment());
        // The boolean is stored as an int, 1 or 0, matching the > 0 check in the Parcel
        // constructor.
        dest.writeInt(buyHouseRequirement.isLoan() ? 1 : 0);
        dest.writeString(buyHouseRequirement.getLoanName());
        dest.writeString(buyHouseRequirement.getLoanProfession());
        dest.writeString(buyHouseRequirement.getOthers());
        dest.writeInt(buyHouseRequirement.getLoanTimes().getId());
        dest.writeInt(buyHouseRequirement.getLoanDifficult().getId());
    }
}
