/*
 * Lays out one list with all sessions first and all notifications after, so a row's kind follows
 * from its position compared with sessions.size(). Subclasses build the rows and report clicks and
 * long presses through OnMessageItemListner; group icons are looked up in iconMap by group id. The
 * setters only swap the lists or map, so notifyDataSetChanged must follow for the rows to change.
 */
package com.pingan.im.imlibrary.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.gotye.api.GotyeChatTarget;
import com.pingan.im.imlibrary.bean.NotificationItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息中心列表的 adapter：先是会话（类型 0），其后是通知（类型 1）。行的样式由子类给出。
 */
public abstract class AbsBaseIMMessageCenterAdapter extends BaseAdapter {

    public static final int TYPE_SESSION = 0;
    public static final int TYPE_NOTIFICATION = 1;

    protected Context context;
    protected OnMessageItemListner listener;
    protected List<GotyeChatTarget> sessions;
    protected List<NotificationItemBean> notifications = new ArrayList<>();
    /** 群 id 到群头像地址列表 */
    protected Map<Long, List<String>> iconMap;

    public AbsBaseIMMessageCenterAdapter(Context context, OnMessageItemListner listener, List<GotyeChatTarget> sessions,
                                         Map<Long, List<String>> iconMap) {
        this.context = context;
        this.listener = listener;
        // A null list becomes an empty one, so getCount and the position checks never see null;
        // iconMap gets no such default and may stay null.
        this.sessions = sessions == null ? new ArrayList<GotyeChatTarget>() : sessions;
        this.iconMap = iconMap;
    }

    public void setDataList(List<GotyeChatTarget> sessions) {
        this.sessions = sessions == null ? new ArrayList<GotyeChatTarget>() : sessions;
    }

    public void setNotificationBean(List<NotificationItemBean> notifications) {
        this.notifications = notifications == null ? new ArrayList<NotificationItemBean>() : notifications;
    }

    public void setIconMap(Map<Long, List<String>> iconMap) {
        this.iconMap = iconMap;
    }

    @Override
    public int getCount() {
        // Example: 3 sessions and 2 notifications give 5 rows, positions 0 to 2 for sessions and 3
        // to 4 for notifications.
        return sessions.size() + notifications.size();
    }

    /**
     * 会话行返回会话，通知行返回 null
     */
    @Override
    public GotyeChatTarget getItem(int position) {
        // A notification row's index in notifications is position minus sessions.size(): position
        // 3 with 3 sessions is notification 0.
        return position < sessions.size() ? sessions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id names a row slot, not a particular session.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the values getItemViewType returns, 0 and 1, so the list recycles session
        // rows and notification rows separately.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < sessions.size() ? TYPE_SESSION : TYPE_NOTIFICATION;
    }

    /**
     * 会话行的点击与长按
     */
    public interface OnMessageItemListner {
        void onChatUserMessageClick(int position);

        void onChatRoomMessageClick(int position, String groupName);

        void onChatUserItemLongClick(int position);

        void onChatRoomItemLongClick(int position);

        /** 群头像不在 iconMap 中时请求 */
        void onGroupIconRequested(long imGroupId);
    }
}
