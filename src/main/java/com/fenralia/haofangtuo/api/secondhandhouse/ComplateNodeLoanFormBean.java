/*
 * Holds the loan fund-supervision form, a completion date plus two strings, and parcels it.
 * writeToParcel emits the long, then credit_name, then credit_phone, and the protected Parcel
 * constructor reached via CREATOR reads them back in the same sequence, which must stay matched
 * because the Parcel stores only values.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * @dest 放款资金监管
 */

public class ComplateNodeLoanFormBean extends BaseModel implements Parcelable {

    /**
     * complete_date : 完成日期
     * credit_name : 信用卡人姓名
     * credit_phone : 信用卡人手机号
     */

    private long complete_date;
    private String credit_name;
    private String credit_phone;

    public long getComplete_date() {
        return complete_date;
    }

    public void setComplete_date(long complete_date) {
        this.complete_date = complete_date;
    }

    public String getCredit_name() {
        return credit_name;
    }

    public void setCredit_name(String credit_name) {
        this.credit_name = credit_name;
    }

    public String getCredit_phone() {
        return credit_phone;
    }

    public void setCredit_phone(String credit_phone) {
        this.credit_phone = credit_phone;
    }

    /**
     * Fields start as 0 and null; nothing here requires them to be set before writeToParcel.
     */
    public ComplateNodeLoanFormBean() {

    }

    protected ComplateNodeLoanFormBean(Parcel in) {
        // The long must be read first, as it was written; reading it as an int or after the
        // strings would make every later value misread.
        complete_date = in.readLong();
        credit_name = in.readString();
        credit_phone = in.readString();
    }

    public static final Creator<ComplateNodeLoanFormBean> CREATOR = new Creator<ComplateNodeLoanFormBean>() {
        @Override
        public ComplateNodeLoanFormBean createFromParcel(Parcel in) {
            return new ComplateNodeLoanFormBean(in);
        }

        @Override
        public ComplateNodeLoanFormBean[] newArray(int size) {
            return new ComplateNodeLoanFormBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(complete_date);
        dest.writeString(credit_name);
        dest.writeString(credit_phone);
    }
}
