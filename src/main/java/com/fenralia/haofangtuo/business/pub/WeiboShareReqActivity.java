/*
 * Exposes the shared Weibo share-request screen in this app's package, adding no behavior of its
 * own.
 */
package com.fenralia.haofangtuo.business.pub;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.sns.wxapi.SnsWeiboReqActivity;

@Instrumented
public class WeiboShareReqActivity extends SnsWeiboReqActivity {
}
