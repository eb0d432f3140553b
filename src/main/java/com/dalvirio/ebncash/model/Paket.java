/*
 * Holds an id and a paket string, parceled as two strings in the order id, then paket.
 */
package com.dalvirio.ebncash.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Paket implements Parcelable {
    public static final Creator<Paket> CREATOR = new Creator<Paket>() {
        @Override
        public Paket createFromParcel(Parcel source) {
            return new Paket(source);
        }

        @Override
        public Paket[] newArray(int size) {
            return new Paket[size];
        }
    };
    private String id, paket;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaket() {
        return paket;
    }

    public void setPaket(String paket) {
        this.paket = paket;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the two strings in this same order; swapping the lines here
        // would swap the values on the other side.
        dest.writeString(this.id);
        dest.writeString(this.paket);
    }

    public Paket() {
    }

    protected Paket(Parcel in) {
        this.id = in.readString();
        this.paket = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
