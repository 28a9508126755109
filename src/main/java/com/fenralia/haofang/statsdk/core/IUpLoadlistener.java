/*
 * Declares five no-argument callbacks for an upload; none passes data or returns a value.
 */
package com.fenralia.haofang.statsdk.core;

public interface IUpLoadlistener {
    void onStart();
    void onUpLoad();
    void onSucess();
    void onFailure();
    void onCancell();
}
