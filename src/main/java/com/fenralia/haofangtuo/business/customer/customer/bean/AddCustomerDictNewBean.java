/*
 * Only the nested DataBean carries fields. Each list holds the label/value options for one picker,
 * and a list missing from the response stays null.
 */
package com.fenralia.haofangtuo.business.customer.customer.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 新增客户字典：性别、需求类型、客户等级的选项。
 */
public class AddCustomerDictNewBean {

    public static class DataBean {
        private List<LableValueBean> gender;
        /**
         * Maps the response key require_type onto this camel-case field; gender and level match
         * their keys by name.
         */
        @JSONField(name = "require_type")
        private List<LableValueBean> requireType;
        private List<LableValueBean> level;

        public List<LableValueBean> getGender() { return gender; }
        public void setGender(List<LableValueBean> gender) { this.gender = gender; }
        public List<LableValueBean> getRequireType() { return requireType; }
        public void setRequireType(List<LableValueBean> requireType) { this.requireType = requireType; }
        public List<LableValueBean> getLevel() { return level; }
        public void setLevel(List<LableValueBean> level) { this.level = level; }
    }
}
