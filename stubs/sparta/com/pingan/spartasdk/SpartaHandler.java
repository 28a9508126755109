// Stand-in for the Sparta device risk SDK's SpartaHandler (no registry serves it): no risk service is reached, so the response is empty.
package com.pingan.spartasdk;

import android.content.Context;

public class SpartaHandler {
    public SpartaHandler(Context context) { }

    public String getResponsed() { return ""; }
}
