/*
 * A product choice with five strings that is stored as a DBFlow model and parceled in two ways:
 * directly through CREATOR and writeToParcel, and through the Parceler wrapper
 * ProdukPilihan$$Parcelable. The two formats order the fields differently, so a parcel has to be
 * read back with the same way it was written.
 */
package com.dalvirio.ebncash.model;

import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

import org.parceler.Parcel;

/**
 * BEAN serialization makes Parceler move the fields through the getters and setters.
 */
@Parcel(analyze = {ProdukPilihan.class}, value = Parcel.Serialization.BEAN)
public class ProdukPilihan extends BaseModel implements Parcelable {

    public static final Creator<ProdukPilihan> CREATOR = new Creator<ProdukPilihan>() {
        @Override
        public ProdukPilihan createFromParcel(android.os.Parcel source) {
            return new ProdukPilihan(source);
        }

        @Override
        public ProdukPilihan[] newArray(int size) {
            return new ProdukPilihan[size];
        }
    };
    // All five values are optional strings; a null one is written and read back as null.
    private String id, description, jual, codetrx, codeJenis;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCodetrx() {
        return codetrx;
    }

    public void setCodetrx(String codetrx) {
        this.codetrx = codetrx;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getJual() {
        return jual;
    }

    public void setJual(String jual) {
        this.jual = jual;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The order is id, codeJenis, codetrx, description, jual; the Parcel constructor below
        // reads back in this same order.
        dest.writeString(this.id);
        dest.writeString(this.codeJenis);
        dest.writeString(this.codetrx);
        dest.writeString(this.description);
        dest.writeString(this.jual);
    }

    public ProdukPilihan() {
    }

    protected ProdukPilihan(android.os.Parcel in) {
        // A Parcel written by ProdukPilihan$$Parcelable must not be read here, because its field
        // order is different.
        this.id = in.readString();
        this.codeJenis = in.readString();
        this.codetrx = in.readString();
        this.description = in.readString();
        this.jual = in.readString();
    }

    public String getCodeJenis() {
        return codeJenis;
    }

    public void setCodeJenis(String codeJenis) {
        this.codeJenis = codeJenis;
    }
}
