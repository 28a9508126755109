/*
 * Reports a push in this order: getLivePushUrlSuccess (address flow only), then onPushSuccess or
 * onPushFail, then publish states. Only the two abstract methods must be implemented; the others
 * do nothing by default.
 */
package com.pingan.stream.callback;

import com.common.livestream.protocol.bean.PushStreamsBean;

import java.util.HashMap;

/**
 * What a push (LiveSession) reports: the first step (connecting) succeeding or failing, the push
 * addresses received, and the publish state of the stream.
 */
public abstract class PushCallback {

    public abstract void onPushSuccess();

    public abstract void onPushFail(int code, String message);

    public void getLivePushUrlSuccess(PushStreamsBean pushStreamsBean) {
    }

    public void onPublishStateUpdate(int code, String streamId, HashMap<String, Object> info) {
    }
}
