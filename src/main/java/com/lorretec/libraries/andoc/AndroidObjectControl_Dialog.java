/*
 * Wraps common Android UI actions for a caller-supplied Activity or Context: opening URLs and the
 * image picker, reading the picked image's path, posting system notifications, showing message
 * boxes, managing custom and progress dialogs, and showing toasts. The image pick works in two
 * steps: CTL_OPEN_FILE starts the picker with a request code, and the Intent the Activity later
 * receives as the result is passed to CTL_OPEN_FILE_PATH. Custom dialogs follow the order
 * CTL_CREATE, then OBJ_CUSTOM_DIALOG_SHOW, then CTL_CLOSE, and OBJ_LOADING_DIALOG returns the
 * dialog that OBJ_LOADING_DIALOG_CLOSE later takes. Message boxes report the pressed button
 * through CALLBACK_FUNCTION as one of the MSGBOX_ result codes. Methods that create or launch
 * something report errors and rethrow them, while the path lookup, show, close and loading methods
 * log errors and carry on.
 */
package com.lorretec.libraries.andoc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andvc.ANDVC;

public class AndroidObjectControl_Dialog
{
    /**
     * MIME pattern meant for the FILTER_TYPE argument of CTL_OPEN_FILE, so the picker offers only
     * images.
     */
    public final String FILTER_IMAGES = "image/*";

    /**
     * Result codes passed to CALLBACK_FUNCTION to say which button was pressed; OK is 1 and CANCEL
     * is 6.
     */
    public final int MSGBOX_OK = 1;
    public final int MSGBOX_YES = 2;
    public final int MSGBOX_NO = 3;
    public final int MSGBOX_RETRY = 4;
    public final int MSGBOX_ABORT = 5;
    public final int MSGBOX_CANCEL = 6;

    /**
     * Button-set selectors for BUTTON_TYPE; they reuse the numbers 1 to 4 that the result codes
     * also use, so MSGBOX_TYPE_YES_NO and MSGBOX_YES are both 2 and the two groups must not be
     * swapped.
     */
    public final int MSGBOX_TYPE_OK_ONLY = 1;
    public final int MSGBOX_TYPE_YES_NO = 2;
    public final int MSGBOX_TYPE_YES_NO_CANCEL = 3;
    public final int MSGBOX_TYPE_RETRY_ABORT_CANCEL = 4;

