/*
 * Response wrapper carrying a MyIncomeDetailData payload; the String constructor forwards the raw
 * result to BaseEntity, and toString shows only the payload.
 */
package com.fenralia.haofangtuo.api.order;

import com.fenralia.palibrary.entity.BaseEntity;

public class MyIncomeDetailEntity extends BaseEntity {
    private MyIncomeDetailData data;

    public MyIncomeDetailEntity() {
    }

    public MyIncomeDetailEntity(String rawResult) {
        super(rawResult);
    }

    public MyIncomeDetailData getData() {
        return data;
    }

    public void setData(MyIncomeDetailData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MyIncomeDetailEntity{" +
                "data=" + data +
                '}';
    }
}
