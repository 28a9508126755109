/*
 * Lists of one page's threads, methods and memory/CPU samples; the raw List types leave the
 * element types unchecked by the compiler.
 */
package com.welvilio.agent.android.comm.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Threads, traced methods and memory/CPU samples of one page. */
public class InteractResultBean {
    @SerializedName("ti") public List mThreadInfo;
    @SerializedName("mi") public List mMethodInfo;
    @SerializedName("mc") public List mMemoryCpuInfo;
}
