// Stand-in for the Gotye chat SDK's chat room (no registry serves it).
package com.gotye.api;

public class GotyeRoom extends GotyeChatTarget {
    public GotyeRoom(long id) { type = GotyeChatTargetType.GotyeChatTargetTypeRoom; this.id = id; }
}
