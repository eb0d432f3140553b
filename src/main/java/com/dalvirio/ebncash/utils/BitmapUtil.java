/*
 * Builds bitmaps from three sources: a drawable, a Base64 PNG string and a picture's Uri.
 */
package com.dalvirio.ebncash.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmaps from a drawable, from the QR code stored as Base64 PNG, and from a picture's Uri.
 */
public class BitmapUtil {

    public static Bitmap createBitmapFromResources(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, and setBounds makes the drawable fill
        // that canvas exactly.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap loadQrCode(Context context, String base64) {
        // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
        // returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Null when the picture cannot be read. */
    public static Bitmap uriToBitmap(Context context, Uri uri) {
        // Try-with-resources closes the stream on every path, and any IOException or
        // RuntimeException ends in a null result.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
