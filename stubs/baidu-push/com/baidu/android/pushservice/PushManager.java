// Stand-in for the Baidu Push SDK's PushManager (no registry serves it): no push server is reached, so no message arrives.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) { }
    public static void stopWork(Context context) { }
}
