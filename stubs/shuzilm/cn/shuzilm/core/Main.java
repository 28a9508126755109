// Stand-in for the Shuzilm device-id SDK's Main (no registry serves it): no remote lookup, nothing is stored.
package cn.shuzilm.core;

import android.content.Context;

public class Main {
    public static void a(Context c, String key) { }
    public static String a(Context c, String channel, String message) { return null; }
}
