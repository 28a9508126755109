/*
 * Carries the two profile values the login server returns, the name and the photo address, both
 * strings that stay null when the answer lacks them.
 */
package com.pingan.live.presenters.support;

import com.pingan.jar.http.BaseReceivePacket;

/**
 * The signed-in user's name and photo, answered by the login server.
 */
public class SimplePersonPacket extends BaseReceivePacket {
    private String userName;
    private String userImg;

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserImg() { return userImg; }
    public void setUserImg(String userImg) { this.userImg = userImg; }
}
