/*
 * Holds one person's name, identity-card number and the front and back card images, each image
 * kept both as a path string and as a Uri. It parcels itself field by field and is nested inside
 * LookHouseParty parcels. The read order in the Parcel constructor must match writeToParcel.
 */
package com.galvilor.android.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 人员身份证
 *
 */
public class PeopleIdInfo implements Parcelable {

    private String name;
    private String idCard;

    private String frontImagePath;
    private String backImagePath;

    private Uri frontImageUri;
    private Uri backImageUri;

    public static Creator<PeopleIdInfo> getCREATOR() {
        return CREATOR;
    }

    /**
     * Text fields start as empty strings, and both Uris are parsed from the same fixed string, so
     * nothing is null on a default instance.
     */
    public PeopleIdInfo() {
        name = "";
        idCard = "";
        frontImagePath = "";
        backImagePath = "";
        frontImageUri = Uri.parse("www.baidu.com");
        backImageUri = Uri.parse("www.baidu.com");
    }

    /**
     * Unlike the no-argument constructor, this leaves frontImagePath and backImagePath null; the
     * given Uris are stored without any check.
     */
    public PeopleIdInfo(String name, String idCard, Uri frontImageUri, Uri backImageUri) {
        this.name = name;
        this.idCard = idCard;
        this.frontImageUri = frontImageUri;
        this.backImageUri = backImageUri;
    }

    /**
     * Order must match writeToParcel: name, idCard, the two paths, then the two Uris.
     */
    protected PeopleIdInfo(Parcel in) {
        name = in.readString();
        idCard = in.readString();
        frontImagePath = in.readString();
        backImagePath = in.readString();
        frontImageUri = in.readParcelable(Uri.class.getClassLoader());
        backImageUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<PeopleIdInfo> CREATOR = new Creator<PeopleIdInfo>() {
        @Override
        public PeopleIdInfo createFromParcel(Parcel in) {
            return new PeopleIdInfo(in);
        }

        @Override
        public PeopleIdInfo[] newArray(int size) {
            return new PeopleIdInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(idCard);
        dest.writeString(frontImagePath);
        dest.writeString(backImagePath);
        // Each Uri is written with its type information, and a null Uri comes back as null.
        dest.writeParcelable(frontImageUri, flags);
        dest.writeParcelable(backImageUri, flags);
    }

    public Uri getFrontImageUri() {
        return frontImageUri;
    }

    public void setFrontImageUri(Uri frontImageUri) {
        this.frontImageUri = frontImageUri;
    }

    public Uri getBackImageUri() {
        return backImageUri;
    }

    public void setBackImageUri(Uri backImageUri) {
        this.backImageUri = backImageUri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * LookHouseParty's JSON constructor sets the paths through these setters after
     * ConvertUrlToFullUrl.
     */
    public String getFrontImagePath() {
        return frontImagePath;
    }

    public void setFrontImagePath(String frontImagePath) {
        this.frontImagePath = frontImagePath;
    }

    public String getBackImagePath() {
        return backImagePath;
    }

    public void setBackImagePath(String backImagePath) {
        this.backImagePath = backImagePath;
    }
}
