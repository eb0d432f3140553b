package com.dalvirio.ebncash.utils;

/**
 * Shows phone numbers in groups of four digits, e.g. "081234567890" as "0812-3456-7890".
 */
public class PhoneUtil {

    public static String getFormatedPhone(String phone) {
        StringBuilder formatted = new StringBuilder();
        // A length not divisible by four leaves a short last group, so "12345" gives "1234-5". An
        // empty string gives an empty string.
        for (int i = 0; i < phone.length(); i += 4) {
            if (i > 0) formatted.append('-');
            formatted.append(phone, i, Math.min(i + 4, phone.length()));
        }
        return formatted.toString();
    }
}
