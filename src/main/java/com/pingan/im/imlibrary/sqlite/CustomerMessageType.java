/*
 * Defines the int codes stored in the message table: three send-status codes and ten message-type
 * codes.
 */
package com.pingan.im.imlibrary.sqlite;

public class CustomerMessageType {
    public static final int GotyeMessageStatusSent = 0;
    public static final int GotyeMessageStatusSending = 1;
    public static final int GotyeMessageStatusSendingFailed=2;

    /**
     * The type codes reuse the values 0 to 2 that the status codes use, so a number's meaning
     * depends on whether it sits in the status column or the type column.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_OPENING = 3;
    public static final int TYPE_HOUSE_LIST = 4;
    public static final int TYPE_LIST = 5;
    public static final int TYPE_RECOMMEND = 6;
    public static final int TYPE_COMMON = 7;
    public static final int TYPE_HISTORY_DIVIDER = 8;
    public static final int TYPE_TO_CUSTOMER = 9;
}
