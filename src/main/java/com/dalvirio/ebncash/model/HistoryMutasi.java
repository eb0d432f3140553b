/*
 * Holds a response with a success flag, a message and a list of DataHistory rows, and parcels it
 * so an Activity or Fragment can receive it through an Intent or Bundle. The Parcel constructor
 * reads success, message and then the list, in the same order writeToParcel writes them, so
 * changing one side without the other corrupts every later field.
 */
package com.dalvirio.ebncash.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HistoryMutasi implements Parcelable {


    public static final Creator<HistoryMutasi> CREATOR = new Creator<HistoryMutasi>() {
        @Override
        public HistoryMutasi createFromParcel(Parcel source) {
            return new HistoryMutasi(source);
        }

        @Override
        public HistoryMutasi[] newArray(int size) {
            return new HistoryMutasi[size];
        }
    };

    private Boolean success;
    private String message;
    /**
     * Shares the DataHistory element type with the other history responses, so the same row
     * adapter can display it.
     */
    private List<DataHistory> history_mutasi;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataHistory> getHistory_mutasi() {
        return history_mutasi;
    }

    public void setHistory_mutasi(List<DataHistory> history_mutasi) {
        this.history_mutasi = history_mutasi;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null success as null, which a primitive boolean write could not.
        dest.writeValue(this.success);
        dest.writeString(this.message);
        dest.writeTypedList(this.history_mutasi);
    }

    public HistoryMutasi() {
    }

    protected HistoryMutasi(Parcel in) {
        this.success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.message = in.readString();
        // Returns null when the writer stored a null list.
        this.history_mutasi = in.createTypedArrayList(DataHistory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
