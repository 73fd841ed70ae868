/*
 * A Parceler model with one int field, read and written directly by its Parcelable wrapper.
 */
package com.galvilor.android.model;

import org.parceler.Parcel;

@Parcel
public class Floor {
    int coverUrl;

    public int getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(int coverUrl) {
        this.coverUrl = coverUrl;
    }
}
