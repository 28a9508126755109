/*
 * Adds dispatch for custom user-data chat messages on top of LibAbsChatPageAdapter, covering
 * layout-plan, map and new-development cards, each in a receive and a send form. The code from
 * getUserDataMsgType selects, in handleUserDataViewHolder, one of six abstract binders that
 * prepare the view holder for a row, and in handleUserDataMessage one of three abstract content
 * handlers shared by both directions. Subclasses implement all nine abstract methods; codes other
 * than 3, 4, 5, 9, 10 and 11 fall through both switches with no action.
 */
package com.pingan.im.imlibrary.adapter;

import android.view.View;

import com.gotye.api.GotyeMessage;
import com.pingan.im.imlibrary.fragment.AbsBaseChatPageFragment;

import java.util.List;

public abstract class AbsBaseHFChatPageAdapter extends LibAbsChatPageAdapter {
    /**
     * Passes every argument straight to LibAbsChatPageAdapter; this class adds no state of its
     * own.
     */
    public AbsBaseHFChatPageAdapter(AbsBaseChatPageFragment fragment, List<GotyeMessage> mListBean, MessageItemClick click, MessageItemLongClick longClick) {
        super(fragment, mListBean, click, longClick);
    }


    /**
     * Send and receive codes share one content handler, e.g. 4 and 10 both call handleHouseMsg, so
     * direction shows only in the holder binding. Layout and map cases also set the avatar and
     * time label through handleUserIcon and handleSendTime; the new-development codes 5 and 11 do
     * not call them here.
     */
    @Override
    public void handleUserDataMessage(GotyeMessage msg, ViewHolder viewHolder, int position) {
        switch (getUserDataMsgType(msg)) {
            case 4: // 户型，接收
                handleHouseMsg(msg, viewHolder, position);
                handleUserIcon(msg, viewHolder);
                handleSendTime(position, viewHolder.tvSendTime);
                break;
            case 3: // 地图，接收
                handleAddressMsg(msg, viewHolder, position);
                handleUserIcon(msg, viewHolder);
                handleSendTime(position, viewHolder.tvSendTime);
                break;
            case 5: // 新盘，接收
                handleBlockMsg(msg, viewHolder, position);
                break;
            case 10: // 户型，发送
                handleHouseMsg(msg, viewHolder, position);
                handleUserIcon(msg, viewHolder);
                handleSendTime(position, viewHolder.tvSendTime);
                break;
            case 9: // 地图，发送
                handleAddressMsg(msg, viewHolder, position);
                handleUserIcon(msg, viewHolder);
                handleSendTime(position, viewHolder.tvSendTime);
                break;
            case 11: // 新盘，发送
                handleBlockMsg(msg, viewHolder, position);
                break;
        }
    }

    /**
     * This mapping must stay in step with handleUserDataMessage: each code gets its own receive or
     * send binder, e.g. 9 uses handleSendAddressMsgViewHolder while 3 uses the receive one.
     */
    @Override
    protected void handleUserDataViewHolder(GotyeMessage msg, ViewHolder viewHolder, View currentView) {
        switch (getUserDataMsgType(msg)) {
            case 4:
                handleReceiveHouseMsgViewHolder(viewHolder, currentView);
                break;
            case 3:
                handleReceiveAddressMsgViewHolder(viewHolder, currentView);
                break;
            case 5:
                handleReceiveBlockMsgViewHolder(viewHolder, currentView);
                break;
            case 10:
                handleSendHouseMsgViewHolder(viewHolder, currentView);
                break;
            case 9:
                handleSendAddressMsgViewHolder(viewHolder, currentView);
                break;
            case 11:
                handleSendBlockMsgViewHolder(viewHolder, currentView);
                break;
        }
    }

    /**
     * 户型
     */
    protected abstract void handleHouseMsg(GotyeMessage msg, ViewHolder viewHolder, int position);

    /**
     * 地图
     */
    protected abstract void handleAddressMsg(GotyeMessage msg, ViewHolder viewHolder, int position);

    /**
     * 新盘
     */
    protected abstract void handleBlockMsg(GotyeMessage msg, ViewHolder viewHolder, int position);


    /**
     * Each binder gets the row's view and the holder to fill; which binder runs depends only on
     * the message type code.
     */
    protected abstract void handleReceiveAddressMsgViewHolder(ViewHolder viewHolder, View currentView);

    protected abstract void handleSendAddressMsgViewHolder(ViewHolder viewHolder, View currentView);

    protected abstract void handleReceiveHouseMsgViewHolder(ViewHolder viewHolder, View currentView);

    protected abstract void handleSendHouseMsgViewHolder(ViewHolder viewHolder, View currentView);

    protected abstract void handleReceiveBlockMsgViewHolder(ViewHolder viewHolder, View currentView);

    protected abstract void handleSendBlockMsgViewHolder(ViewHolder viewHolder, View currentView);
}
