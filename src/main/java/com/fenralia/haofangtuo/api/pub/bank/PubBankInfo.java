/*
 * Describes one bank card: bank id, name and icon, card number, state, bind time, card id and a
 * bound flag. It parcels all eight fields, and BindBankCardBean rebuilds typed lists of it through
 * CREATOR.
 */
package com.fenralia.haofangtuo.api.pub.bank;

import android.os.Parcel;
import android.os.Parcelable;

public class PubBankInfo implements Parcelable {

	/**
	 * 银行编号
	 */
	private int iBankID;
	/**
	 * 银行名称
	 */
	private String sBankName;

	/**
	 * 是否已绑定
	 */
	private int is_bindhfb;

	/**
	 * 银行icon
	 */
	private String sURL;

	/**
	 * 银行卡号
	 */
	private String sBankcardNumber;

	/**
	 * 银行卡状态
	 */
	private int iState;

	/**
	 * Kept as a long and parceled with writeLong and readLong, so values beyond the int range
	 * survive the round trip.
	 */
	private long iBindTime;

	/**
	 * card ID
	 */
	private int iCardID;

	public PubBankInfo() {

	}

	/**
	 * Read order is iBankID, sBankName, sURL, sBankcardNumber, iState, iBindTime, iCardID,
	 * is_bindhfb. is_bindhfb comes last here and in writeToParcel although it is declared third,
	 * and changing the order on only one side misreads every later field.
	 */
	protected PubBankInfo(Parcel in) {
		iBankID = in.readInt();
		sBankName = in.readString();
		sURL = in.readString();
		sBankcardNumber = in.readString();
		iState = in.readInt();
		iBindTime = in.readLong();
		iCardID = in.readInt();
		is_bindhfb = in.readInt();

	}

	public static final Creator<PubBankInfo> CREATOR = new Creator<PubBankInfo>() {
		@Override
		public PubBankInfo createFromParcel(Parcel in) {
			return new PubBankInfo(in);
		}

		@Override
		public PubBankInfo[] newArray(int size) {
			return new PubBankInfo[size];
		}
	};

	public int getIs_bindhfb() {
		return is_bindhfb;
	}

	public void setIs_bindhfb(int is_bindhfb) {
		this.is_bindhfb = is_bindhfb;
	}

	public int getiBankID() {
		return iBankID;
	}

	public void setiBankID(int iBankID) {
		this.iBankID = iBankID;
	}

	public String getsBankName() {
		return sBankName;
	}

	public void setsBankName(String sBankName) {
		this.sBankName = sBankName;
	}

	public String getsURL() {
		return sURL;
	}

	public void setsURL(String sURL) {
		this.sURL = sURL;
	}

	public String getsBankcardNumber() {
		return sBankcardNumber;
	}

	public void setsBankcardNumber(String sBankcardNumber) {
		this.sBankcardNumber = sBankcardNumber;
	}

	public int getiState() {
		return iState;
	}

	public void setiState(int iState) {
		this.iState = iState;
	}

	public long getiBindTime() {
		return iBindTime;
	}

	public void setiBindTime(long iBindTime) {
		this.iBindTime = iBindTime;
	}

	public int getiCardID() {
		return iCardID;
	}

	public void setiCardID(int iCardID) {
		this.iCardID = iCardID;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iBankID);
		dest.writeString(sBankName);
		dest.writeString(sURL);
		dest.writeString(sBankcardNumber);
		dest.writeInt(iState);
		dest.writeLong(iBindTime);
		dest.writeInt(iCardID);
		dest.writeInt(is_bindhfb);
	}
}
