/*
 * Holds one ZfAnAnZuDictData in a BaseBean subclass; unlike the entity type, it has only the
 * default constructor and no content constructor.
 */
package com.fenralia.haofangtuo.api.zf.entity;

import com.fenralia.haofangtuo.api.zf.ZfAnAnZuDictData;
import com.fenralia.palibrary.entity.BaseBean;

public class ZfAnAnZuDict extends BaseBean {

    private ZfAnAnZuDictData data;

    public ZfAnAnZuDictData getData() {
        return data;
    }

    public void setData(ZfAnAnZuDictData data) {
        this.data = data;
    }

}