    public void CTL_OPEN_BROWSER(Activity ACTIVITY_VAR, String URL_STRING) {
        // => 브라우저를 이용하여 URL 열기
        //
        if (ANDVC._STR.VAR_LENGTH(URL_STRING) < 8 || !ANDVC._STR.VAR_LEFT(URL_STRING,ANDVC._STR.VAR_LENGTH("http")).equals("http"))
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_ARGUMENT_TYPE("URL_STRING", "URL", false)));

        try {
            // ACTION_VIEW lets the system choose the app that handles the URI; if no app can
            // handle it, startActivity throws, and that error is reported and rethrown to the
            // caller.
            Intent BROWSER_INTENT = new Intent(Intent.ACTION_VIEW, Uri.parse(URL_STRING));
            ACTIVITY_VAR.startActivity(BROWSER_INTENT);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Opens the system picker over external image content; the chosen item comes back to the
     * Activity's onActivityResult with CALLBACK_ID as the request code.
     */
    public void CTL_OPEN_FILE(Activity ACTIVITY_VAR, String FILTER_TYPE, int CALLBACK_ID) {
        // => 하드웨어 파일 브라우저사용하기
        //
        ANDVC._AV.VAR_VALIDATE_NULL(ACTIVITY_VAR,"ACTIVITY_VAR");

        try {
            Intent BROWSE_INTENT = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // A blank FILTER_TYPE skips setType, so the picker is driven only by the images
            // content URI.
            if (!ANDVC._STR.VAR_IS_BLANK(FILTER_TYPE))
                BROWSE_INTENT.setType(FILTER_TYPE);
            // Android returns a result only for a request code of zero or more; a negative
            // CALLBACK_ID starts the picker without any callback.
            ACTIVITY_VAR.startActivityForResult(BROWSE_INTENT, CALLBACK_ID);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Expects the result Intent from CTL_OPEN_FILE and reads the DATA column of the returned URI's
     * first row; any failure, such as a null Intent, a null cursor or an empty result, gives ""
     * instead of an exception, so callers must check for an empty string.
     */
    public String CTL_OPEN_FILE_PATH(Activity ACTIVITY_VAR, Intent INTENT_DATA) {
        // => 선택한 파일의 실제경로 조회
        //
        String VAR_RESULT;
        try {
            // => 선택한 이미지에서 경로(String) 생성
            Uri FILE_INFO = INTENT_DATA.getData();
            String[] FILE_PATH_COL = { MediaStore.Images.Media.DATA };
            Cursor FILE_CURSOR = ACTIVITY_VAR.getContentResolver().query(FILE_INFO, FILE_PATH_COL, null, null, null );
            // On an empty cursor moveToFirst returns false and the getString below throws, which
            // the catch turns into "".
            FILE_CURSOR.moveToFirst();
            int COL_INDEX = FILE_CURSOR.getColumnIndex(FILE_PATH_COL[0]);
            VAR_RESULT = FILE_CURSOR.getString(COL_INDEX);
            FILE_CURSOR.close();
        } catch (Exception ERR) {
            VAR_RESULT = "";

            // => 오류 보고
            ANDVC._LOG.LOG_ERROR("ANDOC_Window - OBJ_BROWSE_GET_FILE_PATH",ERR.toString());
            ERR.printStackTrace();
        }
        return VAR_RESULT;
    }

    /**
     * Passes a null Intent, so tapping the notification only dismisses it and opens nothing.
     */
    public void CTL_PUSH_NOTIFICATION(Context CONTEXT_VAR, String TITLE, String BODY, int NOTIFY_ICON_ID) {
        // => Android 시스템 알림창에 내용을 표시합니다.
        //
        CTL_PUSH_NOTIFICATION(CONTEXT_VAR,TITLE,BODY,NOTIFY_ICON_ID,null);
    }

    /**
     * One random number in 0..2147483646 is used both as the notification id and as the
     * PendingIntent request code. Each call therefore posts a separate notification instead of
     * replacing the last one, and each PendingIntent stays apart from the others under
     * FLAG_UPDATE_CURRENT.
     */
    public void CTL_PUSH_NOTIFICATION(Context CONTEXT_VAR, String TITLE, String BODY, int NOTIFY_ICON_ID, Intent NOTIFICATION_INTENT) {
        // => Android 시스템 알림창에 내용을 표시합니다.
        //
        int NOTIFICATION_INDEX = ANDVC._NUM.VAR_RANDOM(0, 2147483646);
        NotificationManager NOTIFY_MGR = (NotificationManager)CONTEXT_VAR.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder NOTIFY_BUILDER = new Notification.Builder(CONTEXT_VAR.getApplicationContext());
        // API 26 and later drop notifications that have no channel; creating the channel again on
        // each call is allowed, because an existing channel with the same id is kept.
        if (Build.VERSION.SDK_INT >= 26) {
            NOTIFY_MGR.createNotificationChannel(new NotificationChannel("ANDRC_NOTIFICATIONS", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            NOTIFY_BUILDER.setChannelId("ANDRC_NOTIFICATIONS");
        }
        NOTIFY_BUILDER.setContentTitle(TITLE);
        NOTIFY_BUILDER.setContentText(BODY);
        NOTIFY_BUILDER.setSmallIcon(NOTIFY_ICON_ID);

        //==============================================================================
        // Set notification intent
        //==============================================================================
        if (ANDVC._VAR.VAR_ISSET(NOTIFICATION_INTENT)) {
            // This changes the caller's Intent. If the target Activity is already in the task, it
            // is brought to the front, the activities above it are cleared, and the existing
            // instance gets onNewIntent instead of a new instance being created.
            NOTIFICATION_INTENT.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_IMMUTABLE is required for PendingIntents on API 31 and later; the
            // getApplicationContext() here is the same context the builder uses.
            PendingIntent PENDING_INTENT = PendingIntent.getActivity(CONTEXT_VAR.getApplicationContext(), NOTIFICATION_INDEX, NOTIFICATION_INTENT, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NOTIFY_BUILDER.setContentIntent(PENDING_INTENT);
        }
        //==============================================================================

        Notification NOTIFY_VAR = NOTIFY_BUILDER.build();
        // Auto-cancel removes the notification from the shade once the user taps it.
        NOTIFY_VAR.flags |= Notification.FLAG_AUTO_CANCEL;
        NOTIFY_MGR.notify(NOTIFICATION_INDEX, NOTIFY_VAR);
    }

    /** 메시지 창을 표시합니다.(title이 없는 버전)*/
    public void CTL_MESSAGE_BOX(final Activity ACTIVITY_VAR, Object MESSAGE_STRING) {
        // OK-only with no callback, so the only button simply closes the box.
        CTL_MESSAGE_BOX(ACTIVITY_VAR,MESSAGE_STRING,"",MSGBOX_TYPE_OK_ONLY,null);
    }

    /** 메시지 창을 표시합니다.(title이 있는 버전)*/
    public void CTL_MESSAGE_BOX(final Activity ACTIVITY_VAR, Object MESSAGE_STRING, Object TITLE_STRING) {
        CTL_MESSAGE_BOX(ACTIVITY_VAR,MESSAGE_STRING,TITLE_STRING,MSGBOX_TYPE_OK_ONLY,null);
    }

    /** 메시지 창을 표시합니다.(모든 기능이 있는 버전 : callback 조정) */
    public void CTL_MESSAGE_BOX(final Activity ACTIVITY_VAR, Object MESSAGE_STRING, Object TITLE_STRING, final int BUTTON_TYPE, final CALLBACK_FUNCTION CALLBACK_HANDLER) {
        // A callback is required for every type except OK-only, because the other button sets add
        // their buttons only when a callback is set. Without the callback check, such a box would
        // show no buttons and could not be closed, since it is non-cancelable.
        ANDVC._AV.VAR_VALIDATE_NULL(ACTIVITY_VAR, "ACTIVITY_VAR");
        ANDVC._AV.VAR_VALIDATE_NULL(MESSAGE_STRING, "MESSAGE_STRING");
        if (BUTTON_TYPE != MSGBOX_TYPE_OK_ONLY)
            ANDVC._AV.VAR_VALIDATE_NULL(CALLBACK_HANDLER, "CALLBACK_HANDLER");

        try {
            ANDVC._LOG.LOG_INFO("MsgBox", "Request Received: " + ANDVC._NUM.VAR_TO_STRING(TITLE_STRING));
            final AlertDialog.Builder ALERT_DIALOG = new AlertDialog.Builder(ACTIVITY_VAR);

            // => Create Message Dialog
            ALERT_DIALOG.setMessage(ANDVC._NUM.VAR_TO_STRING(MESSAGE_STRING));
            // The back key and outside touches cannot close the box, so every close goes through a
            // button, and therefore through the callback when one is given.
            ALERT_DIALOG.setCancelable(false);

            // => Check Dialog title exists
            if (ANDVC._VAR.VAR_ISSET(TITLE_STRING))
                ALERT_DIALOG.setTitle(ANDVC._NUM.VAR_TO_STRING(TITLE_STRING));

            // => Check Type
            if (BUTTON_TYPE == MSGBOX_TYPE_OK_ONLY) {
                // => OK Button Only
                if (ANDVC._VAR.VAR_ISSET(CALLBACK_HANDLER)) {
                    // The callback runs on the UI thread with MSGBOX_OK; AlertDialog closes the
                    // shown dialog on its own after a button click.
                    ALERT_DIALOG.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id){
                            ALERT_DIALOG.create().dismiss();
                            CALLBACK_HANDLER.CALLBACK_FUNCTION(MSGBOX_OK);
                        }
                    });
                } else {
                    // A null listener still closes the dialog when OK is pressed, but no result is
                    // reported.
                    ALERT_DIALOG.setPositiveButton("OK",null);
                }
            } else if (BUTTON_TYPE == MSGBOX_TYPE_YES_NO) {
                // => YES No Button
                if (ANDVC._VAR.VAR_ISSET(CALLBACK_HANDLER))
                {
                    // YES maps to MSGBOX_YES and NO to MSGBOX_NO; where the buttons sit on screen
                    // depends on the platform's positive and negative slots.
                    ALERT_DIALOG.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id){
                            ALERT_DIALOG.create().dismiss();
                            CALLBACK_HANDLER.CALLBACK_FUNCTION(MSGBOX_YES);
                        }
                    });

                    ALERT_DIALOG.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id){
                            ALERT_DIALOG.create().dismiss();
                            CALLBACK_HANDLER.CALLBACK_FUNCTION(MSGBOX_NO);
                        }
                    });
                }
            } else if (BUTTON_TYPE == MSGBOX_TYPE_YES_NO_CANCEL) {
                // => YES No Cancel Button
                if (ANDVC._VAR.VAR_ISSET(CALLBACK_HANDLER)) {
                    // YES is the positive button, CANCEL the neutral one and NO the negative one,
                    // giving codes 2, 6 and 3.
                    ALERT_DIALOG.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            ALERT_DIALOG.create().dismiss();
                            CALLBACK_HANDLER.CALLBACK_FUNCTION(MSGBOX_YES);
                        }
                    });

                    ALERT_DIALOG.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            ALERT_DIALOG.create().dismiss();
                            CALLBACK_HANDLER.CALLBACK_FUNCTION(MSGBOX_CANCEL);
                        }
                    });

                    ALERT_DIALOG.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            ALERT_DIALOG.create().dismiss();
                            CALLBACK_HANDLER.CALLBACK_FUNCTION(MSGBOX_NO);
                        }
                    });
                }
            } else if (BUTTON_TYPE == MSGBOX_TYPE_RETRY_ABORT_CANCEL) {
                // => Retry Abort Cancel Button
                if (ANDVC._VAR.VAR_ISSET(CALLBACK_HANDLER)) {
                    // RETRY is positive (4), CANCEL neutral (6) and ABORT negative (5).
                    ALERT_DIALOG.setPositiveButton("RETRY", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            ALERT_DIALOG.create().dismiss();
                            CALLBACK_HANDLER.CALLBACK_FUNCTION(MSGBOX_RETRY);
                        }
                    });

                    ALERT_DIALOG.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            ALERT_DIALOG.create().dismiss();
                            CALLBACK_HANDLER.CALLBACK_FUNCTION(MSGBOX_CANCEL);
                        }
                    });

                    ALERT_DIALOG.setNegativeButton("ABORT", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            ALERT_DIALOG.create().dismiss();
                            CALLBACK_HANDLER.CALLBACK_FUNCTION(MSGBOX_ABORT);
                        }
                    });
                }
            } else {
                // Any other BUTTON_TYPE, for example 5, is rejected before anything is shown; the
                // catch below reports it and rethrows it.
                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("BUTTON_TYPE : [" + Integer.toString(BUTTON_TYPE) + "]", false));
            }

            // =>  Show Dialog
            ALERT_DIALOG.create().show();
        } catch (Exception ERR) {
            // The original exception is rethrown after reporting, so callers still see the
            // failure.
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /*=============================================================================================
     * [ Custom Dialog ]
     *   - 사용자 정의 다이얼로그를 제어 할 수 있는 기능을 제공한다.
     *
     ============================================================================================*/
    public interface CALLBACK_FUNCTION {
        /**
         * Receives one of the MSGBOX_ result codes, such as MSGBOX_YES (2).
         */
        void CALLBACK_FUNCTION(int buttonId);
    }

    /**
     * Hides the title and uses the default theme.
     */
    public Dialog CTL_CREATE(Activity ACTIVITY_VAR, Object DIALOG_LAYOUT) {
        // => Argument SHOW_TITLE 을 false로 설정
        return CTL_CREATE(ACTIVITY_VAR,DIALOG_LAYOUT,false,null);
    }

    public Dialog CTL_CREATE(Activity ACTIVITY_VAR, Object DIALOG_LAYOUT, boolean SHOW_TITLE) {
        // => Argument DIALOG_THEME 을 null로 설정
        return CTL_CREATE(ACTIVITY_VAR,DIALOG_LAYOUT,SHOW_TITLE,null);
    }

    /**
     * Builds a Dialog but does not show it. A null DIALOG_THEME selects Holo Light Dialog on API
     * 21 and later and the platform default below that; otherwise the number is used as a style
     * resource id. DIALOG_LAYOUT may be an Integer layout id, a String layout name resolved by
     * ANDRC, or a ViewGroup; any other type throws.
     */
    public Dialog CTL_CREATE(Activity ACTIVITY_VAR, Object DIALOG_LAYOUT, boolean SHOW_TITLE, Number DIALOG_THEME) {
        // => 다이얼로그 생성하기
        //
        ANDVC._AV.VAR_VALIDATE_NULL(ACTIVITY_VAR,"ACTIVITY_VAR");
        ANDVC._AV.VAR_VALIDATE_NULL(DIALOG_LAYOUT,"DIALOG_LAYOUT");
        try {
            // => Dialog 생성 : 다이얼로그 테마지정
            Dialog CUSTOM_DLG;
            if (!(ANDVC._VAR.VAR_ISSET(DIALOG_THEME))) {
                if (21 <= Build.VERSION.SDK_INT)
                    CUSTOM_DLG = new Dialog(ACTIVITY_VAR, android.R.style.Theme_Holo_Light_Dialog);
                else
                    CUSTOM_DLG = new Dialog(ACTIVITY_VAR);
            } else {
                CUSTOM_DLG = new Dialog(ACTIVITY_VAR, ANDVC._NUM.VAR_TO_INTEGER(DIALOG_THEME));
            }

            // => 다이얼로그 화면에 타이틀바 표시하기
            if (!SHOW_TITLE) {
                // => Hide Title
                CUSTOM_DLG.requestWindowFeature(Window.FEATURE_NO_TITLE);
            } else {
                // => Show Title
                CUSTOM_DLG.requestWindowFeature(Window.FEATURE_LEFT_ICON);
            }

            // => 다이얼로그 레이아웃설정
            if ((DIALOG_LAYOUT instanceof Integer) || (DIALOG_LAYOUT instanceof String)) {
                // => Inflate 된 레이아웃 적용하기
                int LAYOUT_RESOURCE_ID = 0;
                // The content is set only after requestWindowFeature, because a window feature
                // must be requested before a dialog's content view is set.
                if (DIALOG_LAYOUT instanceof Integer)
                    LAYOUT_RESOURCE_ID = (Integer)DIALOG_LAYOUT;
                else if (DIALOG_LAYOUT instanceof String)
                    LAYOUT_RESOURCE_ID = ANDRC._RESOURCE.REF_LAYOUT_ID(ACTIVITY_VAR, (String) DIALOG_LAYOUT);
                // Inflating with a null root drops the layout_* attributes of the layout's root
                // element, so the dialog's window decides the size.
                CUSTOM_DLG.setContentView(LayoutInflater.from(ACTIVITY_VAR).inflate(LAYOUT_RESOURCE_ID, null));
            } else if (DIALOG_LAYOUT instanceof ViewGroup) {
                // => 선택된 레이아웃 적용하기
                ViewGroup VIEW_GROUP = (ViewGroup)DIALOG_LAYOUT;
                // A View can have only one parent; it is detached first so that setContentView
                // does not throw when an attached ViewGroup is reused.
                if (VIEW_GROUP.getParent() != null)
                    ((ViewGroup)VIEW_GROUP.getParent()).removeView(VIEW_GROUP);
                CUSTOM_DLG.setContentView(VIEW_GROUP);
            } else {
                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("DIALOG_LAYOUT", false));
            }

            // => Return Dialog
            return CUSTOM_DLG;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Dismisses only a dialog that is showing; any exception, including one from a null dialog, is
     * logged and swallowed.
     */
    public void CTL_CLOSE(Dialog SRC_DIALOG) {
        // => 해당 다이얼로그를 닫습니다.
        try {
            if (SRC_DIALOG.isShowing())
                SRC_DIALOG.dismiss();
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC - OBJ_SHOW_CUSTOM_DIALOG",ERR.toString());
            ERR.printStackTrace();
        }
    }

    /**
     * Sizes are truncated to whole pixels, so 300.7 becomes 300. They are applied only when the
     * height is greater than 0, and a width of -1.0 becomes -1, the MATCH_PARENT value.
     */
    public void OBJ_CUSTOM_DIALOG_SHOW(Dialog SRC_DIALOG, String DIALOG_TITLE, double SRC_SET_WIDTH, double SRC_SET_HEIGHT, boolean IS_CANCELLABLE)
    {
        // => 다이얼로그 화면표시하기
        int SET_WIDTH = (int)SRC_SET_WIDTH;
        int SET_HEIGHT = (int)SRC_SET_HEIGHT;
        try {
            // Below API 8 nothing is sized or shown.
            if (8 <= Build.VERSION.SDK_INT) {
                if (SET_HEIGHT > 0) {
                    // The window's attributes are changed and then passed back through
                    // setAttributes, which applies them.
                    WindowManager.LayoutParams LAYOUT_PARAM = SRC_DIALOG.getWindow().getAttributes();
                    LAYOUT_PARAM.width = SET_WIDTH;
                    LAYOUT_PARAM.height = SET_HEIGHT;
                    SRC_DIALOG.getWindow().setAttributes(LAYOUT_PARAM);
                }

                SRC_DIALOG.setTitle(DIALOG_TITLE);
                // IS_CANCELLABLE decides whether the back key can dismiss the dialog.
                SRC_DIALOG.setCancelable(IS_CANCELLABLE);
                SRC_DIALOG.show();
            }
        } catch (Exception ERR) { ANDVC._LOG.LOG_ERROR("ANDOC - OBJ_SHOW_CUSTOM_DIALOG",ERR.toString());
            ERR.printStackTrace();
        }
    }

    //=============================================================================================
    // Shows loading dialog
    //=============================================================================================
    public ProgressDialog OBJ_LOADING_DIALOG(Context ACTIVITY_VAR, String SRC_MESSAGE, String SRC_TITLE, double PX_TOP)
    {
        // => 로딩 프로그레스 창을 표시
        ProgressDialog PROGRESS_DIALOG;
        // Builds and shows a dialog only on the main thread; on any other thread, or on error, it
        // returns null, so callers must handle a null result.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // => ProgressDialog 생성하기
                PROGRESS_DIALOG = new ProgressDialog(ACTIVITY_VAR);

                // => ProgressDialog 타이틀 설정하기
                if (!ANDVC._STR.VAR_IS_BLANK(SRC_TITLE))
                    PROGRESS_DIALOG.setTitle(SRC_TITLE);

                // => ProgressDialog 위치이동
                if (PX_TOP != 0) {
                    WindowManager.LayoutParams PARAMETER = PROGRESS_DIALOG.getWindow().getAttributes();
                    // PX_TOP is truncated to a whole-pixel vertical offset from the window's
                    // gravity position (120.9 becomes 120); 0 leaves the default position.
                    PARAMETER.y = (int) PX_TOP;
                    PROGRESS_DIALOG.getWindow().setAttributes(PARAMETER);
                }

                // => ProgressDialog 설정 후 보여주기
                PROGRESS_DIALOG.setMessage(SRC_MESSAGE);
                // Touches outside do not close the dialog, but the back key still cancels it
                // because the dialog stays cancelable.
                PROGRESS_DIALOG.setCanceledOnTouchOutside(false);
                PROGRESS_DIALOG.show();
            } else {
                PROGRESS_DIALOG = null;
            }
        } catch (Exception ERR) {
            // => 오류 발생
            PROGRESS_DIALOG = null;

            // => 오류 보고
            ANDVC._LOG.LOG_ERROR("ANDOC - OBJ_LOADING_DIALOG",ERR.toString());
            ERR.printStackTrace();
        }

        // => 생성된 Progress 창 리턴
        return PROGRESS_DIALOG;
    }

    /**
     * A null dialog, as returned off the main thread, only causes a logged error here, since the
     * exception is caught.
     */
    public void OBJ_LOADING_DIALOG_CLOSE(ProgressDialog PROGRESS_DIALOG) {
        // => 로딩 프로그레스 창을 닫음
        try {
            if (PROGRESS_DIALOG.isShowing()) PROGRESS_DIALOG.dismiss();
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC - OBJ_LOADING_DIALOG_CLOSE",ERR.toString());
            ERR.printStackTrace();
        }
    }

    //----------------------------------------------------------------------------------------------
    // [ TOAST BOX ]
    //----------------------------------------------------------------------------------------------
    public void OBJ_ToastBox(Context ACTIVITY_VAR, String Msg, String ToastLong) {
        // => 자동으로 사라지는 안내메세지 창생성
        if ("TRUE".equals(ToastLong))
            Toast.makeText(ACTIVITY_VAR, Msg, Toast.LENGTH_LONG).show();
        else
            Toast.makeText(ACTIVITY_VAR, Msg, Toast.LENGTH_SHORT).show();
    }
}
