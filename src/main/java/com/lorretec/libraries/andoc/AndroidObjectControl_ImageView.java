/*
 * Loads, clears, reads, resizes, converts, rotates and fades images in Android views, treating an
 * ImageView's source image and any other view's background as the image slot. The direct loaders
 * release the current image through OBJ_CLEAR_BITMAP and check for low memory before setting new
 * content, so a failed check after clearing leaves the view empty. Online loads run as AsyncTasks:
 * the download happens off the main thread and the bitmap is applied in onPostExecute, while each
 * task is kept in a 999-slot ring so OBJ_LOAD_IMAGE_ONLINE_CANCEL_ALL can cancel the unfinished
 * ones. Rotation below API 11 uses an image matrix with the angle kept in the view tag, which
 * OBJ_ADD_ROTATE reads back. Most methods catch, log and turn errors into null, zero or no change
 * instead of throwing.
 */
package com.lorretec.libraries.andoc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretec.libraries.andrc.AndroidReferenceControl_MemoryInfo;
import com.lorretec.libraries.andrc.AndroidReferenceControl_Stream;
import com.lorretec.libraries.andvc.ANDVC;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.ByteBuffer;

/**
 * Each instance keeps its own task ring and counter, so cancelling all online loads only reaches
 * tasks started through the same instance.
 */
public class AndroidObjectControl_ImageView {

    /**
     * Used by every loader to refuse new images while the application context reports low memory.
     */
    private final AndroidReferenceControl_MemoryInfo ANDRC_MEM = new AndroidReferenceControl_MemoryInfo();
    /**
     * Ring of started download tasks; slots fill from 0 upward and are overwritten once the
     * counter wraps.
     */
    private OBJ_LOAD_IMAGE_ONLINE_EXECUTE[] ASYNC_TASK = new OBJ_LOAD_IMAGE_ONLINE_EXECUTE[999];
    /**
     * Index of the next slot to write; it runs 0 to 998 and then returns to 0.
     */
    private int ASYNC_TASK_CTR = 0;

    //<editor-fold defaultstate="collapsed" desc="OBJECTS">

