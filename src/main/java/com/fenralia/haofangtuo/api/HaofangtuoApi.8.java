package com.fenralia.haofangtuo.api;

import android.text.TextUtils;
import com.fenralia.haofangtuo.api.newhouse.ReportRuleListBean;
import com.fenralia.haofangtuo.api.search.SuggestData;
import com.fenralia.haofangtuo.api.secondhandhouse.AddAdressResultBean;
import com.fenralia.haofangtuo.api.secondhandhouse.AppointmentDetail;
import com.fenralia.haofangtuo.api.secondhandhouse.CancleConfBean;
import com.fenralia.haofangtuo.api.secondhandhouse.CaseCloseDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.DealCasePhaseDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfBaseUserInfoBean;
import com.fenralia.haofangtuo.api.secondhandhouse.FollowUpListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.HandleAddressTypeListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.MandateDetails;
import com.fenralia.haofangtuo.api.secondhandhouse.MandateDetailsBean;
import com.fenralia.haofangtuo.api.secondhandhouse.PublishHouseBaseBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ReasonListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ReserverAdressBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SaveMandateReturnFlag;
import com.fenralia.haofangtuo.api.secondhandhouse.TradeCenterListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.TradeWorkerBean;
import com.fenralia.haofangtuo.api.secondhandhouse.TrustListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.CustomerResourceBean;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.CustomerResourceListEntity;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.HouseResourceBean;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.HouseResourceImageBean;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.HouseResourceListEntity;
import com.fenralia.haofangtuo.api.usercenter.user.HeadImg;
import com.fenralia.haofangtuo.api.xf.detail.HousePurchaseGoldEntity;
import com.fenralia.haofangtuo.business.secondhandhouse.model.CommonResultBean;
import com.fenralia.haofangtuo.business.secondhandhouse.model.EsfPushSuccessBean;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.header.HeaderUtils;
import com.fenralia.util.StringUtils2;
import java.util.HashMap;

/**
 * Client for the app's REST endpoints. Each method builds a flat string-to-string parameter map
 * and hands it to the inherited get or post with the expected response class, so every value must
 * already be converted to a String before it is put.
 */
public class HaofangtuoApi extends ApiInit {


    public static String ApiHostUrl = "https://api.property-app.example/";

