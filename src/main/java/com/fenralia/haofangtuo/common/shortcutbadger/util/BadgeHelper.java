package com.fenralia.haofangtuo.common.shortcutbadger.util;

import android.content.Context;

import com.fenralia.haofangtuo.common.shortcutbadger.BadgeCounter2;
import com.fenralia.util.PreferenceHelper;

/**
 * description : 快捷注入小红点数量
 */

public class BadgeHelper {


    public static volatile int unreadCount = 0;
    public static volatile int systemUnreadCount = 0;

    public static void increaseUnread(Context context, int type) {
        switch (type) {
            case 1: {
                if(systemUnreadCount <= 0) {
                    systemUnreadCount = 0;
                }else {
                    systemUnreadCount++;
                }
                break;
            }
            case 2: {
                if(unreadCount <= 0) {
                    unreadCount = 0;
                }else{
                    unreadCount++;
                }
                break;
            }
            default:
                break;
        }
        // 角标数量最多显示 99
        int allCount = unreadCount + systemUnreadCount;
        if(allCount < 99){
            allCount = unreadCount+systemUnreadCount;
        }else {
            allCount = 99;
        }
        BadgeCounter2.setBadgeCount(context, allCount);
        saveUnreadCounts(context, unreadCount, systemUnreadCount);

    }

    public static void setUnreadCounts(Context context,int unreadCount,int systemUnreadCount) {
        BadgeHelper.unreadCount = unreadCount;
        BadgeHelper.systemUnreadCount = systemUnreadCount;
        int allCount = BadgeHelper.unreadCount + BadgeHelper.systemUnreadCount;
        if(allCount < 0){
            allCount = 0;
        }else if(BadgeHelper.unreadCount + BadgeHelper.systemUnreadCount < 99){
            allCount = BadgeHelper.unreadCount+BadgeHelper.systemUnreadCount;
        }else {
            allCount = 99;
        }
        BadgeCounter2.setBadgeCount(context, allCount);
        saveUnreadCounts(context, BadgeHelper.unreadCount, BadgeHelper.systemUnreadCount);
    }

    public static void clearUnread(Context context) {
        unreadCount = 0;
        systemUnreadCount = 0;
        BadgeCounter2.setBadgeCount(context, unreadCount + systemUnreadCount);
        saveUnreadCounts(context, unreadCount, systemUnreadCount);
    }


    public static void decreaseUnread(Context context,int type) {
        switch (type) {
            case 1: {
                if(systemUnreadCount <= 0) {
                    systemUnreadCount = 0;
                }else {
                    systemUnreadCount--;
                }
                break;
            }
            case 2: {
                if(unreadCount <= 0) {
                    unreadCount = 0;
                }else {
                    unreadCount--;
                }
                break;
            }
            default:
                break;
        }
        BadgeCounter2.setBadgeCount(context, unreadCount + systemUnreadCount);
        saveUnreadCounts(context, unreadCount, systemUnreadCount);
    }

    private static void saveUnreadCounts(Context context, int unreadCount, int systemUnreadCount) {
        PreferenceHelper.getInstance(context).putInt("key_sp_unread_count", unreadCount);
        PreferenceHelper.getInstance(context).putInt("key_sp_system_unread_count", systemUnreadCount);
    }

    public static void setUnreadCount(Context context, int unreadCount, int type) {
        switch (type) {
            case 1: {
                systemUnreadCount = unreadCount;
                PreferenceHelper.getInstance(context).putInt("key_sp_system_unread_count", unreadCount);
                break;
            }
            case 2: {
                BadgeHelper.unreadCount = unreadCount;
                PreferenceHelper.getInstance(context).putInt("key_sp_unread_count", unreadCount);
                break;
            }
            default:
                break;
        }
    }

}
