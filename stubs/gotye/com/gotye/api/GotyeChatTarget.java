// Stand-in for the Gotye chat SDK's chat target, the base of users, rooms and groups (no registry serves it).
package com.gotye.api;

import java.io.Serializable;

public class GotyeChatTarget implements Serializable {
    protected long id;
    protected String name;
    protected String info;
    protected GotyeChatTargetType type;

    public long getId() { return id; }
    public String getName() { return name; }
    public String getInfo() { return info; }
    public GotyeChatTargetType getType() { return type; }
}
