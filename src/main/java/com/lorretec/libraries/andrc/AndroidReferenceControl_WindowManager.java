/*
 * Measures the activity's window once, when the object is built, and hands those sizes to layout
 * code, either whole or as a percentage. The window height is the display height minus the status
 * bar height, and the status bar counts as zero in fullscreen. REF_SET_RATIO fits the largest box
 * of a given aspect ratio inside the window, using whole pixels per ratio unit, and records the
 * unused pixels on one axis as overflow. REF_SETUP_LAYOUT then sizes a ViewGroup to that box and
 * offsets it by half the overflow. All ratio fields stay zero until REF_SET_RATIO has run, so call
 * it before REF_SETUP_LAYOUT and the REF_*_RATIO getters.
 */
package com.lorretec.libraries.andrc;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lorretec.libraries.andoc.ANDOC;
import com.lorretec.libraries.andvc.ANDVC;

public class AndroidReferenceControl_WindowManager {
	
	private float WINDOW_WIDTH                      = 0;
	private float WINDOW_HEIGHT                     = 0;
    /**
     * One percent of the window width and height, so a percentage argument multiplies straight
     * into pixels.
     */
    private float WINDOW_WIDTH_PERCENTILE           = 0;
    private float WINDOW_HEIGHT_PERCENTILE          = 0;
	private int WINDOW_ORIENTATION                  = 0;
    /**
     * Zero when fullscreen or when the resource lookup fails; it is subtracted from the display
     * height.
     */
    private float STATUS_BAR_HEIGHT                 = 0;
	
	/**
	 * Unused pixels on each axis after fitting the ratio box; REF_SET_RATIO leaves at most one of
	 * the two non-zero.
	 */
	private float RATIO_OVERFLOW_WIDTH              = 0;
	private float RATIO_OVERFLOW_HEIGHT             = 0;
	/**
	 * Size of the fitted ratio box, which is the window size minus the overflow.
	 */
	private float RATIO_WIDTH                       = 0;
	private float RATIO_HEIGHT                      = 0;
    private float RATIO_WIDTH_PERCENTILE            = 0;
    private float RATIO_HEIGHT_PERCENTILE           = 0;

	
	public AndroidReferenceControl_WindowManager(Activity ACTIVITY_VAR) {
		
		ANDVC._AV.VAR_VALIDATE_NULL(ACTIVITY_VAR, "ACTIVITY_VAR");
		
		try {
			DisplayMetrics D_METRICS = new DisplayMetrics();
			WindowManager W_MANAGER  = (WindowManager) ACTIVITY_VAR.getSystemService(Context.WINDOW_SERVICE);

			// getMetrics fills D_METRICS in place, and the width and height below are read from
			// it.
			W_MANAGER.getDefaultDisplay().getMetrics(D_METRICS);
			
			// This is the requested orientation, not the current rotation; REF_SET_RATIO uses it
			// to decide which ratio part maps to width.
			WINDOW_ORIENTATION = ACTIVITY_VAR.getRequestedOrientation();

            // getIdentifier returns 0 when the platform dimension is not found, and the check
            // below then treats the status bar as absent.
            int RES_ID = ACTIVITY_VAR.getResources().getIdentifier("status_bar_height", "dimen", "android");

            if(RES_ID > 0 && !ANDOC._WINDOW.CTL_IS_FULLSCREEN(ACTIVITY_VAR)) {
                STATUS_BAR_HEIGHT = ACTIVITY_VAR.getResources().getDimensionPixelSize(RES_ID);
            } else {
                STATUS_BAR_HEIGHT = 0;
            }
			
			WINDOW_WIDTH  = D_METRICS.widthPixels;
			WINDOW_HEIGHT = D_METRICS.heightPixels - STATUS_BAR_HEIGHT; //EXCLUDES STATUS BAR
			
			// Example: a 1080 px wide window gives 10.8 px per percent.
			WINDOW_WIDTH_PERCENTILE = WINDOW_WIDTH / 100;
			WINDOW_HEIGHT_PERCENTILE = WINDOW_HEIGHT / 100;
			
			ANDVC._LOG.LOG_INFO("ANDRC\u00a0Window\u00a0- Screen_WidthPx: ", WINDOW_WIDTH);
			ANDVC._LOG.LOG_INFO("ANDRC\u00a0Window\u00a0- Screen_HeightPx: ", WINDOW_HEIGHT);
			
		} catch(Exception ERR) {
			ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
			// The error is logged and then rethrown, so a failed measurement still aborts
			// construction.
			throw ERR;
                        
		}
		
	}
	
    
    public float REF_WIDTH_OVERFLOW() {
		
    	return RATIO_OVERFLOW_WIDTH;
    	
	}
	
