// Stand-in for the Gotye chat SDK's group (no registry serves it); the app hands groups on as its chat rooms.
package com.gotye.api;

public class GotyeGroup extends GotyeRoom {
    public GotyeGroup() { super(0); type = GotyeChatTargetType.GotyeChatTargetTypeGroup; }
    public GotyeGroup(long id) { this(); this.id = id; }

    public long getGroupID() { return id; }
    public void setGroupID(long id) { this.id = id; }
    public String getGroupName() { return name; }
    public void setGroupName(String name) { this.name = name; }
}
