/*
 * Two callbacks that tell a view whether a logout succeeded or failed, with no detail passed.
 */
package com.pingan.live.presenters.viewinterface;

public interface LogoutView extends MvpView {
    void logoutSucc();
    void logoutFail();
}
