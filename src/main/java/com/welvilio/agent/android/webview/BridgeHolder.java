/*
 * A holder class: the single script bridge is created when this class is first initialized, which
 * happens on its first use.
 */
package com.welvilio.agent.android.webview;

/** Holds the one script bridge. */
final class BridgeHolder {
    static final WelvilioJavaScriptBridge INSTANCE = new WelvilioJavaScriptBridge((byte) 0);
}
