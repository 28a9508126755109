/*
 * Builds JSON payloads for Sparta login and registration reporting, and relays the Sparta SDK
 * response to the backend. The two builders fill a bean from the same inputs, choosing the phone
 * over the username for the login account and ideaPrice over the username for the account name,
 * then serialise the bean with JsonUtil. getSpartaResponse reads the SDK's response string, and
 * submitSparta posts the type, message and response asynchronously, ignoring the outcome.
 */
package com.fenralia.haofangtuo.business.uc;

import android.content.Context;
import android.text.TextUtils;

import com.pingan.spartasdk.SpartaHandler;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.sparta.SpartaLoginBean;
import com.fenralia.haofangtuo.api.sparta.SpartaRegisterBean;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.JsonUtil;

public class SpartaHelper {
    public SpartaHelper() {
    }

    /**
     * For example, an empty phone with username "u1" and ideaPrice "p" gives login "u1", mobile
     * "u1" and account name "p". A src of 1 selects login type 5 and any other value selects type
     * 2, while the bean's own src field is always set to 2.
     */
    public static String buildLoginParams(int src, String phone, int isSucceed, String errorMsg, String username, String ideaPrice) {
        SpartaLoginBean spartaLoginBean = new SpartaLoginBean();
        if (TextUtils.isEmpty(phone)) {
            spartaLoginBean.setAccountLogin(username);
        } else {
            spartaLoginBean.setAccountLogin(phone);
        }

        spartaLoginBean.setTxResult(isSucceed);
        spartaLoginBean.setResultDetail(errorMsg);
        spartaLoginBean.setAccountMobile(username);
        if (TextUtils.isEmpty(ideaPrice)) {
            spartaLoginBean.setAccountUsername(username);
        } else {
            spartaLoginBean.setAccountUsername(ideaPrice);
        }

        if (src == 1) {
            spartaLoginBean.setLoginType(5);
        } else {
            spartaLoginBean.setLoginType(2);
        }

        spartaLoginBean.setSrc(2);
        return JsonUtil.toJson(spartaLoginBean);
    }

    /**
     * Same as buildLoginParams with src 0, which yields login type 2.
     */
    public static String buildLoginParamsDefault(String phone, int isSucceed, String errorMsg, String username, String ideaPrice) {
        return buildLoginParams(0, phone, isSucceed, errorMsg, username, ideaPrice);
    }

    /**
     * Fills the same account and result fields as the login builder, but sets no login type or
     * src.
     */
    public static String buildRegisterParams(String phone, int isSucceed, String errorMsg, String username, String ideaPrice) {
        SpartaRegisterBean spartaLoginBean = new SpartaRegisterBean();
        if (TextUtils.isEmpty(phone)) {
            spartaLoginBean.setAccountLogin(username);
        } else {
            spartaLoginBean.setAccountLogin(phone);
        }

        spartaLoginBean.setTxResult(isSucceed);
        spartaLoginBean.setResultDetail(errorMsg);
        spartaLoginBean.setAccountMobile(username);
        if (TextUtils.isEmpty(ideaPrice)) {
            spartaLoginBean.setAccountUsername(username);
        } else {
            spartaLoginBean.setAccountUsername(ideaPrice);
        }

        return JsonUtil.toJson(spartaLoginBean);
    }

    /**
     * Returns an empty string when reading the response throws; the SpartaHandler constructor sits
     * outside the try, so an exception there reaches the caller.
     */
    public static String getSpartaResponse(Context context) {
        SpartaHandler spartaHandler = new SpartaHandler(context);

        String spartaResponse = "";
        try {
            spartaResponse = spartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spartaResponse;
    }

    /**
     * sparta 提交异步方法
     */
    public static void submitSparta(String spartaType, String spartaMsg, String spartaResponse) {
        // Both callbacks are empty, so the caller sees neither success nor failure.
        HaofangtuoApi.getInstance().asySparta(spartaType, spartaMsg, spartaResponse, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseModel baseModel, HttpResult response) {

            }

            @Override
            public void onFailure(int errType, String errMsg, PaHttpException exception) {

            }
        });
    }
}
