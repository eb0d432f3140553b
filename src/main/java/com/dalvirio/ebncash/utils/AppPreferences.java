package com.dalvirio.ebncash.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalvirio.ebncash.api.EndPoint;

/**
 * Small values kept between runs in the app's SharedPreferences, under the PREF_* keys of
 * EndPoint.
 */
public class AppPreferences {

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The phone number used at sign-up, where the confirmation code is sent. */
    public static void saveNumberPhone(Context context, String numberPhone) {
        // apply writes to disk in the background; the new value is readable at once.
        preferences(context).edit().putString(EndPoint.PREF_NOMOR_HP, numberPhone).apply();
    }

    public static String getNumberPhone(Context context) {
        // This is an empty string when no number was saved.
        return preferences(context).getString(EndPoint.PREF_NOMOR_HP, "");
    }

    /** When the last confirmation code was sent, in milliseconds. */
    public static void saveTimeRegister(Context context, long time) {
        // The value is stored as a long, so it must be read with getLong; reading the key as
        // another type throws ClassCastException.
        preferences(context).edit().putLong(EndPoint.PREF_WAKTU_DAFTAR, time).apply();
    }

    /** The server's answer to the last deposit request: how to pay it. */
    public static void saveHistoryDeposit(Context context, String message) {
        // This is kept under PREF_PILIHAN_BANK, and getHistoryDeposit must read the same key.
        preferences(context).edit().putString(EndPoint.PREF_PILIHAN_BANK, message).apply();
    }

    public static String getHistoryDeposit(Context context) {
        return preferences(context).getString(EndPoint.PREF_PILIHAN_BANK, "");
    }
}
