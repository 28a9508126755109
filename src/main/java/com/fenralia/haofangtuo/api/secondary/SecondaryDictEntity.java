/*
 * Wraps a SecondaryDictData payload in a BaseEntity; the message constructor hands its text to the
 * superclass, and data stays null until setData is called.
 */
package com.fenralia.haofangtuo.api.secondary;

import com.fenralia.palibrary.entity.BaseEntity;

public class SecondaryDictEntity extends BaseEntity {
    private SecondaryDictData data;

    public SecondaryDictEntity(){
    }

    public SecondaryDictEntity(String message){
        super(message);
    }

    public SecondaryDictData getData() {
        return data;
    }

    public void setData(SecondaryDictData data) {
        this.data = data;
    }
}
