// Stand-in for the Tencent IM SDK's TIMMessageStatus (no registry serves it).
package com.tencent;

public enum TIMMessageStatus { Sending, SendSucc, SendFail, HasDeleted, Invalid }
