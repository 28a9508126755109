// Stand-in for the Tencent IM SDK's group details (no registry serves it).
package com.tencent;

public class TIMGroupDetailInfo {
    private final long memberNum;
    TIMGroupDetailInfo(long memberNum) { this.memberNum = memberNum; }
    public long getMemberNum() { return memberNum; }
}
