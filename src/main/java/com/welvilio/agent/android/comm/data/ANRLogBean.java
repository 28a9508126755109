/*
 * A plain holder of an ANR's message, thread, type, cause, part and trace text.
 */
package com.welvilio.agent.android.comm.data;

/** What the system and the trace file tell of an ANR. */
public class ANRLogBean {
    public String mAnrMessage;
    public String mAnrThread;
    public String mAnrType;
    public String mCausedBy;
    public String mAnrPart;
    public String mAnrTrace;
}
