/*
 * Holds one entry filled from JSON through fastjson field names such as btn_code and extend_param,
 * and carries it across Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed sequence, and the protected Parcel constructor reads them back in exactly that sequence;
 * CREATOR calls that constructor. The nested extendParam travels as its own Parcelable and is
 * resolved with its class's loader. The accessors only get and set the fields.
 */
package com.fenralia.haofangtuo.business.uc;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfExtendParamBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class HftMoreEarnInfo extends BaseModel implements Parcelable {

    /**
     * Each JSONField maps a snake_case JSON key onto the camelCase field; a key must match the
     * spelling given here, including btn_has_privilge, or the field stays at its default.
     */
    @JSONField(name = "btn_code")
    private String btnCode;
    @JSONField(name = "btn_title")
    private String btnTitle;
    @JSONField(name = "btn_icon")
    private String btnIcon;
    @JSONField(name = "btn_color")
    private String btnColor;
    @JSONField(name = "btn_link")
    private String btnLink;
    /**
     * Int fields left out of the JSON keep the Java default of 0, while missing String fields stay
     * null.
     */
    @JSONField(name = "btn_order")
    private int btnOrder;
    @JSONField(name = "btn_show")
    private int btnShow;
    @JSONField(name = "btn_has_privilge")
    private int btnHasPrivilge;
    @JSONField(name = "btn_desc")
    private String btnDesc;
    @JSONField(name = "btn_bonus")
    private String btnBonus;
    @JSONField(name = "btn_bonus_unit")
    private String btnBonusUnit;
    @JSONField(name = "btn_type")
    private int btnType;
    @JSONField(name = "extend_param")
    private EsfExtendParamBean extendParam;

    public HftMoreEarnInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes is the parcel format: adding, removing or moving a field here needs the
     * same change in the Parcel constructor, or every later field is read into the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.btnCode);
        dest.writeString(this.btnTitle);
        dest.writeString(this.btnIcon);
        dest.writeString(this.btnColor);
        dest.writeString(this.btnLink);
        dest.writeInt(this.btnOrder);
        dest.writeInt(this.btnShow);
        dest.writeInt(this.btnHasPrivilge);
        dest.writeString(this.btnDesc);
        dest.writeString(this.btnBonus);
        dest.writeString(this.btnBonusUnit);
        dest.writeInt(this.btnType);
        // writeParcelable stores the class name with the data and writes a null marker when
        // extendParam is null, so an entry without an extension still parcels.
        dest.writeParcelable(this.extendParam, flags);
    }

    /**
     * Reads must follow writeToParcel's order exactly; readString gives back null for any string
     * that was null when written.
     */
    protected HftMoreEarnInfo(Parcel in) {
        this.btnCode = in.readString();
        this.btnTitle = in.readString();
        this.btnIcon = in.readString();
        this.btnColor = in.readString();
        this.btnLink = in.readString();
        this.btnOrder = in.readInt();
        this.btnShow = in.readInt();
        this.btnHasPrivilge = in.readInt();
        this.btnDesc = in.readString();
        this.btnBonus = in.readString();
        this.btnBonusUnit = in.readString();
        this.btnType = in.readInt();
        // The class loader lets the Parcel find EsfExtendParamBean by the stored name; null comes
        // back when null was written.
        this.extendParam = in.readParcelable(EsfExtendParamBean.class.getClassLoader());
    }

    public static final Creator<HftMoreEarnInfo> CREATOR = new Creator<HftMoreEarnInfo>() {
        @Override
        public HftMoreEarnInfo createFromParcel(Parcel in) {
            return new HftMoreEarnInfo(in);
        }

        @Override
        public HftMoreEarnInfo[] newArray(int size) {
            return new HftMoreEarnInfo[size];
        }
    };

    public String getBtnCode() {
        return btnCode;
    }

    public void setBtnCode(String btnCode) {
        this.btnCode = btnCode;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public String getBtnIcon() {
        return btnIcon;
    }

    public void setBtnIcon(String btnIcon) {
        this.btnIcon = btnIcon;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public void setBtnColor(String btnColor) {
        this.btnColor = btnColor;
    }

    public String getBtnLink() {
        return btnLink;
    }

    public void setBtnLink(String btnLink) {
        this.btnLink = btnLink;
    }

    public int getBtnOrder() {
        return btnOrder;
    }

    public void setBtnOrder(int btnOrder) {
        this.btnOrder = btnOrder;
    }

    public int getBtnShow() {
        return btnShow;
    }

    public void setBtnShow(int btnShow) {
        this.btnShow = btnShow;
    }

    public int getBtnHasPrivilge() {
        return btnHasPrivilge;
    }

    public void setBtnHasPrivilge(int btnHasPrivilge) {
        this.btnHasPrivilge = btnHasPrivilge;
    }

    public String getBtnDesc() {
        return btnDesc;
    }

    public void setBtnDesc(String btnDesc) {
        this.btnDesc = btnDesc;
    }

    public String getBtnBonus() {
        return btnBonus;
    }

    public void setBtnBonus(String btnBonus) {
        this.btnBonus = btnBonus;
    }

    public String getBtnBonusUnit() {
        return btnBonusUnit;
    }

    public void setBtnBonusUnit(String btnBonusUnit) {
        this.btnBonusUnit = btnBonusUnit;
    }

    public int getBtnType() {
        return btnType;
    }

    public void setBtnType(int btnType) {
        this.btnType = btnType;
    }

    public EsfExtendParamBean getExtendParam() {
        return extendParam;
    }

    public void setExtendParam(EsfExtendParamBean extendParam) {
        this.extendParam = extendParam;
    }
}