	public float REF_WIDTH() {
		
    	return REF_WIDTH(null);
    	
	}
    
  //RETURN WINDOW WIDTH, OR THE GIVEN PERCENTAGE OF IT
	public float REF_WIDTH(Number PERCENTAGE_VALUE) {
		float RETURN_VALUE = 0;

        // Example: REF_WIDTH(50) on a 1080 px window gives 10.8 * 50 = 540. A value VAR_ISSET
        // rejects, such as the null from the no-argument overload, returns the full width.
        if(ANDVC._VAR.VAR_ISSET(PERCENTAGE_VALUE)) {
            RETURN_VALUE = (float) (WINDOW_WIDTH_PERCENTILE * ANDVC._NUM.VAR_TO_DOUBLE(PERCENTAGE_VALUE));
        } else {
            RETURN_VALUE = WINDOW_WIDTH;
        }
		
		return RETURN_VALUE;
		
	}
	
	public float REF_WIDTH_RATIO() {
		
    	return REF_WIDTH_RATIO(null);
    	
	}
    
  //RETURN WIDTH OF REGISTERED RATIO LIMITED VIEW
	public float REF_WIDTH_RATIO(Number PERCENTAGE_VALUE) {
		float RETURN_VALUE = 0;

        if(ANDVC._VAR.VAR_ISSET(PERCENTAGE_VALUE)) {
            // Before REF_SET_RATIO runs, both RATIO_WIDTH_PERCENTILE and RATIO_WIDTH are zero, so
            // this returns 0.
            RETURN_VALUE = (float) (RATIO_WIDTH_PERCENTILE * ANDVC._NUM.VAR_TO_DOUBLE(PERCENTAGE_VALUE));
        } else {
            RETURN_VALUE = RATIO_WIDTH;
        }
		
		return RETURN_VALUE;
		
	}

	public float REF_HEIGHT_OVERFLOW() {
		
    	return RATIO_OVERFLOW_HEIGHT;
    	
	}
	
	public float REF_HEIGHT() {
		
    	return REF_HEIGHT(null);
    	
	}
    
  //RETURN WINDOW HEIGHT, OR THE GIVEN PERCENTAGE OF IT
	public float REF_HEIGHT(Number PERCENTAGE_VALUE) {
		float RETURN_VALUE = 0;

        if(ANDVC._VAR.VAR_ISSET(PERCENTAGE_VALUE)) {
            RETURN_VALUE = (float) (WINDOW_HEIGHT_PERCENTILE * ANDVC._NUM.VAR_TO_DOUBLE(PERCENTAGE_VALUE));
        } else {
            RETURN_VALUE = WINDOW_HEIGHT;
        }
		
		return RETURN_VALUE;
		
	}
	
	public float REF_HEIGHT_RATIO() {
		
    	return REF_HEIGHT_RATIO(null);
    	
	}
    
