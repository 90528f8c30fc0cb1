/*
 * Moves up to fifteen registered views a little on each call, pulling each one's per-axis velocity
 * toward a limit by a gravity value and stopping it when it leaves a bounding rectangle.
 * GAME_ADD_GRAVITY checks the settings and writes them into the first free slot of a set of
 * parallel arrays, and GAME_EXECUTE_GRAVITY is then called repeatedly to advance every occupied
 * slot. A slot is freed by GAME_REMOVE_VIEW, either on request or from the step loop when a view
 * crosses its bounds or has no motion left. GRAVITY_MAX_INDEX and GRAVITY_ACTIVE_ITEMS are
 * bookkeeping shared by add, remove and step, and they bound or skip the step loop's scan.
 */
package com.lorretec.libraries.andgc;

import android.view.View;

import com.lorretec.libraries.andoc.ANDOC;
import com.lorretec.libraries.andvc.ANDVC;

public class AndroidGameControl_Gravity
{
/**
 * Fixed number of slots; every per-slot array is sized by it and every slot scan stops at it.
 */
private final int ANIMATION_CAPACITY = 15;

/**
 * A non-null entry marks a slot in use, and the other arrays at the same index hold that view's
 * settings.
 */
private View GRAVITY_VIEW[] = new View[ANIMATION_CAPACITY];

/**
 * Gravity per axis, added to the velocity as gravity / FRAME_RATE on each step.
 */
private double GRAVITY_X[] = new double[ANIMATION_CAPACITY];
private double GRAVITY_Y[] = new double[ANIMATION_CAPACITY];
/**
 * Current velocity per axis, added to the view position on each step and written back while the
 * view keeps moving.
 */
private double ANTI_GRAVITY_X[] = new double[ANIMATION_CAPACITY];
private double ANTI_GRAVITY_Y[] = new double[ANIMATION_CAPACITY];
/**
 * Velocity limit per axis: once gravity pushes the velocity past it, the velocity is clamped to it
 * and then held there.
 */
private double ANTI_GRAVITY_X_MIN[] = new double[ANIMATION_CAPACITY];
private double ANTI_GRAVITY_Y_MIN[] = new double[ANIMATION_CAPACITY];

/**
 * Allowed range of the view position; GAME_ADD_GRAVITY requires top <= bottom and left <= right.
 */
private double BASE_TOP[] = new double[ANIMATION_CAPACITY];
private double BASE_BOTTOM[] = new double[ANIMATION_CAPACITY];
private double BASE_LEFT[] = new double[ANIMATION_CAPACITY];
private double BASE_RIGHT[] = new double[ANIMATION_CAPACITY];

/**
 * Per-slot completion action, compared against the ON_COMPLETE_ constants when the motion ends.
 */
private int ANIMATE_ACTION_ON_COMPLETE[] = new int[ANIMATION_CAPACITY];

/**
 * Highest slot index that may hold a view; the step loop scans 0 to this value inclusive, so it is
 * 0 both when only slot 0 is used and when no slot is.
 */
private int GRAVITY_MAX_INDEX = 0;
/**
 * Count of occupied slots; GAME_EXECUTE_GRAVITY returns at once when it is zero.
 */
private int GRAVITY_ACTIVE_ITEMS = 0;

/**
 * Divisor for gravity: with 60, a gravity of 600 changes the velocity by 10 on each step.
 */
public int FRAME_RATE = 60;

public final int ON_COMPLETE_REMOVE_NONE = 0;
/**
 * With this action the view is also hidden at the end of its motion, not only unregistered.
 */
public final int ON_COMPLETE_REMOVE_GONE = 1;

/*
 * Returns -1 if the view is already registered, otherwise the first free slot,
 * or ANIMATION_CAPACITY when no slot is free.
 */
private int GAME_VALIDATE_ADDED_VIEW (View SRC_VIEW)
{
// Stays -1 if an exception is caught, so a failed check reads as a duplicate.
int SLOT_RESULT = -1;

int CHECK_CTR = 0;
int FREE_SLOT = -1;

try
{
while (CHECK_CTR < ANIMATION_CAPACITY)
   {
   // Only the first empty slot is kept, but the scan runs on to the end so that a duplicate
   // further along is still found.
   if (FREE_SLOT < 0) if (GRAVITY_VIEW[CHECK_CTR] == null) FREE_SLOT = CHECK_CTR;

   // Comparison is by identity; a null SRC_VIEW matches the first empty slot and so gets -1.
   if (SRC_VIEW == GRAVITY_VIEW[CHECK_CTR]) return SLOT_RESULT;
   CHECK_CTR++;
   }

   SLOT_RESULT = FREE_SLOT < 0 ? ANIMATION_CAPACITY : FREE_SLOT;
}
catch (Exception ERR) { ANDVC._LOG.LOG_ERROR("ANDGC Gravity - GAME_VALIDATE_ADDED_VIEW",ERR.toString()); }

return SLOT_RESULT;
}

/*
 * -------------------------------------------------------------------------
 * GAME REMOVE VIEW
 * -------------------------------------------------------------------------
 */
public void GAME_REMOVE_VIEW (Object REMOVE_ITEM)
{
try
{
// An Integer is used as the slot index with no range check; an index out of range throws, and the
// catch logs it.
int REMOVE_INDEX = 0;

if (REMOVE_ITEM instanceof Integer)
   {
   REMOVE_INDEX = (int)REMOVE_ITEM;
   }
else if (REMOVE_ITEM instanceof View)
   {
   View TMP_VIEW = (View)REMOVE_ITEM;

   while (REMOVE_INDEX < ANIMATION_CAPACITY)
      {
      // Views match by toString equality here, not by the identity test used when adding.
      if (GRAVITY_VIEW[REMOVE_INDEX] != null && GRAVITY_VIEW[REMOVE_INDEX].toString().equals(TMP_VIEW.toString())) break;
      REMOVE_INDEX++;
      }

   if (REMOVE_INDEX >= ANIMATION_CAPACITY) { ANDVC._LOG.LOG_ERROR("ANDGC Gravity - GAME_REMOVE_VIEW","UNABLE TO LOCATE VIEW"); return; }
   }
else
  {
  ANDVC._LOG.LOG_ERROR("ANDGC Gravity - GAME_REMOVE_VIEW","UNSUPPOERTED TYPE"); return;
  }

   // Taken before the slot is nulled; an empty slot given by index still has all its arrays
   // zeroed.
   boolean WAS_ACTIVE = GRAVITY_VIEW[REMOVE_INDEX] != null;
   GRAVITY_VIEW[REMOVE_INDEX] = null;

   GRAVITY_X[REMOVE_INDEX] = 0;
   GRAVITY_Y[REMOVE_INDEX] = 0;
   ANTI_GRAVITY_X[REMOVE_INDEX] = 0;
   ANTI_GRAVITY_Y[REMOVE_INDEX] = 0;
   ANTI_GRAVITY_X_MIN[REMOVE_INDEX] = 0;
   ANTI_GRAVITY_Y_MIN[REMOVE_INDEX] = 0;

   BASE_TOP[REMOVE_INDEX] = 0;
   BASE_BOTTOM[REMOVE_INDEX] = 0;
   BASE_LEFT[REMOVE_INDEX] = 0;
   BASE_RIGHT[REMOVE_INDEX] = 0;

   ANIMATE_ACTION_ON_COMPLETE[REMOVE_INDEX] = 0;

   // The count is decremented only when the slot held a view, so it matches the true number of
   // views.
   if (WAS_ACTIVE) GRAVITY_ACTIVE_ITEMS--;

   // The maximum only changes when the removed slot was at or above it. Example: slots 0 and 4 in
   // use with max 4; removing 4 tests 4, 3, 2, 1 and stops at 0, so the max becomes 0.
   if (REMOVE_INDEX >= GRAVITY_MAX_INDEX)
      {
      int NEXT_MAX_INDEX = GRAVITY_MAX_INDEX;

      while (NEXT_MAX_INDEX > 0)
            {
            if (GRAVITY_VIEW[NEXT_MAX_INDEX] != null) break;
            NEXT_MAX_INDEX--;
            }

      GRAVITY_MAX_INDEX = NEXT_MAX_INDEX;
      }

   ANDVC._LOG.LOG_INFO("ANDGC Gravity - GAME_REMOVE_VIEW","GRAVITY REMOVED AT INDEX "+ANDVC._NUM.VAR_TO_STRING(REMOVE_INDEX));
}
catch (Exception ERR) { ANDVC._LOG.LOG_ERROR("ANDGC Gravity - GAME_REMOVE_VIEW",ERR.toString()); }
}

/*
 * -------------------------------------------------------------------------
 * CLEAR GAME ANIMATION
 * -------------------------------------------------------------------------
 */
public void GAME_CLEAR_ANIMATION ()
{
// New arrays drop every view and setting at once; the views themselves are neither hidden nor
// moved.
GRAVITY_VIEW = new View[ANIMATION_CAPACITY];

GRAVITY_X = new double[ANIMATION_CAPACITY];
GRAVITY_Y = new double[ANIMATION_CAPACITY];
ANTI_GRAVITY_X = new double[ANIMATION_CAPACITY];
ANTI_GRAVITY_Y = new double[ANIMATION_CAPACITY];
ANTI_GRAVITY_X_MIN = new double[ANIMATION_CAPACITY];
ANTI_GRAVITY_Y_MIN = new double[ANIMATION_CAPACITY];

BASE_TOP = new double[ANIMATION_CAPACITY];
BASE_BOTTOM = new double[ANIMATION_CAPACITY];
BASE_LEFT = new double[ANIMATION_CAPACITY];
BASE_RIGHT = new double[ANIMATION_CAPACITY];

GRAVITY_MAX_INDEX = 0;
GRAVITY_ACTIVE_ITEMS = 0;

}

/*
 * -------------------------------------------------------------------------
 * GAME HAS GRAVITY
 * -------------------------------------------------------------------------
 */
public boolean GAME_HAS_GRAVITY (Object SRC_VIEW)
{
try
{
// Index path: an index out of range throws, and the catch returns false.
if (SRC_VIEW instanceof Integer) return (GRAVITY_VIEW[(int)SRC_VIEW] != null);
else if (SRC_VIEW instanceof View)
   {
   View TMP_VIEW = (View)SRC_VIEW;
   int REMOVE_INDEX = 0;

   while (REMOVE_INDEX < ANIMATION_CAPACITY)
      {
      // Same toString match as GAME_REMOVE_VIEW.
      if (GRAVITY_VIEW[REMOVE_INDEX] != null && GRAVITY_VIEW[REMOVE_INDEX].toString().equals(TMP_VIEW.toString())) return true;
      REMOVE_INDEX++;
      }

   // The loop only ends by reaching ANIMATION_CAPACITY, so this is always false.
   return (REMOVE_INDEX < ANIMATION_CAPACITY);
   }
else return false;
}
catch (Exception ERR) { ANDVC._LOG.LOG_ERROR("ANDGC Gravity - GAME_HAS_GRAVITY",ERR.toString()); }

return false;
}


/*
 * -------------------------------------------------------------------------
 * GAME ADD GRAVITY
 * -------------------------------------------------------------------------
 */
public boolean GAME_ADD_GRAVITY (View SRC_VIEW, double SET_GRAVITY_X, double SET_GRAVITY_Y,
                               double SET_ANTI_GRAVITY_X, double SET_ANTI_GRAVITY_Y, double SET_ANTI_GRAVITY_X_MIN, double SET_ANTI_GRAVITY_Y_MIN,
                               double SET_BASE_TOP, double SET_BASE_BOTTOM, double SET_BASE_LEFT, double SET_BASE_RIGHT,
                               int ACTION_ON_COMPLETE)
{
try
{
// All checks run before the slot search, so rejected settings change no state.
if (SET_BASE_TOP > SET_BASE_BOTTOM)
   {
   ANDVC._LOG.LOG_ERROR("ANDGC GRAVITY - GAME_ADD_GRAVITY","BASE_BOTTOM SHOULD GREATER THAN BASE_TOP");
   return false;
   }
else if (SET_BASE_LEFT > SET_BASE_RIGHT)
        {
        ANDVC._LOG.LOG_ERROR("ANDGC GRAVITY - GAME_ADD_GRAVITY","BASE_BOTTOM SHOULD GREATER THAN BASE_TOP");
        return false;
        }
else if (SET_GRAVITY_X == 0 && SET_GRAVITY_Y == 0)
        {
        // Only both gravities at zero are rejected; a nonzero gravity on one axis is enough.
        ANDVC._LOG.LOG_ERROR("ANDGC GRAVITY - GAME_ADD_GRAVITY","GRAVITY IS NULL");
        return false;
        }

// -1 means a duplicate, ANIMATION_CAPACITY means no free slot, and any other value is the slot to
// fill.
int ADD_INDEX = GAME_VALIDATE_ADDED_VIEW(SRC_VIEW);

if (ADD_INDEX < 0)
   {
   ANDVC._LOG.LOG_ERROR("ANDGC GRAVITY - GAME_ADD_GRAVITY","VIEW IS ALREADY EXISTS ON GRAVITY");
   return false;
   }
else if (ADD_INDEX >= ANIMATION_CAPACITY)
        {
        ANDVC._LOG.LOG_ERROR("ANDGC GRAVITY - GAME_ADD_GRAVITY","GRAVITY SLOT IS FULL");
        return false;
        }
else
   {
   // Keeps the step loop's upper bound covering the new slot.
   if (ADD_INDEX > GRAVITY_MAX_INDEX) GRAVITY_MAX_INDEX = ADD_INDEX;

   GRAVITY_ACTIVE_ITEMS++;

   GRAVITY_VIEW[ADD_INDEX] = SRC_VIEW;
   GRAVITY_X[ADD_INDEX] = SET_GRAVITY_X;
   GRAVITY_Y[ADD_INDEX] = SET_GRAVITY_Y;
   ANTI_GRAVITY_X[ADD_INDEX] = SET_ANTI_GRAVITY_X;
   ANTI_GRAVITY_Y[ADD_INDEX] = SET_ANTI_GRAVITY_Y;
   ANTI_GRAVITY_X_MIN[ADD_INDEX] = SET_ANTI_GRAVITY_X_MIN;
   ANTI_GRAVITY_Y_MIN[ADD_INDEX] = SET_ANTI_GRAVITY_Y_MIN;
   BASE_TOP[ADD_INDEX] = SET_BASE_TOP;
   BASE_BOTTOM[ADD_INDEX] = SET_BASE_BOTTOM;
   BASE_LEFT[ADD_INDEX] = SET_BASE_LEFT;
   BASE_RIGHT[ADD_INDEX] = SET_BASE_RIGHT;
   ANIMATE_ACTION_ON_COMPLETE[ADD_INDEX] = ACTION_ON_COMPLETE;
   }

return true;
}
catch (Exception ERR) { ANDVC._LOG.LOG_ERROR("ANDGC GRAVITY - GAME_ADD_GRAVITY",ERR.toString()); }

return false;
}

/*
 * -------------------------------------------------------------------------
 * GAME EXECUTE GRAVITY
 * -------------------------------------------------------------------------
 */
public void GAME_EXECUTE_GRAVITY ()
{
try
{
if (GRAVITY_ACTIVE_ITEMS == 0) return;

int EXECUTE_CTR = 0;

while (EXECUTE_CTR <= GRAVITY_MAX_INDEX)
      {
      View SELECTED_GRAVITY_VIEW = GRAVITY_VIEW[EXECUTE_CTR];

      if (SELECTED_GRAVITY_VIEW == null) { EXECUTE_CTR++; continue; }

      // Settings are copied into locals; only the velocities are stored back, and only when the
      // view keeps moving.
      double  SELECTED_GRAVITY_X = GRAVITY_X[EXECUTE_CTR];
      double  SELECTED_GRAVITY_Y = GRAVITY_Y[EXECUTE_CTR];
      double  SELECTED_ANTI_GRAVITY_X = ANTI_GRAVITY_X[EXECUTE_CTR];
      double  SELECTED_ANTI_GRAVITY_Y = ANTI_GRAVITY_Y[EXECUTE_CTR];
      double  SELECTED_ANTI_GRAVITY_X_MIN = ANTI_GRAVITY_X_MIN[EXECUTE_CTR];
      double  SELECTED_ANTI_GRAVITY_Y_MIN = ANTI_GRAVITY_Y_MIN[EXECUTE_CTR];
      double  SELECTED_BASE_TOP = BASE_TOP[EXECUTE_CTR];
      double  SELECTED_BASE_BOTTOM = BASE_BOTTOM[EXECUTE_CTR];
      double  SELECTED_BASE_LEFT = BASE_LEFT[EXECUTE_CTR];
      double  SELECTED_BASE_RIGHT = BASE_RIGHT[EXECUTE_CTR];

      // Each step starts from the position read through CTL_LEFT and CTL_TOP, so a position set
      // elsewhere between calls carries into the motion.
      double  SELECTED_VIEW_X = ANDOC.R.CTL_LEFT(SELECTED_GRAVITY_VIEW);
      double  SELECTED_VIEW_Y = ANDOC.R.CTL_TOP(SELECTED_GRAVITY_VIEW);

      // An axis with zero velocity and zero minimum is never advanced, so gravity alone cannot start
      // motion on that axis.
      if (SELECTED_ANTI_GRAVITY_X != 0 || SELECTED_ANTI_GRAVITY_X_MIN != 0)
         {
         // Example: velocity -20, limit 30, gravity 600, FRAME_RATE 60 gives velocity -10, 0, 10,
         // 20, 30 over five steps, then equality skips the update and it stays 30.
         if (SELECTED_ANTI_GRAVITY_X != SELECTED_ANTI_GRAVITY_X_MIN)
            {
            SELECTED_ANTI_GRAVITY_X += (SELECTED_GRAVITY_X / FRAME_RATE);

            // The clamp side follows gravity's sign. With positive gravity, a velocity of 40 and a
            // limit of 30 gives 40 + 10 = 50, which is clamped straight to 30.
            if (SELECTED_GRAVITY_X > 0 && SELECTED_ANTI_GRAVITY_X > SELECTED_ANTI_GRAVITY_X_MIN) SELECTED_ANTI_GRAVITY_X = SELECTED_ANTI_GRAVITY_X_MIN;
            else if (SELECTED_GRAVITY_X < 0 && SELECTED_ANTI_GRAVITY_X < SELECTED_ANTI_GRAVITY_X_MIN) SELECTED_ANTI_GRAVITY_X = SELECTED_ANTI_GRAVITY_X_MIN;
            }
         SELECTED_VIEW_X += SELECTED_ANTI_GRAVITY_X;
         }

      // Vertical axis, under the same rules as the horizontal one.
      if (SELECTED_ANTI_GRAVITY_Y != 0 || SELECTED_ANTI_GRAVITY_Y_MIN != 0)
         {
         if (SELECTED_ANTI_GRAVITY_Y != SELECTED_ANTI_GRAVITY_Y_MIN)
            {
            SELECTED_ANTI_GRAVITY_Y += (SELECTED_GRAVITY_Y / FRAME_RATE);

            if (SELECTED_GRAVITY_Y > 0 && SELECTED_ANTI_GRAVITY_Y > SELECTED_ANTI_GRAVITY_Y_MIN) SELECTED_ANTI_GRAVITY_Y = SELECTED_ANTI_GRAVITY_Y_MIN;
            else if (SELECTED_GRAVITY_Y < 0 && SELECTED_ANTI_GRAVITY_Y < SELECTED_ANTI_GRAVITY_Y_MIN) SELECTED_ANTI_GRAVITY_Y = SELECTED_ANTI_GRAVITY_Y_MIN;
            }
         SELECTED_VIEW_Y += SELECTED_ANTI_GRAVITY_Y;
         }

      // The new position is written before the bounds test, so a view that overshoots is placed
      // there first and then snapped back.
      ANDOC.R.CTL_LEFT(SELECTED_GRAVITY_VIEW, SELECTED_VIEW_X);
      ANDOC.R.CTL_TOP(SELECTED_GRAVITY_VIEW, SELECTED_VIEW_Y);

      // Each edge the new position crosses snaps the view onto that edge.
      if (SELECTED_VIEW_X < SELECTED_BASE_LEFT || SELECTED_VIEW_X > SELECTED_BASE_RIGHT || SELECTED_VIEW_Y < SELECTED_BASE_TOP || SELECTED_VIEW_Y > SELECTED_BASE_BOTTOM)
         {
         if (SELECTED_VIEW_X < SELECTED_BASE_LEFT) ANDOC.R.CTL_LEFT(SELECTED_GRAVITY_VIEW, SELECTED_BASE_LEFT);
         if (SELECTED_VIEW_X > SELECTED_BASE_RIGHT) ANDOC.R.CTL_LEFT(SELECTED_GRAVITY_VIEW, SELECTED_BASE_RIGHT);
         if (SELECTED_VIEW_Y < SELECTED_BASE_TOP) ANDOC.R.CTL_TOP(SELECTED_GRAVITY_VIEW, SELECTED_BASE_TOP);
         if (SELECTED_VIEW_Y > SELECTED_BASE_BOTTOM) ANDOC.R.CTL_TOP(SELECTED_GRAVITY_VIEW, SELECTED_BASE_BOTTOM);

         // Removal here can lower GRAVITY_MAX_INDEX and end this loop early; every slot above the
         // new maximum is empty.
         if (ANIMATE_ACTION_ON_COMPLETE[EXECUTE_CTR] == ON_COMPLETE_REMOVE_GONE) ANDOC.C.CTL_VISIBLE(SELECTED_GRAVITY_VIEW, false);
         GAME_REMOVE_VIEW(EXECUTE_CTR);
         ANDVC._LOG.LOG_INFO("GRAVITY STOPPED","VIEW MET THE BOUNDARY");
         }
         else if (SELECTED_ANTI_GRAVITY_X == 0 && SELECTED_ANTI_GRAVITY_Y == 0 && SELECTED_ANTI_GRAVITY_X_MIN == 0 && SELECTED_ANTI_GRAVITY_Y_MIN == 0)
            {
            // Reached when both axes end the step with zero velocity and zero limit. Example:
            // velocity -10, limit 0, gravity 600 at 60 gives 0, so with the other axis at rest the
            // view is dropped.
            if (ANIMATE_ACTION_ON_COMPLETE[EXECUTE_CTR] == ON_COMPLETE_REMOVE_GONE) ANDOC.C.CTL_VISIBLE(SELECTED_GRAVITY_VIEW, false);
            GAME_REMOVE_VIEW(EXECUTE_CTR);
            ANDVC._LOG.LOG_INFO("GRAVITY STOPPED","ANTI_GRAVITY IS ZERO");
            }
            else
            {
            // Only velocities persist here; the view itself holds the new position.
            ANTI_GRAVITY_X[EXECUTE_CTR] = SELECTED_ANTI_GRAVITY_X;
            ANTI_GRAVITY_Y[EXECUTE_CTR] = SELECTED_ANTI_GRAVITY_Y;
            }

      EXECUTE_CTR++;
      }
}
catch (Exception ERR) { ANDVC._LOG.LOG_ERROR("ANDGC GRAVITY - GAME_EXECUTE_GRAVITY",ERR.toString()); }
}

}
