/*
 * Stand-in for a distribution server on the local network (the server is not part of this
 * project), on the JDK's HTTP server, on port 80 of one loopback address (127.0.0.x) only. It
 * answers from a data file (stubs/host/distribution_data.json): its name, members, and the tables
 * it serves. Under /hrc_distribution:
 *   System/name/get        its name (what the server search lists)
 *   System/nonce/get       a new one-use key; every other call must post it as NONCE_KEY
 *   Account/member/login   PARAM_ACCOUNT_USERNAME, PARAM_ACCOUNT_PASSWORD; logout; me
 *   System/gender/get, Category/age_group/get, Record/personal_info/non_beneficiary_get
 * The tables are filtered by the posted PARAM_<COLUMN> values ("#RAISE_FLAG:NULL;",
 * -9223372036854700000, 0 and "1000-01-01 01:00:00.000" mean no filter; PARAM_<COLUMN>_FROM/_TO
 * bound a range), ordered by PARAM_ORDER_FIELD/TYPE, and PARAM_SKIP rows are skipped. Answers are
 * JSON with IS_SUCCESS (and ERROR_MESSAGE, or JSON_COUNT with one object per column keyed by row
 * from "1"). Without a login the tables answer "Please login to access this feature.". The app
 * keeps no cookies, so the session is the caller's address. See README "Stand-ins".
 */
