/*
 * Keeps one shared instance, created lazily under a lock, which the live screens read for the
 * user's identity and role. Only the wallet score survives a restart: setWalletScore writes it
 * through to private preferences, and getCache reads it back, keeping the in-memory value when
 * nothing is stored. clearCache wipes both the preferences and the identity fields on sign-out.
 */
package com.pingan.live.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user in the live rooms. idStatus: 1 host, 2 admin, 0 watcher. The user's id,
 * name, avatar and signature live in memory; the wallet score is kept in preferences
 * (getCache/clearCache).
 */
public class MySelfInfo {
    private static final String PREFS = "live_myself_info";
    private static MySelfInfo sInstance;

    private String id;
    private String userSig;
    private String nickName;
    private String avatar;
    private String walletScore;
    private String myRoomNum;
    private int idStatus;
    private boolean mute;
    private boolean joinRoomWay;
    private boolean bLiveAnimator = true;

    /**
     * Synchronized so that two threads asking at the same time cannot each create an instance.
     */
    public static synchronized MySelfInfo getInstance() {
        if (sInstance == null) {
            sInstance = new MySelfInfo();
        }
        return sInstance;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUserSig() { return userSig; }
    public void setUserSig(String userSig) { this.userSig = userSig; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public int getIdStatus() { return idStatus; }
    public void setIdStatus(int idStatus) { this.idStatus = idStatus; }
    public boolean isMute() { return mute; }
    public void setMute(boolean mute) { this.mute = mute; }
    public void setJoinRoomWay(boolean joinRoomWay) { this.joinRoomWay = joinRoomWay; }
    public void setMyRoomNum(String myRoomNum) { this.myRoomNum = myRoomNum; }
    public boolean isbLiveAnimator() { return bLiveAnimator; }
    public String getWalletScore() { return walletScore; }

    /**
     * The chat type of this user's messages: 6 host, 5 admin, else 8 for a question or 7.
     */
    public int getMyMsgType(boolean isAsk) {
        // An admin gets 5 whatever isAsk is; only a watcher's type depends on isAsk, for example 8
        // for a question.
        if (idStatus == 1) {
            return 6;
        }
        if (idStatus == 2) {
            return 5;
        }
        return isAsk ? 8 : 7;
    }

    public void setWalletScore(Context context, String score) {
        walletScore = score;
        prefs(context).edit().putString("walletScore", score).apply();
    }

    /**
     * Uses the current in-memory score as the default, so calling this before anything was saved
     * leaves walletScore unchanged.
     */
    public void getCache(Context context) {
        walletScore = prefs(context).getString("walletScore", walletScore);
    }

    public void clearCache(Context context) {
        // apply writes asynchronously, but the in-memory fields below are cleared at once, so
        // getWalletScore returns null right after this call.
        prefs(context).edit().clear().apply();
        id = userSig = nickName = avatar = walletScore = null;
        idStatus = 0;
        mute = false;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
