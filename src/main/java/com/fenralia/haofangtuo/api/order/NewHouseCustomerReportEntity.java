/*
 * Response wrapper carrying a NewHouseCustomerReportData payload; the String constructor forwards
 * the raw result to BaseEntity, and toString reports only the data field.
 */
package com.fenralia.haofangtuo.api.order;

import com.fenralia.palibrary.entity.BaseEntity;

public class NewHouseCustomerReportEntity extends BaseEntity {
    private NewHouseCustomerReportData data;

    public NewHouseCustomerReportEntity() {
    }

    public NewHouseCustomerReportEntity(String rawResult) {
        super(rawResult);
    }

    public NewHouseCustomerReportData getData() {
        return data;
    }

    public void setData(NewHouseCustomerReportData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "NewHouseCustomerReportEntity{" +
                "data=" + data +
                '}';
    }
}
