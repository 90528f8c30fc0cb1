/*
 * Drives a barcode scan end to end: the page's bridge call asks for a scan, the scanner activity
 * that the app starts for result is built by hand, its preview surface is reported as created so
 * the camera starts, and NV21 frames drawn by the test are fed to the camera's preview callback. A
 * frame holding a QR code finishes the scanner with success and releases the camera; the result is
 * then handed back to the home activity, which evaluates a script that fills a page field and
 * sends Enter. A blank frame keeps the preview running, and backing out leaves the page untouched.
 */
package com.solrelix.dsa.armmweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solrelix.dsa.armmweb.barcodereader.BarcodeCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Barcode_ScanTest extends App_TestHost {

    /** A camera preview frame (NV21) of the preview's size, showing TEXT as a QR code, or nothing. */
    static byte[] FRAME(Camera CAMERA, String TEXT) throws Exception {
        Camera.Size SIZE = CAMERA.getParameters().getPreviewSize();
        // NV21 holds one luma byte per pixel followed by half as many interleaved chroma bytes;
        // for a 640x480 preview that is 307200 + 153600 = 460800 bytes.
        byte[] NV21 = new byte[SIZE.width * SIZE.height * 3 / 2];
        // A uniform grey frame has no edges, so with no text nothing in it can be decoded.
        Arrays.fill(NV21, (byte) 200);
        if (TEXT != null) {
            // The code is drawn as a square whose side is the shorter preview edge, so it fits
            // inside the frame.
            BitMatrix CODE = new QRCodeWriter().encode(TEXT, BarcodeFormat.QR_CODE, Math.min(SIZE.width, SIZE.height), Math.min(SIZE.width, SIZE.height));
            for (int Y = 0; Y < CODE.getHeight(); Y++) {
                for (int X = 0; X < CODE.getWidth(); X++) {
                    // Only the luma plane is written, row Y starting at Y * width; dark modules
                    // get 10 and light ones 240, with the chroma bytes left at 200.
                    NV21[Y * SIZE.width + X] = CODE.get(X, Y) ? (byte) 10 : (byte) 240;
                }
            }
        }
        return NV21;
    }

    /** The page asks for a scan; the scanner is started as the phone would start it. */
    ActivityController<BarcodeCaptureActivity> START_SCANNER() throws Exception {
        // The camera permission is granted before the page's call, so the scan path runs with it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CALL("SCAN_BARCODE", "");
        // Robolectric records a started activity instead of launching it; the scan must have been
        // started for result with request code 1010 and aimed at the scanner class.
        ShadowActivity.IntentForResult REQUEST = shadowOf(HOME).getNextStartedActivityForResult();
        assertEquals(1010, REQUEST.requestCode);
        assertEquals(BarcodeCaptureActivity.class.getName(), REQUEST.intent.getComponent().getClassName());
        // The scanner is built from the captured intent, so it sees the same extras the app sent.
        ActivityController<BarcodeCaptureActivity> SCANNER = Robolectric.buildActivity(BarcodeCaptureActivity.class, REQUEST.intent).setup();
        SurfaceHolder HOLDER = shadowOf(SURFACE_VIEW(SCANNER.get())).getFakeSurfaceHolder();
        // The fake surface holder never fires its callbacks by itself; calling surfaceCreated on
        // each registered one is what lets the scanner start the camera preview checked by the
        // tests.
        for (SurfaceHolder.Callback CALLBACK : shadowOf(SURFACE_VIEW(SCANNER.get())).getFakeSurfaceHolder().getCallbacks()) {
            CALLBACK.surfaceCreated(HOLDER);
        }
        return SCANNER;
    }

    static SurfaceView SURFACE_VIEW(Activity SCANNER) {
        // The scanner's surface view is the first child of the activity's content frame.
        return (SurfaceView) ((android.view.ViewGroup) SCANNER.findViewById(android.R.id.content)).getChildAt(0);
    }

    static Camera CAMERA(BarcodeCaptureActivity SCANNER) throws Exception {
        // The camera is held in a private field, read by reflection so frames can be pushed
        // through its shadow.
        Field CAMERA = BarcodeCaptureActivity.class.getDeclaredField("CAMERA");
        CAMERA.setAccessible(true);
        return (Camera) CAMERA.get(SCANNER);
    }

    /** Hands the scanner's result back to the app as the phone does. */
    void RETURN_RESULT(BarcodeCaptureActivity SCANNER) {
        // The result intent names the scanner class, so Robolectric can pair this result with the
        // earlier start-for-result and deliver its request code to the home activity.
        shadowOf(HOME).receiveResult(new Intent(HOME, BarcodeCaptureActivity.class), shadowOf(SCANNER).getResultCode(), shadowOf(SCANNER).getResultIntent());
    }

    @Test
    public void SCANNED_CODE_GOES_INTO_THE_PAGE_FIELD_AND_PRESSES_ENTER() throws Exception {
        START_SITE();
        LAUNCH(new Intent());
        ActivityController<BarcodeCaptureActivity> SCANNER = START_SCANNER();
        Camera CAMERA = CAMERA(SCANNER.get());
        assertTrue(shadowOf(CAMERA).isPreviewing());

        shadowOf(CAMERA).invokePreviewCallback(FRAME(CAMERA, "HH-0042-NORTH"));
        assertTrue(SCANNER.get().isFinishing());
        assertEquals(CommonStatusCodes.SUCCESS, shadowOf(SCANNER.get()).getResultCode());
        // A successful decode also releases the camera, not only finishing the scanner.
        assertTrue(shadowOf(CAMERA).isReleased());

        RETURN_RESULT(SCANNER.get());
        String SCRIPT = shadowOf(WEB_VIEW).getLastEvaluatedJavascript();
        assertTrue(SCRIPT.contains("document.getElementById(\"BARCODE_SCANNED_RESULT\").value = \"HH-0042-NORTH\";"));
        // Key code 13 is Enter, so the page reacts as if the user had typed the code and pressed
        // Enter.
        assertTrue(SCRIPT.contains("keyCode: 13"));
        // The scanner calls permission APIs from API level 23, so the app's minimum SDK must be at
        // least that.
        assertTrue("the scanner's API 23 permission calls are on every phone the app installs on", HOME.getApplicationInfo().minSdkVersion >= 23);
    }

    @Test
    public void A_FRAME_WITHOUT_A_CODE_KEEPS_SCANNING_AND_BACK_LEAVES_THE_FIELD() throws Exception {
        START_SITE();
        LAUNCH(new Intent());
        ActivityController<BarcodeCaptureActivity> SCANNER = START_SCANNER();
        Camera CAMERA = CAMERA(SCANNER.get());
        shadowOf(CAMERA).invokePreviewCallback(FRAME(CAMERA, null));
        // A frame with no code neither finishes the scanner nor stops the preview.
        assertFalse(SCANNER.get().isFinishing());
        assertTrue(shadowOf(CAMERA).isPreviewing());

        SCANNER.get().onBackPressed();
        assertTrue(SCANNER.get().isFinishing());
        RETURN_RESULT(SCANNER.get());
        // Backing out returns no scanned value, so no script is ever evaluated in the web view.
        assertNull(shadowOf(WEB_VIEW).getLastEvaluatedJavascript());
    }
}