  //RETURN HEIGHT OF REGISTERED RATIO LIMITED VIEW
	public float REF_HEIGHT_RATIO(Number PERCENTAGE_VALUE) {
		float RETURN_VALUE = 0;

        if(ANDVC._VAR.VAR_ISSET(PERCENTAGE_VALUE)) {
            RETURN_VALUE = (float) (RATIO_HEIGHT_PERCENTILE * ANDVC._NUM.VAR_TO_DOUBLE(PERCENTAGE_VALUE));
        } else {
            RETURN_VALUE = RATIO_HEIGHT;
        }
		
		return RETURN_VALUE;
		
	}
	
	
	//ASPECT RATIO CONTROL
	public void REF_SET_RATIO(int RATIO_A, int RATIO_B) {
		
		try {
                    
            int RATIO_X;
            int RATIO_Y;
                    
            float PX_PER_RATIO = 0;
            
            // Landscape orientations, and UNSPECIFIED on a window wider than tall, put the larger
            // ratio part on width. The USER_LANDSCAPE and USER_PORTRAIT constants are only
            // compared on API 18 and above.
            if(WINDOW_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || WINDOW_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                || WINDOW_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            	|| (Build.VERSION.SDK_INT >= 18 && WINDOW_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
                || (WINDOW_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED && WINDOW_WIDTH > WINDOW_HEIGHT)) {
                        
                if(RATIO_A > RATIO_B) {
                    RATIO_X = RATIO_A;
                    RATIO_Y = RATIO_B;
                } else {
                    RATIO_X = RATIO_B;
                    RATIO_Y = RATIO_A;
                }
                
            } else if(WINDOW_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            		|| WINDOW_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    || WINDOW_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    || WINDOW_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    || (Build.VERSION.SDK_INT >= 18 && WINDOW_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT)) {
                
                if(RATIO_A > RATIO_B) {
                    RATIO_X = RATIO_B;
                    RATIO_Y = RATIO_A;
                } else {
                    RATIO_X = RATIO_A;
                    RATIO_Y = RATIO_B;
                }
                
            } else {
            	throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("WINDOW_ORIENTATION : [" + Integer.toString(WINDOW_ORIENTATION) + "]", false));
            }
            
            // Fits the larger axis first, then switches to the other axis if the box would not
            // fit. The (int) cast binds to the window size, so this is integer division and the
            // pixels per unit are floored. A zero ratio part throws ArithmeticException, which the
            // catch logs and rethrows.
            if(RATIO_X > RATIO_Y) {
            	//	WIDTH = LARGER
            	
            	PX_PER_RATIO = (int) WINDOW_WIDTH / RATIO_X;
                    
                // Example: a 1920x1056 landscape window at 16:9 gives 1920/16 = 120. Since 9*120 =
                // 1080 is more than 1056, the scale becomes 1056/9 = 117, and the width overflow
                // is 1920 - 16*117 = 48.
                if(RATIO_Y * PX_PER_RATIO > WINDOW_HEIGHT) {
                    PX_PER_RATIO = (int) WINDOW_HEIGHT / RATIO_Y;

                    RATIO_OVERFLOW_HEIGHT = 0;
                    RATIO_OVERFLOW_WIDTH = WINDOW_WIDTH - (PX_PER_RATIO * RATIO_X);
                } else {
                	RATIO_OVERFLOW_WIDTH = 0;
                    RATIO_OVERFLOW_HEIGHT = WINDOW_HEIGHT - (PX_PER_RATIO * RATIO_Y);
                }
                    
            } else {
            	//	HEIGHT = LARGER
            	
            	PX_PER_RATIO = (int) WINDOW_HEIGHT / RATIO_Y;
                    
                if(RATIO_X * PX_PER_RATIO > WINDOW_WIDTH) {
                    PX_PER_RATIO = (int) WINDOW_WIDTH / RATIO_X;
                    
                    RATIO_OVERFLOW_WIDTH = 0;
                    RATIO_OVERFLOW_HEIGHT = WINDOW_HEIGHT - (PX_PER_RATIO * RATIO_Y);
                } else {
                	RATIO_OVERFLOW_HEIGHT = 0;
                    RATIO_OVERFLOW_WIDTH = WINDOW_WIDTH - (PX_PER_RATIO * RATIO_X);
                }
                    
            }
            
            // Only the overflow axis shrinks. In the landscape example RATIO_HEIGHT stays 1056,
            // even though 9*117 is 1053.
            RATIO_WIDTH = WINDOW_WIDTH  - RATIO_OVERFLOW_WIDTH;
            RATIO_HEIGHT = WINDOW_HEIGHT - RATIO_OVERFLOW_HEIGHT;

            RATIO_WIDTH_PERCENTILE = RATIO_WIDTH / 100;
            RATIO_HEIGHT_PERCENTILE = RATIO_HEIGHT / 100;
            
            ANDVC._LOG.LOG_INFO("ANDRC Window - REF_SET_RATIO", "SET RATIO: " + ANDVC._NUM.VAR_TO_STRING(RATIO_A) + ":" + ANDVC._NUM.VAR_TO_STRING(RATIO_B));
            ANDVC._LOG.LOG_INFO("ANDRC Window - REF_SET_RATIO", "BASE SIZE (X/Y): " + ANDVC._NUM.VAR_TO_STRING(WINDOW_WIDTH) + ":" + ANDVC._NUM.VAR_TO_STRING(WINDOW_HEIGHT));
            ANDVC._LOG.LOG_INFO("ANDRC Window - REF_SET_RATIO", "EXTRA PX: (X/Y): " + ANDVC._NUM.VAR_TO_STRING(RATIO_OVERFLOW_WIDTH) + ":" + ANDVC._NUM.VAR_TO_STRING(RATIO_OVERFLOW_HEIGHT));
            ANDVC._LOG.LOG_INFO("ANDRC Window - REF_SET_RATIO", "ADJUSTED SIZE: (X/Y): " + ANDVC._NUM.VAR_TO_STRING((WINDOW_WIDTH - RATIO_OVERFLOW_WIDTH)) + ":" + ANDVC._NUM.VAR_TO_STRING((WINDOW_HEIGHT - RATIO_OVERFLOW_HEIGHT)));
                    
		} catch(Exception ERR) {
			ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
			throw ERR;
                        
		}
		
	}
	
