/*
 * Adds dispatch for custom user-data chat messages on top of LibAbsChatPageAdapter, covering
 * layout-plan, map and new-development cards in both directions plus intention forms, recommended
 * listings and second-hand listings. The code from getUserDataMsgType selects, in
 * handleUserDataViewHolder, one of ten abstract binders that prepare the view holder for a row,
 * and in handleUserDataMessage one of six abstract content handlers. Subclasses implement all
 * sixteen abstract methods; a code outside 3, 4, 5 and 9 to 15 is ignored by both switches.
 */
package com.pingan.im.imlibrary.adapter;

import android.view.View;

import com.gotye.api.GotyeMessage;
import com.pingan.im.imlibrary.fragment.AbsBaseChatPageFragment;

import java.util.List;

public abstract class AbsBaseHFTChatPageAdapter extends LibAbsChatPageAdapter {



    /**
     * Passes every argument straight to LibAbsChatPageAdapter; this class adds no state of its
     * own.
     */
    public AbsBaseHFTChatPageAdapter(AbsBaseChatPageFragment fragment, List<GotyeMessage> mListBean, MessageItemClick click, MessageItemLongClick longClick) {
        super(fragment, mListBean, click, longClick);

    }

    /**
     * Codes 3, 4, 9, 10, 14 and 15 also set the avatar and time label after the content handler;
     * 5, 11, 12 and 13 call only their content handler. Send and receive pairs share one handler,
     * e.g. 14 and 15 both go to handleEsfHouseMsg.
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
            // The intention form and the recommendation each have a single code, with no separate
            // send form.
            case 12: // 意向单
                handleHouseIntentionMsg(msg, viewHolder, position);
                break;
            case 13: // 好房推荐
                handleHouseDetailMsg(msg, viewHolder, position);
                break;
            case 14: // 二手房源，接收
                handleEsfHouseMsg(msg, viewHolder, position);
                handleUserIcon(msg, viewHolder);
                handleSendTime(position, viewHolder.tvSendTime);
                break;
            case 15: // 二手房源，发送
                handleEsfHouseMsg(msg, viewHolder, position);
                handleUserIcon(msg, viewHolder);
                handleSendTime(position, viewHolder.tvSendTime);
                break;
        }
    }

    /**
     * Keep this mapping in step with handleUserDataMessage when adding a code; a code added to
     * only one switch gets a bound holder with no content, or content with no binding.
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
            // Codes 12 and 13 use receive-side binders only, matching their single code.
            case 12:
                handlerReceiveHouseIntentionViewHolder(viewHolder, currentView);
                break;
            case 13:
                handlerRececiveHouseDetailViewHolder(viewHolder, currentView);
                break;
            // Second-hand listings split by direction here: 14 binds through the receive binder,
            // 15 through the send binder.
            case 14:
                handlerReceiveEsfHouseViewHolder(viewHolder, currentView);
                break;
            case 15:
                handlerSendEsfHouseViewHolder(viewHolder, currentView);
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
     * 意向单
     */
    protected abstract void handleHouseIntentionMsg(GotyeMessage msg, ViewHolder viewHolder, int position);

    /**
     * 好房推荐
     */
    protected abstract void handleHouseDetailMsg(GotyeMessage msg, ViewHolder viewHolder, int position);

    /**
     * 二手房源
     */
    protected abstract void handleEsfHouseMsg(GotyeMessage msg, ViewHolder viewHolder, int position);

    /**
     * These binders for intention, recommendation and second-hand rows use the prefix handler
     * rather than handle; subclasses must override them under exactly these names.
     */
    protected abstract void handlerReceiveHouseIntentionViewHolder(ViewHolder viewHolder, View currentView);

    protected abstract void handlerRececiveHouseDetailViewHolder(ViewHolder viewHolder, View currentView);

    protected abstract void handleReceiveAddressMsgViewHolder(ViewHolder viewHolder, View currentView);

    protected abstract void handleSendAddressMsgViewHolder(ViewHolder viewHolder, View currentView);

    protected abstract void handlerReceiveEsfHouseViewHolder(ViewHolder viewHolder, View currentView);

    protected abstract void handlerSendEsfHouseViewHolder(ViewHolder viewHolder, View currentView);


    /**
     * Binders for layout-plan and new-development rows, chosen by codes 4, 10, 5 and 11
     * respectively in handleUserDataViewHolder.
     */
    protected abstract void handleReceiveHouseMsgViewHolder(ViewHolder viewHolder, View currentView);

    protected abstract void handleSendHouseMsgViewHolder(ViewHolder viewHolder, View currentView);

    protected abstract void handleReceiveBlockMsgViewHolder(ViewHolder viewHolder, View currentView);

    protected abstract void handleSendBlockMsgViewHolder(ViewHolder viewHolder, View currentView);
}
