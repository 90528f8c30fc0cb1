package com.lorretec.libraries.andrc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorretec.libraries.andvc.ANDVC;
import com.lorretec.libraries.andvc.AndroidVariableControl_Array_Mapped;
import com.solrelix.dsa.armmweb.R;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ANDRC_ReferencesTest {

    HttpServer SERVER;

    /** A loopback server answering every request with what it received, as "path|body". */
    String ECHO_SERVER(int DELAY_MILLIS) throws Exception {
        SERVER = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        SERVER.createContext("/", EXCHANGE -> {
            try {
                Thread.sleep(DELAY_MILLIS);
            } catch (InterruptedException STOPPED) {
                return;
            }
            byte[] BODY = (EXCHANGE.getRequestURI().getPath() + "|" + new String(EXCHANGE.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
            EXCHANGE.sendResponseHeaders(EXCHANGE.getRequestURI().getPath().equals("/missing") ? 404 : 200, BODY.length);
            try (OutputStream OUT = EXCHANGE.getResponseBody()) {
                OUT.write(BODY);
            }
        });
        SERVER.start();
        return "http://127.0.0.1:" + SERVER.getAddress().getPort();
    }

    @After
    public void STOP_SERVER() {
        if (SERVER != null) {
            SERVER.stop(0);
        }
    }

    static void RUN_UNTIL(BooleanSupplier DONE) throws InterruptedException {
        for (int i = 0; i < 300 && !DONE.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("not reached", DONE.getAsBoolean());
    }

    static Activity ACTIVITY() {
        Activity ACTIVITY = Robolectric.buildActivity(Activity.class).setup().get();
        ACTIVITY.setContentView(R.layout.activity_account_login);
        return ACTIVITY;
    }

    @Test
    public void R1_ASSETS_RESOURCES_AND_DEVICE() {
        Activity ACTIVITY = ACTIVITY();
        String TISP = ANDRC._ASSETS.REF_READ_STRING(ACTIVITY, "html_tisp.txt");
        assertTrue(TISP.contains("TISP</h1>\n<p>"));
        assertFalse("no break after the last line", TISP.endsWith("\n"));
        assertEquals(R.drawable.menu_quit, ANDRC._RESOURCE.REF_DRAWABLE_ID(ACTIVITY, "menu_quit"));
        assertEquals(R.layout.activity_menu, ANDRC._RESOURCE.REF_LAYOUT_ID(ACTIVITY, "activity_menu"));
        assertEquals(R.mipmap.ic_push_icon, ANDRC._RESOURCE.REF_MIPMAP_ID(ACTIVITY, "ic_push_icon"));
        assertEquals(R.id.CONNECT_CMD, ANDRC._RESOURCE.REF_VIEW(ACTIVITY, "CONNECT_CMD").getId());
        assertEquals(android.os.Build.MANUFACTURER + " - " + android.os.Build.MODEL, ANDRC._RESOURCE.VAR_DEVICE_MODEL());
    }

    @Test
    public void R2_HTTP_POSTS_REACH_THE_CALLBACK() throws Exception {
        String SITE = ECHO_SERVER(0);
        Activity ACTIVITY = ACTIVITY();
        String REQUEST = ANDRC._HTTP.REF_CREATE(ACTIVITY, SITE + "/form");
        ANDRC._HTTP.REF_ADD(REQUEST, "NAME", "Zoë Peña");
        File NOTE = File.createTempFile("note", ".txt");
        java.nio.file.Files.write(NOTE.toPath(), "pier notice".getBytes(StandardCharsets.UTF_8));
        ANDRC._HTTP.REF_ADD(REQUEST, "NOTE", NOTE);
        ANDRC._HTTP.REF_ADD(REQUEST, "EMPTY", null, "#RAISE_FLAG:NULL;");
        ANDRC._HTTP.REF_CHECK_SSL_CERTIFICATES(REQUEST, false);
        assertFalse(ANDRC._HTTP.REF_CHECK_SSL_CERTIFICATES(REQUEST));
        final Object[] ANSWER = new Object[3];
        ANDRC._HTTP.REF_EXECUTE(REQUEST, (RESPONSE_STRING, ERR, DETAIL) -> {
            ANSWER[0] = RESPONSE_STRING;
            ANSWER[1] = ERR;
            ANSWER[2] = DETAIL;
        });
        RUN_UNTIL(() -> ANSWER[2] != null);
        assertNull(ANSWER[1]);
        assertTrue(((String) ANSWER[0]).startsWith("/form|"));
        // The answer is read line by line, its lines joined by line breaks.
        assertTrue(((String) ANSWER[0]).contains("name=\"NAME\"\n\nZoë Peña\n--"));
        assertTrue(((String) ANSWER[0]).contains("name=\"NOTE\";filename=\"" + NOTE.getName() + "\"\n\npier notice\n--"));
        assertTrue(((String) ANSWER[0]).contains("name=\"EMPTY\"\n\n#RAISE_FLAG:NULL;\n--"));
        assertEquals(200, ANDVC.NVALI(((AndroidVariableControl_Array_Mapped) ANSWER[2]).VAR_READ("STATUS")));
        assertFalse(ANDRC._HTTP.REF_CONTAINS(REQUEST));

        AndroidReferenceControl_HttpURLConnection UPLOAD = new AndroidReferenceControl_HttpURLConnection(SITE + "/upload", 1000, 1000, false);
        UPLOAD.REF_ADD_MULTIBYTES("PICTURE", new byte[]{1, 2, 3}, "p.bin");
        UPLOAD.REF_EXECUTE(false);
        assertTrue(UPLOAD.REQUEST_SUCCESS);
        assertTrue(new String(UPLOAD.REF_READ_BYTE_ARRAY(), StandardCharsets.ISO_8859_1).contains("filename=\"p.bin\"\r\n\r\n\u0001\u0002\u0003\r\n"));
        UPLOAD.REF_DISPOSE();

        assertTrue(new AndroidReferenceControl_HttpURLConnection().REF_IS_REACHABLE(SITE + "/", 1000));
        assertFalse(new AndroidReferenceControl_HttpURLConnection().REF_IS_REACHABLE(SITE + "/missing", 1000));
    }

    @Test
    public void HTTP_ERRORS_AND_TIMEOUTS_REACH_THE_CALLBACK() throws Exception {
        String SITE = ECHO_SERVER(0);
        Activity ACTIVITY = ACTIVITY();
        final Object[] ANSWER = new Object[3];
        String MISSING = ANDRC._HTTP.REF_CREATE(ACTIVITY, SITE + "/missing");
        ANDRC._HTTP.REF_EXECUTE(MISSING, (RESPONSE_STRING, ERR, DETAIL) -> {
            ANSWER[0] = RESPONSE_STRING;
            ANSWER[1] = ERR;
            ANSWER[2] = DETAIL;
        });
        RUN_UNTIL(() -> ANSWER[2] != null);
        assertNotNull(ANSWER[1]);
        assertEquals("", ANSWER[0]);
        assertEquals(404, ANDVC.NVALI(((AndroidVariableControl_Array_Mapped) ANSWER[2]).VAR_READ("STATUS")));

        SERVER.stop(0);
        String SLOW_SITE = ECHO_SERVER(3000);
        final Object[] LATE = new Object[3];
        String SLOW = ANDRC._HTTP.REF_CREATE(ACTIVITY, SLOW_SITE + "/slow");
        ANDRC._HTTP.REF_READ_TIMEOUT(SLOW, 1000);
        ANDRC._HTTP.REF_EXECUTE(SLOW, (RESPONSE_STRING, ERR, DETAIL) -> {
            LATE[1] = ERR;
            LATE[2] = DETAIL;
        });
        RUN_UNTIL(() -> LATE[2] != null);
        assertNotNull(LATE[1]);
        assertTrue(((AndroidVariableControl_Array_Mapped) LATE[2]).VAR_READ("ERROR_MESSAGE").toString().contains("imeout"));

        // A self-signed certificate is refused even where the caller asks to ignore certificate
        // errors: accepting every one takes the library's debug setting LIB_SSL_OVERRIDE as well.
        File STORE = new File(java.nio.file.Files.createTempDirectory("tls").toFile(), "site.p12");
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "site", "-keyalg", "RSA", "-dname", "CN=localhost", "-storetype", "PKCS12", "-keystore", STORE.getPath(), "-storepass", "password").start().waitFor();
        java.security.KeyStore KEYS = java.security.KeyStore.getInstance("PKCS12");
        KEYS.load(new java.io.FileInputStream(STORE), "password".toCharArray());
        javax.net.ssl.KeyManagerFactory KMF = javax.net.ssl.KeyManagerFactory.getInstance("SunX509");
        KMF.init(KEYS, "password".toCharArray());
        javax.net.ssl.SSLContext TLS = javax.net.ssl.SSLContext.getInstance("TLS");
        TLS.init(KMF.getKeyManagers(), null, null);
        com.sun.net.httpserver.HttpsServer TLS_SERVER = com.sun.net.httpserver.HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        TLS_SERVER.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(TLS));
        TLS_SERVER.createContext("/", EXCHANGE -> {
            EXCHANGE.sendResponseHeaders(200, -1);
            EXCHANGE.close();
        });
        TLS_SERVER.start();
        final Object[] UNTRUSTED = new Object[3];
        String SELF_SIGNED = ANDRC._HTTP.REF_CREATE(ACTIVITY, "https://127.0.0.1:" + TLS_SERVER.getAddress().getPort() + "/");
        ANDRC._HTTP.REF_CHECK_SSL_CERTIFICATES(SELF_SIGNED, false);
        ANDRC._HTTP.REF_EXECUTE(SELF_SIGNED, (RESPONSE_STRING, ERR, DETAIL) -> {
            UNTRUSTED[1] = ERR;
            UNTRUSTED[2] = DETAIL;
        });
        RUN_UNTIL(() -> UNTRUSTED[2] != null);
        TLS_SERVER.stop(0);
        assertNotNull(UNTRUSTED[1]);
        assertTrue(((AndroidVariableControl_Array_Mapped) UNTRUSTED[2]).VAR_READ("ERROR_MESSAGE").toString().contains("SSL"));
    }

    @Test
    public void URLS_AND_IMAGES_IN_HTML() {
        AndroidReferenceControl_URL URL = ANDRC._URL;
        assertEquals("http", URL.REF_SCHEME("http://127.0.0.1:8080/a/b?x=1"));
        assertEquals("x=1", URL.REF_QUERY_STRING("http://127.0.0.1:8080/a/b?x=1"));
        assertEquals("http://127.0.0.1:8080/a/b", URL.REF_STRIP_QUERY("http://127.0.0.1:8080/a/b?x=1"));
        assertEquals("a b&c", URL.REF_DECODE(URL.REF_ENCODE("a b&c")));
        assertEquals("first and last characters too", "http://xn--r8jz45g.jp/%E3%83%91%E3%82%B9?%E5%80%A4=1", URL.REF_SANITIZE("http://例え.jp/パス?値=1"));
        assertEquals("a host ending in its slash", "xn--r8jz45g.jp", URL.REF_IDN_MAPPING("http://例え.jp/"));
        String[] IMAGES = new AndroidReferenceControl_HttpScraping().REF_IMAGE_URLS("http://127.0.0.1", "<p><img src=\"/up/a.png\"/> <img src=\"http://127.0.0.1/b.jpg\"/></p>");
        assertEquals(2, IMAGES.length);
        assertTrue(IMAGES[0].endsWith("/up/a.png"));
    }

    @Test
    public void R3_JSON() throws Exception {
        String TEXT = "{\"JSON_COUNT\":2,\"ID\":{\"1\":\"7\",\"2\":\"9\"},\"TITLE\":{\"1\":\"First\",\"2\":\"Second\"},\"ON\":\"true\",\"WHEN\":\"2026-12-01 10:00:00\",\"LIST\":[\"b\",\"a\"]}";
        assertTrue(ANDRC._JSON.REF_IS_VALID(TEXT));
        assertFalse(ANDRC._JSON.REF_IS_VALID("{not json"));
        JSONObject JO = ANDRC._JSON.REF_CREATE(TEXT);
        assertEquals(2, ANDRC._JSON.REF_READ_INTEGER(JO, "JSON_COUNT"));
        assertEquals(9L, ANDRC._JSON.REF_READ_LONG(ANDRC._JSON.REF_READ_JSON(JO, "ID"), 2));
        assertTrue(ANDRC._JSON.REF_READ_BOOLEAN(JO, "ON"));
        assertEquals(2026, ANDRC._JSON.REF_READ_DATETIME(JO, "WHEN").get(java.util.Calendar.YEAR));
        assertArrayEquals(new String[]{"1", "2"}, ANDRC._JSON.REF_KEYS(ANDRC._JSON.REF_READ_JSON(JO, "TITLE"), "ASC"));
        assertEquals(2, ANDRC._JSON.REF_READ_ARRAY(JO, "LIST").length());
        assertTrue(ANDRC._JSON.REF_CONTAINS(JO, "TITLE"));
        assertFalse(ANDRC._JSON.REF_CONTAINS(JO, "NOPE"));
        assertFalse("an empty list holds no key", ANDRC._JSON.REF_ISSET(new JSONArray(), "NOPE"));
        JSONObject MERGED = ANDRC._JSON.REF_MERGE(new Object[]{ANDRC._JSON.REF_READ_JSON(JO, "ID"), ANDRC._JSON.REF_READ_JSON(JO, "TITLE")}, " - ", "ASC");
        assertEquals("7 - First", ANDRC._JSON.REF_READ_STRING(MERGED, "1"));
    }

    @Test
    public void R4_SQLITE_READERS_DATA_SETS_AND_FLAGS() {
        SQLiteDatabase DB = ANDRC._SQLI._CONNECTION.REF_CONNECT(RuntimeEnvironment.getApplication(), "DB", 1);
        ANDRC._SQLI.REF_EXECUTE_NON_QUERY(new AndroidReferenceControl_SQLiteCommand(DB, "CREATE TABLE IF NOT EXISTS people (id INTEGER, name TEXT, born TEXT)"));
        for (Object[] ROW : new Object[][]{{1, "Amina", "1980-04-02 00:00:00"}, {2, "Yusuf's", "1952-09-19 00:00:00"}}) {
            AndroidReferenceControl_SQLiteCommand INSERT = new AndroidReferenceControl_SQLiteCommand(DB, "INSERT INTO people VALUES (@:::ID;, @:::NAME;, @:::BORN;)");
            INSERT.REF_ADD("ID", ROW[0], ANDRC._SQLI._TOOLS.DATA_TYPE_NUMERIC);
            INSERT.REF_ADD("NAME", ROW[1], ANDRC._SQLI._TOOLS.DATA_TYPE_STRING);
            INSERT.REF_ADD("BORN", ANDVC.DVAL(ROW[2].toString()), ANDRC._SQLI._TOOLS.DATA_TYPE_STRING);
            ANDRC._SQLI.REF_EXECUTE_NON_QUERY(INSERT);
        }
        AndroidReferenceControl_SQLiteCommand SELECT = new AndroidReferenceControl_SQLiteCommand(DB, "SELECT id, name, born FROM people WHERE name = @:::NAME; ORDER BY id");
        SELECT.REF_ADD("NAME", "Yusuf's", ANDRC._SQLI._TOOLS.DATA_TYPE_STRING);
        AndroidReferenceControl_DataSet FOUND = ANDRC._SQLI.REF_EXECUTE_DATA_SET(SELECT);
        assertEquals(1, FOUND.REF_COUNT());
        assertEquals(2L, ANDRC._READER.REF_FETCH_LONG(FOUND, "id"));
        assertEquals("Yusuf's", ANDRC._READER.REF_FETCH(FOUND, "name"));
        assertTrue(ANDRC._READER.REF_FETCH(FOUND, "born").startsWith("1952-09-19"));

        AndroidReferenceControl_DataSet ALL = ANDRC._SQLI.REF_EXECUTE_DATA_SET(new AndroidReferenceControl_SQLiteCommand(DB, "SELECT id, name FROM people ORDER BY id"));
        AndroidReferenceControl_DataSet.DataTableReader READER = ALL.REF_CREATE_DATA_READER();
        StringBuilder NAMES = new StringBuilder();
        while (READER.REF_READ()) {
            NAMES.append(READER.REF_GET_STRING("name")).append(";");
        }
        assertEquals("Amina;Yusuf's;", NAMES.toString());
        READER = ANDRC._SQLI.REF_EXECUTE_DATA_SET(new AndroidReferenceControl_SQLiteCommand(DB, "SELECT id FROM people WHERE id > 9")).REF_CREATE_DATA_READER();
        assertFalse("a read loop over no rows ends at once", READER.REF_READ());
        assertEquals(3.0, ANDRC._READER.REF_FETCH_SUM(ALL, "id"), 0);

        Cursor ROWS = ANDRC._SQLI.REF_EXECUTE_READER(new AndroidReferenceControl_SQLiteCommand(DB, "SELECT COUNT(*) AS N, 1700000000000 AS WIDE FROM people"));
        assertTrue(ANDRC._SQLI._READER.REF_READABLE(ROWS));
        assertEquals(2, ANDVC.NVALI(ANDRC._SQLI._READER.REF_FETCH_OBJECT(ROWS, "N")));
        assertEquals(1700000000000L, ANDVC.NVALL(ANDRC._SQLI._READER.REF_FETCH_OBJECT(ROWS, "WIDE")));
        ROWS.close();
        AndroidReferenceControl_DataSet WIDE = ANDRC._SQLI.REF_EXECUTE_DATA_SET(new AndroidReferenceControl_SQLiteCommand(DB, "SELECT 1700000000000 AS WIDE"));
        assertEquals(1700000000000L, ANDRC._READER.REF_FETCH_LONG(WIDE, "WIDE"));

        assertTrue(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR("#RAISE_FLAG:NULL;", true));
        assertTrue(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_BIGINT(-9223372036854700000L, true));
        assertEquals(5L, ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_BIGINT(0, 5L, true));
        assertTrue(ANDRC._SQLI._TOOLS.REF_TABLE_EXISTS(DB, "people"));

        AndroidReferenceControl_SQLiteOpenHelper HELPER = new AndroidReferenceControl_SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "HELPER_DB", 1);
        assertTrue(HELPER.getWritableDatabase().isOpen());
        HELPER.close();
    }

    @Test
    public void SQL_COMMAND_WITH_AN_UNSET_PARAMETER_IS_NOT_RUN() {
        SQLiteDatabase DB = ANDRC._SQLI._CONNECTION.REF_CONNECT(RuntimeEnvironment.getApplication(), "DB", 1);
        AndroidReferenceControl_SQLiteCommand COMMAND = new AndroidReferenceControl_SQLiteCommand(DB, "SELECT @:::MISSING;");
        assertFalse(COMMAND.REF_IS_READY(false));
        try {
            ANDRC._SQLI.REF_EXECUTE_READER(COMMAND);
            throw new AssertionError("ran");
        } catch (RuntimeException NOT_READY) {
            assertTrue(NOT_READY.getMessage().contains("Unprocessed parameter key @:::MISSING;"));
        }
        COMMAND.REF_DISPOSE();
        assertFalse(COMMAND.REF_IS_READY(false));
    }

    @Test
    public void R5_TIMERS_AND_THREADS() throws Exception {
        Activity ACTIVITY = ACTIVITY();
        final String[] FIRED = {null};
        String TIMER = ANDRC._TIMER.REF_RUN(ACTIVITY, 500, UNIQUE_ID -> FIRED[0] = UNIQUE_ID);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(FIRED[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(TIMER, FIRED[0]);
        assertFalse(ANDRC._TIMER.REF_CONTAINS(TIMER));

        final boolean[] DISPOSED_FIRED = {false};
        String CANCELLED = ANDRC._TIMER.REF_RUN(ACTIVITY, 500, UNIQUE_ID -> DISPOSED_FIRED[0] = true);
        ANDRC._TIMER.REF_DISPOSE(CANCELLED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(DISPOSED_FIRED[0]);

        long BEFORE = System.nanoTime();
        ANDRC._TIMER.REF_SLEEP(50);
        assertTrue(System.nanoTime() - BEFORE >= 40_000_000L);
    }

    @Test
    public void R6_MEDIA_PLAYER() {
        Activity ACTIVITY = ACTIVITY();
        AndroidReferenceControl_MediaPlayer PLAYER = new AndroidReferenceControl_MediaPlayer();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(SOURCE -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(250, 0));
        PLAYER.REF_LOAD_SOUND(ACTIVITY, "push.mp3");
        android.media.MediaPlayer SOUND_PLAYER = (android.media.MediaPlayer) org.robolectric.util.ReflectionHelpers.getField(PLAYER, "MEDIA_PLAYER");
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.PREPARED, shadowOf(SOUND_PLAYER).getState());
        PLAYER.REF_SET_VOLUME(80);
        assertEquals(0.8f, shadowOf(SOUND_PLAYER).getLeftVolume(), 0.001f);
        assertEquals(0.8f, shadowOf(SOUND_PLAYER).getRightVolume(), 0.001f);
        PLAYER.REF_PLAY_SOUND(false, true);
        assertTrue(SOUND_PLAYER.isPlaying());
        PLAYER.REF_PAUSE_SOUND();
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.PAUSED, shadowOf(SOUND_PLAYER).getState());

        PLAYER.REF_PLAY_SOUND(false, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("the first sound ran out", org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(SOUND_PLAYER).getState());
        PLAYER.REF_LOAD_SOUND(ACTIVITY, "push.mp3");
        PLAYER.REF_PLAY_SOUND(false, true);
        assertTrue("a later sound plays", ((android.media.MediaPlayer) org.robolectric.util.ReflectionHelpers.getField(PLAYER, "MEDIA_PLAYER")).isPlaying());
        PLAYER.REF_CLEAR_SOUND();
    }

    @Test
    public void R7_FILES_BITMAPS_AND_MEMORY() throws Exception {
        Activity ACTIVITY = ACTIVITY();
        AndroidReferenceControl_FileSystemObject FILES = new AndroidReferenceControl_FileSystemObject();
        FILES.REF_CREATE_FOLDER("notes");
        FILES.REF_CREATE_TEXT_FILE("notes", "a");
        String A = FILES.REF_GET_PROPER_PATH("notes/a.txt");
        assertTrue(FILES.REF_FILE_EXISTS(A));
        FILES.REF_WRITE_FILE("notes/a.txt", "first line");
        assertEquals("first line", new String(java.nio.file.Files.readAllBytes(FILES.REF_FILE_LOAD(A).toPath()), StandardCharsets.UTF_8).trim());
        FILES.REF_COPY_FILE("notes/a.txt", "copies/b.txt");
        FILES.REF_MOVE_FILE(FILES.REF_GET_PROPER_PATH("copies/b.txt"), FILES.REF_GET_PROPER_PATH("notes/c.txt"));
        assertFalse(FILES.REF_FILE_EXISTS(FILES.REF_GET_PROPER_PATH("copies/b.txt")));
        assertEquals("first line", new String(java.nio.file.Files.readAllBytes(FILES.REF_FILE_LOAD(FILES.REF_GET_PROPER_PATH("notes/c.txt")).toPath()), StandardCharsets.UTF_8).trim());
        FILES.REF_DELETE_FILE(A);
        assertFalse(FILES.REF_FILE_EXISTS(A));
        new File(ACTIVITY.getCacheDir(), "pages").mkdirs();
        java.nio.file.Files.write(new File(ACTIVITY.getCacheDir(), "pages/p.html").toPath(), new byte[]{1});
        java.nio.file.Files.write(new File(ACTIVITY.getCacheDir(), "top.bin").toPath(), new byte[]{1});
        FILES.REF_CLEAR_APPLICATION_CACHE(ACTIVITY);
        assertEquals(0, ACTIVITY.getCacheDir().list().length);

        FILES.REF_TAKE_SCREENSHOT(ACTIVITY);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "screenshot.png").length() > 0);

        ImageView PICTURE = (ImageView) ANDRC._RESOURCE.REF_VIEW(ACTIVITY, "SERVER_BANNER_IMG");
        PICTURE.setImageResource(R.drawable.hrc_banner);
        assertNotNull(new AndroidReferenceControl_Bitmap().REF_TO_BITMAP(ACTIVITY, PICTURE.getDrawable()));

        AndroidReferenceControl_MemoryInfo MEMORY = new AndroidReferenceControl_MemoryInfo();
        assertTrue(MEMORY.REF_TOTAL_MEMORY(ACTIVITY) >= MEMORY.REF_AVAILABLE_MEMORY(ACTIVITY));
        assertFalse(MEMORY.REF_IS_LOW_MEMORY(ACTIVITY));
    }

    @Test
    public void R8_NOTIFICATION() {
        Activity ACTIVITY = ACTIVITY();
        new AndroidReferenceControl_Notification().REF_ADD_NOTIFICATION(ACTIVITY, R.mipmap.ic_push_icon, R.mipmap.ic_push_icon, "Message", "Title", Activity.class);
        Notification POSTED = shadowOf(ACTIVITY.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Title", POSTED.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Message", POSTED.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void R9_SENSORS() throws Exception {
        Activity ACTIVITY = ACTIVITY();
        SensorManager SENSORS = ACTIVITY.getSystemService(SensorManager.class);
        Sensor ACCELEROMETER = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor MAGNETOMETER = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(SENSORS).addSensor(ACCELEROMETER);
        shadowOf(SENSORS).addSensor(MAGNETOMETER);

        final AndroidReferenceControl_Sensor COMPASS = new AndroidReferenceControl_Sensor();
        COMPASS.REF_INITIALIZE_SENSORS(ACTIVITY);
        SensorEventListener LISTENER = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent EVENT) {
                COMPASS.REF_ON_SENSOR_CHANGED(EVENT);
            }

            @Override
            public void onAccuracyChanged(Sensor SENSOR, int ACCURACY) {
            }
        };
        COMPASS.REF_SENSOR_ON_RESUME(LISTENER);
        assertTrue(shadowOf(SENSORS).hasListener(LISTENER));
        shadowOf(SENSORS).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder().setSensor(ACCELEROMETER).setValues(new float[]{0f, 0f, 9.8f}).build());
        shadowOf(SENSORS).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder().setSensor(MAGNETOMETER).setValues(new float[]{0f, 30f, -40f}).build());
        assertNotNull(COMPASS.PARAM_GRAVITY);
        assertNotNull(COMPASS.PARAM_GEOMAGNETIC);
        assertEquals(0f, COMPASS.PARAM_AZIMUT, 0.01f);
        COMPASS.REF_SENSOR_ON_PAUSE(LISTENER);
        assertFalse(shadowOf(SENSORS).hasListener(LISTENER));
    }

    @Test
    public void R10_NETWORK_DEVICES_AND_PING() throws Exception {
        HttpServer DEVICE = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.5"), 80), 0);
        DEVICE.createContext("/", EXCHANGE -> {
            EXCHANGE.sendResponseHeaders(200, -1);
            EXCHANGE.close();
        });
        DEVICE.start();
        try {
            WifiInfo WIFI = ShadowWifiInfo.newInstance();
            shadowOf(WIFI).setInetAddress(InetAddress.getByName("127.0.0.1"));
            shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(WIFI);
            Activity ACTIVITY = ACTIVITY();
            AndroidReferenceControl_NetworkManager NETWORK = new AndroidReferenceControl_NetworkManager();
            final Object[] FOUND = new Object[3];
            NETWORK.REF_EXECUTE_NETWORK_DEVICES(NETWORK.REF_CREATE(ACTIVITY), (IS_SUCCESS, DEVICE_IPS, ERROR_MESSAGE) -> {
                FOUND[0] = IS_SUCCESS;
                FOUND[1] = DEVICE_IPS;
                FOUND[2] = ERROR_MESSAGE;
            });
            RUN_UNTIL(() -> FOUND[0] != null);
            assertEquals(true, FOUND[0]);
            assertTrue(java.util.Arrays.asList((String[]) FOUND[1]).contains("127.0.0.5"));
        } finally {
            DEVICE.stop(0);
        }

        Activity ACTIVITY = ACTIVITY();
        AndroidReferenceControl_NetworkManager PINGER = new AndroidReferenceControl_NetworkManager();
        final Object[] PONG = new Object[2];
        PINGER.REF_EXECUTE_PING(PINGER.REF_CREATE(ACTIVITY, "127.0.0.1"), (IS_REACHABLE, PING_IP) -> {
            PONG[0] = IS_REACHABLE;
            PONG[1] = PING_IP;
        });
        RUN_UNTIL(() -> PONG[0] != null);
        assertEquals(true, PONG[0]);
        assertEquals("127.0.0.1", PONG[1]);
    }

    @Test
    public void R11_WINDOW_METRICS() {
        Activity ACTIVITY = ACTIVITY();
        AndroidReferenceControl_WindowManager WINDOW = new AndroidReferenceControl_WindowManager(ACTIVITY);
        float WIDTH = ACTIVITY.getResources().getDisplayMetrics().widthPixels;
        assertEquals(WIDTH, WINDOW.REF_WIDTH(), 0.5);
        assertEquals(WIDTH / 2, WINDOW.REF_WIDTH(50), 0.5);
        assertTrue(WINDOW.REF_HEIGHT() > 0);
        WINDOW.REF_SET_RATIO(16, 10);
        assertTrue(WINDOW.REF_WIDTH_RATIO() > 0);
        assertTrue(WINDOW.REF_WIDTH_OVERFLOW() >= 0);
        LinearLayout LAYOUT = new LinearLayout(ACTIVITY);
        ACTIVITY.setContentView(LAYOUT);
        WINDOW.REF_SETUP_LAYOUT(LAYOUT);
        assertTrue(LAYOUT.getLayoutParams().width > 0);
    }
}
