/*
 * Holds one page of a commission list: the NotArrivedCommisionBean items under list, plus the page
 * count under page_total. It is Parcelable so a page can be handed between screens, and the list
 * is both written and read before the int.
 */
package com.fenralia.haofangtuo.business.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class MyCommisonListData extends BaseModel implements Parcelable {

    @JSONField(name = "list")
    private ArrayList<NotArrivedCommisionBean> list;
    /**
     * Taken as sent by the server, and nothing here checks it against the size of list.
     */
    @JSONField(name = "page_total")
    private int pageTotal;

    public MyCommisonListData() {
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public ArrayList<NotArrivedCommisionBean> getList() {
        return list;
    }

    public void setList(ArrayList<NotArrivedCommisionBean> list) {
        this.list = list;
    }
/*----------------- Parcelable ------------------*/

    protected MyCommisonListData(Parcel in) {
        // createTypedArrayList turns a -1 count, which is what a null list writes, back into null.
        // Callers must still handle a null list after unparcelling.
        list = in.createTypedArrayList(NotArrivedCommisionBean.CREATOR);
        pageTotal = in.readInt();
    }

    public static final Creator<MyCommisonListData> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return createBean(in);
        }

        @Override
        public Object[] newArray(int size) {
            return createBeanArray(size);
        }

        public MyCommisonListData createBean(Parcel in) {
            return new MyCommisonListData(in);
        }

        public MyCommisonListData[] createBeanArray(int size) {
            return new MyCommisonListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the item count and then each item. It must stay before pageTotal to match the
        // reader.
        dest.writeTypedList(list);
        dest.writeInt(pageTotal);
    }
}
