/*
 * Shakes one View back and forth along one axis, moving it by a small step on each call.
 * GAME_SET_SHAKE records the view's starting edge, works out two turning points and the step size,
 * and either starts the run or leaves it idle. GAME_EXECUTE_SHAKE is then called again and again.
 * Each call reads the current left or top and writes at most one new value. All state lives in
 * instance fields kept between calls: status, phase, repeats done, limits and the view. Start and
 * pause only change SHAKE_STATUS, so a paused shake goes on from where it stopped.
 */
package com.lorretec.libraries.andgc;

import android.view.View;

import com.lorretec.libraries.andoc.ANDOC;
import com.lorretec.libraries.andvc.ANDVC;

public class AndroidGameControl_Shake {

      public final int STATUS_NULL = 0;
      public final int STATUS_PROGRESS = 1;

      public final int DIRECTION_HORIZONTAL = 0;
      public final int DIRECTION_VERTICAL = 1;

      public final int SHAKE_MODE_HARD = 0;
      public final int SHAKE_MODE_NORMAL = 1;
      public final int SHAKE_MODE_WEAK = 2;

      /**
       * Public, and starts at 0, which equals STATUS_NULL, so a new instance does nothing until it
       * is set up and started.
       */
      public int SHAKE_STATUS;

      private float SHAKE_DISTANCE_A = 0;
      private float SHAKE_DISTANCE_B = 0;
      private float SHAKE_DEFAULT_X = 0;
      private float SHAKE_DEFAULT_Y = 0;
      private int SHAKE_DIRECTION = 0;
      /**
       * Reuses the direction constants as a phase, not an axis: DIRECTION_HORIZONTAL means heading
       * to SHAKE_DISTANCE_A, and DIRECTION_VERTICAL means heading to SHAKE_DISTANCE_B.
       */
      private int SHAKE_CURRENT_DIRECTION = 0;
      /**
       * Distance moved per call, in the same units that the view's left and top are read in.
       */
      private float SHAKE_BLOCK = 0;
      private int SHAKE_REPEAT = 0;
      /**
       * Counts full swings out to A and across to B that have been completed.
       */
      private int SHAKE_REPEAT_COUNT = 0;
      private View SHAKE_LAYOUT;

