/*
 * Holds a parsed home-page recommendation response: an integer code and a message wrap a DataBean.
 * The DataBean carries an extra button's value and label, an extend-param object and a list of
 * ListBean entries, each with an estate id, name, tag and fee. Fastjson maps the snake_case keys
 * named in the JSONField annotations onto the camelCase fields. Fields without an annotation, such
 * as code, msg, data and list, are matched by their own names. Nothing here validates or derives
 * values, so every member is a plain getter or setter.
 */
package com.fenralia.haofangtuo.api.mainpage;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfExtendParamBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class HomePreferenceForYouBean extends BaseModel {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean extends BaseModel {

        /**
         * The field is filled from the JSON key "extra_button". Renaming the Java field leaves the
         * key unchanged; editing the annotation changes which key is read.
         */
        @JSONField(name = "extra_button")
        private String extraButton;
        @JSONField(name = "extra_button_name")
        private String extraButtonName;
        @JSONField(name = "extend_param")
        private EsfExtendParamBean extendParam;
        /**
         * This field has no annotation, so it is read from the key "list" and stays null when the
         * response leaves it out.
         */
        private List<ListBean> list;

        public String getExtraButton() {
            return extraButton;
        }

        public void setExtraButton(String extraButton) {
            this.extraButton = extraButton;
        }

        public String getExtraButtonName() {
            return extraButtonName;
        }

        public void setExtraButtonName(String extraButtonName) {
            this.extraButtonName = extraButtonName;
        }

        public EsfExtendParamBean getExtendParam() {
            return extendParam;
        }

        public void setExtendParam(EsfExtendParamBean extendParam) {
            this.extendParam = extendParam;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean extends BaseModel {

            /**
             * If "loupan_id" is absent the int keeps its default 0, so an id of 0 cannot be told
             * apart from a missing one.
             */
            @JSONField(name = "loupan_id")
            private int loupanId;
            @JSONField(name = "loupan_name")
            private String loupanName;
            @JSONField(name = "loupan_tag")
            private String loupanTag;
            /**
             * The fee is kept as a String, so whatever text or units the response sends pass
             * through unchanged.
             */
            @JSONField(name = "loupan_fee")
            private String loupanFee;

            public String getLoupanName() {
                return loupanName;
            }

            public void setLoupanName(String loupanName) {
                this.loupanName = loupanName;
            }

            public int getLoupanId() {
                return loupanId;
            }

            public void setLoupanId(int loupanId) {
                this.loupanId = loupanId;
            }

            public String getLoupanTag() {
                return loupanTag;
            }

            public void setLoupanTag(String loupanTag) {
                this.loupanTag = loupanTag;
            }

            public String getLoupanFee() {
                return loupanFee;
            }

            public void setLoupanFee(String loupanFee) {
                this.loupanFee = loupanFee;
            }
        }
    }


}
