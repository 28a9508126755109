/*
 * Host and port read by MessageClient.connect; set both before connecting.
 */
package com.common.livestream.msg;

public class MessageConfig {
	public static String MESSAGE_SERVER_HOST = "";
	public static int MESSAGE_SERVER_PORT;
}
