package com.pingan.core.data.engine;

/**
 * 一次定位记录
 */
public class GPSLocation {
}
