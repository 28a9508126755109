/*
 * A plain WebChromeClient subclass that overrides nothing, so the SDK's default behaviour applies.
 */
package com.fenralia.haofangtuo.hybrid.core.view;

import com.tencent.smtt.sdk.WebChromeClient;

public class HybridChromeClient extends WebChromeClient {

    public HybridChromeClient() {
    }

}
