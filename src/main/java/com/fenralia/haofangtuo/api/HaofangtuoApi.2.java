package com.fenralia.haofangtuo.api;
import android.text.TextUtils;
import com.alibaba.fastjson.TypeReference;
import com.fenralia.haofangtuo.api.customer.CustomerStatus;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseCustomerFillingBean;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseReportResponseBean;
import com.fenralia.haofangtuo.api.customer.secondary.qg.HftHouseQGListBean;
import com.fenralia.haofangtuo.api.esf.OldSecondHouseDeatailBean;
import com.fenralia.haofangtuo.api.foreignloupan.HftForeignLoupanListBean;
import com.fenralia.haofangtuo.api.foreignloupan.OverseasLouPanBean;
import com.fenralia.haofangtuo.api.house.OldHouseListFilterBean;
import com.fenralia.haofangtuo.api.house.QGHouseListFilterBean;
import com.fenralia.haofangtuo.api.hw.OverseaFillingBean;
import com.fenralia.haofangtuo.api.loupan.HftLoupanListBean;
import com.fenralia.haofangtuo.api.mainpage.OpenCityBean;
import com.fenralia.haofangtuo.api.pub.CityListBean;
import com.fenralia.haofangtuo.api.pub.CountryListBean;
import com.fenralia.haofangtuo.api.pub.HousePicItemBean;
import com.fenralia.haofangtuo.api.secondary.SecondHouseDetailBean;
import com.fenralia.haofangtuo.api.secondary.broker.HftBrokerHouseListDataEntity;
import com.fenralia.haofangtuo.api.secondary.entity.HftSecondaryHouseListResData;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfListFiltersBean;
import com.fenralia.haofangtuo.api.uc.CityTranslateBean;
import com.fenralia.haofangtuo.api.uc.HftFeedCommitBean;
import com.fenralia.haofangtuo.api.uc.HftFeedbackSelectBean;
import com.fenralia.haofangtuo.api.uc.HftRarionalSuggestRuleBean;
import com.fenralia.haofangtuo.api.user.HftAboutInfo;
import com.fenralia.haofangtuo.api.xf.detail.NewHouseDetailBean;
import com.fenralia.haofangtuo.api.xf.detail.NewHouseDetailsInfo;
import com.fenralia.haofangtuo.api.xf.detail.NewHouseDetailsType;
import com.fenralia.haofangtuo.api.xf.detail.NewHouseRecommendInfo;
import com.fenralia.haofangtuo.business.house.esf.bean.DescribeBean;
import com.fenralia.haofangtuo.business.house.esf.bean.EsfHouseListBean;
import com.fenralia.haofangtuo.business.house.esf.bean.EsfRequestBean;
import com.fenralia.haofangtuo.business.im.bean.ImConfigBean;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.util.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Client-side catalogue of the app's HTTP endpoints. Each method builds a flat string map of
 * request parameters and hands it to the get/post helpers inherited from ApiInit, along with the
 * response type to parse into. Methods return immediately, and results arrive through the
 * callback.
 */
public class HaofangtuoApi extends ApiInit {

    /**
     * This is a mutable static field that every method reads at call time. Reassigning it
     * redirects all later requests, including any already queued from other screens, to another
     * host.
     */
    public static String ApiHostUrl = "https://api.housing.example/";// 线上



