/*
 * Plain holder for the two int settings passed to AVRoomMulti.requestViewList; both are 0 until
 * set.
 */
package com.pingan.av.sdk;

/**
 * A requested video of a room member: which source (camera, screen, ...) and how large.
 */
public class AVView {
    public int videoSrcType;
    public int viewSizeType;
}
