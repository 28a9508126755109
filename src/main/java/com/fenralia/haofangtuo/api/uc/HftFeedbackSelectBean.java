package com.fenralia.haofangtuo.api.uc;

public class HftFeedbackSelectBean {
    private String complaint;

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }
}
