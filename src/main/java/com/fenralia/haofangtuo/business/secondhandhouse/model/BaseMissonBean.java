/*
 * Holds nine String values that fastjson fills from JSON, using the @JSONField key names where one
 * is given and the field's own name otherwise. The getters and setters only store and return these
 * values, with no parsing or checks.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class BaseMissonBean extends BaseModel {
    /**
     * The same job_id key is held as an int in EsfPushSuccessBean's ItemBean, so a value passed
     * between the two beans needs converting between String and int.
     */
    @JSONField(name = "job_id")
    private String jobId;
    @JSONField(name = "equity_no")
    private String equityNo;

    /**
     * All four times are kept as raw Strings that nothing here parses, so their format is whatever
     * the JSON carried.
     */
    @JSONField(name = "create_time")
    private String createTime;
    @JSONField(name = "fail_time")
    private String failTime;
    @JSONField(name = "last_time")
    private String lastTime;
    @JSONField(name = "pass_time")
    private String passTime;
    /**
     * Has no annotation, so fastjson reads this field from the key address, which is the field's
     * own name.
     */
    private String address;
    @JSONField(name = "xq_name")
    private String xqName;
    @JSONField(name = "fail_reason")
    private String failReason;

    public String getEquityNo() {
        return equityNo;
    }

    public void setEquityNo(String equityNo) {
        this.equityNo = equityNo;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getXqName() {
        return xqName;
    }

    public void setXqName(String xqName) {
        this.xqName = xqName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFailTime() {
        return failTime;
    }

    public void setFailTime(String failTime) {
        this.failTime = failTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getPassTime() {
        return passTime;
    }

    public void setPassTime(String passTime) {
        this.passTime = passTime;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
}
