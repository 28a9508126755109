/*
 * Nests three bean levels for one page of rows. DataBean holds a total and the row list; each
 * ListBean row holds an order number, a stage type and name, an open time, an address and an
 * OperateButtonBean. The outer class has no fields of its own, so callers read and fill the nested
 * DataBean.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import java.util.List;

/** A page of deal case modules the user may take part in (接单, hft/1.0/trade/case/receivelist). */
public class ReceiveListBean {
    /**
     * total is stored apart from list, so it need not equal list.size(); list stays null until
     * setList runs.
     */
    public static class DataBean {
        private int total;
        private List<ListBean> list;

        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        /**
         * Accessors keep the underscored field spelling, as getOrder_no does for order_no, so
         * renaming a field without its getter and setter breaks bean-property binding.
         */
        public static class ListBean {
            private String order_no;
            private int stage_type;
            private String stage_name;
            private String open_time;
            private String address;
            private OperateButtonBean operate_button;

            public String getOrder_no() { return order_no; }
            public void setOrder_no(String order_no) { this.order_no = order_no; }
            public int getStage_type() { return stage_type; }
            public void setStage_type(int stage_type) { this.stage_type = stage_type; }
            public String getStage_name() { return stage_name; }
            public void setStage_name(String stage_name) { this.stage_name = stage_name; }
            public String getOpen_time() { return open_time; }
            public void setOpen_time(String open_time) { this.open_time = open_time; }
            public String getAddress() { return address; }
            public void setAddress(String address) { this.address = address; }
            public OperateButtonBean getOperate_button() { return operate_button; }
            public void setOperate_button(OperateButtonBean operate_button) { this.operate_button = operate_button; }

            public static class OperateButtonBean {
                /**
                 * can_receive is kept as a raw int flag; this class gives no meaning to its
                 * values.
                 */
                private int can_receive;

                public int getCan_receive() { return can_receive; }
                public void setCan_receive(int can_receive) { this.can_receive = can_receive; }
            }
        }
    }
}
