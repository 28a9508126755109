/*
 * Describes one block entry of an agent certification: an id, a name and a list of
 * BaseSelectionBean items under xq_info. AgentAuthBean stores these as list elements. The parcel
 * layout is the int id, then the name string, then the typed list; the Parcel constructor reads
 * the same order, and AgentAuthBean relies on CREATOR to rebuild each entry of its blockInfo list.
 */
package com.fenralia.haofangtuo.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.pub.BaseSelectionBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 类名：AuthBlockInfo
 * 功能描述：楼盘信息
 */
public class AuthBlockInfo extends BaseModel implements Parcelable {

    @JSONField(name = "block_id")
    private int blockId;
    @JSONField(name = "block_name")
    private String blockName;
    @JSONField(name = "xq_info")
    private ArrayList<BaseSelectionBean> xqInfo;

    public AuthBlockInfo() {

    }

    protected AuthBlockInfo(Parcel in) {
        this.blockId = in.readInt();
        this.blockName = in.readString();
        this.xqInfo = in.createTypedArrayList(BaseSelectionBean.CREATOR);
    }

    /**
     * createTypedArrayList in AgentAuthBean calls this CREATOR once per element, so removing or
     * renaming it breaks unparcelling of the enclosing bean.
     */
    public static final Creator<AuthBlockInfo> CREATOR = new Creator<AuthBlockInfo>() {
        @Override
        public AuthBlockInfo createFromParcel(Parcel source) {
            return new AuthBlockInfo(source);
        }

        @Override
        public AuthBlockInfo[] newArray(int size) {
            return new AuthBlockInfo[size];
        }
    };

    public int getBlockId() {
        return blockId;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public ArrayList<BaseSelectionBean> getXqInfo() {
        return xqInfo;
    }

    public void setXqInfo(ArrayList<BaseSelectionBean> xqInfo) {
        this.xqInfo = xqInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.blockId);
        dest.writeString(this.blockName);
        dest.writeTypedList(this.xqInfo);
    }
}
