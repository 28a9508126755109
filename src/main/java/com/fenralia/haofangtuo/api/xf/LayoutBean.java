/*
 * Holds one layout entry's listing fields, with a nested LayoutDetailBean of BaseItem-valued
 * detail rows, and lets Android pass it between components as a Parcel. writeToParcel and
 * CREATOR.createFromParcel work as a pair: they must write and read the same ten fields in the
 * same order, because a Parcel stores values by position, not by name. Fields outside that set are
 * not written, so a copy rebuilt from a Parcel holds null or 0 in them. These include detail,
 * aImgs, sImg, sSaleStatus and the count fields. The other members are plain accessors plus one
 * derived flag, isCooperation.
 */
package com.fenralia.haofangtuo.api.xf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.BaseItem;
import com.fenralia.haofangtuo.api.ListBaseBean;

public class LayoutBean implements Parcelable {

  /**
   * Never written to the Parcel, and LayoutDetailBean is not Parcelable, so this stays null on any
   * copy rebuilt by CREATOR.
   */
  private LayoutDetailBean detail;

  /**
   * The only nested object that goes through the Parcel; it is read back with PrivilegeBean's
   * class loader.
   */
  private PrivilegeBean youhui;
  private ListBaseBean<String> aImgs;
  private String sBao;
  private String sHotLine;
  private String sSaleStatus;
  private String sTotalPrice;
  private String sImg;
  private int iCooTypeID;
  private String sTypeName;
  private int iLayoutID;
  private int iSaleStatusID;
  private int iRoomCnt;
  private String sBaoYouhui;
  private int iTypeID;
  private String sName;
  private String sSaleHouseCnt;
  private String sShowName;
  private String sShowFullName;
  private int iTotalPrice;
  private String sStructureArea;

