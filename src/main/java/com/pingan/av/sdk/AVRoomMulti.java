/*
 * Models the room entered through AVContext: its id is set by AVContext.enterRoom and read back
 * here. View requests and cancels answer through their callback synchronously with result 0, then
 * return 0.
 */
package com.pingan.av.sdk;

/**
 * Stand-in for the engine's multi-member room: it has no remote members, so requested views
 * come back at once and no endpoint is found.
 */
public class AVRoomMulti {
    /**
     * Package-private so AVContext.enterRoom can write it; 0 before any enterRoom, and 0 after
     * entering with a non-numeric id.
     */
    int roomId;

    public interface RequestViewListCompleteCallback {
        void OnComplete(String[] identifierList, AVView[] views, int count, int result, String errInfo);
    }

    public int getRoomId() {
        return roomId;
    }

    public AVEndpoint getEndpointById(String identifier) {
        // Always null, so callers must treat every identifier as not present.
        return null;
    }

    public int requestViewList(String[] identifierList, AVView[] views, int count, RequestViewListCompleteCallback callback) {
        // The arrays and count come back unchanged, as the same references that were passed in.
        callback.OnComplete(identifierList, views, count, 0, "");
        return 0;
    }

    public int cancelAllView(AVCallback callback) {
        callback.onComplete(0, "");
        return 0;
    }

    public String getQualityTips() {
        return "";
    }
}
