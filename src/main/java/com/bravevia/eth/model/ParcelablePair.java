/*
 * Immutable key/value string pair that Gson reads from "key" and "value" and Android can pass
 * through a Parcel. Callers build one with of(); on the receiving side CREATOR rebuilds it through
 * the protected Parcel constructor.
 */
package com.bravevia.eth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ParcelablePair implements Parcelable {

    @SerializedName("key")
    public final String key;

    @SerializedName("value")
    public final String value;

    private ParcelablePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static ParcelablePair of(String key, String value) {
        return new ParcelablePair(key, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order matters: key is written before value, and the Parcel constructor reads them
        // back in that same order, so swapping either side would swap the two fields.
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    protected ParcelablePair(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<ParcelablePair> CREATOR = new Parcelable.Creator<ParcelablePair>() {
        @Override
        public ParcelablePair createFromParcel(Parcel source) {
            return new ParcelablePair(source);
        }

        @Override
        public ParcelablePair[] newArray(int size) {
            return new ParcelablePair[size];
        }
    };
}
