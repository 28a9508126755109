package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

/**
 * Answer of the wallet server; only its code is read.
 */
public class MallUrlEntity extends BaseReceivePacket {
}
