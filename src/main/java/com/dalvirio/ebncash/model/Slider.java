/*
 * Holds a list of SliderData together with a success flag and a message, and passes them through a
 * Parcel for Android. Fields are written in the order list, success, message, and the Parcel
 * constructor must read them in that same order. The Parcel constructor is reached through
 * CREATOR.
 */
package com.dalvirio.ebncash.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Slider implements Parcelable
{
    private List<SliderData> slider = null;
    private Boolean success;
    private String message;

    protected Slider(Parcel in) {
        // readList fills an existing list rather than creating one, so the field needs a fresh
        // list before the read.
        slider = new ArrayList<SliderData>();
        // Because readList only appends to this new list, a slider list that was null when written
        // comes back as an empty list rather than null.
        in.readList(this.slider, SliderData.class.getClassLoader());
        this.success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The message is read with readValue to match writeValue in writeToParcel, and a null
        // message comes back as null.
        this.message = (String) in.readValue(String.class.getClassLoader());
    }

    public Slider() {

    }

    public List<SliderData> getSlider() {
        return slider;
    }

    public void setSlider(List<SliderData> slider) {
        this.slider = slider;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.slider);
        dest.writeValue(this.success);
        dest.writeValue(this.message);
    }

    public static final Creator<Slider> CREATOR = new Creator<Slider>() {
        @Override
        public Slider createFromParcel(Parcel source) {
            return new Slider(source);
        }

        @Override
        public Slider[] newArray(int size) {
            return new Slider[size];
        }
    };
}
