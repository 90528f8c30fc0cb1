package com.lorretec.libraries.andrc;

import android.app.Activity;

public abstract class AndroidReferenceControl_Thread {
    //#region "Variables"
        Activity[] CACHE_ACTIVITY = new Activity[0];
    //#endregion

    //#region "Public Functions"
        /**
         * Starts a background thread that currently does nothing
         */
        public void REF_THREAD() {
            // The Runnable body is empty, so the thread starts, does nothing and ends at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                }
            }).start();
        }
    //#endregion
}
