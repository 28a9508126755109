/*
 * Empty subclass of com.zego.zegoliveroom.f.a, annotated for API 21 (Lollipop).
 */
package com.zego.zegoliveroom.e;

import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class a extends com.zego.zegoliveroom.f.a {
}
