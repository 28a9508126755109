/*
 * Message element for a group system notice. The constructor fixes the element type to
 * GroupSystem, and subType holds the notice kind, such as a value produced by
 * PAIMConvert.getSystemType; subType is null until setSubType is called.
 */
package com.pingan.im.model;

import com.pingan.im.type.PAIMElemType;
import com.pingan.im.type.PAIMGroupSystemType;

/**
 * 群组系统消息
 *
 */
public class PAIMGroupSystemElem extends PAIMElem {

    /**
     * 群组系统消息类型
     */
    private PAIMGroupSystemType subType;

    /**
     * 构造函数
     */
    public PAIMGroupSystemElem() {
        type = PAIMElemType.GroupSystem;
    }

    /**
     * 获取系统消息类型
     *
     * @return 系统消息类型
     */
    public PAIMGroupSystemType getSubType() {
        return subType;
    }

    /**
     * 设置获取系统消息类型
     *
     * @param subType 系统消息类型
     */
    public void setSubType(PAIMGroupSystemType subType) {
        this.subType = subType;
    }
}
