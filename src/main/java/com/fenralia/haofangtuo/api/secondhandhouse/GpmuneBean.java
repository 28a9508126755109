/*
 * Holds six simple values (is_show, jump_page, title, module_en_name, module_ch_name, button_code)
 * and a nested EsfExtendParamBean, and moves them through Android Parcels. writeToParcel writes
 * the int first, then the five strings, then the nested object. The protected constructor, reached
 * through CREATOR, reads in that same order and hands the nested object to its own parcel code.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class GpmuneBean extends BaseModel implements Parcelable {


    /**
     * Kept as a raw int and copied unchanged through the Parcel; this class does not interpret it.
     */
    private int is_show;
    private String jump_page;
    private String title;
    private String module_en_name;
    private String module_ch_name;
    private String button_code;
    /**
     * May be null; writeParcelable then writes only a null marker, and the constructor restores
     * null.
     */
    private EsfExtendParamBean extend_param;

    public EsfExtendParamBean getExtend_param() {
        return extend_param;
    }

    public void setExtend_param(EsfExtendParamBean extend_param) {
        this.extend_param = extend_param;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public String getJump_page() {
        return jump_page;
    }

    public void setJump_page(String jump_page) {
        this.jump_page = jump_page;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModule_en_name() {
        return module_en_name;
    }

    public void setModule_en_name(String module_en_name) {
        this.module_en_name = module_en_name;
    }

    public String getModule_ch_name() {
        return module_ch_name;
    }

    public void setModule_ch_name(String module_ch_name) {
        this.module_ch_name = module_ch_name;
    }

    public String getButton_code() {
        return button_code;
    }

    public void setButton_code(String button_code) {
        this.button_code = button_code;
    }

    public GpmuneBean() {
    }

    /**
     * The int must be read first and the nested object last, as they were written. Reading a
     * string where the int was written would misalign every following field.
     */
    protected GpmuneBean(Parcel in) {
        is_show = in.readInt();
        jump_page = in.readString();
        title = in.readString();
        module_en_name = in.readString();
        module_ch_name = in.readString();
        button_code = in.readString();
        // EsfExtendParamBean's class loader lets the Parcel load the class whose name
        // writeParcelable stored ahead of the data.
        extend_param =in.readParcelable(EsfExtendParamBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_show);
        dest.writeString(this.jump_page);
        dest.writeString(this.title);
        dest.writeString(this.module_en_name);
        dest.writeString(this.module_ch_name);
        dest.writeString(this.button_code);
        // flags are forwarded so the nested object is written under the same flags as this one.
        dest.writeParcelable(this.extend_param,flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GpmuneBean> CREATOR = new Creator<GpmuneBean>() {
        @Override
        public GpmuneBean createFromParcel(Parcel source) {
            return new GpmuneBean(source);
        }

        @Override
        public GpmuneBean[] newArray(int size) {
            return new GpmuneBean[size];
        }
    };
}