    //<editor-fold defaultstate="collapsed" desc="OBJ_CLEAR_BITMAP">
    public void OBJ_CLEAR_BITMAP(View SRC_VIEW) {
        // A null view is ignored without logging.
        if (SRC_VIEW != null) {
            try {
                // The drawing cache is destroyed through the view before the drawables are
                // dropped, so the view no longer holds the released bitmap.
                Bitmap SRC_BITMAP = SRC_VIEW.getDrawingCache();
                if (SRC_BITMAP != null) {
                    SRC_VIEW.destroyDrawingCache();
                }

                // An ImageView loses both its source image and its background; any other view only
                // loses its background. The references are dropped so the old drawables can be
                // released.
                if (SRC_VIEW instanceof ImageView) {
                    ImageView SRC_IMG = (ImageView) SRC_VIEW;
                    SRC_IMG.setImageDrawable(null);
                    // setBackground exists from API 16; older releases use the deprecated
                    // setBackgroundDrawable, which does the same.
                    if (Build.VERSION.SDK_INT >= 16) {
                        SRC_IMG.setBackground(null);
                    } else {
                        SRC_IMG.setBackgroundDrawable(null);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 16) {
                        SRC_VIEW.setBackground(null);
                    } else {
                        SRC_VIEW.setBackgroundDrawable(null);
                    }
                }

            } catch (Exception ERR) {
                ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_CLEAR_BITMAP", ERR.toString());
                ERR.printStackTrace();
            }
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="OBJ_CLEAR_IMAGES">
    public void OBJ_CLEAR_IMAGES(View SRC_LAYOUT) {
        try {
            new AndroidObjectControl_View();
            // The loop also stops at a null entry.
            ImageView[] IMAGE_VIEW_LIST = ANDOC.C.CTL_GET_CHILD_IMAGE_VIEW(SRC_LAYOUT);

            // A null entry is taken as the end of the list; if the array holds no null, every
            // element is cleared.
            for (int IMAGE_CTR = 0; IMAGE_CTR < IMAGE_VIEW_LIST.length; IMAGE_CTR++) {
                if (IMAGE_VIEW_LIST[IMAGE_CTR] == null) {
                    ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_CLEAR_IMAGES", "Cleared");
                    break;
                } else {
                    OBJ_CLEAR_BITMAP(IMAGE_VIEW_LIST[IMAGE_CTR]);
                }
            }
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_CLEAR_IMAGES", ERR.toString());
            ERR.printStackTrace();
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="OBJ_GET_BYTE_ARRAY">
    public byte[] OBJ_GET_BYTE_ARRAY(ImageView SRC_IMAGE_VIEW, String IMAGE_TYPE) {
        byte[] byte_array = null;
        try {
            // Only a BitmapDrawable source works; any other drawable type, or none, throws here
            // and the method returns null after logging.
            Bitmap BIT_MAP = ((BitmapDrawable) SRC_IMAGE_VIEW.getDrawable()).getBitmap();

            if (BIT_MAP != null) {
                // The type string goes straight to OBJ_BITMAP_TO_BYTE_ARRAY, so JPG, PNG, PLAIN or
                // blank are accepted there.
                byte_array = OBJ_BITMAP_TO_BYTE_ARRAY(BIT_MAP, IMAGE_TYPE);
            } else {
                ANDVC._LOG.LOG_WARNING("ANDOC ImageView - OBJ_GET_BYTE_ARRAY", "IMAGE HAS NO DRAWING CACHE");
            }

        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_GET_BYTE_ARRAY", ERR.toString());
            ERR.printStackTrace();
        }
        return byte_array;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="OBJ_SCALE_DOWN_BITMAP">
    public Bitmap OBJ_SCALE_DOWN_BITMAP(View VIEW_WITH_BITMAP) {
        try {

            // The bitmap is bounded by 110% of the view's size. For a 200x100 view the bounds are
            // 220x110, so a 400x100 bitmap is stretched to exactly 220x110. The result goes back
            // into the view through OBJ_LOAD_IMAGE_FROM_BITMAP, and the bitmap that view then
            // holds is returned. Because a Bitmap is passed, the three-argument overload does not
            // set the view itself.
            OBJ_LOAD_IMAGE_FROM_BITMAP(VIEW_WITH_BITMAP, OBJ_SCALE_DOWN_BITMAP(OBJ_READ_BITMAP(VIEW_WITH_BITMAP), ANDOC.R.CTL_WIDTH(VIEW_WITH_BITMAP) * 1.1, ANDOC.R.CTL_HEIGHT(VIEW_WITH_BITMAP) * 1.1));
            return OBJ_READ_BITMAP(VIEW_WITH_BITMAP);

        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("", ERR.toString());
            ERR.printStackTrace();
            // This overload logs and then rethrows, unlike the rest of the class.
            throw ERR;
        }
    }

    /**
     * Accepts either a Bitmap or a View. For a View, a width or height of zero or below is
     * replaced by the view's own size, and a scaled result is also loaded back into that view. For
     * a Bitmap, the bounds are used as given.
     */
    public Bitmap OBJ_SCALE_DOWN_BITMAP(Object BITMAP_OR_VIEW, double IMAGE_WIDTH, double IMAGE_HEIGHT) {
        Bitmap SRC_BITMAP = null;
        Bitmap RESULT_BITMAP = null;

        try {

            View SRC_VIEW = null;
            if (BITMAP_OR_VIEW instanceof Bitmap) {
                SRC_BITMAP = (Bitmap) BITMAP_OR_VIEW;
            } else if (BITMAP_OR_VIEW instanceof View) {
                SRC_VIEW = (View) BITMAP_OR_VIEW;
                SRC_BITMAP = OBJ_READ_BITMAP(SRC_VIEW);
                if (IMAGE_WIDTH <= 0)
                    IMAGE_WIDTH = ANDOC.R.CTL_WIDTH(SRC_VIEW);
                if (IMAGE_HEIGHT <= 0)
                    IMAGE_HEIGHT = ANDOC.R.CTL_HEIGHT(SRC_VIEW);
            } else {
                ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_SCALE_DOWN_BITMAP", "UNRECOGNIZED PARAMETER IN `BITMAP_OR_VIEW`");
                return null;
            }

            if (SRC_BITMAP == null) {
                ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_SCALE_DOWN_BITMAP", "FAILED TO RETRIEVE BITMAP");
            } else {
                // A bitmap is scaled only when it exceeds the bounds on at least one side. It is
                // then stretched to exactly the bounds, without keeping the aspect ratio, so a
                // 300x50 bitmap against 220x110 becomes 220x110. Otherwise the same bitmap object
                // is returned unchanged.
                if (SRC_BITMAP.getWidth() > IMAGE_WIDTH || SRC_BITMAP.getHeight() > IMAGE_HEIGHT) {
                    // The bounds are truncated to whole pixels, so 111.1 becomes 111. The false
                    // flag turns off bilinear filtering.
                    RESULT_BITMAP = Bitmap.createScaledBitmap(SRC_BITMAP, (int) IMAGE_WIDTH, (int) IMAGE_HEIGHT, false);

                    if (SRC_VIEW != null)
                        OBJ_LOAD_IMAGE_FROM_BITMAP(SRC_VIEW, RESULT_BITMAP);
                } else
                    RESULT_BITMAP = SRC_BITMAP;
            }

        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_SCALE_DOWN_BITMAP", ERR.toString());
            ERR.printStackTrace();
        }
        // Stays null when the bitmap could not be read or an exception was caught.
        return RESULT_BITMAP;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="OBJ_READ_BITMAP">
    public Bitmap OBJ_READ_BITMAP(View SRC_VIEW) {
        Bitmap RESULT_BITMAP = null;
        try {
            if (SRC_VIEW != null) {

                if (SRC_VIEW instanceof ImageView) {
                    ImageView SRC_IMG = (ImageView) SRC_VIEW;
                    // A missing drawable or a drawable that is not a BitmapDrawable throws here,
                    // and the catch below turns it into null.
                    RESULT_BITMAP = ((BitmapDrawable) SRC_IMG.getDrawable()).getBitmap();
                } else
                    RESULT_BITMAP = ((BitmapDrawable) SRC_VIEW.getBackground()).getBitmap();

                if (RESULT_BITMAP == null) {
                    RESULT_BITMAP = null;
                }
            }

        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_READ_BITMAP", ERR.toString());
            ERR.printStackTrace();
            RESULT_BITMAP = null;
        }
        return RESULT_BITMAP;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="OBJ_BITMAP_GET_BYTE_COUNT">
    public int OBJ_BITMAP_GET_BYTE_COUNT(Bitmap SRC_BITMAP) {
        int BITMAP_BYTE_COUNT = 0;
        try {
            if (SRC_BITMAP == null) {
                ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_BITMAP_GET_BYTE_COUNT", "BITMAP IS EMPTY");
            } else {
                // getByteCount exists from API 12; earlier releases compute the same size as row
                // stride times height. For example, a 100x50 ARGB_8888 bitmap has 400 bytes per
                // row and gives 20000.
                if (Build.VERSION.SDK_INT >= 12)
                    BITMAP_BYTE_COUNT = SRC_BITMAP.getByteCount();
                else
                    BITMAP_BYTE_COUNT = SRC_BITMAP.getRowBytes() * SRC_BITMAP.getHeight();
            }
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_BITMAP_GET_BYTE_COUNT", ERR.toString());
            ERR.printStackTrace();
            BITMAP_BYTE_COUNT = 0;
        }
        return BITMAP_BYTE_COUNT;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="OBJ_BITMAP_TO_BYTE_ARRAY">
    public byte[] OBJ_BITMAP_TO_BYTE_ARRAY(Bitmap SRC_BITMAP, String IMAGE_TYPE) {
        byte[] BITMAP_BYTE_ARRAY = null;
        try {
            if (SRC_BITMAP == null) {
                ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_BITMAP_TO_BYTE_ARRAY", "BITMAP IS NULL");
            } else {
                ByteArrayOutputStream BAO_STREAM = new ByteArrayOutputStream();

                if (ANDVC._STR.VAR_UPPERCASE(IMAGE_TYPE).equals("JPG")) {
                    SRC_BITMAP.compress(Bitmap.CompressFormat.JPEG, 100, BAO_STREAM);
                    BITMAP_BYTE_ARRAY = BAO_STREAM.toByteArray();
                } else if (ANDVC._STR.VAR_UPPERCASE(IMAGE_TYPE).equals("PNG")) {
                    SRC_BITMAP.compress(Bitmap.CompressFormat.PNG, 100, BAO_STREAM);
                    BITMAP_BYTE_ARRAY = BAO_STREAM.toByteArray();
                } else if (ANDVC._STR.VAR_UPPERCASE(IMAGE_TYPE).equals("PLAIN") || ANDVC._STR.VAR_IS_BLANK(IMAGE_TYPE)) {
                    // The buffer is sized by OBJ_BITMAP_GET_BYTE_COUNT, so it holds exactly the
                    // pixel data copyPixelsToBuffer writes, in the bitmap's own pixel format.
                    ByteBuffer BYTE_BUFF = ByteBuffer.allocate(OBJ_BITMAP_GET_BYTE_COUNT(SRC_BITMAP));
                    SRC_BITMAP.copyPixelsToBuffer(BYTE_BUFF);
                    BITMAP_BYTE_ARRAY = BYTE_BUFF.array();
                } else {
                    ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_BITMAP_TO_BYTE_ARRAY", "UNRECOGNIZED `IMAGE_TYPE`");
                }

                if (BITMAP_BYTE_ARRAY == null) {
                    ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_BITMAP_TO_BYTE_ARRAY", "FAILED TO RETRIEVE BYTE ARRAY");
                }
            }
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_BITMAP_TO_BYTE_ARRAY", ERR.toString());
            ERR.printStackTrace();
            BITMAP_BYTE_ARRAY = null;
        }
        return BITMAP_BYTE_ARRAY;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="OBJ_LOAD_IMAGE_ONLINE">
    public void OBJ_LOAD_IMAGE_ONLINE(ImageView SRC_IMAGE_VIEW, String SRC_URL, TextView STRING_VAR_VIEW, String ALT) {
        try {
            // The alternative text, followed by one space, is shown first, even when the load is
            // then refused for low memory; it is hidden only after a bitmap arrives.
            if (STRING_VAR_VIEW != null)
                STRING_VAR_VIEW.setText(ALT + " ");

            // The application context is handed to the task so that it holds no reference to the
            // activity.
            Context APP_CONTEXT = SRC_IMAGE_VIEW.getContext().getApplicationContext();
            if (ANDRC_MEM.REF_IS_LOW_MEMORY(APP_CONTEXT)) {
                ANDVC._LOG.LOG_ERROR("ANDOC ImageView Control - OBJ_LOAD_IMAGE_ONLINE", "Memory Low");
            } else {
                // The current image is dropped before the download starts, so the view stays empty
                // until the task finishes.
                OBJ_CLEAR_BITMAP(SRC_IMAGE_VIEW);
                OBJ_LOAD_IMAGE_ONLINE_EXECUTE NEW_ASYNC_TASK = new OBJ_LOAD_IMAGE_ONLINE_EXECUTE();
                // The order of the arguments must match the casts in doInBackground: view, URL
                // string, text view, context.
                NEW_ASYNC_TASK.execute(SRC_IMAGE_VIEW, SRC_URL, STRING_VAR_VIEW, APP_CONTEXT);
                // The task is recorded after it starts. When the counter wraps, the 1000th call
                // overwrites slot 0, and that older task can no longer be cancelled through the
                // ring.
                ASYNC_TASK[ASYNC_TASK_CTR] = NEW_ASYNC_TASK;
                if (ASYNC_TASK_CTR < 998)
                    ASYNC_TASK_CTR++;
                else
                    ASYNC_TASK_CTR = 0;
            }

        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC Button Control -  OBJ_LOAD_IMAGE_ONLINE", ERR.getMessage());
            ERR.printStackTrace();
        }
    }

    public void OBJ_LOAD_IMAGE_ONLINE_CANCEL_ALL() {
        // Slots fill in order from 0, so the first null slot marks the end of the used part until
        // the ring wraps; after that every slot is visited.
        for (int CANCEL_CTR = 0; CANCEL_CTR < ASYNC_TASK.length; CANCEL_CTR++) {
            if (ASYNC_TASK[CANCEL_CTR] == null) {
                break;
            } else {
                if (!(ASYNC_TASK[CANCEL_CTR].getStatus() == AsyncTask.Status.FINISHED)) {
                    // Passing true also interrupts a download that is already running. Cancelled
                    // tasks do not reach onPostExecute, so their view is left as it is.
                    ASYNC_TASK[CANCEL_CTR].cancel(true);
                }
            }
        }
    }

    /**
     * Downloads one URL and shows the result. The fields are set in doInBackground and read in
     * onPostExecute, so each instance serves a single execute call.
     */
    private class OBJ_LOAD_IMAGE_ONLINE_EXECUTE extends AsyncTask<Object, Object, Bitmap> {

        private ImageView TARGET_IMAGE_VIEW = null;
        private TextView TARGET_EDIT_TEXT = null;
        private Context APP_CONTEXT;

        @Override
        protected void onPreExecute() {
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView Control - OBJ_LOAD_IMAGE_ONLINE_EXECUTE", "BEGIN");
        }

        @Override
        protected Bitmap doInBackground(Object... SRC_PARAMETER) {
            // A task cancelled before it starts returns null without reading its parameters.
            if (!isCancelled()) {
                try {

                    TARGET_IMAGE_VIEW = (ImageView) SRC_PARAMETER[0];
                    String SRC_URL = (String) SRC_PARAMETER[1];
                    TARGET_EDIT_TEXT = (TextView) SRC_PARAMETER[2];
                    APP_CONTEXT = (Context) SRC_PARAMETER[3];

                    if (ANDRC_MEM.REF_IS_LOW_MEMORY(APP_CONTEXT)) {
                        ANDVC._LOG.LOG_ERROR("ANDOC ImageView Control - OBJ_LOAD_IMAGE_ONLINE", "Memory Low");
                    } else if (TARGET_IMAGE_VIEW == null) {
                        ANDVC._LOG.LOG_WARNING("ANDOC ImageView Control - OBJ_LOAD_IMAGE_ONLINE_EXECUTE", "View is not exists ore destroyed.");
                    } else {
                        ANDVC._LOG.LOG_INFO("ANDOC ImageView Control - OBJ_LOAD_IMAGE_ONLINE_EXECUTE", "DOWNLOADING AN IMAGE");
                        // The whole response is read into a byte array and decoded into a bitmap
                        // on the background thread. Null results, the low-memory case and
                        // exceptions all end with null being returned.
                        return ANDVC._IMAGE.VAR_TO_BITMAP(new AndroidReferenceControl_Stream().REF_TO_BYTE_ARRAY(new URL(SRC_URL).openStream()));
                    }
                } catch (Exception ERR) {
                    ANDVC._LOG.LOG_ERROR("ANDOC ImageView Control - OBJ_LOAD_IMAGE_ONLINE_EXECUTE", ERR.getMessage());
                    ERR.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap SRC_BITMAP) {
            try {
                ANDVC._LOG.LOG_INFO("ANDOC ImageView Control - OBJ_LOAD_IMAGE_ONLINE_EXECUTE", "ALLOCATE BITMAP TO IMAGE");
                // setImageBitmap also runs with a null result, so a failed download leaves the
                // view empty rather than restoring the earlier image.
                TARGET_IMAGE_VIEW.setImageDrawable(null);
                TARGET_IMAGE_VIEW.setImageBitmap(SRC_BITMAP);

                ANDVC._LOG.LOG_INFO("ANDOC ImageView Control - OBJ_LOAD_IMAGE_ONLINE_EXECUTE", "COMPLETE");
                // The text view is hidden only when a bitmap arrived, so the alternative text
                // stays visible after a failure.
                if (TARGET_EDIT_TEXT != null) {
                    if (SRC_BITMAP != null)
                        TARGET_EDIT_TEXT.setVisibility(TextView.GONE);
                }

                // The reference to the view is dropped once it has been used.
                TARGET_IMAGE_VIEW = null;
            } catch (Exception ERR) {
                ANDVC._LOG.LOG_ERROR("ANDOC ImageView Control - OBJ_LOAD_IMAGE_ONLINE_EXECUTE", ERR.toString());
            }
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="OBJ_LOAD_IMAGE_FROM_DRAWABLE_FILE">
    public void OBJ_LOAD_IMAGE_FROM_DRAWABLE_FILE(View SRC_VIEW, int DRAWABLE_ID) {
        Context APP_CONTEXT;
        try {
            // The view is cleared before the memory and id checks, so a rejected call leaves it
            // blank.
            OBJ_CLEAR_BITMAP(SRC_VIEW);
            APP_CONTEXT = SRC_VIEW.getContext().getApplicationContext();
            if (ANDRC_MEM.REF_IS_LOW_MEMORY(APP_CONTEXT)) {
                ANDVC._LOG.LOG_ERROR("ANDOC ImageView Control - OBJ_LOAD_IMAGE_ONLINE", "Memory Low");
            } else if (DRAWABLE_ID <= 0) {
                ANDVC._LOG.LOG_ERROR("ANDOC ImageView Control - OBJ_LOAD_IMAGE_ONLINE", "NULL DRAWABLE ID");
            } else {
                // The drawable is loaded through the application context, so it is resolved
                // against the application's resources and configuration.
                Drawable SRC_DRAWABLE = ContextCompat.getDrawable(APP_CONTEXT, DRAWABLE_ID);
                if (SRC_VIEW instanceof ImageView) {
                    ImageView SRC_IMG = (ImageView) SRC_VIEW;
                    // The old drawable is detached first, and the new one is then set as the
                    // ImageView's source.
                    SRC_IMG.setImageDrawable(null);
                    SRC_IMG.setImageDrawable(SRC_DRAWABLE);
                } else {
                    if (Build.VERSION.SDK_INT >= 16)
                        SRC_VIEW.setBackground(SRC_DRAWABLE);
                    else
                        SRC_VIEW.setBackgroundDrawable(SRC_DRAWABLE);
                }
            }
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView Control -  OBJ_LOAD_IMAGE_FROM_DRAWABLE_FILE", ERR.getMessage());
            ERR.printStackTrace();
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="OBJ_LOAD_IMAGE_FROM_DRAWABLE_VARIABLE">
    public void OBJ_LOAD_IMAGE_FROM_DRAWABLE_VARIABLE(View SRC_VIEW, Drawable SRC_DRAWABLE) {
        Context APP_CONTEXT;
        try {
            // The view is cleared even when the drawable is null, leaving it blank.
            OBJ_CLEAR_BITMAP(SRC_VIEW);
            if (SRC_DRAWABLE == null) {
                ANDVC._LOG.LOG_ERROR("ANDOC ImageView Control - OBJ_LOAD_IMAGE_FROM_DRAWABLE_VARIABLE", "DRAWABLE IS NULL");
            } else {
                APP_CONTEXT = SRC_VIEW.getContext().getApplicationContext();
                if (ANDRC_MEM.REF_IS_LOW_MEMORY(APP_CONTEXT)) {
                    ANDVC._LOG.LOG_ERROR("ANDOC ImageView Control - OBJ_LOAD_IMAGE_FROM_DRAWABLE_VARIABLE", "Memory Low");
                } else {
                    if (SRC_VIEW instanceof ImageView) {
                        ImageView SRC_IMG = (ImageView) SRC_VIEW;
                        SRC_IMG.setImageDrawable(null);
                        SRC_IMG.setImageDrawable(SRC_DRAWABLE);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16)
                            SRC_VIEW.setBackground(SRC_DRAWABLE);
                        else
                            SRC_VIEW.setBackgroundDrawable(SRC_DRAWABLE);
                    }
                }
            }
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView Control - OBJ_LOAD_IMAGE_FROM_DRAWABLE_VARIABLE", ERR.getMessage());
            ERR.printStackTrace();
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="OBJ_LOAD_IMAGE_FROM_BITMAP">
    public void OBJ_LOAD_IMAGE_FROM_BITMAP(View SRC_VIEW, Bitmap SRC_BITMAP) {
        Context APP_CONTEXT;
        try {
            OBJ_CLEAR_BITMAP(SRC_VIEW);
            APP_CONTEXT = SRC_VIEW.getContext().getApplicationContext();
            if (ANDRC_MEM.REF_IS_LOW_MEMORY(APP_CONTEXT)) {
                ANDVC._LOG.LOG_ERROR("ANDOC ImageView Control - OBJ_LOAD_IMAGE_ONLINE", "Memory Low");
            } else {
                if (SRC_VIEW == null) {
                    ANDVC._LOG.LOG_ERROR("ANDOC ImageView Control - OBJ_LOAD_IMAGE_ONLINE", "ASSIGNED VIEW RETURNS NULL");
                } else {
                    // The bitmap is wrapped in a drawable built with the application's resources,
                    // which set its density, for use as a background on views that are not
                    // ImageViews.
                    BitmapDrawable SRC_DRAWABLE = new BitmapDrawable(SRC_VIEW.getContext().getApplicationContext().getResources(), SRC_BITMAP);
                    if (SRC_VIEW instanceof ImageView) {
                        ImageView SRC_IMG = (ImageView) SRC_VIEW;
                        SRC_IMG.setImageDrawable(null);
                        SRC_IMG.setImageDrawable(SRC_DRAWABLE);
                        // setImageBitmap replaces the wrapper just set, so an ImageView ends up
                        // showing the bitmap through the drawable ImageView creates for it.
                        SRC_IMG.setImageBitmap(SRC_BITMAP);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16)
                            SRC_VIEW.setBackground(SRC_DRAWABLE);
                        else
                            SRC_VIEW.setBackgroundDrawable(SRC_DRAWABLE);
                    }
                }
            }
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView Control -  OBJ_LOAD_IMAGE_FROM_DRAWABLE_FILE", ERR.getMessage());
            ERR.printStackTrace();
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="OBJ_STRETCH_IMAGE">
    public void OBJ_STRETCH_IMAGE(ImageView TARGET_IMAGE) {
        try {
            // FIT_XY scales width and height independently to fill the view, so the aspect ratio
            // is not kept.
            TARGET_IMAGE.setScaleType(ImageView.ScaleType.FIT_XY);
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView Control - OBJ_STRETCH_IMAGE", ERR.toString());
            ERR.printStackTrace();
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="OBJ_SET_MAX_WIDTH">
    public void OBJ_SET_MAX_WIDTH(ImageView SRC_IMAGE_VIEW, int MAX_WIDTH) {
        try {
            SRC_IMAGE_VIEW.setMaxWidth(MAX_WIDTH);
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView Control - OBJ_SET_MAX_WIDTH", ERR.getMessage());
            ERR.printStackTrace();
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="OBJ_SET_ROTATION">
    private int OBJ_ROTATE_FIX_ANGLE(int ROTATE_VALUE) {
        int NEW_ROTATE_VALUE = ROTATE_VALUE;
        while (NEW_ROTATE_VALUE > 360)
            NEW_ROTATE_VALUE -= 360;

        while (NEW_ROTATE_VALUE < -360)
            NEW_ROTATE_VALUE += 360;

        return NEW_ROTATE_VALUE;
    }

    public void OBJ_SET_ROTATE(ImageView SRC_IMAGE_VIEW, int ROTATE_VALUE) {
        try {

            int NEW_ROTATE_VALUE = OBJ_ROTATE_FIX_ANGLE(ROTATE_VALUE);
            if (Build.VERSION.SDK_INT >= 11) {
                // From API 11 the view's own rotation property is set to the absolute angle.
                SRC_IMAGE_VIEW.setRotation(NEW_ROTATE_VALUE);
            } else {
                Matrix GRAPHICS_MATRIX = new Matrix();
                Drawable SRC_DRAWABLE = SRC_IMAGE_VIEW.getDrawable();

                SRC_IMAGE_VIEW.setScaleType(ImageView.ScaleType.MATRIX);
                // Below API 11 the drawable's bounds are stretched onto the view's size and then
                // rotated about the view's centre. This needs a drawable; without one the call
                // throws and is only logged.
                RectF drawableRect = new RectF(0, 0, SRC_DRAWABLE.getBounds().width(), SRC_DRAWABLE.getBounds().height());
                RectF viewRect = new RectF(0, 0, ANDOC.R.CTL_WIDTH(SRC_IMAGE_VIEW), ANDOC.R.CTL_HEIGHT(SRC_IMAGE_VIEW));

                GRAPHICS_MATRIX.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.FILL);
                GRAPHICS_MATRIX.postRotate(NEW_ROTATE_VALUE,
                        ANDOC.R.CTL_WIDTH(SRC_IMAGE_VIEW) / 2,
                        ANDOC.R.CTL_HEIGHT(SRC_IMAGE_VIEW) / 2);

                SRC_IMAGE_VIEW.setImageMatrix(GRAPHICS_MATRIX);
                // The angle is kept in the tag so that OBJ_ADD_ROTATE can add to it later.
                SRC_IMAGE_VIEW.setTag(NEW_ROTATE_VALUE);
            }
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_SET_ROTATE", ERR.toString());
            ERR.printStackTrace();
        }
    }

    /*Below API 11 the current angle is read from the view's tag, as stored by `OBJ_SET_ROTATE`.*/
    public void OBJ_ADD_ROTATE(ImageView SRC_IMAGE_VIEW, int ROTATE_VALUE) {
        try {

            int NEW_ROTATE_VALUE;
            if (Build.VERSION.SDK_INT >= 11) {
                // The current rotation is truncated to whole degrees before adding. For example,
                // 350.7 plus 30 gives 380, which becomes 20.
                NEW_ROTATE_VALUE = OBJ_ROTATE_FIX_ANGLE((int) SRC_IMAGE_VIEW.getRotation() + ROTATE_VALUE);
                SRC_IMAGE_VIEW.setRotation(NEW_ROTATE_VALUE);
            } else {
                // The tag is expected to hold the angle stored by OBJ_SET_ROTATE;
                // ANDVC._NUM.VAR_TO_INTEGER turns it into the base angle.
                NEW_ROTATE_VALUE = OBJ_ROTATE_FIX_ANGLE(ANDVC._NUM.VAR_TO_INTEGER(SRC_IMAGE_VIEW.getTag()) + ROTATE_VALUE);
                Matrix GRAPHICS_MATRIX = new Matrix();
                Drawable SRC_DRAWABLE = SRC_IMAGE_VIEW.getDrawable();

                SRC_IMAGE_VIEW.setScaleType(ImageView.ScaleType.MATRIX);
                RectF drawableRect = new RectF(0, 0, SRC_DRAWABLE.getBounds().width(), SRC_DRAWABLE.getBounds().height());
                RectF viewRect = new RectF(0, 0, ANDOC.R.CTL_WIDTH(SRC_IMAGE_VIEW), ANDOC.R.CTL_HEIGHT(SRC_IMAGE_VIEW));

                GRAPHICS_MATRIX.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.FILL);
                GRAPHICS_MATRIX.postRotate(NEW_ROTATE_VALUE,
                        ANDOC.R.CTL_WIDTH(SRC_IMAGE_VIEW) / 2,
                        ANDOC.R.CTL_HEIGHT(SRC_IMAGE_VIEW) / 2);

                SRC_IMAGE_VIEW.setImageMatrix(GRAPHICS_MATRIX);
                SRC_IMAGE_VIEW.setTag(NEW_ROTATE_VALUE);
                ANDVC._LOG.LOG_ERROR("METRIX ROTATE", "ROTATING...");
            }
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_ADD_ROTATE", ERR.toString());
            ERR.printStackTrace();
        }
    }

    /*This rotates the view, even for API 1+ Mobility. */
    public void OBJ_VIEW_ROTATE(View SRC_VIEW, int ROTATE_VALUE) {
        try {

            int NEW_ROTATE_VALUE = OBJ_ROTATE_FIX_ANGLE(ROTATE_VALUE);
            if (Build.VERSION.SDK_INT >= 11) {
                SRC_VIEW.setRotation(NEW_ROTATE_VALUE);
            } else {
                // Below API 11 a zero-length animation with fill-after holds the view at the angle
                // as passed in; this affects only how the view is drawn, not its layout.
                RotateAnimation ROTATE_ANM = new RotateAnimation(0, ROTATE_VALUE);
                ROTATE_ANM.setDuration(0);
                ROTATE_ANM.setFillAfter(true);
                SRC_VIEW.startAnimation(ROTATE_ANM);
            }
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_VIEW_ROTATE", ERR.toString());
            ERR.printStackTrace();
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="OBJ_SCREEN_SHOT">
    public Bitmap OBJ_SCREEN_SHOT(Activity SRC_CONTEXT) {
        View ROOT_VIEW;
        Bitmap SCREEN_SHOT;
        try {
            // The root view of the content area covers the whole window, so the capture includes
            // everything drawn in it.
            ROOT_VIEW = SRC_CONTEXT.findViewById(android.R.id.content).getRootView();
            // The drawing cache stays enabled after the call, and the returned bitmap is that
            // cache.
            ROOT_VIEW.setDrawingCacheEnabled(true);
            SCREEN_SHOT = ROOT_VIEW.getDrawingCache();

        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_SCREEN_SHOT", ERR.toString());
            ERR.printStackTrace();
            SCREEN_SHOT = null;
        }
        return SCREEN_SHOT;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="OPACITY FUNCTIONS">
    public int OBJ_GET_OPACITY(View SRC_VIEW) {
        int RESULT_OPACITY = 0;
        try {
            if (Build.VERSION.SDK_INT >= 19) {
                // Converts alpha 0..255 to a rounded percentage. For example, 255 gives 100 and 102
                // gives 40. Below API 19 the result is always 0.
                RESULT_OPACITY = (int) Math.round(SRC_VIEW.getBackground().getAlpha() / 2.55);
            }
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_SET_OPACITY", ERR.toString());
            ERR.printStackTrace();
        }
        return RESULT_OPACITY;
    }

    public void OBJ_SET_OPACITY(View SRC_VIEW, int SET_OPACITY) {
        int ACTUAL_OPACITY;
        // Values above 100 map to 254, and values below 0 map to 0. Otherwise the percent is
        // scaled and rounded, so 40 gives 102.
        if (SET_OPACITY > 100) {
            ACTUAL_OPACITY = 254;
        } else {
            if (SET_OPACITY < 0) {
                ACTUAL_OPACITY = 0;
            } else {
                ACTUAL_OPACITY = (int) Math.round(SET_OPACITY * 2.55);
            }
        }

        try {
            // mutate gives this view its own drawable state, so changing the alpha does not change
            // other views that share the same drawable. A missing background is only logged.
            SRC_VIEW.getBackground().mutate().setAlpha(ACTUAL_OPACITY);
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_SET_OPACITY", ERR.toString());
            ERR.printStackTrace();
        }
    }

    public void OBJ_ADD_OPACITY(View SRC_VIEW, int ADD_OPACITY) {
        // The percentage is added to the view's own; OBJ_SET_OPACITY keeps it within 0-100.
        OBJ_SET_OPACITY(SRC_VIEW, OBJ_GET_OPACITY(SRC_VIEW) + ADD_OPACITY);
    }
    //</editor-fold>

    //</editor-fold>
}
