/*
 * A single callback that reports a score deduction with its amount, error code, message and user
 * id.
 */
package com.pingan.live.presenters.viewinterface;

public interface GiftView extends MvpView {
    void onDeductScore(int deductScore, String errorCode, String msg, String userId);
}
