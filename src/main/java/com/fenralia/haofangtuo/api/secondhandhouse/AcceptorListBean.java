/*
 * The outer class has no fields. The content sits in DataBean, whose list holds one ListBean per
 * person the module can go to, with an id, a name and a mobile.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import java.util.List;

/** The people a deal case's module can be handed to (hft/1.0/trade/case/acceptor). */
public class AcceptorListBean {
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            /**
             * takeUserId is an int, so an absent id reads 0 rather than null; names and mobiles
             * stay null when absent.
             */
            private int takeUserId;
            private String takeUserName;
            private String takeUserMobile;

            public int getTakeUserId() { return takeUserId; }
            public void setTakeUserId(int takeUserId) { this.takeUserId = takeUserId; }
            public String getTakeUserName() { return takeUserName; }
            public void setTakeUserName(String takeUserName) { this.takeUserName = takeUserName; }
            public String getTakeUserMobile() { return takeUserMobile; }
            public void setTakeUserMobile(String takeUserMobile) { this.takeUserMobile = takeUserMobile; }
        }
    }
}
