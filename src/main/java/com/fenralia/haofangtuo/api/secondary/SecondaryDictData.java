/*
 * Holds ten lists of DictBean entries and exposes each through a plain getter and setter pair,
 * with no checks or derived values. Every field stays null until its setter runs. A getter returns
 * the very list stored, so a caller that adds to or clears the returned list changes what later
 * getters see. The class adds nothing to BaseData beyond these fields.
 */
package com.fenralia.haofangtuo.api.secondary;

import com.fenralia.haofangtuo.api.DictBean;
import com.fenralia.haofangtuo.common.base.BaseData;

import java.util.ArrayList;

public class SecondaryDictData extends BaseData {

  /**
   * aHouseTypeShi, aHouseTypeTing and aHouseTypeWc are three separate lists; none is derived from
   * aHouseType, and the class keeps no link between them.
   */
  private ArrayList<DictBean> aHouseTypeShi;
  private ArrayList<DictBean> aHouseTypeTing;
  private ArrayList<DictBean> aHouseTypeWc;
  private ArrayList<DictBean> aToward;
  private ArrayList<DictBean> aDecoration;
  private ArrayList<DictBean> aHouseType;
  private ArrayList<DictBean> aTag;
  private ArrayList<DictBean> aSex;
  /**
   * aFakeReason and aRejectReason are independent lists as well; callers should expect null as
   * well as an empty list, since no setter replaces a null argument with an empty list.
   */
  private ArrayList<DictBean> aFakeReason;
  private ArrayList<DictBean> aRejectReason;

  public ArrayList<DictBean> getaHouseTypeShi() {
    return aHouseTypeShi;
  }

  public void setaHouseTypeShi(ArrayList<DictBean> aHouseTypeShi) {
    this.aHouseTypeShi = aHouseTypeShi;
  }

  public ArrayList<DictBean> getaHouseTypeTing() {
    return aHouseTypeTing;
  }

  public void setaHouseTypeTing(ArrayList<DictBean> aHouseTypeTing) {
    this.aHouseTypeTing = aHouseTypeTing;
  }

  public ArrayList<DictBean> getaHouseTypeWc() {
    return aHouseTypeWc;
  }

  public void setaHouseTypeWc(ArrayList<DictBean> aHouseTypeWc) {
    this.aHouseTypeWc = aHouseTypeWc;
  }

  public ArrayList<DictBean> getaToward() {
    return aToward;
  }

  public void setaToward(ArrayList<DictBean> aToward) {
    this.aToward = aToward;
  }

  public ArrayList<DictBean> getaDecoration() {
    return aDecoration;
  }

  public void setaDecoration(ArrayList<DictBean> aDecoration) {
    this.aDecoration = aDecoration;
  }

  public ArrayList<DictBean> getaHouseType() {
    return aHouseType;
  }

  public void setaHouseType(ArrayList<DictBean> aHouseType) {
    this.aHouseType = aHouseType;
  }

  public ArrayList<DictBean> getaTag() {
    return aTag;
  }

  public void setaTag(ArrayList<DictBean> aTag) {
    this.aTag = aTag;
  }

  public ArrayList<DictBean> getaSex() {
    return aSex;
  }

  public void setaSex(ArrayList<DictBean> aSex) {
    this.aSex = aSex;
  }

  public ArrayList<DictBean> getaFakeReason() {
    return aFakeReason;
  }

  public void setaFakeReason(ArrayList<DictBean> aFakeReason) {
    this.aFakeReason = aFakeReason;
  }

  public ArrayList<DictBean> getaRejectReason() {
    return aRejectReason;
  }

  public void setaRejectReason(ArrayList<DictBean> aRejectReason) {
    this.aRejectReason = aRejectReason;
  }
}
