package com.fenralia.haofangtuo.api;
import android.text.TextUtils;
import com.alibaba.fastjson.TypeReference;
import com.pingan.im.imlibrary.bean.IMChatIDBean;
import com.pingan.im.imlibrary.bean.IMMobileBean;
import com.fenralia.haofangtuo.api.agent.HftAgentInfoBean;
import com.fenralia.haofangtuo.api.complain.HouseComplainReasonBean;
import com.fenralia.haofangtuo.api.customer.detail.AllCustomerDetailBean;
import com.fenralia.haofangtuo.api.customer.detail.CustomerCheckEsfReportBean;
import com.fenralia.haofangtuo.api.customer.house.CustomerProgressOrderBean;
import com.fenralia.haofangtuo.api.customer.house.SecondHouseGenjinInfoBean;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseBaoBeiBean;
import com.fenralia.haofangtuo.api.customer.secondary.SecondaryRecHouseReportRecorderData;
import com.fenralia.haofangtuo.api.customer.secondary.SecondaryRecommendHouseData;
import com.fenralia.haofangtuo.api.foreignloupan.HftForeignSelectedIntentionBean;
import com.fenralia.haofangtuo.api.house.OverSeaHouseDetailesBean;
import com.fenralia.haofangtuo.api.house.OverSeaHouseImagesBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseSelectedIntentionBean;
import com.fenralia.haofangtuo.api.order.CustomerRequirementDetailInfo;
import com.fenralia.haofangtuo.api.order.MyIncomeOrderDetailData;
import com.fenralia.haofangtuo.api.secondhandhouse.CustomerEsfBean;
import com.fenralia.haofangtuo.api.secondhandhouse.CustomerEsfRequest;
import com.fenralia.haofangtuo.api.secondhandhouse.CustomerHWBean;
import com.fenralia.haofangtuo.api.secondhandhouse.HwBaobeiDetailBean;
import com.fenralia.haofangtuo.api.wechat.WechatIdBean;
import com.fenralia.haofangtuo.api.xf.HouseTypeBean;
import com.fenralia.haofangtuo.business.condoTour.bean.AddCustomerData;
import com.fenralia.haofangtuo.business.condoTour.bean.CondoTourSignUpListInfo;
import com.fenralia.haofangtuo.business.customer.HftCustomerListData;
import com.fenralia.haofangtuo.business.customer.customer.HftCustomerManagerListData;
import com.fenralia.haofangtuo.business.customer.customer.bean.ApplyHistoryList;
import com.fenralia.haofangtuo.business.customer.customer.bean.CustomerProgressOrderNewBean;
import com.fenralia.haofangtuo.business.recommend.bean.CustomerRentHouseData;
import com.fenralia.haofangtuo.business.recommend.bean.RejectReasonData;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.util.LogUtil;
import java.util.HashMap;

public class HaofangtuoApi extends ApiInit {

    /**
     * This is a mutable public static field read by every call, so changing it redirects all later
     * requests. The HTTPS upgrade exists only in getCustomerManagerListData.
     */
    public static String ApiHostUrl = "https://api.realty.example/";

    /**
     * 获取客户详情
     * @param customerId
     */
    public void getCustomerInfo(int customerId, HttpCallback<AllCustomerDetailBean> callback) {

        // Each call builds a new map, so parameters never leak between requests.
        HashMap<String, String> getParams = new HashMap<>();

        getParams.put("customer_id", String.valueOf(customerId));

        get(AllCustomerDetailBean.class, ApiHostUrl, "hft/5.0/customer/detail", getParams,
                callback);

    }

    /**
     * 获取订单跟踪详情
     * @param orderId
     */
    public void getOrderTrackInfo(String orderId, HttpCallback<MyIncomeOrderDetailData> callback) {

        HashMap<String, String> getParams = new HashMap<>();

        // String.valueOf on a String id is a pass-through, except that a null id becomes the text
        // "null" instead of being dropped.
        getParams.put("order_id", String.valueOf(orderId));

        get(MyIncomeOrderDetailData.class, ApiHostUrl, "hft/1.0/income/xf_order_detail",
                getParams, callback);

    }

