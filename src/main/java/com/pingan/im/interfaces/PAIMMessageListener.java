package com.pingan.im.interfaces;

import com.pingan.im.model.PAIMMessage;

import java.util.List;

/**
 * Listeners are consulted in turn. Returning true stops later listeners from receiving the same
 * messages.
 */
public interface PAIMMessageListener {
    /**
     * 新消息回调
     *
     * @param msgs 新消息列表，没有消息时，会收到一个内容为NULL的消息
     *             <p/>
     *             为了重要消息（如C2C消息）不丢失，必须返回消息处理结果
     * @return true 此消息已经处理完成，只有第一次返回true的回调函数能够收到这条消息
     * false 此消息没有处理，后续的回调函数仍然能够收到这条消息
     */
    boolean onNewMessages(List<PAIMMessage> msgs);
}