  /**
   * Parcelable requires a public static field with exactly this name. It rebuilds instances
   * through the implicit no-argument constructor and the setters.
   */
  public static final Parcelable.Creator<LayoutBean> CREATOR = new Parcelable
          .Creator<LayoutBean>() {

    // 向外暴露的名为 CREATOR 的 Parcelable.Creator接口类
    public LayoutBean createFromParcel(Parcel in) {
      LayoutBean cus = new LayoutBean();
      // Read order mirrors writeToParcel exactly: an int, four strings, an int, the PrivilegeBean,
      // then three strings. Moving one line here without moving its partner there shifts every
      // later value into the wrong field or type.
      cus.setiLayoutID(in.readInt());
      cus.setsShowName(in.readString());
      cus.setsName(in.readString());
      cus.setsTotalPrice(in.readString());
      cus.setsStructureArea(in.readString());
      cus.setiCooTypeID(in.readInt());
      // readParcelable needs a class loader that can find PrivilegeBean to rebuild it. A youhui
      // that was null when written comes back as null here.
      cus.setYouhui(in.<PrivilegeBean>readParcelable(PrivilegeBean.class.getClassLoader()));
      cus.setsHotLine(in.readString());
      cus.setsShowFullName(in.readString());
      cus.setsBaoYouhui(in.readString());
      return cus;
    }

    // Returns an array of the given length with every slot null, for Parcel to fill when it reads
    // LayoutBean arrays.
    public LayoutBean[] newArray(int size) {
      return new LayoutBean[size];
    }
  };
  @Override
  public int describeContents() {
    // 0 means none of the written fields carries a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(iLayoutID);
    dest.writeString(sShowName);
    dest.writeString(sName);
    dest.writeString(sTotalPrice);
    dest.writeString(sStructureArea);
    dest.writeInt(iCooTypeID);
    // Passes the return-value flag on to PrivilegeBean's own writeToParcel, which decides whether
    // to act on it.
    dest.writeParcelable(youhui, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    dest.writeString(sHotLine);
    dest.writeString(sShowFullName);
    dest.writeString(sBaoYouhui);
  }

  public PrivilegeBean getYouhui() {
    return youhui;
  }

  public void setYouhui(
          PrivilegeBean youhui) {
    this.youhui = youhui;
  }

  public ListBaseBean<String> getaImgs() {
    return aImgs;
  }

  public void setaImgs(ListBaseBean<String> aImgs) {
    this.aImgs = aImgs;
  }

  public String getsBao() {
    return sBao;
  }

  public void setsBao(String sBao) {
    this.sBao = sBao;
  }

  public LayoutDetailBean getDetail() {
    return detail;
  }

  public void setDetail(LayoutDetailBean detail) {
    this.detail = detail;
  }

  public String getsHotLine() {
    return sHotLine;
  }

  public void setsHotLine(String sHotLine) {
    this.sHotLine = sHotLine;
  }

  public String getsSaleStatus() {
    return sSaleStatus;
  }

  public void setsSaleStatus(String sSaleStatus) {
    this.sSaleStatus = sSaleStatus;
  }

  public String getsTotalPrice() {
    return sTotalPrice;
  }

  public void setsTotalPrice(String sTotalPrice) {
    this.sTotalPrice = sTotalPrice;
  }

  public String getsImg() {
    return sImg;
  }

  public void setsImg(String sImg) {
    this.sImg = sImg;
  }

  public int getiCooTypeID() {
    return iCooTypeID;
  }

  public void setiCooTypeID(int iCooTypeID) {
    this.iCooTypeID = iCooTypeID;
  }

  /**
   * True only when iCooTypeID is exactly 1. For example, 2, or the default 0 of a bean whose id
   * was never set, gives false.
   */
  public boolean isCooperation() {
    return 1 == iCooTypeID;
  }

  public String getsTypeName() {
    return sTypeName;
  }

  public void setsTypeName(String sTypeName) {
    this.sTypeName = sTypeName;
  }

  public int getiLayoutID() {
    return iLayoutID;
  }

  public void setiLayoutID(int iLayoutID) {
    this.iLayoutID = iLayoutID;
  }

  public int getiSaleStatusID() {
    return iSaleStatusID;
  }

  public void setiSaleStatusID(int iSaleStatusID) {
    this.iSaleStatusID = iSaleStatusID;
  }

  public int getiRoomCnt() {
    return iRoomCnt;
  }

  public void setiRoomCnt(int iRoomCnt) {
    this.iRoomCnt = iRoomCnt;
  }

  public String getsBaoYouhui() {
    return sBaoYouhui;
  }

  public void setsBaoYouhui(String sBaoYouhui) {
    this.sBaoYouhui = sBaoYouhui;
  }

  public int getiTypeID() {
    return iTypeID;
  }

  public void setiTypeID(int iTypeID) {
    this.iTypeID = iTypeID;
  }

  public String getsName() {
    return sName;
  }

  public void setsName(String sName) {
    this.sName = sName;
  }

  public String getsSaleHouseCnt() {
    return sSaleHouseCnt;
  }

  public void setsSaleHouseCnt(String sSaleHouseCnt) {
    this.sSaleHouseCnt = sSaleHouseCnt;
  }

  public String getsShowName() {
    return sShowName;
  }

  public void setsShowName(String sShowName) {
    this.sShowName = sShowName;
  }

  public String getsShowFullName() {
    return sShowFullName;
  }

  public void setsShowFullName(String sShowFullName) {
    this.sShowFullName = sShowFullName;
  }

  public int getiTotalPrice() {
    return iTotalPrice;
  }

  public void setiTotalPrice(int iTotalPrice) {
    this.iTotalPrice = iTotalPrice;
  }

  public String getsStructureArea() {
    return sStructureArea;
  }

  public void setsStructureArea(String sStructureArea) {
    this.sStructureArea = sStructureArea;
  }

  /**
   * Plain holder whose every field is a BaseItem row. It is not Parcelable, so its data lives only
   * in the LayoutBean instance it was set on and is lost when that bean is copied through a
   * Parcel.
   */
  public static class LayoutDetailBean {

    private BaseItem sOrientation;

    private BaseItem sSubmitTime;

    private BaseItem sDesc;

    private BaseItem sOpenTime;

    private BaseItem sFloorHieght;

    private BaseItem sLift;

    private BaseItem sRemainHouseCnt;

    public BaseItem getsOrientation() {
      return sOrientation;
    }

    public void setsOrientation(BaseItem sOrientation) {
      this.sOrientation = sOrientation;
    }

    public BaseItem getsSubmitTime() {
      return sSubmitTime;
    }

    public void setsSubmitTime(BaseItem sSubmitTime) {
      this.sSubmitTime = sSubmitTime;
    }

    public BaseItem getsDesc() {
      return sDesc;
    }

    public void setsDesc(BaseItem sDesc) {
      this.sDesc = sDesc;
    }

    public BaseItem getsOpenTime() {
      return sOpenTime;
    }

    public void setsOpenTime(BaseItem sOpenTime) {
      this.sOpenTime = sOpenTime;
    }

    public BaseItem getsFloorHieght() {
      return sFloorHieght;
    }

    public void setsFloorHieght(BaseItem sFloorHieght) {
      this.sFloorHieght = sFloorHieght;
    }

    public BaseItem getsLift() {
      return sLift;
    }

    public void setsLift(BaseItem sLift) {
      this.sLift = sLift;
    }

    public BaseItem getsRemainHouseCnt() {
      return sRemainHouseCnt;
    }

    public void setsRemainHouseCnt(BaseItem sRemainHouseCnt) {
      this.sRemainHouseCnt = sRemainHouseCnt;
    }
  }
}
