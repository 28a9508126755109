/*
 * Holds one row of a new-house report list, read from JSON (one field carries a fastjson key
 * annotation) and passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the same thirty-six fields in the same order, and CREATOR sends each
 * incoming parcel to that constructor, so the two methods must always change together. Three
 * nested beans travel through writeParcelable and readParcelable, each read back with its own
 * class loader. Boxed Long time fields cross the parcel as primitive longs, so a null set before
 * writing does not survive the round trip.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseApplyBtnGroupBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * Setters store the given strings and nested beans by reference without copying, so a nested bean
 * shared with another row changes in both.
 */
public class  NewHouseReportListBean extends BaseModel implements Parcelable {

    /**
     * Primitive int fields like this one have no null state: a key missing from the JSON, or a
     * bean built with the no-argument constructor, leaves them at 0, and 0 is what gets parcelled.
     */
    private int order_id;
    private String customer_name;
    private String customer_mobile;
    private int customer_id;
    private int status;
    private String status_name;
    private String status_update_time;
    private int loupan_id;
    private String loupan_name;
    private String protect_time;
    private String protect_desc;
    private String seetime_between;
    private String resident_user;
    private int show_sign;
    private String qr_code_url;
    private String qrcode_url_expire_date;
    private int seehouse_editable;
    /**
     * The annotation binds this camelCase field to the snake_case key show_bgy_qrcode; the
     * unannotated fields around it already carry their JSON-style names directly.
     */
    @JSONField(name = "show_bgy_qrcode")
    private int showBgyQrcode;
    /**
     * These three nested beans may be null; writeParcelable records a null marker for them and
     * readParcelable then returns null, so for these fields, unlike the Long times below, absence
     * survives a parcel round trip.
     */
    private NewHouseReportResidentBean resident_info;
    private NewHouseReportOperateBtnBean operate_button;
    private NewHouseApplyBtnGroupBean apply_btn_group;
    private String hf_see_person;
    private String hf_see_phone;
    private int hf_see_tag;
    /**
     * These four Long fields start as null. writeToParcel passes them to writeLong, which takes a
     * primitive long, so a null value is written as 0L.
     */
    private Long seehouse_start_time_limit;
    private Long seehouse_end_time_limit;
    private Long seehouse_start_time;
    private Long seehouse_end_time;
    private int replace_report_tag;
    private String see_protect_time;
    private int see_type;
    private int flag;
    /**
     * Unlike the four Long fields above, these three start at 0L, so their getters return 0L
     * rather than null until JSON or a setter stores something else.
     */
    private Long order_create_time = 0L;
    private Long order_failure_time = 0L;
    private Long see_end_time = 0L;
    private String seehouse_notice;

    /**
     * Reads each value in exactly the order writeToParcel wrote it, because a Parcel carries no
     * field names. Adding, dropping or moving one read without the matching write shifts every
     * later value; for example, an extra readInt before customer_name would make every following
     * field misread.
     */
    protected NewHouseReportListBean(Parcel in) {
        order_id = in.readInt();
        customer_name = in.readString();
        customer_mobile = in.readString();
        customer_id = in.readInt();
        status = in.readInt();
        status_name = in.readString();
        status_update_time = in.readString();
        loupan_id = in.readInt();
        loupan_name = in.readString();
        protect_time = in.readString();
        protect_desc = in.readString();
        seetime_between = in.readString();
        resident_user = in.readString();
        show_sign = in.readInt();
        qr_code_url = in.readString();
        qrcode_url_expire_date = in.readString();
        seehouse_editable = in.readInt();
        showBgyQrcode = in.readInt();
        // The three nested reads sit between showBgyQrcode and hf_see_person, matching their
        // position in writeToParcel; each class loader is used to resolve the class name stored by
        // writeParcelable.
        resident_info = in.readParcelable(NewHouseReportResidentBean.class.getClassLoader());
        operate_button = in.readParcelable(NewHouseReportOperateBtnBean.class.getClassLoader());
        apply_btn_group = in.readParcelable(NewHouseApplyBtnGroupBean.class.getClassLoader());
        hf_see_person = in.readString();
        hf_see_phone = in.readString();
        hf_see_tag = in.readInt();
        // readLong yields a primitive that is boxed here, so after unparcelling these four fields
        // are never null; a bean written with a null seehouse_start_time comes back holding 0L,
        // and a caller can no longer tell an unset time from zero.
        seehouse_start_time_limit = in.readLong();
        seehouse_end_time_limit = in.readLong();
        seehouse_start_time = in.readLong();
        seehouse_end_time = in.readLong();
        replace_report_tag = in.readInt();
        see_protect_time = in.readString();
        see_type = in.readInt();
        flag = in.readInt();
        // Like the four earlier Long fields, these three are non-null right after unparcelling,
        // since each readLong result is boxed.
        order_create_time = in.readLong();
        order_failure_time = in.readLong();
        see_end_time = in.readLong();
        seehouse_notice = in.readString();
    }

