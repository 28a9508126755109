/*
 * Holds three integer counts, each in a private field with a plain getter and setter. Nothing
 * checks or relates the values, so a field that is never set reads as 0.
 */
package com.fenralia.haofangtuo.api.order;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class BaobeiNumberBean extends BaseModel {

    /**
     * The underscored field names carry straight into the accessor names, such as getTotal_count.
     */
    private int total_count;
    private int once_report_max;
    private int reserved_count;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getOnce_report_max() {
        return once_report_max;
    }

    public void setOnce_report_max(int once_report_max) {
        this.once_report_max = once_report_max;
    }

    public int getReserved_count() {
        return reserved_count;
    }

    public void setReserved_count(int reserved_count) {
        this.reserved_count = reserved_count;
    }
}
