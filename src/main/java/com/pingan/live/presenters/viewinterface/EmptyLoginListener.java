/*
 * Implements ILoginListener with every callback left empty. Callers can pass it wherever a
 * listener is required and ignore all login and data results.
 */
package com.pingan.live.presenters.viewinterface;

import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;

public class EmptyLoginListener implements ILoginListener {
    @Override
    public void onSystemLogin(BaseReceivePacket baseReceivePacket) {

    }

    @Override
    public void onSystemLoginFailure(int statCode, Response response) {

    }

    @Override
    public void onSuccess(BaseReceivePacket baseReceivePacket) {
        
    }

    @Override
    public void onFail(int code, Response response) {

    }
}
