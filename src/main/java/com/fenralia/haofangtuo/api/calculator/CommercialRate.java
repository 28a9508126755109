/*
 * Holds one commercial-loan rate entry: the rate as text plus a minimum and maximum term in
 * months. It is parcelled as string, int, int by writeToParcel and read back in the same order by
 * the Parcel constructor.
 */
package com.fenralia.haofangtuo.api.calculator;

import android.os.Parcel;
import android.os.Parcelable;

public class CommercialRate implements Parcelable{

	/**
	 * The rate stays a string; nothing in this class converts it to a number.
	 */
	private String sRate;//利率
	private int iMinMonth;//利率折扣最小期限（月）
	private int iMaxMonth;//利率折扣最大期限（月）
	
	public CommercialRate() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(sRate);
        out.writeInt(iMinMonth);
        out.writeInt(iMaxMonth);
    }

    /**
     * Reads must follow the exact order of writeToParcel, because position alone identifies each
     * value.
     */
    protected CommercialRate(Parcel in) {
        sRate = in.readString();
        iMinMonth = in.readInt();
        iMaxMonth = in.readInt();
    }

    public static final Creator<CommercialRate> CREATOR = new Creator<CommercialRate>() {
        @Override
        public CommercialRate createFromParcel(Parcel in) {
            return new CommercialRate(in);
        }

        @Override
        public CommercialRate[] newArray(int size) {
            return new CommercialRate[size];
        }
    };

    public String getsRate() {
		return sRate;
	}
	public void setsRate(String sRate) {
		this.sRate = sRate;
	}
	public int getiMinMonth() {
		return iMinMonth;
	}
	public void setiMinMonth(int iMinMonth) {
		this.iMinMonth = iMinMonth;
	}
	public int getiMaxMonth() {
		return iMaxMonth;
	}
	public void setiMaxMonth(int iMaxMonth) {
		this.iMaxMonth = iMaxMonth;
	}

}
