/*
 * Response model with a numeric code, a message and a data payload. The payload holds six lists of
 * LableValueBean option entries: layout, decoration, floor type, purpose, house type and area.
 * floor_type and house_type are mapped from snake_case JSON keys through JSONField, while the
 * other keys match the field names directly. Neither class implements Parcelable, so instances
 * cannot be put into a Bundle as Parcelables.
 */
package com.fenralia.haofangtuo.business.customer.customer.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class CustomerIntentionBean extends BaseModel{

    private int code;
    private String msg;
    /**
     * Null when the response carries no data object; callers read the option lists through
     * getData.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested model, so fastjson can create it without an outer CustomerIntentionBean
     * instance.
     */
    public static class DataBean extends BaseModel{
        private List<LableValueBean> layout;
        private List<LableValueBean> decoration;
        /**
         * The JSON key is floor_type; without JSONField the camelCase field name would not match
         * it.
         */
        @JSONField(name = "floor_type")
        private List<LableValueBean> floorType;
        private List<LableValueBean> purpose;
        /**
         * Same snake_case mapping as floorType, here for the house_type key.
         */
        @JSONField(name = "house_type")
        private List<LableValueBean> houseType;
        private List<LableValueBean> area;

        public List<LableValueBean> getLayout() {
            return layout;
        }

        public void setLayout(List<LableValueBean> layout) {
            this.layout = layout;
        }

        public List<LableValueBean> getDecoration() {
            return decoration;
        }

        public void setDecoration(List<LableValueBean> decoration) {
            this.decoration = decoration;
        }

        public List<LableValueBean> getFloorType() {
            return floorType;
        }

        public void setFloorType(List<LableValueBean> floorType) {
            this.floorType = floorType;
        }

        public List<LableValueBean> getPurpose() {
            return purpose;
        }

        public void setPurpose(List<LableValueBean> purpose) {
            this.purpose = purpose;
        }

        public List<LableValueBean> getHouseType() {
            return houseType;
        }

        public void setHouseType(List<LableValueBean> houseType) {
            this.houseType = houseType;
        }

        public List<LableValueBean> getArea() {
            return area;
        }

        public void setArea(List<LableValueBean> area) {
            this.area = area;
        }
    }
}
