/*
 * Fetches a live-streaming session for the signed-in user, then hands off to a detail screen
 * instead of showing content of its own. onCreate signs a GET request with the login token from
 * EnvConfig and sends it asynchronously. On failure it shows an alert and closes. On success it
 * stores the returned sid and userId, initialises ZNLiveSDK with them, builds the live list
 * fragment and passes it through CMGlobal to HFDetailActivity before finishing. The SDK listener
 * set up here keeps enterTime and exitTime so it can report how long a room stayed open.
 */
package com.fenralia.haofangtuo.business.oblalio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.OkHttpInstrumentation;
import com.common.livestream.env.BuildConfig;
import com.common.livestream.liveplay.LivePlaySDK;
import com.pingan.im.imlibrary.util.MD5Util;
import com.pingan.jar.fragment.BaseFragment;
import com.pingan.jar.utils.CMGlobal;
import com.pingan.livesdk.ILiveSupportListener;
import com.pingan.livesdk.ZNLiveSDK;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.oblalio.LiveLoginBean;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.oblalio.EnvConfig;
import com.oblalio.HFDetailActivity;
import com.oblalio.HFLiveListFragment;
import com.oblalio.LiveStatsManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Route(path = "/view/liveListViewController")
@Instrumented
public class LiveMainActivity extends BaseHftNoTitleActivity {
    private static final String TAG3 = "LiveMainActivity";
    public String sid;
    public String userId;
    private BaseFragment liveListFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_live;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // The loading indicator stays up until one of the two network callbacks dismisses it.
        showDefaultLoading(new String[0]);
        EnvConfig envConfig = EnvConfig.getInstance();
        envConfig.setEnv("prd");
        // This local shadows the userId field: the user's mobile number is sent as userId, emplId
        // and phone, while the field is filled later from the server reply.
        String userId = userInfo.getsMobile();
        // time is the current epoch milliseconds in lower-case hex, so 255 ms would be sent as
        // "ff"; the token below is hashed over this exact string, so any change to the order or
        // content of params must happen before that line.
        String params = "pluginType=" + 99 + "&time=" + Long.toHexString(System.currentTimeMillis())
                + "&username=&exOriginalId=&userId=" + userId + "&exBuId=&emplId=" + userId + "&phone=" + userId
                + "&accountType=1&appId=YOUR_APP_ID&birthday=&sex=";
        // token = upper-case MD5 of "<login token>?<params>"
        params += "&token=" + MD5Util.getMD5(envConfig.getLoginToken() + "?" + params).toUpperCase();
        OkHttpClient client = new OkHttpClient();
        String url = envConfig.getServerHost() + "/learn/app/h5plugin.do?" + params;
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // The call is enqueued rather than executed, so both callbacks run on an OkHttp worker
        // thread, and every view or lifecycle call is posted back with runOnUiThread.
        OkHttpInstrumentation.newCall3(client, request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                Log.e(TAG3, "onFailure() called with: call = [" + call + "], e = [" + e + "]");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        e.printStackTrace();
                        showAlert("获取直播密钥失败");
                        // Closing here means a failed request does not leave the loading screen
                        // behind.
                        finish();
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                Log.e(TAG3, "onResponse() called with: call = [" + call + "], response = [" + response + "]");
                try {
                    dismissLoading();
                    // The response body is read once here and mapped onto LiveLoginBean by
                    // fastjson.
                    final LiveLoginBean loginBean = JSON.parseObject(response.body().string(), LiveLoginBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // sid and userId must be set before registerUpgradeReceiver, because
                            // attachUser reads these fields.
                            LiveMainActivity.this.sid = loginBean.sid;
                            LiveMainActivity.this.userId = loginBean.userId;
                            registerUpgradeReceiver();
                            String title = getString(R.string.live_title);
                            liveListFragment = HFLiveListFragment.newInstance(title);

                            Intent intent = new Intent();
                            intent.setClass(LiveMainActivity.this, HFDetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The fragment object itself travels through the shared
                            // CMGlobal.mDetailFragment field; only its hashCode goes in the
                            // intent, as the "hash" extra.
                            int hash = liveListFragment.hashCode();
                            intent.putExtra("hash", hash);
                            CMGlobal.getInstance().mDetailFragment = liveListFragment;
                            startActivity(intent);
                            // This activity finishes right after starting HFDetailActivity, so it
                            // never stays on screen past the hand-off.
                            finish();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        // This runs as soon as the request is enqueued, so the traced span covers setup only, not
        // the network wait.
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Initialises ZNLiveSDK and LivePlaySDK for the same environment name and attaches the current
     * sid and userId; call it only after those fields have been filled from the login reply.
     */
    private void registerUpgradeReceiver() {
        String envName = "prd";
        ZNLiveSDK zn = ZNLiveSDK.getInstance();
        zn.setEnvironment(envName);
        zn.initSDK(this.getApplicationContext());
        // getPALiveSDKEnv must return a decimal integer string; otherwise parseInt throws
        // NumberFormatException and the hand-off never happens.
        BuildConfig.ENV = Integer.parseInt(zn.getLiveConfig().getPALiveSDKEnv());
        LivePlaySDK.getInstance().initConfig(this);
        zn.attachUser(sid, userId);
        ZNLiveSDK.getInstance().disableFunction("function_share");
        ZNLiveSDK.getInstance().disableFunction("function_state_bar");
        zn.prepareLive();
        setupLiveListener(zn);

    }

    /**
     * Epoch-millisecond stamps written by the SDK listener: enterTime on entering a room, exitTime
     * on closing it.
     */
    private long enterTime, exitTime;

    private void setupLiveListener(ZNLiveSDK znLiveSDK) {
        znLiveSDK.setLiveSupportListener(new ILiveSupportListener() {
            @Override
            public void onLiveActivityResult(Context context, int requestCode, int resultCode, Intent intent) {

            }

            @Override
            public void onReportClickGift() {

            }

            @Override
            public void onEnterRoomInfo(String roomId, String imAccount, String nickName) {
                // Only the time is kept; the room id, IM account and nickname are ignored.
                enterTime = System.currentTimeMillis();
            }

            @Override
            public void onReportClickInput() {

            }

            @Override
            public void onReportOnlyQuestion(boolean b) {

            }

            @Override
            public void onReportCloseRoom(String s) {
                exitTime = System.currentTimeMillis();
                // Integer division truncates to whole seconds: entering at 10,000 ms and closing
                // at 75,900 ms gives 65,900 / 1000 = 65, sent as "65".
                String duration = (exitTime - enterTime) / 1000 + "";
                // liveListFragment is assigned in the success path before the hand-off, so this
                // report goes through that fragment's activity; s is passed on unchanged.
                LiveStatsManager.getInstance().getReporter().reportCloseRoom(liveListFragment.getBaseActivity(), s, duration);
            }

            @Override
            public void onReportMoreCancel() {

            }
        });
    }

}
