/*
 * Describes one menu entry: its title, jump target, icon, color, module names, button code and an
 * optional extend_param that holds an action description. It parcels seven strings followed by the
 * nested EsfExtendParamBean, and the Parcel constructor must read them in that same order.
 * EsfHomeMenusBean rebuilds lists of these entries through CREATOR.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class EsfHomeMenuBean extends BaseModel implements Parcelable {

    private String title;
    private String jump_page;
    private String button_icon;
    private String button_color;
    private String module_en_name;
    private String module_ch_name;
    private String button_code;
    /**
     * This nested bean is parcelled by value with writeParcelable, so a null extend_param survives
     * a round trip as null.
     */
    private EsfExtendParamBean extend_param;

    public EsfHomeMenuBean() {
    }

    protected EsfHomeMenuBean(Parcel in) {
        title = in.readString();
        jump_page = in.readString();
        button_icon = in.readString();
        button_color = in.readString();
        module_en_name = in.readString();
        module_ch_name = in.readString();
        button_code = in.readString();
        // Read last because writeToParcel writes it last; the class loader of EsfExtendParamBean
        // lets readParcelable find that class from the name written with it.
        extend_param = in.readParcelable(EsfExtendParamBean.class.getClassLoader());
    }

    /**
     * createTypedArrayList in EsfHomeMenusBean calls this CREATOR for each menu element.
     */
    public static final Creator<EsfHomeMenuBean> CREATOR = new Creator<EsfHomeMenuBean>() {
        @Override
        public EsfHomeMenuBean createFromParcel(Parcel in) {
            return new EsfHomeMenuBean(in);
        }

        @Override
        public EsfHomeMenuBean[] newArray(int size) {
            return new EsfHomeMenuBean[size];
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

    public String getButton_color() {
        return button_color;
    }

    public void setButton_color(String button_color) {
        this.button_color = button_color;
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
        // Writes the seven strings in declaration order and then the nested bean. A null string is
        // written as null and read back as null by readString.
        dest.writeString(title);
        dest.writeString(jump_page);
        dest.writeString(button_icon);
        dest.writeString(button_color);
        dest.writeString(module_en_name);
        dest.writeString(module_ch_name);
        dest.writeString(button_code);
        dest.writeParcelable(extend_param, flags);
    }

}
