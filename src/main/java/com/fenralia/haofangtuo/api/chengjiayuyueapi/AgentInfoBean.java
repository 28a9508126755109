/*
 * Holds four agent-related strings that fastjson fills from the JSON keys named in @JSONField, or
 * that the Parcel constructor restores, and writes them back to a Parcel in the same order the
 * constructor reads them.
 */
package com.fenralia.haofangtuo.api.chengjiayuyueapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class AgentInfoBean implements Parcelable {

    @JSONField(name = "agent_name")
    private String agentName;
    @JSONField(name = "agent_image_url")
    private String agentImageUrl;
    @JSONField(name = "agent_verify")
    private String agentVerify;
    @JSONField(name = "agent_verify_content")
    private String agentVerifyContent;

    public AgentInfoBean() {
    }

    /**
     * Reads the four strings in write order; any may come back null, since readString returns null
     * where writeString wrote null.
     */
    protected AgentInfoBean(Parcel in) {
        agentName = in.readString();
        agentImageUrl = in.readString();
        agentVerify = in.readString();
        agentVerifyContent = in.readString();
    }

    public static final Creator<AgentInfoBean> CREATOR = new Creator<AgentInfoBean>() {
        @Override
        public AgentInfoBean createFromParcel(Parcel in) {
            return new AgentInfoBean(in);
        }

        @Override
        public AgentInfoBean[] newArray(int size) {
            return new AgentInfoBean[size];
        }
    };

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentImageUrl() {
        return agentImageUrl;
    }

    public void setAgentImageUrl(String agentImageUrl) {
        this.agentImageUrl = agentImageUrl;
    }

    public String getAgentVerify() {
        return agentVerify;
    }

    public void setAgentVerify(String agentVerify) {
        this.agentVerify = agentVerify;
    }

    public String getAgentVerifyContent() {
        return agentVerifyContent;
    }

    public void setAgentVerifyContent(String agentVerifyContent) {
        this.agentVerifyContent = agentVerifyContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor: name, image URL, verify, then verify content.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agentName);
        dest.writeString(agentImageUrl);
        dest.writeString(agentVerify);
        dest.writeString(agentVerifyContent);
    }

}
