/*
 * Three levels of nested holders. DataBean carries a total count, a list of TabCountBean per task
 * type and a list of ListBean items. Each ListBean holds a title, expiry values, a link and a list
 * of TaskButtonsBean. The outer class has no members; all nested classes are static, and lists are
 * stored and returned by reference.
 */
package com.fenralia.haofangtuo.api.mainpage;

import java.util.List;

public class HomeWorkingTableBean {

    public static class DataBean {
        /**
         * Stored apart from the cnt values in tab_count; nothing here checks that those counts add
         * up to total_num.
         */
        private int total_num;
        private List<TabCountBean> tab_count;
        private List<ListBean> list;

        public int getTotal_num() { return total_num; }
        public void setTotal_num(int total_num) { this.total_num = total_num; }
        public List<TabCountBean> getTab_count() { return tab_count; }
        public void setTab_count(List<TabCountBean> tab_count) { this.tab_count = tab_count; }
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class TabCountBean {
            /**
             * Each entry pairs a task_type with its cnt; duplicate task_type entries are kept as
             * they are.
             */
            private int task_type;
            private int cnt;

            public int getTask_type() { return task_type; }
            public void setTask_type(int task_type) { this.task_type = task_type; }
            public int getCnt() { return cnt; }
            public void setCnt(int cnt) { this.cnt = cnt; }
        }

        public static class ListBean {
            private String title;
            /**
             * expire_time is a long and expire_time_show is a separate string, so setting one
             * never updates the other.
             */
            private long expire_time;
            private String expire_time_show;
            private String link_url;
            private List<TaskButtonsBean> task_buttons;

            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public long getExpire_time() { return expire_time; }
            public void setExpire_time(long expire_time) { this.expire_time = expire_time; }
            public String getExpire_time_show() { return expire_time_show; }
            public void setExpire_time_show(String expire_time_show) { this.expire_time_show = expire_time_show; }
            public String getLink_url() { return link_url; }
            public void setLink_url(String link_url) { this.link_url = link_url; }
            public List<TaskButtonsBean> getTask_buttons() { return task_buttons; }
            public void setTask_buttons(List<TaskButtonsBean> task_buttons) { this.task_buttons = task_buttons; }

            public static class TaskButtonsBean {
                private String button;
                /**
                 * type is a plain int and url a plain string; nothing here ties a type value to
                 * whether url is set.
                 */
                private int type;
                private String url;

                public String getButton() { return button; }
                public void setButton(String button) { this.button = button; }
                public int getType() { return type; }
                public void setType(int type) { this.type = type; }
                public String getUrl() { return url; }
                public void setUrl(String url) { this.url = url; }
            }
        }
    }
}
