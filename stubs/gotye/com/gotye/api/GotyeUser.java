// Stand-in for the Gotye chat SDK's user (no registry serves it).
package com.gotye.api;

public class GotyeUser extends GotyeChatTarget {
    private String nickname;
    private GotyeUserGender gender = GotyeUserGender.NotSet;
    private final GotyeMedia icon = new GotyeMedia(null);
    boolean friend;

    public GotyeUser() { type = GotyeChatTargetType.GotyeChatTargetTypeUser; }
    public GotyeUser(String name) { this(); this.name = name; }

    public void setName(String name) { this.name = name; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public GotyeUserGender getGender() { return gender; }
    public void setGender(GotyeUserGender gender) { this.gender = gender; }
    public GotyeMedia getIcon() { return icon; }
    public boolean hasGotDetail() { return true; }
    public boolean isFriend() { return friend; }
}
