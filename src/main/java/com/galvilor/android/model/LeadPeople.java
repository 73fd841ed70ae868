/*
 * Holds the person who leads a customer's visit: an id, name, phone number and a selection flag
 * for list use. It can be built empty with id INVALID, from the leadPeople and leadTel keys of a
 * JSON object, from explicit values, or from a Parcel. The Parcel carries only the id, name and
 * phone.
 */
package com.galvilor.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class LeadPeople implements Parcelable {
    /**
     * Marks an id that is not set. Only the no-arg constructor assigns it.
     */
    public static final int INVALID = -1;
    private int Id;
    private String Name;
    private String PhoneNumber;
    private boolean Selected;             // 是否被选中

    public LeadPeople() {
        Id = INVALID;
        Name = "";
        PhoneNumber = "";
    }

    /**
     * Id is not assigned here, so it stays at the int default of 0 rather than INVALID.
     */
    public LeadPeople(JSONObject jsonObject) {
        try {
            Name = jsonObject.optString("leadPeople");
            PhoneNumber = jsonObject.optString("leadTel");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LeadPeople(int id, String name, String phoneNumber) {
        Id = id;
        Name = name;
        PhoneNumber = phoneNumber;
    }

    /**
     * Selected is not part of the parcel, so a copy read back from a Parcel starts unselected.
     */
    protected LeadPeople(Parcel in) {
        Id = in.readInt();
        Name = in.readString();
        PhoneNumber = in.readString();
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public static final Creator<LeadPeople> CREATOR = new Creator<LeadPeople>() {
        @Override
        public LeadPeople createFromParcel(Parcel in) {
            return new LeadPeople(in);
        }

        @Override
        public LeadPeople[] newArray(int size) {
            return new LeadPeople[size];
        }
    };

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        return "LeadPeople{" +
                "Name='" + Name + '\'' +
                ", PhoneNumber='" + PhoneNumber + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: id, name, phone.
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeString(PhoneNumber);
    }
}
