/*
 * Reads and writes the stored login session in the user table. A caller constructs it, calls open
 * to get the writable database from the shared DatabaseHelper, uses the save, update, delete and
 * read methods, then calls close. saveSession inserts a row, deleteSession clears all rows, and
 * getUser builds a User from what it reads.
 */
package com.dalvirio.ebncash.db.user.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.dalvirio.ebncash.db.user.contract.UserContract;
import com.dalvirio.ebncash.model.User;

public class UserHelper {

    private DatabaseHelper databaseHelper;
    private Context context;

    private SQLiteDatabase database;

    public UserHelper(Context context) {
        this.context = context;
    }

    /**
     * Must run before any other method, since they all use the database field that only this sets.
     */
    public UserHelper open() throws SQLException {
        databaseHelper = DatabaseHelper.getInstance(context);
        database = databaseHelper.getWritableDatabase();
        return this;
    }

    public void close(){
        // Closes the connection the shared helper hands out; a later open gets a working one again
        // through getWritableDatabase.
        database.close();
    }

    /**
     * Inserts a new row and returns its row id, or -1 if the insert fails. Bank, norek and an are
     * not written here and stay null until updateProfile sets them. Two calls without
     * deleteSession leave two rows.
     */
    public long saveSession(User user){
        ContentValues values = new ContentValues();
        values.put(UserContract.UserColumns.ID_EBN, user.getId());
        values.put(UserContract.UserColumns.USERNAME, user.getUsername());
        values.put(UserContract.UserColumns.PASSWORD, user.getPassword());
        values.put(UserContract.UserColumns.NAMA, user.getNama());
        values.put(UserContract.UserColumns.HP, user.getHp());
        values.put(UserContract.UserColumns.WA, user.getWa());
        values.put(UserContract.UserColumns.KOTA, user.getKota());
        values.put(UserContract.UserColumns.FOTO, user.getFoto());
        values.put(UserContract.UserColumns.PAKET, user.getPaket());
        values.put(UserContract.UserColumns.SALDO, user.getSaldo());
        values.put(UserContract.UserColumns.QR_CODE, user.getQr());
        return database.insert(UserContract.TABLE_USER, null, values);
    }

    /**
     * Rewrites the profile columns of rows whose id_ebn equals id and returns how many rows
     * changed, or 0 if none match. Username, password, paket and qr keep their values.
     */
    public long updateProfile(String id, User user){
        ContentValues values = new ContentValues();
        values.put(UserContract.UserColumns.NAMA, user.getNama());
        values.put(UserContract.UserColumns.HP, user.getHp());
        values.put(UserContract.UserColumns.WA, user.getWa());
        values.put(UserContract.UserColumns.KOTA, user.getKota());
        values.put(UserContract.UserColumns.BANK, user.getBank());
        values.put(UserContract.UserColumns.NOREK, user.getNorek());
        values.put(UserContract.UserColumns.AN, user.getAn());
        values.put(UserContract.UserColumns.FOTO, user.getFoto());
        values.put(UserContract.UserColumns.SALDO, user.getSaldo());
        return database.update(UserContract.TABLE_USER, values, UserContract.UserColumns.ID_EBN + " = ?", new String[]{id});
    }

    public long deleteSession(){
        // A null where clause deletes every row; the result is the number removed.
        return database.delete(UserContract.TABLE_USER, null, null);
    }

    public User getUser(){
        User user = null;
        Cursor cursor = database.rawQuery("SELECT * FROM " + UserContract.TABLE_USER, null);
        // Each pass replaces user, so with several rows the one read last is returned, and with no
        // rows the result is null.
        while (cursor.moveToNext()){
            user = new User(cursor.getString(cursor.getColumnIndex(UserContract.UserColumns.ID_EBN)),
                    UserContract.getColumnString(cursor, UserContract.UserColumns.USERNAME),
                    UserContract.getColumnString(cursor, UserContract.UserColumns.PASSWORD),
                    UserContract.getColumnString(cursor, UserContract.UserColumns.NAMA),
                    UserContract.getColumnString(cursor, UserContract.UserColumns.HP),
                    UserContract.getColumnString(cursor, UserContract.UserColumns.WA),
                    UserContract.getColumnString(cursor, UserContract.UserColumns.KOTA),
                    UserContract.getColumnString(cursor, UserContract.UserColumns.FOTO),
                    UserContract.getColumnString(cursor, UserContract.UserColumns.PAKET),
                    UserContract.getColumnString(cursor, UserContract.UserColumns.SALDO),
                    UserContract.getColumnString(cursor, UserContract.UserColumns.BANK),
                    UserContract.getColumnString(cursor, UserContract.UserColumns.NOREK),
                    UserContract.getColumnString(cursor, UserContract.UserColumns.AN),
                    cursor.getString(cursor.getColumnIndex(UserContract.UserColumns.QR_CODE)));
        }
        cursor.close();
        return user;
    }

    public void updateQr(String id, String qrCode){
        ContentValues values = new ContentValues();
        values.put(UserContract.UserColumns.QR_CODE, qrCode);
        // Changes only the qr column of the row matching id; the changed-row count is not
        // returned.
        database.update(UserContract.TABLE_USER, values, UserContract.UserColumns.ID_EBN + " = ?", new String[]{id});
    }

    public User chekLastSession(){
        return getUser();
    }
}
