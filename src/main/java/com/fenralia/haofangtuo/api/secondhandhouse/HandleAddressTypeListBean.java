/*
 * Wraps a list of place types; each HandleAddressBean has an int id and a value name. The getter
 * returns the stored list itself, which is null until set, and an unset id reads 0.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import java.util.List;

public class HandleAddressTypeListBean {
    private List<HandleAddressBean> list;

    public List<HandleAddressBean> getList() {
        return list;
    }

    public void setList(List<HandleAddressBean> list) {
        this.list = list;
    }

    /** A kind of place where a deal can be handled: its id and name. */
    public static class HandleAddressBean {
        private int id;
        private String value;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }
}
