/*
 * Wraps a UserInfoType so Android can pass it in a Parcel, storing the enum constant's name and
 * rebuilding the value with Enum.valueOf. Writing and reading both go through an
 * IdentityCollection. The first time a value is seen, its index and then its name are written.
 * Later sightings of the same value write only the index. read consumes the parcel in exactly that
 * order, so the two methods must change together.
 */
package com.galvilor.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserInfoType$$Parcelable implements Parcelable, ParcelWrapper<UserInfoType> {

    private UserInfoType userInfoType$$0;

    public UserInfoType$$Parcelable(UserInfoType userInfoType$$2) {
        this.userInfoType$$0 = userInfoType$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new IdentityCollection for each top-level write means indexes start over for every
        // parcel.
        write(userInfoType$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(UserInfoType userInfoType$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        // -1 means this value has not yet been written through this map, so its name has to follow
        // the index.
        int mapIndex$$0 = identityMap$$0.getKey(userInfoType$$1);
        if (mapIndex$$0 != -1) {
            parcel$$0.writeInt(mapIndex$$0);
        } else {
            parcel$$0.writeInt(identityMap$$0.put(userInfoType$$1));
            // Writes name(), the constant identifier, not getName() or toString(), because read
            // passes it to Enum.valueOf. A null value writes a null string.
            parcel$$0.writeString(userInfoType$$1 == null ? null : userInfoType$$1.name());
        }
    }

    @Override
    public UserInfoType getParcel() {
        return userInfoType$$0;
    }

    public static final Creator<UserInfoType$$Parcelable> CREATOR = new Creator<UserInfoType$$Parcelable>() {

        @Override
        public UserInfoType$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new UserInfoType$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public UserInfoType$$Parcelable[] newArray(int size) {
            return new UserInfoType$$Parcelable[size];
        }
    };

    public static UserInfoType read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int mapIndex$$1 = parcel$$3.readInt();
        UserInfoType userInfoType$$3;
        // An index already in the map means the value was read earlier and is returned from the
        // map. An entry still reserved raises ParcelerRuntimeException instead.
        if (identityMap$$1.containsKey(mapIndex$$1)) {
            if (identityMap$$1.isReserved(mapIndex$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserInfoType) identityMap$$1.get(mapIndex$$1);
        } else {
            // The string must be read right after the index to mirror write. A null string yields
            // null, and a name that is not a constant makes Enum.valueOf throw
            // IllegalArgumentException.
            String enumName$$0 = parcel$$3.readString();
            userInfoType$$3 = enumName$$0 == null ? null : (UserInfoType) Enum.valueOf(UserInfoType.class, enumName$$0);
            identityMap$$1.put(mapIndex$$1, userInfoType$$3);
        }
        return userInfoType$$3;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
