/*
 * Lazily created singleton whose methods each build a string-to-string parameter map and pass it,
 * with a relative path and the static hostUrl, to an inherited ApiInit helper: get, post or
 * getWithDefaultCacheMode. Results reach the caller only through the HttpCallback, bound to the
 * response class passed in. The search methods add optional parameters only when they are
 * non-empty. Methods that take iUserID and sToken send both, and every password passes through
 * HeaderUtils.encryptString before it goes into the map. getInstance throws if
 * AppConstants.appContext is not yet set.
 */
package com.fenralia.haofangtuo.api;

import android.text.TextUtils;

import com.fenralia.haofangtuo.api.calculator.RateInfo;
import com.fenralia.haofangtuo.api.pub.bank.BankUserInfoData;
import com.fenralia.haofangtuo.api.pub.bank.BindBankCardData;
import com.fenralia.haofangtuo.api.pub.bank.CheckBankPswData;
import com.fenralia.haofangtuo.api.pub.bank.PubBankListBean;
import com.fenralia.haofangtuo.api.search.HotkeywordData;
import com.fenralia.haofangtuo.api.search.SuggestData;
import com.fenralia.haofangtuo.api.usercenter.user.AuthCode;
import com.fenralia.haofangtuo.api.xf.LouPanFilterBean;
import com.fenralia.haofangtuo.business.im.bean.IMuserIntentionBean;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.header.HeaderUtils;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.config.AppConstants;
import com.fenralia.util.StringUtils2;

import java.util.HashMap;

public class HaofangApi extends ApiInit {
    /**
     * Reset to its default on the first getInstance call and used as the host for every request
     * here.
     */
    public static String hostUrl = "https://api.homeapp.example/";

    private static HaofangApi sInstance;

    /**
     * Synchronized so that concurrent first calls create one instance; before appContext is set it
     * throws RuntimeException with AppConstants.notInitMessage.
     */
    synchronized public static HaofangApi getInstance() {
        if (sInstance == null) {
            if (AppConstants.appContext != null) {
                sInstance = new HaofangApi();
                hostUrl = "https://api.homeapp.example/";
            } else {
                throw new RuntimeException(AppConstants.notInitMessage);
            }
        }
        return sInstance;
    }

    /*
     * 获取楼盘筛选条件
     */
    public void lpFilter(int cityID, HttpCallback<LouPanFilterBean> callback) {

        String url = String.format("hft/1.0/common/filter");
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("city_id", String.valueOf(cityID));
        // keys requests six filter groups in a single call, and the response is bound into
        // LouPanFilterBean.
        body.put("keys", "region,subway,xfPrice,layout,houseType,youhuiType");

        // getWithDefaultCacheMode is used here and in getCommonConfig; every other request in this
        // class uses plain get or post.
        getWithDefaultCacheMode(LouPanFilterBean.class, hostUrl, url, body, callback);
    }

    /**
     * 获取热搜关键字
     *
     * @param cityid   城市id
     * @param type     应用场景
     * @param callback 回调
     */
    public void searchHot(int cityid, int type, HttpCallback<HotkeywordData> callback) {

        String url = String.format("hft/1.0/xf/search/hot");

        HashMap<String, String> body = new HashMap<String, String>();
        body.put("city_id", String.valueOf(cityid));
        body.put("type", String.valueOf(type));

        get(HotkeywordData.class, hostUrl, url, body, callback);
    }

    /**
     * 二手房小区关键字搜索/地址联想(原找小区)
     *
     * @param cityid   城市id
     * @param type     1二手房,2租房,3小区,4当前城市
     * @param kw       关键字
     * @param lat      维度
     * @param lon      经度
     * @param radius   搜索半径 单位是米 上传时除以1000转换成千米
     * @param callback 回调
     */
    public void searchSuggest(int cityid, int type, String kw, String lat, String lon, int radius, HttpCallback<SuggestData> callback) {
        String url = String.format("hft/1.0/esf/searchXq");

        HashMap<String, String> body = new HashMap<String, String>();
        // This endpoint takes the city as cityid, while searchHot and searchZFSuggest send
        // city_id, so key spelling differs per endpoint.
        body.put("cityid", String.valueOf(cityid));
        body.put("type", String.valueOf(type));
        // Coordinates go only as a pair: if either lat or lon is empty neither is sent, and lon is
        // sent under the key lng.
        if (StringUtils2.isNotEmpty(lon) && StringUtils2.isNotEmpty(lat)) {
            body.put("lng", lon);
            body.put("lat", lat);
        }
        // Converts metres to kilometres as a double, e.g. 1500 becomes 1.5 and 500 becomes 0.5;
        // zero or a negative radius leaves the field out.
        if (radius > 0)
            body.put("radius", String.valueOf(radius * 1.0 / 1000));
        // A null or empty keyword is left out of the map rather than sent as an empty string.
        if (!TextUtils.isEmpty(kw)) {
            body.put("kw", kw);
        }

        get(SuggestData.class, hostUrl, url, body, callback);
    }

