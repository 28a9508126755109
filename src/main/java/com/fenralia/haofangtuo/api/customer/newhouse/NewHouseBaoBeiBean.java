/*
 * Wraps one list response: a total count, a list of report items, and three category counts read
 * from the keys "xf", "esf" and "oversea". The list field has no @JSONField, so it is matched by
 * its own name, "list". The bean is parcelled as totalNum, then the list, then the three counts,
 * and it is read back in exactly that order.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseReportListBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class NewHouseBaoBeiBean extends BaseModel implements Parcelable {

    /**
     * totalNum is stored as received and is not computed from list. The two values are set
     * independently through their own setters.
     */
    @JSONField(name = "total_num")
    private int totalNum;
    private ArrayList<HftNewHouseReportListBean> list;
    @JSONField(name = "xf")
    private int newHouseCount;
    @JSONField(name = "esf")
    private int secondHouseCount;
    @JSONField(name = "oversea")
    private int overseaHouseCount;

    /**
     * Must read in the same order writeToParcel writes. The list comes back null if null was
     * written; otherwise it is a new ArrayList built with HftNewHouseReportListBean.CREATOR.
     */
    protected NewHouseBaoBeiBean(Parcel in) {
        totalNum = in.readInt();
        list = in.createTypedArrayList(HftNewHouseReportListBean.CREATOR);
        newHouseCount = in.readInt();
        secondHouseCount = in.readInt();
        overseaHouseCount = in.readInt();
    }

    public static final Creator<NewHouseBaoBeiBean> CREATOR = new Creator<NewHouseBaoBeiBean>() {
        @Override
        public NewHouseBaoBeiBean createFromParcel(Parcel in) {
            return new NewHouseBaoBeiBean(in);
        }

        @Override
        public NewHouseBaoBeiBean[] newArray(int size) {
            return new NewHouseBaoBeiBean[size];
        }
    };

    /**
     * JSON parsing uses this public constructor. All three counts and totalNum start at 0, and
     * list starts as null until set.
     */
    public NewHouseBaoBeiBean() {

    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Returns the stored list, not a copy, so edits made by the caller also change this bean.
     */
    public ArrayList<HftNewHouseReportListBean> getList() {
        return list;
    }

    public void setList(ArrayList<HftNewHouseReportListBean> list) {
        this.list = list;
    }

    public int getNewHouseCount() {
        return newHouseCount;
    }

    public void setNewHouseCount(int newHouseCount) {
        this.newHouseCount = newHouseCount;
    }

    public int getSecondHouseCount() {
        return secondHouseCount;
    }

    public void setSecondHouseCount(int secondHouseCount) {
        this.secondHouseCount = secondHouseCount;
    }

    public int getOverseaHouseCount() {
        return overseaHouseCount;
    }

    public void setOverseaHouseCount(int overseaHouseCount) {
        this.overseaHouseCount = overseaHouseCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList stores the list length, or -1 for null, and then each item's own parcel data.
     * The three counts follow it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalNum);
        dest.writeTypedList(list);
        dest.writeInt(newHouseCount);
        dest.writeInt(secondHouseCount);
        dest.writeInt(overseaHouseCount);
    }
}