	//CONTROLS THE REGISTERED RATIO AFFECTS ON PASSED '<ViewGroup>' BASED LAYOUTS LIKE RELATIVE LAYOUT
	public void REF_SETUP_LAYOUT(ViewGroup LAYOUT_VAR) {
		
		ANDVC._AV.VAR_VALIDATE_NULL(LAYOUT_VAR, "LAYOUT_VAR");
		
		try {
			// Hands the fitted box size to ANDOC.R; these sizes are zero if REF_SET_RATIO has not
			// run.
			ANDOC.R.CTL_WIDTH(LAYOUT_VAR,  RATIO_WIDTH);
			ANDOC.R.CTL_HEIGHT(LAYOUT_VAR, RATIO_HEIGHT);
                    
			//CENTERS THE LAYOUT INSIDE THE OVERFLOW AREA
			if(RATIO_OVERFLOW_WIDTH > 0) {
                // Half the overflow goes on each side, so in the portrait example the left offset
                // is 81/2 = 40.5. An else-if is enough because REF_SET_RATIO leaves overflow on
                // only one axis.
                ANDOC.R.CTL_LEFT(LAYOUT_VAR, RATIO_OVERFLOW_WIDTH / 2);
            } else if(RATIO_OVERFLOW_HEIGHT > 0) {
                ANDOC.R.CTL_TOP(LAYOUT_VAR, RATIO_OVERFLOW_HEIGHT / 2);
            }
                    
			// Reads the values back from ANDOC.R for logging only.
			ANDVC._LOG.LOG_INFO("BODY LAYOUT X:", ANDOC.R.CTL_WIDTH(LAYOUT_VAR));
			ANDVC._LOG.LOG_INFO("BODY LAYOUT Y:", ANDOC.R.CTL_HEIGHT(LAYOUT_VAR));
                    
			ANDVC._LOG.LOG_INFO("BODY LAYOUT LEFT:", ANDOC.R.CTL_LEFT(LAYOUT_VAR));
			ANDVC._LOG.LOG_INFO("BODY LAYOUT TOP:", ANDOC.R.CTL_TOP(LAYOUT_VAR));
                    
			ANDVC._LOG.LOG_INFO("RATIO OVERFLOW X:", RATIO_OVERFLOW_WIDTH);
			ANDVC._LOG.LOG_INFO("RATIO OVERFLOW Y:", RATIO_OVERFLOW_HEIGHT);
		} catch(Exception ERR) {
			ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
			throw ERR;
                        
		}
		
	}
	
}