      public void GAME_SET_SHAKE(View SET_LAYOUT,int SET_SHAKE_MODE,int SET_DIRECTION,int SET_SHAKE_REPEAT,boolean AUTO_START)
      {
        try
        {
          // Settings are refused while a run is going (1 is STATUS_PROGRESS), because they would
          // overwrite that run's phase, limits and start position.
          if(SHAKE_STATUS == 1)
          {
            ANDVC._LOG.LOG_ERROR("AndroidGameControl_Shake - GAME_SET_SHAKE","Cannot change setting, while animation is on going");
          }
          else if(((SET_DIRECTION != this.DIRECTION_HORIZONTAL) && (SET_DIRECTION != this.DIRECTION_VERTICAL)))
          {
            ANDVC._LOG.LOG_ERROR("AndroidGameControl_Shake - GAME_SET_SHAKE","Invalid Shake parameter");
          }
          else
          {
            // A larger speed gives a smaller step, so weak moves slowest. Any other mode value
            // leaves the speed at 0, and nothing is logged.
            float SET_SHAKE_SPEED = 0;
            if(SET_SHAKE_MODE == this.SHAKE_MODE_HARD) { SET_SHAKE_SPEED = 1; }
            else if(SET_SHAKE_MODE == this.SHAKE_MODE_NORMAL) { SET_SHAKE_SPEED = 5; }
            else if(SET_SHAKE_MODE == this.SHAKE_MODE_WEAK) { SET_SHAKE_SPEED = 10; }

            SHAKE_LAYOUT = SET_LAYOUT;
            float TOTAL_BLOCK;
            int VIEW_WIDTH;
            int VIEW_HEIGHT;

            if(SET_DIRECTION == this.DIRECTION_HORIZONTAL)
            {
              VIEW_WIDTH = ANDOC.R.CTL_WIDTH(SET_LAYOUT);
              // Example: a width of 400 gives TOTAL_BLOCK 20. At normal speed 5 the step is 4, and
              // a left of 100 gives A 80 and B 120, so the view swings 20 to each side of where it
              // started.
              TOTAL_BLOCK = (float)(VIEW_WIDTH * 0.05);

              ANDVC._LOG.LOG_INFO("LAYOUT WIDTH",ANDVC._NUM.VAR_TO_STRING(VIEW_WIDTH));
              ANDVC._LOG.LOG_INFO("TOTAL_BLOCK",ANDVC._NUM.VAR_TO_STRING(TOTAL_BLOCK));
              ANDVC._LOG.LOG_INFO("SHAKE MODE","HORIZONTAL");

              SHAKE_DEFAULT_X = ANDOC.R.CTL_LEFT(SET_LAYOUT);
              SHAKE_BLOCK = TOTAL_BLOCK / SET_SHAKE_SPEED;      // Speed = Number of steps in a single direction
              SHAKE_DISTANCE_A = SHAKE_DEFAULT_X - TOTAL_BLOCK; // 5% to Left
              SHAKE_DISTANCE_B = SHAKE_DISTANCE_A + (2 * TOTAL_BLOCK); // 10% of the view size (Range of Shake Movement)
            }
            else // SET_DIRECTION == DIRECTION_VERTICAL
            {
              VIEW_HEIGHT = ANDOC.R.CTL_HEIGHT(SET_LAYOUT);
              TOTAL_BLOCK = (float)(VIEW_HEIGHT * 0.05);

              ANDVC._LOG.LOG_INFO("LAYOUT WIDTH",ANDVC._NUM.VAR_TO_STRING(VIEW_HEIGHT));
              ANDVC._LOG.LOG_INFO("TOTAL_BLOCK",ANDVC._NUM.VAR_TO_STRING(TOTAL_BLOCK));
              ANDVC._LOG.LOG_INFO("DIRECTION","VERTICAL");

              SHAKE_DEFAULT_Y = ANDOC.R.CTL_TOP(SET_LAYOUT);
              SHAKE_BLOCK = TOTAL_BLOCK / SET_SHAKE_SPEED;        // Speed = Number of steps in a single direction
              // Mirrors the horizontal case: A is TOTAL_BLOCK below the start (larger top) and B
              // is TOTAL_BLOCK above it, so the first leg moves down.
              SHAKE_DISTANCE_A = SHAKE_DEFAULT_Y + TOTAL_BLOCK;   // 5% offset from the default top
              SHAKE_DISTANCE_B = SHAKE_DISTANCE_A - (2 * TOTAL_BLOCK); // 10% of the view size (Range of Shake Movement)
            }

            SHAKE_DIRECTION = SET_DIRECTION;
            // Every run begins heading to A, on either axis.
            SHAKE_CURRENT_DIRECTION = this.DIRECTION_HORIZONTAL;
            SHAKE_REPEAT = SET_SHAKE_REPEAT;
            SHAKE_REPEAT_COUNT = 0;

            // Without auto start the shake stays idle until GAME_START_IMAGE_TO_SHAKE is called.
            if(AUTO_START) { SHAKE_STATUS = this.STATUS_PROGRESS; }
            else { SHAKE_STATUS = this.STATUS_NULL; }

            ANDVC._LOG.LOG_INFO("ANDGC SHAKE - GAME_SET_SHAKE", "Layout: " + SHAKE_LAYOUT.toString());
            ANDVC._LOG.LOG_INFO("ANDGC SHAKE - GAME_SET_SHAKE", "SHAKE_SPEED: " + ANDVC._NUM.VAR_TO_STRING(SET_SHAKE_SPEED));
            ANDVC._LOG.LOG_INFO("ANDGC SHAKE - GAME_SET_SHAKE", "SHAKE_BLOCK (FPS): " + ANDVC._NUM.VAR_TO_STRING(SHAKE_BLOCK));
            ANDVC._LOG.LOG_INFO("ANDGC SHAKE - GAME_SET_SHAKE", "SHAKE_DISTANCE_A: " + ANDVC._NUM.VAR_TO_STRING(SHAKE_DISTANCE_A));
            ANDVC._LOG.LOG_INFO("ANDGC SHAKE - GAME_SET_SHAKE", "SHAKE_DISTANCE_B: " + ANDVC._NUM.VAR_TO_STRING(SHAKE_DISTANCE_B));
            ANDVC._LOG.LOG_INFO("ANDGC SHAKE - GAME_SET_SHAKE", "SHAKE_REPEAT: " + ANDVC._NUM.VAR_TO_STRING(SET_SHAKE_REPEAT));

          }
        }
        catch (Exception ERR)
        {
          // Fields are assigned one after another, so an exception after SHAKE_LAYOUT is assigned
          // leaves the setup partly applied.
          ANDVC._LOG.LOG_ERROR("AndroidGameControl_Shake - GAME_SET_SHAKE",ERR.toString());
        }
      }

