/*
 * Holds the single NetBackupRecorder, created when this class is first used.
 */
package com.welvilio.agent.android.net.backup;

/** Holds the one backup recorder. */
final class BackupHolder {
    static final NetBackupRecorder INSTANCE = new NetBackupRecorder();
}
