// Stand-in for the Tencent IM SDK's TIMConversationType (no registry serves it).
package com.tencent;

public enum TIMConversationType { Invalid, C2C, Group, System }
