/*
 * Text message element: the constructor sets the element type to Text, and content holds the text,
 * which stays null until setContent is called.
 */
package com.pingan.im.model;

import com.pingan.im.type.PAIMElemType;

/**
 * 文本消息节点
 *
 */
public class PAIMTextElem extends PAIMElem {

    /**
     * 文本消息内容
     */
    private String content;

    /**
     * 构造函数
     */
    public PAIMTextElem() {
        super();
        type = PAIMElemType.Text;
    }

    /**
     * 获取文本消息内容
     *
     * @return 文本消息内容
     */
    public String getContent() {
        return content;
    }

    /**
     * 设置文本消息内容
     *
     * @param content 消息内容
     */
    public void setContent(String content) {
        this.content = content;
    }
}
