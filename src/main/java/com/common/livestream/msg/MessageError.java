/*
 * Connection result codes: 0 for success, 1 for failure.
 */
package com.common.livestream.msg;

public class MessageError {
	public static final int CONNECT_SUCCESS = 0;
	public static final int CONNECT_FAIL = 1;
}
