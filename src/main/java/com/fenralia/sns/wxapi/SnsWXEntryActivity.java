/*
 * Receives WeChat's reply intents, passes each to WeixinApi.handleIntent with itself as handler,
 * and then closes. A share response is turned into this module's codes and sent to the static
 * resultCallback, which is cleared on use so that a second response reports nothing.
 */
package com.fenralia.sns.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenralia.sns.SnsFacade;
import com.fenralia.sns.util.WeixinApi;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调页: 把分享结果交给发起分享时的回调(200 成功, 102 取消, 101 失败)后关闭.
 */
public class SnsWXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static SnsFacade.ResultCallback resultCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent the SDK does not recognize closes the page at once.
        if (!new WeixinApi(this).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        new WeixinApi(this).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The field is read and cleared before the call, so a repeated response cannot reach the
        // same callback twice.
        SnsFacade.ResultCallback callback = resultCallback;
        resultCallback = null;
        if (callback != null) {
            // Example: errCode ERR_USER_CANCEL gives 102; any code other than OK or cancel gives
            // 101.
            int code = resp.errCode == BaseResp.ErrCode.ERR_OK ? 200
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? 102 : 101;
            callback.onResult(code, resp.errStr);
        }
        finish();
    }
}
