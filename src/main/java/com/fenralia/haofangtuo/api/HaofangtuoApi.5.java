package com.fenralia.haofangtuo.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fenralia.haofangtuo.api.customer.addcustomer.AddCustomerDictBean;
import com.fenralia.haofangtuo.api.customer.addcustomer.CustomerBaseDetailBean;
import com.fenralia.haofangtuo.api.home.HomeCooperationHouseBean;
import com.fenralia.haofangtuo.api.message.GetMsgTotalBean;
import com.fenralia.haofangtuo.api.message.HFTMessageCountData;
import com.fenralia.haofangtuo.api.message.HFTMessageListData;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseIntentionFillingBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseMoreInfoBean;
import com.fenralia.haofangtuo.api.newhouse.NewHouseDynamicListBean;
import com.fenralia.haofangtuo.api.wechatCircle.UserListBean;
import com.fenralia.haofangtuo.api.wechatCircle.WechatCircleGroupBean;
import com.fenralia.haofangtuo.api.wechatCircle.WechatCircleListBean;
import com.fenralia.haofangtuo.api.xf.LouPanFilterBean;
import com.fenralia.haofangtuo.api.xf.OpenCityXFListBean;
import com.fenralia.haofangtuo.base.BaseResultBean;
import com.fenralia.haofangtuo.business.main.bean.MainPageHouseData;
import com.fenralia.haofangtuo.business.map.model.NewHouseMapData;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.DealCaseConditionRequset;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.DealCaseFilterBean;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.DealCaseListBean;
import com.fenralia.haofangtuo.business.tab.nearby.NearbyBean;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.cache.PaHttpCacheMode;
import com.fenralia.util.JsonUtil;
import com.fenralia.util.LogUtil;
import com.fenralia.util.StringUtils2;
import java.util.HashMap;
import java.util.Map;

/**
 * Each method builds a string parameter map and hands it to the ApiInit get or post helpers. Apart
 * from the synchronous variants, results are delivered through the HttpCallback.
 */
public class HaofangtuoApi extends ApiInit {

    /**
     * This is the base host for every request in the class. It is public, static and non-final, so
     * any reassignment changes the host for all later calls.
     */
    public static String ApiHostUrl = "https://api.fenralia.com/";

    /**
     * 获取系统消息通知未读条数
     *
     * @param callback onSuccess返回 HFTMessageCountData 类
     */
    public void getSystemMessageCount(int userId, HttpCallback<HFTMessageCountData> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        get(HFTMessageCountData.class, ApiHostUrl, "hft/1.0/im/messagecount", params, callback);
    }

    /**
     * 获取消息统计
     */
    public void getMsgTotal(HttpCallback<GetMsgTotalBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        // app_id is fixed at "2" for every call.
        params.put("app_id", "2");
        get(GetMsgTotalBean.class, ApiHostUrl, "hft/6.0/v1/as/get_total_message", params, callback);
    }


    /**
     * 获取微信群列表
     */
    public void getWeChatCircleList(int userId, int offset, HttpCallback<WechatCircleListBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("offset", String.valueOf(offset));
        get(WechatCircleListBean.class, ApiHostUrl, "hft/6.0/v1/im/list_group", params, callback);
    }

    /**
     * 获取微信群列表
     */
    public void getWeChatCircleList(String groupIds, int userId, HttpCallback<WechatCircleListBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("im_group_ids", String.valueOf(groupIds));
        params.put("user_id", String.valueOf(userId));
        get(WechatCircleListBean.class, ApiHostUrl, "hft/6.0/v1/im/list_group_by_ids", params, callback);
    }

    /**
     * 获取微信群详情
     */
    public void getWeChatCircleInfo(String wechartId, long GroupId, HttpCallback<WechatCircleGroupBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("group_id", String.valueOf(GroupId));
        params.put("wechat_id", String.valueOf(wechartId));
        get(WechatCircleGroupBean.class, ApiHostUrl, "hft/6.0/v1/im/show_group", params, callback);
    }

    /**
     * 添加用户时搜索接口
     */
    public void searchUser(String keyword, HttpCallback<UserListBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("kw", String.valueOf(keyword));
        get(UserListBean.class, ApiHostUrl, "hft/6.0/v1/im/search_user", params, callback);
    }

