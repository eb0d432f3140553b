/*
 * Carries a server-style result, a success flag, a message and a list of Paket, and lets Android
 * move it between components through a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order and with matching methods, or the values shift into the
 * wrong fields.
 */
package com.dalvirio.ebncash.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ResponsePaket  implements Parcelable {
    private Boolean success;
    private String message;
    private List<Paket> paket_pilihan;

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

    public List<Paket> getPaket_pilihan() {
        return paket_pilihan;
    }

    public void setPaket_pilihan(List<Paket> paket_pilihan) {
        this.paket_pilihan = paket_pilihan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag along with the value, so a null success survives the round
        // trip. The constructor reads it back with readValue.
        dest.writeValue(this.success);
        dest.writeString(this.message);
        // Each Paket is flattened by its own Parcelable code and rebuilt with Paket.CREATOR in the
        // constructor. A null list is written as a marker that createTypedArrayList turns back
        // into null.
        dest.writeTypedList(this.paket_pilihan);
    }

    public ResponsePaket() {
    }

    protected ResponsePaket(Parcel in) {
        this.success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.message = in.readString();
        this.paket_pilihan = in.createTypedArrayList(Paket.CREATOR);
    }

    public static final Creator<ResponsePaket> CREATOR = new Creator<ResponsePaket>() {
        @Override
        public ResponsePaket createFromParcel(Parcel source) {
            return new ResponsePaket(source);
        }

        @Override
        public ResponsePaket[] newArray(int size) {
            return new ResponsePaket[size];
        }
    };
}
