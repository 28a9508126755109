// Stand-in for the Tencent IM SDK's session status listener (no registry serves it); the in-process service never forces a log-out.
package com.tencent;

public interface TIMUserStatusListener {
    void onForceOffline();
    void onUserSigExpired();
}
