/*
 * Carries a reporter's name and phone number as a Parcelable, with a toString that prints both
 * fields.
 */
package com.galvilor.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Reporter implements Parcelable {

    private String name;
    private String phonenum;

    /**
     * Leaves both fields null; the Parcel path writes and reads them as nullable strings.
     */
    public Reporter() {
    }

    public Reporter(String name, String phonenum) {
        this.name = name;
        this.phonenum = phonenum;
    }

    /**
     * Reads name and then phonenum, the order writeToParcel uses.
     */
    protected Reporter(Parcel in) {
        name = in.readString();
        phonenum = in.readString();
    }

    public static final Creator<Reporter> CREATOR = new Creator<Reporter>() {
        @Override
        public Reporter createFromParcel(Parcel in) {
            return new Reporter(in);
        }

        @Override
        public Reporter[] newArray(int size) {
            return new Reporter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phonenum);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    /**
     * A null field prints as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "Reporter{" +
                "name='" + name + '\'' +
                ", phonenum='" + phonenum + '\'' +
                '}';
    }
}
