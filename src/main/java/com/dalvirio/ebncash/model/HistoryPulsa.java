/*
 * Wraps a success flag, a message and a list of DataHistory entries, and makes the whole object
 * parcelable. Fields are written in the order success, message, list and read back in that same
 * order by the protected constructor, which Android reaches through CREATOR.
 */
package com.dalvirio.ebncash.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HistoryPulsa implements Parcelable {
    public static final Creator<HistoryPulsa> CREATOR = new Creator<HistoryPulsa>() {
        @Override
        public HistoryPulsa createFromParcel(Parcel in) {
            return new HistoryPulsa(in);
        }

        @Override
        public HistoryPulsa[] newArray(int size) {
            return new HistoryPulsa[size];
        }
    };
    private Boolean success;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Declared after the accessors above, but still parceled last, after success and message.
     */
    private List<DataHistory> history_pulsa;

    public List<DataHistory> getHistory_pulsa() {
        return history_pulsa;
    }

    public void setHistory_pulsa(List<DataHistory> history_pulsa) {
        this.history_pulsa = history_pulsa;
    }

    public HistoryPulsa() {
    }

    protected HistoryPulsa(Parcel in) {
        // Must stay in step with writeToParcel below; reading message before success would shift
        // every field.
        success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        message = in.readString();
        history_pulsa = in.createTypedArrayList(DataHistory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the type with the value, so a null Boolean comes back as null.
        dest.writeValue(success);
        dest.writeString(message);
        dest.writeTypedList(history_pulsa);
    }
}
