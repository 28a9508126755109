/*
 * Holds the boolean result of an operation that changes a message's status, and passes it through
 * a Parcel as a single byte. writeToParcel writes 1 or 0, and the protected constructor, called
 * through CREATOR, turns that byte back into a boolean.
 */
package com.fenralia.haofangtuo.api.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * @Description:修改消息状态
 */
public class ReadMsgBean extends BaseModel implements Parcelable{
    /**
     * 操作结果
     */
    private boolean result;

    public ReadMsgBean(){}
    protected ReadMsgBean(Parcel in){
        // Any nonzero byte reads as true. For example, true is written as 1 and read back as true,
        // while 0 gives false.
        this.result = in.readByte() != 0;
    }
    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false, which the Parcel
        // constructor decodes.
        dest.writeByte((byte) (this.result ? 1 : 0));
    }
    public static final Creator<ReadMsgBean> CREATOR = new Creator<ReadMsgBean>() {

        @Override
        public ReadMsgBean createFromParcel(Parcel p) {
            return new ReadMsgBean(p);
        }

        @Override
        public ReadMsgBean[] newArray(int size) {
            return new ReadMsgBean[size];
        }
    };
}
