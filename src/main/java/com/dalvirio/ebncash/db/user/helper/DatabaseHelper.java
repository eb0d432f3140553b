/*
 * Opens the local user_db SQLite database and creates its one user table: an autoincrement _id
 * plus text columns named in UserContract. getInstance hands out one shared helper so callers use
 * the same connection. An upgrade drops the table and builds it again.
 */
package com.dalvirio.ebncash.db.user.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvirio.ebncash.db.user.contract.UserContract;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "user_db";
    public static final int DB_VERSION = 1;
    public static final String CREATE_TABLE_USER = "CREATE TABLE " + UserContract.TABLE_USER + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + UserContract.UserColumns.ID_EBN + " TEXT,"
            + UserContract.UserColumns.USERNAME + " TEXT,"
            + UserContract.UserColumns.PASSWORD + " TEXT,"
            + UserContract.UserColumns.NAMA + " TEXT,"
            + UserContract.UserColumns.HP + " TEXT,"
            + UserContract.UserColumns.WA + " TEXT,"
            + UserContract.UserColumns.KOTA + " TEXT,"
            + UserContract.UserColumns.FOTO + " TEXT,"
            + UserContract.UserColumns.PAKET + " TEXT,"
            + UserContract.UserColumns.SALDO + " TEXT,"
            + UserContract.UserColumns.BANK + " TEXT,"
            + UserContract.UserColumns.NOREK + " TEXT,"
            + UserContract.UserColumns.AN + " TEXT,"
            + UserContract.UserColumns.QR_CODE + " TEXT);";

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built helper to other
     * threads.
     */
    private static volatile DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static DatabaseHelper getInstance(Context context){
        if (instance == null){
            synchronized (DatabaseHelper.class){
                if (instance == null){
                    // The first caller's context is kept for the life of the process; contexts
                    // passed later are ignored.
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_USER);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DB_VERSION runs this and erases every stored user row.
        db.execSQL("DROP TABLE IF EXISTS " + UserContract.TABLE_USER);
        onCreate(db);
    }
}
