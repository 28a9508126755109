/*
 * Holds one record of strings (job_id, xq_name, address, the create, accept, fail and pass times,
 * and fail_reason) plus a nested ManageBean, and carries it across Android Parcels. writeToParcel
 * emits the eight strings and then the ManageBean in a fixed order. The protected Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order. The getters and
 * setters only read and replace single fields.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class EsfHouseDescDetailListBean extends BaseModel implements Parcelable {


    private String job_id;
    private String xq_name;
    private String address;
    private String create_time;
    private String accept_time;
    private String fail_time;
    private String pass_time;
    private String fail_reason;
    /**
     * May be null; writeParcelable then records only a null marker, and the reading constructor
     * restores null.
     */
    private ManageBean manage;

    public ManageBean getManage() {
        return manage;
    }

    public void setManage(ManageBean manage) {
        this.manage = manage;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getXq_name() {
        return xq_name;
    }

    public void setXq_name(String xq_name) {
        this.xq_name = xq_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAccept_time() {
        return accept_time;
    }

    public void setAccept_time(String accept_time) {
        this.accept_time = accept_time;
    }

    public String getFail_time() {
        return fail_time;
    }

    public void setFail_time(String fail_time) {
        this.fail_time = fail_time;
    }

    public String getPass_time() {
        return pass_time;
    }

    public void setPass_time(String pass_time) {
        this.pass_time = pass_time;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public EsfHouseDescDetailListBean() {
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them, because Parcel data carries no
     * field names. Swapping two lines would put, for example, the accept_time value into
     * create_time with no error. Strings written as null come back as null.
     */
    protected EsfHouseDescDetailListBean(Parcel in) {
        job_id = in.readString();
        xq_name = in.readString();
        address = in.readString();
        create_time = in.readString();
        accept_time = in.readString();
        fail_time = in.readString();
        pass_time = in.readString();
        fail_reason = in.readString();
        // ManageBean's class loader is passed so the Parcel can load the class whose name
        // writeParcelable stored ahead of the object's data.
        manage=in.readParcelable(ManageBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read at the matching position in the Parcel
        // constructor, or every later field shifts.
        dest.writeString(this.job_id);
        dest.writeString(this.xq_name);
        dest.writeString(this.address);
        dest.writeString(this.create_time);
        dest.writeString(this.accept_time);
        dest.writeString(this.fail_time);
        dest.writeString(this.pass_time);
        dest.writeString(this.fail_reason);
        // flags are forwarded so the nested object is written under the same write flags as this
        // one.
        dest.writeParcelable(this.manage,flags);
    }

    /**
     * Android uses this to rebuild instances from a Parcel, such as an Intent extra. newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<EsfHouseDescDetailListBean> CREATOR = new Creator<EsfHouseDescDetailListBean>() {
        @Override
        public EsfHouseDescDetailListBean createFromParcel(Parcel source) {
            return new EsfHouseDescDetailListBean(source);
        }

        @Override
        public EsfHouseDescDetailListBean[] newArray(int size) {
            return new EsfHouseDescDetailListBean[size];
        }
    };
}
