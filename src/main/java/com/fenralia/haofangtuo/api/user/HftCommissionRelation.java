/*
 * Wraps one commission-relation object for JSON binding; the outer class is empty, and callers use
 * its nested DataBean.
 */
package com.fenralia.haofangtuo.api.user;

import com.alibaba.fastjson.annotation.JSONField;

public class HftCommissionRelation {

    public static class DataBean {
        /**
         * fastjson maps the commission_relation key onto this camelCase field.
         */
        @JSONField(name = "commission_relation")
        private HftUserInfoNew.DataBean.CommissionRelationBean commissionRelation;

        public HftUserInfoNew.DataBean.CommissionRelationBean getCommissionRelation() { return commissionRelation; }
        public void setCommissionRelation(HftUserInfoNew.DataBean.CommissionRelationBean commissionRelation) { this.commissionRelation = commissionRelation; }
    }
}
