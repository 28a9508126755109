/*
 * The outer class has no fields; DataBean holds module_list, where each entry pairs an int id with
 * its display value. An unset id reads 0 and an unset value or list stays null. The getter returns
 * the stored list itself.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import java.util.List;

/** The deal case module types of the user's city (hft/1.0/trade/case/default_modules). */
public class DefaultModuleBean {
    public static class DataBean {
        private List<ModuleListBean> module_list;

        public List<ModuleListBean> getModule_list() { return module_list; }
        public void setModule_list(List<ModuleListBean> module_list) { this.module_list = module_list; }

        public static class ModuleListBean {
            private int id;
            private String value;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getValue() { return value; }
            public void setValue(String value) { this.value = value; }
        }
    }
}
