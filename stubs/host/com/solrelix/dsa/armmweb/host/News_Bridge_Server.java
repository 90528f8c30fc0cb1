/*
 * Stand-in for the news site and its app bridge (the site's server is not part of this project),
 * on the JDK's HTTP server, loopback only. It answers from a data file of posts (a JSON array, see
 * stubs/host/news_posts.json; "{SITE}" in it stands for this server's address):
 *   POST /app_ext/Account/post/get_content  PARAM_POST_URL: the post with that URL or GUID
 *   POST /app_ext/Account/post/get_push     PARAM_LAST_DL_TIMESTAMP: posts newer than it
 *   POST /app_ext/Account/post/get_archive  PARAM_EARLIEST_DL_TIMESTAMP: up to ARCHIVE_PAGE posts older
 * in the row-keyed JSON the app reads (JSON_COUNT and one object per column keyed by row from
 * "1"), or ERROR_MESSAGE. Any other GET serves the file of that path from the site folder beside
 * the data file (the site's images). See README "Stand-ins".
 */
package com.solrelix.dsa.armmweb.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class News_Bridge_Server implements AutoCloseable {

    public static final int ARCHIVE_PAGE = 5;
    static final String[] COLUMNS = {"ID", "post_parent", "post_date", "post_modified", "post_title", "post_name",
            "guid", "post_content", "post_type", "comment_status", "THUMBNAIL_URL", "PARENT_URL"};

    private final HttpServer SERVER;
    private final Path SITE_FOLDER;
    private final List<JSONObject> POSTS = new ArrayList<>();
    /** Each bridge call as "name PARAM=value", in the order received. */
    public final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<String>());

    public News_Bridge_Server(Path DATA_FILE) throws IOException, JSONException {
        SERVER = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        SITE_FOLDER = DATA_FILE.toAbsolutePath().getParent().resolve("site");
        JSONArray DATA = new JSONArray(new String(Files.readAllBytes(DATA_FILE), StandardCharsets.UTF_8).replace("{SITE}", SITE_URL()));
        for (int i = 0; i < DATA.length(); i++) {
            POSTS.add(DATA.getJSONObject(i));
        }
        // Newest first, as the site lists them.
        POSTS.sort(Comparator.comparing((JSONObject POST) -> POST.optString("post_date")).reversed());
        SERVER.createContext("/", this::HANDLE);
        SERVER.start();
    }

    public static News_Bridge_Server START(String DATA_FILE) throws IOException, JSONException {
        return new News_Bridge_Server(Paths.get(DATA_FILE));
    }

    public String SITE_URL() {
        return "http://" + SERVER.getAddress().getAddress().getHostAddress() + ":" + SERVER.getAddress().getPort();
    }

    @Override
    public void close() {
        SERVER.stop(0);
    }

    private void HANDLE(HttpExchange EXCHANGE) throws IOException {
        try {
            ANSWER_REQUEST(EXCHANGE);
        } catch (JSONException ERR) {
            throw new IOException(ERR);
        }
    }

    private void ANSWER_REQUEST(HttpExchange EXCHANGE) throws IOException, JSONException {
        String PATH = EXCHANGE.getRequestURI().getPath();
        if (!PATH.startsWith("/app_ext/Account/post/")) {
            Path FILE = SITE_FOLDER.resolve(PATH.substring(1)).normalize();
            if (FILE.startsWith(SITE_FOLDER) && Files.isRegularFile(FILE)) {
                ANSWER(EXCHANGE, 200, Files.readAllBytes(FILE));
            } else {
                ANSWER(EXCHANGE, 404, "Not found".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        Map<String, String> FORM = FORM(new String(EXCHANGE.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
        String CALL = PATH.substring("/app_ext/Account/post/".length());
        REQUESTS.add(CALL + " " + FORM);

        JSONObject ANSWER;
        if (CALL.equals("get_content")) {
            ANSWER = GET_CONTENT(FORM.getOrDefault("PARAM_POST_URL", ""));
        } else if (CALL.equals("get_push")) {
            ANSWER = ROWS(SELECT(FORM.getOrDefault("PARAM_LAST_DL_TIMESTAMP", ""), true, Integer.MAX_VALUE), true);
        } else if (CALL.equals("get_archive")) {
            ANSWER = ROWS(SELECT(FORM.getOrDefault("PARAM_EARLIEST_DL_TIMESTAMP", ""), false, ARCHIVE_PAGE), true);
        } else {
            ANSWER = new JSONObject().put("ERROR_MESSAGE", "Unknown call: " + CALL);
        }
        ANSWER(EXCHANGE, 200, ANSWER.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The post whose GUID, or address on this site, is POST_URL (a trailing slash aside). */
    private JSONObject GET_CONTENT(String POST_URL) throws JSONException {
        String WANTED = TRIM_SLASH(POST_URL);
        for (JSONObject POST : POSTS) {
            String BASE = POST.optString("PARENT_URL", "").isEmpty() ? SITE_URL() : POST.getString("PARENT_URL");
            if (WANTED.equals(TRIM_SLASH(POST.getString("guid"))) || WANTED.equals(TRIM_SLASH(BASE + "/" + POST.getString("post_name")))) {
                return ROWS(Collections.singletonList(POST), false);
            }
        }
        return new JSONObject().put("ERROR_MESSAGE", "No post found for " + POST_URL);
    }

    /** Posts newer (or older) than TIMESTAMP ("yyyy-MM-dd HH:mm:ss"), newest first, at most LIMIT. */
    private List<JSONObject> SELECT(String TIMESTAMP, boolean NEWER, int LIMIT) {
        List<JSONObject> FOUND = new ArrayList<>();
        for (JSONObject POST : POSTS) {
            int ORDER = POST.optString("post_date").compareTo(TIMESTAMP);
            if ((NEWER ? ORDER > 0 : ORDER < 0) && FOUND.size() < LIMIT) {
                FOUND.add(POST);
            }
        }
        return FOUND;
    }

    /** Row-keyed answer; push and archive rows carry POST_GIST, the post's text without markup. */
    private static JSONObject ROWS(List<JSONObject> POSTS, boolean WITH_GIST) throws JSONException {
        JSONObject ANSWER = new JSONObject().put("JSON_COUNT", POSTS.size());
        for (String COLUMN : COLUMNS) {
            JSONObject VALUES = new JSONObject();
            for (int ROW = 0; ROW < POSTS.size(); ROW++) {
                VALUES.put(String.valueOf(ROW + 1), POSTS.get(ROW).opt(COLUMN) == null ? "" : POSTS.get(ROW).get(COLUMN));
            }
            ANSWER.put(COLUMN, VALUES);
        }
        if (WITH_GIST) {
            JSONObject GISTS = new JSONObject();
            for (int ROW = 0; ROW < POSTS.size(); ROW++) {
                GISTS.put(String.valueOf(ROW + 1), POSTS.get(ROW).getString("post_content")
                        .replaceAll("<[^>]*>|\\[[^\\]]*\\]", " ").replaceAll("\\s+", " ").trim());
            }
            ANSWER.put("POST_GIST", GISTS);
        }
        return ANSWER;
    }

    /** The fields of a multipart/form-data body, as the app's HTTP class writes it. */
    static Map<String, String> FORM(String BODY) {
        Map<String, String> FORM = new HashMap<>();
        Matcher PART = Pattern.compile("Content-Disposition: form-data; name=\"([^\"]*)\"[^\r\n]*\r\n\r\n(.*?)\r\n--", Pattern.DOTALL).matcher(BODY);
        while (PART.find()) {
            FORM.put(PART.group(1), PART.group(2));
        }
        return FORM;
    }

    static void ANSWER(HttpExchange EXCHANGE, int STATUS, byte[] BODY) throws IOException {
        EXCHANGE.sendResponseHeaders(STATUS, BODY.length);
        try (OutputStream OUT = EXCHANGE.getResponseBody()) {
            OUT.write(BODY);
        }
    }

    private static String TRIM_SLASH(String URL) {
        return URL.endsWith("/") ? URL.substring(0, URL.length() - 1) : URL;
    }
}
