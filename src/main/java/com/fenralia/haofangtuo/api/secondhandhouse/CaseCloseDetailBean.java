/*
 * Holds the details of a closed case: order number, status code and its display name, address,
 * remark, a module list, attachment resources, an update time and a reason. fastjson fills the
 * snake_case JSON keys through the JSONField names, while address, remark and reason use their own
 * names as keys. The Parcel constructor and writeToParcel walk the same nine fields in declaration
 * order, mixing strings, one int and two typed lists, so both must change together.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * des: 结案详情
 */

public class CaseCloseDetailBean extends BaseModel implements Parcelable {
    @JSONField(name = "order_no")
    private String orderNo; //订单号
    /**
     * Filled from the JSON key order_statue named in JSONField.
     */
    @JSONField(name = "order_statue")
    private int orderStatue;// 订单状态
    @JSONField(name = "order_status_name")
    private String orderStatusName;// 订单状态名称
    private String address;// 地址
    private String remark;// 备注
    /**
     * Entries are parcelled with CaseModuleBean's CREATOR and writeToParcel.
     */
    @JSONField(name = "module_list")
    private ArrayList<CaseModuleBean> moduleList;
    /**
     * Entries are of the nested type DealCasePhaseDetailBean.ResourceDataBean and are parcelled
     * through its CREATOR.
     */
    @JSONField(name = "attachment_url")
    private ArrayList<DealCasePhaseDetailBean.ResourceDataBean> attachmentUrl; //完结 资料
    @JSONField(name = "update_time")
    private String updateTime;
    private String reason;

    public CaseCloseDetailBean() {
    }

    /**
     * Reads strings, one int and two typed lists in the exact order writeToParcel writes them.
     * Reading moduleList before remark, for instance, would read remark's data as a list size.
     * Null strings and null lists come back as null.
     */
    protected CaseCloseDetailBean(Parcel in) {
        orderNo = in.readString();
        orderStatue = in.readInt();
        orderStatusName = in.readString();
        address = in.readString();
        remark = in.readString();
        moduleList = in.createTypedArrayList(CaseModuleBean.CREATOR);
        // The nested ResourceDataBean's CREATOR builds each attachment entry.
        attachmentUrl = in.createTypedArrayList(DealCasePhaseDetailBean.ResourceDataBean.CREATOR);
        updateTime = in.readString();
        reason = in.readString();
    }

    public static final Creator<CaseCloseDetailBean> CREATOR = new Creator<CaseCloseDetailBean>() {
        @Override
        public CaseCloseDetailBean createFromParcel(Parcel in) {
            return new CaseCloseDetailBean(in);
        }

        @Override
        public CaseCloseDetailBean[] newArray(int size) {
            return new CaseCloseDetailBean[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<CaseModuleBean> getModuleList() {
        return moduleList;
    }

    public void setModuleList(ArrayList<CaseModuleBean> moduleList) {
        this.moduleList = moduleList;
    }

    public ArrayList<DealCasePhaseDetailBean.ResourceDataBean> getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(ArrayList<DealCasePhaseDetailBean.ResourceDataBean> attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderStatue() {
        return orderStatue;
    }

    public void setOrderStatue(int orderStatue) {
        this.orderStatue = orderStatue;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here must be read at the same position in the Parcel constructor; a new
        // last field goes after reason in both.
        dest.writeString(orderNo);
        dest.writeInt(orderStatue);
        dest.writeString(orderStatusName);
        dest.writeString(address);
        dest.writeString(remark);
        dest.writeTypedList(moduleList);
        dest.writeTypedList(attachmentUrl);
        dest.writeString(updateTime);
        dest.writeString(reason);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
