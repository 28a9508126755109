package com.fenralia.haofangtuo.api;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.DaoDianDateList;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.MenDianInfoList;
import com.fenralia.haofangtuo.api.community.CommunityBean;
import com.fenralia.haofangtuo.api.community.NearByEstateBean;
import com.fenralia.haofangtuo.api.condotour.CondoTourCityListBean;
import com.fenralia.haofangtuo.api.condotour.CondoTourDetailBean;
import com.fenralia.haofangtuo.api.condotour.CondoTourListBean;
import com.fenralia.haofangtuo.api.condotour.CustomerApplyBean;
import com.fenralia.haofangtuo.api.condotour.CustomerEnrollBean;
import com.fenralia.haofangtuo.api.condotour.LoupanCondoTourListBean;
import com.fenralia.haofangtuo.api.condotour.MyCondoTourListBean;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseReportLouPanBean;
import com.fenralia.haofangtuo.api.house.HFTAdvertiseData;
import com.fenralia.haofangtuo.api.house.HouseListBaseData;
import com.fenralia.haofangtuo.api.newhouse.ReportListBaseBean;
import com.fenralia.haofangtuo.api.newhouse.SignVerificationCodeResultBean;
import com.fenralia.haofangtuo.api.order.BaobeiNumberBean;
import com.fenralia.haofangtuo.api.order.IntentionHouseData;
import com.fenralia.haofangtuo.api.order.NewHouseCustomerReportBean;
import com.fenralia.haofangtuo.api.pub.bank.EstateImageCategoryBean;
import com.fenralia.haofangtuo.api.secondary.broker.HftBrokerHouseListDataEntity;
import com.fenralia.haofangtuo.api.zf.HftZfHouse;
import com.fenralia.haofangtuo.business.collection.bean.ArticleListBean;
import com.fenralia.haofangtuo.business.customer.customer.bean.CustomerMoreNewsInfo;
import com.fenralia.haofangtuo.business.daikan.SMSAuthResultInfo;
import com.fenralia.haofangtuo.business.newhouse.allreviews.LoupanAppraiseBean;
import com.fenralia.haofangtuo.business.newhouse.newversion.CheckXfAuthBean;
import com.fenralia.haofangtuo.business.newhouse.newversion.CheckXfAuthInfo;
import com.fenralia.haofangtuo.business.newhouse.newversion.CustomerBeanItem;
import com.fenralia.haofangtuo.business.order.bean.CommisionDetailsBean;
import com.fenralia.haofangtuo.business.order.bean.DealScheduleTrackBean;
import com.fenralia.haofangtuo.business.order.bean.MyCommisionSumBean;
import com.fenralia.haofangtuo.business.order.bean.MyCommisonListData;
import com.fenralia.haofangtuo.business.pub.config.GetConfigbean;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.http.cache.PaHttpCacheMode;
import com.fenralia.util.LogUtil;

import java.util.HashMap;

/**
 * Each method builds a fresh parameter map per request, so calls share no state apart from the
 * static ApiHostUrl. Results arrive through the supplied HttpCallback, typed by the class or
 * TypeReference passed to get or post.
 */
public class HaofangtuoApi extends ApiInit {
    /**
     * Base host for every request in this class. It is public and non-final, so changing it
     * redirects all later calls.
     */
    public static String ApiHostUrl = "https://api.realestate.example/";



    /**
     * 获取经纪人出租房源
     *
     * @param iUserId    - 用户ID
     * @param sToken     - 通行证令牌
     * @param offset     - 偏移量
     * @param page_size  - 分页大小
     * @param iBrokerID  - 经纪人id
     */
    public void getBrokerRentHouseList(int iUserId, String sToken, int offset, int page_size, int
            iBrokerID, HttpCallback<HftBrokerHouseListDataEntity> callback) {
        HashMap<String, String> map = new HashMap<>();
        // This endpoint uses the keys iUserID and record_offset. Other list calls use user_id and
        // offset, so keep each method's names as they are.
        map.put("iUserID", String.valueOf(iUserId));
        map.put("sToken", sToken);
        map.put("record_offset", String.valueOf(offset));
        map.put("page_size", String.valueOf(page_size));
        map.put("broker_id", String.valueOf(iBrokerID));
        get(HftBrokerHouseListDataEntity.class, ApiHostUrl, "zf/1.0/agent", map, callback);
    }

