/*
 * Extends IDataListener with callbacks for a system login result, carrying the received packet on
 * success or a status code and response on failure.
 */
package com.pingan.live.presenters.viewinterface;

import com.pingan.jar.fragment.IDataListener;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;

public interface ILoginListener extends IDataListener{
    void onSystemLogin(BaseReceivePacket baseReceivePacket);

    void onSystemLoginFailure(int statCode, Response response);
}
