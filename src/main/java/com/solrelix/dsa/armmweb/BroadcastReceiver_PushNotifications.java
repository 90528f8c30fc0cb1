/*
 * Runs on each alarm broadcast to download posts from the website, cache them and raise
 * notifications. If AShared has no activity set, it launches the home activity silently and
 * re-arms the alarm for ten seconds. Otherwise it runs an archive request (or goes straight to a
 * push request once ABORT_ARCHIVE is set) and re-arms the alarm for just over a minute. Every HTTP
 * response is handed to HANDLE_PUSH_ASYNC, which caches the rows, notifies recent posts and saves
 * the newest and earliest post dates through AShared.PUSH_SQL. After an archive response it chains
 * a push request, so one broadcast can issue two requests in sequence.
 */
package com.solrelix.dsa.armmweb;

import static com.lorretec.libraries.config.Library_Configuration.WEBSITE_URL;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;

import com.lorretec.libraries.andoc.ANDOC;
import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andrc.AndroidReferenceControl_HttpRequestHandler;
import com.lorretec.libraries.andrc.AndroidReferenceControl_SoundPool;
import com.lorretec.libraries.andvc.ANDVC;
import com.lorretec.libraries.andvc.AndroidVariableControl_Array_Mapped;
import com.solrelix.dsa.armmweb.ActivityHandlers.AShared;

import java.util.Calendar;

import org.json.JSONObject;

public class BroadcastReceiver_PushNotifications extends BroadcastReceiver {

  @Override
  public void onReceive(Context SRC_CONTEXT, Intent SRC_INTENT) {
    ANDVC._LOG.LOG_INFO("", "BROADCAST ON_RECEIVE");
    PowerManager POWER_MGR = (PowerManager) SRC_CONTEXT.getSystemService(Context.POWER_SERVICE);
    // A partial wake lock keeps the CPU running while onReceive does its work; it is released at
    // the end of this method whichever branch runs.
    PowerManager.WakeLock WAKE_LOCK = POWER_MGR.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
    WAKE_LOCK.acquire();
    // Records in shared static state that this receiver has run at least once.
    AShared.BROADCAST_LAUNCHED = true;

    // No activity running yet: launch the home activity silently and retry shortly
    if (!ANDVC._VAR.VAR_ISSET(AShared.ACTIVITY_SELF)) {
      AShared.ACTIVITY_LAUNCHED_SILENTLY = true;
      ANDOC._ACTIVITY.CTL_SHOW(SRC_CONTEXT, Activity_Home.class);
      ANDVC._LOG.LOG_ERROR("", AShared.ACTIVITY_LAUNCHED_SILENTLY);

      // 10000 ms brings the receiver back after ten seconds, when the ACTIVITY_SELF check runs
      // again.
      SET_ALARM(SRC_CONTEXT, 10000);
    } else {
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
        LOAD_PUSH(SRC_CONTEXT, POWER_MGR.isInteractive()); // API 20
      } else {
        LOAD_PUSH(SRC_CONTEXT, POWER_MGR.isScreenOn()); // Older API
      }
    }

