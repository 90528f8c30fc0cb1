/*
 * Runs a self-rescheduling frame loop on an Android Handler. Each tick drives six game controllers
 * in a fixed order: animation, gravity, scrolls, shake, tap actions and typewriter.
 * GAME_START_ANIMATION runs the first tick directly, and each tick posts the next one with a delay
 * equal to the frame period minus the time the tick took. GAME_STOP_ANIMATION cancels the pending
 * tick and clears the running flag, while GAME_RELEASE_ANIMATION empties each controller without
 * touching the timer. The frame period is read on every tick, so GAME_SET_FPS takes effect from
 * the next delay.
 */
package com.lorretec.libraries.andgc;

import android.os.Handler;

import com.lorretec.libraries.andvc.ANDVC;

public class ANDGC_MAIN {

    public final AndroidGameControl_Animation ANIMATE = new AndroidGameControl_Animation();

    public final AndroidGameControl_Gravity GRAVITY = new AndroidGameControl_Gravity();

    public final AndroidGameControl_Scrolls SCROLL = new AndroidGameControl_Scrolls();

    public final AndroidGameControl_Shake SHAKE = new AndroidGameControl_Shake();

    public final AndroidGameControl_TapActions TAP = new AndroidGameControl_TapActions();

    public final AndroidGameControl_Typewriter TYPEWRITER = new AndroidGameControl_Typewriter();

    /**
     * Values are frame periods in milliseconds, not frame counts: 17 ms gives about 60 frames per
     * second, 20 ms gives 50, 33 ms gives 30.
     */
    public final int FPS60 = 17;
    public final int FPS50 = 20;
    public final int FPS30 = 33;
    private int CURRENT_FPS = FPS60;

    /*##########################
    GAME ACTION TIMER
    #####################################*/
    private Handler
            G_ANIMATION_TIMER = new Handler();

    /**
     * Set true by every tick and false only by GAME_STOP_ANIMATION; it keeps GAME_START_ANIMATION
     * from launching a second loop alongside a running one.
     */
    private boolean
            G_ANIMATION_TIMER_ENABLED = false;

    //FPS
    public void GAME_SET_FPS(int SET_FPS) {

        // Only the three period constants are accepted; any other value is logged and leaves the
        // current period unchanged.
        if (SET_FPS == FPS60 || SET_FPS == FPS50 || SET_FPS == FPS30) {

            ANDVC._LOG.LOG_ERROR("ANDGC Animation", "GAME_SET_FRAMES - Set FPS: " + String.valueOf(SET_FPS));
            CURRENT_FPS = SET_FPS;

        } else {

            ANDVC._LOG.LOG_ERROR("ANDGC Animation", "GAME_SET_FRAMES - Unsupported FPS");
        }
    }

    private long PROCESS_TIME, DIFF_TIME, SLEEP_TIME = 0;

    private void GAME_EXECUTE_ANIMATION() {

        PROCESS_TIME = System.currentTimeMillis();

        ANIMATE.GAME_EXECUTE_ANIMATION();

        GRAVITY.GAME_EXECUTE_GRAVITY();

        SCROLL.GAME_EXECUTE_BG_SCROLLS();

        SHAKE.GAME_EXECUTE_SHAKE();

        TAP.GAME_EXECUTE_TAP_ACTION();

        TYPEWRITER.GAME_PROCESS_MESSAGE();

        G_ANIMATION_TIMER_ENABLED = true;

        // The extra 1 ms pads the measured work time; at the 17 ms period, a tick that took 5 ms
        // gives DIFF_TIME 6 and a delay of 11 ms.
        DIFF_TIME = System.currentTimeMillis() - PROCESS_TIME + 1;
        SLEEP_TIME = (int) (CURRENT_FPS - DIFF_TIME);

        // If a tick took 20 ms, SLEEP_TIME is 17 - 21 = -4; the overrun is logged and the next
        // tick is posted after 1 ms.
        if (SLEEP_TIME <= 0) {

            ANDVC._LOG.LOG_ERROR("ANDGC_MAIN soft timer", String.valueOf(SLEEP_TIME) + "ms skipped");
            SLEEP_TIME = 1;
        }

        G_ANIMATION_TIMER.postDelayed(new Runnable() {

            @Override
            public void run() {

                GAME_EXECUTE_ANIMATION();
            }
        }, SLEEP_TIME);
    }

    //MAIN ANIMATION
    public void GAME_START_ANIMATION() {

        if (G_ANIMATION_TIMER_ENABLED == false) {

            GAME_EXECUTE_ANIMATION();

            // Gravity receives the frame rate (frames per second, from the period) only when the
            // loop starts, so changing FPS later does not reach it until a restart.
            GRAVITY.FRAME_RATE = Math.round(1000f / CURRENT_FPS);
        }
    }

    public void GAME_STOP_ANIMATION() {

        G_ANIMATION_TIMER.removeCallbacksAndMessages(null);
        G_ANIMATION_TIMER_ENABLED = false;
    }

    /**
     * Empties every controller's state but leaves the timer running, so the loop keeps ticking
     * over empty controllers unless GAME_STOP_ANIMATION is also called.
     */
    public void GAME_RELEASE_ANIMATION() {

        ANIMATE.GAME_CLEAR_ANIMATION();

        GRAVITY.GAME_CLEAR_ANIMATION();

        SCROLL.GAME_CLEAR_ANIMATION();

        SHAKE.GAME_CLEAR_ANIMATION();

        TAP.GAME_CLEAR_ANIMATION();

        TYPEWRITER.GAME_CLEAR_ANIMATION();
    }
}
