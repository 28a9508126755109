package com.pingan.jar.utils.adapter;

/**
 * 占位类
 */
public class UTestAdapterUtil {
}
