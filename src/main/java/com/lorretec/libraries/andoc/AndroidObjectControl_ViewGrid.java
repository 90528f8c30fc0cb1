package com.lorretec.libraries.andoc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andvc.ANDVC;

import java.lang.reflect.Array;

/**
 * Keeps one inflated list-item layout per added row inside a container and hands back the views
 * named by the view ids, paired with those ids.
 */
public class AndroidObjectControl_ViewGrid {
	
	//*****************************************************************************************************************
	//*****CACHED VAR
	//*****************************************************************************************************************
	private Activity CACHE_ACTIVITY_SOURCE=null;
	private LinearLayout CACHE_CONTAINER_LAYOUT=null;
	private String CACHE_LAYOUT_RESOURCE_FILE="";
	private String CACHE_LIST_ITEM_LAYOUT_ID="";
	private ViewGroup[] CACHE_LIST_ITEM_LAYOUT=null;
	private String[] CACHE_LIST_ITEM_VIEW_ID = new String[0];
	
	
	
	
	
	
	
	//****INITIALIZE
	public AndroidObjectControl_ViewGrid(Activity ACTIVITY_VAR,LinearLayout CONTAINER_LAYOUT,String LAYOUT_RESOURCE_FILE,String LIST_ITEM_LAYOUT_ID,String[] LIST_ITEM_VIEW_ID) {
		//VERIFY THAT PASSED IN VALUES ARE CORRECT
		ANDVC._AV.VAR_VALIDATE_NULL(ACTIVITY_VAR, "ACTIVITY_VAR");
		ANDVC._AV.VAR_VALIDATE_NULL(CONTAINER_LAYOUT, "CONTAINER_LAYOUT");
		ANDVC._AV.VAR_VALIDATE_NULL(LAYOUT_RESOURCE_FILE, "LAYOUT_RESOURCE_FILE");
		ANDVC._AV.VAR_VALIDATE_NULL(LIST_ITEM_LAYOUT_ID, "LIST_ITEM_LAYOUT_ID");
		ANDVC._AV.VAR_VALIDATE_EMPTY(LIST_ITEM_VIEW_ID, "LIST_ITEM_VIEW_ID");

		try {
			//******PASS IN VALUES
			CACHE_ACTIVITY_SOURCE = ACTIVITY_VAR;	
			CACHE_CONTAINER_LAYOUT = CONTAINER_LAYOUT;
			CACHE_LAYOUT_RESOURCE_FILE = LAYOUT_RESOURCE_FILE;

			//****VERIFY IF LAYOUT/VIEW ID IS VALID BY REFERENCING
			ANDRC._RESOURCE.REF_LAYOUT_ID(CACHE_ACTIVITY_SOURCE, CACHE_LAYOUT_RESOURCE_FILE);
			CACHE_LIST_ITEM_LAYOUT_ID = LIST_ITEM_LAYOUT_ID;
			ANDRC._RESOURCE.REF_VIEW(CACHE_ACTIVITY_SOURCE, CACHE_LIST_ITEM_LAYOUT_ID);
			CACHE_LIST_ITEM_VIEW_ID = LIST_ITEM_VIEW_ID;

			//****VERIFY IF VIEWS WITHIN LIST ITEM ARE VALID BY REFERENCING
			for (int ARRAY_INDEX=0; ARRAY_INDEX<CACHE_LIST_ITEM_VIEW_ID.length; ARRAY_INDEX++) {
				ANDRC._RESOURCE.REF_VIEW(CACHE_ACTIVITY_SOURCE, CACHE_LIST_ITEM_VIEW_ID[ARRAY_INDEX]);
			}

			//****DEFAULT VALUES
			CTL_CLEAR();
		}
		catch(Exception ERR) {
			ANDVC._LOG.VAR_REPORT_ERROR(ERR,0,false);			
			CTL_DISPOSE();
			
			//***IF ERROR OCCURS, SPIT ERROR
			throw ERR;						
		}
	}
	
