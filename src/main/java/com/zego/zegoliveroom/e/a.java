package com.zego.zegoliveroom.e;

import android.annotation.TargetApi;

/**
 * Only used on API 21 and above; the class adds nothing to its base.
 */
@TargetApi(21)
public class a extends com.zego.zegoliveroom.f.a {
}
