/*
 * Represents a response made of a success flag, a message and a list of DataHistory items,
 * parceled so it can be passed between screens. writeToParcel writes success, message and the
 * list, and the protected constructor reads them back in that order through CREATOR. A null
 * success or a null list both come back as null after the round trip.
 */
package com.dalvirio.ebncash.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HistoryTagihan implements Parcelable {
    public static final Creator<HistoryTagihan> CREATOR = new Creator<HistoryTagihan>() {
        @Override
        public HistoryTagihan createFromParcel(Parcel source) {
            return new HistoryTagihan(source);
        }

        @Override
        public HistoryTagihan[] newArray(int size) {
            return new HistoryTagihan[size];
        }
    };

    private Boolean success;
    private String message;
    /**
     * Each element is parceled with DataHistory.CREATOR, so every element has to be a DataHistory.
     */
    private List<DataHistory> history_tagihan;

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

    public List<DataHistory> getHistory_tagihan() {
        return history_tagihan;
    }

    public void setHistory_tagihan(List<DataHistory> history_tagihan) {
        this.history_tagihan = history_tagihan;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.success);
        dest.writeString(this.message);
        // For a null list only the count -1 is written.
        dest.writeTypedList(this.history_tagihan);
    }

    public HistoryTagihan() {
    }

    protected HistoryTagihan(Parcel in) {
        // The cast is needed because readValue returns Object.
        this.success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.message = in.readString();
        this.history_tagihan = in.createTypedArrayList(DataHistory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
