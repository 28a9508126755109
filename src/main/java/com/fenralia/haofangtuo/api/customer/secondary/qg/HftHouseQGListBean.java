/*
 * Holds one entry of a buy-request list, filled by fastjson from snake_case JSON keys, and lets
 * Android carry it between components inside a Parcel. writeToParcel and the Parcel constructor
 * move all nine fields in the same fixed order, which matches the declaration order. CREATOR is
 * the entry point the framework uses to rebuild an instance. A new field must be added at the same
 * position in both methods.
 */
package com.fenralia.haofangtuo.api.customer.secondary.qg;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 求购列表的实体类
 */
public class HftHouseQGListBean extends BaseModel implements Parcelable {
    /**
     * The name attribute binds the JSON key want_buy_id to this camelCase field, and the other
     * annotated fields follow the same pattern.
     */
    @JSONField(name = "want_buy_id")
    private int wantBuyId;//求购id
    /**
     * title has no annotation, so it binds to a JSON key of the same name; requirement does the
     * same.
     */
    private String title;    //求购标题
    @JSONField(name = "agent_name")
    private String agentName;//经纪人姓名
    @JSONField(name = "agent_tel")
    private String agentTel;   //经纪人电话编号
    @JSONField(name = "agent_call")
    private String agentCall;   //经纪人400电话
    @JSONField(name = "publish_time")
    private String publishTime;//求购发布时间
    private String requirement;//内容
    @JSONField(name = "customer_id")
    private int customerId;//客戶
    @JSONField(name = "agent_id")
    private int agentId;

    /**
     * Lets a deserializer create an empty instance; the ints stay 0 and the strings stay null
     * until they are set.
     */
    public HftHouseQGListBean(){}

    /**
     * Reads one int, six strings, then two ints, exactly as writeToParcel wrote them. If the order
     * differed, values would land in the wrong fields or the primitive reads would be misaligned.
     */
    protected HftHouseQGListBean(Parcel in) {
        wantBuyId = in.readInt();
        title = in.readString();
        agentName = in.readString();
        agentTel = in.readString();
        agentCall = in.readString();
        publishTime = in.readString();
        requirement = in.readString();
        customerId = in.readInt();
        agentId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(wantBuyId);
        dest.writeString(title);
        dest.writeString(agentName);
        dest.writeString(agentTel);
        dest.writeString(agentCall);
        dest.writeString(publishTime);
        dest.writeString(requirement);
        dest.writeInt(customerId);
        dest.writeInt(agentId);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks up this public static field by name. newArray sizes the arrays that hold
     * a typed array of these beans.
     */
    public static final Creator<HftHouseQGListBean> CREATOR = new Creator<HftHouseQGListBean>() {
        @Override
        public HftHouseQGListBean createFromParcel(Parcel in) {
            return new HftHouseQGListBean(in);
        }

        @Override
        public HftHouseQGListBean[] newArray(int size) {
            return new HftHouseQGListBean[size];
        }
    };

    public int getWantBuyId() {
        return wantBuyId;
    }

    public void setWantBuyId(int wantBuyId) {
        this.wantBuyId = wantBuyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentTel() {
        return agentTel;
    }

    public void setAgentTel(String agentTel) {
        this.agentTel = agentTel;
    }

    public String getAgentCall() {
        return agentCall;
    }

    public void setAgentCall(String agentCall) {
        this.agentCall = agentCall;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }


    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }
}
