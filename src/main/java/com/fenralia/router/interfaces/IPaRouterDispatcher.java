package com.fenralia.router.interfaces;

/**
 * <p>
 * 事件分发器
 * <p/>
 */
public interface IPaRouterDispatcher {
    /**
     * Called when a routing event could not be dispatched; takes no arguments, so the failure
     * cause is not passed on.
     */
    void onFailure();//事件分发失败
}
