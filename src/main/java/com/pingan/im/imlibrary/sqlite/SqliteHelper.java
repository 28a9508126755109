/*
 * Defines the local SQLite schema for chat messages as one table, imtable, and sends each
 * statement through SQLiteInstrumentation whenever db is a SQLiteDatabase. SQLiteOpenHelper calls
 * onCreate when the database file is first made, and onUpgrade when the version given to the
 * constructor is higher than the stored one. The upgrade drops the table and rebuilds it through
 * onCreate, so stored messages are lost.
 */
package com.pingan.im.imlibrary.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public final class SqliteHelper extends SQLiteOpenHelper {

	public SqliteHelper(Context context, String name, int version) {
		// A null cursor factory means queries use the default cursor, and the version argument
		// decides whether onUpgrade runs.
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		if (db instanceof SQLiteDatabase) {
			SQLiteInstrumentation.execSQL(db, "CREATE TABLE imtable(db_id integer primary key autoincrement,user_id integer ,msg_id integer ,local_id text ,type integer ,date integer,text text,media_type integer,media_path text,ex_media_path text,media_url text,media_status integer,duration integer,receiver_type integer,receiver_id text,sender_type integer,sender_id text,status integer,extra_path text,user_data text,canShowNextRecommend integer,showenCount integer)");
		} else {
			db.execSQL("CREATE TABLE imtable(db_id integer primary key autoincrement,user_id integer ,msg_id integer ,local_id text ,type integer ,date integer,text text,media_type integer,media_path text,ex_media_path text,media_url text,media_status integer,duration integer,receiver_type integer,receiver_id text,sender_type integer,sender_id text,status integer,extra_path text,user_data text,canShowNextRecommend integer,showenCount integer)");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (db instanceof SQLiteDatabase) {
			SQLiteInstrumentation.execSQL(db, "drop table if exists imtable");
		} else {
			db.execSQL("drop table if exists imtable");
		}
		// Rebuilding after the drop leaves an empty imtable with the current columns.
		onCreate(db);
	}
}