    /**
     * 检查客户二手房报备状态
     * @param mobile
     */
    public void checkCustomerEsfReport(String mobile, HttpCallback<CustomerCheckEsfReportBean>
            callback) {

        HashMap<String, String> getParams = new HashMap<>();

        getParams.put("mobile", mobile);

        get(CustomerCheckEsfReportBean.class, ApiHostUrl, "hft/2.0/customer/esf/check_report_status", getParams, callback);

    }

    /**
     * 新房报备列表
     * @param customerId
     * @param userId
     * @param offset
     * @param pageSize
     */
    public void getNewHouseBaoBei(int customerId, long userId, int offset, int pageSize,
                                  HttpCallback<NewHouseBaoBeiBean> callback) {

        // The user_id is a long, so ids beyond the int range are kept intact as text.
        HashMap<String, String> getParams = new HashMap<>();

        getParams.put("customer_id", String.valueOf
                (customerId));
        getParams.put("offset", String.valueOf(offset));
        getParams.put("page_size", String.valueOf
                (pageSize));
        getParams.put("user_id", String.valueOf
                (userId));

        get(NewHouseBaoBeiBean.class, ApiHostUrl, "hft/5.0/customer/xfrep_v5", getParams,
                callback);

    }

    /**
     * 申请记录列表
     * @param appointmentId
     * @param offset
     * @param pageSize
     */
    public void getApplyHistoryList(long appointmentId, int offset, int pageSize,
                                    HttpCallback<ApplyHistoryList> callback) {

        HashMap<String, String> getParams = new HashMap<>();

        getParams.put("appointment_id", String.valueOf(appointmentId));
        getParams.put("offset", String.valueOf(offset));
        getParams.put("page_size", String.valueOf(pageSize));

        get(ApplyHistoryList.class, ApiHostUrl, "hft/2.0/apply_list", getParams, callback);

    }

    /**
     * 修改看房时间
     * @param orderId
     * @param seehouseStartTime
     * @param seehouseEndTime
     * @param action
     */
    public void resetBaobeiTime(int orderId, long seehouseStartTime, long seehouseEndTime, int
            action, HttpCallback<BaseModel> callback) {

        HashMap<String, String> getParams = new HashMap<>();

        // These are sent with post. The start and end times go out as decimal long text, in
        // whatever unit the caller uses.
        getParams.put("order_id", String.valueOf(orderId));
        getParams.put("seehouse_start_time", String.valueOf(seehouseStartTime));
        getParams.put("seehouse_end_time", String.valueOf(seehouseEndTime));
        getParams.put("action", String.valueOf(action));

        post(BaseModel.class, ApiHostUrl, "hft/1.0/customer/xf/update_seehouse_time", getParams,
                callback);

    }

    /**
     * 二手房 带看列表
     * @param customerId
     * @param commonUserId
     * @param offset
     * @param pageSize
     */
    public void getSecondHouseBaoBei(int customerId, int commonUserId, int offset, int pageSize,
                                     HttpCallback<NewHouseBaoBeiBean> callback) {

        // This is a different endpoint from the same-named overload below, but the result is
        // parsed into the same NewHouseBaoBeiBean as the new-house list.
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("customer_id", String.valueOf
                (customerId));
        getParams.put("common_user_id", String.valueOf
                (commonUserId));
        getParams.put("offset", String.valueOf(offset));
        getParams.put("page_size", String.valueOf
                (pageSize));

        get(NewHouseBaoBeiBean.class, ApiHostUrl, "hft/1.0/customer/esf/dklist", getParams,
                callback);

    }

