/*
 * Reads and writes chat messages in the single message table, one row per message, each tagged
 * with the owning userId. Each method gets the database from the SqliteUtil singleton and runs its
 * statement inside a transaction. In finally it marks the transaction successful, ends it and
 * closes the database through the same singleton. Rows come either from a MessageBean or from an
 * SDK GotyeMessage, each with its own column mapping, and reads turn rows back into MessageBean
 * objects. Rows are addressed by db_id for beans and by local_id for SDK messages.
 */
package com.pingan.im.imlibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.SQLiteInstrumentation;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageStatus;
import com.gotye.api.GotyeMessageType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@Instrumented
public class SqliteDao {
	
	private Context context;
	/**
	 * Static, so every instance shares it. The two delete methods take the write lock and search
	 * takes the read lock; each releases it in finally, after the database is closed. The lock is
	 * created non-fair.
	 */
	public static ReadWriteLock lock = new ReentrantReadWriteLock(false);
	
	public SqliteDao(Context c){
		this.context = c;
	}

	/**
	 * insert data
	 * @param msg
	 */
	public void insertData(MessageBean msg,int userId){
		// A null message returns before the database is opened.
		if(msg==null){
			return;
		}
		SQLiteDatabase db = SqliteUtil.getInstance(context).open();
		try{
			db.beginTransaction();
			ContentValues values = getContentValues(msg,userId);
			// The value the insert call returns is kept as dbId, which deleteByDate and
			// updateByDate later match against db_id. A bean that was never inserted or read back
			// has dbId 0.
			msg.setDbId(SQLiteInstrumentation.insert(db, SqliteConstance.TABLE_NAME, null, values));
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(db!=null){
				db.setTransactionSuccessful();
				db.endTransaction();
				SqliteUtil.getInstance(context).close();
			}
		}
	}

	public void insertData(GotyeMessage msg,int userId){
		if(msg==null){
			return;
		}
		SQLiteDatabase db = SqliteUtil.getInstance(context).open();
		try{
			db.beginTransaction();
			ContentValues values = getContentValues(msg,userId);
			// Unlike the bean overload, this one drops the returned row id; the row is found again
			// by local_id in updateByMId.
			SQLiteInstrumentation.insert(db, SqliteConstance.TABLE_NAME, null, values);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(db!=null){
				db.setTransactionSuccessful();
				db.endTransaction();
				SqliteUtil.getInstance(context).close();
			}
		}
	}

	/**
	 * Follows the same steps and column mapping as insertData(GotyeMessage, int).
	 */
	public void insertMsgData(GotyeMessage msg, int userId) {
		if(msg==null){
			return;
		}
		SQLiteDatabase db = SqliteUtil.getInstance(context).open();
		try{
			db.beginTransaction();
			ContentValues values = getContentValues(msg,userId);
			SQLiteInstrumentation.insert(db, SqliteConstance.TABLE_NAME, null, values);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(db!=null){
				db.setTransactionSuccessful();
				db.endTransaction();
				SqliteUtil.getInstance(context).close();
			}
		}
	}

	/**
	 * delete messageBean by its row id
	 * @param msgBean
	 */
	public void deleteByDate(MessageBean msgBean) {
		lock.writeLock().lock();
		SQLiteDatabase db = SqliteUtil.getInstance(context).open();
		try{
			db.beginTransaction();
			// A null bean throws here, inside the try, so the exception is printed and no row is
			// deleted.
			String [] args={msgBean.getDbId()+""};
			SQLiteInstrumentation.delete(db,SqliteConstance.TABLE_NAME,"db_id = ?", args);
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if(db!=null){
				db.setTransactionSuccessful();
				db.endTransaction();
				SqliteUtil.getInstance(context).close();
			}
			lock.writeLock().unlock();
		}
	}