    /**
     * 用户收藏二手房列表
     *
     * @param userInfo  - 用户信息
     * @param page_size
     * @param offset
     * @param callback
     */
    public void getCollectedSecondaryHouseList(HftUserInfo userInfo, int page_size, int offset,
                                               HttpCallback<HouseListBaseData<HftZfHouse>> callback) {
        HashMap<String, String> map = new HashMap<>();
        // Token and user id are added through the shared helper instead of explicit keys. Other
        // methods here pass user_id or iUserID by hand, so the key names differ between endpoints.
        getTokenAndUserID(map, userInfo);
        // A negative page_size drops the key so the server applies its own default. Zero is still
        // sent. The offset is always sent.
        if (page_size >= 0)
            map.put("page_size", String.valueOf(page_size));
        map.put("offset", String.valueOf(offset));
        get(new TypeReference<HouseListBaseData<HftZfHouse>>() {
        }, ApiHostUrl, "hft/1.0/usercollect/esf", map, callback);
    }

    /**
     * 获取首页广告
     *
     * @param city_id  城市ID
     * @param callback HttpCallBack
     */
    public void getMainPageAdvertise(int city_id, HttpCallback<HFTAdvertiseData> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("city_id", String.valueOf(city_id));
        get(HFTAdvertiseData.class, ApiHostUrl, "hft/5.0/home_page_ads", map,
                PaHttpCacheMode.NO_NETWORK_ELSE_CACHE, 0, callback);
    }

    /**
     * 获取签到广告
     * @param callback HttpCallBack
     */
    public void getSignAdvertise(HttpCallback<HFTAdvertiseData> callback) {
        HashMap<String, String> map = new HashMap<>();
        get(HFTAdvertiseData.class, ApiHostUrl, "hft/1.0/reserve_add_ads", map,
                PaHttpCacheMode.NO_NETWORK_ELSE_CACHE, 0, callback);
    }

    /**
     * 获取小区图片列表
     *
     * @param id       小区ID
     * @param callback 回调
     */
    public void communityImgList(int id, HttpCallback<EstateImageCategoryBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // The community id is sent under comm_id here, but under xq_id by getCommunityDetail.
        map.put("comm_id", String.valueOf(id));
        get(EstateImageCategoryBean.class, ApiHostUrl, "xq/1.0/pic", map, callback);
    }

    public void searchExceptXF(String iCommId,
                               String longitude,
                               String latitude,
                               int iRadius,
                               String iType,
                               String iCityId,
                               HttpCallback<ListBaseBean<NearByEstateBean>> callback) {
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("id", iCommId);
        hashMap.put("lng", longitude);
        hashMap.put("lat", latitude);

        // The radius is sent only when positive. Zero or a negative value leaves the server
        // default in place. The id, coordinates, type and city are put as given, including null.
        if (iRadius > 0) {
            hashMap.put("radius", String.valueOf(iRadius));
        }
        hashMap.put("iType", iType);
        hashMap.put("cityid", iCityId);

        get(new TypeReference<ListBaseBean<NearByEstateBean>>() {
        }, ApiHostUrl, "xq/1.0/around", hashMap, callback);
    }

    public void getCommunityDetail(int iCommId, String lat, String lng,
                                   HttpCallback<CommunityBean> callback) {

        HashMap<String, String> hashMap = new HashMap<>();
        // Only the community id is sent. lat and lng are accepted but not put in the map.
        hashMap.put("xq_id", String.valueOf(iCommId));

        get(CommunityBean.class, ApiHostUrl, "xq/1.0/xq/detail", hashMap, callback);
    }



    /**
     * 注册短信验证码
     *
     * @param mobile - 电话
     */
    public void getRegisterVerificationCode(String mobile, HttpCallback<SMSAuthResultInfo>
            callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Fixed business type that tells the SMS service this code is for registration. Posted
        // rather than fetched.
        map.put("business_type", "hft_register");
        post(SMSAuthResultInfo.class, ApiHostUrl, "hft/6.0/v1/member/send_sms", map, callback);
    }

