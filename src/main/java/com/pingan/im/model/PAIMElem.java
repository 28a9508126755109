/*
 * Base for message element types; each subclass constructor overwrites the inherited type, which
 * otherwise stays Invalid.
 */
package com.pingan.im.model;

import com.pingan.im.type.PAIMElemType;

public abstract class PAIMElem {

    /**
     * 消息单元类型
     */
    protected PAIMElemType type = PAIMElemType.Invalid;

    /**
     * 得到消息单元的类型
     */
    public PAIMElemType getType() {
        return type;
    }
}