	/**
	 * clear data
	 */
	public void delete(){
		lock.writeLock().lock();
		SQLiteDatabase db = SqliteUtil.getInstance(context).open();
		try{
			db.beginTransaction();
			// A null where clause deletes every row, for all users.
			SQLiteInstrumentation.delete(db, SqliteConstance.TABLE_NAME, null, null);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(db!=null){
				db.setTransactionSuccessful();
				db.endTransaction();
				SqliteUtil.getInstance(context).close();
			}
			lock.writeLock().unlock();
		}
	}

	public void updateByMId(GotyeMessage msg,int userId) {
		if(msg==null){
			return;
		}
		SQLiteDatabase db = SqliteUtil.getInstance(context).open();
		try{
			db.beginTransaction();
			ContentValues values = getContentValues(msg,userId);
			// The SDK message's extra data is the local_id written at insert, so this finds the
			// row inserted for the same message. Every column the SDK mapping covers, status
			// included, is rewritten.
			String args[] = {msg.getExtraData()};
			SQLiteInstrumentation.update(db, SqliteConstance.TABLE_NAME, values, "local_id = ?", args);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(db!=null){
				db.setTransactionSuccessful();
				db.endTransaction();
				SqliteUtil.getInstance(context).close();
			}
		}
	}

	public void updateByDate(MessageBean msgBean,int userId) {
		if(msgBean==null){
			return;
		}
		SQLiteDatabase db = SqliteUtil.getInstance(context).open();
		try{
			db.beginTransaction();
			// Columns the bean mapping leaves out keep their stored values on this update.
			ContentValues values = getContentValues(msgBean,userId);
			String args[] = {msgBean.getDbId()+""};
			// Every column of the bean's own row is rewritten, including msg_id and type.
			SQLiteInstrumentation.update(db, SqliteConstance.TABLE_NAME, values, "db_id = ?", args);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(db!=null){
				db.setTransactionSuccessful();
				db.endTransaction();
				SqliteUtil.getInstance(context).close();
			}
		}
	}

	/**
	 * search a page of ten messages of a user, oldest first
	 * @param index offset of the page among the newest rows
	 * @param userId user the messages belong to
	 * @return the messages found, empty if none
	 */
	public List<MessageBean> search(int index,int userId){
		lock.readLock().lock();
		SQLiteDatabase db = SqliteUtil.getInstance(context).open();
		List<MessageBean> list = new ArrayList<MessageBean>();
		try{
			db.beginTransaction();
			// The offset and the limit of ten apply to the newest rows of the whole table before
			// user_id is tested, so a page can hold fewer than ten rows. Example: index 20 takes
			// rows 21 to 30 by descending db_id, keeps those whose user_id matches and returns
			// them in ascending db_id.
			String sql = "select * from (select * from " + SqliteConstance.TABLE_NAME + "  order by db_id desc  limit " + index + ",10) where user_id = ? " + " order by db_id ";
            String[] args={userId+""};
			Cursor c = SQLiteInstrumentation.rawQuery(db, sql, args);
			if(c!=null){
				while(c.moveToNext()){
					MessageBean msgBean = getModuleData(c );
					list.add(msgBean);
				}
			}
			SqliteUtil.getInstance(context).closeCursor(c);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(db!=null){
				db.setTransactionSuccessful();
				db.endTransaction();
				SqliteUtil.getInstance(context).close();
			}
			lock.readLock().unlock();
		}
		return list;
	}

