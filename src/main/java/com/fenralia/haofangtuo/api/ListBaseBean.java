/*
 * Generic page wrapper for list responses: it carries lists of T with paging numbers and extras
 * that some endpoints add, such as a contact phone, tab counters and a club score. Several fields
 * hold the same kind of count under different JSON keys, so which one is filled depends on the
 * response parsed. Parcelling carries only the scalar fields, tabTotal and mClubScore. The lists,
 * count, phone, cityId and managePhone are not written, so they come back as null or 0 on the
 * receiving side.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.secondary.entity.HftSecondaryManageTabNumData;
import com.fenralia.haofangtuo.business.club.bean.AddPointBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class ListBaseBean<T> extends BaseModel implements Parcelable {

    /**
     * Paging numbers and totals. iTotalNum, iTotal, total, totalnum, count and totalNum are
     * distinct fields bound to distinct keys, so callers must read the one their endpoint fills.
     */
    private int iTotalNum;
    private int iPage;
    private int iRows;
    private String sTel;
    /**
     * Candidate item lists. As with the counters, which of aList, list, suggest or imgList is
     * non-null depends on the response.
     */
    private ArrayList<T> aList;
    private ArrayList<T> list;
    private int iTotal;
    private int total;
    private int totalnum;
    private int count;
    private ArrayList<T> suggest;
    private String phone;
    @JSONField(name = "is_head_manage")
    private int isHeadManage;
    private String tips;

    @JSONField(name = "city_id")
    private int cityId;
    @JSONField(name = "total_num")
    private int totalNum;
    @JSONField(name = "manage_phone")
    private String managePhone;
    @JSONField(name = "recommend_total_num")
    private int recommendTotalNum;
    /**
     * Starts at 1, so a response without is_open keeps 1 instead of the int default 0.
     */
    @JSONField(name = "is_open")
    private int isOpen = 1;
    @JSONField(name = "img_list")
    private ArrayList<T> imgList;
    /**
     * Nested objects; these two travel through a Parcel, while the generic lists do not.
     */
    @JSONField(name = "tab_total")
    private HftSecondaryManageTabNumData tabTotal;

    @JSONField(name = "club_score")
    private AddPointBean mClubScore;

    /**
     * No-argument constructor for JSON parsing and for plain creation.
     */
    public ListBaseBean() {
    }

    /**
     * Reads back in the exact order writeToParcel writes: iTotalNum, iPage, iRows, sTel, totalNum,
     * iTotal, total, totalnum, isOpen, tips, isHeadManage, recommendTotalNum, tabTotal,
     * mClubScore. A field added to one method must go at the same position in the other, or every
     * later value is misread.
     */
    protected ListBaseBean(Parcel in) {
        iTotalNum = in.readInt();
        iPage = in.readInt();
        iRows = in.readInt();
        sTel = in.readString();
        totalNum = in.readInt();
        iTotal = in.readInt();
        total = in.readInt();
        totalnum = in.readInt();
        isOpen = in.readInt();
        tips = in.readString();
        isHeadManage = in.readInt();
        recommendTotalNum = in.readInt();
        // readValue reads the type tag that writeValue stored, so a null tabTotal comes back as
        // null; the class loader lets it resolve the nested class.
        tabTotal = (HftSecondaryManageTabNumData) in.readValue(HftSecondaryManageTabNumData.class.getClassLoader());
        // readParcelable resolves the stored class name with the AddPointBean class loader, and a
        // null score written by writeParcelable is restored as null.
        mClubScore = in.readParcelable(AddPointBean.class.getClassLoader());
    }

    /**
     * Writes twelve scalar values, then the two nested objects. isOpen is written as its current
     * value, so a receiver sees 1 only if it was still 1 when written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iTotalNum);
        dest.writeInt(iPage);
        dest.writeInt(iRows);
        dest.writeString(sTel);
        dest.writeInt(totalNum);
        dest.writeInt(iTotal);
        dest.writeInt(total);
        dest.writeInt(totalnum);
        dest.writeInt(isOpen);
        dest.writeString(tips);
        dest.writeInt(isHeadManage);
        dest.writeInt(recommendTotalNum);
        dest.writeValue(tabTotal);
        dest.writeParcelable(mClubScore,flags);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }



    /**
     * The accessors below store and return the fields as they are; the lists are not copied.
     */
    public String getsTel() {
        return sTel;
    }

    public void setsTel(String sTel) {
        this.sTel = sTel;
    }

    public ArrayList<T> getaList() {
        return aList;
    }

    public void setaList(ArrayList<T> aList) {
        this.aList = aList;
    }

    public int getiTotal() {
        return iTotal;
    }

    public void setiTotal(int iTotal) {
        this.iTotal = iTotal;
    }

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    public int getiPage() {
        return iPage;
    }

    public void setiPage(int iPage) {
        this.iPage = iPage;
    }

    public int getiRows() {
        return iRows;
    }

    public void setiRows(int iRows) {
        this.iRows = iRows;
    }

    public ArrayList<T> getList() {
        return list;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    public ArrayList<T> getSuggest() {
        return suggest;
    }

    public void setSuggest(ArrayList<T> suggest) {
        this.suggest = suggest;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getIsHeadManage() {
        return isHeadManage;
    }

    public void setIsHeadManage(int isHeadManage) {
        this.isHeadManage = isHeadManage;
    }

    public AddPointBean getmClubScore() {
        return mClubScore;
    }

    public void setmClubScore(AddPointBean mClubScore) {
        this.mClubScore = mClubScore;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Raw-typed factory. No element type for T is needed, since no list of T is placed in the
     * Parcel.
     */
    public static final Creator<ListBaseBean> CREATOR = new Creator<ListBaseBean>() {
        @Override
        public ListBaseBean createFromParcel(Parcel in) {
            return new ListBaseBean(in);
        }

        @Override
        public ListBaseBean[] newArray(int size) {
            return new ListBaseBean[size];
        }
    };

    public String getManagePhone() {
        return managePhone;
    }

    public void setManagePhone(String managePhone) {
        this.managePhone = managePhone;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public HftSecondaryManageTabNumData getTabTotal() {
        return tabTotal;
    }

    public void setTabTotal(HftSecondaryManageTabNumData tabTotal) {
        this.tabTotal = tabTotal;
    }

    public int getRecommendTotalNum() {
        return recommendTotalNum;
    }

    public void setRecommendTotalNum(int recommendTotalNum) {
        this.recommendTotalNum = recommendTotalNum;
    }

    public ArrayList<T> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<T> imgList) {
        this.imgList = imgList;
    }
}
