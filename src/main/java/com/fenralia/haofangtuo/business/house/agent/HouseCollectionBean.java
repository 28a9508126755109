/*
 * Event posted over EventBus to NewAgentBottomFragment when the collection or virtual-store
 * control changes. isClicked carries the new state, and isShow decides whether the store row stays
 * visible.
 */
package com.fenralia.haofangtuo.business.house.agent;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class HouseCollectionBean extends BaseModel {
    public static final int EVENT_TYPE_COLLECTION = 1; //收藏
    public static final int EVENT_TYPE_STORE = 2; // 虚拟门店

    private int eventType; //1是收藏 2是虚拟门店
    private boolean isClicked;
    /**
     * Defaults to true, so store events that never call setShow keep the row visible.
     */
    private boolean isShow = true;

    public HouseCollectionBean(int eventType, boolean isClicked) {
        this.eventType = eventType;
        this.isClicked = isClicked;
    }

    public int getEventType() {
        return eventType;
    }

    /**
     * The annotation on the setter makes fastjson read the event_type key into this field.
     */
    @JSONField(name = "event_type")
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