      public void GAME_START_IMAGE_TO_SHAKE() { SHAKE_STATUS = this.STATUS_PROGRESS; }

      /**
       * Pausing keeps the phase, the repeat count and the view's current offset, so a later start
       * goes on mid-swing.
       */
      public void GAME_PAUSE_IMAGE_TO_SHAKE() { SHAKE_STATUS = this.STATUS_NULL; }

      /**
       * Zeroes limits, counters and status, but does not move the view back or drop SHAKE_LAYOUT.
       * GAME_SET_SHAKE has to run again before a new shake.
       */
      public void GAME_CLEAR_ANIMATION()
      {
        SHAKE_DISTANCE_A = 0;
        SHAKE_DISTANCE_B = 0;
        SHAKE_DEFAULT_X = 0;
        SHAKE_DEFAULT_Y = 0;
        SHAKE_DIRECTION = 0;
        SHAKE_CURRENT_DIRECTION = 0;
        SHAKE_BLOCK = 0;
        SHAKE_REPEAT = 0;
        SHAKE_REPEAT_COUNT = 0;
        SHAKE_STATUS = this.STATUS_NULL;
      }

      /**
       * Each call moves the view by at most one step, so how often the caller calls it sets the
       * visible speed. While idle it returns at once.
       */
      public void GAME_EXECUTE_SHAKE()
      {
        // Exceptions here are caught and dropped without logging, unlike in GAME_SET_SHAKE.
        try
        {
          if (SHAKE_STATUS == this.STATUS_NULL) { }
          else if (SHAKE_STATUS == this.STATUS_PROGRESS)
          {
            if (SHAKE_REPEAT_COUNT < SHAKE_REPEAT)
            {
              // A call that reaches a turning point only flips the phase; it does not move the
              // view. Trace with A 80, B 120 and step 4 from 100: five moves reach 80, the next
              // call flips, ten moves reach 120, and the next call flips and counts one repeat. So
              // each repeat takes 17 calls.
              if (SHAKE_CURRENT_DIRECTION == this.DIRECTION_HORIZONTAL)
              {
                if (SHAKE_DIRECTION == this.DIRECTION_HORIZONTAL)
                {
                  float SELECT_X = ANDOC.R.CTL_LEFT(SHAKE_LAYOUT);
                  if (SELECT_X <= SHAKE_DISTANCE_A)
                  {
                    SHAKE_CURRENT_DIRECTION = this.DIRECTION_VERTICAL;
                  }
                  else
                  {
                    SELECT_X = SELECT_X - SHAKE_BLOCK;
                    ANDOC.R.CTL_LEFT(SHAKE_LAYOUT, SELECT_X);
                  }
                }
                else if (SHAKE_DIRECTION == this.DIRECTION_VERTICAL)
                {
                  float SELECT_Y = ANDOC.R.CTL_TOP(SHAKE_LAYOUT);
                  // On the vertical axis the first leg moves down, so A counts as reached once top
                  // is at or past it.
                  if (SELECT_Y >= SHAKE_DISTANCE_A)
                  {
                    SHAKE_CURRENT_DIRECTION = this.DIRECTION_VERTICAL;
                  }
                  else
                  {
                    SELECT_Y = SELECT_Y + SHAKE_BLOCK;
                    ANDOC.R.CTL_TOP(SHAKE_LAYOUT, SELECT_Y);
                  }
                }
              }
              else // SHAKE_CURRENT_DIRECTION == this.DIRECTION_VERTICAL
              {
                if (SHAKE_DIRECTION == this.DIRECTION_HORIZONTAL)
                {
                  float SELECT_X = ANDOC.R.CTL_LEFT(SHAKE_LAYOUT);
                  if (SELECT_X >= SHAKE_DISTANCE_B)
                  {
                    SHAKE_CURRENT_DIRECTION = this.DIRECTION_HORIZONTAL;
                    // A repeat is counted only on arriving at B, after a full swing out and back.
                    SHAKE_REPEAT_COUNT++;
                  }
                  else
                  {
                    SELECT_X = SELECT_X + SHAKE_BLOCK;
                    ANDOC.R.CTL_LEFT(SHAKE_LAYOUT, SELECT_X);
                  }
                }
                else if (SHAKE_DIRECTION == this.DIRECTION_VERTICAL)
                {
                  float SELECT_Y = ANDOC.R.CTL_TOP(SHAKE_LAYOUT);
                  if (SELECT_Y <= SHAKE_DISTANCE_B)
                  {
                    SHAKE_CURRENT_DIRECTION = this.DIRECTION_HORIZONTAL;
                    SHAKE_REPEAT_COUNT++;
                  }
                  else
                  {
                    SELECT_Y = SELECT_Y - SHAKE_BLOCK;
                    ANDOC.R.CTL_TOP(SHAKE_LAYOUT, SELECT_Y);
                  }
                }
              }
            }
            else // Repeats done: move back to the default position
            {
              // The last leg ends at or past B, on the opposite side of the start from A, so the
              // return moves back toward the start. Once the edge gets there, it is snapped
              // exactly to the start, which removes drift from float steps, and the status goes
              // idle. With a repeat count of 0, the view is already at its start, so the first
              // call snaps and stops.
              if (SHAKE_DIRECTION == this.DIRECTION_HORIZONTAL)
              {
                float SELECT_X = ANDOC.R.CTL_LEFT(SHAKE_LAYOUT);
                if (SELECT_X <= SHAKE_DEFAULT_X)
                {
                  ANDOC.R.CTL_LEFT(SHAKE_LAYOUT, SHAKE_DEFAULT_X);
                  SHAKE_STATUS = this.STATUS_NULL;
                }
                else
                {
                  SELECT_X = SELECT_X - SHAKE_BLOCK;
                  ANDOC.R.CTL_LEFT(SHAKE_LAYOUT, SELECT_X);
                }
              }
              else if (SHAKE_DIRECTION == this.DIRECTION_VERTICAL)
              {
                float SELECT_Y = ANDOC.R.CTL_TOP(SHAKE_LAYOUT);
                if (SELECT_Y >= SHAKE_DEFAULT_Y)
                {
                  ANDOC.R.CTL_TOP(SHAKE_LAYOUT, SHAKE_DEFAULT_Y);
                  SHAKE_STATUS = this.STATUS_NULL;
                }
                else
                {
                  SELECT_Y = SELECT_Y + SHAKE_BLOCK;
                  ANDOC.R.CTL_TOP(SHAKE_LAYOUT, SELECT_Y);
                }
              }
            }
          }
        }
        catch (Exception ERR)
        {
        }
      }
}
