package com.fenralia.haofangtuo.api;

import android.text.TextUtils;

import com.fenralia.haofangtuo.api.search.SuggestData;
import com.fenralia.haofangtuo.api.secondhandhouse.AttentionXqBean;
import com.fenralia.haofangtuo.api.secondhandhouse.CancleConfBean;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfCollectionBean;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfHomeMenusBean;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfHouseDescDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfTodoListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.HomepageBannerBean;
import com.fenralia.haofangtuo.api.secondhandhouse.HouseDescDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.MobileBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHouseBuildingNumberBean;
import com.fenralia.haofangtuo.business.club.bean.AddPointScroeBean;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.AllTaskDetailBean;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.AllTaskListEntity;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.ModifyPriceRecordListEntity;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.RecommendBean;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.EquityDetailBean;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.EquityListBean;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.EquitySaveReturnFlag;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.EquityUpBean;
import com.fenralia.haofangtuo.business.secondhandhouse.model.CommonResultBean;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.header.HeaderUtils;
import com.fenralia.util.JsonUtil;

import java.util.HashMap;

/**
 * Request builder for the grabbed-job, equity, description and member endpoints. Each method fills
 * a string map and hands it to get or post of the base class with the response type to parse and
 * the callback. Every method returns at once and reports through the callback.
 */
public class HaofangtuoApi extends ApiInit {
    /**
     * Shared base URL for every request here. It is public and not final, so a change made
     * anywhere also changes where all later calls go.
     */
    public static String ApiHostUrl = "https://api.housing.example/";

    /**
     * Posts activation data for a job. All string values are put as given, with no check for empty
     * or null.
     */
    public void getActivateHouse(int jobId, String space, String price, String ownerName, String ownerMobile,
                                  HttpCallback<BaseData> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("job_id", String.valueOf(jobId));
        params.put("space", space);
        params.put("price", price);
        params.put("owner_name", ownerName);
        params.put("owner_mobile", ownerMobile);

        post(BaseData.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/house_activation_active", params,
                callback);
    }



    /**
     * Fetches community info for xqId. The id is always sent, even when it is 0.
     */
    public void getBuildingNumberInfo(int xqId,
                                 HttpCallback<SecondHandHouseBuildingNumberBean> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("xq_id", String.valueOf(xqId));

        get(SecondHandHouseBuildingNumberBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/xq/info", params,
                callback);
    }

    /*******
     * Grabbed job list; kw, xqId, status, subStatus and commissionType are optional filters
     * (sent only when non-empty, non-zero or non-negative respectively)
     */
    public void getAllTaskList(String kw, int xqId, int status, int subStatus, int commissionType, int offset,
                                  HttpCallback<AllTaskListEntity> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        // A null or empty keyword leaves kw out of the request entirely.
        if (!TextUtils.isEmpty(kw)){
            params.put("kw", kw);
        }

        // An xqId of 0 means no community filter. Negative ids are still sent.
        if (xqId != 0){
            params.put("xq_id", String.valueOf(xqId));
        }

        // A negative status means no filter and the key is left out. Zero is a real value and is
        // sent, unlike xqId, where zero is the value that gets skipped.
        if (status >= 0) {
            params.put("status", String.valueOf(status));
        }

        if (subStatus >= 0) {
            params.put("sub_status", String.valueOf(subStatus));
        }

        if (commissionType >= 0) {
            params.put("commission_type", String.valueOf(commissionType));
        }

        // offset is always sent, even when 0, so the first page is requested explicitly.
        params.put("offset", String.valueOf(offset));


        get(AllTaskListEntity.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/house_job_grabed_list", params,
                callback);
    }


    /*******
     * Grabbed job detail
     * params int mainId        ： 编号
     * params int type          ： 类型
     */
    public void getAllTaskDetail(int mainId, int type,
                                  HttpCallback<AllTaskDetailBean> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("main_id", String.valueOf(mainId));
        params.put("type", String.valueOf(type));

        get(AllTaskDetailBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/house_job_grabed_detail", params,
                callback);
    }


