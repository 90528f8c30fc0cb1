/*
 * Tests the request bridge against a local distribution server that is started again for each
 * test. Before the site and activity are launched, the server address and the login credentials
 * are written into shared static fields. Each callback either records its raw response string or
 * fails the test on an error, and RUN_UNTIL waits on the size of that list. The server's REQUESTS
 * list records request lines in arrival order. Tests use it to check that a nonce fetch comes
 * before each call, that an unauthenticated call logs in and is sent again, and that queued calls
 * are answered in the order they were made.
 */
package com.solrelix.dsa.armmweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solrelix.dsa.armmweb.ActivityHandlers.AShared;
import com.solrelix.dsa.armmweb.CustomLibrary.ANDCUS_LOCAL;
import com.solrelix.dsa.armmweb.host.Distribution_Server;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Bridge_RequestsTest extends App_TestHost {

    Distribution_Server SERVER;
    /**
     * Filled in the order the callbacks fire, so index n is the nth answer. The ordering test
     * matches these indexes against the order the requests were issued.
     */
    final List<String> ANSWERS = new ArrayList<>();

    @Before
    public void START_SERVER() throws Exception {
        SERVER = Distribution_Server.START("127.0.0.2", "stubs/host/distribution_data.json");
        // Must be set before START_SITE and LAUNCH so that every bridge call goes to this server
        // and not to a real site.
        ANDCUS_LOCAL.SITE_URL = SERVER.SITE_URL();
        // The bridge's automatic login takes these shared credentials. One test overwrites the
        // password to make that login fail.
        AShared.AUTHENTICATION_USERNAME = "encoder";
        AShared.AUTHENTICATION_PASSWORD = "relief-2026";
        START_SITE();
        LAUNCH(new Intent());
    }

    @After
    public void STOP_SERVER() {
        // The queue lets go of the last answered request a moment after its answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Closed only after the idle above, so the queue's last release happens while the server
        // still exists.
        SERVER.close();
    }

    /**
     * Any non-null error fails the test at once. Otherwise the raw text is kept and parsed only
     * when ANSWER reads it.
     */
    void ANSWERED(String RESPONSE_STRING, Exception HTTP_ERROR) {
        assertNull(HTTP_ERROR);
        ANSWERS.add(RESPONSE_STRING);
    }

    /**
     * Parses on demand. Text that is not JSON throws here, not in the callback.
     */
    JSONObject ANSWER(int INDEX) throws Exception {
        return new JSONObject(ANSWERS.get(INDEX));
    }

    @Test
    public void LOGIN_THEN_A_FILTERED_GENDER_GET() throws Exception {
        ANDCUS_LOCAL.BRIDGE_ACCOUNT.MEMBER_LOGIN(HOME, "encoder", "relief-2026", (RESPONSE, ERR, PARAMETERS) -> ANSWERED(RESPONSE, ERR));
        ANDCUS_LOCAL.BRIDGE_SYSTEM.GENDER_GET(HOME, null, "fem", null, 2, null, null, null, (RESPONSE, ERR, PARAMETERS) -> ANSWERED(RESPONSE, ERR));
        // Both calls are queued before anything runs. The wait ends only when both have answered,
        // so the requests can be checked in order afterwards.
        RUN_UNTIL(ANY -> ANSWERS.size() == 2);
        assertEquals(1, ANSWER(0).getInt("IS_SUCCESS"));
        JSONObject GENDERS = ANSWER(1);
        // With these filter arguments the stub data gives exactly one gender, so JSON_COUNT is 1
        // and key "1" holds it.
        assertEquals(1, GENDERS.getInt("JSON_COUNT"));
        assertEquals("Female", GENDERS.getJSONObject("GENDER_DESCRIPTION").getString("1"));
        assertTrue("the nonce is fetched first", SERVER.REQUESTS.get(0).startsWith("/hrc_distribution/System/nonce/get"));
        assertTrue(SERVER.REQUESTS.get(1).contains("NONCE_KEY="));
    }

    @Test
    public void QUEUED_REQUESTS_ARE_ANSWERED_IN_ORDER() throws Exception {
        ANDCUS_LOCAL.BRIDGE_ACCOUNT.MEMBER_LOGIN(HOME, "encoder", "relief-2026", (RESPONSE, ERR, PARAMETERS) -> ANSWERED(RESPONSE, ERR));
        ANDCUS_LOCAL.BRIDGE_CATEGORY.AGE_GROUP_GET(HOME, null, null, null, null, null, 2, "AGE_FROM", "DESC", 1, (RESPONSE, ERR, PARAMETERS) -> ANSWERED(RESPONSE, ERR));
        ANDCUS_LOCAL.BRIDGE_RECORD.PERSONAL_INFO_NON_BENEFICIARY_GET(HOME, 5, null, null, null, null, null, "Daud", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                (RESPONSE, ERR, PARAMETERS) -> ANSWERED(RESPONSE, ERR));
        // Answer 1 must carry AGE_DESCRIPTION and answer 2 PERSONAL_FIRST_NAME. If the queue
        // reordered replies, these indexes would hold the wrong objects.
        RUN_UNTIL(ANY -> ANSWERS.size() == 3);
        assertTrue("the age groups answer the second request", ANSWER(1).has("AGE_DESCRIPTION"));
        assertTrue("the people answer the third", ANSWER(2).has("PERSONAL_FIRST_NAME"));
    }

    @Test
    public void WITH_THE_SERVER_DOWN_EVERY_QUEUED_REQUEST_GETS_ITS_ERROR() throws Exception {
        // Closed before any request, so every call fails. The second error is checked so that one
        // failure is seen not to stop the rest of the queue from getting its callback.
        SERVER.close();
        List<Exception> ERRORS = new ArrayList<>();
        ANDCUS_LOCAL.BRIDGE_SYSTEM.GENDER_GET(HOME, null, null, null, null, null, null, null, (RESPONSE, ERR, PARAMETERS) -> ERRORS.add(ERR));
        ANDCUS_LOCAL.BRIDGE_SYSTEM.GENDER_GET(HOME, null, null, "M", null, null, null, null, (RESPONSE, ERR, PARAMETERS) -> ERRORS.add(ERR));
        RUN_UNTIL(ANY -> ERRORS.size() == 2);
        assertTrue(ERRORS.get(1) != null);
    }

    @Test
    public void A_WRONG_PASSWORD_IS_REFUSED() throws Exception {
        ANDCUS_LOCAL.BRIDGE_ACCOUNT.MEMBER_LOGIN(HOME, "encoder", "guess", (RESPONSE, ERR, PARAMETERS) -> ANSWERED(RESPONSE, ERR));
        RUN_UNTIL(ANY -> ANSWERS.size() == 1);
        assertEquals(0, ANSWER(0).getInt("IS_SUCCESS"));
        assertEquals("Wrong username or password.", ANSWER(0).getString("ERROR_MESSAGE"));
    }

    @Test
    public void WEB_PAGE_ID_BY_POST_NAME() {
        // Caches a post locally. Its id is found by description and again by its slug URL, and a
        // description that is not in the cache gives 0.
        CACHE(61, "2026-12-01 08:00:00", "Market day", "market-day", "gist", "<p>body</p>");
        long ID = ANDCUS_LOCAL._SQL.CUS_ID_FROM_DESCRIPTION("Market day", null);
        assertTrue(ID > 0);
        assertEquals(ID, AShared.HTML_SQL.GET_HTML_ID(SITE.SITE_URL() + "/market-day"));
        assertEquals(0, ANDCUS_LOCAL._SQL.CUS_ID_FROM_DESCRIPTION("No such post", null));
    }

    @Test
    public void A_REQUEST_BEFORE_LOGIN_LOGS_IN_BY_ITSELF_AND_IS_SENT_AGAIN() throws Exception {
        // No login has been made yet. The first gender call is refused, a login runs, and the call
        // is sent again, with a nonce fetched before each of the three.
        ANDCUS_LOCAL.BRIDGE_SYSTEM.GENDER_GET(HOME, null, null, "M", null, null, null, null, (RESPONSE, ERR, PARAMETERS) -> ANSWERED(RESPONSE, ERR));
        RUN_UNTIL(ANY -> ANSWERS.size() == 1);
        assertEquals(1, ANSWER(0).getInt("IS_SUCCESS"));
        assertEquals("Male", ANSWER(0).getJSONObject("GENDER_DESCRIPTION").getString("1"));
        List<String> CALLS = new ArrayList<>();
        for (String REQUEST : SERVER.REQUESTS) {
            // Drops the "/hrc_distribution/" prefix and everything from the first space. For
            // example, a line beginning "/hrc_distribution/System/nonce/get " becomes
            // "System/nonce/get".
            CALLS.add(REQUEST.substring("/hrc_distribution/".length(), REQUEST.indexOf(' ')));
        }
        assertEquals(java.util.Arrays.asList("System/nonce/get", "System/gender/get", "System/nonce/get", "Account/member/login",
                "System/nonce/get", "System/gender/get"), CALLS);
    }

    @Test
    public void WITH_WRONG_CREDENTIALS_THE_EXPIRY_REACHES_THE_CALLER() throws Exception {
        // The automatic login now fails. The caller should then get the login-required message of
        // its own call, not the login error.
        AShared.AUTHENTICATION_PASSWORD = "guess";
        ANDCUS_LOCAL.BRIDGE_SYSTEM.GENDER_GET(HOME, null, null, null, null, null, null, null, (RESPONSE, ERR, PARAMETERS) -> ANSWERED(RESPONSE, ERR));
        RUN_UNTIL(ANY -> ANSWERS.size() == 1);
        assertEquals("Please login to access this feature.", ANSWER(0).getString("ERROR_MESSAGE"));
        // The extra second gives any further retry time to be sent before counting. Six is the
        // same sequence as in the test above, with no second login round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("one login tried, no loop", 6, SERVER.REQUESTS.size());
    }
}
