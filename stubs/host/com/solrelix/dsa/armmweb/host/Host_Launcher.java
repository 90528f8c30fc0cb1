/*
 * The host's part of the app's start, not a test of the suite: Robolectric stands for the phone.
 * It starts the news site's bridge stand-in (stubs/host/news_posts.json) and a distribution server
 * stand-in on 127.0.0.2 (stubs/host/distribution_data.json), points Library_Configuration.WEBSITE_URL
 * and ANDCUS_LOCAL.SITE_URL at them, gives the phone the Wi-Fi address 127.0.0.1 (so the server
 * search probes 127.0.0.x only), launches Activity_Home as the phone's launcher would (with the
 * URL a push notification hands over, -Dstart.url=URL or a path of the news site), runs the main
 * looper and fires due alarms until the page has loaded, then prints what the screen shows: the
 * HTML the WebView loaded and the texts of the native views. See README "Start".
 */
package com.solrelix.dsa.armmweb.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorretec.libraries.config.Library_Configuration;
import com.solrelix.dsa.armmweb.Activity_Home;
import com.solrelix.dsa.armmweb.CustomLibrary.ANDCUS_LOCAL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Host_Launcher {

    /** How long (on the phone's clock) the host waits for a page other than the loading page. */
    static final Duration START_LIMIT = Duration.ofSeconds(90);

    @Test
    public void START() throws Exception {
        News_Bridge_Server NEWS_SITE = News_Bridge_Server.START(System.getProperty("start.posts", "stubs/host/news_posts.json"));
        Library_Configuration.WEBSITE_URL = NEWS_SITE.SITE_URL();
        Distribution_Server DISTRIBUTION = Distribution_Server.START("127.0.0.2", "stubs/host/distribution_data.json");
        ANDCUS_LOCAL.SITE_URL = DISTRIBUTION.SITE_URL();
        WifiInfo WIFI = ShadowWifiInfo.newInstance();
        shadowOf(WIFI).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(WIFI);

        Intent LAUNCH = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // A path (as "/harbour-works-begin") is a page of the news site stand-in.
        String START_URL = System.getProperty("start.url", "");
        if (!START_URL.isEmpty()) {
            LAUNCH.putExtra("URL", START_URL.startsWith("/") ? NEWS_SITE.SITE_URL() + START_URL : START_URL);
        }
        Activity HOME = Robolectric.buildActivity(Activity_Home.class, LAUNCH).setup().get();

        String PAGE = RUN_UNTIL_LOADED(HOME);

        System.out.println("==== WebView ====");
        System.out.println(READABLE(PAGE));
        System.out.println("==== Native views ====");
        for (String TEXT : TEXTS(HOME.getWindow().getDecorView(), new ArrayList<String>())) {
            System.out.println(TEXT);
        }
        System.out.println("==== End ====");
        NEWS_SITE.close();
        DISTRIBUTION.close();
    }

    /** Runs the phone: loopers, background work and due alarms, until the loading page is gone. */
    static String RUN_UNTIL_LOADED(Activity HOME) throws InterruptedException {
        ShadowAlarmManager ALARMS = shadowOf((AlarmManager) HOME.getSystemService(AlarmManager.class));
        String PAGE = "";
        for (Duration RUN = Duration.ZERO; RUN.compareTo(START_LIMIT) < 0; RUN = RUN.plusMillis(100)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (ShadowAlarmManager.ScheduledAlarm ALARM : ALARMS.getScheduledAlarms()) {
                if (ALARM.getTriggerAtMs() <= System.currentTimeMillis()) {
                    ALARMS.fireAlarm(ALARM);
                }
            }
            Thread.sleep(20);
            PAGE = LOADED_PAGE(HOME);
            if (PAGE != null && !PAGE.contains("page-loading")) {
                break;
            }
        }
        return PAGE;
    }

    /** The page with long inline scripts and data URIs cut short, one tag a line where it was joined. */
    static String READABLE(String PAGE) {
        if (PAGE == null) {
            return "(nothing loaded)";
        }
        return PAGE.replaceAll("<script>([^<]{500})[^<]*</script>", "<script>$1 ...</script>")
                .replaceAll("(data:image/[a-z]+;base64,)[A-Za-z0-9+/=]+", "$1...")
                .replace("><", ">\n<");
    }

    static String LOADED_PAGE(Activity HOME) {
        List<View> WEB_VIEWS = new ArrayList<>();
        FIND_WEB_VIEWS(HOME.getWindow().getDecorView(), WEB_VIEWS);
        if (WEB_VIEWS.isEmpty()) {
            return null;
        }
        ShadowWebView.LoadDataWithBaseURL LAST = shadowOf((WebView) WEB_VIEWS.get(0)).getLastLoadDataWithBaseURL();
        return LAST == null ? null : LAST.data;
    }

    static void FIND_WEB_VIEWS(View VIEW, List<View> FOUND) {
        if (VIEW instanceof WebView) {
            FOUND.add(VIEW);
        } else if (VIEW instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) VIEW).getChildCount(); i++) {
                FIND_WEB_VIEWS(((ViewGroup) VIEW).getChildAt(i), FOUND);
            }
        }
    }

    static List<String> TEXTS(View VIEW, List<String> FOUND) {
        if (VIEW instanceof TextView && VIEW.getVisibility() == View.VISIBLE) {
            FOUND.add(VIEW.getClass().getSimpleName() + ": " + ((TextView) VIEW).getText());
        } else if (VIEW instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) VIEW).getChildCount(); i++) {
                TEXTS(((ViewGroup) VIEW).getChildAt(i), FOUND);
            }
        }
        return FOUND;
    }
}
