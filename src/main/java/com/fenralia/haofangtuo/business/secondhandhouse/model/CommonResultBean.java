/*
 * Two-field result: flag is a boolean and jobId an int, defaulting to false and 0 when never set.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.model;

public class CommonResultBean {
    private boolean flag;
    private int jobId;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }
}
