// Stand-in for the Tencent IM SDK's TIMMessagePriority (no registry serves it).
package com.tencent;

public enum TIMMessagePriority { High, Normal, Low, Lowest }
