/*
 * Holds a case's risk tip and its follow-up records inside DataBean; the outer class has no
 * fields. risk_tip is a single object and track_list is a wrapper holding total plus a list of
 * records. Either may be null when absent, so each needs a null check before use. All times are
 * kept as strings.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import java.util.List;

/** A deal case's follow-up records and its risk tip (hft/1.0/trade/case/track_list). */
public class FlowUpRecordListDetailBean {
    public static class DataBean {
        private RiskTipBean risk_tip;
        private TrackListBean track_list;

        public RiskTipBean getRisk_tip() { return risk_tip; }
        public void setRisk_tip(RiskTipBean risk_tip) { this.risk_tip = risk_tip; }
        public TrackListBean getTrack_list() { return track_list; }
        public void setTrack_list(TrackListBean track_list) { this.track_list = track_list; }

        public static class RiskTipBean {
            /**
             * risk_content, create_time and operation_name are free strings; create_time is not
             * parsed into a date.
             */
            private String risk_content;
            private String create_time;
            private String operation_name;

            public String getRisk_content() { return risk_content; }
            public void setRisk_content(String risk_content) { this.risk_content = risk_content; }
            public String getCreate_time() { return create_time; }
            public void setCreate_time(String create_time) { this.create_time = create_time; }
            public String getOperation_name() { return operation_name; }
            public void setOperation_name(String operation_name) { this.operation_name = operation_name; }
        }

        public static class TrackListBean {
            /**
             * total sits beside list, and nothing here keeps it equal to list.size().
             */
            private int total;
            private List<ListBean> list;

            public int getTotal() { return total; }
            public void setTotal(int total) { this.total = total; }
            public List<ListBean> getList() { return list; }
            public void setList(List<ListBean> list) { this.list = list; }

            /**
             * One follow-up record: when it was made, by whom, and what was written, all as
             * strings stored as given.
             */
            public static class ListBean {
                private String track_time;
                private String track_user;
                private String track_content;

                public String getTrack_time() { return track_time; }
                public void setTrack_time(String track_time) { this.track_time = track_time; }
                public String getTrack_user() { return track_user; }
                public void setTrack_user(String track_user) { this.track_user = track_user; }
                public String getTrack_content() { return track_content; }
                public void setTrack_content(String track_content) { this.track_content = track_content; }
            }
        }
    }
}