    /**
     * 添加用户到群中
     */
    public void addUser(long group_id, String nickname, String add_id, HttpCallback<BaseResultBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("group_id", String.valueOf(group_id));
        params.put("add_id", add_id);
        params.put("nick_name", nickname);
        // IDs and the nickname are sent as form fields in a POST.
        post(BaseResultBean.class, ApiHostUrl, "hft/6.0/v1/im/add_user", params, callback);
    }

    /**
     * 修改微信群详情
     */
    public void updateGroupName(long id, String name, HttpCallback<BaseResultBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("name", name);
        post(BaseResultBean.class, ApiHostUrl, "hft/6.0/v1/im/update_group", params, callback);
    }

    /**
     * 删除群成员
     */
    public void delUser(long groupId, String delIds, HttpCallback<BaseResultBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("group_id", String.valueOf(groupId));
        // del_ids is passed through unchanged as one string.
        params.put("del_ids", delIds);
        post(BaseResultBean.class, ApiHostUrl, "hft/6.0/v1/im/del_user", params, callback);
    }


    /**
     * 获取消息列表
     *
     * @param callback onSuccess返回 HFTMessageListData
     */
    public void getSystemMessageList(int offset, int pageSize, HttpCallback<HFTMessageListData> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));

        get(HFTMessageListData.class, ApiHostUrl, "hft/1.0/im/messagelist",
                params, callback);
    }

    /**
     * 已读消息
     *
     * @param callback onSuccess返回 BaseData类
     */
    public void setMessageIsRead(int messageID, HttpCallback<BaseData> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("message_id", String.valueOf(messageID));

        get(BaseData.class, ApiHostUrl, "hft/1.0/im/readmessage", params,
                callback);
    }

    /**
     * 删除消息
     *
     * @param callback onSuccess返回 BaseData类
     */
    public void deleteMsg(int messageID, HttpCallback<BaseData> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("message_id", String.valueOf(messageID));

        // Deletion uses POST, while marking a message as read uses GET.
        post(BaseData.class, ApiHostUrl, "hft/1.0/im/delmessage", params,
                callback);
    }

    /**
     * 获取楼盘详细信息
     */
    public void getNewHouseMoreInfo(int loupanId,
                                    HttpCallback<HftNewHouseMoreInfoBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("loupan_id", String.valueOf(loupanId));
        get(HftNewHouseMoreInfoBean.class, ApiHostUrl,
                "hft/1.0/xfDetail/loupanInfo",
                params,
                callback);
    }

    //新房动态
    public void getNewHouseDynamic(int loupanId, int recordOffset, HttpCallback<NewHouseDynamicListBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("loupan_id", String.valueOf(loupanId));
        params.put("record_offset", String.valueOf(recordOffset));
        get(NewHouseDynamicListBean.class, ApiHostUrl, "hft/5.0/xf/loupanNewsList", params, callback);
    }

    //获取周边信息
    public void getNearbyMpaData(int ctiyId, HttpCallback<NearbyBean> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cityid", String.valueOf(ctiyId));
        get(NearbyBean.class, ApiHostUrl, "hft/5.0/landingpage_nearby", params, callback);
    }

    public BaseRespone<NearbyBean> getNearbyMpaDataWithSync(int ctiyId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cityid", String.valueOf(ctiyId));
        // This is the blocking form of getNearbyMpaData. It returns the parsed response to the
        // caller instead of using a callback, so it must not be called on the main thread.
        return getSync(new TypeReference<BaseRespone<NearbyBean>>() {
        }, ApiHostUrl, "hft/5.0/landingpage_nearby", params);
    }

    /**
     * 获取地图找房数据
     */
    public BaseRespone<NewHouseMapData> getNewHouseMapData(int cityId, int facetType, Double lat, Double lng, Integer radius, Map<String, String> query) {
        HashMap<String, String> params = new HashMap<>();
        // The caller's query is copied first so the cityid, facetType, lat, lng and radius set
        // below replace any same-named keys in it. A null query makes HashMap.putAll throw a
        // NullPointerException before any request is made.
        params.putAll(query);
        params.put("cityid", String.valueOf(cityId));
        // Facet type 4 is sent as 3 and every other value is passed through unchanged, so the
        // server never receives 4 from this method.
        params.put("facetType", String.valueOf(facetType == 4 ? 3 : facetType));
        // Coordinates are sent only as a pair. If either one is null, neither is sent.
        if (lat != null && lng != null) {
            params.put("lat", String.valueOf(lat));
            params.put("lng", String.valueOf(lng));
        }
        // A null, zero or negative radius is left out, so the server's own default range applies.
        if (radius != null && radius > 0) {
            params.put("radius", String.valueOf(radius));
        }
        // Synchronous call. The result is returned directly and no callback is involved.
        return getSync(new TypeReference<BaseRespone<NewHouseMapData>>() {
        }, ApiHostUrl, "hft/5.0/xf_map_search", params);
    }

    /**
     * 确认报备
     */
    public void confirmReport(int lineId, int includeSelf, String userList,
                              HttpCallback<BaseData> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("line_id", String.valueOf(lineId));
        params.put("include_self", String.valueOf(includeSelf));
        // userList is sent as a single string value.
        params.put("user_list", String.valueOf(userList));
        post(BaseData.class, ApiHostUrl, "hft/1.0/xf/watchhouse/updateUserInfo", params, callback);
    }

    /**
     * 添加小区
     */
    public void addCommunity(String name, String address, int city_id, int area_id, int block_id,
                             HttpCallback<BaseData> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("address", address);
        params.put("city_id", String.valueOf(city_id));
        params.put("area_id", String.valueOf(area_id));
        params.put("block_id", String.valueOf(block_id));
        post(BaseData.class, ApiHostUrl, "hft/1.0/addVillage", params, callback);
    }

    /**
     * 添加客户字典
     */
    public void getAddCustomerDict(HttpCallback<AddCustomerDictBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        get(AddCustomerDictBean.class, ApiHostUrl, "hft/1.0/customer/dict/additional", params, callback);
    }

    /**
     * 添加客户
     */
    public void addCustomer(String name, String mobile, int gender, String wechat, String other_name, String mobile_first,
                            String mobile_second, String customer_status, String purchasing, String level, String comment,
                            HttpCallback<BaseData> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("gender", String.valueOf(gender));
        // Optional fields are sent only when they are non-null and non-empty. Name, mobile and
        // gender are always sent.
        if (!TextUtils.isEmpty(wechat))
            params.put("wechat", wechat);
        if (!TextUtils.isEmpty(other_name))
            params.put("other_name", other_name);
        if (!TextUtils.isEmpty(mobile_first))
            params.put("mobile_first", mobile_first);
        if (!TextUtils.isEmpty(mobile_second))
            params.put("mobile_second", mobile_second);
        if (!TextUtils.isEmpty(customer_status))
            params.put("customer_status", customer_status);
        if (!TextUtils.isEmpty(purchasing))
            params.put("purchasing", purchasing);
        if (!TextUtils.isEmpty(level))
            params.put("level", level);
        if (!TextUtils.isEmpty(comment))
            params.put("comment", comment);

        // Before the request, the host is upgraded from the http scheme to the https scheme unless
        // the build is in debug mode or the host already starts with the https scheme.
        String realHost = ApiHostUrl;
        //强制升级到https
        if (!LogUtil.isDebug() && !realHost.startsWith(HOST_SCHEMA_HTTPS)) {
            // String.replace swaps every occurrence of the http scheme text in the host, not just
            // the leading one.
            realHost = realHost.replace(HOST_SCHEMA_HTTP, HOST_SCHEMA_HTTPS);
        }
        post(BaseData.class, realHost, "hft/1.0/customer/create", params, callback);
    }

    public void getCustomerBaseDetail(String name, String mobile, HttpCallback<CustomerBaseDetailBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("mobile", mobile);
        post(CustomerBaseDetailBean.class, ApiHostUrl, "hft/1.0/customer/base_detail", params, callback);
    }

    /**
     * 获取新房列表开通的城市列表
     */
    public void getXFOpenCityList(HttpCallback<OpenCityXFListBean> listener) {
        HashMap<String, String> params = new HashMap<>();
        //1800000毫秒=30分钟
        getWithCustomeCacheMode(OpenCityXFListBean.class, ApiHostUrl, "hft/1.0/xf/xf_open_city", params, 1800000, listener);
    }


    /**
     * 获取开通带看行程的城市列表
     */
    public void getLookModelCityList(HttpCallback<OpenCityXFListBean> listener) {
        HashMap<String, String> params = new HashMap<>();
        //1800000毫秒=30分钟
        getWithCustomeCacheMode(OpenCityXFListBean.class, ApiHostUrl, "hft/6.0/v1/common/get_city_list", params, 1800000, listener);
    }


    /**
     * 获取新房列表
     */
    public void getBrandLouPanList(int areaType, int cityId, int result_offset, int pageSize,
                                   int regionId, int blockId, int house_type, int layoutType, int discountType,
                                   int tagId, int moduleId, String latitude, String longitude, String radius,
                                   String kw, int areaCheck, int minprice, int maxprice, int dev_id,
                                   HttpCallback<ListBaseBean<HftNewHouseListBean>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", String.valueOf(cityId));
        params.put("area_type", String.valueOf(areaType));
        // A negative offset is clamped to 0 so the first page is requested.
        params.put("record_offset", String.valueOf(result_offset < 0 ? 0 : result_offset));
        // A page size of zero or less falls back to 12 items.
        params.put("page_size", String.valueOf(pageSize <= 0 ? 12 : pageSize));

        // The numeric filters below are sent only when they are positive. Zero or a negative value
        // means "no filter" and the key is left out.
        if (regionId > 0) {
            params.put("region_id", String.valueOf(regionId));
        }
        if (blockId > 0) {
            params.put("block_id", String.valueOf(blockId));
        }
        if (house_type > 0) {
            params.put("house_type", String.valueOf(house_type));
        }
        if (layoutType > 0) {
            params.put("layout_type", String.valueOf(layoutType));
        }
        if (discountType > 0) {
            params.put("discount_type", String.valueOf(discountType));
        }
        if (tagId > 0) {
            params.put("tag_id", String.valueOf(tagId));
        }

        // Latitude and longitude are sent only when both are non-empty. A lone coordinate is
        // dropped.
        if (StringUtils2.isNotEmpty(latitude) && StringUtils2.isNotEmpty(longitude)) {
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }
        if (StringUtils2.isNotEmpty(radius)) {
            params.put("radius", radius);
        }
        if (!TextUtils.isEmpty(kw)) {
            params.put("kw", kw);
        }
        if (minprice > 0)
            params.put("min_price", String.valueOf(minprice / 10.0f));
        if (maxprice > 0)
            params.put("max_price", String.valueOf(maxprice / 10.0f));

        if (dev_id > 0)
            params.put("dev_id", String.valueOf(dev_id));

        // area_check is always sent, including zero, unlike the optional filters above.
        params.put("area_check", String.valueOf(areaCheck));

        get(new TypeReference<ListBaseBean<HftNewHouseListBean>>() {
        }, ApiHostUrl, "hft/5.0/xf/search_list", params, callback);

    }

    /**
     * 获取新房列表
     */
    public void getBrandLouPanListMap(HashMap<String, String> params,
                                      HttpCallback<ListBaseBean<HftNewHouseListBean>> callback) {
        // With null params the method returns without making a request, and the callback is never
        // invoked.
        if (params == null) {
            return;
        }
        get(new TypeReference<ListBaseBean<HftNewHouseListBean>>() {
        }, ApiHostUrl, "hft/5.0/xf/search_list", params, callback);
    }

    /**
     * 获取新房楼盘列表
     */
    public void getBrandLouPanListNew(int areaType, int cityId, int result_offset, int pageSize,
                                      int regionId, int blockId, int house_type, int layoutType, int discountType,
                                      String tagId, int moduleId, String latitude, String longitude, String radius,
                                      String kw, int areaCheck, int minprice, int maxprice, int dev_id,
                                      HttpCallback<ListBaseBean<HftNewHouseListBean>> callback) {
        HashMap<String, String> params = new HashMap<>();
        // This mirrors getBrandLouPanList except that tagId is a string. It is sent only when
        // non-empty, and it is not checked for being positive.
        params.put("cityid", String.valueOf(cityId));
        params.put("area_type", String.valueOf(areaType));
        params.put("record_offset", String.valueOf(result_offset < 0 ? 0 : result_offset));
        // A page size of zero or less falls back to 12, and a negative offset is clamped to 0.
        params.put("page_size", String.valueOf(pageSize <= 0 ? 12 : pageSize));

        if (regionId > 0) {
            params.put("region_id", String.valueOf(regionId));
        }
        if (blockId > 0) {
            params.put("block_id", String.valueOf(blockId));
        }
        if (house_type > 0) {
            params.put("house_type", String.valueOf(house_type));
        }
        if (layoutType > 0) {
            params.put("layout_type", String.valueOf(layoutType));
        }
        if (discountType > 0) {
            params.put("discount_type", String.valueOf(discountType));
        }
        if (!TextUtils.isEmpty(tagId)) {
            params.put("tag_id", tagId);
        }


        if (StringUtils2.isNotEmpty(latitude) && StringUtils2.isNotEmpty(longitude)) {
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }
        if (StringUtils2.isNotEmpty(radius)) {
            params.put("radius", radius);
        }
        if (!TextUtils.isEmpty(kw)) {
            params.put("kw", kw);
        }
        if (minprice > 0)
            params.put("min_price", String.valueOf(minprice / 10.0f));
        if (maxprice > 0)
            params.put("max_price", String.valueOf(maxprice / 10.0f));

        if (dev_id > 0)
            params.put("dev_id", String.valueOf(dev_id));

        params.put("area_check", String.valueOf(areaCheck));

        get(new TypeReference<ListBaseBean<HftNewHouseListBean>>() {
        }, ApiHostUrl, "hft/5.0/xf/search_list", params, callback);

    }

    /**
     * 获取合作楼盘列表
     */
    public void getCooperationHouseList(int cityId, int tagId, int recordd_offset, int pageSize, HttpCallback<HomeCooperationHouseBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", String.valueOf(cityId));
        // tag_id, offset and page size are sent as given, without the clamping or defaults used in
        // getBrandLouPanList.
        params.put("tag_id", String.valueOf(tagId));
        params.put("record_offset", String.valueOf(recordd_offset));
        params.put("page_size", String.valueOf(pageSize));
        get(HomeCooperationHouseBean.class, ApiHostUrl, "hft/5.0/xf/search_list_landingpage", params, callback);
    }

    /**
     * 获取推荐楼盘列表
     */
    public void getXFTuijianLouPan(int pageSize, int offset,
                                   HttpCallback<ListBaseBean<HftNewHouseListBean>> callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("page_size", String.valueOf(pageSize));
        params.put("record_offset", String.valueOf(offset));
        get(new TypeReference<ListBaseBean<HftNewHouseListBean>>() {
        }, ApiHostUrl, "hft/2.0/xf/recommendloupanlist", params, callback);
    }

    /**
     * 获取新房列表的筛选条件
     */
    public void getNewlouPanFilter(int cityid_cy, HttpCallback<LouPanFilterBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", String.valueOf(cityid_cy));
        // Filter options are fetched with the default cache mode from ApiInit, keyed by city.
        getWithDefaultCacheMode(LouPanFilterBean.class, ApiHostUrl, "hft/5.0/xf/search_filters", params, callback);
    }

    /**
     * 成交案例筛选条件
     */
    public void getDealCaseOptionListFilter(HttpCallback<DealCaseFilterBean> callback) {

        HashMap<String, String> params = new HashMap<>();
        // The deal-case filter options take no parameters and use the default cache mode.
        getWithDefaultCacheMode(DealCaseFilterBean.class, ApiHostUrl, "hft/1.0/trade/case/optionlist", params, callback);
    }

    /**
     * 成交案列表
     */
    public void getDealCaseList(int cityId, DealCaseConditionRequset requset, HttpCallback<ListBaseBean<DealCaseListBean>> callback) {
        // requset must not be null. Its getters are called without a check.
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
        // Sort and order status are sent only when they are non-zero, so 0 means "use the server
        // default".
        if (requset.getSort() != 0) {
            params.put("sort", String.valueOf(requset.getSort()));
        }
        if (requset.getOrderStatus() != 0) {
            params.put("order_status", String.valueOf(requset.getOrderStatus()));
        }
        params.put("page_size", requset.getPageSize());
        params.put("offset", requset.getOffset());
        if (requset.getFilterBean() != null)
            params.put("filter", JSON.toJSONString(requset.getFilterBean()));
        if (!TextUtils.isEmpty(requset.getDateTime()))
            params.put("date_time", requset.getDateTime());
        // Only null skips the keyword. An empty keyword is still encoded and sent.
        if (requset.getKw() != null) {
            String kw = requset.getKw();
            //编码
            kw = JsonUtil.encode(kw);
            params.put("kw", kw);
        }
        get(new TypeReference<ListBaseBean<DealCaseListBean>>() {
        }, ApiHostUrl, "hft/1.0/trade/case/caselist", params, callback);
    }


    /**
     * 修改客户
     */
    public void editCustomer(int customer_id, String name, int gender, String wechat, String other_name,
                             String mobile_first, String mobile_second, String customer_status, String purchasing, String level,
                             String comment, HttpCallback<BaseData> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Unlike addCustomer, every field here is put into the map even when it is null or empty.
        params.put("name", name);
        params.put("gender", String.valueOf(gender));
        params.put("customer_id", String.valueOf(customer_id));
        params.put("wechat", wechat);
        params.put("other_name", other_name);
        params.put("mobile_first", mobile_first);
        params.put("mobile_second", mobile_second);
        params.put("customer_status", customer_status);
        params.put("purchasing", purchasing);
        params.put("level", level);
        params.put("comment", comment);
        post(BaseData.class, ApiHostUrl, "hft/1.0/customer/update_customer_info", params, callback);
    }


    /**
     * 获取二手房开通的城市列表
     */
    public void getESFOpenCityList(HttpCallback<OpenCityXFListBean> listener) {
        HashMap<String, String> params = new HashMap<>();
        get(OpenCityXFListBean.class, ApiHostUrl, "hft/6.0/v3/esf/city_list", params, listener);
    }

    /**
     * 获取新房意向数据字典
     * 根据城市id
     */
    public void getNewHouseIntentionDataDict(int cityId, HttpCallback<HftNewHouseIntentionFillingBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));

        get(HftNewHouseIntentionFillingBean.class, ApiHostUrl, "hft/1.0/customer/dict/intention", params,
                callback);
    }

    /**
     * 添加/修改新房意向数据
     * 根据城市id,客户id
     */
    public void saveNewHouseIntentionDetail(int cityId, int customer_id, String name, String mobile,
                                            String region_ids, String house_type_id, String house_room_id, String budget_id, String house_area_id,
                                            String house_label_ids, String house_age_id, String house_floor_id, String loan_id,
                                            String remark, String Intentions, HttpCallback<BaseData> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
        params.put("customer_id", String.valueOf(customer_id));
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("region_ids", region_ids);
        params.put("house_type_id", house_type_id);
        params.put("house_room_id", house_room_id);
        params.put("budget_id", budget_id);
        params.put("house_area_id", house_area_id);
        params.put("house_label_ids", house_label_ids);
        params.put("house_age_id", house_age_id);
        params.put("house_floor_id", house_floor_id);
        params.put("loan_id", loan_id);
        params.put("remark", remark);
        // The parameter Intentions is sent under the lowercase key "intentions".
        params.put("intentions", Intentions);

        post(BaseData.class, ApiHostUrl, "hft/1.0/customer/save_intention", params,
                callback);
    }

    /**
     * 获取首页收藏房源
     */
    public void getMainPageCollectedHouses(int offset, int pageSize, HttpCallback<MainPageHouseData> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));
        get(MainPageHouseData.class, ApiHostUrl, "hft/1.0/home_collect_list", params, PaHttpCacheMode.NO_NETWORK_ELSE_CACHE, 1000 * 60 * 24, callback);
    }

    /**
     * 获取首页 待完成房源列表
     */
    public void getMainPageWaitSurveyHouses(int offset, int pageSize, HttpCallback<MainPageHouseData> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));
        get(MainPageHouseData.class, ApiHostUrl, "hft/1.0/homepage/wait_survey_list", params, PaHttpCacheMode.NO_NETWORK_ELSE_CACHE, 1000 * 60 * 24, callback);
    }
}
