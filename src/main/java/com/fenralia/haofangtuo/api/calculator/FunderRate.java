/*
 * Holds one fund-loan rate entry: the rate as text plus a minimum and maximum term in months. Its
 * parcel layout, string then two ints, is the same as CommercialRate's, and the Parcel constructor
 * reads it back in that order.
 */
package com.fenralia.haofangtuo.api.calculator;

import android.os.Parcel;
import android.os.Parcelable;

public class FunderRate implements Parcelable{

	/**
	 * The rate stays a string; nothing here parses or checks it.
	 */
	private String sRate;//利率
	private int iMinMonth;//利率最小期限（月）
	private int iMaxMonth;//利率最大期限（月）
    
    public FunderRate() {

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
     * The order must match writeToParcel, or the rate and the two month bounds end up in the wrong
     * fields.
     */
    protected FunderRate(Parcel in) {
         sRate = in.readString();
         iMinMonth = in.readInt();
         iMaxMonth = in.readInt();
    }

    public static final Creator<FunderRate> CREATOR = new Creator<FunderRate>() {
        @Override
        public FunderRate createFromParcel(Parcel in) {
            return new FunderRate(in);
        }

        @Override
        public FunderRate[] newArray(int size) {
            return new FunderRate[size];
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
