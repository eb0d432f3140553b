/*
 * Screen with a button that starts a ZXing barcode scan and shows the decoded content and format
 * name in a TextView. onCreate wires the button to scanNow, which configures an IntentIntegrator
 * and launches the capture screen. The scan comes back through onActivityResult, which parses it
 * and routes it to a cancel toast, a no-data toast or prosesResult.
 */
package com.dalvirio.ebncash.activity.barcode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvirio.ebncash.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class ScanQrActivity extends AppCompatActivity {

    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scanner);

        tvResult = findViewById(R.id.qr_result);

        View btnScan = findViewById(R.id.btn_scan);

        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanNow();
            }
        });
    }

    public void scanNow() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        // Accepts every barcode type, not only QR, which is why the format name is shown beside
        // the content.
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setPrompt("Arahkan kamera ke code QR");
        // Scans in TorchOnCaptureActivity instead of the library's default capture screen.
        integrator.setCaptureActivity(TorchOnCaptureActivity.class);
        integrator.setOrientationLocked(false);
        // Asks the scanner to save an image of the scanned barcode with the result.
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        // parseActivityResult returns null when the result does not belong to a scan request,
        // which lands in the no-data toast; a scan the user backed out of gives a result with null
        // contents instead.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode,resultCode,data);
        if(result != null){
            if(result.getContents() == null){
                Toast.makeText(this,"Cancelled",Toast.LENGTH_SHORT).show();
            }else{
                prosesResult(result);
            }
        }else{
            Toast.makeText(getApplicationContext(),"No scan data received!",Toast.LENGTH_SHORT).show();
        }
    }

    private void prosesResult(IntentResult result){
        String content = result.getContents();
        String format = result.getFormatName();

        // Example: a QR holding abc shows Format: QR_CODE on one line and Kontent: abc on the
        // next.
        tvResult.setText(String.format("Format: %s\nKontent: %s",format,content));
    }

}
