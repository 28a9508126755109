/*
 * Keeps one shared instance that forwards message inserts, updates, deletes and searches to a
 * SqliteDao, and adds the current user id to every call except the deletes. That id is static and
 * starts at 0. It changes only after init registers a UserManager listener and that listener
 * receives a user with a positive id and a non-empty token, so calls made before then use 0.
 */
package com.pingan.im.imlibrary.sqlite;

import android.content.Context;
import android.text.TextUtils;

import com.gotye.api.GotyeMessage;
import com.fenralia.haofangtuo.common.user.manager.UserInfoListener;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;

import java.util.List;

public class SqliteManager {
	private static SqliteManager manager;

	private SqliteDao dao;
    private static int mUserId;

    /**
     * Only the context of the first call builds the DAO; later calls return the same instance and
     * ignore their context.
     */
    public static SqliteManager getInstance(Context context) {
		if (manager == null) {
			manager = new SqliteManager(context);
		}
		return manager;
	}

	private SqliteManager(Context context) {
		dao = new SqliteDao(context);
	}

    public void init() {
        UserManager.getInstance().registerObserver(new UserInfoListener() {
            @Override
            public void onChanged(HftUserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }

                // A null user, a zero id or an empty token keeps the earlier id, so this listener
                // never resets mUserId.
                if (userInfo.getiUserID() > 0
                        && !TextUtils.isEmpty(userInfo.getsToken())) {
                    mUserId = userInfo.getiUserID();
                }
            }});
    }

	public void insert(GotyeMessage message) {
		dao.insertData(message, mUserId);
	}
	
	public void insert(MessageBean bean) {
		dao.insertData(bean, mUserId);
	}

	public void insertImage(GotyeMessage gotyeMessage) { dao.insertMsgData(gotyeMessage, mUserId); }
	
	public void delete() {
		dao.delete();
	}
	
	public void deleteByDate(MessageBean bean) {
		dao.deleteByDate(bean);
	}
	
	public void updateByMId(GotyeMessage message) {
        if (message == null) {
            return;
        }

		dao.updateByMId(message, mUserId);
	}

	public void updateByDate(MessageBean bean) {
        if (bean == null) {
            return;
        }

		dao.updateByDate(bean, mUserId);
	}

	public List<MessageBean> search(int count) {
		return dao.search(count, mUserId);
	}
}
