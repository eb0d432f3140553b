/*
 * A history row that can pass between screens as a Parcelable. The Parcel constructor and
 * writeToParcel must handle id, produk and status in the same order.
 */
package com.dalvirio.ebncash.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of a history list: its id, what was bought or asked for, and its status ("Sukses",
 * "waiting", ...).
 */
public class DataHistory implements Parcelable {
    /**
     * Parcelable requires this to rebuild rows and arrays of rows from a Parcel.
     */
    public static final Creator<DataHistory> CREATOR = new Creator<DataHistory>() {
        @Override
        public DataHistory createFromParcel(Parcel source) {
            return new DataHistory(source);
        }

        @Override
        public DataHistory[] newArray(int size) {
            return new DataHistory[size];
        }
    };
    private String id, produk, status;

    /**
     * Reads the fields in the order writeToParcel wrote them. Swapping two reads would put each
     * value in the wrong field, for example the status into produk.
     */
    protected DataHistory(Parcel in) {
        this.id = in.readString();
        this.produk = in.readString();
        this.status = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getProduk() {
        return produk;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.produk);
        dest.writeString(this.status);
    }
}