    /**
     * 新房楼盘 关键字搜索
     *
     * @param cityid    城市id
     * @param keyword   搜索的关键字，输入框内容, 关键词
     * @param area_type 类型, 0=>新房搜索，1=>新房首页搜索，新房页用0，首页用1
     * @param callback  返回
     */
    public void searchXFSuggest(int cityid, String keyword, int area_type, HttpCallback<SuggestData> callback) {
        // Same parameters as searchBrandXFSuggest; the two differ only in the 1.0 versus 2.0 path.
        String url = String.format("hft/1.0/xf/search/suggest");
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("cityid", String.valueOf(cityid));
        body.put("area_type", String.valueOf(area_type));
        if (!TextUtils.isEmpty(keyword)) {
            body.put("kw", keyword);
        }

        get(SuggestData.class, hostUrl, url, body, callback);
    }

    /**
     * 新房楼盘 关键字搜索
     *
     * @param cityid    城市id
     * @param keyword   搜索的关键字，输入框内容, 关键词
     * @param area_type 类型, 0=>新房搜索，1=>新房首页搜索，新房页用0，首页用1
     * @param callback  返回
     */
    public void searchBrandXFSuggest(int cityid, String keyword, int area_type, HttpCallback<SuggestData> callback) {
        String url = String.format("hft/2.0/xf/search/suggest");
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("cityid", String.valueOf(cityid));
        body.put("area_type", String.valueOf(area_type));
        if (!TextUtils.isEmpty(keyword)) {
            body.put("kw", keyword);
        }

        get(SuggestData.class, hostUrl, url, body, callback);
    }

    /**
     * 租房 关键字搜索
     *
     * @param cityid   城市id
     * @param keyword  搜索的关键字，输入框内容, 关键词
     * @param callback 返回
     */
    public void searchZFSuggest(int cityid, String keyword, HttpCallback<SuggestData> callback) {
        String url = String.format("hft/1.0/zf/suggest");
        HashMap<String, String> body = new HashMap<String, String>();
        // The city key here is city_id, unlike the cityid used by the other suggest calls.
        body.put("city_id", String.valueOf(cityid));
        if (!TextUtils.isEmpty(keyword)) {
            body.put("kw", keyword);
        }

        get(SuggestData.class, hostUrl, url, body, callback);
    }

    /**
     * 海外地址 关键字搜索
     *
     * @param keyword  搜索的关键字，输入框内容, 关键词
     * @param callback 返回
     */
    public void searchHYSuggest(String keyword, HttpCallback<SuggestData> callback) {
        // No city parameter is sent, so an empty keyword leaves the map empty.
        String url = String.format("hft/1.0/overseas/suggest");
        HashMap<String, String> body = new HashMap<String, String>();
        if (!TextUtils.isEmpty(keyword)) {
            body.put("kw", keyword);
        }

        get(SuggestData.class, hostUrl, url, body, callback);
    }

    /**
     * 旧楼盘 关键字搜索
     *
     * @param cityid   城市id
     * @param keyword  搜索的关键字，输入框内容, 关键词
     * @param callback 返回
     */
    public void searchESFSuggest(int cityid, String keyword, HttpCallback<SuggestData> callback) {
        String url = String.format("hft/1.0/esf/esfsuggest");
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("cityid", String.valueOf(cityid));
        if (!TextUtils.isEmpty(keyword)) {
            body.put("kw", keyword);
        }

        get(SuggestData.class, hostUrl, url, body, callback);
    }


    /**
     * 获取获取key获取配置信息
     *
     * @param key      获取key
     * @param callback
     */
    public void getCommonConfig(String key, HttpCallback<RateInfo> callback) {
        // key picks the configuration entry to return; the result is bound into RateInfo and
        // fetched through getWithDefaultCacheMode, like lpFilter.
        String url = String.format("hft/1.0/common/kv");

        HashMap<String, String> body = new HashMap<String, String>();
        body.put("key", key);

        getWithDefaultCacheMode(RateInfo.class, hostUrl, url, body, callback);
    }

    /**
     * 获取银行列表
     * @param iUserID
     * @param sToken
     * @param callback
     */
    public void getPubBankList(int iUserID, String sToken, HttpCallback<PubBankListBean> callback) {
        String url = String.format("hft/1.0/bank/list");
        HashMap<String, String> body = new HashMap<String, String>();
        // The user id is turned into a string, while sToken is placed as given.
        body.put("iUserID", String.valueOf(iUserID));
        body.put("sToken", sToken);
        get(PubBankListBean.class, hostUrl, url, body, callback);
    }

