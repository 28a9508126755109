/*
 * Holds one company search entry, its id, name and permit code, filled from JSON through
 * @JSONField and passed through a Parcel. Both the Parcel constructor and CREATOR read id, then
 * name, then permit code, matching writeToParcel's order.
 */
package com.fenralia.haofangtuo.api.companysearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class CompanyBean extends BaseModel implements Parcelable {
    @JSONField(name = "company_name")
    private String sCompanyName;
    @JSONField(name = "company_id")
    private int iCompanyID;
    private String permitCode;

    public CompanyBean() {}
    /**
     * Reads the same three slots as CREATOR does by hand; if writeToParcel changes, both readers
     * must follow it.
     */
    public CompanyBean(Parcel in) {
        iCompanyID = in.readInt();
        sCompanyName = in.readString();
        permitCode = in.readString();
    }

    /**
     * Returns true only when the object is a CompanyBean with the same id and an equal name;
     * permitCode is ignored. A null argument fails the instanceof test and gives false.
     */
    public boolean equals(Object object) {
        boolean isEqual = false;
        boolean isType = object instanceof CompanyBean;
        if (isType) {
            CompanyBean companyBean = (CompanyBean) object;
            isEqual = (this.iCompanyID == companyBean.getiCompanyID()) && this.sCompanyName.equals(companyBean.getsCompanyName());
        }
        return isEqual;
    }

    public String getsCompanyName() {
        return sCompanyName;
    }

    public void setsCompanyName(String sCompanyName) {
        this.sCompanyName = sCompanyName;
    }

    public int getiCompanyID() {
        return iCompanyID;
    }

    public void setiCompanyID(int iCompanyID) {
        this.iCompanyID = iCompanyID;
    }

    public String getPermitCode() {
        return permitCode;
    }

    public void setPermitCode(String permitCode) {
        this.permitCode = permitCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iCompanyID);
        dest.writeString(sCompanyName);
        dest.writeString(permitCode);
    }

    /**
     * Builds the object through setters instead of the Parcel constructor, so it keeps its own
     * copy of the read order: id, name, permit code.
     */
    public static Parcelable.Creator<CompanyBean> CREATOR = new Parcelable.Creator<CompanyBean>(){

        public CompanyBean createFromParcel(Parcel source) {
            CompanyBean companyBean = new CompanyBean();
            companyBean.setiCompanyID(source.readInt());
            companyBean.setsCompanyName(source.readString());
            companyBean.setPermitCode(source.readString());

            return companyBean;
        }

        public CompanyBean[] newArray(int size) {
            return new CompanyBean[size];
        }
    };

}
