package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

/**
 * Answer to grabbing a host's red packet; only its code is read.
 */
public class GrabRedbagPacket extends BaseReceivePacket {
}
