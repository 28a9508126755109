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

    public static class HandleAddressBean {
    }
}
