/*
 * Carries a server response with a success flag, a message and a list of DataHistory entries, and
 * lets Android pass it between components inside a Parcel. writeToParcel and the Parcel
 * constructor have to handle the fields in the same order: success, then message, then the list.
 */
package com.dalvirio.ebncash.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HistoryGame implements Parcelable
{
    /**
     * Used by Android to rebuild instances from a Parcel, and to allocate arrays of them.
     */
    public static final Creator<HistoryGame> CREATOR = new Creator<HistoryGame>() {
        @Override
        public HistoryGame createFromParcel(Parcel source) {
            return new HistoryGame(source);
        }

        @Override
        public HistoryGame[] newArray(int size) {
            return new HistoryGame[size];
        }
    };

    private Boolean success;
    private String message;
    private List<DataHistory> history_game;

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

    public List<DataHistory> getHistory_game() {
        return history_game;
    }

    public void setHistory_game(List<DataHistory> history_game) {
        this.history_game = history_game;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null success survives the round trip.
        dest.writeValue(this.success);
        dest.writeString(this.message);
        // A null list is written as a count of -1, and createTypedArrayList turns that back into
        // null.
        dest.writeTypedList(this.history_game);
    }

    public HistoryGame() {
    }

    protected HistoryGame(Parcel in) {
        // The class loader of Boolean is enough to resolve the boxed value written by writeValue.
        this.success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.message = in.readString();
        this.history_game = in.createTypedArrayList(DataHistory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