    /**
     * 二手房客户列表
     * @param data
     */
    public void getSecondHouseBaoBei(CustomerEsfRequest data, HttpCallback<CustomerEsfBean>
            callback) {

        // This overload shares its name with the dk-list method above but takes a request object.
        // The parameter types decide which endpoint is called. Fields are read directly from data,
        // so a null data throws before any request is made.
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("order_status", String.valueOf
                (data.order_status));
        // Here the keyword is put into the map as it is, even when null or empty, with no
        // filtering.
        getParams.put("keyword", data.keyword);
        getParams.put("offset", String.valueOf(data.offset));
        getParams.put("page_size", String.valueOf
                (data.page_size));

        get(CustomerEsfBean.class, ApiHostUrl, "hft/5.0/customer/esf", getParams, callback);

    }

    /**
     * 获取海外报备信息
     * @param data
     */
    public void getHwBaoBei(CustomerEsfRequest data, HttpCallback<CustomerHWBean> callback) {

        // Unlike the esf overload, order_status is not sent here. Only keyword and paging come
        // from data.
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("keyword", data.keyword);
        getParams.put("offset", String.valueOf(data.offset));
        getParams.put("page_size", String.valueOf
                (data.page_size));

        get(CustomerHWBean.class, ApiHostUrl, "hft/5.0/customer/hw", getParams, callback);

    }


    /**
     * 获取新房报备详情
     * @param orderId
     */
    public void getCustomerReportDetail(int orderId, HttpCallback<CustomerProgressOrderNewBean>
            callback) {

        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("order_id", String.valueOf(orderId));


        get(CustomerProgressOrderNewBean.class, ApiHostUrl, "hft/2.0/customer/xf/ed2/report_detail"
                , getParams, callback);

    }

    /**
     * 获取二手房当前报备用户的进度
     */
    public void getSecondCustomerProgressInfo(int customerId, int dkId, int orderId, int
            loupanId, int houseId, HttpCallback<CustomerProgressOrderBean> callback) {

        // All five ids are always sent, even when a caller has no value for one of them. The int
        // value is sent as it is, for example 0 becomes "0".
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("customer_id", String.valueOf(customerId));
        getParams.put("dk_id", String.valueOf(dkId));
        getParams.put("order_id", String.valueOf(orderId));
        getParams.put("loupan_id", String.valueOf(loupanId));
        getParams.put("house_id", String.valueOf(houseId));

        get(CustomerProgressOrderBean.class, ApiHostUrl, "hft/1.0/customer/esf/dkprocess",
                getParams, callback);

    }


    /**
     * 获取海外报备的当前用户的进度接口
     */
    public void getHaiWaiCustomerProgressInfo(int customerId, int dkId, HttpCallback<CustomerProgressOrderBean> callback) {

        HashMap<String, String> postParams = new HashMap<>();

        postParams.put("customer_id", String.valueOf(customerId));
        postParams.put("dk_id", String.valueOf(dkId));

        // This is a post even though it only reads progress. It shares its endpoint with
        // getHaiWaiBaobeiDetail.
        post(CustomerProgressOrderBean.class, ApiHostUrl, "hft/1.0/overseas/get_flow_detail",
                postParams, callback);

    }

    /**
     * 海外报备的详情
     */
    public void getHaiWaiBaobeiDetail(int customerId, int dkId, HttpCallback<HwBaobeiDetailBean>
            callback) {

        HashMap<String, String> postParams = new HashMap<>();

        postParams.put("customer_id", String.valueOf(customerId));
        postParams.put("dk_id", String.valueOf(dkId));

        // This call posts to the same get_flow_detail endpoint as getHaiWaiCustomerProgressInfo
        // with the same two keys. Only the bean the response is parsed into differs.
        post(HwBaobeiDetailBean.class, ApiHostUrl, "hft/1.0/overseas/get_flow_detail", postParams,
                callback);

    }

    /**
     * 获取跟进信息
     */
    public void getGenJInInfo(int customerId, int dkId, int orderId, int loupanId, int houseId,
                              HttpCallback<SecondHouseGenjinInfoBean> callback) {

        // The same five keys as dkprocess are sent to the dkdetail endpoint.
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("customer_id", String.valueOf(customerId));
        getParams.put("dk_id", String.valueOf(dkId));
        getParams.put("order_id", String.valueOf(orderId));
        getParams.put("loupan_id", String.valueOf(loupanId));
        getParams.put("house_id", String.valueOf(houseId));

        get(SecondHouseGenjinInfoBean.class, ApiHostUrl, "hft/1.0/customer/esf/dkdetail",
                getParams, callback);

    }

