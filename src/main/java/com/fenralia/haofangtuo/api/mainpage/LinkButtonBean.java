/*
 * The outer class is empty. Its static DataBean holds a list of ListBean entries, each a name and
 * a jump URL, all through one-line accessors with no checks or copies.
 */
package com.fenralia.haofangtuo.api.mainpage;

import java.util.List;

public class LinkButtonBean {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private String name;
            private String jumpUrl;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getJumpUrl() { return jumpUrl; }
            public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
        }
    }
}
