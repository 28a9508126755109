/*
 * Shows one OCR result at a time inside a FrameLayout supplied by the caller. Each show method
 * ignores a null result, empties the container, inflates the matching layout into it and hands the
 * returned view to a private fill method. That method copies the bean's fields into TextViews
 * looked up by id. Because inflate with a parent attaches the layout and returns the container
 * itself, the id lookups search the whole container, which removeAllViews has just cut down to the
 * new layout.
 */
package com.pingan.ocft.ocrlib.result;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pingan.ocft.ocrlib.R;
import com.pingan.ocft.ocrlib.bean.BankCardResult;
import com.pingan.ocft.ocrlib.bean.IDCardOppositeResult;
import com.pingan.ocft.ocrlib.bean.IDCardPositiveResult;

/**
 * 显示图片识别结果
 */

public class ResultDisplay {

    /**
     * Shared by all show calls and by clear, and each of them removes every child view before
     * anything else is added.
     */
    private FrameLayout container;

    public ResultDisplay(FrameLayout container) {
        this.container = container;
    }

    /**
     * 清空所有结果
     */
    public void clear() {
        container.removeAllViews();
    }

    /**
     * 显示身份证正面照识别结果
     */
    public void showIdPositive(IDCardPositiveResult result) {
        // A null result leaves whatever is on screen in place rather than clearing it.
        if (result == null) return;

        container.removeAllViews();

        // The layout is attached here, so the result appears at once and nothing else has to call
        // addView.
        View layout = LayoutInflater.from(container.getContext()).inflate(R.layout.result_idcard_positive, container);
        fillIdPositive(layout, result);
    }

    /**
     * 显示身份证反面照识别结果
     */
    public void showIdOpposite(IDCardOppositeResult result) {
        if (result == null) return;

        container.removeAllViews();

        View layout = LayoutInflater.from(container.getContext()).inflate(R.layout.result_idcard_opposite, container);
        fillIdOpposite(layout, result);
    }

    /**
     * 显示银行卡识别结果
     */
    public void showBankCard(BankCardResult result) {
        if (result == null) return;

        container.removeAllViews();

        View layout = LayoutInflater.from(container.getContext()).inflate(R.layout.result_bankcard, container);
        fillBankCard(layout, result);
    }


    /** 填充银行卡信息 */
    private void fillBankCard(View layout, BankCardResult result) {
        ((TextView) layout.findViewById(R.id.result_bankcard_name)).setText(result.bankName);
        ((TextView) layout.findViewById(R.id.result_bankcard_no)).setText(result.cardNo);
    }

    /** 填充身份证反面照信息 */
    private void fillIdOpposite(View layout, IDCardOppositeResult result) {

        ((TextView) layout.findViewById(R.id.result_idopposite_signing)).setText(result.issuingOrganization);
        ((TextView) layout.findViewById(R.id.result_idopposite_validPeriod)).setText(result.validPeriod);
    }

    /** 填充身份证正面照信息 */
    private void fillIdPositive(View layout, IDCardPositiveResult result) {
        ((TextView) layout.findViewById(R.id.result_idpositive_name)).setText(result.name);
        ((TextView) layout.findViewById(R.id.result_idpositive_sex)).setText(result.sex);
        ((TextView) layout.findViewById(R.id.result_idpositive_nation)).setText(result.nation);
        ((TextView) layout.findViewById(R.id.result_idpositive_birthday)).setText(result.birthday);
        ((TextView) layout.findViewById(R.id.result_idpositive_address)).setText(result.address);
        ((TextView) layout.findViewById(R.id.result_idpositive_no)).setText(result.cardNo);
    }

}
