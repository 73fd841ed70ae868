/*
 * Wraps a Floor so it can travel in an Android Parcel. Parceler's IdentityCollection lets one
 * Floor instance written twice in a single pass be stored once and read back as the same object.
 */
package com.galvilor.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Floor$$Parcelable implements Parcelable, ParcelWrapper<Floor> {
  private Floor floor$$0;

  public Floor$$Parcelable(Floor floor$$0) {
    this.floor$$0 = floor$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new collection is made per call, so shared references are tracked only within one
    // writeToParcel.
    write(floor$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(Floor floor, Parcel parcel, int parcelableFlags, IdentityCollection identityMap) {
    // A Floor already seen in this collection is written as its key alone. Otherwise it is
    // registered, and its key is followed by coverUrl. Writing one Floor twice gives key,
    // coverUrl, then the key again.
    int identity = identityMap.getKey(floor);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
       int key = identityMap.put(floor);
      parcel.writeInt(key);
      parcel.writeInt(floor.coverUrl);
    }
  }

  @Override
  public Floor getParcel() {
    return floor$$0;
  }

  public static final Parcelable.Creator<Floor$$Parcelable> CREATOR = new Parcelable.Creator<Floor$$Parcelable>() {
    public Floor$$Parcelable createFromParcel(Parcel parcel) {
      return new Floor$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public Floor$$Parcelable[] newArray(int size) {
      return new Floor$$Parcelable[size];
    }
  };

  public static Floor read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Floor) identityMap.get(identity);
    } else {
      // A key is reserved before the fields are read, so the isReserved check above can detect an
      // instance loop. The finished Floor is stored under the identity read from the parcel.
      int key = identityMap.reserve();
      Floor floor$$1 = new Floor();
      identityMap.put(key, floor$$1);
      floor$$1.coverUrl = parcel.readInt();
      identityMap.put(identity, floor$$1);
      return floor$$1;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
