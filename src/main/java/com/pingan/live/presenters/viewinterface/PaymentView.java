/*
 * Callbacks for payment readiness by charge type, the success or failure of a score claim, score
 * query results and the user's available score.
 */
package com.pingan.live.presenters.viewinterface;

public interface PaymentView extends MvpView {
    void onPaymentReady(int chargeType);
    void onGotScoreSuccess(String msg);
    void onGotScoreFail(String msg, String code);

    void onQueryScore(String msg);

    void onUserAbleScore(String msg, boolean b);
}
