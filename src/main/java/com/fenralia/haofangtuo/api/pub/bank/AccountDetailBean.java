/*
 * Holds one account record of eight fields and moves it between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed sequence of ints and strings, and the
 * Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that same
 * sequence. The two sequences must stay in step: parcel values carry no field names, so adding,
 * removing or reordering a field on one side shifts every later read.
 */
package com.fenralia.haofangtuo.api.pub.bank;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountDetailBean implements Parcelable {
	private int iTradeID;
	private int iStyle;
	private String iOtherCompany;
	private String sTradeAccount;
	/**
	 * iCreateDate and iPrice are held as strings, so they go through writeString and readString.
	 */
	private String iCreateDate;
	private String iPrice;
	private int iStatus;
	private String sStatusName;

	public int getiTradeID() {
		return iTradeID;
	}

	public int getiStyle() {
		return iStyle;
	}

	public String getiOtherCompany() {
		return iOtherCompany;
	}

	public String getsTradeAccount() {
		return sTradeAccount;
	}

	public String getiCreateDate() {
		return iCreateDate;
	}

	public String getiPrice() {
		return iPrice;
	}

	public int getiStatus() {
		return iStatus;
	}

	public String getsStatusName() {
		return sStatusName;
	}

	public void setiTradeID(int itradeId) {
		iTradeID = itradeId;
	}

	public void setiStyle(int iStyle) {
		this.iStyle = iStyle;
	}

	public void setiOtherCompany(String iOtherCompany) {
		this.iOtherCompany = iOtherCompany;
	}

	public void setsTradeAccount(String sTradeAccount) {
		this.sTradeAccount = sTradeAccount;
	}

	public void setiCreateDate(String iCreateDate) {
		this.iCreateDate = iCreateDate;
	}

	public void setiPrice(String iPrice) {
		this.iPrice = iPrice;
	}

	public void setiStatus(int iStatus) {
		this.iStatus = iStatus;
	}

	public void setsStatusName(String sStatusName) {
		this.sStatusName = sStatusName;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order is int, int, string, string, string, string, int, string; for example iStatus is
		// the seventh value, so the constructor must read it with readInt right after the four
		// string reads.
		dest.writeInt(iTradeID);
		dest.writeInt(iStyle);
		dest.writeString(iOtherCompany);
		dest.writeString(sTradeAccount);
		dest.writeString(iCreateDate);
		dest.writeString(iPrice);
		dest.writeInt(iStatus);
		dest.writeString(sStatusName);
	}

	/**
	 * Leaves the ints at 0 and the strings null, for code that fills the bean through setters.
	 */
	public AccountDetailBean() {

	}

	public AccountDetailBean(Parcel src) {
		this.iTradeID = src.readInt();
		this.iStyle = src.readInt();
		this.iOtherCompany = src.readString();
		this.sTradeAccount = src.readString();
		this.iCreateDate = src.readString();
		this.iPrice = src.readString();
		this.iStatus = src.readInt();
		this.sStatusName = src.readString();
	}

	public static Parcelable.Creator<AccountDetailBean> CREATOR = new Creator<AccountDetailBean>() {
		@Override
		public AccountDetailBean createFromParcel(Parcel source) {

			return new AccountDetailBean(source);
		}

		@Override
		public AccountDetailBean[] newArray(int size) {

			// Returns an array of nulls for the framework to fill.
			return new AccountDetailBean[size];
		}
	};
}
