/*
 * Wraps a list of IMEsfInfoBean items with two int tags; the bean works with fastjson and as a
 * Parcelable. A new instance starts with msgType 5 and sopType 1, so those values go out in JSON
 * unless changed. The tags use the JSON keys _type and _sopType, and the parcel form is the two
 * ints followed by the typed list.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class IMEsfMsgBean implements Parcelable {

    /**
     * The key is set here and on both accessors, so it stays _type whether fastjson goes through
     * the field or the getter and setter.
     */
    @JSONField(name = "_type")
    private int msgType = 5;
    @JSONField(name = "_sopType")
    private int sopType = 1;

    private ArrayList<IMEsfInfoBean> list;

    public IMEsfMsgBean() {
    }

    public ArrayList<IMEsfInfoBean> getList() {
        return list;
    }

    public void setList(ArrayList<IMEsfInfoBean> list) {
        this.list = list;
    }

    @JSONField(name = "_type")
    public int getMsgType() {
        return msgType;
    }

    @JSONField(name = "_type")
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    @JSONField(name = "_sopType")
    public int getSopType() {
        return sopType;
    }

    @JSONField(name = "_sopType")
    public void setSopType(int sopType) {
        this.sopType = sopType;
    }


    /**
     * Replaces the field defaults with the parcel values. A null list written by writeTypedList
     * comes back as null from createTypedArrayList, not as an empty list.
     */
    protected IMEsfMsgBean(Parcel in) {
        msgType = in.readInt();
        sopType = in.readInt();
        list = in.createTypedArrayList(IMEsfInfoBean.CREATOR);
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgType);
        dest.writeInt(sopType);
        dest.writeTypedList(list);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<IMEsfMsgBean> CREATOR = new Creator<IMEsfMsgBean>() {
        @Override public IMEsfMsgBean createFromParcel(Parcel in) {
            return new IMEsfMsgBean(in);
        }

        @Override public IMEsfMsgBean[] newArray(int size) {
            return new IMEsfMsgBean[size];
        }
    };
}
