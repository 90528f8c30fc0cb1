/*
 * Builds and sends one multipart/form-data POST over HTTP or HTTPS, then exposes the response. The
 * constructor opens the connection, sets the headers and obtains the request body stream. REF_ADD
 * and REF_ADD_MULTIBYTES append parts to that stream, and REF_EXECUTE closes it, reads the status
 * and keeps the response stream. The REF_READ methods then return that stream or its content.
 * HTTP_COMPLETED enforces this order: parts and execution are refused once it is set, and reads
 * are refused until it is, while REF_IS_REACHABLE works on its own separate connection.
 */
package com.lorretec.libraries.andrc;

import com.lorretec.libraries.andvc.ANDVC;
import com.lorretec.libraries.config.Library_Configuration;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class AndroidReferenceControl_HttpURLConnection {

    private final String USER_AGENT = "Mozilla/5.0";
    private final String PARAM_CARRIAGE_RETURN = "\r\n";
    /**
     * The boundary text between the dashes must match the boundary=***** value in the Content-Type
     * header set by the constructor, so the two must be changed together; every part is written
     * between this opening line and the closing line below.
     */
    private final String PARAM_INPUT_OPEN = "--*****\r\n";
    private final String PARAM_INPUT_CLOSE = "--*****--\r\n";

    /**
     * Held as Object so it can carry either connection type; it is null until the constructor
     * succeeds and again after REF_DISPOSE, and REF_ADD, REF_ADD_MULTIBYTES and REF_EXECUTE all
     * validate it against null first.
     */
    private Object HTTP_URL_CONNECTION = null;
    private DataOutputStream HTTP_DO_STREAM = null;
    private InputStream HTTP_INPUT_STREAM = null;
    /**
     * Set by REF_EXECUTE on success and on failure alike, and cleared only by REF_DISPOSE.
     */
    private boolean HTTP_COMPLETED = false;

    /**
     * Outcome fields read directly by callers after REF_EXECUTE; REQUEST_STATUS stays 0 when no
     * response code could be obtained.
     */
    public String REQUEST_URL = "";
    public int REQUEST_STATUS = 0;
    public boolean REQUEST_SUCCESS = false;
    public String REQUEST_ERROR_MESSAGE = "";
    public CookieManager REQUEST_COOKIE = null;

    public AndroidReferenceControl_HttpURLConnection() {
    }

    /**
     * Timeouts are in milliseconds and must be at least 1000; for example, a READ_TIMEOUT of 500
     * fails the range check before any connection is opened.
     */
    public AndroidReferenceControl_HttpURLConnection(String PAGE_URL, int CONNECTION_TIMEOUT, int READ_TIMEOUT, boolean IGNORE_SSL_CERTIFICATE_ERRORS) {
        if (ANDVC._VAR.VAR_ISSET(HTTP_URL_CONNECTION)) {
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException("This class is not reusable. To make another request, re-declare this class in separate class loader."));
        }
        ANDVC._AV.VAR_VALIDATE_NULL(PAGE_URL, "PAGE_URL");
        ANDVC._AV.VAR_VALIDATE_RANGE(CONNECTION_TIMEOUT, "CONNECTION_TIMEOUT", 1000, Integer.MAX_VALUE);
        ANDVC._AV.VAR_VALIDATE_RANGE(READ_TIMEOUT, "READ_TIMEOUT", 1000, Integer.MAX_VALUE);

        try {
            REQUEST_URL = PAGE_URL;
            if (!ANDVC._STR.VAR_UPPERCASE(ANDVC._STR.VAR_LEFT(PAGE_URL, ANDVC._STR.VAR_LENGTH("https:"))).equals("HTTPS:")) {
                HttpURLConnection HTTP_URL_CONN = (HttpURLConnection) new URL(PAGE_URL).openConnection();

                // With redirects off, a 301 or 302 reply is not followed and reaches REF_EXECUTE
                // as a non-200 status.
                HTTP_URL_CONN.setInstanceFollowRedirects(false);
                HTTP_URL_CONN.setUseCaches(false);
                HTTP_URL_CONN.setDoInput(true);
                HTTP_URL_CONN.setDoOutput(true);

                HTTP_URL_CONN.setRequestProperty("User-Agent", USER_AGENT);
                HTTP_URL_CONN.setRequestProperty("Accept-Language", "en-US,en;q=0.5");

                HTTP_URL_CONN.setConnectTimeout(CONNECTION_TIMEOUT);
                HTTP_URL_CONN.setReadTimeout(READ_TIMEOUT);
                // The method and every request property are set before getOutputStream below,
                // because HttpURLConnection rejects such changes once it is connected.
                HTTP_URL_CONN.setRequestMethod("POST");
                HTTP_URL_CONN.setRequestProperty("Connection", "Keep-Alive");
                HTTP_URL_CONN.setRequestProperty("Cache-Control", "no-cache");
                HTTP_URL_CONN.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");

                HTTP_URL_CONNECTION = HTTP_URL_CONN;
                // Getting the output stream connects, so the request is already under way after
                // construction and the body is streamed as parts are added.
                HTTP_DO_STREAM = new DataOutputStream(((HttpURLConnection) HTTP_URL_CONNECTION).getOutputStream());
            } else {
                HttpsURLConnection HTTP_URL_CONN = (HttpsURLConnection) new URL(PAGE_URL).openConnection();
                // Accepting every certificate and host is for debugging only: it also takes the
                // library's LIB_SSL_OVERRIDE setting.
                if (IGNORE_SSL_CERTIFICATE_ERRORS && Library_Configuration.LIB_SSL_OVERRIDE) {
                    try {
                        final TrustManager[] CUSTOM_TRUST_MANAGER = new TrustManager[]{
                                new X509TrustManager() {
                                    @Override
                                    public X509Certificate[] getAcceptedIssuers() {
                                        X509Certificate[] myTrustedAnchors = new X509Certificate[0];
                                        return myTrustedAnchors;
                                    }

                                    @Override
                                    public void checkClientTrusted(X509Certificate[] certs, String authType) {
                                    }

                                    @Override
                                    public void checkServerTrusted(X509Certificate[] certs, String authType) {
                                    }
                                }
                        };
                        HostnameVerifier TRUST_ALL_HOST = new HostnameVerifier() {
                            @Override
                            public boolean verify(String hostname, SSLSession session) {
                                return true;
                            }
                        };

                        // A failure to create or initialise the context is logged and rethrown as
                        // a RuntimeException that carries only the message text.
                        final SSLContext SSL_CONTEXT = SSLContext.getInstance("SSL");
                        SSL_CONTEXT.init(null, CUSTOM_TRUST_MANAGER, new SecureRandom());
                        HTTP_URL_CONN.setHostnameVerifier(TRUST_ALL_HOST);
                        HTTP_URL_CONN.setSSLSocketFactory(SSL_CONTEXT.getSocketFactory());

                        ANDVC._LOG.LOG_INFO("HTTP REQUEST", "ACCEPT ALL HOSTS (DEBUG ONLY)");
                    } catch (NoSuchAlgorithmException NSA_ERR) {
                        ANDVC._LOG.LOG_INFO("SSL EXCEPTION FAILED:", NSA_ERR.toString());
                        throw new RuntimeException(NSA_ERR.toString());
                    } catch (KeyManagementException KM_ERR) {
                        ANDVC._LOG.LOG_INFO("SSL EXCEPTION FAILED:", KM_ERR.toString());
                        throw new RuntimeException(KM_ERR.toString());
                    }
                }

                // This setup repeats the plain HTTP branch step for step, so any change to
                // headers, timeouts or method must be made in both.
                HTTP_URL_CONN.setInstanceFollowRedirects(false);
                HTTP_URL_CONN.setUseCaches(false);
                HTTP_URL_CONN.setDoInput(true);
                HTTP_URL_CONN.setDoOutput(true);

                HTTP_URL_CONN.setRequestProperty("User-Agent", USER_AGENT);
                HTTP_URL_CONN.setRequestProperty("Accept-Language", "en-US,en;q=0.5");

                HTTP_URL_CONN.setConnectTimeout(CONNECTION_TIMEOUT);
                HTTP_URL_CONN.setReadTimeout(READ_TIMEOUT);
                HTTP_URL_CONN.setRequestMethod("POST");
                HTTP_URL_CONN.setRequestProperty("Connection", "Keep-Alive");
                HTTP_URL_CONN.setRequestProperty("Cache-Control", "no-cache");
                HTTP_URL_CONN.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");

                HTTP_URL_CONNECTION = HTTP_URL_CONN;
                HTTP_DO_STREAM = new DataOutputStream(((HttpsURLConnection) HTTP_URL_CONNECTION).getOutputStream());
            }
        } catch (IOException IO_ERR) {
            // An IOException from opening or connecting is turned into a RuntimeException by the
            // library's raise helper; any other exception is logged and rethrown unchanged.
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(IO_ERR.toString()));
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Only File and String values write a part; any other value, including null, writes nothing
     * and returns quietly. The call is refused once REF_EXECUTE has run.
     */
    public void REF_ADD(String PARAMETER_KEY, Object PARAMETER_VALUE) {
        ANDVC._AV.VAR_VALIDATE_NULL(HTTP_URL_CONNECTION, "HTTP_URL_CONNECTION");
        ANDVC._AV.VAR_VALIDATE_NULL(PARAMETER_KEY, "PARAMETER_KEY");

        if (HTTP_COMPLETED) {
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNAVAILABLE("HTTP_DO_STREAM", false)));
        }

        try {
            if (PARAMETER_VALUE instanceof File) {
                File PARAMETER_FILE = (File) PARAMETER_VALUE;

                HTTP_DO_STREAM.writeBytes(PARAM_INPUT_OPEN);
                if (ANDVC._VAR.VAR_ISSET(PARAMETER_VALUE)) {

                    AndroidReferenceControl_Stream ANDRC_STREAM = new AndroidReferenceControl_Stream();

                    // The file part carries the file's own name in its filename attribute,
                    // followed by an empty line that separates these headers from the content.
                    HTTP_DO_STREAM.writeBytes("Content-Disposition: form-data; name=\"" + PARAMETER_KEY + "\";filename=\"" + PARAMETER_FILE.getName() + "\"" + PARAM_CARRIAGE_RETURN);
                    HTTP_DO_STREAM.writeBytes(PARAM_CARRIAGE_RETURN);
                    // The file content is passed through REF_TO_BYTE_ARRAY and written as a single
                    // byte array.
                    HTTP_DO_STREAM.write(ANDRC_STREAM.REF_TO_BYTE_ARRAY(PARAMETER_FILE));

                } else {
                    HTTP_DO_STREAM.writeBytes("Content-Disposition: form-data; name=\"" + PARAMETER_KEY + "\";filename=\"\"" + PARAM_CARRIAGE_RETURN);
                    HTTP_DO_STREAM.write(new byte[0]);
                }
                HTTP_DO_STREAM.writeBytes(PARAM_CARRIAGE_RETURN);
                HTTP_DO_STREAM.writeBytes(PARAM_INPUT_CLOSE);
            } else if (PARAMETER_VALUE instanceof String) {
                HTTP_DO_STREAM.writeBytes(PARAM_INPUT_OPEN);
                HTTP_DO_STREAM.writeBytes("Content-Disposition: form-data; name=\"" + PARAMETER_KEY + "\"" + PARAM_CARRIAGE_RETURN);
                HTTP_DO_STREAM.writeBytes(PARAM_CARRIAGE_RETURN);
                // String values are encoded as UTF-8; for example, key "name" and value "abc"
                // produce the lines --*****, Content-Disposition: form-data; name="name", an empty
                // line, abc, and --*****--.
                HTTP_DO_STREAM.write(PARAMETER_VALUE.toString().getBytes(StandardCharsets.UTF_8));
                HTTP_DO_STREAM.writeBytes(PARAM_CARRIAGE_RETURN);
                HTTP_DO_STREAM.writeBytes(PARAM_INPUT_CLOSE);
            }
        } catch (IOException IO_ERR) {
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(IO_ERR.toString()));
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Writes the same layout as a file part in REF_ADD, but the bytes come from the caller and
     * FILE_NAME is written exactly as given, so nothing is read from disk.
     */
    public void REF_ADD_MULTIBYTES(String PARAMETER_KEY, byte[] PARAMETER_VALUE, String FILE_NAME) {
        ANDVC._AV.VAR_VALIDATE_NULL(HTTP_URL_CONNECTION, "HTTP_URL_CONNECTION");
        ANDVC._AV.VAR_VALIDATE_NULL(PARAMETER_KEY, "PARAMETER_KEY");

        if (HTTP_COMPLETED) {
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNAVAILABLE("HTTP_DO_STREAM", false)));
        }

        try {
            HTTP_DO_STREAM.writeBytes(PARAM_INPUT_OPEN);
            HTTP_DO_STREAM.writeBytes("Content-Disposition: form-data; name=\"" + PARAMETER_KEY + "\";filename=\"" + FILE_NAME + "\"" + PARAM_CARRIAGE_RETURN);
            HTTP_DO_STREAM.writeBytes(PARAM_CARRIAGE_RETURN);
            HTTP_DO_STREAM.write(PARAMETER_VALUE);
            HTTP_DO_STREAM.writeBytes(PARAM_CARRIAGE_RETURN);
            HTTP_DO_STREAM.writeBytes(PARAM_INPUT_CLOSE);
        } catch (IOException IO_ERR) {
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(IO_ERR.toString()));
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Finishes the body, reads the status and records the outcome in the public REQUEST fields;
     * SUPPRESS_ERROR chooses between throwing and only logging when the exchange fails.
     */
    public void REF_EXECUTE(boolean SUPPRESS_ERROR) {
        ANDVC._AV.VAR_VALIDATE_NULL(HTTP_URL_CONNECTION, "HTTP_URL_CONNECTION");

        if (HTTP_COMPLETED) {
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException("This class is not reusable. To make another request, re-declare this class in separate class loader."));
        }

        try {
            // Closing the body stream ends the request body; getResponseCode then waits for the
            // reply within the read timeout set in the constructor.
            HTTP_DO_STREAM.flush();
            HTTP_DO_STREAM.close();

            if (HTTP_URL_CONNECTION instanceof HttpURLConnection) {
                HttpURLConnection HTTP_CONNECTION = (HttpURLConnection) HTTP_URL_CONNECTION;

                REQUEST_STATUS = HTTP_CONNECTION.getResponseCode();
                // Only 200 counts as success; for example, a 201 or a 302 reply leaves
                // HTTP_INPUT_STREAM null and sets REQUEST_ERROR_MESSAGE to "Server response: 201"
                // or "Server response: 302".
                if (REQUEST_STATUS == HttpURLConnection.HTTP_OK) {
                    REQUEST_SUCCESS = true;
                    HTTP_INPUT_STREAM = HTTP_CONNECTION.getInputStream();
                } else {
                    REQUEST_SUCCESS = false;
                    REQUEST_ERROR_MESSAGE = "Server response: " + Integer.toString(REQUEST_STATUS);
                }
                // Marked completed here so that the read methods become usable and a second
                // REF_EXECUTE call is refused.
                HTTP_COMPLETED = true;
                HTTP_URL_CONNECTION = HTTP_CONNECTION;
            } else if (HTTP_URL_CONNECTION instanceof HttpsURLConnection) {

                HttpsURLConnection HTTP_CONNECTION = (HttpsURLConnection) HTTP_URL_CONNECTION;

                REQUEST_STATUS = HTTP_CONNECTION.getResponseCode();
                if (REQUEST_STATUS == HttpURLConnection.HTTP_OK) {
                    REQUEST_SUCCESS = true;
                    HTTP_INPUT_STREAM = HTTP_CONNECTION.getInputStream();
                } else {
                    REQUEST_SUCCESS = false;
                    REQUEST_ERROR_MESSAGE = "Server response: " + Integer.toString(REQUEST_STATUS);
                }
                HTTP_COMPLETED = true;
                HTTP_URL_CONNECTION = HTTP_CONNECTION;
            }
        } catch (IOException IO_ERR) {

            // A network failure still marks the request completed, so the read methods afterwards
            // return empty results instead of throwing.
            HTTP_COMPLETED = true;
            REQUEST_SUCCESS = false;
            REQUEST_ERROR_MESSAGE = IO_ERR.toString();

            if (!SUPPRESS_ERROR) {
                throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(IO_ERR.toString()));
            } else {
                ANDVC._LOG.VAR_REPORT_ERROR(new RuntimeException(IO_ERR.toString()), 0, false);
            }
        } catch (Exception ERR) {

            // Exceptions other than IOException are always logged, whether or not they are
            // rethrown to the caller.
            HTTP_COMPLETED = true;
            REQUEST_SUCCESS = false;
            REQUEST_ERROR_MESSAGE = ERR.toString();

            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);

            if (!SUPPRESS_ERROR) {
                throw ERR;
            }
        }
    }

    /**
     * Returns the stream kept by REF_EXECUTE, which is null unless the status was 200; the caller
     * reads from it directly.
     */
    public InputStream REF_READ_INPUT_STREAM() {
        if (!HTTP_COMPLETED) {
            throw new RuntimeException("HttpRequest has not processed yet. Process HttpRequest by calling REF_EXECUTE(), and wait while system process your request.");
        }
        try {
            return HTTP_INPUT_STREAM;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public String REF_READ_STRING() {
        if (!HTTP_COMPLETED) {
            throw new RuntimeException("HttpRequest has not processed yet. Process HttpRequest by calling REF_EXECUTE(), and wait while system process your request.");
        }
        try {
            String RESULT_STRING;
            // Both read methods draw on the single response stream stored by REF_EXECUTE, which is
            // never reopened; with no stream, the result is an empty string.
            if (ANDVC._VAR.VAR_ISSET(HTTP_INPUT_STREAM)) {
                AndroidReferenceControl_Stream STREAM_READER = new AndroidReferenceControl_Stream();
                RESULT_STRING = STREAM_READER.REF_READ_STRING(HTTP_INPUT_STREAM);
            } else {
                RESULT_STRING = "";
            }
            return RESULT_STRING;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public byte[] REF_READ_BYTE_ARRAY() {
        if (!HTTP_COMPLETED) {
            throw new RuntimeException("HttpRequest has not processed yet. Process HttpRequest by calling REF_EXECUTE(), and wait while system process your request.");
        }
        try {
            byte[] RESULT_BYTES;
            if (ANDVC._VAR.VAR_ISSET(HTTP_INPUT_STREAM)) {
                AndroidReferenceControl_Stream STREAM_READER = new AndroidReferenceControl_Stream();

                RESULT_BYTES = STREAM_READER.REF_TO_BYTE_ARRAY(HTTP_INPUT_STREAM);

            } else {
                // A failed or non-200 request yields a zero-length array rather than null.
                RESULT_BYTES = new byte[0];
            }
            return RESULT_BYTES;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Disconnects and closes whatever is open, then resets the outcome fields; it can be called at
     * any point, since each resource is checked before it is released.
     */
    public void REF_DISPOSE() {
        try {
            if (ANDVC._VAR.VAR_ISSET(HTTP_URL_CONNECTION)) {
                if (HTTP_URL_CONNECTION instanceof HttpURLConnection) {
                    ((HttpURLConnection) HTTP_URL_CONNECTION).disconnect();
                } else if (HTTP_URL_CONNECTION instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) HTTP_URL_CONNECTION).disconnect();
                }
                HTTP_URL_CONNECTION = null;
            }

            if (ANDVC._VAR.VAR_ISSET(HTTP_DO_STREAM)) {
                HTTP_DO_STREAM.close();
                HTTP_DO_STREAM = null;
            }

            if (ANDVC._VAR.VAR_ISSET(HTTP_INPUT_STREAM)) {
                HTTP_INPUT_STREAM.close();
                HTTP_INPUT_STREAM = null;
            }

            // Clearing HTTP_COMPLETED makes the read methods throw again, and the null connection
            // makes REF_ADD and REF_EXECUTE fail their checks, so this instance cannot carry a new
            // request.
            HTTP_COMPLETED = false;
            REQUEST_URL = "";
            REQUEST_STATUS = 0;
            REQUEST_SUCCESS = false;
            REQUEST_ERROR_MESSAGE = "";
        } catch (IOException IO_ERR) {
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(IO_ERR.toString()));
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Opens its own plain connection with the default method and only a connect timeout, and it
     * leaves this instance's request state untouched.
     */
    public boolean REF_IS_REACHABLE(String IP_ADDRESS, int TIMEOUT_MILLIS) {
        boolean success = false;
        try {
            // The argument must be a full URL with a scheme; a bare host name makes this
            // constructor throw MalformedURLException, which is raised to the caller rather than
            // answered with false.
            URL REQUESTED_URL = new URL(IP_ADDRESS);

            HttpURLConnection HTTP_CONN = (HttpURLConnection) REQUESTED_URL.openConnection();
            HTTP_CONN.setConnectTimeout(TIMEOUT_MILLIS);
            HTTP_CONN.connect();
            // Only a 200 reply counts as reachable; any other status, or an IOException such as a
            // refused connection or a timeout, leaves the result false.
            if (HTTP_CONN.getResponseCode() == 200) {
                //GOOD RESPONSE: WEBSITE REACHABLE
                success = true;
            }
        } catch (MalformedURLException URL_ERR) {
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(URL_ERR.toString()));
        } catch (IOException e) {
            //WEBSITE NOT REACHABLE
        } catch (Exception ERR) {

            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
        return success;
    }
}
