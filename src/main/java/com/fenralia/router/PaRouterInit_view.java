/*
 * Called by PaRouter.init, after the service one, to run Module_app_view.map.
 */
package com.fenralia.router;

public final class PaRouterInit_view {

    public static final void init() {
        Module_app_view.map();
    }
}
