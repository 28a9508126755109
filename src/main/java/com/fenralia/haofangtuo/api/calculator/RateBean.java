/*
 * Holds the rate table: two int values named gjjloan and gjjloanmax, lists of commercial rates,
 * fund rates and discounts, and firstpay as a string. It is a plain bean with no parsing or
 * checks, and each list stays null until a setter or a deserializer fills it.
 */
package com.fenralia.haofangtuo.api.calculator;

import java.util.ArrayList;

public class RateBean {

	private int gjjloan;
	private int gjjloanmax;
	/**
	 * The getters return these list objects themselves, so a caller's changes to a returned list
	 * show up in this bean.
	 */
	private ArrayList<CommercialRate> commercialrate;
	private ArrayList<FunderRate> funderrate;
	private ArrayList<Discount> discount;
	private String firstpay;
	
	public int getGjjloan() {
		return gjjloan;
	}
	public void setGjjloan(int gjjloan) {
		this.gjjloan = gjjloan;
	}
	public int getGjjloanmax() {
		return gjjloanmax;
	}
	public void setGjjloanmax(int gjjloanmax) {
		this.gjjloanmax = gjjloanmax;
	}
	public ArrayList<CommercialRate> getCommercialrate() {
		return commercialrate;
	}
	public void setCommercialrate(ArrayList<CommercialRate> commercialrate) {
		this.commercialrate = commercialrate;
	}
	public ArrayList<FunderRate> getFunderrate() {
		return funderrate;
	}
	public void setFunderrate(ArrayList<FunderRate> funderrate) {
		this.funderrate = funderrate;
	}
	public ArrayList<Discount> getDiscount() {
		return discount;
	}
	public void setDiscount(ArrayList<Discount> discount) {
		this.discount = discount;
	}
	public String getFirstpay() {
		return firstpay;
	}
	public void setFirstpay(String firstpay) {
		this.firstpay = firstpay;
	}
	
	
}
