/*
 * Response wrapper whose payload is a MyIncomeBean, set through setData; the String constructor
 * hands the raw result to BaseEntity, and toString shows only data.
 */
package com.fenralia.haofangtuo.api.order;

import com.fenralia.palibrary.entity.BaseEntity;

public class MyIncomeEntity extends BaseEntity {
    private MyIncomeBean data;

    public MyIncomeEntity() {
    }

    public MyIncomeEntity(String rawResult) {
        super(rawResult);
    }

    public MyIncomeBean getData() {
        return data;
    }

    public void setData(MyIncomeBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HftSecondaryHouseListResEntity{" +
                "data=" + data +
                '}';
    }
}
