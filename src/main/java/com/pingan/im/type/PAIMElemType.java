package com.pingan.im.type;

/**
 * Kinds of message element; Invalid marks an element that is not one of the others.
 */
public enum  PAIMElemType {

    /**
     * 无效的消息元素
     */
    Invalid,

    /**
     * 文本
     */
    Text,

    /**
     * 图片
     */
    Image,

    /**
     * 语音
     */
    Sound,

    /**
     * 视频
     */
    Video,

    /**
     * 地理位置
     */
    Location,

    /**
     * 文件
     */
    File,

    /**
     * 自定义
     */
    Custom,

    /**
     * 群系统消息
     */
    GroupSystem,

    /**
     * 表情
     */
    Face
}