    /**
     * 催办接口
     * @param orderId
     */
    public void jinduCuiBan(int orderId, HttpCallback<BaseData> callback) {

        HashMap<String, String> postParams = new HashMap<>();

        postParams.put("order_id", String.valueOf
                (orderId));

        post(BaseData.class, ApiHostUrl, "hft/1.0/process_demind", postParams, callback);

    }

    /**
     * 重新报备
     * @param orderId
     */
    public void reportNewHouseCustomerAgain(int orderId, HttpCallback<BaseData> callback) {

        HashMap<String, String> postParams = new HashMap<>();

        postParams.put("order_id", String.valueOf
                (orderId));

        post(BaseData.class, ApiHostUrl, "hft/3.0/customer/xf/report_two", postParams, callback);

    }

    /**
     * 添加跟进信息
     */
    public void AddGenJinInfo(int customerId, int houseId, String content, HttpCallback<BaseData>
            callback) {

        // The map is named getParams, and this call writing follow-up content does go out as get.
        // The content therefore travels in the query string.
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("customer_id", String.valueOf
                (customerId));
        getParams.put("house_id", String.valueOf(houseId));
        getParams.put("content", content);

        get(BaseData.class, ApiHostUrl, "hft/1.0/customer/esf/addtrackinfo", getParams, callback);

    }

    /**
     * 海外房源报备记录
     * @param customerId
     * @param offset
     * @param pageSize
     */
    public void getHaiWaiHouseBaoBei(int customerId, int offset, int pageSize,
                                     HttpCallback<NewHouseBaoBeiBean> callback) {

        // The overseas flow list is a post, while the new-house and esf lists use get.
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("customer_id", String.valueOf
                (customerId));
        postParams.put("offset", String.valueOf(offset));
        postParams.put("page_size", String.valueOf
                (pageSize));

        post(NewHouseBaoBeiBean.class, ApiHostUrl, "hft/2.0/overseas/get_flow_list", postParams,
                callback);

    }

    /**
     * 检查是否可以投诉该房源
     * @param houseId
     */
    public void isHouseCanComplain(int houseId, HttpCallback<BaseData> callback) {

        // The map is named getParams but is sent with post.
        HashMap<String, String> getParams = new HashMap<>();

        getParams.put("house_id", String.valueOf(houseId));

        // This is a post request even though it checks a status. The callback gets a BaseData
        // result.
        post(BaseData.class, ApiHostUrl, "hft/1.0/user_complaint/is_complaint_house", getParams,
                callback);
    }

    /**
     * 获取投诉理由列表
     */
    public void getHouseComplainList(HttpCallback<HouseComplainReasonBean> callback) {

        // The map is empty but still passed, because get takes a parameter map. No query keys are
        // sent.
        HashMap<String, String> getParams = new HashMap<>();

        get(HouseComplainReasonBean.class, ApiHostUrl, "hft/1.0/user_complaint/get_complaint_dic",
                getParams, callback);
    }

    /**
     * 房源投诉
     * @param houseId
     * @param complainIds
     * @param complainRemark
     * @param userPhone
     */
    public void complainHouse(int houseId, String complainIds, String complainRemark, String
            userPhone, HttpCallback<BaseData> callback) {

        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("house_id", String.valueOf(houseId));
        // complainIds is passed through as a single string. Any joining of several ids happens in
        // the caller.
        postParams.put("complain_ids", complainIds);
        postParams.put("complain_remark", complainRemark);
        postParams.put("user_phone", userPhone);

        post(BaseData.class, ApiHostUrl, "hft/1.0/user_complaint/complaint", postParams, callback);
    }

