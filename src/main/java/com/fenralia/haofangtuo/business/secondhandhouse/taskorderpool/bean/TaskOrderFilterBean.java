/*
 * Holds the filter choices for the task order pool as a model that fastjson fills from JSON,
 * binding each field to a snake_case key through its @JSONField annotation; the getters and
 * setters only read and write those fields.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.FilterBean;
import com.fenralia.haofangtuo.api.pub.GroupFilterItem;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.io.Serializable;

public class TaskOrderFilterBean extends BaseModel implements Serializable {

    /**
     * Being a primitive int, jobSource reads 0 when the job_source key is absent, while the four
     * FilterBean fields stay null in that case.
     */
    @JSONField(name = "job_source")
    private int jobSource;
    /**
     * Region type and house status hold GroupFilterItem entries, while job type and commission
     * type hold BaseFilterItem; the type argument sets which item class each filter is declared
     * with.
     */
    @JSONField(name = "region_type")
    private FilterBean<GroupFilterItem> regionType;
    @JSONField(name = "job_type")
    private FilterBean<BaseFilterItem> jobType;
    @JSONField(name = "house_status")
    private FilterBean<GroupFilterItem> houseStatus;
    @JSONField(name = "commission_type")
    private FilterBean<BaseFilterItem> commissionType;

    public int getJobSource() {
        return jobSource;
    }

    public void setJobSource(int jobSource) {
        this.jobSource = jobSource;
    }

    public FilterBean<GroupFilterItem> getRegionType() {
        return regionType;
    }

    public void setRegionType(FilterBean<GroupFilterItem> regionType) {
        this.regionType = regionType;
    }

    public FilterBean<BaseFilterItem> getJobType() {
        return jobType;
    }

    public void setJobType(FilterBean<BaseFilterItem> jobType) {
        this.jobType = jobType;
    }

    public FilterBean<GroupFilterItem> getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(FilterBean<GroupFilterItem> houseStatus) {
        this.houseStatus = houseStatus;
    }

    public FilterBean<BaseFilterItem> getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(FilterBean<BaseFilterItem> commissionType) {
        this.commissionType = commissionType;
    }

}
