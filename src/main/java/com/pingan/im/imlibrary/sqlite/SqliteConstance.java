/*
 * Names the message database file, its schema version and the message table.
 */
package com.pingan.im.imlibrary.sqlite;

public final class SqliteConstance {
	
	public static final String DB_NAME = "IM.db";
	public static int DB_VERSION = 4;
	
	public static final String TABLE_NAME = "imtable";
	
	


}
