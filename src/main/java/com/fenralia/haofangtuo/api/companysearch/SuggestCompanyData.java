/*
 * Wraps a list of CompanyBean suggestions; the setter stores the caller's list itself, and the
 * field is null until set.
 */
package com.fenralia.haofangtuo.api.companysearch;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class SuggestCompanyData extends BaseBean {
	private ArrayList<CompanyBean> list;
	public ArrayList<CompanyBean> getList() {
		return list;
	}
	public void setList(ArrayList<CompanyBean> list) {
		this.list = list;
	}
	
}
