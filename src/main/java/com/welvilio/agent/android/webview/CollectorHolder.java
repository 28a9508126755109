/*
 * A holder class: the single dispatcher is created when this class is first initialized, which
 * happens on its first use.
 */
package com.welvilio.agent.android.webview;

/** Holds the one dispatcher of web page reports. */
final class CollectorHolder {
    static final WebviewDispatcher INSTANCE = new WebviewDispatcher((byte) 0);
}
