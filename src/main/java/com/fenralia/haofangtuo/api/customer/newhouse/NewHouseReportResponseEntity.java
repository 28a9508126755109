/*
 * Response wrapper for a new-house report response, holding a NewHouseReportResponseBean in a
 * protected data field that subclasses can reach directly.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

import com.fenralia.palibrary.entity.BaseEntity;

public class NewHouseReportResponseEntity extends BaseEntity {

    protected NewHouseReportResponseBean data;

    public NewHouseReportResponseEntity() {
        super();
    }

    public NewHouseReportResponseEntity(NewHouseReportResponseBean data) {
        this.data = data;
    }

    public NewHouseReportResponseEntity(String json_str) {
        super(json_str);
    }

    public NewHouseReportResponseBean getData() {
        return data;
    }

    public void setData(NewHouseReportResponseBean data) {
        this.data = data;
    }

    /**
     * Prints only data, through its own toString, and none of the BaseEntity fields; a null data
     * prints as data=null.
     */
    @Override
    public String toString() {
        return "NewHouseReportResponseEntity{" +
                "data=" + data +
                '}';
    }
}