    /**
     * Builds an empty bean: strings, nested beans and the first four Long fields stay null, ints
     * stay 0 and the last three Long fields hold 0L.
     */
    public NewHouseReportListBean() {
    }

    /**
     * Android looks up this public static field named CREATOR when unparcelling. createFromParcel
     * defers to the Parcel constructor, and NewHouseReportListData passes this CREATOR to
     * createTypedArrayList to rebuild its list row by row.
     */
    public static final Creator<NewHouseReportListBean> CREATOR = new Creator<NewHouseReportListBean>() {
        @Override
        public NewHouseReportListBean createFromParcel(Parcel in) {
            return new NewHouseReportListBean(in);
        }

        @Override
        public NewHouseReportListBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, for Parcel's array
            // helpers to fill.
            return new NewHouseReportListBean[size];
        }
    };

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getStatus_update_time() {
        return status_update_time;
    }

    public void setStatus_update_time(String status_update_time) {
        this.status_update_time = status_update_time;
    }

    public int getLoupan_id() {
        return loupan_id;
    }

    public void setLoupan_id(int loupan_id) {
        this.loupan_id = loupan_id;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public String getProtect_time() {
        return protect_time;
    }

    public void setProtect_time(String protect_time) {
        this.protect_time = protect_time;
    }

    public String getProtect_desc() {
        return protect_desc;
    }

    public void setProtect_desc(String protect_desc) {
        this.protect_desc = protect_desc;
    }

    public String getSeetime_between() {
        return seetime_between;
    }

    public void setSeetime_between(String seetime_between) {
        this.seetime_between = seetime_between;
    }

    public String getResident_user() {
        return resident_user;
    }

    public void setResident_user(String resident_user) {
        this.resident_user = resident_user;
    }

    public int getShow_sign() {
        return show_sign;
    }

    public void setShow_sign(int show_sign) {
        this.show_sign = show_sign;
    }

    public String getQr_code_url() {
        return qr_code_url;
    }

    public void setQr_code_url(String qr_code_url) {
        this.qr_code_url = qr_code_url;
    }

    public String getQrcode_url_expire_date() {
        return qrcode_url_expire_date;
    }

    public void setQrcode_url_expire_date(String qrcode_url_expire_date) {
        this.qrcode_url_expire_date = qrcode_url_expire_date;
    }

    /**
     * Returns null until JSON or the setter stores a value, but 0L, not null, right after the bean
     * is rebuilt from a parcel.
     */
    public Long getSeehouse_start_time_limit() {
        return seehouse_start_time_limit;
    }

    public void setSeehouse_start_time_limit(Long seehouse_start_time_limit) {
        this.seehouse_start_time_limit = seehouse_start_time_limit;
    }

    public Long getSeehouse_end_time_limit() {
        return seehouse_end_time_limit;
    }

    public void setSeehouse_end_time_limit(Long seehouse_end_time_limit) {
        this.seehouse_end_time_limit = seehouse_end_time_limit;
    }

    public Long getSeehouse_start_time() {
        return seehouse_start_time;
    }

    public void setSeehouse_start_time(Long seehouse_start_time) {
        this.seehouse_start_time = seehouse_start_time;
    }

    public Long getSeehouse_end_time() {
        return seehouse_end_time;
    }

    public void setSeehouse_end_time(Long seehouse_end_time) {
        this.seehouse_end_time = seehouse_end_time;
    }

    public int getSeehouse_editable() {
        return seehouse_editable;
    }

    public void setSeehouse_editable(int seehouse_editable) {
        this.seehouse_editable = seehouse_editable;
    }

    public int getShowBgyQrcode() {
        return showBgyQrcode;
    }

    public void setShowBgyQrcode(int showBgyQrcode) {
        this.showBgyQrcode = showBgyQrcode;
    }

    public NewHouseReportResidentBean getResident_info() {
        return resident_info;
    }

    public void setResident_info(NewHouseReportResidentBean resident_info) {
        this.resident_info = resident_info;
    }

    public NewHouseReportOperateBtnBean getOperate_button() {
        return operate_button;
    }

    public void setOperate_button(NewHouseReportOperateBtnBean operate_button) {
        this.operate_button = operate_button;
    }

    public NewHouseApplyBtnGroupBean getApply_btn_group() {
        return apply_btn_group;
    }

    public void setApply_btn_group(NewHouseApplyBtnGroupBean apply_btn_group) {
        this.apply_btn_group = apply_btn_group;
    }

    public String getHf_see_person() {
        return hf_see_person;
    }

    public void setHf_see_person(String hf_see_person) {
        this.hf_see_person = hf_see_person;
    }

    public String getHf_see_phone() {
        return hf_see_phone;
    }

    public void setHf_see_phone(String hf_see_phone) {
        this.hf_see_phone = hf_see_phone;
    }

    public int getHf_see_tag() {
        return hf_see_tag;
    }

    public void setHf_see_tag(int hf_see_tag) {
        this.hf_see_tag = hf_see_tag;
    }

    public int getReplace_report_tag() {
        return replace_report_tag;
    }

    public void setReplace_report_tag(int replace_report_tag) {
        this.replace_report_tag = replace_report_tag;
    }

    public String getSee_protect_time() {
        return see_protect_time;
    }

    public void setSee_protect_time(String see_protect_time) {
        this.see_protect_time = see_protect_time;
    }

    public int getSee_type() {
        return see_type;
    }

    public void setSee_type(int see_type) {
        this.see_type = see_type;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Returns 0L by default; a null passed to the setter is returned as-is.
     */
    public Long getOrder_create_time() {
        return order_create_time;
    }

    public void setOrder_create_time(Long order_create_time) {
        this.order_create_time = order_create_time;
    }

    public Long getOrder_failure_time() {
        return order_failure_time;
    }

    public void setOrder_failure_time(Long order_failure_time) {
        this.order_failure_time = order_failure_time;
    }

    public Long getSee_end_time() {
        return see_end_time;
    }

    public void setSee_end_time(Long see_end_time) {
        this.see_end_time = see_end_time;
    }

    public String getSeehouse_notice() {
        return seehouse_notice;
    }

    public void setSeehouse_notice(String seehouse_notice) {
        this.seehouse_notice = seehouse_notice;
    }

    /**
     * Returns 0, declaring no special objects such as file descriptors among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(order_id);
        parcel.writeString(customer_name);
        parcel.writeString(customer_mobile);
        parcel.writeInt(customer_id);
        parcel.writeInt(status);
        parcel.writeString(status_name);
        parcel.writeString(status_update_time);
        parcel.writeInt(loupan_id);
        parcel.writeString(loupan_name);
        parcel.writeString(protect_time);
        parcel.writeString(protect_desc);
        parcel.writeString(seetime_between);
        parcel.writeString(resident_user);
        parcel.writeInt(show_sign);
        parcel.writeString(qr_code_url);
        parcel.writeString(qrcode_url_expire_date);
        parcel.writeInt(seehouse_editable);
        parcel.writeInt(showBgyQrcode);
        // writeParcelable stores the bean's class name before its data, which readParcelable
        // resolves with the class loader given in the constructor; a null bean writes only a null
        // marker.
        parcel.writeParcelable(resident_info, flags);
        parcel.writeParcelable(operate_button, flags);
        parcel.writeParcelable(apply_btn_group, flags);
        parcel.writeString(hf_see_person);
        parcel.writeString(hf_see_phone);
        parcel.writeInt(hf_see_tag);
        // Unboxes the Long; a null value here is written as 0L.
        parcel.writeLong(seehouse_start_time_limit == null ? 0L : seehouse_start_time_limit);
        parcel.writeLong(seehouse_end_time_limit == null ? 0L : seehouse_end_time_limit);
        parcel.writeLong(seehouse_start_time == null ? 0L : seehouse_start_time);
        parcel.writeLong(seehouse_end_time == null ? 0L : seehouse_end_time);
        parcel.writeInt(replace_report_tag);
        parcel.writeString(see_protect_time);
        parcel.writeInt(see_type);
        parcel.writeInt(flag);
        // These three are unboxed without a null check, so each must hold a value when
        // writeToParcel runs; a null passed to its setter would make writeLong fail here.
        parcel.writeLong(order_create_time);
        parcel.writeLong(order_failure_time);
        parcel.writeLong(see_end_time);
        // This is the last value in the parcel, so a new field must be placed at the same position
        // in both this method and the Parcel constructor.
        parcel.writeString(seehouse_notice);
    }
}
