/*
 * Abstract base for publish-house screens, adding nothing beyond CommonPushHouseActiviity.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.os.Bundle;

public abstract class BasePublishHouseActivity extends CommonPushHouseActiviity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