    /**
     * 查看（经纪人）信息
     *
     * @param weChatId
     */
    public void getAgentInfo(String weChatId, HttpCallback<HftAgentInfoBean> callback) {
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("wechat_id", weChatId);

        get(HftAgentInfoBean.class, ApiHostUrl, "hft/1.0/im/agentinfo", getParams, callback);
    }

    /**
     * 我的客户 => 新房
     * @param orderStatus
     * @param offset
     * @param pageSize
     */
    public void getCustomerListData(int orderStatus, int offset, int pageSize,
                                    HttpCallback<HftCustomerListData> callback) {

        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("order_status", String.valueOf
                (orderStatus));
        getParams.put("offset", String.valueOf(offset));
        getParams.put("page_size", String.valueOf
                (pageSize));

        get(HftCustomerListData.class, ApiHostUrl, "hft/1.0/customer/list", getParams, callback);

    }

    /**
     * 我的客户-经纪人端
     * @param userId
     * @param isO2
     * @param busType
     * @param orderStatus
     * @param offset
     * @param pageSize
     */
    public void getCustomerManagerListData(long userId, boolean isO2, int busType, int orderStatus, int offset, int pageSize,
                                           HttpCallback<HftCustomerManagerListData> callback) {
        // The endpoint and the extra parameters both depend on isO2, so the two branches must stay
        // paired. The o2 list also needs user_id and a fixed page_type of 1, which the plain list
        // never sends.
        String method;
        if (isO2){
            method = "hft/2.0/customer/o2_list";
        } else {
            method = "hft/2.0/customer/list";
        }

        HashMap<String, String> params = new HashMap<>();
        // These keys are added only for the o2 endpoint. The remaining four keys are sent for both
        // endpoints.
        if (isO2) {
            params.put("user_id", String.valueOf(userId));
            params.put("page_type", String.valueOf(1));
        }
        params.put("bus_type", String.valueOf
                (busType));
        params.put("order_status", String.valueOf
                (orderStatus));
        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf
                (pageSize));


