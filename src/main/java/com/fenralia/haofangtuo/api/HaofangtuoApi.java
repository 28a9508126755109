package com.fenralia.haofangtuo.api;

import android.net.Uri;
import android.text.TextUtils;
import com.alibaba.fastjson.TypeReference;
import com.fenralia.haofangtuo.api.companysearch.CompanyBean;
import com.fenralia.haofangtuo.api.pub.BaseSelectionBean;
import com.fenralia.haofangtuo.api.regist.GroupBean;
import com.fenralia.haofangtuo.api.regist.StoreBean;
import com.fenralia.haofangtuo.api.secondary.HftSecondaryHouseTypeImageBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ShelfListRequestBean;
import com.fenralia.haofangtuo.api.user.AreaListBean;
import com.fenralia.haofangtuo.api.user.AuthInfo;
import com.fenralia.haofangtuo.api.user.HftRegisterResult;
import com.fenralia.haofangtuo.api.user.RegisterBean;
import com.fenralia.haofangtuo.business.club.bean.AddPointScroeBean;
import com.fenralia.haofangtuo.business.house.esf.bean.EsfHouseListBean;
import com.fenralia.haofangtuo.business.house.esf.bean.EsfRequestBean;
import com.fenralia.haofangtuo.business.house.esf.bean.EsfShelvesListBean;
import com.fenralia.haofangtuo.business.secondhandhouse.model.AuthTradeBean;
import com.fenralia.haofangtuo.business.secondhandhouse.model.DictListBean;
import com.fenralia.haofangtuo.business.secondhandhouse.model.SignDetailBean;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.SignReservationbean;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.header.HeaderUtils;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.util.AppConstants;
import com.fenralia.util.LogUtil;
import java.util.HashMap;

public class HaofangtuoApi extends ApiInit {

    public static String ApiHostUrl = "https://api.house-service.example/";
    public static String H5HostUrl = "https://h5.house-service.example/";
    public static final int OPERATE_TYPE_EDIT = 2;
    public static final int OPERATE_TYPE_PUBLISH = 1;
    public static final int OPERATE_TYPE_REAL_EDIT = 3;
    public static String UploadHostUrl = "https://upload.house-service.example/upload/";
    private static HaofangtuoApi sInstance;

    /**
     * Lazily creates the single shared instance; synchronized so concurrent first calls cannot
     * build two. It throws until AppConstants.sApplication has been set, so the application must
     * initialise that before any API call.
     */
    public synchronized static HaofangtuoApi getInstance() {
        if (sInstance == null) {
            if (AppConstants.sApplication == null) {
                throw new RuntimeException(AppConstants.NOT_INIT_MESSAGE);
            }
            sInstance = new HaofangtuoApi();
            // The host URLs are public and mutable. They are reset only when the instance is first
            // built, so any host changed before the first getInstance() call is overwritten here,
            // while changes made afterwards stay in effect.
            ApiHostUrl = "https://api.house-service.example/";
            H5HostUrl = "https://h5.house-service.example/";
            UploadHostUrl = "https://upload.house-service.example/upload/";
        }
        return sInstance;
    }

    /**
     * Returns the current value of the mutable H5HostUrl field, so the result follows any later
     * reassignment of that field.
     */
    public String getH5Domain(){
        return H5HostUrl;
    }

    /**
     * 二手房 获取户型图列表
     */
    public void getHouseTypeImageList(int propertyId, int typeRoomNum, HttpCallback<HftSecondaryHouseTypeImageBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("loupan_id", String.valueOf(propertyId));
        // Zero or a negative room count leaves out room_num, so the request is not filtered by
        // room count.
        if (typeRoomNum > 0) {
            map.put("room_num", String.valueOf(typeRoomNum));
        }
        get(HftSecondaryHouseTypeImageBean.class, ApiHostUrl, "hft/1.0/esf/districtpic", map, callback);
    }


    /**
     * 获取品牌直营列表
     */
    public void getBrandRealEstateList(HttpCallback<BrandRealEstateListBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        get(BrandRealEstateListBean.class, ApiHostUrl, "hft/2.0/brand_estate/index", map, callback);
    }


