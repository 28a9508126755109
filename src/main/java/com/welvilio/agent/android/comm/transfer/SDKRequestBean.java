/*
 * Envelope for one request: a header plus a config part or an upload part, written by Gson under
 * h, cr and udr.
 */
package com.welvilio.agent.android.comm.transfer;

import com.google.gson.annotations.SerializedName;

/** A request to the collector: a configuration request or an upload. */
public class SDKRequestBean {
    @SerializedName("h") public SDKProtoHeaderBean mSdkProtoHeader;
    @SerializedName("cr") public ConfigRequestBean mConfigRequest;
    @SerializedName("udr") public UploadDataRequestBean mUploadDataRequest;

    @Override
    public String toString() {
        // Builds the JSON with a new Gson and reformats it through SerializeUtil.prettyFormat.
        return com.welvilio.agent.android.util.SerializeUtil.prettyFormat(new com.google.gson.Gson().toJson(this));
    }
}
