/*
 * Integer codes: six house-type values from 1 to 6 with 0 for all, and two update codes that reuse
 * 0 and 1, so which meaning applies depends on where the value is read.
 */
package com.fenralia.palibrary.cons;

public class Types {

    public static final int TYPE_ALL = 0;

    public static final int TYPE_ZF = 1;

    public static final int TYPE_XF = 2;

    // 二手房
    public static final int TYPE_ESF = 3;

    public static final int TYPE_HFT = 4;

    // 海外房
    public static final int TYPE_HW = 5;

    public static final int TYPE_AAZ = 6;


    /**
     * 可选择升级
     */
    public static final int TYPE_UPDATE_MAY = 0;

    /**
     * 强制升级
     */
    public static final int TYPE_UPDATE_MUST = 1;

}
