/*
 * Describes one task entry with a title, jump target, icon, module names, button code and optional
 * extend_param, and parcels it as six strings followed by the nested EsfExtendParamBean. It
 * matches EsfHomeMenuBean minus the color field, so the two parcel layouts differ and neither
 * CREATOR can read the other's data.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class EsfHomeTaskListBean extends BaseModel implements Parcelable {

    private String title;
    private String jump_page;
    private String button_icon;
    private String module_en_name;
    private String module_ch_name;
    private String button_code;
    private EsfExtendParamBean extend_param;

    public EsfHomeTaskListBean() {
    }

    /**
     * Reads the six strings and then extend_param in the order writeToParcel writes them;
     * inserting a field on one side only would misalign every following read.
     */
    protected EsfHomeTaskListBean(Parcel in) {
        title = in.readString();
        jump_page = in.readString();
        button_icon = in.readString();
        module_en_name = in.readString();
        module_ch_name = in.readString();
        button_code = in.readString();
        // A null extend_param comes back as null, so code that reaches into its operate action
        // needs a null check.
        extend_param = in.readParcelable(EsfExtendParamBean.class.getClassLoader());
    }

    /**
     * EsfHomeMenusBean rebuilds its task_list with this CREATOR through createTypedArrayList.
     */
    public static final Creator<EsfHomeTaskListBean> CREATOR = new Creator<EsfHomeTaskListBean>() {
        @Override
        public EsfHomeTaskListBean createFromParcel(Parcel in) {
            return new EsfHomeTaskListBean(in);
        }

        @Override
        public EsfHomeTaskListBean[] newArray(int size) {
            return new EsfHomeTaskListBean[size];
        }
    };

    public EsfExtendParamBean getExtend_param() {
        return extend_param;
    }

    public void setExtend_param(EsfExtendParamBean extend_param) {
        this.extend_param = extend_param;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJump_page() {
        return jump_page;
    }

    public void setJump_page(String jump_page) {
        this.jump_page = jump_page;
    }

    public String getButton_icon() {
        return button_icon;
    }

    public void setButton_icon(String button_icon) {
        this.button_icon = button_icon;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(jump_page);
        dest.writeString(button_icon);
        dest.writeString(module_en_name);
        dest.writeString(module_ch_name);
        dest.writeString(button_code);
        // The nested bean is written last with the caller's flags; it records its class name so
        // readParcelable can find EsfExtendParamBean.CREATOR.
        dest.writeParcelable(extend_param, flags);
    }
}
