/*
 * Keeps one shared, in-memory copy of the current user's info, loads it from a storage object when
 * the copy is empty, and reports each change to registered listeners. saveUserInfo replaces the
 * copy, notifies listeners with it, then persists it. logout drops the copy, clears stored info
 * and the saved login password, notifies listeners with null, and reports the exit to statistics.
 * Two deprecated methods write or blank encrypted login credentials in preferences.
 */
package com.fenralia.haofangtuo.common.user.manager;

import android.content.Context;

import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.security.CodecFactory;
import com.fenralia.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Desc  : 用户信息管理类（观察者模型的被“观察者”），维持一个用户信息实体的当前最新状态。具体的用户信息存储（策略）由用户信息
 *         存储器实现。
 */
public class UserManager {

    // 使用单例模式
    private static UserManager instance = null;

    /**
     * Locked on itself in register, unregister and clear; duplicates are rejected, so each
     * listener appears at most once.
     */
    private List<UserInfoListener> observers = new ArrayList<>();

    private UserInfoStorage store = null;
    /**
     * Null means not yet loaded or logged out, which makes getUserInfo go back to the store.
     */
    private HftUserInfo userInfo = null;

    private UserManager() {
        store = new UserInfoStore();
    }

    public static UserManager getInstance() {
        // Double-checked locking: the outer check skips the lock after creation, and the inner one
        // stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取用户信息。这里的用户信息代表当前用户的最新用户信息。
     */
    public HftUserInfo getUserInfo(Context context) {
        // user info is null when application is just started,
        // we should try to load it from store when it is null
        if (userInfo == null) {
            userInfo = store.loadUserInfo(context);
        }

        // 没有已保存的用户信息时返回一个空的用户信息
        if (userInfo == null) {
            // A blank object is cached rather than returned fresh, so callers never get null and
            // keep receiving this same object until saveUserInfo replaces it.
            userInfo = new HftUserInfo();
        }

        return userInfo;
    }

    /**
     * 退出用户账号，清除用户信息
     */
    public void logout(Context context) {
        userInfo = null;

        store.clearUserInfo(context);
        clearLoginPassword(context);

        // Listeners get null here, so onChanged must accept null.
        notifyObservers(null);

        // 统计退出登录
        StatisProxy.onAppExit(context);
    }

    /**
     * 保存用户信息。相当于App的用户信息入口。
     */
    public void saveUserInfo(Context context, HftUserInfo userInfo) {
        this.userInfo = userInfo;

        // Listeners hear of the new info before the store write runs.
        notifyObservers(this.userInfo);

        store.saveUserInfo(context, this.userInfo);
    }

    public void registerObserver(UserInfoListener observer) {
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }

        synchronized(observers) {
            if (observers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            observers.add(observer);
        }
    }

    public void unregisterObserver(UserInfoListener observer) {
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }

        synchronized (observers) {
            // indexOf matches by equals, so an equal but distinct listener is also removed.
            int i = observers.indexOf(observer);
            if (i == -1) {
                throw new IllegalStateException("Observer " + observer + " was not registered.");
            }
            observers.remove(i);
        }
    }

    public void clearObservers() {
        synchronized(observers) {
            observers.clear();
        }
    }

    private void notifyObservers(HftUserInfo userInfo) {
        for (UserInfoListener listener : observers) {
            listener.onChanged(userInfo);
        }
    }

    /**
     * 【废弃的登录逻辑】保存认证信息。类似于用户信息管理类，这里是认证信息管理类。
     */
    @Deprecated
    public void saveLoginCredentials(Context context, String account, String password) {
        String accountEnc = null;
        String passwordEnc = null;

        try {
            accountEnc = CodecFactory.newAesCipher().encrypt(account);
            passwordEnc = CodecFactory.newAesCipher().encrypt(password);

            PreferenceHelper.getInstance(context).putString("login_account", accountEnc);
            PreferenceHelper.getInstance(context).putString("login_password", passwordEnc);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 【废弃的登录逻辑】清除登录时使用的密码
     */
    @Deprecated
    public void clearLoginPassword(Context context) {
        // Only the password entry is overwritten; the stored account stays.
        PreferenceHelper.getInstance(context).putString("login_password", "");
    }
}
