// Stand-in for the Tencent IM SDK's login identity (no registry serves it).
package com.tencent;

public class TIMUser {
    private String accountType, appIdAt3rd, identifier;
    public void setAccountType(String v) { accountType = v; }
    public void setAppIdAt3rd(String v) { appIdAt3rd = v; }
    public void setIdentifier(String v) { identifier = v; }
    public String getIdentifier() { return identifier; }
}
