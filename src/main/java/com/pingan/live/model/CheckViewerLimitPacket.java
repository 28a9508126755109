package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

/**
 * Answer to the viewer limit check of a room; only its code is read.
 */
public class CheckViewerLimitPacket extends BaseReceivePacket {
}
