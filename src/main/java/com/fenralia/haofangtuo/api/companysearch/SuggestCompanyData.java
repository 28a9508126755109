package com.fenralia.haofangtuo.api.companysearch;

import com.fenralia.haofangtuo.base.BaseCustomerActivity;

import java.util.ArrayList;

/**
 * Wraps the suggested company list; list stays null until setList is called, so callers must check
 * before iterating.
 */
public class SuggestCompanyData extends BaseCustomerActivity {
	private ArrayList<CompanyBean> list;
	public ArrayList<CompanyBean> getList() {
		return list;
	}
	public void setList(ArrayList<CompanyBean> list) {
		this.list = list;
	}
	
}
