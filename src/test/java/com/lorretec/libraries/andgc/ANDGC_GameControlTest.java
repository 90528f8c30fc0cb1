/*
 * Robolectric tests of the game controller. Each test gets a fresh activity whose content is a
 * FrameLayout stage, plus a running game loop. FRAMES then moves the main looper's fake clock in
 * 17 ms steps, one frame of the loop at 60 frames a second each. Assertions read view visibility,
 * position, size and text after a counted number of frames, which pins down the frame timing of
 * the animation, gravity, scroll, shake, tap and typewriter controllers. Nothing runs between
 * clock steps, so the frame counts in the asserts are exact.
 */
package com.lorretec.libraries.andgc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretec.libraries.andoc.ANDOC;
import com.solrelix.dsa.armmweb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ANDGC_GameControlTest {

    /**
     * Rebuilt before every test, so no test sees another's views or game state.
     */
    Activity ACTIVITY;
    FrameLayout STAGE;
    ANDGC_MAIN GAME;

    @Before
    public void STAGE() {
        ACTIVITY = Robolectric.buildActivity(Activity.class).setup().get();
        STAGE = new FrameLayout(ACTIVITY);
        ACTIVITY.setContentView(STAGE);
        GAME = new ANDGC_MAIN();
        // The loop must be running before any test advances the clock; without it FRAMES would
        // move nothing.
        GAME.GAME_START_ANIMATION();
    }

    /** Runs the game loop for this many frames (at 60 frames a second). */
    static void FRAMES(int COUNT) {
        for (int i = 0; i < COUNT; i++) {
            // 17 ms is just over 1000 / 60 ≈ 16.7 ms, so each step passes one 60 fps frame
            // interval.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        }
    }

    /**
     * Encodes each frame as '#' when visible and '.' otherwise, in array order; e.g. only the
     * second frame visible gives ".#.".
     */
    static String SHOWN(ImageView[] FRAMES) {
        StringBuilder SHOWN = new StringBuilder();
        for (ImageView FRAME : FRAMES) {
            SHOWN.append(FRAME.getVisibility() == View.VISIBLE ? "#" : ".");
        }
        return SHOWN.toString();
    }

    @Test
    public void G1_FRAME_ANIMATION_AND_GAME_LOOP() throws Exception {
        ImageView BASE = ANDOC.G.CTL_ADD_IMAGE_VIEW(STAGE, 50, 50);
        ImageView[] FRAMES = {ANDOC.G.CTL_ADD_IMAGE_VIEW(STAGE, 50, 50), ANDOC.G.CTL_ADD_IMAGE_VIEW(STAGE, 50, 50), ANDOC.G.CTL_ADD_IMAGE_VIEW(STAGE, 50, 50)};
        // The first animation added gets slot 0. From here each frame shows the next image and the
        // last wraps to the first: after 2 frames ".#.", after 3 "..#", after 4 "#..".
        assertEquals(0, GAME.ANIMATE.GAME_ADD_IMAGE_TO_ANIMATION(BASE, FRAMES, 1, GAME.ANIMATE.ACTION_LOOP, 0, 0, true));
        FRAMES(2);
        assertEquals(".#.", SHOWN(FRAMES));
        FRAMES(1);
        assertEquals("..#", SHOWN(FRAMES));
        FRAMES(1);
        assertEquals("#..", SHOWN(FRAMES));

        // While paused for two frames the view stays at "#..", and one frame after restarting it
        // moves on to ".#.".
        GAME.ANIMATE.GAME_PAUSE_IMAGE_TO_ANIMATION(BASE);
        FRAMES(2);
        assertEquals("a paused animation keeps its frame", "#..", SHOWN(FRAMES));
        GAME.ANIMATE.GAME_START_IMAGE_TO_ANIMATION(BASE);
        FRAMES(1);
        assertEquals(".#.", SHOWN(FRAMES));

        GAME.GAME_STOP_ANIMATION();
        FRAMES(3);
        assertEquals("a stopped loop runs no frame", ".#.", SHOWN(FRAMES));
        // At 30 fps a frame is about 33 ms. Starting the loop again runs a frame at once ("..#").
        // 27 ms later none is due, and 10 ms after that, 37 ms in all, the next one shows "#..".
        GAME.GAME_SET_FPS(GAME.FPS30);
        GAME.GAME_START_ANIMATION();
        assertEquals("..#", SHOWN(FRAMES));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(27));
        assertEquals("no second frame yet at 30 fps", "..#", SHOWN(FRAMES));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals("#..", SHOWN(FRAMES));

        // After removal, three frames leave the images as they were.
        GAME.ANIMATE.GAME_REMOVE_IMAGE_FROM_ANIMATION(BASE);
        FRAMES(3);
        assertEquals("#..", SHOWN(FRAMES));

        // Registered with an empty frame array, the tick is called straight on a daemon thread and
        // must return within 2 s. The daemon flag keeps a stuck thread from holding the test run
        // open.
        GAME.ANIMATE.GAME_ADD_IMAGE_TO_ANIMATION(BASE, new ImageView[0], 1, GAME.ANIMATE.ACTION_LOOP, 0, 0, true);
        Thread TICK = new Thread(GAME.ANIMATE::GAME_EXECUTE_ANIMATION);
        TICK.setDaemon(true);
        TICK.start();
        TICK.join(2000);
        assertFalse("a loop without frames ends its tick", TICK.isAlive());
    }

    @Test
    public void G2_GRAVITY_THROWS_UP_THEN_FALLS_AND_STOPS_AT_THE_FLOOR() {
        // The gravity controller takes its rate from the loop; the test allows 59 give or take 1.
        assertEquals("the loop hands gravity its frames per second", 59, GAME.GRAVITY.FRAME_RATE, 1);
        TextView BALL = ANDOC.G.CTL_ADD_TEXT_VIEW(STAGE, 20, 20);
        ANDOC.R.CTL_TOP(BALL, 50);
        // The ball starts at top 50. The asserts fix its path: above 50 after one frame, below 50
        // after 26, and at the floor value 200 after 86. By then its gravity is removed and the
        // view is INVISIBLE.
        assertTrue(GAME.GRAVITY.GAME_ADD_GRAVITY(BALL, 0, 30, 0, -5, 0, 8, 0, 200, 0, 300, GAME.GRAVITY.ON_COMPLETE_REMOVE_GONE));
        // Adding a view that already has gravity returns false.
        assertFalse("a view is added once", GAME.GRAVITY.GAME_ADD_GRAVITY(BALL, 0, 30, 0, -5, 0, 8, 0, 200, 0, 300, GAME.GRAVITY.ON_COMPLETE_REMOVE_GONE));
        FRAMES(1);
        assertTrue("first thrown up", ANDOC.R.CTL_TOP(BALL) < 50);
        FRAMES(25);
        assertTrue("then falls", ANDOC.R.CTL_TOP(BALL) > 50);
        assertTrue(GAME.GRAVITY.GAME_HAS_GRAVITY(BALL));
        FRAMES(60);
        assertEquals(200f, ANDOC.R.CTL_TOP(BALL), 0);
        assertFalse(GAME.GRAVITY.GAME_HAS_GRAVITY(BALL));
        assertEquals(View.INVISIBLE, BALL.getVisibility());
        assertFalse("no gravity without a pull", GAME.GRAVITY.GAME_ADD_GRAVITY(BALL, 0, 0, 0, -5, 0, 8, 0, 200, 0, 300, GAME.GRAVITY.ON_COMPLETE_REMOVE_NONE));
    }

    @Test
    public void G3_BACKGROUND_SCROLLS_AND_WRAPS() {
        ImageView BACKGROUND = ANDOC.G.CTL_ADD_IMAGE_VIEW(STAGE, 100, 50);
        ANDOC.R.CTL_LEFT(BACKGROUND, 0);
        // Left starts at 0 and drops 5 per frame: 1 frame gives -5 and 5 give -25. The sixth step,
        // which would reach -30, puts it back at 0 instead, and it then goes on with -5.
        GAME.SCROLL.GAME_ADD_IMAGE_TO_SCROLLS(BACKGROUND, -5, 0, -30, 0, 1, GAME.SCROLL.ACTION_LOOP, false, true);
        FRAMES(1);
        assertEquals(-5f, ANDOC.R.CTL_LEFT(BACKGROUND), 0);
        assertEquals(GAME.SCROLL.STATUS_PROGRESS, GAME.SCROLL.GAME_GET_SCROLL_STATUS(BACKGROUND));
        FRAMES(4);
        assertEquals(-25f, ANDOC.R.CTL_LEFT(BACKGROUND), 0);
        FRAMES(1);
        assertEquals("wraps back to its start", 0f, ANDOC.R.CTL_LEFT(BACKGROUND), 0);
        FRAMES(1);
        assertEquals(-5f, ANDOC.R.CTL_LEFT(BACKGROUND), 0);
        // Pausing keeps the view where it was: two frames leave it at -5.
        GAME.SCROLL.GAME_PAUSE_IMAGE_TO_SCROLL(BACKGROUND);
        FRAMES(2);
        assertEquals("a paused scroll stays", -5f, ANDOC.R.CTL_LEFT(BACKGROUND), 0);

        ImageView FALLING = ANDOC.G.CTL_ADD_IMAGE_VIEW(STAGE, 20, 20);
        ANDOC.R.CTL_TOP(FALLING, 0);
        // Returns the slot that GAME_START_IMAGE_TO_SCROLL later takes; the scroll is added but
        // not started, so two frames leave the view at top 0.
        int SLOT = GAME.SCROLL.GAME_ADD_IMAGE_TO_SCROLLS(FALLING, 0, 10, 0, 100, 1, GAME.SCROLL.ACTION_NONE, false, false);
        FRAMES(2);
        assertEquals("not started yet", 0f, ANDOC.R.CTL_TOP(FALLING), 0);
        GAME.SCROLL.GAME_START_IMAGE_TO_SCROLL(SLOT);
        // Twelve frames give room past the stop of 100: the view must sit exactly at 100 and
        // report STATUS_COMPLETE.
        FRAMES(12);
        assertEquals("a vertical scroll reaches its stop", 100f, ANDOC.R.CTL_TOP(FALLING), 0);
        assertEquals(GAME.SCROLL.STATUS_COMPLETE, GAME.SCROLL.GAME_GET_SCROLL_STATUS(FALLING));
    }

    @Test
    public void G4_SHAKE_MOVES_THE_VIEW_AND_RETURNS_IT() {
        TextView BOX = ANDOC.G.CTL_ADD_TEXT_VIEW(STAGE, 40, 40);
        ANDOC.R.CTL_LEFT(BOX, 100);
        // Over 40 frames the box must move at least 1 px from its left of 100; 40 more frames must
        // bring it back within 0.01 px.
        GAME.SHAKE.GAME_SET_SHAKE(BOX, GAME.SHAKE.SHAKE_MODE_NORMAL, GAME.SHAKE.DIRECTION_HORIZONTAL, 2, true);
        float FARTHEST = 0;
        for (int i = 0; i < 40; i++) {
            FRAMES(1);
            FARTHEST = Math.max(FARTHEST, Math.abs(ANDOC.R.CTL_LEFT(BOX) - 100));
        }
        assertTrue(FARTHEST >= 1);
        FRAMES(40);
        assertEquals(100f, ANDOC.R.CTL_LEFT(BOX), 0.01);
    }

    @Test
    public void G5_TAP_ACTIONS_GROW_ON_THE_FOREGROUND_LAYOUT_AND_END() {
        FrameLayout FOREGROUND = new FrameLayout(ACTIVITY);
        // The tap controller finds its layer by this id. After GAME_INITIALIZE_HOST_ACTIVITY the
        // layer must hold at least one view, and its first child is taken below as the tap image.
        FOREGROUND.setId(R.id.ANDGC_FOREGROUND_LAYOUT);
        STAGE.addView(FOREGROUND);
        TextView TARGET = ANDOC.G.CTL_ADD_TEXT_VIEW(STAGE, 40, 40);
        ANDOC.R.CTL_LEFT(TARGET, 200);
        ANDOC.R.CTL_TOP(TARGET, 300);
        GAME.TAP.GAME_INITIALIZE_HOST_ACTIVITY(ACTIVITY, 0);
        assertTrue(FOREGROUND.getChildCount() > 0);
        // The target sits at left 200, top 300 with size 40×40, so its centre is (220, 320). The
        // tap image must grow between frames while staying centred there within 1 px.
        assertTrue(GAME.TAP.GAME_ADD_TAP_ACTION_AS_VIEWS(ACTIVITY, TARGET, 0, 0, 10, 2, 5));
        ImageView TAP = (ImageView) FOREGROUND.getChildAt(0);
        FRAMES(1);
        int FIRST = ANDOC.R.CTL_WIDTH(TAP);
        FRAMES(2);
        assertTrue(ANDOC.R.CTL_WIDTH(TAP) > FIRST);
        assertEquals("centred on the tap point", 220f, ANDOC.R.CTL_LEFT(TAP) + ANDOC.R.CTL_WIDTH(TAP) / 2f, 1);
        assertEquals(320f, ANDOC.R.CTL_TOP(TAP) + ANDOC.R.CTL_HEIGHT(TAP) / 2f, 1);
        assertEquals(View.VISIBLE, TAP.getVisibility());
        // Eight frames after it was added, the image must be INVISIBLE.
        FRAMES(5);
        assertEquals("the action ends after its duration", View.INVISIBLE, TAP.getVisibility());
    }

    @Test
    public void G6_TYPEWRITER_TYPES_LETTER_BY_LETTER_AND_SKIPS() {
        TextView LINE = ANDOC.G.CTL_ADD_TEXT_VIEW(STAGE, 200, 40);
        // The first letter shows after 2 frames and the second after 4, one letter per two frames
        // here; after GAME_SKIP_MESSAGE the whole text shows on the next frame.
        GAME.TYPEWRITER.GAME_SET_TYPEWRITER(LINE, "Hello there", 1);
        FRAMES(2);
        assertEquals("H", LINE.getText().toString());
        FRAMES(2);
        assertEquals("He", LINE.getText().toString());
        GAME.TYPEWRITER.GAME_SKIP_MESSAGE();
        FRAMES(1);
        assertEquals("Hello there", LINE.getText().toString());
    }

    @Test
    public void RELEASE_CLEARS_EVERY_CONTROLLER() {
        TextView BALL = ANDOC.G.CTL_ADD_TEXT_VIEW(STAGE, 20, 20);
        ANDOC.R.CTL_TOP(BALL, 50);
        GAME.GRAVITY.GAME_ADD_GRAVITY(BALL, 0, 30, 0, 2, 0, 8, 0, 200, 0, 300, GAME.GRAVITY.ON_COMPLETE_REMOVE_NONE);
        TextView LINE = ANDOC.G.CTL_ADD_TEXT_VIEW(STAGE, 200, 40);
        GAME.TYPEWRITER.GAME_SET_TYPEWRITER(LINE, "Hello there", 1);
        // Release runs while both controllers are active. After it, ten frames must change neither
        // the ball's top nor the line's text, and the ball must no longer count as having gravity.
        GAME.GAME_RELEASE_ANIMATION();
        float TOP = ANDOC.R.CTL_TOP(BALL);
        CharSequence TEXT = LINE.getText().toString();
        FRAMES(10);
        assertEquals(TOP, ANDOC.R.CTL_TOP(BALL), 0);
        assertFalse(GAME.GRAVITY.GAME_HAS_GRAVITY(BALL));
        assertEquals(TEXT, LINE.getText().toString());
    }
}
