/*
 * Two constants without fields, HAOFANG and HAOFANGTUO, in that declared order.
 */
package com.fenralia.haofangtuo.backdoor;

/**
 * Which app's API settings the backdoor screen shows.
 */
public enum AppKey {
    HAOFANG, HAOFANGTUO
}
