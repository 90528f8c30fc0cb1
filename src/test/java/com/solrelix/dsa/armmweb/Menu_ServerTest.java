/*
 * Exercises the home screen's menu dialog and its switch to the server screen. The menu button
 * toggles a dialog whose refresh, close and quit buttons act on the web view and the app;
 * switching swaps the web-view handler for a server handler that searches the Wi-Fi network for
 * distribution servers behind a progress dialog and lists their names in a spinner. Connecting
 * points the site setting at the chosen server and brings the web view back. Servers a test starts
 * are kept in SERVERS and closed after each test.
 */
package com.solrelix.dsa.armmweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import com.lorretec.libraries.Exit_Guard;
import com.lorretec.libraries.andoc.ANDOC;
import com.lorretec.libraries.andrc.ANDRC;
import com.solrelix.dsa.armmweb.ActivityHandlers.AShared;
import com.solrelix.dsa.armmweb.CustomLibrary.ANDCUS_LOCAL;
import com.solrelix.dsa.armmweb.host.Distribution_Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Menu_ServerTest extends App_TestHost {

    final List<Distribution_Server> SERVERS = new ArrayList<>();

    @After
    public void STOP_SERVERS() {
        for (Distribution_Server SERVER : SERVERS) {
            SERVER.close();
        }
    }

    /** The phone's Wi-Fi address: 127.0.0.1 makes the search probe 127.0.0.x only. */
    static void WIFI_ADDRESS(String ADDRESS) throws Exception {
        WifiInfo INFO = ShadowWifiInfo.newInstance();
        shadowOf(INFO).setInetAddress(InetAddress.getByName(ADDRESS));
        // Setting the connection info on the Wi-Fi manager's shadow is what the app reads as the
        // phone's address; tests call this before launching.
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(INFO);
    }

    /**
     * Buttons are looked up on AShared.ACTIVITY_SELF, the activity the app has registered as
     * current, by resource name.
     */
    void CLICK(String VIEW_NAME) {
        ((Button) ANDRC._RESOURCE.REF_VIEW(AShared.ACTIVITY_SELF, VIEW_NAME)).performClick();
    }

    /** The menu's views live in its dialog. */
    <T> T IN_MENU(String VIEW_NAME) {
        // Unchecked cast: the caller's expected type must match the view the name resolves to.
        return (T) ShadowDialog.getLatestDialog().findViewById(ANDRC._RESOURCE.REF_VIEW_ID(HOME, VIEW_NAME));
    }

    Dialog OPEN_MENU() throws Exception {
        CLICK("MENU_COLLAPSE_CMD");
        Dialog MENU = ShadowDialog.getLatestDialog();
        assertTrue(MENU.isShowing());
        return MENU;
    }

    /** Switches to the server screen through the menu and waits for the search to finish. */
    Spinner SERVER_SCREEN() throws Exception {
        OPEN_MENU();
        ((Button) IN_MENU("MENU_DIALOG_SWITCH_CMD")).performClick();
        // The switch leaves exactly one screen handler set: the web-view handler is cleared and
        // the server handler is created.
        assertNull(AShared.ACTIVITY_WEBVIEW);
        assertNotNull(AShared.ACTIVITY_SERVER);
        // The searching dialog is captured right after the click; waiting until it hides is how
        // the test knows the search has ended.
        Dialog SEARCHING = ShadowDialog.getLatestDialog();
        assertTrue(SEARCHING.isShowing());
        RUN_UNTIL(ANY -> !SEARCHING.isShowing());
        return (Spinner) ANDRC._RESOURCE.REF_VIEW(HOME, "SERVER_LIST_CMB");
    }

    @Test
    public void MENU_BUTTON_OPENS_AND_CLOSES_THE_MENU_AND_ITS_BUTTONS_ACT() throws Exception {
        START_SITE();
        LAUNCH(new Intent());
        Dialog MENU = OPEN_MENU();
        // Each menu entry's icon must have been given a drawable.
        assertNotNull(((ImageView) IN_MENU("MENU_DIALOG_REFRESH_IMG")).getDrawable());
        assertNotNull(((ImageView) IN_MENU("MENU_DIALOG_SWITCH_IMG")).getDrawable());
        assertNotNull(((ImageView) IN_MENU("MENU_DIALOG_QUIT_IMG")).getDrawable());
        // A second press of the menu button closes the open menu.
        CLICK("MENU_COLLAPSE_CMD");
        assertFalse(MENU.isShowing());

        OPEN_MENU();
        ((Button) IN_MENU("MENU_DIALOG_REFRESH_CMD")).performClick();
        // Refresh reloads the web view exactly once and closes the menu.
        assertEquals(1, shadowOf(WEB_VIEW).getReloadInvocations());
        assertFalse(MENU.isShowing());

        OPEN_MENU();
        ((Button) IN_MENU("MENU_DIALOG_CLOSE_CMD")).performClick();
        assertFalse(MENU.isShowing());
    }

    @Test
    public void QUIT_SHUTS_THE_APP_DOWN() throws Exception {
        START_SITE();
        LAUNCH(new Intent());
        OPEN_MENU();
        // The quit click runs inside Exit_Guard.EXIT_STATUS_OF, which returns the status the app
        // exits with; quit must both finish the activity and exit with 0.
        int EXIT_STATUS = Exit_Guard.EXIT_STATUS_OF(() -> ((Button) IN_MENU("MENU_DIALOG_QUIT_CMD")).performClick());
        assertTrue(HOME.isFinishing());
        assertEquals(0, EXIT_STATUS);
    }

    @Test
    public void SERVER_SCREEN_LISTS_THE_SERVERS_FOUND_AND_CONNECTS() throws Exception {
        SERVERS.add(Distribution_Server.START("127.0.0.2", "stubs/host/distribution_data.json"));
        // The second server serves the same data with only its name changed, so the two list
        // entries can be told apart.
        SERVERS.add(new Distribution_Server(InetAddress.getByName("127.0.0.3").getHostAddress(), TWIN_NAMED("Relief Warehouse South")));
        WIFI_ADDRESS("127.0.0.1");
        START_SITE();
        LAUNCH(new Intent());

        Spinner SERVER_LIST = SERVER_SCREEN();
        assertEquals(2, SERVER_LIST.getCount());
        assertEquals("Relief Warehouse North", ANDOC._ADAPTER.CTL_SELECTED_TEXT(SERVER_LIST));
        SERVER_LIST.setSelection(1);
        assertEquals("Relief Warehouse South", ANDOC._ADAPTER.CTL_SELECTED_TEXT(SERVER_LIST));

        int CALLS = SERVERS.get(0).REQUESTS.size();
        CLICK("SERVER_REFRESH_CMD");
        Dialog SEARCHING = ShadowDialog.getLatestDialog();
        // The wait needs both a new request to the first server and the searching dialog gone, so
        // it ends only after the refresh has searched again.
        RUN_UNTIL(ANY -> SERVERS.get(0).REQUESTS.size() > CALLS && !SEARCHING.isShowing());

        // The spinner is fetched again after the refresh, and the second server is selected on
        // that spinner before connecting.
        SERVER_LIST = (Spinner) ANDRC._RESOURCE.REF_VIEW(HOME, "SERVER_LIST_CMB");
        SERVER_LIST.setSelection(1);
        // A post is cached before connecting so the restored page has something to show.
        CACHE(1, "2026-12-01 08:00:00", "Ferry timetable", "ferry-timetable", "Ferry gist", "<p>Ferry body</p>");
        CLICK("CONNECT_CMD");
        // Connecting sets the local site URL to the chosen server's, and the server handler is
        // replaced by the web-view handler.
        assertEquals(SERVERS.get(1).SITE_URL(), ANDCUS_LOCAL.SITE_URL);
        assertNotNull(AShared.ACTIVITY_WEBVIEW);
        assertNull(AShared.ACTIVITY_SERVER);
        // The web view is looked up again after the screen swap so that PAGE() reads the one now
        // showing.
        WEB_VIEW = (WebView) ANDRC._RESOURCE.REF_VIEW(HOME, "WEB_VIEW");
        RUN_UNTIL_PAGE_HAS("Ferry timetable");
    }

    @Test
    public void CONNECT_WITH_NO_SERVER_FOUND_SAYS_SO() throws Exception {
        WIFI_ADDRESS("127.0.0.1");
        START_SITE();
        LAUNCH(new Intent());
        Spinner SERVER_LIST = SERVER_SCREEN();
        assertEquals(0, SERVER_LIST.getCount());
        CLICK("CONNECT_CMD");
        assertEquals("There's no available server to connect", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // With an empty list, connecting only shows an alert and the app stays on the server
        // screen.
        assertNotNull(AShared.ACTIVITY_SERVER);
    }

    @Test
    public void SEARCH_WITHOUT_A_NETWORK_SHOWS_ITS_ERROR() throws Exception {
        WIFI_ADDRESS("0.0.0.0");
        START_SITE();
        LAUNCH(new Intent());
        SERVER_SCREEN();
        assertEquals("DEVICE IS NOT CONNECTED TO NETWORK", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** The data file with another server name, for a second server. */
    static java.nio.file.Path TWIN_NAMED(String NAME) throws Exception {
        // Copies the shared data file into a temp file with only its name field replaced, so a
        // second server can run on otherwise identical data.
        java.nio.file.Path TWIN = java.nio.file.Files.createTempFile("distribution", ".json");
        String DATA = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/host/distribution_data.json")), "UTF-8");
        java.nio.file.Files.write(TWIN, new org.json.JSONObject(DATA).put("name", NAME).toString().getBytes("UTF-8"));
        return TWIN;
    }
}
