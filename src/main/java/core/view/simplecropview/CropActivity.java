package core.view.simplecropview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import core.view.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops the picture of the "forCrop" bundle ("uri" as a string, "isAvatar") and gives the file Uri
 * of the cropped JPEG as the "result" extra. The screen shows the cropped picture, to save or to
 * cancel.
 */
public class CropActivity extends AppCompatActivity {

    // Longest side kept from the picture; larger photos are read scaled down.
    private static final int MAX_SIDE = 2048;

    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        // The bundle and its "uri" must be present; the failure handled below is only a picture
        // that cannot be opened or decoded.
        Bundle forCrop = getIntent().getBundleExtra("forCrop");
        Bitmap bitmap = load(Uri.parse(forCrop.getString("uri")));
        if (bitmap == null) {
            Toast.makeText(this, "Gambar tidak ditemukan atau rusak", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // An avatar is the largest square in the middle of the picture; otherwise the whole picture
        // is kept.
        if (forCrop.getBoolean("isAvatar")) {
            // Takes the centre square. A 400×300 picture gives size 300, taken from x 50, y 0.
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        }
        cropped = bitmap;
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(cropped);

        findViewById(R.id.crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        findViewById(R.id.crop_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private Bitmap load(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the size and allocates no pixels.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles the step until the longer side fits. 5000 wide gives 4, read as 1250.
            // Unknown bounds (-1) skip the loop.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            in = getContentResolver().openInputStream(uri);
            // Null for data that is no picture; onCreate handles that.
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Each crop gets its own file name, so an ImageView given the new Uri does not take it for the
     * one it already shows.
     */
    private void save() {
        // The system may delete files in the cache directory when space runs low.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90. JPEG has no alpha, so transparency is lost.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            Toast.makeText(this, "Gambar gagal disimpan", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("result", Uri.fromFile(file)));
        finish();
    }
}
