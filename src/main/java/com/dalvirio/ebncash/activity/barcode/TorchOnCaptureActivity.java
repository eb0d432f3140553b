package com.dalvirio.ebncash.activity.barcode;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The library's capture screen with the camera's torch on from the start.
 */
public class TorchOnCaptureActivity extends CaptureActivity {

    @Override
    protected DecoratedBarcodeView initializeContent() {
        DecoratedBarcodeView barcodeView = super.initializeContent();
        // The torch is switched on once the library has built the scanner view.
        barcodeView.setTorchOn();
        return barcodeView;
    }
}
