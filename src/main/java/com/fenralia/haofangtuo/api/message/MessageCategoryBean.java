/*
 * Wraps a list of message categories so the list can be passed in a Parcel. writeToParcel writes
 * the typed list, and the protected constructor, called through CREATOR, rebuilds it using
 * MessageCategoryListBean.CREATOR. The list is the only state, so the list is the only thing
 * written and read.
 */
package com.fenralia.haofangtuo.api.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

/**
 * @Description: 消息分类
 */
public class MessageCategoryBean extends BaseModel implements Parcelable{

    private List<MessageCategoryListBean> list;

    public MessageCategoryBean(){}
    /**
     * The elements are rebuilt with MessageCategoryListBean.CREATOR; a list that was written as
     * null comes back as null.
     */
    protected MessageCategoryBean(Parcel in){
        this.list = in.createTypedArrayList(MessageCategoryListBean.CREATOR);
    }
    public List<MessageCategoryListBean> getList() {
        return list;
    }

    public void setList(List<MessageCategoryListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1 and read back as null.
        dest.writeTypedList(list);
    }

    public static final Creator<MessageCategoryBean> CREATOR = new Creator<MessageCategoryBean>() {

        @Override
        public MessageCategoryBean createFromParcel(Parcel p) {
            return new MessageCategoryBean(p);
        }

        @Override
        public MessageCategoryBean[] newArray(int size) {
            return new MessageCategoryBean[size];
        }
    };
}
