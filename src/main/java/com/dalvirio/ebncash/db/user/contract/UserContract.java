/*
 * Names the user table and its columns, and provides a helper that reads a string column by name
 * from a cursor.
 */
package com.dalvirio.ebncash.db.user.contract;

import android.database.Cursor;
import android.provider.BaseColumns;

public class UserContract {

    public static final String TABLE_USER = "user";

    public static String getColumnString(Cursor cursor, String columnName){
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no such
        // column, instead of returning -1.
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * Adds the _id column name through BaseColumns.
     */
    public static class UserColumns implements BaseColumns{
        public static String ID_EBN = "id_ebn";
        public static String USERNAME = "username";
        public static String PASSWORD = "password";
        public static String NAMA = "nama";
        public static String HP = "hp";
        public static String WA = "wa";
        public static String KOTA = "kota";
        public static String FOTO = "foto";
        public static String PAKET = "paket";
        public static String SALDO = "saldo";
        public static String BANK = "bank";
        public static String NOREK = "norek";
        public static String AN = "an";
        public static String QR_CODE = "qr";
    }
}
