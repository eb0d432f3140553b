/*
 * Renders the string form of a QRCodeData into a 512 by 512 black-and-white QR bitmap on a
 * background thread and hands it to a GenQrListener on the UI thread. doInBackground encodes and
 * fills the bmp field, and onPostExecute then reads that same field to choose between the success
 * and error callbacks. The task's own String result is always null, so the bitmap travels only
 * through the field.
 */
package com.dalvirio.ebncash.activity.barcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class GenerateQr extends AsyncTask<String,String,String> {

    /**
     * Written only by doInBackground and read by onPostExecute; its being null is the sole signal
     * of failure.
     */
    private Bitmap bmp;
    private GenQrListener listener;
    private String dataQr;

    public GenerateQr(QRCodeData data, GenQrListener listener) {
        this.listener = listener;
        // The payload is fixed at construction from QRCodeData.toString(), so changes to the data
        // object's public fields afterwards do not reach the encoded QR.
        this.dataQr = data.toString();
    }

    @Override
    protected String doInBackground(String... strings) {
        QRCodeWriter writer = new QRCodeWriter();

       try{
            // Asks for a 512x512 matrix; the loop below reads width and height back from the
            // matrix instead of assuming those numbers.
            BitMatrix bitMatrix = writer.encode(dataQr, BarcodeFormat.QR_CODE, 512, 512);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
             bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    // One pixel per matrix cell: each set module becomes black and each clear one
                    // white.
                    bmp.setPixel(x, y, bitMatrix.get(x,y)== true ? Color.BLACK:Color.WHITE);
                }
            }

        }catch(WriterException ex){
            Log.e("GenerateQr","WriteException");
            // bmp stays null, and onPostExecute reports the failure on the UI thread.
        }

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        if (bmp != null) {
            listener.onGenQrSukses(bmp);
        } else {
            listener.onGenQrError();
        }
    }

    public interface GenQrListener{
        void onGenQrSukses(Bitmap bmp);
        void onGenQrError();
    }

}