        // 非调试模式下强制使用 https
        String host = ApiHostUrl;
        // Outside debug builds the host is upgraded to HTTPS: only when it does not already start
        // with the HTTPS scheme, every occurrence of the HTTP scheme text in the host string is
        // replaced. The shared ApiHostUrl field itself is never changed, so other requests still
        // use it as it is.
        if (!LogUtil.isDebug() && !host.startsWith(HOST_SCHEMA_HTTPS)) {
            host = host.replace(HOST_SCHEMA_HTTP, HOST_SCHEMA_HTTPS);
        }
        get(HftCustomerManagerListData.class, host, method, params, callback);
    }

    /**
     * 二手房推荐房源列表
     * @param customerId
     * @param reportId
     * @param offset
     * @param pageSize
     */
    public void getCustomerDetailEsfRecommendHouseData(int customerId, int reportId, int offset, int
            pageSize, HttpCallback<SecondaryRecommendHouseData> callback) {

        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("customer_id", String.valueOf
                (customerId));
        getParams.put("report_id", String.valueOf
                (reportId));
        getParams.put("offset", String.valueOf(offset));
        getParams.put("page_size", String.valueOf
                (pageSize));

        get(SecondaryRecommendHouseData.class, ApiHostUrl, "hft/2.0/customer/esf/recommend_list",
                getParams, callback);

    }

    /**
     * 二手房报备进度
     * @param customerId
     * @param reportHouseId
     */
    public void getCustomerDetailEsfReportProgress(int customerId, int reportHouseId,
                                                   HttpCallback<SecondaryRecHouseReportRecorderData> callback) {

        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("customer_id", String.valueOf
                (customerId));
        getParams.put("report_house_id", String.valueOf(reportHouseId));

        get(SecondaryRecHouseReportRecorderData.class, ApiHostUrl, "hft/2.0/customer/esf/flow_list"
                , getParams, callback);

    }

    /**
     * 获取客户需求单详情
     *
     * @param wantBuyRequireId 客户需求单id
     */
    public void getRequirementDetail(int wantBuyRequireId, HttpCallback<CustomerRequirementDetailInfo>
            callback) {
        HashMap<String, String> getParams = new HashMap<>();
        // The argument is sent under want_buy_id, while the update call posts the id as
        // require_id.
        getParams.put("want_buy_id", String.valueOf(wantBuyRequireId));

        get(CustomerRequirementDetailInfo.class, ApiHostUrl, "hft/1.0/requires/get_requirements_detail", getParams,
                callback);
    }

    /**
     * 获取新房意向信息
     */
    public void getSelectedNewHouseIntention(int customerId,
                                             HttpCallback<HftNewHouseSelectedIntentionBean> callback) {
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("customer_id", String.valueOf(customerId));

        // The map is named getParams but sent with post.
        post(HftNewHouseSelectedIntentionBean.class, ApiHostUrl, "hft/1.0/customer/intentionDetail", getParams, callback);
    }

    /**
     * 获取经纪人 代填的海外意向信息
     */
    public void getSelectedForeignIntention(String customerId,
                                            HttpCallback<HftForeignSelectedIntentionBean> callback) {
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("customer_id", customerId);

        // The customer id is already a String here and is sent without conversion.
        post(HftForeignSelectedIntentionBean.class, ApiHostUrl, "hft/1.0/overseas/intention_detail", getParams, callback);
    }

    /**
     * 经纪人 代填 海外图商 意向
     */
    public void saveOverSeaFillingIntention(String name, String mobile, String loupan, String priceId, String
            propertyId, String purposeId, String reserved, String intention, HttpCallback<BaseData> callback) {
        // Only the keys listed below are sent. The reserved argument is not put into the map.
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("name", name);
        postParams.put("mobile", mobile);
        postParams.put("loupan", loupan);
        postParams.put("price_id", priceId);
        postParams.put("property_id", propertyId);
        postParams.put("purpose_id", purposeId);
        postParams.put("intention", intention);

        post(BaseData.class, ApiHostUrl, "hft/1.0/overseas/add_intention", postParams, callback);
    }

    /**
     * 客户需求单处理
     *
     * @param requirementId 需求单id
     * @param type
     */
    public void handleRequirementDetailBtnClick(int requirementId, int type, HttpCallback<BaseData>
            callback) {


        HashMap<String, String> postParams = new HashMap<>();

        // The type value is passed through as an int and is not checked here.
        postParams.put("require_id", String.valueOf(requirementId));
        postParams.put("type", String.valueOf(type));


        post(BaseData.class, ApiHostUrl, "hft/1.0/requires/update", postParams, callback);

    }

    /**
     * 获取微聊信息
     *
     * @param commonID
     * @param sType
     */
    public void getWeChatId(int commonID, String sType, HttpCallback<WechatIdBean> callback) {

        HashMap<String, String> getParams = new HashMap<>();
        // sType and iCommonID keep the server's own mixed-case key names, unlike the snake_case
        // keys used elsewhere.
        getParams.put("sType", sType);
        getParams.put("iCommonID", String.valueOf(commonID));

        get(WechatIdBean.class, ApiHostUrl, "hft/1.0/im/wechatid", getParams, callback);

    }

    /**
     * 获取微聊信息
     *
     * @param sToken
     * @param commonID
     * @param sType
     */
    public void getUserChatID(String sToken, int commonID, String sType, HttpCallback<IMChatIDBean>
            callback) {

        // This call hits the same im/wechatid endpoint as getWeChatId, plus an sToken key. The
        // response is parsed as IMChatIDBean instead of WechatIdBean.
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("sToken", sToken);
        getParams.put("sType", sType);
        getParams.put("iCommonID", String.valueOf(commonID));

        get(IMChatIDBean.class, ApiHostUrl, "hft/1.0/im/wechatid", getParams, callback);

    }

    /**
     * 获取微聊信息
     *
     * @param iCommonIDs
     */
    public void getUserChatIDNew(long iCommonIDs, HttpCallback<IMChatIDBean> callback) {
        // A single long id is sent under the plural key user_ids.
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("user_ids", String.valueOf(iCommonIDs));
        get(IMChatIDBean.class, ApiHostUrl, "hft/6.0/v1/im/get_wechat_id", getParams, callback);
    }

    /**
     * 根据聊天 id 获取400电话
     *
     * @param cityId 城市 cityId
     * @param imid   聊天 id
     */
    public void get400MobileByChatId(int cityId, String imid, HttpCallback<IMMobileBean> callback) {

        HashMap<String, String> getParams = new HashMap<>();
        // The city id is sent as decimal text, and im_id is sent as given.
        getParams.put("city_id", String.valueOf(cityId));
        getParams.put("im_id", imid);
        get(IMMobileBean.class, ApiHostUrl, "hft/6.0/v1/esf/mobile_by_weiliao", getParams, callback);

    }

    /**
     * 查询是否可拨打经纪人电话
     * @param imid 聊天 id
     */
    public void postIMPhoneCount(String imid, HttpCallback<IMMobileBean> callback) {
        // The method name starts with post, but the request is sent with get.
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("im_id", imid);

        get(IMMobileBean.class, ApiHostUrl, "hft/6.0/v1/esf/isenable_mobile_call", getParams, callback);
    }

    /**
     * 新房订单催办
     * @param orderId
     */
    public void newHouseOrderPress(String orderId, HttpCallback<BaseData> callback) {

        HashMap<String, String> postParams = new HashMap<>();

        // String.valueOf turns a null orderId into the literal "null" instead of omitting the key.
        postParams.put("order_id", String.valueOf
                (orderId));

        // The endpoint and key are the same as in jinduCuiBan. Here the order id arrives as a
        // String, and String.valueOf turns a null id into the text "null".
        post(BaseData.class, ApiHostUrl, "hft/1.0/process_demind", postParams, callback);

    }

    /**
     * 约看楼盘列表，pageSize 不大于 0 时每页 20 条
     */
    public void getSubscibedLouPanList(int startOffset, int pageSize, String keyword, final HttpCallback<ListBaseBean<HftNewHouseListBean>>
            callback) {

        HashMap<String, String> getPrams = new HashMap<>();
        // A negative offset is clamped to 0 before sending. For example, -5 is sent as "0" and 40
        // is sent as "40".
        getPrams.put("record_offset", String.valueOf(startOffset < 0 ? 0 : startOffset));
        // A pageSize of zero or less falls back to 20 items per page. For example, 0 or -1 both
        // send "20".
        getPrams.put("page_size", String.valueOf(pageSize <= 0 ? 20 : pageSize));
        // The keyword is sent only when it is neither null nor empty. Otherwise the key is left
        // out of the request entirely rather than sent blank.
        if (!TextUtils.isEmpty(keyword)){
            getPrams.put("keyword", keyword);
        }
        // An anonymous TypeReference subclass keeps the generic argument HftNewHouseListBean, so
        // fastjson can parse the nested list type. A plain Class object would lose that argument.
        TypeReference<ListBaseBean<HftNewHouseListBean>> type = new TypeReference<ListBaseBean<HftNewHouseListBean>>(){};
        get(type, ApiHostUrl, "hft/1.0/lpSubscribe/listData", getPrams, callback);

    }

    /**
     * 获取客户的租房推荐列表
     * @param customerId
     * @param type
     * @param offset
     */
    public void getCustomerRengtingHouseList(int customerId, int type, int offset, HttpCallback<CustomerRentHouseData> callback){
        HashMap<String, String> params = new HashMap<>();

        params.put("customer_id", String.valueOf(customerId));
        params.put("type", String.valueOf(type));
        params.put("offset", String.valueOf(offset));
        // The page size is fixed at 20. Callers only control the offset.
        params.put("page_size", String.valueOf(20));
        get(CustomerRentHouseData.class, ApiHostUrl, "hft/1.0/recommend/rent_list", params, callback);
    }

    /**
     * 拒绝的理由
     * @param rentId
     */

    public void getRejectReason(int rentId, HttpCallback<RejectReasonData> callback){

        HashMap<String, String> params = new HashMap<>();

        params.put("rent_id", String.valueOf(rentId));
        get(RejectReasonData.class, ApiHostUrl, "hft/1.0/recommend/rent_detail", params, callback);

    }


    /**
     * 获取户型列表
     *
     * @param loupanId   楼盘的ID
     */
    public void layoutList(int loupanId, final HttpCallback<ListBaseBean<HouseTypeBean>> callback) {

        HashMap<String, String> params = new HashMap<>();

        params.put("loupan_id", String.valueOf
                (loupanId));
        // This follows the same pattern as the lpSubscribe list. The TypeReference preserves
        // ListBaseBean<HouseTypeBean> for parsing.
        TypeReference<ListBaseBean<HouseTypeBean>> type = new TypeReference<ListBaseBean<HouseTypeBean>>(){};
        get(type, ApiHostUrl, "hft/1.0/xfDetail/layoutList", params, callback);

    }

    /**
     * 户型详情
     *
     * @param loupanId       楼盘的ID
     * @param layoutId       户型ID
     */
    public void getLayoutDetail(int loupanId, int layoutId, HttpCallback<com.fenralia.haofangtuo.api.housetype.HouseTypeBean> callback) {
        HashMap<String, String> params = new HashMap<>();

        params.put("loupan_id", String.valueOf
                (loupanId));
        params.put("layout_id", String.valueOf
                (layoutId));

        get(com.fenralia.haofangtuo.api.housetype.HouseTypeBean.class, ApiHostUrl, "hft/1.0/xfDetail/layoutDetail", params, callback);

    }


    /**
     * 获取海外房源详情
     */
    public void getOverSeaHouseDetail(int loupanId, HttpCallback<OverSeaHouseDetailesBean> callback) {

        HashMap<String, String> getParams = new HashMap<>();

        getParams.put("loupan_id", String.valueOf
                (loupanId));

        get(OverSeaHouseDetailesBean.class, ApiHostUrl, "hft/1.0/overseas/house_detail", getParams,
                callback);
    }

    /**
     * 获取已报名客户列表
     * @param activityId
     * @param httpCallback
     */
    public void getSignUpCustomerList(int activityId, HttpCallback<CondoTourSignUpListInfo>
            httpCallback) {
        HashMap<String, String> getParams = new HashMap<>();

        // activityId is sent under the key line_id.
        getParams.put("line_id", String.valueOf
                (activityId));

        get(CondoTourSignUpListInfo.class, ApiHostUrl, "hft/1.0/xf/watchhouse/listUser", getParams,
                httpCallback);
    }

    /**
     * 获取看房团客户列表，每页 12 条
     * @param key
     * @param offset
     * @param activityId
     * @param httpCallback
     */
    public void getReportedCustomers(String key, int offset, int activityId, HttpCallback<AddCustomerData>
            httpCallback) {
        HashMap<String, String> getParams = new HashMap<>();

        getParams.put("offset", String.valueOf
                (offset));
        // The page size is fixed at 12 and sent as per_page, not page_size. Callers cannot change
        // it.
        getParams.put("per_page", String.valueOf(12));
        // activityId is sent as line_id, the same key used by listUser.
        getParams.put("line_id", String.valueOf(activityId));
        // The key is only added when it is non-null. An empty string is still sent, unlike the
        // TextUtils check used for the lpSubscribe keyword.
        if (key != null) {
            getParams.put("key", String.valueOf(key));
        }

        get(AddCustomerData.class, ApiHostUrl, "hft/1.0/xf/watchhouse/listTrackUser", getParams,
                httpCallback);
    }

    /**
     * 获取海外房源图片
     * @param loupanId
     * @param haiwaiCallBack
     */
    public void getImgList(int loupanId, HttpCallback<OverSeaHouseImagesBean> haiwaiCallBack) {
        HashMap<String, String> getParams = new HashMap<>();

        getParams.put("loupan_id", String.valueOf
                (loupanId));

        get(OverSeaHouseImagesBean.class, ApiHostUrl, "hft/1.0/overseas/house_pics", getParams,
                haiwaiCallBack);
    }

}
