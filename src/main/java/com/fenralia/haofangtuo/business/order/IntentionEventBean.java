/*
 * Event payload holding a list position and a loupan id. AddIntentionHouseListActivity's
 * onEventMainThread subscribes to this type and reads both through the getters. The no-argument
 * constructor leaves both fields zero.
 */
package com.fenralia.haofangtuo.business.order;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class IntentionEventBean extends BaseModel {

    private int position;
    private int loupanID;

    public IntentionEventBean(){

    }

    public IntentionEventBean(int position, int loupanID) {
        this.position = position;
        this.loupanID = loupanID;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLoupanID() {
        return loupanID;
    }

    public void setLoupanID(int loupanID) {
        this.loupanID = loupanID;
    }
}