    /**
     * 委托单列表
     */
    public void getTrustList(String jobId, int type, int offset, int pageSize, HttpCallback<TrustListBean> listener) {
        String method = "hft/6.0/v1/esf/trust/list";
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));
        // A null jobId leaves job_id out of the request entirely, but an empty string is still
        // sent, because only null is checked here.
        if (null != jobId) {
            params.put("job_id", jobId);
        }
        get(TrustListBean.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 委托书——详情
     */
    public void getMandateDetailsInfo(int jobId, HttpCallback<MandateDetails> listener) {
        String method = "hft/6.0/v1/esf/trust/detail";
        HashMap<String, String> params = new HashMap<>();
        params.put("job_id", String.valueOf(jobId));
        get(MandateDetails.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 委托书---保存委托
     */
    public void saveMandateInfo(MandateDetailsBean bean, HttpCallback<SaveMandateReturnFlag> listener) {
        String method = "hft/6.0/v1/esf/trust/save";
        HashMap<String, String> params = new HashMap<>();
        params.put("job_id", String.valueOf(bean.getJob_id()));
        if (!TextUtils.isEmpty(bean.getTrust_address())) {
            params.put("trust_address", bean.getTrust_address());
        }
        if (!TextUtils.isEmpty(bean.getOwner_name_trust())) {
            params.put("owner_name_trust", bean.getOwner_name_trust());
        }
        if (!TextUtils.isEmpty(bean.getOwner_phone_trust())) {
            params.put("owner_phone_trust", bean.getOwner_phone_trust());
        }
        if (!TextUtils.isEmpty(bean.getSigner_name())) {
            params.put("signer_name", bean.getSigner_name());
        }
        if (!TextUtils.isEmpty(bean.getSigner_phone())) {
            params.put("signer_phone", bean.getSigner_phone());
        }
        // The start time is held in milliseconds but sent in whole seconds, so 1700000000123
        // becomes "1700000000". Integer division truncates, and the sub-second part is dropped
        // rather than rounded.
        params.put("trust_start_time", String.valueOf(bean.getTrust_start_time() / 1000));
        params.put("trust_time", String.valueOf(bean.getTrust_time()));
        if (null != bean.getTrust_pic()) {
            // A present picture value is sent only after passing through
            // HeaderUtils.encryptString; it is never sent as-is.
            String str = HeaderUtils.encryptString(bean.getTrust_pic());
            params.put("trust_pic", str);
        } else {
            // A null picture still sends the key with an empty value, so the server always
            // receives trust_pic. An empty but non-null string is passed to encryptString instead.
            params.put("trust_pic", "");
        }
        post(SaveMandateReturnFlag.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 委托单保存新
     */
    public void trustSopSave(MandateDetailsBean bean, HttpCallback<CommonResultBean> listener) {
        String method = "hft/6.0/v1/esf/trust/sop/save";
        HashMap<String, String> params = new HashMap<>();
        // This is the same payload as saveMandateInfo, except the job id is sent under main_job_id
        // instead of job_id, and the result is parsed as CommonResultBean.
        params.put("main_job_id", String.valueOf(bean.getJob_id()));
        if (!TextUtils.isEmpty(bean.getTrust_address())) {
            params.put("trust_address", bean.getTrust_address());
        }
        if (!TextUtils.isEmpty(bean.getOwner_name_trust())) {
            params.put("owner_name_trust", bean.getOwner_name_trust());
        }
        if (!TextUtils.isEmpty(bean.getOwner_phone_trust())) {
            params.put("owner_phone_trust", bean.getOwner_phone_trust());
        }
        if (!TextUtils.isEmpty(bean.getSigner_name())) {
            params.put("signer_name", bean.getSigner_name());
        }
        if (!TextUtils.isEmpty(bean.getSigner_phone())) {
            params.put("signer_phone", bean.getSigner_phone());
        }
        // The time handling here must stay the same as in saveMandateInfo: milliseconds divided by
        // 1000 to get seconds.
        params.put("trust_start_time", String.valueOf(bean.getTrust_start_time() / 1000));
        params.put("trust_time", String.valueOf(bean.getTrust_time()));
        if (null != bean.getTrust_pic()) {
            String str = HeaderUtils.encryptString(bean.getTrust_pic());
            params.put("trust_pic", str);
        } else {
            params.put("trust_pic", "");
        }
        post(CommonResultBean.class, ApiHostUrl, method, params, listener);
    }


    /**
     * 提交发布二手房
     */
    public void publishSecondHandHouse(String userId, PublishHouseBaseBean bean, HttpCallback<EsfPushSuccessBean> listener) {
        String method;
        HashMap<String, String> params = new HashMap<>();
        // The city is sent only for a positive id, so an id of zero or below leaves the server to
        // pick the city.
        if (bean.getCity_id() > 0){
            params.put("city_id", String.valueOf(bean.getCity_id()));
        }

        method = "hft/6.0/v3/esf/submit";
        // The user id, valid_code and the two car flags are always put, even when null or empty.
        // Every other text field is skipped when it is null or empty.
        params.put("user_id", userId);
        if (!TextUtils.isEmpty(bean.getXq_id())) {
            params.put("xq_id", bean.getXq_id());
        }
        if (!TextUtils.isEmpty(bean.getBuild_no())) {
            params.put("build_no", bean.getBuild_no());
        }
        if (!TextUtils.isEmpty(bean.getUnit_no())) {
            params.put("unit_no", bean.getUnit_no());
        }
        if (!TextUtils.isEmpty(bean.getRoom_no())) {
            params.put("room_no", bean.getRoom_no());
        }
        if (!TextUtils.isEmpty(bean.getArea())) {
            params.put("area", bean.getArea());
        }
        if (!TextUtils.isEmpty(bean.getPrice())) {
            params.put("price", bean.getPrice());
        }
        if (!TextUtils.isEmpty(bean.getOwner_name())) {
            params.put("owner_name", bean.getOwner_name());
        }
        if (!TextUtils.isEmpty(bean.getOwner_phone())) {
            params.put("owner_phone", bean.getOwner_phone());
        }

        if (!TextUtils.isEmpty(bean.getBuild_id())) {
            params.put("build_id", bean.getBuild_id());
        }
        if (!TextUtils.isEmpty(bean.getUnit_id())) {
            params.put("unit_id", bean.getUnit_id());
        }
        params.put("valid_code", bean.getValid_code());
        // Carport and carport property are always sent as their String.valueOf form, including
        // default values.
        params.put("is_car", String.valueOf(bean.getCarport()));
        params.put("is_car_area", String.valueOf(bean.getCarportProperty()));
        if (!TextUtils.isEmpty(bean.getAccreditPics())) {
            params.put("accredit_pics", bean.getAccreditPics());
        }
        post(EsfPushSuccessBean.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 检查重复房源
     */
    public void checkDulplicateHouse(String xqId, String build, String unit, String room, String ownerPhone,
                                     int jobtype, HttpCallback<BaseModel> listener) {
        String method = "hft/6.0/v1/esf/house_repeat_check";
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(xqId)) {
            params.put("xq_id", xqId);
        }
        if (!TextUtils.isEmpty(build)) {
            params.put("build_no", build);
        }
        if (!TextUtils.isEmpty(unit)) {
            params.put("unit_no", unit);
        }
        if (!TextUtils.isEmpty(room)) {
            params.put("room_no", room);
        }
        if (!TextUtils.isEmpty(ownerPhone)) {
            params.put("owner_phone", ownerPhone);
        }
        // The job type is always sent. The location and phone parts are sent only when they are
        // non-empty, so a partial address still makes a narrower or wider duplicate check.
        params.put("job_type", String.valueOf(jobtype));
        get(BaseModel.class, ApiHostUrl, method, params, listener);
    }


    /**
     * 获取用户的基本信息
     */
    public void getCustomerBaseInfo(int uid, String token, HttpCallback<EsfBaseUserInfoBean> listener) {
        String method = "hft/6.0/v1/member/get_user_info";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(uid));
        params.put("token", token);
        get(EsfBaseUserInfoBean.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 上传头像
     */
    public void uploadAvatarImage(String url, String balabala, HttpCallback<HeadImg> listener) {
        String method = "hft/6.0/v1/member/upload_avatar";
        HashMap<String, String> params = new HashMap<>();
        // The argument named url is sent as key, and the argument named balabala is sent as ext.
        params.put("key", url);
        params.put("ext", balabala);
        post(HeadImg.class, ApiHostUrl, method, params, listener);
    }


    /**
     * 搜索附近小区
     */
    public void searchNearbyEstate(int cityId, String kw, String lat, String lng, int radius, HttpCallback<SuggestData> listener) {
        String method = "hft/6.0/v1/common/search_community";
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
        if (!TextUtils.isEmpty(kw)) {
            params.put("kw", kw);
        }
        // Coordinates are sent only as a pair. If either lng or lat is missing, neither is sent.
        if (StringUtils2.isNotEmpty(lng) && StringUtils2.isNotEmpty(lat)) {
            params.put("lng", lng);
            params.put("lat", lat);
        }
        // The radius is sent only when it is positive, so zero means no radius is given.
        if (radius > 0) {
            params.put("radius", String.valueOf(radius));
        }
        get(SuggestData.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 获取二手房提交签约客源信息
     */
    public void getEsfSubmitSignCustomerResource(String keyword, final HttpCallback<CustomerResourceListEntity> DataCallback) {
        String method = "hft/1.0/trade/reverse/tradecenter_list";
        HashMap<String, String> params = new HashMap<>();
        params.put("kw", keyword);
        get(CustomerResourceListEntity.class, ApiHostUrl, method, params, DataCallback);
    }

    /**
     * 获取二手房提交签约房源信息
     */
    public void getEsfSubmitSignHouseResource(String keyword, final HttpCallback<HouseResourceListEntity> DataCallback) {
        String method = "hft/1.0/trade/reserve/search_house";
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        post(HouseResourceListEntity.class, ApiHostUrl, method, params, DataCallback);
    }

    /**
     * 交易流程->获取常用交易地点
     *
     * @param city_id 城市id
     */
    public void getReserverAdress(final int city_id, final HttpCallback<ReserverAdressBean> listener) {
        String method = "hft/1.0/trade/get_addresslist";
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(city_id));
        get(ReserverAdressBean.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 交易流程-->添加新的交易地点
     */
    public void addNewAdress(int city_id, String city_name, String area, String adress, HttpCallback<AddAdressResultBean> listener) {
        String method = "hft/1.0/trade/add_addresslist";
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(city_id));
        // putDefaultStr is used for the text fields here instead of a plain put, so the shared
        // helper decides what a missing value becomes. It is used the same way in the methods
        // below.
        putDefaultStr("city", city_name, params);
        putDefaultStr("area", area, params);
        putDefaultStr("adress", adress, params);
        post(AddAdressResultBean.class, ApiHostUrl, method, params, listener);

    }

    /**
     * 获取交易中心地点列表
     */
    public void tradeCenterList(int city_id, String kw, HttpCallback<TradeCenterListBean> listener) {
        String method = "hft/1.0/trade/reserve/tradecenter_list";
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(city_id));
        putDefaultStr("trade_type", kw, params);
        get(TradeCenterListBean.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 交易流程->获取取消理由与备注原因列表
     */
    public void reasonList(String kw, HttpCallback<ReasonListBean> listener) {
        String method = "hft/1.0/trade/reserve/reason_list";
        HashMap<String, String> params = new HashMap<>();
        params.put("type", kw);
        get(ReasonListBean.class, ApiHostUrl, method, params, listener);
    }


    /**
     * 改变客源的预约状态
     *
     * @param reserve_id  预约id
     * @param action_type 状态
     * @param reason_id   理由id
     * @param content     备注内容
     */
    public void updateStatus(int reserve_id, int action_type, int reason_id, String content, HttpCallback<BaseModel> listener) {
        String method = "hft/1.0/trade/reserve/update_status";
        HashMap<String, String> params = new HashMap<>();
        params.put("reserve_id", String.valueOf(reserve_id));
        params.put("action_type", String.valueOf(action_type));
        params.put("reason_id", String.valueOf(reason_id));
        putDefaultStr("content", content, params);
        post(BaseModel.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 预约单分配
     */
    public void orderDispatch(int reserve_id, int dispatch_user_id, String dispatch_user_name, String dispatch_user_mobile, int take_user_id, String take_user_name, String take_user_mobile,
                              HttpCallback<BaseModel> listener) {
        String method = "hft/1.0/trade/reserve/dispatch";
        HashMap<String, String> params = new HashMap<>();
        params.put("reserve_id", String.valueOf(reserve_id));
        params.put("dispatch_user_id", String.valueOf(dispatch_user_id));
        putDefaultStr("dispatch_user_name", dispatch_user_name, params);
        putDefaultStr("dispatch_user_mobile", dispatch_user_mobile, params);
        params.put("take_user_id", String.valueOf(take_user_id));
        putDefaultStr("take_user_name", take_user_name, params);
        putDefaultStr("take_user_mobile", take_user_mobile, params);
        post(BaseModel.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 交易流程->门店资源人员列表
     */
    public void tradeWorkerList(String kw, int privilege, HttpCallback<TradeWorkerBean> listener) {
        String method = "hft/1.0/trade/reserve/trade_worker_list";
        HashMap<String, String> params = new HashMap<>();
        params.put("privilege", String.valueOf(privilege));
        putDefaultStr("keyword", kw, params);
        get(TradeWorkerBean.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 提交签约
     */
    public void submitSignCase(int reserve_id, String file_urls, int isonlinesign, int order_buy_type, int mortgage_loan_status, int deal_source, String id,
                               CustomerResourceBean customerResourceBean, HouseResourceBean houseResourceBean, HttpCallback<BaseModel> listener) {
        String method = "hft/1.0/trade/reserve/submitcase";
        HashMap<String, String> params = new HashMap<>();
        params.put("reserve_id", String.valueOf(reserve_id));
        // The file_urls argument is sent under the key order_mode.
        params.put("order_mode", file_urls);
        params.put("network_contract", String.valueOf(isonlinesign));
        params.put("order_buy_type", String.valueOf(order_buy_type));
        params.put("mortgage_loan_status", String.valueOf(mortgage_loan_status));
        params.put("deal_source", String.valueOf(deal_source));

        // These reads assume that both resource beans are non-null. A null bean throws before any
        // request is sent.
        params.put("main_buyer_name", customerResourceBean.getCustomerName());
        params.put("main_buyer_phone", customerResourceBean.getCustomerMobile());


        // The listing id is sent as original_no only when it is non-empty and not "0", so "0" is
        // treated the same as having no id.
        if (!TextUtils.isEmpty(houseResourceBean.getId()) && !"0".equals(houseResourceBean.getId())) {
            params.put("original_no", houseResourceBean.getId());
        }
        // The owner id follows the same rule: it is skipped when it is empty or "0".
        if (!TextUtils.isEmpty(houseResourceBean.getOwnerId()) && !houseResourceBean.getOwnerId().equals("0")) {
            params.put("main_seller_id", houseResourceBean.getOwnerId());
        }
        putDefaultStr("main_seller_name", houseResourceBean.getOwnerName(), params);
        params.put("main_seller_phone", houseResourceBean.getOwnerPhone());


        params.put("community", houseResourceBean.getCommunityId());
        // The region is the area name joined directly to the block name, with no separator. For
        // example, "A" and "B" give "AB", and a null part becomes the text "null".
        params.put("region", houseResourceBean.getAreaName() + houseResourceBean.getBlockName());
        params.put("community_name", houseResourceBean.getCommunityName());
        params.put("community_address", houseResourceBean.getAddress());

        params.put("building", houseResourceBean.getBuildingNo());
        params.put("unit_no", houseResourceBean.getUnitNo());
        params.put("room_no", houseResourceBean.getRoomNo());

        post(BaseModel.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 交易流程->获取房源图片
     */
    public void getEsfHouseImage(String id, HttpCallback<HouseResourceImageBean> listener) {
        String method = "hft/1.0/trade/reserve/housepicture";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        get(HouseResourceImageBean.class, ApiHostUrl, method, params, listener);
    }


    /**
     * UCManager->修改用户权限
     */
    public void changeCityCompanyStoreGroup(final int cityId, final int company, int store, final int group, int own, final String permitCode, final HttpCallback<BaseModel> listener) {
        String method = "hft/7.0/v1/member/edit_user_info";
        HashMap<String, String> params = new HashMap<>();
        // This endpoint expects camelCase keys such as cityId and companyId, except for is_own.
        // The key spelling here must match the server, not the snake_case style used elsewhere in
        // this class.
        params.put("cityId", String.valueOf(cityId));
        params.put("companyId", String.valueOf(company));
        params.put("storeId", String.valueOf(store));
        params.put("groupId", String.valueOf(group));
        params.put("is_own", String.valueOf(own));
        params.put("permitCode", permitCode);
        post(BaseModel.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 首次报备
     */
    public void firstReport(int loupanId, HttpCallback<BaseModel> listener) {
        String method = "hft/3.0/customer/xf/report_first";
        HashMap<String, String> params = new HashMap<>();
        params.put("loupan_id", String.valueOf(loupanId));
        post(BaseModel.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 获取报备规则
     */
    public void reportRule(int loupanId, HttpCallback<ReportRuleListBean> listener) {
        String method = "hft/3.0/customer/xf/report_rule";
        HashMap<String, String> params = new HashMap<>();
        params.put("loupan_id", String.valueOf(loupanId));
        get(ReportRuleListBean.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 获取跟进类型
     */
    public void getFollowType(HttpCallback<CancleConfBean> listener) {
        String method = "hft/6.0/v1/esf/get_follow_type";
        // The map is sent empty, because this endpoint takes no parameters.
        HashMap<String, String> params = new HashMap<>();
        get(CancleConfBean.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 保存跟进记录
     */
    public void storeFollowUp(final int houseId, int resultId, String remark, HttpCallback<BaseModel> listener) {
        String method = "hft/6.0/v1/esf/store_follow_up";
        HashMap<String, String> params = new HashMap<>();
        params.put("house_id", String.valueOf(houseId));
        params.put("result_id", String.valueOf(resultId));
        putDefaultStr("remark", remark, params);
        post(BaseModel.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 购房金列表
     *
     * @param loupan_id 楼盘id
     */
    public void getHousePurchaseGoldList(int loupan_id, HttpCallback<HousePurchaseGoldEntity> listener) {
        String method = "hft/3.0/xf/xfDetail/purgoldList";
        HashMap<String, String> params = new HashMap<>();
        params.put("loupan_id", String.valueOf(loupan_id));
        get(HousePurchaseGoldEntity.class, ApiHostUrl, method, params, listener);
    }


    /**
     * Loads one page of follow-up records for a listing. pre_page is the page size and page is the
     * page number.
     */
    public void showFollowUp(int house_id, int pre_page, int page, HttpCallback<FollowUpListBean> listener) {
        String method = "hft/6.0/v1/esf/show_follow_up";
        HashMap<String, String> params = new HashMap<>();
        params.put("house_id", String.valueOf(house_id));
        params.put("pre_page", String.valueOf(pre_page));
        params.put("page", String.valueOf(page));
        get(FollowUpListBean.class, ApiHostUrl, method, params, listener);
    }


    /**
     * 交易流程->在详细地址确定时修改房源的信息
     */
    public void editHouse(String order_no, String showhouseadress, String certificationNo, String buildyear, HttpCallback<BaseModel> listener) {
        String method = "hft/1.0/trade/case/edit_house";
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", order_no);
        params.put("certification_address", showhouseadress);
        params.put("certification_no", certificationNo);
        // The buildyear argument is sent as building_area.
        params.put("building_area", buildyear);
        post(BaseModel.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 交易流程->获取办理地址类型
     */
    public void getCommonAddress(HttpCallback<HandleAddressTypeListBean> listener) {
        String method = "hft/1.0/trade/case/getaddresstype";
        get(HandleAddressTypeListBean.class, ApiHostUrl, method, null, listener);
    }

    /**
     * 交易流程->保存预约
     */
    public void saveAppointment(HashMap<String, String> params, HttpCallback<BaseModel> listener) {
        // The caller owns the parameter map and must fill it completely, because nothing is added
        // here. The same applies to getAppointmentDetail, commitPhase and savePhase.
        String method = "hft/1.0/trade/case/save_appointment";
        post(BaseModel.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 交易流程->获取预约详情
     */
    public void getAppointmentDetail(HashMap<String, String> params, HttpCallback<AppointmentDetail.DataBean> listener) {
        String method = "hft/1.0/trade/case/getappointmentdetail";
        get(AppointmentDetail.DataBean.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 交易流程->阶段详情带数据
     */
    public void getPhaseDetail(String orderNo, int stageId, int phaseId, HttpCallback<DealCasePhaseDetailBean> listener) {
        String method = "hft/1.0/trade/case/getphase_detail";
        HashMap<String, String> params = new HashMap<>();
        // orderNo is sent under order_id here, while the other case methods send it as order_no.
        params.put("order_id", orderNo);
        params.put("stage_id", String.valueOf(stageId));
        params.put("phase_id", String.valueOf(phaseId));
        get(DealCasePhaseDetailBean.class, ApiHostUrl, method, params, listener);
    }


    /**
     * 交易流程->提交阶段
     */
    public void commitPhase(HashMap<String, String> params, HttpCallback<BaseModel> listener) {
        String method = "hft/1.0/trade/case/commit_phase";
        post(BaseModel.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 交易流程->保存阶段
     */
    public void savePhase(HashMap<String, String> params, HttpCallback<BaseModel> listener) {
        String method = "hft/1.0/trade/case/save_phase";
        post(BaseModel.class, ApiHostUrl, method, params, listener);
    }


    /**
     * 交易流程->案件完结详情
     */

    public void getCloseCaseDetail(String orderNo, HttpCallback<CaseCloseDetailBean> listener) {
        String method = "hft/1.0/trade/case/complete_detail";
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderNo);
        get(CaseCloseDetailBean.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 交易流程->提交审核
     */

    public void submitCloseCase(String orderNo, String memo, String attachment, HttpCallback<BaseModel> listener) {
        String method = "hft/1.0/trade/case/complete";
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderNo);
        params.put("remark", memo);
        params.put("attachment_url", attachment);
        post(BaseModel.class, ApiHostUrl, method, params, listener);
    }

}
