/*
 * Parcels a ProdukPilihan through Parceler by hand, writing five strings after an identity number.
 * An IdentityCollection, created fresh for each writeToParcel or createFromParcel call, records
 * every instance already handled. An instance seen again is written or read as its number alone,
 * so shared references come back as one object. read must take the fields in the exact order write
 * puts them: codeJenis, jual, description, id, codetrx.
 */
package com.dalvirio.ebncash.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProdukPilihan$$Parcelable
    implements Parcelable, ParcelWrapper<ProdukPilihan>
{

    /**
     * The wrapped model; writeToParcel writes it, and getParcel returns it after createFromParcel.
     */
    private ProdukPilihan produkPilihan$$0;
    public static final Parcelable.Creator<ProdukPilihan$$Parcelable> CREATOR = new Parcelable.Creator<ProdukPilihan$$Parcelable>() {


        @Override
        public ProdukPilihan$$Parcelable[] newArray(int size) {
            return new ProdukPilihan$$Parcelable[size] ;
        }

        @Override
        public ProdukPilihan$$Parcelable createFromParcel(Parcel parcel) {
            return new ProdukPilihan$$Parcelable(read(parcel, new IdentityCollection()));
        }

    }
    ;

    public ProdukPilihan$$Parcelable(ProdukPilihan pilihan) {
        produkPilihan$$0 = pilihan;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(produkPilihan$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ProdukPilihan pilihan, Parcel parcel, int flags, IdentityCollection identitycollection) {
        // getKey returns -1 for an instance not yet written in this parcel.
        int key = identitycollection.getKey(pilihan);
        if (key != -1) {
            // An instance already written is stored as its number alone, without its fields.
            parcel.writeInt(key);
        } else {
            // put assigns a new number; the number goes first so read can tell which instance
            // follows.
            parcel.writeInt(identitycollection.put(pilihan));
            parcel.writeString(pilihan.getCodeJenis());
            parcel.writeString(pilihan.getJual());
            parcel.writeString(pilihan.getDescription());
            parcel.writeString(pilihan.getId());
            parcel.writeString(pilihan.getCodetrx());
        }
    }

    @Override
    public ProdukPilihan getParcel() {
        return produkPilihan$$0;
    }

    public static ProdukPilihan read(Parcel parcel, IdentityCollection identitycollection) {
        int identity = parcel.readInt();
        ProdukPilihan pilihan;
        // A known number points back to an instance built earlier in the same parcel.
        if (identitycollection.containsKey(identity)) {
            // A reserved number belongs to an instance that is still being built, which means it
            // refers to itself.
            if (identitycollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            pilihan = identitycollection.get(identity);
        } else {
            // The number is reserved before the fields are read, so a back reference during the
            // read is caught as a loop.
            int reserve = identitycollection.reserve();
            pilihan = new ProdukPilihan();
            identitycollection.put(reserve, pilihan);
            pilihan.setCodeJenis(parcel.readString());
            pilihan.setJual(parcel.readString());
            pilihan.setDescription(parcel.readString());
            pilihan.setId(parcel.readString());
            pilihan.setCodetrx(parcel.readString());
            // Stores the finished instance under the number read from the parcel, so later
            // references to it resolve.
            identitycollection.put(identity, pilihan);
        }
        return pilihan;
    }

}
