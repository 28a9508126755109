/*
 * Wraps a HotkeywordData payload in a BaseEntity; the no-argument constructor leaves data null,
 * and the other forwards a message to the superclass.
 */
package com.fenralia.haofangtuo.api.search;

import com.fenralia.palibrary.entity.BaseEntity;

public class HotKeywordEntity extends BaseEntity {
    private HotkeywordData data;

    public HotKeywordEntity() {
    }

    public HotKeywordEntity(String message) {
        super(message);
    }

    public HotkeywordData getData() {
        return data;
    }

    public void setData(HotkeywordData data) {
        this.data = data;
    }
}
