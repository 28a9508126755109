/*
 * Forwards a positive lp value to the app's API filter call; zero and negative values are ignored.
 */
package com.fenralia.haofangtuo.business.pub.util;

import com.fenralia.haofangtuo.App;

public class LpFilterHelper {
    /**
     * Synchronized on the class; the API call gets a null callback, so no result comes back.
     */
    public static synchronized void applyLpFilter(App app, int lp) {
        if(lp > 0){
            app.getHaofangApi().lpFilter(lp, null);
        }
    }
}
