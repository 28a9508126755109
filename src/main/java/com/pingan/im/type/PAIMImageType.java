/*
 * Enum picking which image size is meant: original, thumbnail or large.
 */
package com.pingan.im.type;

public enum  PAIMImageType {

    /**
     * 图片原图
     */
    Original,

    /**
     * 图片缩略图
     */
    Thumb,

    /**
     * 图片显示大图
     */
    Large
}
