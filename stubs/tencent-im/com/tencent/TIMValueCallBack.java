// Stand-in for the Tencent IM SDK's value callback (no registry serves it).
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);
    void onSuccess(T value);
}
