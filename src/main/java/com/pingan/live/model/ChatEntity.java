/*
 * Plain mutable holder for one chat line; each field is read and written through its own getter
 * and setter.
 */
package com.pingan.live.model;

/**
 * A line of the room's chat. type: 5/9/13 admin, 6 host, 7/14 audience, 8 question, 10 gift,
 * 12 system.
 */
public class ChatEntity {
    private String senderName;
    /**
     * A String despite its name, not an Android Context.
     */
    private String context;
    private String company;
    private String headUrl;
    private String identifier;
    /**
     * Stays 0, which matches none of the listed codes, until setType is called.
     */
    private int type;

    public String getSenderName() { return senderName; }
    public void setSenderName(String senderName) { this.senderName = senderName; }
    public String getContext() { return context; }
    public void setContext(String context) { this.context = context; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getHeadUrl() { return headUrl; }
    public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }
    public String getIdentifier() { return identifier; }
    public void setIdentifier(String identifier) { this.identifier = identifier; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
