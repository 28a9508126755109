/*
 * Holds one page of a property's reviews as the API returns it: the score as a string, the total
 * review count, and the ListBean entries for that page. It can be written to a Parcel and rebuilt
 * through CREATOR, with score, total and list always in that order.
 */
package com.fenralia.haofangtuo.business.newhouse.allreviews;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class LoupanAppraiseBean extends BaseModel implements Parcelable{

    /**
     * Kept as text; the activity parses it with Float.parseFloat before passing it to the adapter.
     */
    @JSONField(name = "score")
    private String score;
    @JSONField(name = "total_num")
    private int totalNum;
    @JSONField(name = "list")
    private List<ListBean> list;

    public LoupanAppraiseBean() {
    }

    protected LoupanAppraiseBean(Parcel in) {
        score = in.readString();
        totalNum = in.readInt();
        // Each entry is rebuilt with ListBean.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getTotal_num() {
        return totalNum;
    }

    public void setTotal_num(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static final Creator<LoupanAppraiseBean> CREATOR = new Creator<LoupanAppraiseBean>() {
        @Override
        public LoupanAppraiseBean createFromParcel(Parcel in) {
            return new LoupanAppraiseBean(in);
        }

        @Override
        public LoupanAppraiseBean[] newArray(int size) {
            return new LoupanAppraiseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(score);
        dest.writeInt(totalNum);
        dest.writeTypedList(list);
    }
}
