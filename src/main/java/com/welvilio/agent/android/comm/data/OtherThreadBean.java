/*
 * Plain holder of a thread's id, name and dump text, with no logic of its own.
 */
package com.welvilio.agent.android.comm.data;

/** The stack of a thread other than the crashed one. */
public class OtherThreadBean {
    public long mThreadId;
    public String mThreadName;
    public String mThreadDump;
}
