/*
 * A mutable holder of one stream ID, which stays null until it is assigned.
 */
package com.zego.zegoliveroom.entity;

/** A stream of a room. */
public class ZegoStreamInfo {
    public String streamID;
}
