/*
 * Lists complaint options, each a ComplaintBean that pairs a string id with a type label;
 * complaint is null until set.
 */
package com.fenralia.haofangtuo.api.uc;

import java.util.List;

public class HftFeedbackSelectBean {
    private List<ComplaintBean> complaint;

    public List<ComplaintBean> getComplaint() {
        return complaint;
    }

    public void setComplaint(List<ComplaintBean> complaint) {
        this.complaint = complaint;
    }

    /**
     * id stays a string, so matching options compares text, not numbers.
     */
    public static class ComplaintBean {
        private String id;
        private String type;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
    }
}
