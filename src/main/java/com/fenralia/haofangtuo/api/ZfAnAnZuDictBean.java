/*
 * Maps one dictionary entry from JSON for fastjson: code_id to an int id and name to its display
 * value. The field, its getter and its setter all name the same key, so every access path binds
 * the same JSON property.
 */
package com.fenralia.haofangtuo.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class ZfAnAnZuDictBean extends BaseModel {

    @JSONField(name = "code_id")
    private int iID;
    @JSONField(name = "name")
    private String sValue;

    @JSONField(name = "code_id")
    public int getiID() {
        return this.iID;
    }

    @JSONField(name = "code_id")
    public void setiID(int iID) {
        this.iID = iID;
    }

    @JSONField(name = "name")
    public String getsValue() {
        return this.sValue;
    }

    @JSONField(name = "name")
    public void setsValue(String sValue) {
        this.sValue = sValue;
    }
}