    /**
     * 绑定银行信息
     * @param iUserID
     * @param sToken
     * @param sName
     * @param sCardID
     * @param sCardProvice
     * @param sCardCity
     * @param iBankID
     * @param sAccountNum
     * @param sMobile
     * @param sAuthCode
     * @param callback
     */
    public void bindBankCard(int iUserID,String sToken, String sName, String sCardID, String sCardProvice, String sCardCity
            , int iBankID, String sAccountNum, String sMobile, String sAuthCode, HttpCallback<BindBankCardData> callback) {
        String url = String.format("hft/1.0/bind/bank/card");
        // Maps parameters to server field names, e.g. sAccountNum goes as card_no and sCardID as
        // card_id; all values are placed as given, with no empty-value filtering.
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("iUserID", String.valueOf(iUserID));
        body.put("sToken", sToken);
        body.put("name", sName);
        body.put("card_id", sCardID);
        body.put("card_provice", sCardProvice);
        body.put("card_city", sCardCity);
        body.put("bank_id", String.valueOf(iBankID));
        body.put("card_no", sAccountNum);
        body.put("mobile", sMobile);
        body.put("auth_code", sAuthCode);
        // record_id is always sent as 0 by this method.
        body.put("record_id", "0");

        post(BindBankCardData.class, hostUrl, url, body, callback);
    }

    /**
     * 测试用户是否设置银行卡密码
     * @param iUserID
     * @param sToken
     * @param callback
     */
    public void checkIsSetBankPsw(int iUserID,String sToken, HttpCallback<CheckBankPswData> callback) {
        String url = String.format("hft/1.0/check/pay/pwd");
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("iUserID", String.valueOf(iUserID));
        body.put("sToken", sToken);
        get(CheckBankPswData.class, hostUrl, url, body, callback);
    }

    /**
     * 获取验证码
     * @param sPhone
     * @param type
     * @param callback
     */
    public void getAuthCode(String sPhone,int type, HttpCallback<AuthCode> callback) {
        // Takes only a phone number and a type; HaofangbaoApi.getAuthCode on its own host is the
        // variant that also carries user and card details.
        String url = String.format("hft/1.0/login/get_auth_code");
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("mobile", sPhone);
        body.put("type", String.valueOf(type));

        post(AuthCode.class, hostUrl, url, body, callback);
    }

    /**
     * 删除银行卡
     *
     * @param iUserID
     * @param sToken
     * @param recored_id
     * @param sPayPwd
     * @param callback
     */
    public void unBindBankCard(int iUserID, String sToken, int recored_id, String sPayPwd,HttpCallback<CheckBankPswData> callback) {
        String url = String.format("hft/1.0/delete/bank/card");
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("iUserID", String.valueOf(iUserID));
        body.put("sToken", sToken);
        // recored_id is sent under card_id, the same key bindBankCard uses for sCardID.
        body.put("card_id", String.valueOf(recored_id));
        // The pay password is passed through HeaderUtils.encryptString before it goes into the
        // body, as in setPayPassword and resetPayPsw.
        body.put("pay_pwd", HeaderUtils.encryptString(sPayPwd));

        post(CheckBankPswData.class, hostUrl, url, body, callback);
    }

    /**
     * 设置支付密码
     * @param iUserID
     * @param sToken
     * @param sPayPwd
     * @param callback
     */
    public void setPayPassword(int iUserID, String sToken, String sPayPwd,HttpCallback<BaseData> callback) {
        String url = String.format("hft/1.0/update/pay/pwd");
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("iUserID", String.valueOf(iUserID));
        body.put("sToken", sToken);
        // Sent under pay_password, whereas unBindBankCard sends the encrypted password under
        // pay_pwd.
        body.put("pay_password", HeaderUtils.encryptString(sPayPwd));

        post(BaseData.class, hostUrl, url, body, callback);
    }

    /**
     * 获取用户银行卡信息
     * @param iUserID
     * @param sToken
     * @param callback
     */
    public void getBankUserInfo(String iUserID, String sToken, HttpCallback<BankUserInfoData> callback) {
        // Unlike the other bank calls, it takes iUserID already as a String and uses a member/2.0
        // path on the same host.
        String url = String.format("member/2.0/hfb/cardinfo/get");
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("iUserID", iUserID);
        body.put("sToken", sToken);
        post(BankUserInfoData.class, hostUrl, url, body, callback);
    }

    /**
     * 重置支付密码
     * @param iUserID
     * @param sToken
     * @param old_pay_password
     * @param new_pay_password
     * @param callback
     */
    public void resetPayPsw(int iUserID, String sToken,String old_pay_password,String new_pay_password,HttpCallback<BaseData> callback){
        String url = String.format("hft/1.0/reset/pay/pwd");
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("iUserID", String.valueOf(iUserID));
        body.put("sToken", sToken);
        // The old and new passwords are each encrypted separately, under their own keys.
        body.put("old_pay_password",HeaderUtils.encryptString(old_pay_password));
        body.put("new_pay_password",HeaderUtils.encryptString(new_pay_password));
        post(BaseData.class, hostUrl, url, body, callback);
    }

    /**
     * 获取用户意向数据
     * @param cityId
     * @param userId
     * @param callback
     */
    public void gethaofangUserIntention(String cityId,String userId,HttpCallback<IMuserIntentionBean> callback) {
        // userId is sent as c_user_id; both ids arrive as strings and are placed in the map
        // unchecked.
        String url = String.format("member/2.0/dna/getViewForHft");
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("c_user_id", userId);
        body.put("city_id", cityId);

        get(IMuserIntentionBean.class, hostUrl, url, body, callback);
    }

}
