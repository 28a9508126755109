// Stand-in for the Tencent IM SDK's TIMFriendGenderType (no registry serves it).
package com.tencent;

public enum TIMFriendGenderType { Unknow, Male, Female }
