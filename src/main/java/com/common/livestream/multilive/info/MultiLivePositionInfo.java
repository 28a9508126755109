/*
 * Package-private base holding a stream's position and size as doubles.
 */
package com.common.livestream.multilive.info;

class MultiLivePositionInfo {
    public double x;
    public double y;
    public double width;
    public double height;
}
