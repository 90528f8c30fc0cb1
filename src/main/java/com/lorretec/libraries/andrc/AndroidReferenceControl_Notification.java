/*
 * Posts one status-bar notification with a title, a message, small and large icons and the default
 * notification sound, and can open a given activity class when tapped. The inputs are checked in
 * order, and the first failing check is logged and ends the call without posting anything. On API
 * 26 and up the notification goes into a fixed channel that is created on each call. Any exception
 * while building or posting is caught and logged rather than thrown to the caller.
 */
package com.lorretec.libraries.andrc;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.lorretec.libraries.andvc.ANDVC;

public class AndroidReferenceControl_Notification {
    
    public void REF_ADD_NOTIFICATION(Context SRC_CONTEXT, int NOTIFICATION_SMALL_ICON_ID, int NOTIFICATION_LARGE_ICON_ID, String NOTIFICATION_MESSAGE, String NOTIFICATION_TITLE, Class LOAD_CLASS) 
            {
            
            try {     
                ANDVC._LOG.LOG_ERROR("ANDRC StatusBarNotification - REF_ADD_NOTIFICATION", "Prepare to add notification");    
                
                if (SRC_CONTEXT == null) {
                 ANDVC._LOG.LOG_ERROR("ANDRC StatusBarNotification - REF_ADD_NOTIFICATION", "Context is null"); 
                } else if (NOTIFICATION_SMALL_ICON_ID == 0) {
                 ANDVC._LOG.LOG_ERROR("ANDRC StatusBarNotification - REF_ADD_NOTIFICATION", "Small icon is null"); 
                } else if (NOTIFICATION_LARGE_ICON_ID == 0) {
                 ANDVC._LOG.LOG_ERROR("ANDRC StatusBarNotification - REF_ADD_NOTIFICATION", "Large icon is null");
                } else if (NOTIFICATION_MESSAGE.equals("")) {
                 ANDVC._LOG.LOG_ERROR("ANDRC StatusBarNotification - REF_ADD_NOTIFICATION", "Message is null");
                } else if (NOTIFICATION_TITLE.equals("")) {
                 ANDVC._LOG.LOG_ERROR("ANDRC StatusBarNotification - REF_ADD_NOTIFICATION", "Title is null");
                } else if (Build.VERSION.SDK_INT >= 11) {
                
                Context APP_CONTEXT = SRC_CONTEXT.getApplicationContext();
                Uri NOTIFICATION_SE = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);     
                // The large icon is decoded to a Bitmap here because setLargeIcon takes a Bitmap,
                // not a resource id.
                Bitmap NOTIFICATION_LARGE_ICON = BitmapFactory.decodeResource(APP_CONTEXT.getResources(), NOTIFICATION_LARGE_ICON_ID);
                
                Notification.Builder NOTIFICATION_BUILDER  = 
                new Notification.Builder(APP_CONTEXT)
                .setContentTitle(NOTIFICATION_TITLE)
                .setContentText(NOTIFICATION_MESSAGE)
                .setSmallIcon(NOTIFICATION_SMALL_ICON_ID)
                .setLargeIcon(NOTIFICATION_LARGE_ICON).setSound(NOTIFICATION_SE);                
                                
                NotificationManager NOTIFICATION_MGR = (NotificationManager) APP_CONTEXT.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= 26) {
                    // Creating a channel whose id already exists keeps the existing channel, so
                    // repeated calls do not add channels. Android keeps that channel's importance
                    // even if the one passed here differs.
                    NOTIFICATION_MGR.createNotificationChannel(new NotificationChannel("ANDRC_NOTIFICATIONS", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
                    NOTIFICATION_BUILDER.setChannelId("ANDRC_NOTIFICATIONS");
                }

                //>>   CHECK IF A CLASS HAS BEEN IMPLEMENTED AS AN ACTION

                if (LOAD_CLASS != null) {
                // The intent starts LOAD_CLASS as an activity in this app. FLAG_IMMUTABLE is only
                // passed from API 23, where the flag exists.
                Intent notificationIntent = new Intent(APP_CONTEXT, LOAD_CLASS);
                // Request code 0 and no update flags mean that every notification for the same
                // target class shares one PendingIntent.
                PendingIntent P_INTENT = PendingIntent.getActivity(APP_CONTEXT, 0, notificationIntent, (Build.VERSION.SDK_INT >= 23) ? PendingIntent.FLAG_IMMUTABLE : 0);
                NOTIFICATION_BUILDER.setContentIntent(P_INTENT);
                } else {
                 ANDVC._LOG.LOG_INFO("ANDRC StatusBarNotification - REF_ADD_NOTIFICATION", "No action saved");
                }

                if ((Build.VERSION.SDK_INT >= 11) && (Build.VERSION.SDK_INT < 16)) {
                    // Each call passes notify an id from ANDVC._NUM.VAR_RANDOM(1, 9999) rather
                    // than a fixed one, and NotificationManager replaces a shown notification when
                    // a new one uses the same id. getNotification is the builder's pre-API-16 form
                    // of build.
                    NOTIFICATION_MGR.notify(ANDVC._NUM.VAR_RANDOM(1, 9999), NOTIFICATION_BUILDER.getNotification());
                } else if (Build.VERSION.SDK_INT >= 16) {
                    NOTIFICATION_MGR.notify(ANDVC._NUM.VAR_RANDOM(1, 9999), NOTIFICATION_BUILDER.build());
                }
                ANDVC._LOG.LOG_INFO("ANDRC StatusBarNotification - REF_ADD_NOTIFICATION", "Added Notification");
                } else {
                 // This branch is reached only below API 11, where Notification.Builder is not
                 // available.
                 ANDVC._LOG.LOG_ERROR("ANDRC StatusBarNotification - REF_ADD_NOTIFICATION", "This feature requires API 16+");
                }
            } catch (Exception ERR) {
             ANDVC._LOG.LOG_ERROR("ANDRC StatusBarNotification - REF_ADD_NOTIFICATION", ERR.toString());
            }

    }
    
}
