/*
 * Carries the order number, the transaction adviser's id, name, mobile, store and region, and the
 * deal source code and name for one deal record, all as strings, and passes them between Android
 * components as a Parcelable. The getters and setters only read and write single fields.
 * writeToParcel writes the eight fields in a fixed sequence, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in exactly that sequence. Any field may be null,
 * because Parcel's string methods carry null through.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 成交信息
 */

public class ModifyTransactionInfoBean extends BaseModel implements Parcelable {
    /* order_no : 订单号
     manager_id : 交易顾问ID
     manager_name : 交易顾问名称
     manager_mobile : 交易顾问手机号
     manager_company : 门店
     manager_department : 大区
     deal_source : 成交来源
     deal_source_name : 成交来源名称
     */
    private String order_no;
    private String manager_id;
    private String manager_name;
    private String manager_mobile;
    private String manager_company;
    private String manager_department;
    private String deal_source;
    private String deal_source_name;

    public String getDeal_source_name() {
        return deal_source_name;
    }

    public void setDeal_source_name(String deal_source_name) {
        this.deal_source_name = deal_source_name;
    }

    public String getDeal_source() {
        return deal_source;
    }

    public void setDeal_source(String deal_source) {
        this.deal_source = deal_source;
    }

    public String getManager_company() {
        return manager_company;
    }

    public void setManager_company(String manager_company) {
        this.manager_company = manager_company;
    }

    public String getManager_department() {
        return manager_department;
    }

    public void setManager_department(String manager_department) {
        this.manager_department = manager_department;
    }

    public String getManager_id() {
        return manager_id;
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }

    public String getManager_mobile() {
        return manager_mobile;
    }

    public void setManager_mobile(String manager_mobile) {
        this.manager_mobile = manager_mobile;
    }

    public String getManager_name() {
        return manager_name;
    }

    public void setManager_name(String manager_name) {
        this.manager_name = manager_name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public ModifyTransactionInfoBean() {
    }

    /**
     * Restores an instance from a parcel. The reads must follow the same field order as
     * writeToParcel: swapping two lines here or there would silently put one string into another
     * field, such as the name into the mobile slot.
     */
    protected ModifyTransactionInfoBean(Parcel in) {
        order_no = in.readString();
        manager_id = in.readString();
        manager_name = in.readString();
        manager_mobile = in.readString();
        manager_company = in.readString();
        manager_department = in.readString();
        deal_source = in.readString();
        deal_source_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format that the Parcel constructor above depends on, so
        // a new field must be appended at the same position in both methods.
        dest.writeString(order_no);
        dest.writeString(manager_id);
        dest.writeString(manager_name);
        dest.writeString(manager_mobile);
        dest.writeString(manager_company);
        dest.writeString(manager_department);
        dest.writeString(deal_source);
        dest.writeString(deal_source_name);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects, which holds
        // here because only strings are written.
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild single instances through the protected constructor, and
     * to allocate typed arrays when a list or array of these beans is unparcelled.
     */
    public static final Creator<ModifyTransactionInfoBean> CREATOR = new Creator<ModifyTransactionInfoBean>() {
        @Override
        public ModifyTransactionInfoBean createFromParcel(Parcel in) {
            return new ModifyTransactionInfoBean(in);
        }

        @Override
        public ModifyTransactionInfoBean[] newArray(int size) {
            return new ModifyTransactionInfoBean[size];
        }
    };
}
