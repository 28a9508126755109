/*
 * Extends MvpView with two calls that start and stop a waiting state on the view.
 */
package com.pingan.live.presenters.viewinterface;

public interface BaseView extends MvpView {
    void addWaiting();

    void cancelWaiting();
}
