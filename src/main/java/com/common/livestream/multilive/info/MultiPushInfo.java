/*
 * Where to publish the local stream, plus inherited position and size.
 */
package com.common.livestream.multilive.info;

public class MultiPushInfo extends MultiLivePositionInfo {
    public String pushUrl;// 推流地址
}