package com.solrelix.dsa.armmweb.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Distribution_Server implements AutoCloseable {

    static final String BASE = "/hrc_distribution/";
    static final String[] NO_FILTER = {"#RAISE_FLAG:NULL;", "-9223372036854700000", "-9.2233720368547E18", "0", "1000-01-01 01:00:00.000", ""};

    private final HttpServer SERVER;
    private final JSONObject DATA;
    private final Set<String> NONCES = Collections.synchronizedSet(new HashSet<String>());
    private final Map<String, String> SESSIONS = Collections.synchronizedMap(new HashMap<String, String>());
    /** Each call as "path {form}", in the order received. */
    public final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<String>());

    public Distribution_Server(String LOOPBACK_ADDRESS, Path DATA_FILE) throws IOException, JSONException {
        InetAddress ADDRESS = InetAddress.getByName(LOOPBACK_ADDRESS);
        if (!ADDRESS.isLoopbackAddress()) {
            throw new IllegalArgumentException("loopback only: " + LOOPBACK_ADDRESS);
        }
        DATA = new JSONObject(new String(Files.readAllBytes(DATA_FILE), StandardCharsets.UTF_8));
        SERVER = HttpServer.create(new InetSocketAddress(ADDRESS, 80), 0);
        SERVER.createContext("/", this::HANDLE);
        SERVER.start();
    }

    public static Distribution_Server START(String LOOPBACK_ADDRESS, String DATA_FILE) throws IOException, JSONException {
        return new Distribution_Server(LOOPBACK_ADDRESS, Paths.get(DATA_FILE));
    }

    /** The address the app stores in ANDCUS_LOCAL.SITE_URL for this server. */
    public String SITE_URL() {
        return "http://" + SERVER.getAddress().getAddress().getHostAddress() + "/hrc_distribution";
    }

    @Override
    public void close() {
        SERVER.stop(0);
    }

    private void HANDLE(HttpExchange EXCHANGE) throws IOException {
        try {
            String PATH = EXCHANGE.getRequestURI().getPath();
            Map<String, String> FORM = News_Bridge_Server.FORM(new String(EXCHANGE.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
            REQUESTS.add(PATH + " " + FORM);
            String CALL = PATH.startsWith(BASE) ? PATH.substring(BASE.length()) : "";
            String CLIENT = EXCHANGE.getRemoteAddress().getAddress().getHostAddress();
            String ANSWER;
            if (CALL.equals("System/name/get")) {
                ANSWER = DATA.getString("name");
            } else if (CALL.equals("System/nonce/get")) {
                ANSWER = UUID.randomUUID().toString();
                NONCES.add(ANSWER);
            } else if (CALL.isEmpty()) {
                ANSWER = DATA.getString("name");
            } else {
                ANSWER = CALL(CALL, FORM, CLIENT).toString();
            }
            News_Bridge_Server.ANSWER(EXCHANGE, 200, ANSWER.getBytes(StandardCharsets.UTF_8));
        } catch (JSONException ERR) {
            throw new IOException(ERR);
        }
    }

    private JSONObject CALL(String CALL, Map<String, String> FORM, String CLIENT) throws JSONException {
        if (!NONCES.remove(FORM.getOrDefault("NONCE_KEY", ""))) {
            return FAILED("Invalid or used request key.");
        }
        if (CALL.equals("Account/member/login")) {
            JSONArray MEMBERS = DATA.getJSONArray("members");
            for (int i = 0; i < MEMBERS.length(); i++) {
                JSONObject MEMBER = MEMBERS.getJSONObject(i);
                if (MEMBER.getString("ACCOUNT_USERNAME").equals(FORM.get("PARAM_ACCOUNT_USERNAME"))
                        && MEMBER.getString("ACCOUNT_PASSWORD").equals(FORM.get("PARAM_ACCOUNT_PASSWORD"))) {
                    SESSIONS.put(CLIENT, MEMBER.getString("ACCOUNT_USERNAME"));
                    return new JSONObject().put("IS_SUCCESS", 1).put("ACCOUNT_USERNAME", MEMBER.getString("ACCOUNT_USERNAME"));
                }
            }
            return FAILED("Wrong username or password.");
        }
        String USERNAME = SESSIONS.get(CLIENT);
        if (USERNAME == null) {
            return FAILED("Please login to access this feature.");
        }
        switch (CALL) {
            case "Account/member/logout":
                SESSIONS.remove(CLIENT);
                return new JSONObject().put("IS_SUCCESS", 1);
            case "Account/member/me":
                return new JSONObject().put("IS_SUCCESS", 1).put("ACCOUNT_USERNAME", USERNAME);
            case "System/gender/get":
                return ROWS(SELECT(DATA.getJSONArray("genders"), FORM));
            case "Category/age_group/get":
                return ROWS(SELECT(DATA.getJSONArray("age_groups"), FORM));
            case "Record/personal_info/non_beneficiary_get":
                return ROWS(SELECT(NON_BENEFICIARIES(DATA.getJSONArray("personal_info"), FORM.get("PARAM_DISTRIBUTION_ID")), FORM));
            default:
                return FAILED("Unknown call: " + CALL);
        }
    }

    /** The people who got nothing from the given distribution (each row lists BENEFICIARY_OF). */
    private static JSONArray NON_BENEFICIARIES(JSONArray PEOPLE, String DISTRIBUTION_ID) throws JSONException {
        if (NO_FILTER(DISTRIBUTION_ID)) {
            return PEOPLE;
        }
        JSONArray FOUND = new JSONArray();
        for (int i = 0; i < PEOPLE.length(); i++) {
            JSONArray RECEIVED = PEOPLE.getJSONObject(i).optJSONArray("BENEFICIARY_OF");
            boolean IS_BENEFICIARY = false;
            for (int j = 0; RECEIVED != null && j < RECEIVED.length(); j++) {
                IS_BENEFICIARY |= RECEIVED.get(j).toString().equals(DISTRIBUTION_ID);
            }
            if (!IS_BENEFICIARY) {
                FOUND.put(PEOPLE.getJSONObject(i));
            }
        }
        return FOUND;
    }

    static boolean NO_FILTER(String VALUE) {
        if (VALUE == null) {
            return true;
        }
        for (String FLAG : NO_FILTER) {
            if (FLAG.equals(VALUE)) {
                return true;
            }
        }
        return false;
    }

    /** Rows matching every filter posted, ordered, with PARAM_SKIP rows left out. */
    private static List<JSONObject> SELECT(JSONArray TABLE, Map<String, String> FORM) throws JSONException {
        List<JSONObject> ROWS = new ArrayList<>();
        for (int i = 0; i < TABLE.length(); i++) {
            JSONObject ROW = TABLE.getJSONObject(i);
            boolean KEEP = true;
            for (Map.Entry<String, String> PARAM : FORM.entrySet()) {
                String NAME = PARAM.getKey().startsWith("PARAM_") ? PARAM.getKey().substring(6) : "";
                if (NAME.isEmpty() || NAME.startsWith("ORDER_") || NAME.equals("SKIP") || NO_FILTER(PARAM.getValue())) {
                    continue;
                }
                if (ROW.has(NAME)) {
                    String CELL = ROW.get(NAME).toString();
                    KEEP &= ROW.get(NAME) instanceof String ? CELL.toLowerCase().contains(PARAM.getValue().toLowerCase()) : NUMBER(CELL) == NUMBER(PARAM.getValue());
                } else if (NAME.endsWith("_FROM") && ROW.has(NAME.substring(0, NAME.length() - 5))) {
                    KEEP &= COMPARE(ROW.get(NAME.substring(0, NAME.length() - 5)).toString(), PARAM.getValue()) >= 0;
                } else if (NAME.endsWith("_TO") && ROW.has(NAME.substring(0, NAME.length() - 3))) {
                    KEEP &= COMPARE(ROW.get(NAME.substring(0, NAME.length() - 3)).toString(), PARAM.getValue()) <= 0;
                }
            }
            if (KEEP) {
                ROWS.add(ROW);
            }
        }
        final String ORDER_FIELD = FORM.getOrDefault("PARAM_ORDER_FIELD", "");
        final int DIRECTION = "DESC".equalsIgnoreCase(FORM.get("PARAM_ORDER_TYPE")) ? -1 : 1;
        ROWS.sort((A, B) -> DIRECTION * COMPARE(A.optString(ORDER_FIELD), B.optString(ORDER_FIELD)));
        int SKIP = (int) Math.min(ROWS.size(), Math.max(0, NUMBER(FORM.getOrDefault("PARAM_SKIP", "0"))));
        return ROWS.subList(SKIP, ROWS.size());
    }

    /** Numbers compare as numbers, anything else as text. */
    private static int COMPARE(String A, String B) {
        try {
            return Double.compare(Double.parseDouble(A), Double.parseDouble(B));
        } catch (NumberFormatException NOT_NUMBERS) {
            return A.compareToIgnoreCase(B);
        }
    }

    private static double NUMBER(String VALUE) {
        try {
            return Double.parseDouble(VALUE);
        } catch (NumberFormatException NOT_A_NUMBER) {
            return Double.NaN;
        }
    }

    private static JSONObject ROWS(List<JSONObject> ROWS) throws JSONException {
        JSONObject ANSWER = new JSONObject().put("IS_SUCCESS", 1).put("JSON_COUNT", ROWS.size());
        for (int ROW = 0; ROW < ROWS.size(); ROW++) {
            Iterator<String> COLUMNS = ROWS.get(ROW).keys();
            while (COLUMNS.hasNext()) {
                String COLUMN = COLUMNS.next();
                if (!ANSWER.has(COLUMN)) {
                    ANSWER.put(COLUMN, new JSONObject());
                }
                ANSWER.getJSONObject(COLUMN).put(String.valueOf(ROW + 1), ROWS.get(ROW).get(COLUMN));
            }
        }
        return ANSWER;
    }

    private static JSONObject FAILED(String MESSAGE) throws JSONException {
        return new JSONObject().put("IS_SUCCESS", 0).put("ERROR_MESSAGE", MESSAGE);
    }
}
