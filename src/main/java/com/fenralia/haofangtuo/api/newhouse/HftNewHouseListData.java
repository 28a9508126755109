/*
 * Carries one page of new-house list results with its count strings and paging numbers, and can be
 * passed through an Android Parcel. writeToParcel and the Parcel constructor must handle fields in
 * the same order: two strings, three ints, a presence byte, then the list. CREATOR rebuilds
 * instances by calling that constructor, so the two sides have to be changed together.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.customer.secondary.hftSecondaryCtrBean;

import java.util.ArrayList;

public class HftNewHouseListData implements Parcelable {


    private ArrayList<HftNewHouseListBean> list;
    /**
     * Both counts are kept as strings, unlike the int paging fields below, and are parceled with
     * writeString/readString accordingly.
     */
    private String filterCount;
    private String totalCount;
    private int iTotalNum;
    private int iPage;
    private int iRows;
    public HftNewHouseListData() {
    }
    public ArrayList<HftNewHouseListBean> getList() {
        return list;
    }

    public String getFilterCount() {
        return filterCount;
    }

    public void setList(ArrayList<HftNewHouseListBean> list) {
        this.list = list;
    }

    public void setFilterCount(String filterCount) {
        this.filterCount = filterCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    public void setiPage(int iPage) {
        this.iPage = iPage;
    }

    public void setiRows(int iRows) {
        this.iRows = iRows;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public int getiTotalNum() {
        return iTotalNum;
    }

    public int getiPage() {
        return iPage;
    }

    public int getiRows() {
        return iRows;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no special objects such as file
        // descriptors.
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel wrote; for example, swapping the iPage and iRows
     * reads here would give each field the other's value without any error.
     */
    protected HftNewHouseListData(Parcel in) {
        filterCount = in.readString();
        totalCount = in.readString();
        iTotalNum = in.readInt();
        iPage = in.readInt();
        iRows = in.readInt();
        // A byte of 1 means a list follows; any other value leaves list null, so a null list comes
        // back as null rather than as an empty list.
        byte hasEmployee = in.readByte();
        if (hasEmployee == 1) {
            list = new ArrayList<HftNewHouseListBean>();
            in.readList(list, hftSecondaryCtrBean.class.getClassLoader());
        } else {
            list = null;
        }
    }
    /** 序列化过程：写入顺序须与Parcel构造方法中的读取顺序一致 */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filterCount);
        dest.writeString(totalCount);
        dest.writeInt(iTotalNum);
        dest.writeInt(iPage);
        dest.writeInt(iRows);
        // The presence byte lets the reader tell a null list from an empty one: null writes only
        // 0, while an empty list writes 1 followed by a zero-length list.
        if (list == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(list);
        }
    }

    /** 反序列化：必须实现Parcelable.Creator接口，并且对象名必须为CREATOR。
     * Parcel数据来源上面writeToParcel方法，读取的顺序需要跟它一致 */
    public static final Parcelable.Creator<HftNewHouseListData> CREATOR = new Parcelable.Creator<HftNewHouseListData>() {
        @Override
        public HftNewHouseListData createFromParcel(Parcel in) {
            return new HftNewHouseListData(in);
        }

        @Override
        public HftNewHouseListData[] newArray(int size) {
            return new HftNewHouseListData[size];
        }
    };



}
