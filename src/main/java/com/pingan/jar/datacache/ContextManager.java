/*
 * Tracks contexts in a static list in the order they were registered. It finds the one matching
 * the foreground activity reported by ActivityManager.getRunningTasks(1). When given a null
 * argument, getActivityContext returns the most recently added context instead.
 */
package com.pingan.jar.datacache;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理activity
 */

public class ContextManager {

    /**
     * Adding the same context twice keeps two entries, and remove drops only the first.
     */
    private static ArrayList<Context> mContextList = new ArrayList<Context>();

    public static void addActivityContext(Context context) {
        mContextList.add(context);
    }

    public static void delActivityContext(Context context) {
        mContextList.remove(context);
    }

    public static Context getActivityContext(Context context) {
        if(context == null) {
            if(mContextList.size() > 0) {
                return mContextList.get(mContextList.size()-1);
            } else {
                return null;
            }
        } else {
            String topActivityName = getTopActivityName(context);
            if(topActivityName == null) {
                return null;
            }
            for(Context _context : mContextList) {
                // The first registered Activity whose class name matches the top activity wins;
                // non-Activity contexts are skipped.
                if(_context instanceof Activity && ((Activity) _context).getComponentName().getClassName().equals(topActivityName)) {
                    return _context;
                }
            }
        }
        return null;
    }

    /**
     * activity是否有效
     */
    public static boolean isValidActivity(Context context) {
        Activity activity = null;
        if ( context instanceof Activity)  activity =(Activity)context;
        else  return false;
        // True only when the context is an Activity that is not finishing; non-Activity contexts
        // return false.
        final boolean  b = !(activity != null && !activity.isFinishing());
        return  !b;
    }

    public static boolean isTopActivity(Context context) {
        Activity activity=(Activity)context;
        if(!isValidActivity(context)) return false;
        String topActivityName = getTopActivityName(context);
        if(topActivityName == null) {
            return false;
        } else if(activity.getComponentName().getClassName().equals(topActivityName)) {
            return true;
        }
        return false;

    }

    private static String getTopActivityName (Context context) {
        ActivityManager am =  (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the one in front, and returns its top activity's class name.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList != null) {
            return taskList.get(0).topActivity.getClassName();
        } else{
            return null;
        }
    }
}
