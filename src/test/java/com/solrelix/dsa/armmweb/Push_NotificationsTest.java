/*
 * Runs the app's push-alarm path under Robolectric. Each test serves posts from SITE, launches
 * Activity_Home and fires the scheduled alarm through the shadow AlarmManager. It then checks the
 * requests SITE recorded, the timestamp bounds kept in AShared.PUSH_SQL, the notifications posted
 * and whether an alarm is set again. Post dates come from DAYS_AGO, relative to the current clock,
 * so stored timestamps are compared by their date part only. The second test fires the alarm three
 * times and relies on AShared.ABORT_ARCHIVE and the stored bounds carrying over from one firing to
 * the next.
 */
package com.solrelix.dsa.armmweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.solrelix.dsa.armmweb.ActivityHandlers.AShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class Push_NotificationsTest extends App_TestHost {

    /**
     * Subtracts DAYS whole days from the current time and formats the result as the 19-character
     * "yyyy-MM-dd HH:mm:ss" in the US locale. For example, DAYS=2 gives the date two days back at
     * the current time of day, so only its first 10 characters are stable between calls.
     */
    static String DAYS_AGO(int DAYS) {
        Calendar DATE = Calendar.getInstance();
        DATE.add(Calendar.DATE, -DAYS);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(DATE.getTime());
    }

    /**
     * Fetched anew on each call from the Robolectric application, so every helper sees the same
     * shadow alarm list.
     */
    ShadowAlarmManager ALARMS() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
    }

    /**
     * Every notification posted through the application's NotificationManager so far, read from
     * its shadow.
     */
    List<Notification> NOTIFICATIONS() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** Fires the push alarm as the phone would and lets archive and push requests run out. */
    void FIRE_ALARM_AND_SETTLE() throws Exception {
        // Peeking leaves the alarm scheduled; a null result fails the test here instead of inside
        // fireAlarm.
        ShadowAlarmManager.ScheduledAlarm ALARM = ALARMS().peekNextScheduledAlarm();
        assertNotNull("the push alarm is set", ALARM);
        ALARMS().fireAlarm(ALARM);
        // The request count before firing lets RUN_UNTIL wait for a request made by this firing
        // that is a get_push call. With 3 earlier requests, for example, it waits until there are
        // at least 4 and the last one starts with "get_push".
        int CALLS = SITE.REQUESTS.size();
        RUN_UNTIL(ANY -> SITE.REQUESTS.size() > CALLS && SITE.REQUESTS.get(SITE.REQUESTS.size() - 1).startsWith("get_push"));
        // Ten rounds of a condition that is true at once, each followed by a 20 ms sleep, give
        // work started by the push answer about 200 ms of wall time to finish.
        for (int i = 0; i < 10; i++) {
            RUN_UNTIL(ANY -> true);
            Thread.sleep(20);
        }
    }

    @Test
    public void ALARM_STORES_POSTS_NOTIFIES_RECENT_ONES_AND_REARMS() throws Exception {
        START_SITE(POST(1, DAYS_AGO(10), "Old market report", "old-market-report", "<p>Old report</p>"),
                POST(2, DAYS_AGO(2), "Bridge reopened", "bridge-reopened", "<p>The bridge is open.</p>"),
                POST(3, DAYS_AGO(1), "Clinic hours", "clinic-hours", "<p>New clinic hours.</p>").put("PARENT_URL", "{SITE}/discover-armm"));
        LAUNCH(new Intent());
        // Before any alarm fires, the page shown is still the loading page.
        assertTrue(PAGE().contains("page-loading"));

        FIRE_ALARM_AND_SETTLE();
        assertTrue(SITE.REQUESTS.get(0).startsWith("get_archive"));
        // With nothing stored yet, the first archive request carries the 2200-01-01 bound as its
        // earliest timestamp.
        assertTrue(SITE.REQUESTS.get(0).contains("PARAM_EARLIEST_DL_TIMESTAMP=2200-01-01 00:00:00"));
        RUN_UNTIL_PAGE_HAS("Clinic hours");
        assertTrue(PAGE().contains("Old market report"));

        List<String> TITLES = new ArrayList<>();
        for (Notification NOTE : NOTIFICATIONS()) {
            TITLES.add(NOTE.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("News Feed", NOTE.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(R.mipmap.ic_push_icon, NOTE.getSmallIcon().getResId());
        }
        // The posts from 2 days and 1 day ago notify, but the 10-day-old one does not, although it
        // is stored and shown on the page.
        assertEquals(2, TITLES.size());
        assertTrue(TITLES.contains("Bridge reopened") && TITLES.contains("Clinic hours"));
        List<String> URLS = new ArrayList<>();
        for (Notification NOTE : NOTIFICATIONS()) {
            // The saved Intent is the one the PendingIntent wraps, so its target activity and
            // "URL" extra can be read.
            Intent OPEN = shadowOf(NOTE.contentIntent).getSavedIntent();
            assertEquals(Activity_Home.class.getName(), OPEN.getComponent().getClassName());
            URLS.add(OPEN.getStringExtra("URL"));
        }
        // A post without PARENT_URL opens at SITE_URL plus "/" plus its slug, e.g. SITE_URL +
        // "/bridge-reopened".
        assertTrue(URLS.contains(SITE.SITE_URL() + "/bridge-reopened"));
        assertTrue("a post under a parent opens at the URL it is stored under", URLS.contains(SITE.SITE_URL() + "/discover-armm/clinic-hours"));

        // The last bound ends at the newest post (1 day ago) and the earliest at the oldest (10
        // days ago). Only dates are compared, since the stored value can be longer than 19
        // characters, as the later substring(0, 19) shows.
        assertEquals(DAYS_AGO(1).substring(0, 10), AShared.PUSH_SQL.GET_HTML_LAST_TIMESTAMP().substring(0, 10));
        assertEquals(DAYS_AGO(10).substring(0, 10), AShared.PUSH_SQL.GET_HTML_EARLIEST_TIMESTAMP().substring(0, 10));
        assertNotNull("the alarm is set again", ALARMS().peekNextScheduledAlarm());
    }

    @Test
    public void ARCHIVE_STOPS_WHEN_IT_ANSWERS_NONE_THEN_ONLY_NEWER_POSTS_ARE_ASKED() throws Exception {
        START_SITE(POST(2, DAYS_AGO(20), "Bridge reopened", "bridge-reopened", "<p>The bridge is open.</p>"));
        LAUNCH(new Intent());
        FIRE_ALARM_AND_SETTLE();
        // Joining both bounds into one string lets a single comparison detect a change in either
        // one.
        String BOUNDS = AShared.PUSH_SQL.GET_HTML_LAST_TIMESTAMP() + AShared.PUSH_SQL.GET_HTML_EARLIEST_TIMESTAMP();
        assertFalse(AShared.ABORT_ARCHIVE);

        FIRE_ALARM_AND_SETTLE();
        // The second firing finds no older rows in the archive and sets the abort flag.
        assertTrue("the archive answered none", AShared.ABORT_ARCHIVE);
        assertEquals("no row moved the bounds", BOUNDS, AShared.PUSH_SQL.GET_HTML_LAST_TIMESTAMP() + AShared.PUSH_SQL.GET_HTML_EARLIEST_TIMESTAMP());

        // REQUESTS is cleared so the count after the third firing covers that firing alone: a
        // single get_push and no archive request.
        SITE.REQUESTS.clear();
        FIRE_ALARM_AND_SETTLE();
        assertEquals(1, SITE.REQUESTS.size());
        assertTrue(SITE.REQUESTS.get(0).startsWith("get_push"));
        // The get_push request carries the stored last timestamp, cut to its "yyyy-MM-dd HH:mm:ss"
        // part.
        assertTrue(SITE.REQUESTS.get(0).contains(AShared.PUSH_SQL.GET_HTML_LAST_TIMESTAMP().substring(0, 19)));
        // The only post is 20 days old, so storing it raises no notification.
        assertTrue("no notification for a post older than 7 days", NOTIFICATIONS().isEmpty());
    }

    @Test
    public void SERVER_ERROR_LEAVES_THE_STORE_AS_IT_WAS() throws Exception {
        START_SITE(POST(2, DAYS_AGO(2), "Bridge reopened", "bridge-reopened", "<p>The bridge is open.</p>"));
        LAUNCH(new Intent());
        // Closing SITE before the alarm fires makes every request of this firing fail.
        SITE.close();
        ShadowAlarmManager.ScheduledAlarm ALARM = ALARMS().peekNextScheduledAlarm();
        ALARMS().fireAlarm(ALARM);
        // FIRE_ALARM_AND_SETTLE is not used here because it waits for a get_push entry in
        // SITE.REQUESTS, which a closed site does not record; twenty settle rounds run instead.
        for (int i = 0; i < 20; i++) {
            RUN_UNTIL(ANY -> true);
            Thread.sleep(20);
        }
        // A failed run stores no timestamp and no HTML cache, posts no notification and leaves the
        // loading page in place.
        assertNull(AShared.PUSH_SQL.GET_HTML_LAST_TIMESTAMP());
        assertFalse(AShared.HTML_SQL.GET_HTML_CACHE_EXISTS());
        assertTrue(NOTIFICATIONS().isEmpty());
        assertTrue(PAGE().contains("page-loading"));
    }

    @Test
    public void WITH_NO_ACTIVITY_THE_RECEIVER_STARTS_HOME_SILENTLY_AND_RETRIES() throws Exception {
        START_SITE();
        // With no activity recorded, the receiver is called directly with an empty Intent instead
        // of through an alarm.
        AShared.ACTIVITY_SELF = null;
        new BroadcastReceiver_PushNotifications().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        Intent STARTED = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity_Home.class.getName(), STARTED.getComponent().getClassName());
        assertTrue(AShared.ACTIVITY_LAUNCHED_SILENTLY);
        ShadowAlarmManager.ScheduledAlarm RETRY = ALARMS().peekNextScheduledAlarm();
        assertNotNull(RETRY);
        // The retry alarm must be due within 10 seconds of now.
        assertTrue(RETRY.getTriggerAtMs() - System.currentTimeMillis() <= 10000);
        // In this case the receiver itself makes no request to the site.
        assertTrue(SITE.REQUESTS.isEmpty());
    }
}
