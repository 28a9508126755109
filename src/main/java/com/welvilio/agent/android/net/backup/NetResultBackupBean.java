/*
 * Holds an array of saved records; the setter stores the array as given.
 */
package com.welvilio.agent.android.net.backup;

/** The raw net events saved since the last write. */
public class NetResultBackupBean {
    private NetRecordBean[] mRecords;

    public void setmRecords(NetRecordBean[] records) { mRecords = records; }
}
