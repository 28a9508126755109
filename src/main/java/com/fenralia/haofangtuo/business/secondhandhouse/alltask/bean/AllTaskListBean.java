/*
 * Maps one entry of the all-tasks list from JSON with fastjson. Snake_case keys reach the
 * camel-case fields through @JSONField, while name, address, space, layout, floor, commission and
 * tag match by their own names.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 全部任务列表中的一项房源任务：主 id 与类型、名称、地址、面积户型楼层、价格、佣金、状态与标签。
 */
public class AllTaskListBean extends BaseModel {
    /**
     * mainId and dataType are ints, so a missing key leaves each at 0 rather than null.
     */
    @JSONField(name = "main_id")
    private int mainId;
    @JSONField(name = "data_type")
    private int dataType;
    private String name;
    private String address;
    private String space;
    private String layout;
    private String floor;
    /**
     * The price arrives as two strings, a value and its unit. This bean keeps them apart and never
     * combines them.
     */
    @JSONField(name = "price_value")
    private String priceValue;
    @JSONField(name = "price_unit")
    private String priceUnit;
    private String commission;
    /**
     * Both status texts are stored exactly as received; nothing here maps them to codes.
     */
    @JSONField(name = "status_desc")
    private String statusDesc;
    @JSONField(name = "sub_status_desc")
    private String subStatusDesc;
    /**
     * tag is null when the key is absent. getTag returns the array itself, so writing to it
     * changes this bean.
     */
    private String[] tag;

    public int getMainId() { return mainId; }
    public void setMainId(int mainId) { this.mainId = mainId; }
    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getSpace() { return space; }
    public void setSpace(String space) { this.space = space; }
    public String getLayout() { return layout; }
    public void setLayout(String layout) { this.layout = layout; }
    public String getFloor() { return floor; }
    public void setFloor(String floor) { this.floor = floor; }
    public String getPriceValue() { return priceValue; }
    public void setPriceValue(String priceValue) { this.priceValue = priceValue; }
    public String getPriceUnit() { return priceUnit; }
    public void setPriceUnit(String priceUnit) { this.priceUnit = priceUnit; }
    public String getCommission() { return commission; }
    public void setCommission(String commission) { this.commission = commission; }
    public String getStatusDesc() { return statusDesc; }
    public void setStatusDesc(String statusDesc) { this.statusDesc = statusDesc; }
    public String getSubStatusDesc() { return subStatusDesc; }
    public void setSubStatusDesc(String subStatusDesc) { this.subStatusDesc = subStatusDesc; }
    public String[] getTag() { return tag; }
    public void setTag(String[] tag) { this.tag = tag; }
}