	/**
	 * Each call inflates one more row, so row indexes run 0..count-1 in the order rows were added.
	 */
	public Object[][] CTL_ADD() {
		ANDVC._AV.VAR_VALIDATE_DISPOSED(CACHE_ACTIVITY_SOURCE,"");		

		try {
			// One row per view id, two columns: [n][0] is the id string, [n][1] the view found for
			// it. With 3 ids the result is 3 x 2.
			int[] DIMENSIONS = new int[] {CACHE_LIST_ITEM_VIEW_ID.length,2};
			Object[][] RESULT_ARRAY = (Object[][])Array.newInstance(Object.class, DIMENSIONS);
			
			//***ADD NEW LIST ITEM LAYOUT TO CONTAINER LAYOUT
			CACHE_LIST_ITEM_LAYOUT = (ViewGroup[]) ANDVC._ARRAY.VAR_PUSH(CACHE_LIST_ITEM_LAYOUT,(ViewGroup) ANDOC.G.CTL_ADD_LAYOUT_RESOURCE(CACHE_CONTAINER_LAYOUT, CACHE_LAYOUT_RESOURCE_FILE, CACHE_LIST_ITEM_LAYOUT_ID));
			
			//***OPTIMIZE VIEWS TO CACHE SO NO NEED TO CALL 'FindViewByID' MULTIPLE TIMES			
			for (int ARRAY_INDEX=0; ARRAY_INDEX<CACHE_LIST_ITEM_VIEW_ID.length; ARRAY_INDEX++) {
				// findViewById searches only this row, so a view id reused in every row still
				// resolves to this row's own view; a miss leaves null in the result.
				View ADDED_VIEWS = (View) CACHE_LIST_ITEM_LAYOUT[CACHE_LIST_ITEM_LAYOUT.length-1].findViewById(ANDRC._RESOURCE.REF_VIEW_ID(CACHE_ACTIVITY_SOURCE, CACHE_LIST_ITEM_VIEW_ID[ARRAY_INDEX]));
				
				//***STORE TO RESULT ARRAY		
				RESULT_ARRAY[ARRAY_INDEX][0] = CACHE_LIST_ITEM_VIEW_ID[ARRAY_INDEX];
				RESULT_ARRAY[ARRAY_INDEX][1] = ADDED_VIEWS;
			}
			
			return RESULT_ARRAY;
		}
		catch(Exception ERR) {
			ANDVC._LOG.VAR_REPORT_ERROR(ERR,0,false);			
			
			//****THROW ERROR
			throw ERR;
		}		
	}
	
	/**
	 * Only indexes at or past the end reach the range check; a negative index skips it and fails
	 * at the array access below.
	 */
	public void CTL_REMOVE_AT(int ITEM_INDEX) {
		ANDVC._AV.VAR_VALIDATE_DISPOSED(CACHE_ACTIVITY_SOURCE,"ACTIVITY_VAR");		

		
		//***CHECK IF VALID INDEX
		if (CACHE_LIST_ITEM_LAYOUT.length<=ITEM_INDEX) {ANDVC._AV.VAR_VALIDATE_RANGE(ITEM_INDEX, "ITEM_INDEX",0,CACHE_LIST_ITEM_LAYOUT.length-1);}
		

		try {
			//***REMOVE ALL VIEWS AND CALL DISPOSE
			ANDOC.G.CTL_DISPOSE_CHILDREN(CACHE_LIST_ITEM_LAYOUT[ITEM_INDEX]);			
			CACHE_CONTAINER_LAYOUT.removeView(CACHE_LIST_ITEM_LAYOUT[ITEM_INDEX]);
			// The later rows move up one index.
			CACHE_LIST_ITEM_LAYOUT = ANDVC._ARRAY.VAR_REMOVE_AT(CACHE_LIST_ITEM_LAYOUT,ITEM_INDEX);
		}
		catch(Exception ERR) {
			ANDVC._LOG.VAR_REPORT_ERROR(ERR,0,false);			
			
			//****THROW ERROR
			throw ERR;
		}		
	}
	
	
	//*******CLEAR ALL CHILD ITEMS WITHIN CONTAINER LAYOUT
	public void CTL_CLEAR() {		
		// Validation comes before the try, so a disposed instance throws without an error being
		// logged here.
		ANDVC._AV.VAR_VALIDATE_DISPOSED(CACHE_ACTIVITY_SOURCE,"ACTIVITY_VAR");		

		try {
			//***REMOVE ALL VIEWS AND CALL DISPOSE
			ANDOC.G.CTL_DISPOSE_CHILDREN(CACHE_CONTAINER_LAYOUT);			
			// Resets the row cache to empty so later adds start again at index 0, matching the now
			// empty container.
			CACHE_LIST_ITEM_LAYOUT = new ViewGroup[0];
		}
		catch(Exception ERR) {
			ANDVC._LOG.VAR_REPORT_ERROR(ERR,0,false);			
			
			//***THROW ERROR
			throw ERR;
		}		
	}
	
