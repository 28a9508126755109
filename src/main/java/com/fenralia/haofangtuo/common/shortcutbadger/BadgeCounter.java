/*
 * Contract for setting launcher badges: lists the launcher packages it supports and applies a
 * count to a component, or throws ShortcutBadgeException.
 */
package com.fenralia.haofangtuo.common.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface BadgeCounter {

    /**
     * get the launcher supported packages
     */
    List<String> getSupportedPackages();

    //apply badge
    void applyBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;
    
}
