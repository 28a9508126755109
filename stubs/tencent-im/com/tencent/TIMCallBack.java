// Stand-in for the Tencent IM SDK's completion callback (no registry serves it).
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);
    void onSuccess();
}
