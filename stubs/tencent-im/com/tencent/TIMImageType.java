// Stand-in for the Tencent IM SDK's TIMImageType (no registry serves it).
package com.tencent;

public enum TIMImageType { Original, Thumb, Large }
