/*
 * Checks how the scan screen handles the capture screen's answer, for a scanned code and for a
 * cancelled scan. Each test reaches the scan screen from the home menu and presses Scan, recording
 * the capture intent that Robolectric does not start. The answer is then handed back by hand.
 */
package com.dalvirio.ebncash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalvirio.ebncash.activity.barcode.ScanQrActivity;
import com.dalvirio.ebncash.activity.barcode.TorchOnCaptureActivity;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The camera is a device: the capture screen's part is played by handing ScanQrActivity the
 * result that screen returns.
 */
public class ScanQrTest extends AppTestCase {

    /**
     * Set by startScan and read by each test after it.
     */
    private ScanQrActivity scan;

    /** Opens the scan screen from the home menu and presses Scan; gives the capture screen's intent. */
    private Intent startScan() {
        loggedIn("budi", "rahasia");
        Intent next = openFromMenu("Scan QR");
        assertEquals(ScanQrActivity.class.getName(), next.getComponent().getClassName());
        scan = Robolectric.buildActivity(ScanQrActivity.class, next).setup().get();

        click(scan.findViewById(R.id.btn_scan));
        Intent capture = shadowOf(scan).getNextStartedActivity();
        assertEquals(TorchOnCaptureActivity.class.getName(), capture.getComponent().getClassName());
        return capture;
    }

    @Test
    public void scannedCodeShownWithItsFormat() {
        Intent capture = startScan();
        Intent result = new Intent(Intents.Scan.ACTION)
                .putExtra(Intents.Scan.RESULT, "SN-0001")
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        // Delivers the result to the screen as though the capture screen had returned it for this
        // intent.
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, result);

        // The format line comes first, then the content on its own line.
        assertEquals("Format: QR_CODE\nKontent: SN-0001", text(scan.findViewById(R.id.qr_result)));
    }

    @Test
    public void cancelledScanSaysSo() {
        Intent capture = startScan();
        String before = text(scan.findViewById(R.id.qr_result));
        shadowOf(scan).receiveResult(capture, Activity.RESULT_CANCELED, new Intent());

        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
        // A cancelled scan changes only the toast; the result text stays as it was.
        assertEquals(before, text(scan.findViewById(R.id.qr_result)));
    }
}
