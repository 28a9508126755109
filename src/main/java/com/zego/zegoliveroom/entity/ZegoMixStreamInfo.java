/*
 * Public mutable fields with no checks, so nothing stops top from exceeding bottom.
 */
package com.zego.zegoliveroom.entity;

/** A stream and the rectangle it takes in the mixed picture. */
public class ZegoMixStreamInfo {
    public String streamID;
    public int top;
    public int bottom;
    public int left;
    public int right;
}
