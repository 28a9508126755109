/*
 * Holds a single integer subscription flag read from a response; it carries no logic of its own.
 */
package com.fenralia.haofangtuo.api.newhouse;

import com.fenralia.palibrary.entity.BaseBean;

public class SubscibeStatusBean extends BaseBean {

    private int isSubscribed;

    public int getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(int isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

}
