/*
 * Carries total, page, per_page and last_id as ints, plus a list of FollowUpBean, through Android
 * Parcels. writeToParcel emits the four ints and then the list. The constructor behind CREATOR
 * reads them in the same order and rebuilds the elements with FollowUpBean.CREATOR.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class FollowUpListBean extends BaseModel implements Parcelable {


    private int total;
    private int page;
    private int per_page;
    private int last_id;
    private List<FollowUpBean> list;

    public FollowUpListBean() {
    }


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

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public int getLast_id() {
        return last_id;
    }

    public void setLast_id(int last_id) {
        this.last_id = last_id;
    }

    public List<FollowUpBean> getList() {
        return list;
    }

    public void setList(List<FollowUpBean> list) {
        this.list = list;
    }

    /**
     * The order total, page, per_page, last_id mirrors writeToParcel. Swapping two reads would
     * silently exchange their values; for example, page 2 and per_page 20 would come back as 20
     * and 2.
     */
    protected FollowUpListBean(Parcel in) {
        total = in.readInt();
        page = in.readInt();
        per_page = in.readInt();
        last_id = in.readInt();
        list = in.createTypedArrayList(FollowUpBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.page);
        dest.writeInt(this.per_page);
        dest.writeInt(this.last_id);
        // writeTypedList records the size, or a null marker, then each element without its class
        // name, so reading relies on FollowUpBean.CREATOR alone.
        dest.writeTypedList(this.list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FollowUpListBean> CREATOR = new Creator<FollowUpListBean>() {
        @Override
        public FollowUpListBean createFromParcel(Parcel source) {
            return new FollowUpListBean(source);
        }

        @Override
        public FollowUpListBean[] newArray(int size) {
            return new FollowUpListBean[size];
        }
    };
}
