/*
 * Response wrapper holding a MyIncomeOrderDetailData payload; the raw result string goes to the
 * BaseEntity constructor, and toString prints just the data field.
 */
package com.fenralia.haofangtuo.api.order;

import com.fenralia.palibrary.entity.BaseEntity;

public class MyIncomeOrderDetailEntity extends BaseEntity {
    private MyIncomeOrderDetailData data;

    public MyIncomeOrderDetailEntity() {
    }

    public MyIncomeOrderDetailEntity(String rawResult) {
        super(rawResult);
    }

    public MyIncomeOrderDetailData getData() {
        return data;
    }

    public void setData(MyIncomeOrderDetailData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MyIncomeOrderDetailEntity{" +
                "data=" + data +
                '}';
    }
}