    /**
     * Posts the customer's phone and the user id to request the viewing sign-in SMS. The id is a
     * long and is sent as its decimal text.
     */
    public void getSignVerificationCode(String sCustomerPhoneNumber, long iUserID, HttpCallback<SignVerificationCodeResultBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_mobile", sCustomerPhoneNumber);
        map.put("user_id", String.valueOf(iUserID));
        post(SignVerificationCodeResultBean.class, ApiHostUrl, "hft/1.0/xf_customer/see_house_send_smg", map,
                callback);
    }

    public void getNewHouseCustomerNumber(String sPhoneNumber, final HttpCallback<BaobeiNumberBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // Looks up how many reports exist for this phone number.
        map.put("customer_mobile", sPhoneNumber);
        get(BaobeiNumberBean.class, ApiHostUrl, "hft/1.0/xf_customer/o2_get_report_count", map, callback);
    }

    public void getNewHouseCustomerHistroy(int iUserId, int offset, int page_size, final HttpCallback<ListBaseBean<CustomerBeanItem>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(iUserId));
        map.put("offset", String.valueOf(offset));
        map.put("page_size", String.valueOf(page_size));
        get(new TypeReference<ListBaseBean<CustomerBeanItem>>() {
        }, ApiHostUrl, "hft/2.0/customer/history_list", map, callback);
    }

    public void checkXfAuth(int user_id, HttpCallback<CheckXfAuthInfo> callback) {
        HashMap<String, String> map = new HashMap<>();
        // Checks the user's new-house authorization using the user id only.
        map.put("user_id", String.valueOf(user_id));
        get(CheckXfAuthInfo.class, ApiHostUrl, "hft/5.0/check_is_zj", map, callback);
    }

    public void checkXfAuthNew(String sSmsCode,
                               NewHouseCustomerReportBean bean,
                               HttpCallback<CheckXfAuthBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sCustName", bean.getsCustName());
        map.put("sCustMobile", bean.getsCustMobile());
        map.put("iItemNO", bean.getiItemNO());
        map.put("sFilingName", bean.getsFilingName());
        map.put("sFilingTel", bean.getsFilingTel());
        // sSeeHouseTime is sent only when it is non-null and non-empty, so the server sees the key
        // as absent rather than blank. The other getters are put as returned, and a null value is
        // stored in the map as null.
        if (!TextUtils.isEmpty(bean.getsSeeHouseTime())) {
            map.put("sSeeHouseTime", bean.getsSeeHouseTime());
        }
        map.put("iCityID", bean.getCityId());
        // The SMS code goes out under the key "source", not under a name for a code. It is omitted
        // entirely when null or empty, so callers with no code pass null or "".
        if (!TextUtils.isEmpty(sSmsCode)) {
            map.put("source", sSmsCode);
        }
        map.put("iApplyID", String.valueOf(bean.getiApplyID()));
        post(CheckXfAuthBean.class, ApiHostUrl, "hft/1.0/xf_customer/v5_new_report_auth", map, callback);
    }

    public void checkXfAuthAgain(NewHouseCustomerReportBean bean, HttpCallback<CheckXfAuthBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // The item number is sent under the key iOrderID for a repeat report.
        map.put("iOrderID", bean.getiItemNO());
        map.put("iCityID", bean.getCityId());
        post(CheckXfAuthBean.class, ApiHostUrl, "hft/1.0/xf_customer/report_again", map, callback);
    }

    /**
     * The arguments are put under server keys whose names differ from the parameter names, so
     * match by position and key, not by name.
     */
    public void getCustomerList(int iUserID, int iOrderStatus, int FilterType, int iPageType, int cityId, HttpCallback<ListBaseBean<CustomerBeanItem>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_status", String.valueOf(iOrderStatus));
        map.put("user_id", String.valueOf(iUserID));
        map.put("page_type", String.valueOf(FilterType));
        map.put("field_type", String.valueOf(iPageType));
        map.put("bus_type", String.valueOf(cityId));
        get(new TypeReference<ListBaseBean<CustomerBeanItem>>() {
        }, ApiHostUrl, "hft/2.0/customer/o2_list", map, callback);
    }

    /**
     * 获取门店列表
     *
     * @param orderId
     * @param callback
     */
    public void getMenDianInfoList(String orderId, final HttpCallback<MenDianInfoList> callback) {
        HashMap<String, String> map = new HashMap<>();
        // The store list depends only on the order id.
        map.put("order_id", orderId);
        get(MenDianInfoList.class, ApiHostUrl, "hft/1.0/esfjy/store/list", map, callback);
    }

    /**
     * 获取到店时间日期列表
     *
     * @param doorId
     * @param orderId
     * @param callback
     */
    public void getDaodianDateList(String doorId, String orderId, final HttpCallback<DaoDianDateList> callback) {
        HashMap<String, String> map = new HashMap<>();
        // Available dates depend on both the store (door_id) and the order.
        map.put("door_id", doorId);
        map.put("order_id", orderId);
        get(DaoDianDateList.class, ApiHostUrl, "hft/1.0/esfjy/store/date", map, callback);
    }

    /**
     * 获取GetConfig
     *
     * @param callback
     */
    public void getGetConfig(HttpCallback<GetConfigbean> callback) {
        HashMap<String, String> map = new HashMap<>();
        String url = ApiHostUrl;
        // Debug builds fetch the config over plain HTTP instead of HTTPS; release builds and hosts
        // that are already HTTP use ApiHostUrl unchanged. The rewrite is done on a local copy, so
        // the shared ApiHostUrl field is never changed by this call.
        if (LogUtil.isDebug() && url.startsWith(ApiInit.HOST_SCHEMA_HTTPS)) {
            url = url.replace(ApiInit.HOST_SCHEMA_HTTPS, ApiInit.HOST_SCHEMA_HTTP);
        }
        get(GetConfigbean.class, url, "hft/1.0/common/get_config", map, callback);
    }


    /**
     * 新房楼盘点评
     *
     * @param offset
     * @param page_size
     * @param loupan_id
     * @param callback
     */
    public void getLoupanAppraise(int offset, int page_size, int loupan_id, HttpCallback<LoupanAppraiseBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // Appraisal paging also uses record_offset.
        map.put("record_offset", String.valueOf(offset));
        map.put("page_size", String.valueOf(page_size));
        map.put("loupan_id", String.valueOf(loupan_id));
        get(LoupanAppraiseBean.class, ApiHostUrl, "hft/3.0/xf/xfDetail/loupanAppraise", map, callback);
    }


    /**
     * 我的收益
     *
     * @param callback
     */
    public void getIncomeSum(String user_id, final HttpCallback<MyCommisionSumBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // user_id is already text and is put as given.
        map.put("user_id", user_id);
        get(MyCommisionSumBean.class, ApiHostUrl, "hft/5.0/income/income_sum", map, callback);
    }

    /**
     * 佣金列表
     *
     * @param offset
     * @param user_id
     * @param page_size
     * @param callback
     */
    public void getIncomeList(int offset, String user_id, int page_size, final HttpCallback<MyCommisonListData> callback) {
        HashMap<String, String> map = new HashMap<>();
        // The offset argument is sent as "page", so its value follows the server's page numbering
        // rather than a record offset.
        map.put("page", String.valueOf(offset));
        map.put("user_id", user_id);
        map.put("page_size", String.valueOf(page_size));
        get(MyCommisonListData.class, ApiHostUrl, "hft/5.0/income/income_list", map, callback);
    }

    /**
     * 新房佣金详情
     *
     * @param user_id
     * @param brokerageId
     * @param callback
     */
    public void getXfDetail(String user_id, int brokerageId, final HttpCallback<CommisionDetailsBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // The brokerage id selects one commission record for this user.
        map.put("user_id", user_id);
        map.put("brokerage_id", String.valueOf(brokerageId));
        get(CommisionDetailsBean.class, ApiHostUrl, "hft/5.0/income/xf_detail", map, callback);
    }


    /**
     * 客户有意向的楼盘列表
     *
     * @param callback
     */
    public void getIntentionHouseList(int cityId, String user_id, int page_type, String customer_mobile,
                                      int record_offset, int page_size, final HttpCallback<IntentionHouseData> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_type", String.valueOf(page_type));
        // customer_mobile is optional and is omitted when null or empty. The estate list is then
        // not narrowed to one customer.
        if (!TextUtils.isEmpty(customer_mobile)) {
            map.put("customer_mobile", customer_mobile);
        }
        map.put("user_id", user_id);
        map.put("city_id", String.valueOf(cityId));
        // record_offset is sent under the key "start" for this endpoint.
        map.put("start", String.valueOf(record_offset));
        map.put("page_size", String.valueOf(page_size));
        get(IntentionHouseData.class, ApiHostUrl, "hft/1.0/xf/o2_intension_loupan", map, callback);
    }


    /**
     * 成交进度跟踪
     *
     * @param order_id
     * @param callback
     */
    public void getDealScheduleTrack(String order_id, final HttpCallback<DealScheduleTrackBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // order_id is already a String, so String.valueOf only matters when it is null: it then
        // sends the text "null".
        map.put("order_id", String.valueOf(order_id));
        get(DealScheduleTrackBean.class, ApiHostUrl, "hft/1.0/income/esf_order_detail", map, callback);
    }

    /**
     * 客户搜索
     *
     * @param keyword
     * @param callback
     */
    public void searchCustomer(String keyword, final HttpCallback<CustomerSearchListBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // The keyword is sent unchanged. Any encoding is left to the HTTP layer.
        map.put("keyword", keyword);
        get(CustomerSearchListBean.class, ApiHostUrl, "hft/1.0/customer/search", map, callback);
    }

    /**
     * 我的发布的列表
     *
     * @param offset
     * @param pageSize
     * @param callback
     */
    public void myPublishRequest(int offset, int pageSize, final HttpCallback<MyPublishRequestListBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("page_size", String.valueOf(pageSize));
        get(MyPublishRequestListBean.class, ApiHostUrl, "hft/1.0/requires/get_my_list", map, callback);
    }

    /**
     * 删除发布需求
     *
     * @param want_buy_id
     * @param callback
     */
    public void deleteMyPublishRequest(int want_buy_id, final HttpCallback<BaseData> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("want_buy_id", String.valueOf(want_buy_id));
        // Deleting changes server state, so it uses post. The BaseData response carries only the
        // status.
        post(BaseData.class, ApiHostUrl, "hft/1.0/requires/delete_require", map, callback);
    }

    /**
     * 验证客户姓名和手机号
     *
     * @param client_name
     * @param client_mobile
     * @param callback
     */
    public void verifyPhoneName(String client_name, String client_mobile, final HttpCallback<NamePhoneBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", client_name);
        map.put("mobile", client_mobile);
        // Posts the name and mobile to check them against the customer's base details.
        post(NamePhoneBean.class, ApiHostUrl, "hft/1.0/customer/base_detail", map, callback);
    }

    /**
     * 修改已有客户姓名
     *
     * @param customer_id
     * @param customer_name
     * @param callback
     */
    public void modifyName(int customer_id, String customer_name, final HttpCallback<BaseData> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_id", String.valueOf(customer_id));
        map.put("name", customer_name);
        // Renames an existing customer by id. Posted as a state change.
        post(BaseData.class, ApiHostUrl, "hft/1.0/customer/update", map, callback);
    }


    /**
     * 获取偏好接口
     *
     * @param userId
     * @param callback
     */
    public void getDictOther(int userId, HttpCallback<CustomerMoreNewsInfo> callback) {
        HashMap<String, String> map = new HashMap<>();
        // Fetches preference dictionaries for this user.
        map.put("user_id", String.valueOf(userId));
        get(CustomerMoreNewsInfo.class, ApiHostUrl, "hft/5.0/customer/dict_other", map, callback);
    }

    /**
     * 获取意向需求详情
     *
     * @param customer_id
     * @param callback
     */
    public void getIntentionDetail(int customer_id, final HttpCallback<IntentionDetailBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // Fetches the requirement detail for one customer.
        map.put("customer_id", String.valueOf(customer_id));
        get(IntentionDetailBean.class, ApiHostUrl, "hft/1.0/requires/require_detail", map, callback);
    }

    /**
     * 保存意向需求详情
     *
     * @param customer_id
     * @param title
     * @param note
     * @param callback
     */
    public void saveIntentionDetail(int customer_id, String title, String note, HttpCallback<BaseData> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_id", String.valueOf(customer_id));
        map.put("title", title);
        map.put("note", note);
        // Creates the requirement for this customer. title and note are sent even when null.
        post(BaseData.class, ApiHostUrl, "hft/1.0/requires/create", map, callback);
    }


    /**
     * 获取看房团列表
     *
     * @param loupan_id     楼盘ID，小于0时不传
     * @param record_offset
     * @param pageSize
     * @param callback
     */
    public void getCondoTourList(int loupan_id, int record_offset, int pageSize, HttpCallback<CondoTourListBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_size", String.valueOf(pageSize));
        map.put("offset", String.valueOf(record_offset));
        // A loupan_id of -1 or lower leaves the key out, which requests tours across all estates.
        // Zero counts as a real id and is sent.
        if (loupan_id > -1)
            map.put("loupan_id", String.valueOf(loupan_id));
        get(CondoTourListBean.class, ApiHostUrl, "hft/6.0/zt/see_house_group/zt_list", map, callback);
    }

    /**
     * 获取看房团城市列表
     *
     * @param callback
     */
    public void getCondoTourCityList(HttpCallback<CondoTourCityListBean> callback) {
        // No parameters are sent, but the empty map is still required by get.
        HashMap<String, String> map = new HashMap<>();
        get(CondoTourCityListBean.class, ApiHostUrl, "hft/1.0/xf/watchhouse/cityList", map, callback);
    }


    /**
     * 获取看房团详情
     *
     * @param id
     * @param callback
     */
    public void getCondoTourDetail(int id, final HttpCallback<CondoTourDetailBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // The tour id is sent as line_id.
        map.put("line_id", String.valueOf(id));
        get(CondoTourDetailBean.class, ApiHostUrl, "hft/1.0/xf/watchhouse/detail", map, callback);
    }

    /**
     * 获取报名信息
     *
     * @param id
     * @param callback
     */
    public void getApplyReportInfo(int id, final HttpCallback<CustomerEnrollBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // The group id is sent as seehousegroup_id, matching the apply endpoint.
        map.put("seehousegroup_id", String.valueOf(id));
        get(CustomerEnrollBean.class, ApiHostUrl, "hft/6.0/zt/see_house_group/apply_report_info", map, callback);
    }

    /**
     * 客户报名看房团
     *
     * @param user_id
     * @param callback
     */
    public void getCustomerApply(String user_id, int seehousegroup_id, String name, String mobile, String together_count, HttpCallback<CustomerApplyBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        // seehousegroup_id comes from the same id used by getApplyReportInfo.
        map.put("seehousegroup_id", String.valueOf(seehousegroup_id));
        map.put("name", name);
        map.put("mobile", mobile);
        // together_count is passed through as text and is not parsed or checked here.
        map.put("together_count", together_count);
        post(CustomerApplyBean.class, ApiHostUrl, "hft/6.0/zt/see_house_group/apply", map, callback);
    }


    /**
     * 报名绑定报备
     *
     * @param apply_id
     * @param report_items
     * @param callback
     */
    public void getApplyBindReport(int apply_id, String report_items, HttpCallback<CustomerApplyBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("apply_id", String.valueOf(apply_id));
        // report_items is forwarded as one prebuilt string. Its format is set by the caller.
        map.put("report_items", report_items);
        post(CustomerApplyBean.class, ApiHostUrl, "hft/6.0/zt/see_house_group/apply_bind_report", map, callback);
    }

    /**
     * 获取楼盘看房团线路
     *
     * @param loupan_id
     * @param record_offset
     * @param page_size
     * @param callback
     */
    public void getLoupanCondoTourList(int loupan_id, int record_offset, int page_size, HttpCallback<LoupanCondoTourListBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("loupan_id", String.valueOf(loupan_id));
        // Page size goes out as per_page here, unlike the page_size key used by the other tour
        // lists.
        map.put("per_page", String.valueOf(page_size));
        map.put("offset", String.valueOf(record_offset));
        get(LoupanCondoTourListBean.class, ApiHostUrl, "hft/1.0/xf/watchhouse/loupanwatchline", map, callback);
    }


    /**
     * 获取我的看房团列表
     *
     * @param record_offset
     * @param pageSize
     * @param callback
     */
    public void getMyCondoTourList(int record_offset, int pageSize, HttpCallback<MyCondoTourListBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_size", String.valueOf(pageSize));
        map.put("offset", String.valueOf(record_offset));
        get(MyCondoTourListBean.class, ApiHostUrl, "hft/6.0/zt/see_house_group/my_list", map, callback);
    }

    /**
     * 收藏保存
     *
     * @param house_id
     * @param house_type
     * @param callback
     */
    public void collectSave(int house_id, int house_type, HttpCallback<CollectBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("house_id", String.valueOf(house_id));
        map.put("house_type", String.valueOf(house_type));
        // house_type tells the server which kind of house house_id refers to. Both are sent as
        // decimal text.
        post(CollectBean.class, ApiHostUrl, "hft/1.0/collect_save", map, callback);
    }

    /**
     * 取消/添加新房到看房篮
     *
     * @param loupan_id
     * @param shop_id
     * @param add_or_cancel
     * @param callback
     */
    public void addXfToShop(int loupan_id, int shop_id, int add_or_cancel, HttpCallback<BaseModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("loupan_id", String.valueOf(loupan_id));
        map.put("shop_id", String.valueOf(shop_id));
        // add_or_cancel chooses between adding to and removing from the viewing basket. The value
        // is sent as given.
        map.put("add_or_cancel", String.valueOf(add_or_cancel));
        post(BaseModel.class, ApiHostUrl, "hft/1.0/xfDetail/addHouseToShop", map, callback);
    }

    /**
     * 获取我收藏的列表
     *
     * @param record_offset
     * @param pageSize
     * @param callback
     */
    public void collectList(int record_offset,
                            int pageSize,
                            final HttpCallback<NewOverseasCollectListBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // Paging uses offset and page_size keys, as in getMyCondoTourList and myPublishRequest.
        map.put("page_size", String.valueOf(pageSize));
        map.put("offset", String.valueOf(record_offset));
        get(NewOverseasCollectListBean.class, ApiHostUrl, "hft/1.0/collect_list", map, callback);
    }

    /**
     * 收藏文章列表
     * @param page_size
     * @param record_offset
     * @param callback
     */
    public void getCollectArticleList(int page_size, int record_offset, final HttpCallback<ArticleListBean> callback){
        HashMap<String, String> map = new HashMap<>();
        map.put("page_size", String.valueOf(page_size));
        // Article collections page with record_offset instead of offset.
        map.put("record_offset", String.valueOf(record_offset));
        get(ArticleListBean.class, ApiHostUrl, "hft/6.0/v1/channel/collection_article", map, callback);
    }

    /**
     * 多个楼盘id获取楼盘
     *
     * @param lpid
     * @param callback
     */
    public void getLoupanById(String lpid, final HttpCallback<IntentionHouseData> callback) {
        HashMap<String, String> map = new HashMap<>();
        // lpid may hold several estate ids in one string, as the method comment says. It is sent
        // unchanged under loupan_ids.
        map.put("loupan_ids", lpid);
        get(IntentionHouseData.class, ApiHostUrl, "hft/1.0/xf/loupan_list", map, callback);
    }

    /**
     * Unlike checkXfAuthNew, every field here goes through String.valueOf. A null value becomes
     * the four-character text "null" instead of a missing entry, and sSeeHouseTime is always sent.
     */
    public void postReportNewHouseCustomer(NewHouseCustomerReportBean bean,
                                           final HttpCallback<ReportListBaseBean<NewHouseReportLouPanBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sCustName", String.valueOf(bean.getsCustName()));
        map.put("sCustMobile", String.valueOf(bean.getsCustMobile()));
        map.put("iItemNO", String.valueOf(bean.getiItemNO()));
        map.put("sSeeHouseTime", String.valueOf(bean.getsSeeHouseTime()));
        map.put("sFilingName", String.valueOf(bean.getsFilingName()));
        map.put("sFilingTel", String.valueOf(bean.getsFilingTel()));
        post(new TypeReference<ReportListBaseBean<NewHouseReportLouPanBean>>() {
        }, ApiHostUrl, "hft/1.0/xf_customer/o2_new_report", map, callback);
    }


}