	/**
	 * Writes user_data, showenCount and canShowNextRecommend, which the SDK mapping does not
	 * write. It leaves out status, local_id, media_path and duration. Empty text and empty ids are
	 * stored as "".
	 */
	private ContentValues getContentValues(MessageBean msg,int userId){
		ContentValues value = new ContentValues();
		value.put("msg_id",msg.getMsgId());
		value.put("date", msg.getDate());
		value.put("text", TextUtils.isEmpty(msg.getText()) ? "" : msg.getText());
		value.put("sender_id", TextUtils.isEmpty(msg.getSenderId()) ? "" : msg.getSenderId());
		value.put("receiver_id", TextUtils.isEmpty(msg.getReceiverId()) ? "" : msg.getReceiverId());
		value.put("user_data",TextUtils.isEmpty(msg.getUserData()) ? "" : msg.getUserData());
		value.put("type", msg.getType());
		value.put("user_id", userId);
		value.put("showenCount",msg.getShowenCount());
		value.put("canShowNextRecommend",msg.getCanShowNextRecommend());
		return value;
	}
	/**
	 * The sender and the receiver must be non-null. Empty text and empty names become "".
	 * media_path is written only when the media has a non-empty path, so on update an empty path
	 * leaves the stored value in place; duration is written whenever media is non-null.
	 */
	private ContentValues getContentValues(GotyeMessage msg,int userId){
		ContentValues value = new ContentValues();
		value.put("msg_id",msg.getId());
		value.put("date", msg.getDate());
		value.put("text", TextUtils.isEmpty(msg.getText()) ? "" : msg.getText());
		value.put("sender_id", TextUtils.isEmpty(msg.getSender().getName()) ? "" : msg.getSender().getName());
		value.put("receiver_id", TextUtils.isEmpty(msg.getReceiver().getName()) ? "" : msg.getReceiver().getName());
		value.put("status", getMessageStatus(msg.getStatus()));
		value.put("local_id", msg.getExtraData());
		value.put("type", getMessageType(msg.getType()));
		value.put("user_id", userId);
		if(msg.getMedia()!=null){
			if(!TextUtils.isEmpty(msg.getMedia().getPathEx())){
				value.put("media_path", msg.getMedia().getPathEx());
			}
			value.put("duration", msg.getMedia().getDuration());
		}
		return value;
	}

	/**
	 * Same mapping as MessageBean.getMessageStatus: any unknown status is stored as sending (1).
	 */
	private int getMessageStatus(GotyeMessageStatus status){
		switch (status){
			case GotyeMessageStatusSent:
				return CustomerMessageType.GotyeMessageStatusSent;
			case GotyeMessageStatusSending:
				return CustomerMessageType.GotyeMessageStatusSending;
			case GotyeMessageStatusSendingFailed:
				return CustomerMessageType.GotyeMessageStatusSendingFailed;
			default:return CustomerMessageType.GotyeMessageStatusSending;
		}
	}

	/**
	 * Same mapping as in MessageBean: text becomes 0, image 1 and audio 2, and any other type
	 * becomes 0.
	 */
	private int getMessageType(GotyeMessageType type){
		switch (type){
			case GotyeMessageTypeText:
				return CustomerMessageType.TYPE_TEXT;
			case GotyeMessageTypeImage:
				return CustomerMessageType.TYPE_IMAGE;
			case GotyeMessageTypeAudio:
				return CustomerMessageType.TYPE_VOICE;
			default:return CustomerMessageType.TYPE_TEXT;
		}
	}
	
	/**
	 * Rebuilds a bean from the cursor's current row. msg_id, local_id and duration are not read,
	 * so those fields come back as 0, null and 0. Each named column must be in the result, which
	 * search's select * provides.
	 */
	private MessageBean getModuleData(Cursor c){
		MessageBean module = new MessageBean();
		module.setDbId(c.getLong(c.getColumnIndex("db_id")));
		long date = c.getLong(c.getColumnIndex("date"));
		module.setDate(date);
        module.setText(c.getString(c.getColumnIndex("text")));
        module.setReceiverId(c.getString(c.getColumnIndex("receiver_id")));
        module.setSenderId(c.getString(c.getColumnIndex("sender_id")));
		int status = c.getInt(c.getColumnIndex("status"));
		module.setStatus(status);
		String path = c.getString(c.getColumnIndex("media_path"));
		module.setMediaPath(path);
        module.setType(c.getInt(c.getColumnIndex("type")));
		module.setUserData(c.getString(c.getColumnIndex("user_data")));
		module.setShowenCount(c.getInt(c.getColumnIndex("showenCount")));
		module.setCanShowNextRecommend(c.getInt(c.getColumnIndex("canShowNextRecommend")));
		return module;
	}



}
