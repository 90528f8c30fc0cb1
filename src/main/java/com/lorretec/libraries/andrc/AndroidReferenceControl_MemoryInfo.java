/*
 * Reports device memory from ActivityManager.getMemoryInfo. Each method builds its own MemoryInfo
 * from the application context, so no state is kept between calls. Available and total memory come
 * back in mebibytes, and the system low-memory flag comes back as a boolean. None of the methods
 * lets an exception out: each catches it, logs it at info level through ANDVC._LOG and returns 0
 * or false instead.
 */
package com.lorretec.libraries.andrc;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.lorretec.libraries.andvc.ANDVC;

public class AndroidReferenceControl_MemoryInfo {
    
        public double REF_AVAILABLE_MEMORY(Context SRC_CONTEXT) {
                
            double MEMORY_AVAIL;
            
            try {
                Context APP_CONTEXT = SRC_CONTEXT.getApplicationContext();
                ActivityManager.MemoryInfo MEM_INFO = new ActivityManager.MemoryInfo();
                ActivityManager ACTIVITY_MGR = (ActivityManager) APP_CONTEXT.getSystemService(Context.ACTIVITY_SERVICE);
                ACTIVITY_MGR.getMemoryInfo(MEM_INFO);
                // availMem is a byte count and 0x100000L is 1,048,576, so this long division
                // truncates to whole mebibytes before widening to double. For example,
                // 1,610,612,736 bytes gives 1536.0, and 1,572,863 bytes gives 1.0, not 1.5.
                MEMORY_AVAIL = MEM_INFO.availMem / 0x100000L;
            } catch (Exception ERR) {
            MEMORY_AVAIL = 0L;
            ANDVC._LOG.LOG_INFO("ANDRC MEMORY INFO - REF_AVAILABLE_MEMORY", ERR.toString());
            }         
            
          return MEMORY_AVAIL;
          
        }        
        
        public double REF_TOTAL_MEMORY(Context SRC_CONTEXT) {
        
            double MEMORY_TOTAL;
            
            try {
                
            // totalMem exists only from API 16 on, so older devices get 0 and an info log line
            // instead of reading a field they lack.
            if (Build.VERSION.SDK_INT >= 16) {
                
                Context APP_CONTEXT = SRC_CONTEXT.getApplicationContext();
                ActivityManager.MemoryInfo MEM_INFO = new ActivityManager.MemoryInfo();
                ActivityManager ACTIVITY_MGR = (ActivityManager) APP_CONTEXT.getSystemService(Context.ACTIVITY_SERVICE);
                ACTIVITY_MGR.getMemoryInfo(MEM_INFO);
                // The same truncating division as in REF_AVAILABLE_MEMORY applies, so the total is
                // a whole number of mebibytes.
                MEMORY_TOTAL = MEM_INFO.totalMem / 0x100000L;
            
            } else {
            MEMORY_TOTAL = 0L;
            ANDVC._LOG.LOG_INFO("ANDRC MEMORY INFO - REF_TOTAL_MEMORY", "This feature is available for API 16+");
            }
            
            } catch (Exception ERR) {
            MEMORY_TOTAL = 0L;
            ANDVC._LOG.LOG_INFO("ANDRC MEMORY INFO - REF_TOTAL_MEMORY", ERR.toString());
            }         
            
          return MEMORY_TOTAL;
          
        }        
        
        public boolean REF_IS_LOW_MEMORY(Context SRC_CONTEXT) {

            double LOW_MEMORY;
            
            try {
                Context APP_CONTEXT = SRC_CONTEXT.getApplicationContext();
                ActivityManager.MemoryInfo MEM_INFO = new ActivityManager.MemoryInfo();
                ActivityManager ACTIVITY_MGR = (ActivityManager) APP_CONTEXT.getSystemService(Context.ACTIVITY_SERVICE);
                ACTIVITY_MGR.getMemoryInfo(MEM_INFO);
                // The flag is held as a double only to be compared against 0.0 below, so 1.0 means
                // low memory. A failed read sets 0.0 and is therefore reported as not low on
                // memory.
                LOW_MEMORY = MEM_INFO.lowMemory ? 1.0D : 0.0D;

            } catch (Exception ERR) {
                LOW_MEMORY = 0.0D;
                ANDVC._LOG.LOG_INFO("ANDRC MEMORY INFO - REF_IS_LOW_MEMORY", ERR.toString());
            }
            
          boolean BOOL_LOW_MEMORY = (LOW_MEMORY > 0.0D);   
          
          return BOOL_LOW_MEMORY;
          
    }
        
}
