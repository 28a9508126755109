/*
 * Holds a project's picture list and a separate total count, and moves them through a Parcel as
 * the total, an item count, then that many nested ImageItem entries. getImgUrls flattens the list
 * into its URL strings.
 */
package com.fenralia.haofangtuo.api.xf;

import android.os.Parcel;
import android.os.Parcelable;

import com.melbetor.android.library.widget.photoview.ImageItem;

import java.util.ArrayList;

public class LouPanRecommendImgEntity implements Parcelable {

	/**
	 * Parcelled independently of list, so it need not equal list.size().
	 */
	private int iTotalNum;
	private ArrayList<ImageItem> list;

	public int getiTotalNum() {
		return iTotalNum;
	}

	public void setiTotalNum(int iTotalNum) {
		this.iTotalNum = iTotalNum;
	}

	public ArrayList<ImageItem> getList() {
		return list;
	}

	public void setList(ArrayList<ImageItem> list) {
		this.list = list;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * A null list and an empty one both write count 0. createFromParcel then leaves list null, so
	 * an empty list comes back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iTotalNum);
		if(list != null && list.size() != 0){
			int len = list.size();
			dest.writeInt(len);
			for(int i = 0; i < len; i++){
				dest.writeParcelable(list.get(i), Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			}
		}else{
			dest.writeInt(0);
		}
	}

	public static final Parcelable.Creator<LouPanRecommendImgEntity> CREATOR = new Parcelable.Creator<LouPanRecommendImgEntity>() {
		@Override
		public LouPanRecommendImgEntity createFromParcel(Parcel source) {
			LouPanRecommendImgEntity bean = new LouPanRecommendImgEntity();
			bean.setiTotalNum(source.readInt());
			int len = source.readInt();
			if (len != 0) {
				ArrayList<ImageItem> mList = new ArrayList<ImageItem>();
				for (int i = 0; i < len; i++) {
					// Each item is read with ImageItem's loader in the order written; a null item
					// stays in the list as null.
					mList.add((ImageItem) source.readParcelable(ImageItem.class.getClassLoader()));
				}
				bean.setList(mList);
			}
			return bean;
		}

		@Override
		public LouPanRecommendImgEntity[] newArray(int size) {
			return new LouPanRecommendImgEntity[size];
		}
	};
	
	/**
	 * Never returns null: a null list yields an empty result, otherwise one URL per item in list
	 * order.
	 */
	public ArrayList<String> getImgUrls() {
		ArrayList<String> urls = new ArrayList<String>();
		if (null != list) {
			for (ImageItem item : list) {
				urls.add(item.getsUrl());
			}
		}
		return urls;
	}
}
