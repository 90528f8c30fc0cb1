/*
 * Scans a code from the live camera preview and hands its text back to the calling activity. The
 * camera opens only once the preview surface exists and the camera permission is granted.
 * CAMERA_START is therefore tried from surfaceCreated, onResume and the permission answer, and it
 * returns at once if either is missing or a camera is already open. Each preview frame goes to
 * ZXing, and the first decode stops the camera and finishes. Pausing or losing the surface
 * releases the camera.
 */
package com.solrelix.dsa.armmweb.barcodereader;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lorretec.libraries.andvc.ANDVC;

/**
 * Camera preview that decodes each frame with ZXing. The first code found is returned in the
 * extra "Barcode" with CommonStatusCodes.SUCCESS; backing out returns no data. The extra
 * "AutoFocus" asks for continuous focus where the camera has it.
 */
public class BarcodeCaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Links onRequestPermissionsResult to the request made in onCreate; answers with any other
     * code are ignored.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 2;

    /**
     * One reader serves every frame and is reset in the finally block after each decode attempt.
     */
    private final MultiFormatReader BARCODE_READER = new MultiFormatReader();
    private SurfaceView PREVIEW_VIEW = null;
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed; CAMERA_START needs it for
     * setPreviewDisplay.
     */
    private SurfaceHolder PREVIEW_HOLDER = null;
    /**
     * Non-null while a camera is open; CAMERA_START uses it to avoid opening a second one.
     */
    private Camera CAMERA = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PREVIEW_VIEW = new SurfaceView(this);
        setContentView(PREVIEW_VIEW);
        PREVIEW_VIEW.getHolder().addCallback(this);

        // The surface may be created before the user answers; CAMERA_START then returns early and
        // is retried once permission is granted.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != CAMERA_PERMISSION_REQUEST) {
            return;
        }
        // Without the camera there is nothing to scan.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            finish();
        } else if (PREVIEW_HOLDER != null) {
            CAMERA_START();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder HOLDER) {
        PREVIEW_HOLDER = HOLDER;
        CAMERA_START();
    }

    @Override
    public void surfaceChanged(SurfaceHolder HOLDER, int FORMAT, int WIDTH, int HEIGHT) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder HOLDER) {
        PREVIEW_HOLDER = null;
        CAMERA_STOP();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause released the camera while the surface stayed alive, so it is reopened here.
        if (PREVIEW_HOLDER != null) {
            CAMERA_START();
        }
    }

    @Override
    protected void onPause() {
        CAMERA_STOP();
        super.onPause();
    }

    private void CAMERA_START() {
        if (CAMERA != null || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            CAMERA = Camera.open();
            // An absent extra reads as false, keeping the camera's default focus mode.
            if (getIntent().getBooleanExtra("AutoFocus", false)) {
                Camera.Parameters PARAMETERS = CAMERA.getParameters();
                if (PARAMETERS.getSupportedFocusModes() != null && PARAMETERS.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    PARAMETERS.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    CAMERA.setParameters(PARAMETERS);
                }
            }
            CAMERA.setPreviewDisplay(PREVIEW_HOLDER);
            CAMERA.setPreviewCallback(this);
            CAMERA.startPreview();
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("BARCODE CAMERA FAILED", ERR.toString());
            CAMERA_STOP();
            finish();
        }
    }

    private void CAMERA_STOP() {
        if (CAMERA != null) {
            // Clearing the callback first stops frames from arriving for a released camera.
            CAMERA.setPreviewCallback(null);
            CAMERA.stopPreview();
            CAMERA.release();
            CAMERA = null;
        }
    }

    /**
     * A preview frame in the camera's default NV21 format: its first width x height bytes are the
     * luminance ZXing reads.
     */
    @Override
    public void onPreviewFrame(byte[] FRAME_DATA, Camera FRAME_CAMERA) {
        // Frames can still come in after a successful decode has called finish(); skipping them
        // keeps setResult from running twice.
        if (isFinishing() || FRAME_DATA == null) {
            return;
        }
        // With a 640x480 preview, the source reads the full 640x480 luminance plane, uncropped and
        // unmirrored.
        Camera.Size PREVIEW_SIZE = FRAME_CAMERA.getParameters().getPreviewSize();
        try {
            PlanarYUVLuminanceSource FRAME_SOURCE = new PlanarYUVLuminanceSource(FRAME_DATA, PREVIEW_SIZE.width, PREVIEW_SIZE.height, 0, 0, PREVIEW_SIZE.width, PREVIEW_SIZE.height, false);
            // When the frame holds no code this throws a ReaderException, which the catch below
            // swallows.
            Result DECODED = BARCODE_READER.decodeWithState(new BinaryBitmap(new HybridBinarizer(FRAME_SOURCE)));

            // Only displayValue is filled; the other Barcode fields keep their defaults.
            Barcode BARCODE = new Barcode();
            BARCODE.displayValue = DECODED.getText();
            Intent RESULT_DATA = new Intent();
            RESULT_DATA.putExtra("Barcode", BARCODE);
            setResult(CommonStatusCodes.SUCCESS, RESULT_DATA);
            CAMERA_STOP();
            finish();
        } catch (ReaderException NO_CODE) {
            // No code in this frame: wait for the next one.
        } finally {
            // Runs whether a code was found or not.
            BARCODE_READER.reset();
        }
    }
}