    /**
     * The first three parameters are always sent. An offset or page size of 0 is passed through
     * unchanged rather than replaced by a default.
     */
    public void getHftSecondaryHouseChooseList(EsfRequestBean requestBean,
            HttpCallback<EsfHouseListBean> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("city_id", String.valueOf(requestBean.getCityId()));
        map.put("offset", String.valueOf(requestBean.getOffset()));
        map.put("page_size", String.valueOf(requestBean.getPageSize()));
        // TextUtils.isEmpty is true for both null and "", so a blank keyword omits xq_name
        // entirely instead of sending an empty filter.
        if (!TextUtils.isEmpty(requestBean.getsKeyWord())) {
            map.put("xq_name", requestBean.getsKeyWord());
        }
        // The same rule as the keyword applies here. xq_ids is sent only when non-blank, and its
        // format is passed through untouched.
        if (!TextUtils.isEmpty(requestBean.getXqIds())) {
            map.put("xq_ids", requestBean.getXqIds());
        }
        get(new TypeReference<EsfHouseListBean>() {
        }, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/choose_list", map, callback);
    }


    /**
     * 检测可报备客户
     * @param sMobile  手机号
     * @param callback
     */
    public void checkCustomerOversea(String sMobile,HttpCallback<CustomerStatus> callback){
        // The mobile number is sent as given, with no null or format check on this side.
        HashMap<String,String> map=new HashMap<>();
        map.put("mobile",sMobile);
        String function="hft/1.0/overseas/customer_reserve_status";
        get(CustomerStatus.class,ApiHostUrl,function,map,callback);
    }


    /**
     * 海外报备
     * @param loupanId      楼盘ID
     * @param sCustomerName  客户姓名
     * @param sMobile       手机号码
     * @param loupan        楼盘名称
     * @param propId        是否有房 0默认  1 是  2否
     * @param purposeId     购房意向
     * @param budgetId      预算id
     * @param callback
     */
    public void reportCustomerOversea(String loupanId,String sCustomerName,String sMobile, String  loupan,int propId,int budgetId,
                                      int purposeId,  HttpCallback<BaseData> callback ){
        // Name, mobile and loupan are always put, even when null. The three numeric options below
        // treat 0 as "not chosen".
        HashMap<String,String> map=new HashMap<>();
        map.put("name",sCustomerName);
        map.put("mobile",sMobile);
        map.put("loupan",loupan);
        // A value of 0 is the documented default, so the key is left out and the server applies
        // its own default. Only 1 or 2 are meant to be sent.
        if (propId  !=0){
            map.put("property_id",String.valueOf(propId));
        }
        // Purpose and budget follow the same 0-means-omit rule. Any non-zero value, including a
        // negative one, is sent as is.
        if (purposeId !=0){
            map.put("purpose_id",String.valueOf(purposeId));
        }
        if (budgetId !=0){
            map.put("budget_id",String.valueOf(budgetId));
        }

        String function="hft/1.0/overseas/add_customer";
        // This method writes data, so it uses post. Lookups in this class use get.
        post(BaseData.class,ApiHostUrl,function,map,callback);
    }


    /**
     * 查询海外楼盘
     * @param iUserID  用户id
     * @param iOffset       页码
     * @param iPageSize
     * @param callback
     */
    public void getHftLpListOversea(int iUserID, int  iOffset,int iPageSize, HttpCallback<HftLoupanListBean> callback ){

        // The request carries only offset and page size. The same house_list path is also called
        // with more filters by getHftForeignLpList and getHwLouPanList.
        HashMap<String,String> map=new HashMap<>();
        map.put("record_offset",String.valueOf(iOffset));
        map.put("page_size",String.valueOf(iPageSize));
        String function="hft/1.0/overseas/house_list";
        get(HftLoupanListBean.class, ApiHostUrl,function, map, callback);
    }


    /**
     * 查询楼盘
     *
     * @param cityId
     * @param iOffset
     * @param iPageSize
     * @param callback
     */
    public void getHftForeignLpList(int countryId,int cityId, int iOffset, int iPageSize, HttpCallback<HftForeignLoupanListBean> callback) {

        // All four parameters are always sent, so a cityId or countryId of 0 goes out as "0"
        // rather than being omitted.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("city_id", String.valueOf(cityId));
        map.put("country_id", String.valueOf(countryId));
        map.put("record_offset", String.valueOf(iOffset));
        map.put("page_size", String.valueOf(iPageSize));
        String function ="hft/1.0/overseas/house_list";
        get(HftForeignLoupanListBean.class, ApiHostUrl, function, map, callback);
    }

    /**
     * TypeReference is created as an anonymous subclass so fastjson keeps the generic
     * ArrayList<OpenCityBean> type at runtime. A plain class literal cannot express it.
     */
    public void getOpenCityList(int iType, HttpCallback<ArrayList<OpenCityBean>> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type_id", String.valueOf(iType));
        get(new TypeReference<ArrayList<OpenCityBean>>(){}, HaofangtuoApi.ApiHostUrl, "hft/1.0/home_page_city_list", map, callback);
    }

    /**
     * 海外国家列表
     * @param callback
     */
    public void getCountryList(HttpCallback<CountryListBean> callback){
        // This map is intentionally empty because the endpoint takes no parameters.
        HashMap<String, String> map = new HashMap<>();
        String function = "hft/1.0/overseas/country_list";
        // Uses the cache-aware variant, so a cached country list may be returned instead of a
        // fresh request. Compare getCityList, which uses plain get.
        getWithDefaultCacheMode(CountryListBean.class, ApiHostUrl, function, map, callback);
    }

    /**
     * 国家下的城市列表
     * @param callback
     */
    public void getCityList(int countryId, HttpCallback<CityListBean> callback){
        HashMap<String, String> map = new HashMap<>();
        map.put("country_id",String.valueOf(countryId));
        String function = "hft/1.0/overseas/city_list";
        get(CityListBean.class, ApiHostUrl, function, map, callback);
    }

    /**
     * 二手房管理列表
     * @param iStatus       状态
     * @param iOffset       页码
     * @param iPageSize
     * @param sProspecting  为空时不传
     * @param callback
     */
    public void getSecondaryManageList(int iStatus, int iOffset, int iPageSize, String sProspecting,
                                       HttpCallback<HftSecondaryHouseListResData> callback) {
        // Status, offset and page size are always present.
        HashMap<String, String> map = new HashMap<>();
        map.put("record_offset", String.valueOf(iOffset));
        map.put("page_size", String.valueOf(iPageSize));
        map.put("status", String.valueOf(iStatus));
        // Only null omits "prospecting". An empty string is still sent as an empty value, which is
        // different from leaving the key out.
        if (sProspecting != null) {
            map.put("prospecting", String.valueOf(sProspecting));
        }
        get(HftSecondaryHouseListResData.class, ApiHostUrl, "hft/2.0/esf/esflist", map, callback);
    }

    /**
     * 楼盘详情
     *
     * @param loupanId
     * @param callback
     */
    public void getNewHouseDetail(int loupanId,
            HttpCallback<NewHouseDetailBean> callback) {
        // The loupan detail endpoints below all key on loupan_id but live under different API
        // versions (1.0, 3.0, 5.0). Each one pairs with its own response bean, so swapping paths
        // also requires swapping the bean.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("loupan_id", String.valueOf(loupanId));
        get(NewHouseDetailBean.class, HaofangtuoApi.ApiHostUrl, "hft/3.0/xf/xfDetail/loupanDetail", map, callback);
    }

    /**
     * 楼盘详情
     * @param loupanId
     * @param callback
     */
    public void getNewHouseDetails(int loupanId,
                                   HttpCallback<NewHouseDetailsInfo> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("loupan_id", String.valueOf(loupanId));
        get(NewHouseDetailsInfo.class, HaofangtuoApi.ApiHostUrl, "hft/5.0/xf/loupanDetail", map, callback);
    }

    /**
     * 楼盘详情新版图
     * @param loupanId
     * @param callback
     */
    public void getNewHouseImg(int loupanId,
                               HttpCallback<ArrayList<HousePicItemBean>> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("loupan_id", String.valueOf(loupanId));
        get(new TypeReference<ArrayList<HousePicItemBean>>() {},HaofangtuoApi.ApiHostUrl, "hft/5.0/xf/loupanPic", map, callback);
    }

    /**
     * 楼盘详情户型列表
     * @param loupanId
     * @param callback
     */
    public void getNewHouseType(int loupanId,
                               HttpCallback<NewHouseDetailsType> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("loupan_id", String.valueOf(loupanId));
        get(NewHouseDetailsType.class,HaofangtuoApi.ApiHostUrl, "hft/1.0/xfDetail/layoutList", map, callback);
    }
    /**
     * 楼盘详情推荐楼盘
     * @param loupanId
     * @param callback
     */
    public void getListDetailPage(int loupanId,
                               HttpCallback<NewHouseRecommendInfo> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("loupan_id", String.valueOf(loupanId));
        get(NewHouseRecommendInfo.class,HaofangtuoApi.ApiHostUrl, "hft/5.0/xf/detail_suggest_list", map, callback);
    }
    /**
     * 楼盘详情优惠
     *
     * @param loupanId
     * @param callback
     */
    public void getNewHouseYouhui(int loupanId,
                              HttpCallback<NewHouseDetailBean> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("loupan_id", String.valueOf(loupanId));
        get(NewHouseDetailBean.class, HaofangtuoApi.ApiHostUrl, "hft/1.0/xfDetail/loupanFavorable", map, callback);
    }
    public void getNewHouseImages(int loupanId,
                                  HttpCallback<ArrayList<HousePicItemBean>> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("loupan_id", String.valueOf(loupanId));
        get(new TypeReference<ArrayList<HousePicItemBean>>() {},HaofangtuoApi.ApiHostUrl, "hft/1.0/xfDetail/loupanPic", map, callback);
    }

    /**
     * 【求购列表】
     *
     * @param cityId         城市ID
     * @param pageSize       每页条数
     * @param recordOffset   记录游标
     * @param regionId       区域ID
     * @param priceId        面价格ID
     * @param housetypeId    房型ID
     * @param roomtypeId     户型ID
     * @param areaId         面积ID
     * @param callback
     */
    public void getHouseQGList(int cityId, int pageSize, int recordOffset, int regionId, int priceId, int housetypeId, int roomtypeId, int areaId, HttpCallback<ListBaseBean<HftHouseQGListBean>> callback) {
        // The base parameters are clamped rather than rejected.
        HashMap<String, String> map = new HashMap<>();
        // A negative city becomes 0, for example -1 is sent as "0", while 0 and positive ids pass
        // through.
        map.put("city_id", String.valueOf(cityId < 0 ? 0 : cityId));
        // A page size of 0 or below falls back to 12, for example -5 is sent as "12" and 20 stays
        // "20".
        map.put("page_size", String.valueOf(pageSize <= 0 ? 12 : pageSize));
        // A negative offset is sent as 0, so a stray -1 from a reset pager starts at the first
        // page.
        map.put("record_offset", String.valueOf(recordOffset < 0 ? 0 : recordOffset));

        // Each optional filter is sent only when greater than 0. Using 0 or a negative value means
        // "no filter" and leaves the key out.
        if(regionId > 0){
            map.put("region_id", String.valueOf(regionId));
        }
        if(priceId > 0){
            map.put("price_id", String.valueOf(priceId));
        }
        if(housetypeId > 0){
            map.put("house_type_id", String.valueOf(housetypeId));
        }
        if(roomtypeId > 0){
            map.put("room_type_id", String.valueOf(roomtypeId));
        }
        if(areaId > 0){
            map.put("area_id", String.valueOf(areaId));
        }
        get(new TypeReference<ListBaseBean<HftHouseQGListBean>>(){}, ApiHostUrl, "hft/1.0/requires/get_house_require_list", map, callback);
    }

    public void editRecommendMobile(String sRecommend, HttpCallback<HftUserInfo> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mobile", sRecommend);
        post(HftUserInfo.class, HaofangtuoApi.ApiHostUrl, "hft/1.0/user/add_recommend_mobile", map, callback);

    }

    /**
     * 设置代理合同状态
     *
     * @param callback
     */
    public void setAgentAgree(HttpCallback<BaseData> callback) {

        // The empty map is intentional. The server identifies the user from whatever ApiInit
        // attaches to the request.
        HashMap<String, String> map = new HashMap<String, String>();
        post(BaseData.class, HaofangtuoApi.ApiHostUrl, "hft/1.0/user/set_user_agreement", map, callback);
    }

    /**
     * 新房报备配置
     *
     * @param callback
     */
    public void getNewHouseCustomerFilingDict(HttpCallback<NewHouseCustomerFillingBean> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        get(NewHouseCustomerFillingBean.class, HaofangtuoApi.ApiHostUrl, "hft/1.0/xf_customer/dict", map, callback);

    }

    public void getOverSeaFillingDict(HftUserInfo userInfo,HttpCallback<OverseaFillingBean> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The map is replaced by the one getTokenAndUserID returns. Anything put into the original
        // map before this line would only survive if that helper carries it over.
        map = getTokenAndUserID(map,userInfo);
        get(OverseaFillingBean.class, HaofangtuoApi.ApiHostUrl, "hft/1.0/overseas/dict", map, callback);

    }

    /**
     * 新房报备
     *
     * @param sUserName
     * @param sMobile
     * @param sCity
     * @param sRegion
     * @param mIntentionMinPrice
     * @param mIntentionMaxPrice
     * @param houseType
     * @param age
     * @param sIncome
     * @param sPosition
     * @param sMore              备注
     * @param callback
     */
    public void reportNewHouseFilling(HftUserInfo userInfo,
                                         String sUserName, String sMobile, String sCity, String sRegion, String mIntentionMinPrice,
                                         String mIntentionMaxPrice,
                                         String houseType, String age,
                                         String sIncome, String sPosition, String sMore,
                                         HttpCallback<NewHouseReportResponseBean> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        // The token and user id come from the helper first.
        map = getTokenAndUserID(map,userInfo);
        // These puts run after the helper, so for the keys user_id and token the values read
        // directly from userInfo win. userInfo must be non-null or this line throws.
        map.put("user_id", String.valueOf(userInfo.getiUserID()));
        map.put("token", userInfo.getsToken());
        // The remaining fields are put as strings even when null. Nothing here skips blank values,
        // unlike the QG list filters.
        map.put("name", sUserName);
        map.put("mobile", sMobile);
        map.put("city_id", sCity);
        map.put("region_ids", sRegion);
        map.put("budget_id", mIntentionMinPrice);
        map.put("property_id", mIntentionMaxPrice);
        map.put("house_type_ids", houseType);
        map.put("age_id", age);
        map.put("income_id", sIncome);
        map.put("job_id", sPosition);
        map.put("remark", sMore);
        post(NewHouseReportResponseBean.class, HaofangtuoApi.ApiHostUrl, "hft/1.0/xf_customer/report", map, callback);
    }

    /**
     * 修改用户所在城市
     *
     * @param iCity
     * @param callback
     */
    public void modifyCity(int iCity, HttpCallback<BaseData> callback) {

        HashMap<String, String> map = new HashMap<>();

        // iCity is sent as given, and 0 is not treated specially.
        map.put("city_id", String.valueOf(iCity));
        post(BaseData.class, HaofangtuoApi.ApiHostUrl, "hft/1.0/change_city", map, callback);
    }

    /**
     * 城市转换
     *
     * @param sCityName
     * @param callback
     */
    public void baiduCityTranslate(HftUserInfo userInfo,String sCityName, HttpCallback<CityTranslateBean> callback) {

        // userInfo is accepted but not read here. Only the city name is sent.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("city_name", sCityName);
        get(CityTranslateBean.class, HaofangtuoApi.ApiHostUrl, "hft/1.0/get_city_by_location", map, callback);

    }

    /**
     * 意见反馈提交
     *
     * @param sFeedBack
     * @param callback
     */
    public void hftFeedbackCommit(String sFeedBack, HttpCallback<BaseData> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        // Device and version details are added automatically so every suggestion carries its
        // client context without the caller supplying it.
        map.put("feedback", sFeedBack);
        map.put("device", AppConstants.DEVICE);
        map.put("system_version", AppConstants.SYSTEM_VERSION);
        map.put("app_version", AppConstants.APP_VERSION);
        post(BaseData.class, HaofangtuoApi.ApiHostUrl, "hft/1.0/other/suggestion", map, callback);
    }

    /**
     * 投诉反馈提交
     *
     * @param sFeedBack
     * @param callback
     */
    public void hftFeedbackCommit(String sFeedBack,String images,String complaintType,int userId, HttpCallback<HftFeedCommitBean> callback) {

        // This overload shares the name of the plain suggestion submit but targets the complaint
        // endpoint and returns HftFeedCommitBean. Overload resolution picks it by the extra
        // images, type and userId arguments.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", String.valueOf(userId));
        map.put("content", sFeedBack);
        map.put("complaint_type", complaintType);
        map.put("images", images);
        post(HftFeedCommitBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/club/feed/complaint", map, callback);
    }

    /**
     * 投诉反馈类型
     *
     * @param callback
     */
    public void hftFeedbackSelectType( HttpCallback<HftFeedbackSelectBean> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        get(HftFeedbackSelectBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/club/feed/complaint_type", map, callback);
    }

    /**
     * 合理化建议提交
     *
     * @param sFeedBack
     * @param callback
     */
    public void hftRationalSuggestCommint(String sFeedBack,String images,int userId, HttpCallback<HftFeedCommitBean> callback) {

        // This has the same shape as the complaint submit minus complaint_type, and it posts to
        // the suggest endpoint.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", String.valueOf(userId));
        map.put("content", sFeedBack);
        map.put("images", images);
        post(HftFeedCommitBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/club/feed/suggest", map, callback);
    }

    /**
     * 合理化建议规则
     *
     *@param callback
     */
    public void hftRationalSuggestRule(HttpCallback<HftRarionalSuggestRuleBean> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        get(HftRarionalSuggestRuleBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/club/feed/plus_rule", map, callback);
    }
    /**
     * 交易案例风险提示
     *
     * @param sOrderId
     * @param sText
     * @param callback
     */
    public void saveRiskWarning(String sOrderId, String sText, HttpCallback<BaseData> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("order_no", sOrderId);
        map.put("content", sText);
        post(BaseData.class, HaofangtuoApi.ApiHostUrl, "hft/1.0/trade/case/edit_risk", map, callback);

    }

    /**
     * 获取网点二维码地址
     *
     * @param callback
     */
    public void getHftAboutQRcodeUrl(HttpCallback<HftAboutInfo> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        get(HftAboutInfo.class, HaofangtuoApi.ApiHostUrl, "hft/1.0/other/qrlink", map, callback);

    }

    /**
     * 二手房详情1.0(老数据)
     * @param iHouseId
     * @param callback
     */
    public void getOldSecondHouseDetailEntity(int iHouseId, HttpCallback<OldSecondHouseDeatailBean> callback) {

        // This is the old-data detail under esf/1.0. getSecondHouseDetailEntity below is the
        // combined 6.0 version with a different bean.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("house_id", String.valueOf(iHouseId));
        get(OldSecondHouseDeatailBean.class, HaofangtuoApi.ApiHostUrl, "esf/1.0/detail", map, callback);

    }

    /**
     * 二手房详情(整合)
     * @param iHouseId
     * @param callback
     */
    public void getSecondHouseDetailEntity(int iHouseId, HttpCallback<SecondHouseDetailBean> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("house_id", String.valueOf(iHouseId));
        get(SecondHouseDetailBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/detail", map, callback);

    }

    /**
     * 货架详情(整合)
     * @param iShelvesId
     * @param callback
     */
    public void getSecondHouseShelvesDetailEntity(int iShelvesId, HttpCallback<SecondHouseDetailBean> callback) {

        // This hits the same 6.0 detail path as getSecondHouseDetailEntity but keys by shelves_id
        // instead of house_id. The server decides which record to return from whichever key is
        // present.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("shelves_id", String.valueOf(iShelvesId));
        get(SecondHouseDetailBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/detail", map, callback);

    }

    /**
     * 房源描述
     * @param iHouseId
     * @param callback
     */
    public void getSecondHouseDescribeEntity(int iHouseId, HttpCallback<DescribeBean> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("house_id", String.valueOf(iHouseId));
        get(DescribeBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/house_desc", map, callback);

    }

    /**
     * 获取草稿的房源详情
     * @param draftId
     * @param callback
     */
    public void getSecondHouseDetailEntityByDraftId(int draftId, HttpCallback<OldSecondHouseDeatailBean> callback) {

        // Draft details parse into the same bean as the old 1.0 detail, so changes to that bean
        // affect both screens.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("draft_id", String.valueOf(draftId));
        get(OldSecondHouseDeatailBean.class, HaofangtuoApi.ApiHostUrl, "hft/1.0/draft/send_hand_detail", map, callback);

    }


    /**
     * 获取二手房图片列表
     * @param iHouseId
     * @param  callback
     */
    public void getSecondHouseImgList(int iHouseId, HttpCallback<ListBaseBean<String>> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("house_id", String.valueOf(iHouseId));
        get(new TypeReference<ListBaseBean<String>>() {
        }, HaofangtuoApi.ApiHostUrl, "esf/1.0/image", map, callback);

    }


    /**
     * 1.0草稿获取图片
     *
     * @param draftId   草稿id
     * @param callback
     */
    public void getSecondHouseDraftImgList(int draftId, HttpCallback<ListBaseBean<String>> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("draft_id", String.valueOf(draftId));
        get(new TypeReference<ListBaseBean<String>>() {
        }, HaofangtuoApi.ApiHostUrl, "hft/1.0/draft/send_hand_pics", map, callback);

    }


    /**
     * 查询海外楼盘
     * @param iOffset       页码
     * @param iPageSize
     * @param iCountryId    国家ID
     * @param iCityId       城市ID
     * @param iPriceType    物业类型
     * @param iRegionId
     * @param sKeyWords     关键字
     * @param callback
     */
    public void getHwLouPanList(int iOffset, int iPageSize, int iCountryId, int iCityId, int iPriceType,
                                int iRegionId, String sKeyWords, HttpCallback<ListBaseBean<OverseasLouPanBean>> callback) {

        HashMap<String, String> map = new HashMap<String, String>();

        // Every filter is always sent, so 0 values go out as "0" rather than being omitted.
        map.put("record_offset", String.valueOf(iOffset));
        map.put("page_size", String.valueOf(iPageSize));
        map.put("country_id", String.valueOf(iCountryId));
        map.put("city_id", String.valueOf(iCityId));
        map.put("prop_type", String.valueOf(iPriceType));
        map.put("price_id", String.valueOf(iRegionId));
        map.put("keyword", String.valueOf(sKeyWords));

        get(new TypeReference<ListBaseBean<OverseasLouPanBean>>() {
        }, HaofangtuoApi.ApiHostUrl, "hft/1.0/overseas/house_list", map, callback);

    }


    /**
     * 经纪人的二手房列表
     *
     * @param iUserID
     * @param sToken
     * @param iOffset       页码
     * @param iPageSize
     * @param iBrokerId
     * @param callback
     */
    public void getBrokerSecHouseList(int iUserID, String sToken, int iOffset, int iPageSize, int iBrokerId,
                                      HttpCallback<HftBrokerHouseListDataEntity> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        // This endpoint takes the user id and token as explicit parameters named iUserID and
        // sToken rather than user_id and token. esfListFilters uses the same names.
        map.put("iUserID", String.valueOf(iUserID));
        map.put("sToken", sToken);
        map.put("record_offset", String.valueOf(iOffset));
        map.put("page_size", String.valueOf(iPageSize));
        map.put("broker_id", String.valueOf(iBrokerId));
        get(HftBrokerHouseListDataEntity.class, HaofangtuoApi.ApiHostUrl, "esf/1.0/agent", map, callback);

    }

    /**
     * 老房源筛选菜单
     * @param cityId   cityId  城市ID
     * @param callback
     */
    public void esfFilter(int cityId,HttpCallback<OldHouseListFilterBean> callback){
        HashMap<String, String> map = new HashMap<>();
        map.put("city_id", String.valueOf(cityId));
        get(OldHouseListFilterBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/esf_list_filters", map, callback);
    }


    /**
     * 二手房筛选项
     * @param iUserId  用户id
     * @param userToken  token
     * @param iCityId
     * @param callback
     */
    public void esfListFilters(int iUserId,String userToken,int iCityId,HttpCallback< EsfListFiltersBean> callback){
        HashMap<String, String> map = new HashMap<String, String>();
        // Credentials are passed in by the caller here rather than pulled from a user object.
        map.put("iUserID", String.valueOf(iUserId));
        map.put("sToken", userToken);
        map.put("city_id",String.valueOf(iCityId));
        get( EsfListFiltersBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/shelves/esf_list_filters", map, callback);
    }

    public void imEsfConfig(HttpCallback<ImConfigBean> callback){

        // A null parameter map is passed, since the endpoint takes no parameters. The call also
        // goes through the cache-aware get.
        getWithDefaultCacheMode(ImConfigBean.class,ApiHostUrl,"hft/6.0/v1/esf/im_config",null,callback);
    }



    /**
     * 求购列表筛选菜单
     * @param cityId
     * @param callback
     */
    public void QGFilter(int cityId, HttpCallback<QGHouseListFilterBean> callback) {
        // The filter menu is cached by the default cache mode, so a changed menu on the server may
        // not show until that cache expires.
        HashMap<String, String> map = new HashMap<>();
        map.put("city_id", String.valueOf(cityId));
        // The keys string fixes which menu sections come back. Removing a name drops that section
        // from QGHouseListFilterBean, and the list query filters (region, price, room type, area,
        // house type) rely on these sections.
        map.put("keys", "region,esfPrice,esfRoomType,acreage,esfHouseType");
        getWithDefaultCacheMode(QGHouseListFilterBean.class, ApiHostUrl,"hft/1.0/requires/get_house_menu_list", map, callback);
    }



    /**
     * 增加求购微聊次数
     * @param want_buy_id
     */
    public void addImCount(int want_buy_id,String wechat_id){
        // The three add*Count methods are fire-and-forget. They pass a null callback, so the
        // caller gets no result or error and the counter update may fail silently.
        HashMap<String,String> map=new HashMap<String, String>();
        map.put("want_buy_id",String.valueOf(want_buy_id));
        // wechat_id is put even when null.
        map.put("wechat_id",wechat_id);
        get(BaseData.class,ApiHostUrl,"hft/1.0/requires/add_im_count",map,null);
    }


    /**
     * This increments the phone-contact counter for one want-to-buy record and ignores the
     * response.
     */
    public void addPhoneCount(int want_buy_id){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("want_buy_id",String.valueOf(want_buy_id));
        get(BaseData.class, ApiHostUrl, "hft/1.0/requires/add_phone_count", map, null);

    }

    /**
     * This increments the view counter, following the same fire-and-forget pattern as the other
     * count methods.
     */
    public void addLookCount(int want_buy_id){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("want_buy_id",String.valueOf(want_buy_id));
        get(BaseData.class, ApiHostUrl, "hft/1.0/requires/add_view_count", map, null);

    }



}
