/*
 * Never vetoes: returning false lets every routed event continue to its target.
 */
package com.fenralia.router;

import android.content.Context;
import android.os.Bundle;

import com.fenralia.router.interfaces.IPaRouterInterceptor;

public class PaRouterDefaultInterceptor implements IPaRouterInterceptor {

    @Override
    public boolean onInterceptRouterEvent(Context context, Bundle params) {
        return false;
    }
}