	//****DISPOSE
	public void CTL_DISPOSE() {
		// Blanks every cached field instead of leaving stale ones; the constructor calls this on
		// failure so a half-built instance holds no activity or container.
		try {	
			
			//***CLEAN UP ALL VAR
			CACHE_ACTIVITY_SOURCE = null;	
			CACHE_CONTAINER_LAYOUT = null;
			CACHE_LAYOUT_RESOURCE_FILE = "";
			CACHE_LIST_ITEM_LAYOUT_ID = "";
			CACHE_LIST_ITEM_LAYOUT = null;
			CACHE_LIST_ITEM_VIEW_ID = new String[0];
		}
		catch(Exception ERR) {
			ANDVC._LOG.VAR_REPORT_ERROR(ERR,0,false);			
			
			//****THROW ERROR
			throw ERR;
		}
	}
	
	/**
	 * The VIEW_ID argument is not read: every cached view id is looked up in the chosen row, in
	 * the same layout CTL_ADD returns.
	 */
	public Object[][] CTL_GET_VIEW (String VIEW_ID, int ITEM_INDEX) {
		ANDVC._AV.VAR_VALIDATE_DISPOSED(CACHE_ACTIVITY_SOURCE,"ACTIVITY_VAR");		

		
		//***CHECK IF VALID INDEX
		if (CACHE_LIST_ITEM_LAYOUT.length<=ITEM_INDEX) {ANDVC._AV.VAR_VALIDATE_RANGE(ITEM_INDEX, "ITEM_INDEX",0,CACHE_LIST_ITEM_LAYOUT.length-1);}

		try {
			int[] DIMENSIONS = new int[] {CACHE_LIST_ITEM_VIEW_ID.length,2};
			Object[][] RESULT_ARRAY = (Object[][])Array.newInstance(Object.class, DIMENSIONS);
			
			for (int ARRAY_INDEX=0; ARRAY_INDEX<CACHE_LIST_ITEM_VIEW_ID.length; ARRAY_INDEX++) {
				View ADDED_VIEWS = (View) CACHE_LIST_ITEM_LAYOUT[ITEM_INDEX].findViewById(ANDRC._RESOURCE.REF_VIEW_ID(CACHE_ACTIVITY_SOURCE, CACHE_LIST_ITEM_VIEW_ID[ARRAY_INDEX]));
				
				//***STORE TO RESULT ARRAY		
				RESULT_ARRAY[ARRAY_INDEX][0] = CACHE_LIST_ITEM_VIEW_ID[ARRAY_INDEX];
				RESULT_ARRAY[ARRAY_INDEX][1] = ADDED_VIEWS;
			}
			
			return RESULT_ARRAY;
		}
		catch(Exception ERR) {
			ANDVC._LOG.VAR_REPORT_ERROR(ERR,0,false);			
			
			//****THROW ERROR
			throw ERR;
		}		
	}
}
