/*
 * Response wrapper for a page of rental listings. The payload carries the main list, a separate
 * suggest list, and the counters iTotalNum, iRows and iPage.
 */
package com.fenralia.api.entity.zf;

import com.fenralia.palibrary.entity.BaseEntity;

import java.util.ArrayList;

public class ZfHouseListEntity extends BaseEntity {
	private ZfHouseListBean data;

	public ZfHouseListEntity() {
		super();
	}

	public ZfHouseListEntity(String error) {
		super(error);
	}

	public ZfHouseListBean getData() {
		return data;
	}

	public void setData(ZfHouseListBean data) {
		this.data = data;
	}

	/**
	 * Both lists stay null and the three counters stay 0 until they are set, so callers must
	 * handle a missing list. The counters are stored exactly as set, and no method here derives
	 * one from another or checks them against the list length.
	 */
	public static class ZfHouseListBean {

		private ArrayList<ZfHouseBean> suggest;

		private ArrayList<ZfHouseBean> list;

		private int				iTotalNum;
		private int				iRows;
		private int				iPage;
		
		public ArrayList<ZfHouseBean> getList() {
			return list;
		}
        public ArrayList<ZfHouseBean> getSuggest() {
            return suggest;
        }
		public int getiPage() {
			return iPage;
		}
		public int getiRows() {
			return iRows;
		}
		public int getiTotalNum() {
			return iTotalNum;
		}
		public void setList(ArrayList<ZfHouseBean> list) {
			this.list = list;
		}
        public void setSuggest(ArrayList<ZfHouseBean> suggest) {
            this.suggest = suggest;
        }
        public void setiPage(int iPage) {
			this.iPage = iPage;
		}
		public void setiRows(int iRows) {
			this.iRows = iRows;
		}
		public void setiTotalNum(int iTotalNum) {
			this.iTotalNum = iTotalNum;
		}
	}
}