    WAKE_LOCK.release();
  }

  /**
   * Cancelling first means each call replaces any pending alarm for this receiver instead of
   * adding a second one; the interval is in milliseconds.
   */
  public void SET_ALARM(Context SRC_CONTEXT, long TIMER_INTERVAL) {
    this.CANCEL_ALARM(SRC_CONTEXT);
    ANDOC._ACTIVITY.CTL_BROADCAST_ALARM_SERVICE(SRC_CONTEXT, BroadcastReceiver_PushNotifications.class, TIMER_INTERVAL);
  }

  public void CANCEL_ALARM(Context SRC_CONTEXT) {
    ANDOC._ACTIVITY.CTL_BROADCAST_ALARM_SERVICE_CANCEL(SRC_CONTEXT, BroadcastReceiver_PushNotifications.class);
  }

  public void LOAD_PUSH(Context SRC_CONTEXT, boolean IS_INTERACTIVE) {
    this.EXECUTE_ARCHIVE(SRC_CONTEXT);
    // (1000 * 60) + 5 = 60005 ms, one minute plus five milliseconds. The alarm is re-armed as soon
    // as the request is started, whatever the response turns out to be.
    this.SET_ALARM(SRC_CONTEXT, ((1000 * 60) + 5));
  }

  /**
   * Asks the server for posts relative to the newest stored post date. Its response task is built
   * with false, so handling it never starts another request and the chain ends here.
   */
  private void EXECUTE_PUSH(final Context SRC_CONTEXT) {
    String LAST_POST_TIMESTAMP = AShared.PUSH_SQL.GET_HTML_LAST_TIMESTAMP();

    // With no stored date, a fixed timestamp string is sent in its place so the request always
    // carries the parameter.
    if (ANDVC._STR.VAR_IS_BLANK(LAST_POST_TIMESTAMP)) {
      LAST_POST_TIMESTAMP = "2200-01-01 00:00:00";
    }

    // REF_CREATE returns a string handle; every setting below must be applied to that handle
    // before REF_EXECUTE sends it.
    String HTTP_ID = ANDRC._HTTP.REF_CREATE(SRC_CONTEXT, WEBSITE_URL + "/app_ext/Account/post/get_push");
    ANDRC._HTTP.REF_CHECK_SSL_CERTIFICATES(HTTP_ID, true);

    ANDRC._HTTP.REF_ADD(HTTP_ID, "PARAM_LAST_DL_TIMESTAMP", LAST_POST_TIMESTAMP);

    // 14000 ms gives fourteen seconds each for connecting and for reading.
    ANDRC._HTTP.REF_CONNECTION_TIMEOUT(HTTP_ID, 14000);
    ANDRC._HTTP.REF_READ_TIMEOUT(HTTP_ID, 14000);

    ANDRC._HTTP.REF_EXECUTE(HTTP_ID, new AndroidReferenceControl_HttpRequestHandler.CALLBACK_FUNCTION() {
      @Override
      public void CALLBACK_FUNCTION(String RESPONSE_STRING, Exception ERR, AndroidVariableControl_Array_Mapped REQUEST_DETAIL) {
        new HANDLE_PUSH_ASYNC(RESPONSE_STRING, ERR, REQUEST_DETAIL, SRC_CONTEXT, false).execute();
      }
    });
  }

  /**
   * When ABORT_ARCHIVE is set, only the push request runs. Otherwise it asks for posts relative to
   * the earliest stored date, and the task gets true so that onPostExecute follows with
   * EXECUTE_PUSH. Nothing shown here resets ABORT_ARCHIVE, so once set, later cycles skip the
   * archive.
   */
  private void EXECUTE_ARCHIVE(final Context SRC_CONTEXT) {

    if(AShared.ABORT_ARCHIVE) {
      this.EXECUTE_PUSH(SRC_CONTEXT);
    } else {

      String EARLIEST_POST_TIMESTAMP = AShared.PUSH_SQL.GET_HTML_EARLIEST_TIMESTAMP();

      if (ANDVC._STR.VAR_IS_BLANK(EARLIEST_POST_TIMESTAMP)) {
        EARLIEST_POST_TIMESTAMP = "2200-01-01 00:00:00";
      }

      String HTTP_ID = ANDRC._HTTP.REF_CREATE(SRC_CONTEXT, WEBSITE_URL + "/app_ext/Account/post/get_archive");
      ANDRC._HTTP.REF_CHECK_SSL_CERTIFICATES(HTTP_ID, true);

      ANDRC._HTTP.REF_ADD(HTTP_ID, "PARAM_EARLIEST_DL_TIMESTAMP", EARLIEST_POST_TIMESTAMP);

      ANDRC._HTTP.REF_CONNECTION_TIMEOUT(HTTP_ID, 14000);
      ANDRC._HTTP.REF_READ_TIMEOUT(HTTP_ID, 14000);

      ANDRC._HTTP.REF_EXECUTE(HTTP_ID, new AndroidReferenceControl_HttpRequestHandler.CALLBACK_FUNCTION() {
        @Override
        public void CALLBACK_FUNCTION(String RESPONSE_STRING, Exception ERR, AndroidVariableControl_Array_Mapped REQUEST_DETAIL) {
          new HANDLE_PUSH_ASYNC(RESPONSE_STRING, ERR, REQUEST_DETAIL, SRC_CONTEXT, true).execute();
        }
      });
    }
  }

  /**
   * Parses one response on a background thread, then, for archive responses only, chains the push
   * request from onPostExecute.
   */
  private class HANDLE_PUSH_ASYNC extends AsyncTask<Void, Void, Void> {
    String RESPONSE_STRING = "";
    Exception ERR = null;
    AndroidVariableControl_Array_Mapped REQUEST_DETAIL = null;
    Context SRC_CONTEXT = null;
    boolean RUN_PUSH_REQUEST = false;

    public HANDLE_PUSH_ASYNC(String INI_RESPONSE_STRING, Exception INI_ERR, AndroidVariableControl_Array_Mapped INI_REQUEST_DETAIL, Context INI_SRC_CONTEXT, boolean INI_RUN_PUSH_REQUEST) {
      this.RESPONSE_STRING = INI_RESPONSE_STRING;
      this.ERR = INI_ERR;
      this.REQUEST_DETAIL = INI_REQUEST_DETAIL;
      this.SRC_CONTEXT = INI_SRC_CONTEXT;
      this.RUN_PUSH_REQUEST = INI_RUN_PUSH_REQUEST;
    }

    @Override
    protected void onPreExecute() {
      ANDVC._LOG.LOG_ERROR("", "ASYNC PRE EXECUTE");
    }

    @Override
    protected Void doInBackground(Void... params) {
      ANDVC._LOG.LOG_ERROR("", "RECEIEVED DATA FOR PUSH");
      if (ANDVC._VAR.VAR_ISSET(this.REQUEST_DETAIL) && this.REQUEST_DETAIL.VAR_CONTAINS_KEY("URL")) {
        ANDVC._LOG.LOG_ERROR("", "URL : " + this.REQUEST_DETAIL.VAR_READ("URL").toString());
      }

      ANDVC._LOG.LOG_ERROR("", this.RESPONSE_STRING);

      final String INITIAL_LAST_TIMESTAMP_RAW = AShared.PUSH_SQL.GET_HTML_LAST_TIMESTAMP();
      final String INITIAL_EARLIEST_TIMESTAMP_RAW = AShared.PUSH_SQL.GET_HTML_EARLIEST_TIMESTAMP();
      Calendar CURRENT_LAST_TIMESTAMP_RAW = null, CURRENT_EARLIEST_TIMESTAMP_RAW = null;
      // Defaults for missing stored dates: 0 for the newest and 999999999999999L for the earliest,
      // so the first row's date replaces both. Example: with nothing stored and one row dated T,
      // both become T and the save below runs.
      long INITIAL_LAST_TIMESTAMP = 0, INITIAL_EARLIEST_TIMESTAMP = 999999999999999L;

      if (!ANDVC._STR.VAR_IS_BLANK(INITIAL_LAST_TIMESTAMP_RAW)) {
        CURRENT_LAST_TIMESTAMP_RAW = ANDVC.DVAL(INITIAL_LAST_TIMESTAMP_RAW);
        INITIAL_LAST_TIMESTAMP = CURRENT_LAST_TIMESTAMP_RAW.getTimeInMillis();
      }

      if (!ANDVC._STR.VAR_IS_BLANK(INITIAL_EARLIEST_TIMESTAMP_RAW)) {
        CURRENT_EARLIEST_TIMESTAMP_RAW = ANDVC.DVAL(INITIAL_EARLIEST_TIMESTAMP_RAW);
        INITIAL_EARLIEST_TIMESTAMP = CURRENT_EARLIEST_TIMESTAMP_RAW.getTimeInMillis();
      }

      long CURRENT_LAST_TIMESTAMP = INITIAL_LAST_TIMESTAMP, CURRENT_EARLIEST_TIMESTAMP = INITIAL_EARLIEST_TIMESTAMP;

      // Rows are processed only for a response with no exception, a non-blank body and valid JSON;
      // an exception is logged next, and anything else falls to the final else branch.
      if (!ANDVC._VAR.VAR_ISSET(this.ERR) && !ANDVC._STR.VAR_IS_BLANK(this.RESPONSE_STRING) && ANDRC._JSON.REF_IS_VALID(this.RESPONSE_STRING)) {
        JSONObject JO = ANDRC._JSON.REF_CREATE(this.RESPONSE_STRING);

        if (ANDRC._JSON.REF_CONTAINS(JO, "ERROR_MESSAGE")) {
          ANDVC._LOG.LOG_INFO("Push request failed [ERROR_MESSAGE]", ANDRC._JSON.REF_READ_STRING(JO, "ERROR_MESSAGE"));
        } else if (ANDRC._JSON.REF_READ_INTEGER(JO, "JSON_COUNT") <= 0) {
          ANDVC._LOG.LOG_INFO("Push request failed [JSON_COUNT]", ANDRC._JSON.REF_READ_INTEGER(JO, "JSON_COUNT"));

          if (RUN_PUSH_REQUEST) {
            // NO MORE ARCHIVES TO SEARCH WHEN ARCHIVES ARE ALREADY RUNNING
            AShared.ABORT_ARCHIVE = true;
          }
        } else {
          // Each field arrives as its own JSON object keyed by row number, starting at 1, which is
          // why every read below uses ROW_INDEX + 1.
          JSONObject JO_ID = ANDRC._JSON.REF_READ_JSON(JO, "ID"), JO_PARENT = ANDRC._JSON.REF_READ_JSON(JO, "post_parent"), JO_DATE = ANDRC._JSON.REF_READ_JSON(JO, "post_date"), JO_MODIFIED_DATE = ANDRC._JSON.REF_READ_JSON(JO, "post_modified"),
              JO_TITLE = ANDRC._JSON.REF_READ_JSON(JO, "post_title"), JO_GIST = ANDRC._JSON.REF_READ_JSON(JO, "POST_GIST"),
              JO_NAME = ANDRC._JSON.REF_READ_JSON(JO, "post_name"), JO_GUID = ANDRC._JSON.REF_READ_JSON(JO, "guid"), JO_TYPE = ANDRC._JSON.REF_READ_JSON(JO, "post_type"),
              JO_COMMENT_STATUS = ANDRC._JSON.REF_READ_JSON(JO, "comment_status"), JO_THUMB = ANDRC._JSON.REF_READ_JSON(JO, "THUMBNAIL_URL"), JO_PARENT_URL = ANDRC._JSON.REF_READ_JSON(JO, "PARENT_URL");
          int ROW_SIZE = ANDRC._JSON.REF_READ_INTEGER(JO, "JSON_COUNT"), ROW_INDEX = 0;
          String ACTUAL_URL = "", POST_GIST = "", THUMB_URL = "";

          if (ROW_SIZE <= 0) {
            ANDVC._LOG.LOG_INFO("Scrape request failed.", "Invalid Returned JSON Size.");
          } else {
            // The sound is added once per batch and reused for every notification; the 500 ms
            // sleep happens before any play call.
            final AndroidReferenceControl_SoundPool ANDRC_SE = new AndroidReferenceControl_SoundPool();
            final int SE_PUSH = ANDRC_SE.REF_ADD_SOUND(AShared.ACTIVITY_SELF, "push.mp3");
            ANDRC._TIMER.REF_SLEEP(500);

            // First pass: caches every row and tracks the latest and earliest post_date seen.
            for (; ROW_SIZE > ROW_INDEX; ROW_INDEX++) {
              // With a parent URL the cached name is parent + "/" + post_name, e.g. "x/y" and "z"
              // give "x/y/z"; without one, post_name is stored alone.
              if (!ANDVC._STR.VAR_IS_BLANK(ANDRC._JSON.REF_READ_STRING(JO_PARENT_URL, (ROW_INDEX + 1)))) {
                ACTUAL_URL = ANDRC._JSON.REF_READ_STRING(JO_PARENT_URL, (ROW_INDEX + 1)) + "/" + ANDRC._JSON.REF_READ_STRING(JO_NAME, (ROW_INDEX + 1));
              } else {
                ACTUAL_URL = ANDRC._JSON.REF_READ_STRING(JO_NAME, (ROW_INDEX + 1));
              }

              POST_GIST = AShared.WORDPRESS.GIST_RENDER(ANDRC._JSON.REF_READ_STRING(JO_GIST, (ROW_INDEX + 1)));
              THUMB_URL = AShared.WORDPRESS.THUMB_RENDER(ANDRC._JSON.REF_READ_STRING(JO_THUMB, (ROW_INDEX + 1)));

              // The amended summary column always receives the same fixed flag string, not row
              // data.
              AShared.HTML_SQL.CUS_CACHE_ADD(ANDRC._JSON.REF_READ_LONG(JO_ID, (ROW_INDEX + 1)) // POST_ID
                  , ANDRC._JSON.REF_READ_LONG(JO_PARENT, (ROW_INDEX + 1)) // PARENT
                  , ACTUAL_URL // NAME
                  , ANDRC._JSON.REF_READ_STRING(JO_GUID, (ROW_INDEX + 1)) // GUID
                  , ANDRC._JSON.REF_READ_STRING(JO_TITLE, (ROW_INDEX + 1)) // Title
                  , THUMB_URL // THUMBNAIL
                  , POST_GIST // Gist
                  , "#RAISE_FLAG:NULL;" // AMENDED SUMMARY (RAW FLAG)
                  , ANDRC._JSON.REF_READ_STRING(JO_TYPE, (ROW_INDEX + 1)) // page type
                  , ANDRC._JSON.REF_READ_DATETIME(JO_DATE, (ROW_INDEX + 1)) // date
                  , ANDRC._JSON.REF_READ_DATETIME(JO_MODIFIED_DATE, (ROW_INDEX + 1)) // modified date
                  , ANDRC._JSON.REF_READ_STRING(JO_COMMENT_STATUS, (ROW_INDEX + 1)) // comment status
              );

              // Strictly greater dates replace the maximum, so equal dates keep the first row
              // found.
              if (CURRENT_LAST_TIMESTAMP < ANDRC._JSON.REF_READ_DATETIME(JO_DATE, (ROW_INDEX + 1)).getTimeInMillis()) {
                CURRENT_LAST_TIMESTAMP_RAW = ANDRC._JSON.REF_READ_DATETIME(JO_DATE, (ROW_INDEX + 1));
                CURRENT_LAST_TIMESTAMP = CURRENT_LAST_TIMESTAMP_RAW.getTimeInMillis();
              }

              if (CURRENT_EARLIEST_TIMESTAMP > ANDRC._JSON.REF_READ_DATETIME(JO_DATE, (ROW_INDEX + 1)).getTimeInMillis()) {
                CURRENT_EARLIEST_TIMESTAMP_RAW = ANDRC._JSON.REF_READ_DATETIME(JO_DATE, (ROW_INDEX + 1));
                CURRENT_EARLIEST_TIMESTAMP = CURRENT_EARLIEST_TIMESTAMP_RAW.getTimeInMillis();
              }
            }

            // Cutoff is now minus seven calendar days; a post dated exactly at the cutoff still
            // passes the >= test below.
            final Calendar DATE_NOW = ANDVC._DATETIME.VAR_NOW();
            DATE_NOW.add(Calendar.DATE, -7);
            final long DATE_NOW_MILLISECONDS = DATE_NOW.getTimeInMillis();

            // Only notify about posts from the last seven days
            for (ROW_INDEX = 0; ROW_SIZE > ROW_INDEX; ROW_INDEX++) {

              if (ANDRC._JSON.REF_READ_DATETIME(JO_DATE, (ROW_INDEX + 1)).getTimeInMillis() >= DATE_NOW_MILLISECONDS) {
                final Intent INTENT_ARGS = ANDOC._INTENT.VAR_CREATE(AShared.ACTIVITY_SELF, Activity_Home.class);
                // The notification opens the home activity with the post's URL, built as the post
                // was stored: under its parent URL when it has one, else under the site.
                final String PARENT_URL = ANDRC._JSON.REF_READ_STRING(JO_PARENT_URL, (ROW_INDEX + 1));
                ANDOC._INTENT.VAR_ADD(INTENT_ARGS, "URL", ((ANDVC._STR.VAR_IS_BLANK(PARENT_URL) ? WEBSITE_URL : PARENT_URL) + "/" + ANDRC._JSON.REF_READ_STRING(JO_NAME, (ROW_INDEX + 1))));

                // One notification and one sound play for each recent row, so a batch of five
                // recent posts raises five notifications.
                ANDOC._DIALOG.CTL_PUSH_NOTIFICATION(AShared.ACTIVITY_SELF, ANDRC._JSON.REF_READ_STRING(JO_TITLE, Integer.valueOf(ROW_INDEX + 1)),
                  "News Feed", R.mipmap.ic_push_icon, INTENT_ARGS);
                ANDRC_SE.REF_PLAY_SOUND(AShared.ACTIVITY_SELF, SE_PUSH, 100, false);
              }
            }

            // The sound is removed only after every notification has played.
            ANDRC_SE.REF_REMOVE_SOUND(SE_PUSH);

            // Dates are written only when a row moved one of them. Both raw calendars are non-null
            // here: each was parsed from the stored string or, if that was blank, replaced by the
            // first row because of the defaults.
            if (INITIAL_LAST_TIMESTAMP != CURRENT_LAST_TIMESTAMP ||
                INITIAL_EARLIEST_TIMESTAMP != CURRENT_EARLIEST_TIMESTAMP) {
              ANDVC._AV.VAR_VALIDATE_NULL(CURRENT_LAST_TIMESTAMP_RAW, "CURRENT_LAST_TIMESTAMP_RAW");
              ANDVC._AV.VAR_VALIDATE_NULL(CURRENT_EARLIEST_TIMESTAMP_RAW, "CURRENT_EARLIEST_TIMESTAMP_RAW");

              AShared.PUSH_SQL.UPDATE_PUSH(CURRENT_LAST_TIMESTAMP_RAW, CURRENT_EARLIEST_TIMESTAMP_RAW);

              ANDVC._LOG.LOG_INFO("SET PUSH", "SAVED");
            }
          }
        }

      } else if (ANDVC._VAR.VAR_ISSET(this.ERR)) {
        // Logs the handler's error detail when present, then the exception's message, falling back
        // to toString when the message is blank.
        if (ANDVC._VAR.VAR_ISSET(this.REQUEST_DETAIL) && this.REQUEST_DETAIL.VAR_CONTAINS_KEY("ERROR_MESSAGE")) {
          ANDVC._LOG.LOG_INFO("Push request failed. [ERR]", this.REQUEST_DETAIL.VAR_READ("ERROR_MESSAGE"));
        }

        if (!ANDVC._STR.VAR_IS_BLANK(this.ERR.getMessage())) {
          ANDVC._LOG.LOG_INFO("Push request failed. [ERR]", this.ERR.getMessage());
        } else {
          ANDVC._LOG.LOG_INFO("Push request failed. [ERR]", this.ERR.toString());
        }

        this.ERR.printStackTrace();
      } else {
        ANDVC._LOG.LOG_INFO("Push request failed. [RESPONSE STRING]", "No Legit respose from server : " + this.RESPONSE_STRING);
      }

      return null;
    }

    @Override
    protected void onPostExecute(Void params) {
      // Drops references to the response once it has been handled; SRC_CONTEXT and
      // RUN_PUSH_REQUEST are kept because the chained request needs them.
      this.RESPONSE_STRING = "";
      this.ERR = null;
      this.REQUEST_DETAIL = null;

      // Runs on the main thread after doInBackground finishes, so the push request starts only
      // after the archive rows and dates have been saved.
      if (RUN_PUSH_REQUEST) {
        // Follow the archive request with a push request
        EXECUTE_PUSH(SRC_CONTEXT);
      }
    }

  }
}
