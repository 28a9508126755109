/*
 * Plain holder of three public ints; ConfigRequestBean carries it as the network state.
 */
package com.welvilio.agent.android.comm.data;

/** The network when a record was made. */
public class NetStateInfoBean {
    public int mNetType;
    public int mSignal;
    public int mAccessMode;
}
