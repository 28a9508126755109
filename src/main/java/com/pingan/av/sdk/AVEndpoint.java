package com.pingan.av.sdk;

/**
 * A member of an engine room.
 */
public class AVEndpoint {
}
