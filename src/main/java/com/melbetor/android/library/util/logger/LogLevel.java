/*
 * LoggerPrinter checks the level before each line; NONE silences every printing method.
 */
package com.melbetor.android.library.util.logger;

/**
 * FULL prints every log, NONE prints nothing.
 */
public enum LogLevel {
    FULL,
    NONE
}
