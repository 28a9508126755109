/*
 * Holds one finance product entry (id, banner and icon image links, title, description, contract
 * link) and carries it between Android components as a Parcelable. writeToParcel writes the int
 * and then five strings in a fixed order. The Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.fenralia.haofangtuo.api.hfb;

import android.os.Parcel;
import android.os.Parcelable;

public class HFBFinanceBean implements Parcelable {
	/**
	 * 产品ID
	 */
	private int iFinanceId;
	/**
	 * 活动图片链接
	 */
	private String sBannerImgURL;
	/**
	 * 产品标题
	 */
	private String sFinanceTitle;
	/**
	 * 产品介绍
	 */
	private String sFinanceDes;
	/**
	 * 产品合同地址
	 */
	private String sFinanceIntroURL;
	/**
	 * 产品banner图标logo
	 */
	private String sBannerIconURL;

	@Override
	public int describeContents() {
		// Returning zero tells Android the parcel holds no file descriptors.
		return 0;
	}

	public HFBFinanceBean() {

	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Inserting or reordering a field
	 * on one side only would shift every later read; for example, the title would land in
	 * sBannerImgURL.
	 */
	public HFBFinanceBean(Parcel src) {
		iFinanceId = src.readInt();
		sBannerImgURL = src.readString();
		sFinanceTitle = src.readString();
		sFinanceDes = src.readString();
		sFinanceIntroURL = src.readString();
		sBannerIconURL = src.readString();
	}

	public int getiFinanceId() {
		return iFinanceId;
	}

	public String getsBannerIconURL() {
		return sBannerIconURL;
	}

	public String getsBannerImgURL() {
		return sBannerImgURL;
	}

	public String getsFinanceDes() {
		return sFinanceDes;
	}

	public String getsFinanceIntroURL() {
		return sFinanceIntroURL;
	}

	public String getsFinanceTitle() {
		return sFinanceTitle;
	}

	public void setiFinanceId(int iFinanceId) {
		this.iFinanceId = iFinanceId;
	}

	public void setsBannerIconURL(String sBannerIconURL) {
		this.sBannerIconURL = sBannerIconURL;
	}

	public void setsBannerImgURL(String sBannerImgURL) {
		this.sBannerImgURL = sBannerImgURL;
	}

	public void setsFinanceDes(String sFinanceDes) {
		this.sFinanceDes = sFinanceDes;
	}

	public void setsFinanceIntroURL(String sFinanceIntroURL) {
		this.sFinanceIntroURL = sFinanceIntroURL;
	}

	public void setsFinanceTitle(String sFinanceTitle) {
		this.sFinanceTitle = sFinanceTitle;
	}

	@Override
	public String toString() {
		return "HFBFinanceBean{" +
				"iFinanceId=" + iFinanceId +
				", sBannerImgURL='" + sBannerImgURL + '\'' +
				", sFinanceTitle='" + sFinanceTitle + '\'' +
				", sFinanceDes='" + sFinanceDes + '\'' +
				", sFinanceIntroURL='" + sFinanceIntroURL + '\'' +
				", sBannerIconURL='" + sBannerIconURL + '\'' +
				'}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any field added here must be read at the same position in the Parcel constructor, or
		// later fields come back misplaced.
		dest.writeInt(iFinanceId);
		dest.writeString(sBannerImgURL);
		dest.writeString(sFinanceTitle);
		dest.writeString(sFinanceDes);
		dest.writeString(sFinanceIntroURL);
		dest.writeString(sBannerIconURL);
	}
	
	/**
	 * Android uses CREATOR to rebuild beans when unparceling: createFromParcel delegates to the
	 * Parcel constructor, and newArray sizes arrays of beans.
	 */
	public static final Creator<HFBFinanceBean> CREATOR = new Creator<HFBFinanceBean>() {

		@Override
		public HFBFinanceBean createFromParcel(Parcel source) {
			HFBFinanceBean financeBean = new HFBFinanceBean(source);
			return financeBean;
		}

		@Override
		public HFBFinanceBean[] newArray(int size) {
			return new HFBFinanceBean[size];
		}
	};
}
