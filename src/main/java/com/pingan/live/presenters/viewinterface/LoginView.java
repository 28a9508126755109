/*
 * Two callbacks that tell a view whether a login succeeded or failed, with no detail passed.
 */
package com.pingan.live.presenters.viewinterface;

public interface LoginView extends MvpView {
    void loginSucc();
    void loginFail();
}
