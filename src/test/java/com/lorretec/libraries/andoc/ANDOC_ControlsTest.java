/*
 * Robolectric tests of the view, activity, dialog, image, window and web view helpers reached
 * through ANDOC. Each test makes its own activity whose content is a LinearLayout, so views added
 * to ROOT land in a known order and child counts can be checked. Started activities, services,
 * alarms, dialogs, toasts and notifications are read back from Robolectric shadows instead of
 * really running. Work posted to the main looper, such as dialog callbacks, web bridge calls and
 * the online image load, runs only when a test idles the looper, so asserts on it come after an
 * idle call. All addresses are on the loopback host; the one network test serves its image from a
 * local HTTP server.
 */
package com.lorretec.libraries.andoc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.IBinder;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorretec.libraries.Exit_Guard;
import com.lorretec.libraries.andrc.ANDRC;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ANDOC_ControlsTest {

    /**
     * A do-nothing service, there only to be named in intents by the alarm and service helpers;
     * onBind returns null, so nothing can bind to it.
     */
    public static class Sample_Service extends Service {
        @Override
        public IBinder onBind(Intent INTENT) {
            return null;
        }
    }

    static Activity ACTIVITY() {
        // setup() takes the activity through create, start and resume before the LinearLayout is
        // set as its content, which ROOT then finds.
        Activity ACTIVITY = Robolectric.buildActivity(Activity.class).setup().get();
        ACTIVITY.setContentView(new LinearLayout(ACTIVITY));
        return ACTIVITY;
    }

    static LinearLayout ROOT(Activity ACTIVITY) {
        // The content frame's first child is the LinearLayout set in ACTIVITY(); the cast fails if
        // a test puts another view first.
        return (LinearLayout) ((FrameLayout) ACTIVITY.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void O1_ACTIVITIES_INTENTS_ALARM_AND_SERVICE() {
        Activity ACTIVITY = ACTIVITY();
        ANDOC._ACTIVITY.CTL_OPEN_URL(ACTIVITY, "http://127.0.0.1/page");
        // Each getNextStartedActivity call takes the next recorded intent off the queue, so the
        // checks below must follow the order in which activities were started.
        Intent OPENED = shadowOf(ACTIVITY).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, OPENED.getAction());
        assertEquals("http://127.0.0.1/page", OPENED.getDataString());

        ANDOC._ACTIVITY.CTL_SHOW(ACTIVITY, Activity.class);
        assertEquals(Activity.class.getName(), shadowOf(ACTIVITY).getNextStartedActivity().getComponent().getClassName());

        // Request code 7, with one extra given as parallel name and value arrays.
        ANDOC._ACTIVITY.CTL_START_ACTIVITY_FOR_RESULT(ACTIVITY, Activity.class, 7, 0, new String[]{"NAME"}, new Object[]{"value"});
        org.robolectric.shadows.ShadowActivity.IntentForResult FOR_RESULT = shadowOf(ACTIVITY).getNextStartedActivityForResult();
        assertEquals(7, FOR_RESULT.requestCode);
        assertEquals("value", FOR_RESULT.intent.getStringExtra("NAME"));

        AlarmManager ALARMS = ACTIVITY.getSystemService(AlarmManager.class);
        // An alarm 5000 ms ahead is scheduled for the service; cancelling with the same class must
        // leave no alarm scheduled.
        ANDOC._ACTIVITY.CTL_BROADCAST_ALARM_SERVICE(ACTIVITY, Sample_Service.class, 5000);
        assertNotNull(shadowOf(ALARMS).peekNextScheduledAlarm());
        ANDOC._ACTIVITY.CTL_BROADCAST_ALARM_SERVICE_CANCEL(ACTIVITY, Sample_Service.class);
        assertNull(shadowOf(ALARMS).peekNextScheduledAlarm());

        // Started and stopped services are read from the application's shadow; stopping uses the
        // intent CTL_SERVICE_LOAD returned.
        Intent SERVICE = ANDOC._ACTIVITY.CTL_SERVICE_LOAD(ACTIVITY, Sample_Service.class);
        assertEquals(Sample_Service.class.getName(), shadowOf(ACTIVITY.getApplication()).getNextStartedService().getComponent().getClassName());
        ANDOC._ACTIVITY.CTL_SERVICE_STOP(ACTIVITY, SERVICE);
        assertEquals(Sample_Service.class.getName(), shadowOf(ACTIVITY.getApplication()).getNextStoppedService().getComponent().getClassName());

        Intent EXTRAS = ANDOC._INTENT.VAR_CREATE(ACTIVITY, Activity.class);
        ANDOC._INTENT.VAR_ADD(EXTRAS, "URL", "http://127.0.0.1/post");
        assertTrue(ANDOC._INTENT.VAR_CONTAINS(EXTRAS, "URL"));
        assertEquals("http://127.0.0.1/post", ANDOC._INTENT.VAR_GET(EXTRAS, "URL"));
        ANDOC._INTENT.VAR_ADD(EXTRAS, "PAGE", 12);
        // The stored int comes back as an Integer equal to 12, not as text.
        assertEquals("a number comes back as stored", 12, ANDOC._INTENT.VAR_GET(EXTRAS, "PAGE"));
    }

    @Test
    public void O2_VIEWS_HANDLERS_TEXTS_AND_INPUTS() {
        Activity ACTIVITY = ACTIVITY();
        LinearLayout ROOT = ROOT(ACTIVITY);
        TextView LABEL = ANDOC.G.CTL_ADD_TEXT_VIEW(ROOT, 100, "8dp");
        // The "8dp" height becomes pixels as 8 × densityDpi / 160, cut to an int; e.g. 8 px at 160
        // dpi, 12 px at 240 dpi.
        assertEquals("one digit and dp", (int) (8 * ACTIVITY.getResources().getDisplayMetrics().densityDpi / 160f), LABEL.getLayoutParams().height);
        // VAR_TO_PIXEL keeps the fraction: "5dp" at 240 dpi is 7.5.
        assertEquals(5 * ACTIVITY.getResources().getDisplayMetrics().densityDpi / 160f, com.lorretec.libraries.andvc.ANDVC._NUM.VAR_TO_PIXEL(ACTIVITY, "5dp"), 0.01f);
        Button BUTTON = ANDOC.G.CTL_ADD_BUTTON(ROOT, 100, 40);
        EditText INPUT = ANDOC.G.CTL_ADD_EDIT_TEXT(ROOT, 100, 40);
        View MENU = ANDOC.G.CTL_ADD_LAYOUT_RESOURCE(ROOT, "activity_menu");
        // The four children are the label, button, input and inflated menu, in the order added.
        // The menu layout is found by name and must hold a view whose id is looked up by the name
        // MENU_COLLAPSE_CMD.
        assertEquals(4, ROOT.getChildCount());
        assertNotNull(MENU.findViewById(ANDRC._RESOURCE.REF_VIEW_ID(ACTIVITY, "MENU_COLLAPSE_CMD")));

        // A one-element array lets the lambda record the clicked view.
        final View[] CLICKED = {null};
        ANDOC.C.CTL_ON_CLICK(BUTTON, THIS_VIEW -> CLICKED[0] = THIS_VIEW);
        BUTTON.performClick();
        assertEquals(BUTTON, CLICKED[0]);

        ANDOC.T.CTL_TEXT(LABEL, "Hello");
        assertEquals("Hello", ANDOC.T.CTL_TEXT(LABEL));
        ANDOC.T.CTL_FONT_COLOR(LABEL, "#00FF00");
        // Color.GREEN is opaque, so the six-digit colour string must be read as fully opaque.
        assertEquals(Color.GREEN, LABEL.getCurrentTextColor());
        ANDOC.C.CTL_DISPLAY(LABEL, false);
        // Hiding gives GONE rather than INVISIBLE, so the label gives up its space.
        assertEquals(View.GONE, LABEL.getVisibility());
        ANDOC.C.CTL_ENABLED(BUTTON, false);
        assertFalse(BUTTON.isEnabled());

        ANDOC._EDIT_TEXT.OBJ_MAX_LENGTH(INPUT, 3);
        // The length filter is expected first in the input's filter list.
        assertEquals(3, ((InputFilter.LengthFilter) INPUT.getFilters()[0]).getMax());
        ANDOC.T.CTL_TEXT(INPUT, "12");
        // CTL_VALIDATE_LENGTH returns true when the length fails. "12" has 2 characters: inside
        // 1..3 gives false, while below 3..5 gives true and shows an alert with the message
        // checked next.
        assertFalse("no error", ANDOC.T.CTL_VALIDATE_LENGTH(INPUT, "INPUT", 1, 3));
        assertTrue("too short", ANDOC.T.CTL_VALIDATE_LENGTH(INPUT, "INPUT", 3, 5));
        assertEquals("INPUT must have at least 3 character(s).", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Returns the input type it set.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ANDOC.T.CTL_INPUT_TYPE(INPUT, InputType.TYPE_CLASS_NUMBER));
        assertEquals(InputType.TYPE_CLASS_NUMBER, INPUT.getInputType());

        LinearLayout PICTURES = new LinearLayout(ACTIVITY);
        LinearLayout NESTED = new LinearLayout(ACTIVITY);
        ImageView[] IMAGES = {new ImageView(ACTIVITY), new ImageView(ACTIVITY), new ImageView(ACTIVITY)};
        PICTURES.addView(IMAGES[0]);
        PICTURES.addView(new TextView(ACTIVITY));
        PICTURES.addView(IMAGES[1]);
        PICTURES.addView(NESTED);
        NESTED.addView(IMAGES[2]);
        // Image views are gathered in layout order, passing over the TextView and going into the
        // nested layout, so the result equals the three images in that order.
        assertArrayEquals("every image view, nested ones included", IMAGES, ANDOC.C.CTL_GET_CHILD_IMAGE_VIEW(PICTURES));

        DatePicker PICKER = new DatePicker(ACTIVITY);
        // The month goes in zero-based, as DatePicker takes it, and is read back one-based and
        // unpadded in year/month/day order.
        new AndroidObjectControl_DatePicker().OBJ_SET_DATE(PICKER, 2027, 0, 31);
        assertEquals("the calendar month", "2027/1/31", new AndroidObjectControl_DatePicker().OBJ_READ_DATE_AS_STRING(PICKER));

        ANDOC.G.CTL_DISPOSE(BUTTON);
        // Disposing removes the button from its parent, leaving 3 children.
        assertEquals(3, ROOT.getChildCount());
    }

    @Test
    public void VIEW_GRID_ROWS_ARE_ADDED_AND_REMOVED_IN_ORDER() {
        Activity ACTIVITY = ACTIVITY();
        // Each row is the home layout's scroll view, holding its PARENT_LAYOUT.
        AndroidObjectControl_ViewGrid GRID = new AndroidObjectControl_ViewGrid(ACTIVITY, ROOT(ACTIVITY), "activity_home", "SCROLL_VIEW", new String[]{"PARENT_LAYOUT"});
        // Each CTL_ADD returns the new row's name and view pairs, and [0][1] is the view for
        // PARENT_LAYOUT, the first name given. CTL_GET_VIEW by that name and row index must return
        // the same view.
        GRID.CTL_ADD();
        View SECOND = (View) GRID.CTL_ADD()[0][1];
        View THIRD = (View) GRID.CTL_ADD()[0][1];
        assertEquals(SECOND, GRID.CTL_GET_VIEW("PARENT_LAYOUT", 1)[0][1]);
        // Removing row 1 of 3 takes its view out of the container and shifts later rows down by
        // one.
        GRID.CTL_REMOVE_AT(1);
        assertEquals("the removed row leaves the container", 2, ROOT(ACTIVITY).getChildCount());
        assertEquals("the third row is now the second", THIRD, GRID.CTL_GET_VIEW("PARENT_LAYOUT", 1)[0][1]);
    }

    @Test
    public void O3_SPINNERS_FROM_ARRAYS_AND_JSON() throws Exception {
        Activity ACTIVITY = ACTIVITY();
        Spinner LIST = ANDOC.G.CTL_ADD_SPINNER(ROOT(ACTIVITY), 200, 40);
        // Values come first and texts second, paired by index.
        ANDOC._ADAPTER.CTL_FILL_FROM_ARRAY(LIST, new Object[]{"http://127.0.0.2", "http://127.0.0.3"}, new Object[]{"North", "South"}, false);
        assertEquals(2, ANDOC._ADAPTER.CTL_COUNT(LIST));
        ANDOC._ADAPTER.CTL_SELECTED_INDEX(LIST, 1);
        assertEquals("South", ANDOC._ADAPTER.CTL_SELECTED_TEXT(LIST));
        // The selected value is the first array's entry at the selected index.
        assertEquals("http://127.0.0.3", ANDOC._ADAPTER.CTL_SELECTED_VALUE(LIST));
        ANDOC._ADAPTER.CTL_ADD_ITEM(LIST, "http://127.0.0.4", "East");
        assertEquals("East", ANDOC._ADAPTER.CTL_ITEM_TEXT(LIST, 2));
        // Removing index 0 shifts the remaining items down, so South moves to 0.
        ANDOC._ADAPTER.CTL_REMOVE_ITEM_AT(LIST, 0);
        assertEquals("South", ANDOC._ADAPTER.CTL_ITEM_TEXT(LIST, 0));
        // The item was added as ints, but both lookups return strings, "7" and "70".
        ANDOC._ADAPTER.CTL_ADD_ITEM(LIST, 7, 70);
        assertEquals("a number finds its item", "7", ANDOC._ADAPTER.CTL_SELECTED_VALUE(LIST, 7));
        assertEquals("70", ANDOC._ADAPTER.CTL_SELECTED_TEXT(LIST, 70));

        // Ids and descriptions are separate objects keyed by the same row numbers; only those two
        // objects reach the adapter, not JSON_COUNT.
        JSONObject ROWS = new JSONObject("{\"JSON_COUNT\":2,\"GENDER_ID\":{\"1\":\"1\",\"2\":\"2\"},\"GENDER_DESCRIPTION\":{\"1\":\"Female\",\"2\":\"Male\"}}");
        // Filling again replaces the three items already in the list, so the count is 2. With
        // "ASC", row "2" (Male, value "2") lands at index 1.
        ANDOC._ADAPTER.CTL_FILL_FROM_JSON(LIST, "ASC", ROWS.getJSONObject("GENDER_ID"), ROWS.getJSONObject("GENDER_DESCRIPTION"), false);
        assertEquals(2, ANDOC._ADAPTER.CTL_COUNT(LIST));
        assertEquals("Male", ANDOC._ADAPTER.CTL_ITEM_TEXT(LIST, 1));
        assertEquals("2", ANDOC._ADAPTER.CTL_ITEM_VALUE(LIST, 1));
    }

    @Test
    public void O4_DIALOGS_TOASTS_OPENERS_AND_NOTIFICATIONS() {
        Activity ACTIVITY = ACTIVITY();
        ANDOC._DIALOG.CTL_MESSAGE_BOX(ACTIVITY, "Saved", "Title");
        assertEquals("Saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        final java.util.List<Integer> PRESSED = new java.util.ArrayList<>();
        // The YES_NO_CANCEL positive button must report MSGBOX_YES. For RETRY_ABORT_CANCEL, the
        // positive and negative buttons must report MSGBOX_RETRY and MSGBOX_ABORT.
        ANDOC._DIALOG.CTL_MESSAGE_BOX(ACTIVITY, "Save?", "Title", ANDOC._DIALOG.MSGBOX_TYPE_YES_NO_CANCEL, PRESSED::add);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ANDOC._DIALOG.CTL_MESSAGE_BOX(ACTIVITY, "Failed", "Title", ANDOC._DIALOG.MSGBOX_TYPE_RETRY_ABORT_CANCEL, PRESSED::add);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ANDOC._DIALOG.CTL_MESSAGE_BOX(ACTIVITY, "Failed", "Title", ANDOC._DIALOG.MSGBOX_TYPE_RETRY_ABORT_CANCEL, PRESSED::add);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs any callback posted to the main looper, so the list holds every press, in
        // click order.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList(ANDOC._DIALOG.MSGBOX_YES, ANDOC._DIALOG.MSGBOX_RETRY, ANDOC._DIALOG.MSGBOX_ABORT), PRESSED);

        LinearLayout CONTENT = new LinearLayout(ACTIVITY);
        // CTL_CREATE only builds the dialog; the test shows it itself.
        Dialog CUSTOM = ANDOC._DIALOG.CTL_CREATE(ACTIVITY, CONTENT);
        CUSTOM.show();
        assertTrue(CUSTOM.isShowing());
        ANDOC._DIALOG.CTL_CLOSE(CUSTOM);
        assertFalse(CUSTOM.isShowing());

        // The loading dialog is already showing when returned.
        ProgressDialog LOADING = ANDOC._DIALOG.OBJ_LOADING_DIALOG(ACTIVITY, "Loading", "Wait", 0);
        assertTrue(LOADING.isShowing());
        ANDOC._DIALOG.OBJ_LOADING_DIALOG_CLOSE(LOADING);
        assertFalse(LOADING.isShowing());

        ANDOC._DIALOG.OBJ_ToastBox(ACTIVITY, "Done", "TRUE");
        assertEquals("Done", ShadowToast.getTextOfLatestToast());

        // The browser opener starts an intent whose data is the given address.
        ANDOC._DIALOG.CTL_OPEN_BROWSER(ACTIVITY, "http://127.0.0.1/help");
        assertEquals("http://127.0.0.1/help", shadowOf(ACTIVITY).getNextStartedActivity().getDataString());
        // The image picker is started for a result with request code 5.
        ANDOC._DIALOG.CTL_OPEN_FILE(ACTIVITY, ANDOC._DIALOG.FILTER_IMAGES, 5);
        assertEquals(5, shadowOf(ACTIVITY).getNextStartedActivityForResult().requestCode);

        ANDOC._DIALOG.CTL_PUSH_NOTIFICATION(ACTIVITY, "Title", "Body", android.R.drawable.ic_dialog_info, new Intent(ACTIVITY, Activity.class));
        // The first posted notification carries the title and body in its extras.
        Notification POSTED = shadowOf(ACTIVITY.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Title", POSTED.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body", POSTED.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void O5_IMAGE_VIEWS() throws Exception {
        Activity ACTIVITY = ACTIVITY();
        ImageView IMAGE = ANDOC.G.CTL_ADD_IMAGE_VIEW(ROOT(ACTIVITY), 100, 100);
        // The drawable is found by its resource name.
        ANDOC.I.OBJ_LOAD_IMAGE_FROM_DRAWABLE_FILE(IMAGE, ANDRC._RESOURCE.REF_DRAWABLE_ID(ACTIVITY, "menu_refresh"));
        assertNotNull(IMAGE.getDrawable());
        // Clearing leaves the view with no drawable at all.
        ANDOC.I.OBJ_CLEAR_BITMAP(IMAGE);
        assertNull(IMAGE.getDrawable());

        Bitmap PICTURE = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        ANDOC.I.OBJ_LOAD_IMAGE_FROM_BITMAP(IMAGE, PICTURE);
        assertEquals(30, ANDOC.I.OBJ_READ_BITMAP(IMAGE).getWidth());
        // Scaling down to 15 × 10 halves the 30 × 20 bitmap.
        assertEquals(15, ANDOC.I.OBJ_SCALE_DOWN_BITMAP(PICTURE, 15, 10).getWidth());
        ANDOC.I.OBJ_SET_ROTATE(IMAGE, 90);
        assertEquals(90f, IMAGE.getRotation(), 0);
        IMAGE.setBackgroundColor(Color.WHITE);
        // Opacity is in percent: 40 plus 20 gives 60, and 60 plus 70 would be 130 but is held at
        // 100.
        ANDOC.I.OBJ_SET_OPACITY(IMAGE, 40);
        assertEquals(40, ANDOC.I.OBJ_GET_OPACITY(IMAGE));
        ANDOC.I.OBJ_ADD_OPACITY(IMAGE, 20);
        assertEquals(60, ANDOC.I.OBJ_GET_OPACITY(IMAGE));
        ANDOC.I.OBJ_ADD_OPACITY(IMAGE, 70);
        assertEquals("at most 100 %", 100, ANDOC.I.OBJ_GET_OPACITY(IMAGE));
        assertNotNull(ANDOC.I.OBJ_SCREEN_SHOT(ACTIVITY));

        ByteArrayOutputStream PNG = new ByteArrayOutputStream();
        PICTURE.compress(Bitmap.CompressFormat.PNG, 100, PNG);
        // Port 0 lets the system choose a free port, read back through getAddress; the server
        // listens on loopback only.
        HttpServer IMAGES = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        IMAGES.createContext("/pic.png", EXCHANGE -> {
            // The response length is the PNG's byte count, sent whole.
            EXCHANGE.sendResponseHeaders(200, PNG.size());
            try (OutputStream OUT = EXCHANGE.getResponseBody()) {
                OUT.write(PNG.toByteArray());
            }
        });
        IMAGES.start();
        try {
            // Cleared first, so a drawable found below can only come from the download.
            ANDOC.I.OBJ_CLEAR_BITMAP(IMAGE);
            ANDOC.I.OBJ_LOAD_IMAGE_ONLINE(IMAGE, "http://127.0.0.1:" + IMAGES.getAddress().getPort() + "/pic.png", null, "");
            // The load finishes asynchronously. Each round advances the main looper by 20 ms of
            // fake time so posted work runs, then sleeps 10 ms of real time, for up to 200 rounds.
            for (int i = 0; i < 200 && IMAGE.getDrawable() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
            // Width 30 matches the bitmap the server sent.
            assertEquals(30, ANDOC.I.OBJ_READ_BITMAP(IMAGE).getWidth());
        } finally {
            // Stopped in finally so the port is released even when an assert fails.
            IMAGES.stop(0);
        }
    }

    @Test
    public void O6_SIZES_AND_COORDINATES() {
        Activity ACTIVITY = ACTIVITY();
        TextView BOX = ANDOC.G.CTL_ADD_TEXT_VIEW(ROOT(ACTIVITY), 100, 40);
        ANDOC.R.CTL_WIDTH(BOX, 120);
        ANDOC.R.CTL_LEFT(BOX, 30);
        ANDOC.R.CTL_TOP(BOX, 10);
        assertEquals(30f, ANDOC.R.CTL_LEFT(BOX), 0);
        // Width 120 at left 30 puts the centre at 30 + 120 / 2 = 90.
        assertEquals(90f, ANDOC.R.CTL_CENTER_X(BOX), 0);
        // The add helpers return the new coordinate: left 30 + 10 = 40 and top 10 − 15 = −5, so
        // negative values are allowed.
        assertEquals(40f, ANDOC.R.CTL_LEFT_ADD(BOX, 10), 0);
        assertEquals(-5f, ANDOC.R.CTL_TOP_ADD(BOX, -15), 0);
        assertEquals(2f, ANDOC.R.CTL_WEIGHT(BOX, 2), 0);
        // Padding left and top come back as 4 and 2 pixels, taken from the arguments in order.
        ANDOC.R.CTL_PADDING(BOX, 4.0, 2, 3, 4);
        assertEquals(4, BOX.getPaddingLeft());
        assertEquals(2, BOX.getPaddingTop());
        ANDOC.R.CTL_MARGINS(BOX, 5, 6, 7, 8);
        // Margins go in left, top, right, bottom order, so the top margin is 6.
        assertEquals(6, ((LinearLayout.LayoutParams) BOX.getLayoutParams()).topMargin);
        // After the moves the box spans x 40..160, and y −5..35 taking its height as 40. Reading
        // the arguments as x, y, width and height, a 10 × 10 area at (100, 20) overlaps it and one
        // at (400, 400) does not.
        assertTrue(ANDOC.R.CTL_IS_OVERLAP_COORDINATES(BOX, 100, 20, 10, 10));
        assertFalse(ANDOC.R.CTL_IS_OVERLAP_COORDINATES(BOX, 400, 400, 10, 10));
    }

    @Test
    public void O7_WINDOW() {
        // create() only: the window exists but the activity is not resumed.
        Activity ACTIVITY = Robolectric.buildActivity(Activity.class).create().get();
        ANDOC._WINDOW.CTL_FULLSCREEN(ACTIVITY);
        assertTrue(ANDOC._WINDOW.CTL_IS_FULLSCREEN(ACTIVITY));
        // The fullscreen flag must be set on the window's own attributes, not only reported by
        // CTL_IS_FULLSCREEN.
        assertTrue((ACTIVITY.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ANDOC._WINDOW.CTL_ROTATE_TO_LANDSCAPE(ACTIVITY);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ACTIVITY.getRequestedOrientation());
        ANDOC._WINDOW.CTL_ROTATE_TO_PORTRAIT(ACTIVITY);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ACTIVITY.getRequestedOrientation());
        ANDOC._WINDOW.CTL_ROTATION_ENABLE(ACTIVITY, true);
        assertTrue(ANDOC._WINDOW.CTL_ROTATION_IS_ENABLED(ACTIVITY));
        // The returned intent carries the reorder-to-front flag.
        Intent FRONT = ANDOC._WINDOW.CTL_BRING_TO_FRONT(ACTIVITY, Activity.class);
        assertTrue((FRONT.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        // Exit_Guard.EXIT_STATUS_OF must report status 0 for the restart. Afterwards the activity
        // is finishing and the next scheduled alarm holds the relaunch intent for the same class.
        assertEquals(0, Exit_Guard.EXIT_STATUS_OF(() -> ANDOC._WINDOW.CTL_RESTART_APP(ACTIVITY, Activity.class)));
        assertTrue(ACTIVITY.isFinishing());
        Intent RELAUNCH = shadowOf(shadowOf(ACTIVITY.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(Activity.class.getName(), RELAUNCH.getComponent().getClassName());
    }

    @Test
    public void O8_WEB_VIEW() throws Exception {
        Activity ACTIVITY = ACTIVITY();
        WebView WEB = new WebView(ACTIVITY);
        ROOT(ACTIVITY).addView(WEB);
        // JavaScript on, file chooser on, zoom off.
        ANDOC._WEB_VIEW.CTL_PREPARE(WEB, true, true, false);
        assertTrue(WEB.getSettings().getJavaScriptEnabled());
        assertFalse(WEB.getSettings().supportZoom());

        final String[] CALLED = new String[2];
        ANDOC._WEB_VIEW.CTL_JAVASCRIPT_INTERFACE(WEB, (METHOD_NAME, STRING_PARAMETERS) -> {
            CALLED[0] = METHOD_NAME;
            CALLED[1] = STRING_PARAMETERS;
        });
        // The bridge is looked up under the name the page uses.
        Object BRIDGE = shadowOf(WEB).getJavascriptInterface("Android");
        // Called by reflection, by method name, as the page would reach it.
        BRIDGE.getClass().getMethod("CALL", String.class, String.class).invoke(BRIDGE, "OPEN_ANCHOR", "http://127.0.0.1/x");
        // Nothing has run yet because the call was only posted to the main looper; the idle below
        // runs it.
        assertNull("the call runs on the main thread", CALLED[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("OPEN_ANCHOR", CALLED[0]);
        assertEquals("http://127.0.0.1/x", CALLED[1]);

        // Both scripts are joined and run as one. The checks show the apostrophe kept as text, the
        // double quotes escaped, and key code 13 sent as Enter.
        ANDOC._WEB_VIEW.CTL_RUN_JAVASCRIPT(WEB, ANDOC._WEB_VIEW.CTL_SET_VALUE("FIELD", "it's \"quoted\"") + ANDOC._WEB_VIEW.CTL_TRIGGER_KEYPRESS("FIELD", 13));
        String SCRIPT = shadowOf(WEB).getLastEvaluatedJavascript();
        assertTrue(SCRIPT.startsWith("document.getElementById(\"FIELD\").value = \"it's \\\"quoted\\\"\";"));
        assertTrue(SCRIPT.contains("new KeyboardEvent('keypress', {bubbles: true, cancelable: true, key: \"Enter\", keyCode: 13"));

        final android.net.Uri[][] CHOSEN = {null};
        // The chrome client set by CTL_PREPARE is called directly. It gets a stub that accepts
        // only image types and a callback that records the pick.
        android.webkit.WebChromeClient CHROME = shadowOf(WEB).getWebChromeClient();
        CHROME.onShowFileChooser(WEB, VALUE -> CHOSEN[0] = VALUE, new android.webkit.WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        org.robolectric.shadows.ShadowActivity.IntentForResult PICK = shadowOf(ACTIVITY).getNextStartedActivityForResult();
        // The picker's intent type is the first accept type.
        assertEquals("image/*", PICK.intent.getType());
        // The request code is passed back from the started intent; RESULT_OK with a data URI must
        // reach the page's callback as a one-element array.
        ANDOC._WEB_VIEW.CTL_PROCESS_CALLBACK_URI(PICK.requestCode, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://pictures/1")));
        assertEquals("content://pictures/1", CHOSEN[0][0].toString());
    }
}
