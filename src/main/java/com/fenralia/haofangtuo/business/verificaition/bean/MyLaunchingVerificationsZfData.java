/*
 * Wraps one page of the survey list: the total count, page number, page size, and the rows under
 * the aList key. fastjson fills the fields from the i/a-prefixed keys. Parcelling writes the three
 * ints and then the rows, and each row is restored through MyLaunchingVerificationZfInfo.CREATOR,
 * so the page and its rows travel as a single Parcelable.
 */
package com.fenralia.haofangtuo.business.verificaition.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 拓展验房列表返回数据
 */

public class MyLaunchingVerificationsZfData extends BaseModel implements Parcelable {
    @JSONField(name = "iTotal")
    private int total;

    @JSONField(name = "iPage")
    private int page;

    @JSONField(name = "iPerPage")
    private int perPage;

    /**
     * Remains null when aList is missing from the response, and a null list also survives a Parcel
     * round trip as null.
     */
    @JSONField(name = "aList")
    private ArrayList<MyLaunchingVerificationZfInfo> list;

    public MyLaunchingVerificationsZfData() {

    }

    /**
     * Reads the three ints and then the list, in the same order writeToParcel writes them.
     */
    protected MyLaunchingVerificationsZfData(Parcel in) {
        total = in.readInt();
        page = in.readInt();
        perPage = in.readInt();
        list = in.createTypedArrayList(MyLaunchingVerificationZfInfo.CREATOR);
    }

    /**
     * Lets Android rebuild a page from a Parcel through the protected constructor.
     */
    public static final Creator<MyLaunchingVerificationsZfData> CREATOR = new Creator<MyLaunchingVerificationsZfData>() {
        @Override
        public MyLaunchingVerificationsZfData createFromParcel(Parcel in) {
            return new MyLaunchingVerificationsZfData(in);
        }

        @Override
        public MyLaunchingVerificationsZfData[] newArray(int size) {
            return new MyLaunchingVerificationsZfData[size];
        }
    };

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPerPage() {
        return perPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public ArrayList<MyLaunchingVerificationZfInfo> getList() {
        return list;
    }

    public void setList(ArrayList<MyLaunchingVerificationZfInfo> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writing the list last matches the constructor's read order. Moving it ahead of the ints
     * would shift every value on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(page);
        dest.writeInt(perPage);
        dest.writeTypedList(list);
    }
}
