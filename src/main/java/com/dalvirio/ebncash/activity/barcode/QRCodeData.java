/*
 * Holds one user's five profile values and serialises them under fixed keys as the text to embed
 * in a QR code; GenerateQr encodes the result of toString().
 */
package com.dalvirio.ebncash.activity.barcode;

import android.support.annotation.NonNull;

import core.view.utilities.HashMapUtil;

import java.util.HashMap;
import java.util.Map;

public class QRCodeData {

    /**
     * Key names under which the values are stored in the serialised map; code reading a scanned QR
     * needs these same keys to get the values back.
     */
    public final static String QR_ID = "id";
    public final static String QR_USERNAME = "username";
    public final static String QR_NAME = "name";
    public final static String QR_HP = "hp";
    public final static String QR_KOTA = "kota";

    public String id, username, name, hp, kota;

    public QRCodeData(String id, String username, String name, String hp, String kota) {
        this.id = id;
        this.username = username;
        this.name = name;
        this.hp = hp;
        this.kota = kota;
    }

    @NonNull
    @Override
    public String toString() {
        // A HashMap keeps no insertion order, so the order of these puts does not fix the key
        // order; a null field is stored as a null value.
        Map<String, String> kontentQR = new HashMap<>();
        kontentQR.put(QR_ID,this.id);
        kontentQR.put(QR_USERNAME,this.username);
        kontentQR.put(QR_NAME,this.name);
        kontentQR.put(QR_HP,this.hp);
        kontentQR.put(QR_KOTA,this.kota);

        return new HashMapUtil(kontentQR).toString();
    }
}
