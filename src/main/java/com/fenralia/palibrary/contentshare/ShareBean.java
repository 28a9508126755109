/*
 * Carries the content to share: title, body text and page address, plus an icon given as a
 * resource id, URL, bitmap or local path, and two optional detail beans. It can travel in an
 * Intent as a Parcelable. The parcel constructor and writeToParcel handle the fields in one fixed
 * order, so any new field must go at the same position in both, or every later field is read into
 * the wrong member.
 */
package com.fenralia.palibrary.contentshare;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class ShareBean extends BaseBean implements Parcelable {

	private int shareIconResId;//这里是用于本地的获取的icon
	private String shareIconUrl;//图片http请求地址
	private String shareTitle;//分享标题
	private String shareContent;//分享内容
	private String shareWebUrl;//分享页面地址
	private Bitmap shareIcon;//商品图标
	private String shareIconPath;//本地图片路径
	private String shareIconSrc;//icon url地址

	private ShareDetailBean shareDetailBean;
	private HftShareDetailBean hftShareDetailBean;

	/**
	 * Lets Intent and Bundle rebuild a ShareBean from a parcel, as ShareActivity does through
	 * getParcelableExtra.
	 */
	public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
		@Override
		public ShareBean createFromParcel(Parcel in) {
			return new ShareBean(in);
		}

		@Override
		public ShareBean[] newArray(int size) {
			return new ShareBean[size];
		}
	};

	public ShareBean() {

	}

	/**
	 * Reads an int, four strings, the two detail beans, a flag byte with the optional bitmap, and
	 * two more strings, mirroring writeToParcel step by step.
	 */
	public ShareBean(Parcel in) {
		shareIconResId = in.readInt();
		shareIconUrl = in.readString();
		shareTitle = in.readString();
		shareContent = in.readString();
		shareWebUrl = in.readString();
		shareDetailBean = in.readParcelable(ShareDetailBean.class.getClassLoader());
		hftShareDetailBean = in.readParcelable(HftShareDetailBean.class.getClassLoader());
		// A flag of 1 means a bitmap follows; any other value leaves the icon null and reads
		// nothing more for it.
		if (in.readByte() == 1) {
			shareIcon = in.readParcelable(Bitmap.class.getClassLoader());
		} else {
			shareIcon = null;
		}
		shareIconPath = in.readString();
		shareIconSrc = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(shareIconResId);
		dest.writeString(shareIconUrl);
		dest.writeString(shareTitle);
		dest.writeString(shareContent);
		dest.writeString(shareWebUrl);
		// Either detail bean may be null; writeParcelable records the null, and readParcelable on
		// the reading side returns null for it.
		dest.writeParcelable(shareDetailBean, flags);
		dest.writeParcelable(hftShareDetailBean, flags);
		// A leading flag tells the reader whether a bitmap follows. A null icon writes only the 0
		// flag, and the reader moves straight on to shareIconPath.
		if (shareIcon == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeParcelable(shareIcon, flags);
		}
		dest.writeString(shareIconPath);
		dest.writeString(shareIconSrc);
	}

	public HftShareDetailBean getHftShareDetailBean() {
		return hftShareDetailBean;
	}

	public String getShareContent() {
		return shareContent;
	}

	public ShareDetailBean getShareDetailBean() {
		return shareDetailBean;
	}

	public Bitmap getShareIcon() {
		return shareIcon;
	}

	public String getShareIconPath() {
		return shareIconPath;
	}

	public int getShareIconResId() {
		return shareIconResId;
	}

	public String getShareIconSrc() {
		return shareIconSrc;
	}

	public String getShareIconUrl() {
		return shareIconUrl;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareWebUrl() {
		return shareWebUrl;
	}

	public void setHftShareDetailBean(HftShareDetailBean hftShareDetailBean) {
		this.hftShareDetailBean = hftShareDetailBean;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareDetailBean(ShareDetailBean shareDetailBean) {
		this.shareDetailBean = shareDetailBean;
	}

	public void setShareIcon(Bitmap shareIcon) {
		this.shareIcon = shareIcon;
	}

	public void setShareIconPath(String shareIconPath) {
		this.shareIconPath = shareIconPath;
	}

	public void setShareIconResId(int shareIconResId) {
		this.shareIconResId = shareIconResId;
	}

	public void setShareIconSrc(String shareIconSrc) {
		this.shareIconSrc = shareIconSrc;
	}

	public void setShareIconUrl(String shareIconUrl) {
		this.shareIconUrl = shareIconUrl;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setShareWebUrl(String shareWebUrl) {
		this.shareWebUrl = shareWebUrl;
	}

}
