/*
 * Holds a watcher's display name and photo address as plain strings, one item per row of the list
 * the watcher fragment shows.
 */
package com.pingan.live.model;

/**
 * A watcher of the room in the watcher list.
 */
public class WatcherItem {
    private String userName;
    private String userPhoto;

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserPhoto() { return userPhoto; }
    public void setUserPhoto(String userPhoto) { this.userPhoto = userPhoto; }
}