    /**
     * Posts a recommendation. All three ints are always sent.
     */
    public void recommendSave(int id, int type, int dataType,
                                   HttpCallback<RecommendBean> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("id", String.valueOf(id));
        params.put("type", String.valueOf(type));
        params.put("data_type", String.valueOf(dataType));

        post(RecommendBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/house_job_grabed_recommend", params,
                callback);
    }


    public void applyModifyPrice(int id, String price, int hasKey,
                                  String keyInfo, HttpCallback<BaseModel> callback) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("id", String.valueOf(id));
        params.put("price", price);
        params.put("has_key", String.valueOf(hasKey));

        // key info is only sent when a key is held
        if (hasKey == 1 && !TextUtils.isEmpty(keyInfo)) {
            params.put("key_info", keyInfo);
        }

        post(BaseModel.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/house_job_grabed_change_price",
                params,
                callback);
    }


    /**
     * The id is a String here, not an int, and it is put without an empty check.
     */
    public void getModifyPriceRecord(String id, int offset,
                               HttpCallback<ModifyPriceRecordListEntity> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("id", id);
        params.put("offset", String.valueOf(offset));

        get(ModifyPriceRecordListEntity.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/house_job_grabed_changed_history", params,
                callback);
    }


    /*******
     * XQ search
     * params City_id      ： 城市iD, sent only when non-negative
     * params communityName： 查询关键字
     */
    public void getCommunitySearchSuggest(int cityId, String communityName,
                                          HttpCallback<SuggestData> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        // A negative cityId leaves city_id out of the query. Zero is sent.
        if (cityId >= 0) {
            params.put("city_id", String.valueOf(cityId));
        }
        // community_name is always put, even when null or empty.
        params.put("community_name", communityName);

        get(SuggestData.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/common/search_community", params,
                callback);
    }


    public void getCommunitySearchSuggest01(int offset, int pageSize, int cityId, String communityName,
                                          HttpCallback<SuggestData> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));


        // Same cityId rule as getCommunitySearchSuggest. Paging values are always sent.
        if (cityId >= 0) {
            params.put("city_id", String.valueOf(cityId));
        }
        params.put("community_name", communityName);

        get(SuggestData.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/common/search_community", params,
                callback);
    }


    /*******
     * ESF cancel configuration
     * params int type         ： 类型
     */
    public void getCancleConf(int type, HttpCallback<CancleConfBean> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("type", String.valueOf(type));

        get(CancleConfBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/esf_cancle_conf", params,
                callback);
    }


    /*******
     * 获取banner列表
     * params int cityId         ： 城市ID
     */
    public void getAdvList(int cityId, HttpCallback<HomepageBannerBean> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("city_id", String.valueOf(cityId));


        get(HomepageBannerBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/esf_home_adv_list", params,
                callback);
    }


    /**
     * 二手房首页菜单
     */
    public void getMenus(HttpCallback<EsfHomeMenusBean> callback) {
        // This endpoint takes no parameters, so the map stays empty.
        HashMap<String, String> params = new HashMap<String, String>();
        get(EsfHomeMenusBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v2/esf/esf_home_menus", params,
                callback);
    }


    /*******
     * ESF todo list
     */
    public void getTodoList(int offset, int pageSize,
                                  HttpCallback<EsfTodoListBean> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));


        get(EsfTodoListBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/esf_todo_list", params,
                callback);
    }


    public void getLiveAddScore(int userId, String token, String liveId, String playTime,
                            HttpCallback<AddPointScroeBean> callback) {

        // The token goes into the form body along with the user id, unchanged from the caller.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("token", token);
        params.put("live_id", liveId);
        params.put("play_time", playTime);
        post(AddPointScroeBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/club/live_to_add_score", params, callback);
    }



    /*******
     * Collected ESF listings (type is always 2)
     */
    public void getEsfCollection(int offset, int pageSize,
                                       HttpCallback<EsfCollectionBean> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));
        // The type value is fixed at 2 for this endpoint and callers cannot change it.
        params.put("type", String.valueOf(2));


        get(EsfCollectionBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/member/get_esf_collection", params,
                callback);
    }


    /*******
     * get attention xq
     * params int offset         ： 偏移量
     * params int pageSize       ： 分页条目
     */
    public void getAttentionXQ(int offset, int pageSize,
                             HttpCallback<AttentionXqBean> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));

        get(AttentionXqBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/member/get_attention_xq", params,
                callback);
    }



    /*******
     * delete attention xq
     * params int xqID         ： 小区编号
     */
    public void deleteAttentXQ(int xqId,
                               HttpCallback<BaseData> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("xq_id", String.valueOf(xqId));

        post(BaseData.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/member/delete_attent_xq", params,
                callback);
    }


    /*******
     * add attention xq
     * params int xqID         ： 小区编号
     */
    public void addAttentXQ(int xqId,
                                  HttpCallback<BaseData> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("xq_id", String.valueOf(xqId));

        post(BaseData.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/member/add_attent_xq", params,
                callback);
    }


    /*******
     * get directly phone call
     * params int houseType    ： 房源类型
     * params int type         ： 类型
     * params int Id           ： 房源ID
     * params int cityId       ： 城市ID
     */
    public void getMobile(int houseType, int type, int id, int cityId,
                             HttpCallback<MobileBean> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("house_type", String.valueOf(houseType));
        params.put("type", String.valueOf(type));
        params.put("id", String.valueOf(id));
        params.put("city_id", String.valueOf(cityId));


        get(MobileBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/mobile", params,
                callback);
    }
    /*******
     * ESF house description detail
     * params int jobId       ： 编号
     */
    public void getEsfHouseDescDetail(int jobId, HttpCallback<HouseDescDetailBean> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("job_id", String.valueOf(jobId));

        get(HouseDescDetailBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/house_desc/detail", params,
                callback);
    }


    public void getHousedescList(int recordOffset, int pageSize, int type,
                                 HttpCallback<EsfHouseDescDetailBean> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        // This list pages by record_offset rather than offset.
        params.put("record_offset", String.valueOf(recordOffset));
        params.put("page_size", String.valueOf(pageSize));
        params.put("type", String.valueOf(type));

        get(EsfHouseDescDetailBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/house_desc/list", params,
                callback);
    }


    // Puts the value only when it is not empty
    private void putDefaultStr(String key, String value, HashMap<String, String> params) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    public void esfhouseDescSave(int jobId, String title, String corePoint, String apartIntr,
                                 String sellMotive, String taxState, String communityIntr,
                                 String trafficTravel, HttpCallback<BaseData> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        // job_id is always sent. The text fields below go through putDefaultStr, so the empty ones
        // are not sent.
        params.put("job_id", String.valueOf(jobId));
        putDefaultStr("title", title, params);
        putDefaultStr("core_point", corePoint, params);
        putDefaultStr("apart_intr", apartIntr, params);
        putDefaultStr("sell_motive", sellMotive, params);
        putDefaultStr("tax_state", taxState, params);
        putDefaultStr("community_intr", communityIntr, params);
        putDefaultStr("traffic_travel", trafficTravel, params);

        post(BaseData.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/house_desc/save", params,
                callback);
    }

    public void esfhouseDescSopSave(int mainJobId, String title, String corePoint, String apartIntr,
                                 String sellMotive, String taxState, String communityIntr,
                                 String trafficTravel, HttpCallback<CommonResultBean> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        // Same fields as esfhouseDescSave, but keyed by main_job_id and parsed as
        // CommonResultBean.
        params.put("main_job_id", String.valueOf(mainJobId));
        putDefaultStr("title", title, params);
        putDefaultStr("core_point", corePoint, params);
        putDefaultStr("apart_intr", apartIntr, params);
        putDefaultStr("sell_motive", sellMotive, params);
        putDefaultStr("tax_state", taxState, params);
        putDefaultStr("community_intr", communityIntr, params);
        putDefaultStr("traffic_travel", trafficTravel, params);

        post(CommonResultBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/house_desc/sop/save", params,
                callback);
    }



    /*******
     * ESF equity cancel
     * params int jobId             ： 编号
     * params int cancelReason      ： 放弃原因
     * params String remarks        ： 备注, sent only when not empty
     */
    public void esfEquityCancel(int jobId, int cancelReason, String remarks,
                                 HttpCallback<BaseModel> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("job_id", String.valueOf(jobId));
        params.put("cancel_reason", String.valueOf(cancelReason));
        // remarks is left out when null or empty. job_id and cancel_reason are always sent.
        putDefaultStr("remarks", remarks, params);

        post(BaseModel.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/equity/cancel", params,
                callback);
    }


    /*******
     * ESF clue cancel
     * params int jobId             ： 编号
     * params int cancelReason      ： 放弃原因
     * params String remarks        ： 备注, sent only when not empty
     */
    public void esfHouseClueCancel(int jobId, int cancelReason, String remarks,
                                HttpCallback<BaseModel> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("job_id", String.valueOf(jobId));
        params.put("cancel_reason", String.valueOf(cancelReason));
        putDefaultStr("remarks", remarks, params);

        post(BaseModel.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/house_clue/cancel", params,
                callback);
    }

    /*******
     * ESF Survey cancel
     * params int jobId             ： 编号
     * params int cancelReason      ： 放弃原因
     * params String remarks        ： 备注, sent only when not empty
     */
    public void esfSurveyCancel(int jobId, int cancelReason, String remarks,
                                   HttpCallback<BaseModel> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("job_id", String.valueOf(jobId));
        params.put("cancel_reason", String.valueOf(cancelReason));
        putDefaultStr("remarks", remarks, params);

        post(BaseModel.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/survey/cancel", params,
                callback);
    }

    /*******
     * ESF Trust cancel
     * params int jobId             ： 编号
     * params int cancelReason      ： 放弃原因
     * params String remarks        ： 备注, sent only when not empty
     */
    public void esfTrustCancel(int jobId, int cancelReason, String remarks,
                                HttpCallback<BaseModel> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("job_id", String.valueOf(jobId));
        params.put("cancel_reason", String.valueOf(cancelReason));
        putDefaultStr("remarks", remarks, params);

        post(BaseModel.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/trust/cancel", params,
                callback);
    }

    /*******
     * ESF equity detail
     * params int jobId             ： 编号
     * params int cityId            ： 城市ID
     */
    public void getEquityDetail(int jobId, int cityId,
                               HttpCallback<EquityDetailBean> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("job_id", String.valueOf(jobId));
        params.put("city_id", String.valueOf(cityId));

        get(EquityDetailBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/equity/detail", params,
                callback);
    }

    /*******
     * ESF equity save
     *  bean             ： 数据
     */
    public void equitySave(EquityUpBean bean, HttpCallback<EquitySaveReturnFlag> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        // A job id of zero or below is always sent as "0", never as a negative number. For
        // example, getJobId() of -1 sends job_id=0, and 17 sends job_id=17.
        params.put("job_id", bean.getJobId() <= 0 ? "0" : String.valueOf(bean.getJobId()));

        if (!TextUtils.isEmpty(bean.getOwnerNameEquity())) {
            params.put("owner_name_equity", bean.getOwnerNameEquity());
        }
        if (!TextUtils.isEmpty(bean.getOwnerPhoneEquity())) {
            params.put("owner_phone_equity", bean.getOwnerPhoneEquity());
        }
        if (!TextUtils.isEmpty(bean.getAgentName())) {
            params.put("agent_name", bean.getAgentName());
        }
        if (!TextUtils.isEmpty(bean.getAgentPhone())) {
            params.put("agent_phone", bean.getAgentPhone());
        }
        if (!TextUtils.isEmpty(bean.getEquityTime())) {
            params.put("equity_time", bean.getEquityTime());
        }
        // equity_pic is always present. A null picture list sends an empty string so the key still
        // reaches the server. This differs from the other optional fields, which are left out when
        // empty.
        if (bean.getEquityPic() != null) {
            params.put("equity_pic", HeaderUtils.buildImageKeys(bean.getEquityPic()));
        } else {
            params.put("equity_pic", "");
        }
        if (!TextUtils.isEmpty(bean.getEquityCount())) {
            params.put("equity_count", bean.getEquityCount());
        }
        // equity_info is sent as JSON text and only when the object is non-null. It is never sent
        // as an empty placeholder.
        if (bean.getEquityInfo() != null) {
            params.put("equity_info", JsonUtil.toJson(bean.getEquityInfo()));
        }
        if (!TextUtils.isEmpty(bean.getEquityNo())) {
            params.put("equity_no", bean.getEquityNo());
        }
        if (!TextUtils.isEmpty(bean.getEquityAddr())) {
            params.put("equity_addr", bean.getEquityAddr());
        }
        if (!TextUtils.isEmpty(bean.getEquityDate())) {
            params.put("equity_date", bean.getEquityDate());
        }
        if (!TextUtils.isEmpty(bean.getBoughtTime())) {
            params.put("bought_time", bean.getBoughtTime());
        }
        if (!TextUtils.isEmpty(bean.getBoughtPrice())) {
            params.put("bought_price", bean.getBoughtPrice());
        }
        if (!TextUtils.isEmpty(bean.getBoughtRealPrice())) {
            params.put("bought_real_price", bean.getBoughtRealPrice());
        }
        if (!TextUtils.isEmpty(bean.getRoomState())) {
            params.put("room_state", bean.getRoomState());
        }
        if (!TextUtils.isEmpty(bean.getBuildType())) {
            params.put("build_type", bean.getBuildType());
        }
        if (!TextUtils.isEmpty(bean.getBuildArea())) {
            params.put("build_area", bean.getBuildArea());
        }
        // The is_* flags are sent on every call whatever their value, including zero. They are
        // never dropped the way the empty string fields are.
        params.put("is_unique", String.valueOf(bean.getIsUnique()));
        params.put("is_credit", String.valueOf(bean.getIsCredit()));
        if (!TextUtils.isEmpty(bean.getCreditBank())) {
            params.put("credit_bank", bean.getCreditBank());
        }
        if (!TextUtils.isEmpty(bean.getCreditMoney())) {
            params.put("credit_money", bean.getCreditMoney());
        }
        params.put("is_morgage", String.valueOf(bean.getIsMorgage()));
        params.put("is_car", String.valueOf(bean.getIsCar()));
        params.put("is_car_area", String.valueOf(bean.getIsCarArea()));


        post(EquitySaveReturnFlag.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/equity/save", params,
                callback);
    }


    /*******
     * ESF equity sop save
     *  bean             ： 数据
     */
    public void equitySopSave(EquityUpBean bean, HttpCallback<CommonResultBean> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        // Same clamp as equitySave, but applied to the main job id and sent under main_job_id. For
        // example, getMainJobId() of 0 or -5 sends "0".
        params.put("main_job_id", bean.getMainJobId() <= 0 ? "0" : String.valueOf(bean.getMainJobId()));

        if (!TextUtils.isEmpty(bean.getOwnerNameEquity())) {
            params.put("owner_name_equity", bean.getOwnerNameEquity());
        }
        if (!TextUtils.isEmpty(bean.getOwnerPhoneEquity())) {
            params.put("owner_phone_equity", bean.getOwnerPhoneEquity());
        }
        if (!TextUtils.isEmpty(bean.getAgentName())) {
            params.put("agent_name", bean.getAgentName());
        }
        if (!TextUtils.isEmpty(bean.getAgentPhone())) {
            params.put("agent_phone", bean.getAgentPhone());
        }
        if (!TextUtils.isEmpty(bean.getEquityTime())) {
            params.put("equity_time", bean.getEquityTime());
        }
        // equity_pic is always present, as in equitySave. A null picture list sends an empty
        // string.
        if (bean.getEquityPic() != null) {
            params.put("equity_pic", HeaderUtils.buildImageKeys(bean.getEquityPic()));
        } else {
            params.put("equity_pic", "");
        }
        if (!TextUtils.isEmpty(bean.getEquityCount())) {
            params.put("equity_count", bean.getEquityCount());
        }
        if (bean.getEquityInfo() != null) {
            params.put("equity_info", JsonUtil.toJson(bean.getEquityInfo()));
        }
        if (!TextUtils.isEmpty(bean.getEquityNo())) {
            params.put("equity_no", bean.getEquityNo());
        }
        if (!TextUtils.isEmpty(bean.getEquityAddr())) {
            params.put("equity_addr", bean.getEquityAddr());
        }
        if (!TextUtils.isEmpty(bean.getEquityDate())) {
            params.put("equity_date", bean.getEquityDate());
        }
        if (!TextUtils.isEmpty(bean.getBoughtTime())) {
            params.put("bought_time", bean.getBoughtTime());
        }
        if (!TextUtils.isEmpty(bean.getBoughtPrice())) {
            params.put("bought_price", bean.getBoughtPrice());
        }
        if (!TextUtils.isEmpty(bean.getBoughtRealPrice())) {
            params.put("bought_real_price", bean.getBoughtRealPrice());
        }
        if (!TextUtils.isEmpty(bean.getRoomState())) {
            params.put("room_state", bean.getRoomState());
        }
        if (!TextUtils.isEmpty(bean.getBuildType())) {
            params.put("build_type", bean.getBuildType());
        }
        if (!TextUtils.isEmpty(bean.getBuildArea())) {
            params.put("build_area", bean.getBuildArea());
        }
        // The is_* flags are always sent, even when zero, as in equitySave.
        params.put("is_unique", String.valueOf(bean.getIsUnique()));
        params.put("is_credit", String.valueOf(bean.getIsCredit()));
        if (!TextUtils.isEmpty(bean.getCreditBank())) {
            params.put("credit_bank", bean.getCreditBank());
        }
        if (!TextUtils.isEmpty(bean.getCreditMoney())) {
            params.put("credit_money", bean.getCreditMoney());
        }
        params.put("is_morgage", String.valueOf(bean.getIsMorgage()));
        params.put("is_car", String.valueOf(bean.getIsCar()));
        params.put("is_car_area", String.valueOf(bean.getIsCarArea()));


        post(CommonResultBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/equity/sop/save", params,
                callback);
    }

    /*******
     * ESF equity list; non-positive values are sent as "0"
     * params int jobId            ： 编号
     * params int type             ： 标题类型
     * params int offset           ： 偏移量
     * params int pageSize         ： 分页条目
     */
    public void getEquityList(int jobId, int type, int offset, int pageSize,
                              HttpCallback<EquityListBean> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        // Each value is clamped to at least zero. For example, offset -3 sends "0" and pageSize 20
        // sends "20", so the server never gets a negative value.
        params.put("job_id", jobId <= 0 ? "0" : String.valueOf(jobId));
        params.put("type", type <= 0 ? "0" : String.valueOf(type));
        params.put("offset", offset <= 0 ? "0" : String.valueOf(offset));
        params.put("page_size", pageSize <= 0 ? "0" : String.valueOf(pageSize));

        get(EquityListBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/equity/list", params,
                callback);
    }

}
