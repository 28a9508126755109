/*
 * Bundles a user's identity certification and agent certification with three protocol link
 * strings, which fastjson fills from the user, agent and esf_*_protocol_url keys. Parcelling nests
 * the two beans with writeParcelable, which records each object's class name ahead of its data,
 * and then writes the three strings. The Parcel constructor reads them back in that order, passing
 * each nested class's loader so the recorded class can be found. Either nested bean may be null
 * and reads back as null.
 */
package com.fenralia.haofangtuo.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 类名：AuthInfo
 * 功能描述： 认证信息
 */
public class AuthInfo extends BaseModel implements Parcelable {

    /**
     * user and agent have no annotations, so fastjson binds them from keys named exactly user and
     * agent.
     */
    private IDAuthBean user;
    private AgentAuthBean agent;
    @JSONField(name = "esf_service_protocol_url")
    private String esfServiceProtocolUrl;
    @JSONField(name = "esf_approve_protocol_url")
    private String esfApproveProtocolUrl;
    @JSONField(name = "esf_trade_protocol_url")
    private String esfTradeProtocolUrl;

    public AuthInfo() {

    }

    /**
     * The nested beans are read before the strings because writeToParcel writes them first.
     * Reading a string first here would return IDAuthBean's recorded class name instead of the
     * service protocol link.
     */
    protected AuthInfo(Parcel in) {
        this.user = in.readParcelable(IDAuthBean.class.getClassLoader());
        this.agent = in.readParcelable(AgentAuthBean.class.getClassLoader());
        this.esfServiceProtocolUrl = in.readString();
        this.esfApproveProtocolUrl = in.readString();
        this.esfTradeProtocolUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.agent, flags);
        dest.writeString(this.esfServiceProtocolUrl);
        dest.writeString(this.esfApproveProtocolUrl);
        dest.writeString(this.esfTradeProtocolUrl);
    }

    public static final Creator<AuthInfo> CREATOR = new Creator<AuthInfo>() {
        @Override
        public AuthInfo createFromParcel(Parcel source) {
            return new AuthInfo(source);
        }

        @Override
        public AuthInfo[] newArray(int size) {
            return new AuthInfo[size];
        }
    };

    public IDAuthBean getUser() {
        return user;
    }

    public void setUser(IDAuthBean user) {
        this.user = user;
    }

    public AgentAuthBean getAgent() {
        return agent;
    }

    public void setAgent(AgentAuthBean agent) {
        this.agent = agent;
    }

    public String getEsfServiceProtocolUrl() {
        return esfServiceProtocolUrl;
    }

    public void setEsfServiceProtocolUrl(String esfServiceProtocolUrl) {
        this.esfServiceProtocolUrl = esfServiceProtocolUrl;
    }

    public String getEsfApproveProtocolUrl() {
        return esfApproveProtocolUrl;
    }

    public void setEsfApproveProtocolUrl(String esfApproveProtocolUrl) {
        this.esfApproveProtocolUrl = esfApproveProtocolUrl;
    }

    public String getEsfTradeProtocolUrl() {
        return esfTradeProtocolUrl;
    }

    public void setEsfTradeProtocolUrl(String esfTradeProtocolUrl) {
        this.esfTradeProtocolUrl = esfTradeProtocolUrl;
    }
}
