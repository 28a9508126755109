// Stand-in for the Tencent IM SDK's TIMElemType (no registry serves it).
package com.tencent;

public enum TIMElemType { Invalid, Text, Image, Sound, Custom, File, Face, Location, GroupSystem, Video }
