/*
 * Answer to an upload; nt starts true, so an answer without it leaves UploadHelper allowing
 * uploads.
 */
package com.welvilio.agent.android.comm.transfer;

import com.google.gson.annotations.SerializedName;

/** The collector's answer to an upload: its code and whether to go on recording. */
public class UploadDataResponseBean {
    @SerializedName("rc") public int mResponseCode;
    @SerializedName("nt") public boolean mNeedTrace = true;
}