    /**
     * 获取token和userID
     */
    private HashMap<String, String> getTokenAndUserID(HashMap<String, String> map, HftUserInfo userInfo) {
        // With no user, a blank HftUserInfo is used so the map still receives both keys, filled
        // with whatever defaults that object holds. The map passed in is changed in place and also
        // returned.
        if (null == userInfo) {
            userInfo = new HftUserInfo();
        }
        map.put("iUserID", String.valueOf(userInfo.getiUserID()));
        map.put("sToken", userInfo.getsToken());
        return map;
    }

    /**
     * 退出登录
     */
    public void logout(HttpCallback<BaseData> callback) {
        HashMap<String, String> map = new HashMap<>();
        // app_terminal is always sent as "1" for logout.
        map.put("app_terminal", "1");
        get(BaseData.class, ApiHostUrl, "hft/1.0/passport/logout", map, callback);
    }

    /**
     * 获取验证码
     */
    public void getAuthCode(String phoneNum, int type, HttpCallback<BaseData> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);
        map.put("type", String.valueOf(type));
        post(BaseData.class, ApiHostUrl, "hft/1.0/login/get_auth_code", map, callback);
    }

    /**
     * 注册
     */
    public void register(int isOwn, String phoneNum, String passWord, String auth_code, int cityId, String locationCity, HttpCallback<HftRegisterResult> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("is_own", String.valueOf(isOwn));
        map.put("phone", phoneNum);
        // The password is sent only after HeaderUtils.encryptString, never as plain text; the
        // other fields are sent as given.
        map.put("pwd", HeaderUtils.encryptString(passWord));
        map.put("auth_code", auth_code);
        map.put("city_id", String.valueOf(cityId));
        map.put("location_city", locationCity);
        post(HftRegisterResult.class, ApiHostUrl, "hft/7.0/v1/member/new_register", map, callback);
    }

    /**
     * 注册
     */
    public void register(int isOwn, String phoneNum, String passWord, String auth_code, int cityId, int companyId, int storeId, int groupId, String permitCode, String locationCity, HttpCallback<HftRegisterResult> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("is_own", String.valueOf(isOwn));
        map.put("phone", phoneNum);
        map.put("pwd", HeaderUtils.encryptString(passWord));
        map.put("auth_code", auth_code);
        map.put("city_id", String.valueOf(cityId));
        map.put("company_id", String.valueOf(companyId));
        map.put("store_id", String.valueOf(storeId));
        map.put("group_id", String.valueOf(groupId));
        map.put("permitCode", permitCode);
        // String.valueOf on a null locationCity sends "null", whereas the shorter overload passes
        // the value through unchanged.
        map.put("location_city", String.valueOf(locationCity));
        post(HftRegisterResult.class, ApiHostUrl, "hft/7.0/v1/member/new_register", map, callback);
    }

    /**
     * 搜索公司
     */
    public void searchCompanySuggest(String keyWord, int cityId, HttpCallback<ListBaseBean<CompanyBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        // A null keyword is sent as the text "null", not left out.
        map.put("keyword", String.valueOf(keyWord));
        map.put("city_id", String.valueOf(cityId));
        get(new TypeReference<ListBaseBean<CompanyBean>>() {
        }, ApiHostUrl, "hft/7.0/v1/member/get_company", map, callback);
    }

    /**
     * 搜索门店
     */
    public void searchStoreSuggest(String keyWord, int cityId, int companyId, HttpCallback<ListBaseBean<StoreBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("city_id", String.valueOf(cityId));
        map.put("company_id", String.valueOf(companyId));
        map.put("keyword", String.valueOf(keyWord));
        get(new TypeReference<ListBaseBean<StoreBean>>() {
        }, ApiHostUrl, "hft/6.0/v1/member/get_store", map, callback);
    }

    /**
     * 获取门店下的分组
     */
    public void searchGroupSuggest(int storeId, int offset, int pageSize, HttpCallback<ListBaseBean<GroupBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("store_id", String.valueOf(storeId));
        map.put("offset", String.valueOf(offset));
        map.put("page_size", String.valueOf(pageSize));
        get(new TypeReference<ListBaseBean<GroupBean>>() {
        }, ApiHostUrl, "hft/6.0/v1/member/get_group", map, callback);
    }

    /**
     * 根据城市获取区域
     */
    public void getAreaByCity(int cityId, HttpCallback<AreaListBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("city_id", String.valueOf(cityId));
        get(AreaListBean.class, ApiHostUrl, "hft/6.0/v1/member/get_region", map, callback);
    }

    /**
     * 根据板块获取小区
     */
    public void getCommunityByBlock(int cityId, int blockId, String xqName, int offset, int pageSize, HttpCallback<ListBaseBean<BaseSelectionBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("city_id", String.valueOf(cityId));
        map.put("block_id", String.valueOf(blockId));
        // A null xqName is sent as the text "null", not left out.
        map.put("xq_name", String.valueOf(xqName));
        map.put("offset", String.valueOf(offset));
        map.put("page_size", String.valueOf(pageSize));
        get(new TypeReference<ListBaseBean<BaseSelectionBean>>() {
        }, ApiHostUrl, "hft/6.0/v1/member/get_xq_by_block", map, callback);
    }

    /**
     * 提交二手房经纪人认证信息
     */
    public void submitSecondhandAgentAuthInfo(String businessCardImgUrl, String workYear, int cityId, int disId, String managedPlots, String introduction, HttpCallback<BaseModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        // The business card and the introduction are optional and are omitted when empty. Work
        // year, region and managed plots are always sent, as "null" if they are null.
        if (!TextUtils.isEmpty(businessCardImgUrl)) {
            map.put("business_card", String.valueOf(businessCardImgUrl));
        }
        map.put("work_year", String.valueOf(workYear));
        map.put("city_id", String.valueOf(cityId));
        map.put("region_id", String.valueOf(disId));
        map.put("block_xqs", String.valueOf(managedPlots));
        if (!TextUtils.isEmpty(introduction)) {
            map.put("introduction", String.valueOf(introduction));
        }
        post(BaseModel.class, ApiHostUrl, "hft/6.0/v1/member/agent_submit", map, callback);
    }

    /**
     * 提交全部认证信息
     */
    public void submitAllAuthInfo(int userId, int cityId, String certificationName, String certificationNo, String idCardImgUrl, String avatarImgUrl, String businessCardImgUrl, String workYear, String disId, String managedPlots, String introduction, String maxServiceArea, int workingMonth, String tradeInviter, HttpCallback<BaseModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        map.put("city_id", String.valueOf(cityId));
        map.put("name", String.valueOf(certificationName));
        map.put("id_card", String.valueOf(certificationNo));
        map.put("id_card_img", String.valueOf(idCardImgUrl));
        map.put("avator_img", String.valueOf(avatarImgUrl));
        // Optional text fields are sent only when non-empty, so null and "" both leave the key
        // out. The required fields above go through String.valueOf, which turns a null into the
        // literal text "null".
        if (!TextUtils.isEmpty(businessCardImgUrl)) {
            map.put("business_card", String.valueOf(businessCardImgUrl));
        }
        if (!TextUtils.isEmpty(workYear)) {
            map.put("work_year", String.valueOf(workYear));
        }
        if (!TextUtils.isEmpty(disId)) {
            map.put("region_id", String.valueOf(disId));
        }
        if (!TextUtils.isEmpty(managedPlots)) {
            map.put("block_xqs", String.valueOf(managedPlots));
        }
        if (!TextUtils.isEmpty(introduction)) {
            map.put("introduction", String.valueOf(introduction));
        }
        if (!TextUtils.isEmpty(maxServiceArea)) {
            map.put("service_range", String.valueOf(maxServiceArea));
        }
        //for trade auth
        if (workingMonth >= 0) {
            map.put("working_month", String.valueOf(workingMonth));
        }
        if (!TextUtils.isEmpty(tradeInviter)) {
            map.put("trade_inviter", String.valueOf(tradeInviter));
        }
        post(BaseModel.class, ApiHostUrl, "hft/6.0/v1/member/approve_submit", map, callback);
    }

    /**
     * 修改经纪人身份信息
     */
    public void editIDAuthInfo(String certificationName, String certificationNo, String idCardImgUrl, HttpCallback<BaseModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", String.valueOf(certificationName));
        map.put("id_card", String.valueOf(certificationNo));
        map.put("id_card_img", String.valueOf(idCardImgUrl));
        post(BaseModel.class, ApiHostUrl, "hft/6.0/v1/member/edit_id_approve", map, callback);
    }

    /**
     * 提交经纪人身份信息
     */
    public void submitIDAuthInfo(int userId, String certificationName, String certificationNo, String idCardImgUrl, String avatarImgUrl, HttpCallback<BaseModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        map.put("name", String.valueOf(certificationName));
        map.put("id_card", String.valueOf(certificationNo));
        map.put("id_card_img", String.valueOf(idCardImgUrl));
        map.put("avator_img", String.valueOf(avatarImgUrl));
        post(BaseModel.class, ApiHostUrl, "hft/6.0/v1/member/user_submit", map, callback);
    }

    /**
     * 获取认证信息
     */
    public void getAuthInfo(int userId, int authModel, String idStatus, String esfAuthStatus, HttpCallback<AuthInfo> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        map.put("type", String.valueOf(authModel));
        if (!TextUtils.isEmpty(idStatus)) {
            map.put("id_status", String.valueOf(idStatus));
        }
        if (!TextUtils.isEmpty(esfAuthStatus)) {
            map.put("esf_status", String.valueOf(esfAuthStatus));
        }

        get(AuthInfo.class, ApiHostUrl, "hft/6.0/v1/member/get_approve_info", map, callback);
    }

    /**
     * 获取验证码
     */
    public void sendAuthCode(String phone, int type, HttpCallback<RegisterBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", String.valueOf(type));
        post(RegisterBean.class, ApiHostUrl, "hft/6.0/v1/common/send_code", map, callback);
    }

    /**
     * 注册绑定公司
     */
    public void fillUserInfo(int userId, int isOwn, int cityId, int companyId, int storeId, int groupId, HttpCallback<HftUserInfo> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", String.valueOf(userId));
        map.put("user_type", String.valueOf(isOwn));
        map.put("city_id", String.valueOf(cityId));
        map.put("company_id", String.valueOf(companyId) + "");
        map.put("store_id", String.valueOf(storeId) + "");
        map.put("group_id", String.valueOf(groupId) + "");
        // key=point is sent on every complete_user_info and user_detail request.
        map.put("key", "point");
        // A companyId of 0 also sends is_own=1, alongside the user_type value taken from isOwn.
        if (companyId == 0) {
            map.put("is_own", String.valueOf(1));
        }
        post(HftUserInfo.class, ApiHostUrl, "hft/6.0/v1/member/complete_user_info", map, callback);
    }

    /**
     * 注册填写邀请码
     */
    public void fillUserInfo(int userId, int isOwn, String invitecode, HttpCallback<HftUserInfo> callback) {
        // This overload binds by invite code instead of company, store and group, and uses the
        // same endpoint as the overload above.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", String.valueOf(userId));
        map.put("user_type", String.valueOf(isOwn));
        map.put("invite_code", String.valueOf(invitecode) + "");
        map.put("key", "point");
        post(HftUserInfo.class, ApiHostUrl, "hft/6.0/v1/member/complete_user_info", map, callback);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(int userId, String token, HttpCallback<HftUserInfo> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        // A userId of 0 or an empty token leaves that key out entirely, so the request can be made
        // with either identifier alone.
        if (userId != 0) {
            map.put("user_id", String.valueOf(userId));
        }
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        map.put("key", "point");
        // In release builds a plain-http host is rewritten to https for this call only; debug
        // builds use ApiHostUrl unchanged. The shared field itself is not modified.
        String url = ApiHostUrl;
        //release https
        if (!LogUtil.isDebug() && !url.startsWith(HOST_SCHEMA_HTTPS)) {
            url = url.replace(HOST_SCHEMA_HTTP, HOST_SCHEMA_HTTPS);
        }
        get(HftUserInfo.class, url, "hft/6.0/v1/member/user_detail", map, callback);
    }

    /**
     * 请求登录红包
     */
    public void getLoginRedPacket(String url, HttpCallback<AddPointScroeBean> callback) {
        // The url must contain "hft". Everything before its first occurrence becomes the base URL,
        // and the rest, up to any '?', becomes the path. If "hft" is absent, indexOf returns -1
        // and substring throws.
        HashMap<String, String> map = new HashMap<>();
        String baseUrl;
        String realUrl;
        if (url.contains("?")) {
            realUrl = url.substring(url.indexOf("hft"), url.indexOf("?"));
            // The query is read in its encoded form, so parameter values are passed on still
            // percent-encoded.
            String queryStr = Uri.parse(url).getEncodedQuery();
            if (!TextUtils.isEmpty(queryStr)) {
                for (String param : queryStr.split("&")) {
                    String[] ret = param.split("=");
                    // A pair is kept only if it splits into exactly two parts. "flag" with no
                    // value and "k=a=b" with an '=' inside the value are both dropped, and a
                    // repeated key keeps its last value.
                    if (null != ret && ret.length == 2) {
                        map.put(ret[0], ret[1]);
                    }
                }
            }
        } else {
            realUrl = url.substring(url.indexOf("hft"));
        }
        // This is computed after the branch above, but it uses the same first "hft" index as the
        // path, so base URL and path always join back into the original URL without its query.
        baseUrl = url.substring(0, url.indexOf("hft"));

        get(AddPointScroeBean.class, baseUrl, realUrl, map, callback);
    }

    /**
     * 修改密码
     */
    public void modifyPsw(String oldPassword, String newPWD, HttpCallback<BaseData> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("old_password", HeaderUtils.encryptString(oldPassword));
        map.put("new_password", HeaderUtils.encryptString(newPWD));
        post(BaseData.class, ApiHostUrl, "hft/1.0/passport/changepwd", map, callback);
    }

    /**
     * 修改手机号
     */
    public void changePhone(String phone, String authCode, HttpCallback<BaseData> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("authcode", authCode);
        post(BaseData.class, ApiHostUrl, "hft/1.0/user/change_user_mobile", map, callback);
    }

    /**
     * 二手房 精选房源列表
     */
    public void getHftSecondaryHouseList(EsfRequestBean requestBean, HttpCallback<EsfHouseListBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("city_id", String.valueOf(requestBean.getCityId()));
        map.put("offset", String.valueOf(requestBean.getOffset()));
        map.put("page_size", String.valueOf(requestBean.getPageSize()));
        // The keyword, id lists, coordinates and radius are omitted when empty. The numeric ids
        // are always sent, whatever their value.
        if (!TextUtils.isEmpty(requestBean.getsKeyWord())) {
            map.put("xq_name", requestBean.getsKeyWord());
        }
        map.put("area_id", String.valueOf(requestBean.getAreaId()));
        if (!TextUtils.isEmpty(requestBean.getBlockIds())) {
            map.put("block_ids", requestBean.getBlockIds());
        }
        if (!TextUtils.isEmpty(requestBean.getXqIds())) {
            map.put("xq_ids", requestBean.getXqIds());
        }
        map.put("total_price_id", String.valueOf(requestBean.getTotalPriceId()));
        map.put("proptype_id", String.valueOf(requestBean.getProptypeId()));
        if (!TextUtils.isEmpty(requestBean.getLayoutIds())) {
            map.put("layout_ids", requestBean.getLayoutIds());
        }
        map.put("housing_area_id", String.valueOf(requestBean.getHousingAreaId()));
        map.put("online_time_id", String.valueOf(requestBean.getOnlineTimeId()));
        if (!TextUtils.isEmpty(requestBean.getLat())) {
            map.put("lat", requestBean.getLat());
        }
        if (!TextUtils.isEmpty(requestBean.getLng())) {
            map.put("lng", requestBean.getLng());
        }
        if (!TextUtils.isEmpty(requestBean.getRadius())) {
            map.put("radius", requestBean.getRadius());
        }
        // is_recommend goes through putDefaultStr rather than a direct put, unlike the fields
        // above.
        putDefaultStr("is_recommend", String.valueOf(requestBean.getIsRecommend()), map);
        get(new TypeReference<EsfHouseListBean>() {
        }, ApiHostUrl, "hft/6.0/v1/esf/list", map, callback);
    }

    /**
     * 二手房 货架分页列表
     */
    public void getShelvesList(ShelfListRequestBean requestBean, HttpCallback<EsfShelvesListBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // Every field goes through putDefaultStr. Numeric getters are converted with
        // String.valueOf first, while string getters are passed as returned.
        putDefaultStr("city_id", String.valueOf(requestBean.getCity_id()), map);
        putDefaultStr("kw", requestBean.getKw(), map);
        putDefaultStr("xq_ids", requestBean.getXq_ids(), map);
        putDefaultStr("near_id", String.valueOf(requestBean.getNear_id()), map);
        putDefaultStr("area_id", String.valueOf(requestBean.getArea_id()), map);
        putDefaultStr("block_ids", requestBean.getBlock_ids(), map);
        putDefaultStr("subway_line_id", String.valueOf(requestBean.getSubway_line_id()), map);
        putDefaultStr("subway_line_station_id", String.valueOf(requestBean.getSubway_line_station_id()), map);
        putDefaultStr("shelves_status", String.valueOf(requestBean.getShelves_status()), map);
        putDefaultStr("min_total_price", String.valueOf(requestBean.getMin_total_price()), map);
        putDefaultStr("max_total_price", String.valueOf(requestBean.getMax_total_price()), map);
        putDefaultStr("layout_ids", requestBean.getLayout_ids(), map);
        putDefaultStr("min_area", String.valueOf(requestBean.getMin_area()), map);
        putDefaultStr("max_area", String.valueOf(requestBean.getMax_area()), map);
        putDefaultStr("online_time_id", String.valueOf(requestBean.getOnline_time_id()), map);
        putDefaultStr("sort_type_id", String.valueOf(requestBean.getSort_type_id()), map);
        putDefaultStr("lat", String.valueOf(requestBean.getLat()), map);
        putDefaultStr("lng", String.valueOf(requestBean.getLng()), map);
        putDefaultStr("is_recommend", String.valueOf(requestBean.getIs_recommend()), map);
        putDefaultStr("radius", String.valueOf(requestBean.getRadius()), map);
        putDefaultStr("offset", String.valueOf(requestBean.getOffset()), map);
        putDefaultStr("page_size", String.valueOf(requestBean.getPage_size()), map);
        putDefaultStr("add", String.valueOf(requestBean.getAdd()), map);
        putDefaultStr("esf_tags", requestBean.getEsf_tags(), map);
        get(EsfShelvesListBean.class, ApiHostUrl, "hft/6.0/v1/esf/shelves/list", map, callback);
    }

    /**
     * 获取预约看房下拉字段列表
     */
    public void getDictList(HttpCallback<DictListBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        get(DictListBean.class, ApiHostUrl, "hft/1.0/trade/reserve/dict_list", map, callback);
    }

    /**
     * 获取预约看房下拉字段列表:只获取指定keys的字段
     */
    public void getDictListForKeys(String keys, HttpCallback<DictListBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // Limits the dictionary to the given keys, and uses the same endpoint as getDictList.
        map.put("keys", keys);
        get(DictListBean.class, ApiHostUrl, "hft/1.0/trade/reserve/dict_list", map, callback);
    }

    /**
     * 获取成交权限字段
     */
    public void getAuthTradeInfo(HttpCallback<AuthTradeBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        get(AuthTradeBean.class, ApiHostUrl, "hft/1.0/trade/useractive/getauthinfo", map, callback);
    }

    /**
     * 提交成交权限
     */
    public void postAuthTrade(String tradeRange, String workingMonth, String tradeInviter, HttpCallback<BaseModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        // Each trade field is optional and is left out when null or empty, so the server receives
        // only the values that were set.
        if (!TextUtils.isEmpty(tradeRange)) {
            map.put("service_range", tradeRange);
        }
        if (!TextUtils.isEmpty(workingMonth)) {
            map.put("working_month", workingMonth);
        }
        if (!TextUtils.isEmpty(tradeInviter)) {
            map.put("trade_inviter", tradeInviter);
        }
        post(BaseModel.class, ApiHostUrl, "hft/1.0/trade/useractive/tradeauth", map, callback);
    }

    /**
     * 查看签单详情
     */
    public void getSignDetail(int reserveId, HttpCallback<SignDetailBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // A non-positive id omits reserve_id rather than sending it.
        if (reserveId > 0) {
            map.put("reserve_id", String.valueOf(reserveId));
        }
        get(SignDetailBean.class, ApiHostUrl, "hft/1.0/trade/reserve/detail", map, callback);
    }

    /**
     * 发起签单
     */
    public void postSignReserve(HashMap<String, String> paramsMap, HttpCallback<SignReservationbean> callback) {
        // The caller's map is sent as the request parameters without any change here, so the
        // caller is responsible for every key.
        post(SignReservationbean.class, ApiHostUrl, "hft/1.0/trade/reserve/add", paramsMap, callback);
    }
}
