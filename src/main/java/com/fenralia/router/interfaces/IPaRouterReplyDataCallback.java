package com.fenralia.router.interfaces;

/**
 * <p>
 * 向H5回传数据的回调
 * <p/>
 */
public interface IPaRouterReplyDataCallback<T> {
    /**
     * The type T matches the T of the H5 handler that supplied this callback.
     */
    void replyToH5(T t);
}
