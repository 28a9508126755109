/*
 * Collector answer with a config part under cr and an upload part under udr; toString gives
 * compact Gson JSON.
 */
package com.welvilio.agent.android.comm.transfer;

import com.google.gson.annotations.SerializedName;

/** The collector's answer. */
public class SDKResponseBean {
    @SerializedName("cr") public ConfigResponseBean mConfigResponse;
    @SerializedName("udr") public UploadDataResponseBean mUploadDataResponse;

    @Override
    public String toString() {
        return new com.google.gson.Gson().toJson(this);
    }
}
