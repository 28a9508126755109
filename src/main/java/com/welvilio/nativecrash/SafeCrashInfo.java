/*
 * Carries a native crash's name, dump and cause; a null dump becomes an empty string and the cause
 * goes into the inherited note field.
 */
package com.welvilio.nativecrash;

import com.welvilio.crash.CrashRecord;

/** A crash in native code, as the native crash handler describes it. */
public final class SafeCrashInfo extends CrashRecord {
    public final String errorName;
    public final String errorDump;

    public SafeCrashInfo(String errorName, String errorDump, String causedBy) {
        this.errorName = errorName;
        this.errorDump = errorDump == null ? "" : errorDump;
        this.note = causedBy;
    }
}
