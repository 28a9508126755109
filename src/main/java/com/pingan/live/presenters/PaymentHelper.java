/*
 * Requests points through PaymentHttpClient and reports the results to a PaymentView. getScore
 * sends the fixed platform id together with sign, a value the user-able listener stores from its
 * response, and GetScoreHttpListener turns the reply into a success or failure call. Listener
 * callbacks go through getPaymentView, which substitutes a do-nothing view once onDestory has
 * cleared the real one, so late responses do not reach a destroyed view.
 */
package com.pingan.live.presenters;

import android.content.Context;

import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;
import com.pingan.live.model.GotScoreEntity;
import com.pingan.live.model.SurplusWltPacket;
import com.pingan.live.model.UserAblePacket;
import com.pingan.live.presenters.support.PaymentHttpClient;
import com.pingan.live.presenters.viewinterface.PaymentView;
import com.pingan.livesdk.ZNLiveSDK;

/**
 * DESC: 支付辅助类
 */
public class PaymentHelper extends Presenter {
    private static final String TAG = PaymentHelper.class.getSimpleName();
    //赠送礼物请求码
    public static final int REQUEST_PAYMENT = 100;
    //label 1：礼物类；2：快问快答；
    public static final int PAYMENT_GIFT = 1;
    public static final int PAYMENT_QUESTION = 2;
    public static final int PAYMENT_HEART = 3;
    public static final int PAYMENT_HONGBAO = 4;
    //私有属性
    private static final String PLATFORM_ID = "wanlitong";
    private Context mContext;
    private PaymentView mPaymentView;
    private PaymentHttpClient mPaymentClient = new PaymentHttpClient();
    private String serverHost;
    /**
     * Null until a UserAblePacket arrives; getScore passes whatever value it holds at the moment
     * it is called.
     */
    private String sign = null;
    private boolean getScorePending = false;

    public PaymentHelper(Context context, PaymentView view) {
        mContext = context;
        mPaymentView = view;
        serverHost = ZNLiveSDK.getInstance().getLiveConfig().getServerHost();
    }

    public void queryUserAbleScore() {
    }

    public void queryUserTotalcore() {
    }

    /**
     * 通知视图支付已就绪
     */
    public void queryPaymentStatus(int paymentType) {
        // Calls the view directly and synchronously, not through getPaymentView.
        mPaymentView.onPaymentReady(paymentType);
    }

    public void getScore() {
        mPaymentClient.getScore(new GetScoreHttpListener(), PLATFORM_ID, sign);
    }

    @Override
    public void onDestory() {
        mPaymentView = null;
    }

    private PaymentView getPaymentView() {
        // The substitute stays in mPaymentView, so after onDestory every later callback lands on
        // the no-op view.
        if (mPaymentView == null) {
            //防止回调时View已被销毁
            mPaymentView = new EmptyPaymentView();
        }
        return mPaymentView;
    }

    class QueryUserAbleHttpListener implements BaseHttpController.HttpListener {

        @Override
        public void onHttpFinish(BaseReceivePacket packet) {
            if (packet != null && packet instanceof UserAblePacket) {
                UserAblePacket entity = (UserAblePacket) packet;
                sign = entity.getSign();
                // The score is passed as an empty string; needRecharge is true only when needRec
                // is exactly "1".
                getPaymentView().onUserAbleScore("", "1".equals(entity.getNeedRec()));
            }
        }

        @Override
        public void onHttpError(int exceptionType, Response response) {
        }
    }

    class QueryTotalScoreHttpListener implements BaseHttpController.HttpListener {

        @Override
        public void onHttpFinish(BaseReceivePacket packet) {
            if (packet != null && packet instanceof SurplusWltPacket) {
                SurplusWltPacket entity = (SurplusWltPacket) packet;
                mPaymentView.onQueryScore(entity.getSurpoints());
            }
        }

        @Override
        public void onHttpError(int exceptionType, Response response) {
        }
    }

    class GetScoreHttpListener implements BaseHttpController.HttpListener {

        @Override
        public void onHttpFinish(BaseReceivePacket packet) {
            if (packet != null && packet instanceof GotScoreEntity) {
                GotScoreEntity entity = (GotScoreEntity) packet;
                String code = packet.getCode();
                // Only code "0" counts as success and reports intg; any other code is passed on
                // together with the packet's message.
                if ("0".equals(code)) {
                    getPaymentView().onGotScoreSuccess(entity.getIntg());
                } else {
                    getPaymentView().onGotScoreFail(packet.getCode(), packet.getMessage());
                }
            }
        }

        @Override
        public void onHttpError(int exceptionType, Response response) {
            // Failures without a JSON body are not reported at all; otherwise the numeric
            // exception type becomes the code and the body's message field becomes the message,
            // empty if that field is absent.
            if (response != null && response.getJsonObject() != null) {
                String message = response.getJsonObject().optString("message");
                getPaymentView().onGotScoreFail(exceptionType + "", message);
            }
        }
    }

    /**
     * Null object used by getPaymentView; it ignores every callback.
     */
    class EmptyPaymentView implements PaymentView {

        @Override
        public void onUserAbleScore(String score, boolean needRecharge) {
        }

        @Override
        public void onQueryScore(String score) {

        }

        @Override
        public void onGotScoreSuccess(String amount) {

        }

        @Override
        public void onGotScoreFail(String code, String message) {

        }

        @Override
        public void onPaymentReady(int paymentType) {

        }
    }


}
