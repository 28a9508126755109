package com.fenralia.haofangtuo.api;

import android.net.Uri;
import android.text.TextUtils;
import com.alibaba.fastjson.TypeReference;
import com.fenralia.haofangtuo.api.customer.CustomerConditionRequset;
import com.fenralia.haofangtuo.api.customer.HftCustomerHomePageData;
import com.fenralia.haofangtuo.api.customer.HftCustomerMainPageListData;
import com.fenralia.haofangtuo.api.customer.detail.QrcodeLinkBean;
import com.fenralia.haofangtuo.api.mainpage.AllApplicationsBean;
import com.fenralia.haofangtuo.api.mainpage.HomePageBannerBean;
import com.fenralia.haofangtuo.api.mainpage.HomePreferenceForYouBean;
import com.fenralia.haofangtuo.api.mainpage.LinkButtonBean;
import com.fenralia.haofangtuo.api.message.MessageCategoryBean;
import com.fenralia.haofangtuo.api.message.MsgListBean;
import com.fenralia.haofangtuo.api.message.ReadMsgBean;
import com.fenralia.haofangtuo.api.newhouse.NewHouseReportListConditionRequset;
import com.fenralia.haofangtuo.api.newhouse.NewHouseReportListData;
import com.fenralia.haofangtuo.api.newhouse.NewHouseReportListFilterData;
import com.fenralia.haofangtuo.api.newhouse.ReportResultAgentInfo;
import com.fenralia.haofangtuo.api.order.NewHouseCustomerReportBean;
import com.fenralia.haofangtuo.api.pub.FilterData;
import com.fenralia.haofangtuo.api.pub.bank.PubBankListBean;
import com.fenralia.haofangtuo.api.robotcustomer.CustomerMoreTypeBean;
import com.fenralia.haofangtuo.api.robotcustomer.CustomerMsgBean;
import com.fenralia.haofangtuo.api.search.SuggestData;
import com.fenralia.haofangtuo.api.user.BankCardResultBean;
import com.fenralia.haofangtuo.api.xf.OpenCityXFListBean;
import com.fenralia.haofangtuo.api.xf.SignInListData;
import com.fenralia.haofangtuo.api.xf.detail.NewHouseRecommendInfo;
import com.fenralia.haofangtuo.business.club.bean.AddPointScroeBean;
import com.fenralia.haofangtuo.business.club.bean.HftMainDialogBean;
import com.fenralia.haofangtuo.business.customer.customer.bean.AddCustomerDictNewBean;
import com.fenralia.haofangtuo.business.customer.customer.bean.CustomerEditInfos;
import com.fenralia.haofangtuo.business.customer.customer.bean.CustomerIntentionBean;
import com.fenralia.haofangtuo.business.uc.HftMoreEarnBean;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 客户端调用的所有接口,除了默认的post和get方法,所有的请求均在此类的方法名字中体现
 */
public class HaofangtuoApi extends ApiInit
{
	/**
	 * Base address for every request in this class; each method passes it with a relative path
	 * such as "hft/5.0/...". It is a public static and not final, so a change applies to all later
	 * calls.
	 */
	public static String ApiHostUrl = "https://api.house.example/";

	/**
	 * 获取仿58大首页数据
	 */
	public void getLandingpageCollection(int cityId, HttpCallback<HomePreferenceForYouBean.DataBean> callback) {
		HashMap<String,String> params = new HashMap<>();
		params.put("cityid",String.valueOf(cityId));
		get(HomePreferenceForYouBean.DataBean.class,ApiHostUrl,"hft/5.0/landingpage_collection",params,callback);
	}

	/**
	 * 获取全部应用
	 *  @param callback
	 */
	public void getAllApplications(final HttpCallback<AllApplicationsBean.DataBean> callback) {
		get(AllApplicationsBean.DataBean.class, ApiHostUrl, "hft/5.0/myapps", null, callback);
	}

	/**
	 * 获取更多赚钱方式
	 * @param userId
	 * @param cityId
	 * @param callback
	 */
	public void getMoreEarn(int userId, int cityId, final HttpCallback<HftMoreEarnBean> callback) {
		HashMap<String,String> params = new HashMap<>();
		params.put("user_id",String.valueOf(userId));
		params.put("city_id",String.valueOf(cityId));
		get(HftMoreEarnBean.class,ApiHostUrl,"hft/5.0/xf/menu_list",params,callback);
	}

	/**
	 * 获取更多优惠新房
	 * @param cityId
	 * @param callback
	 */
	public void getMoreFavor(int cityId, HttpCallback<NewHouseRecommendInfo> callback) {
		HashMap<String,String> params = new HashMap<>();
		params.put("cityid",String.valueOf(cityId));
		get(NewHouseRecommendInfo.class,ApiHostUrl,"hft/5.0/list_collection",params,callback);
	}

	/**
	 * 获取找新房筛选项
	 * @param type 请求类型
	 * @param callback
	 */
	public void getReportNewHouseListFilter(int type, final HttpCallback<NewHouseReportListFilterData> callback) {
		HashMap<String, String> requestParams = new HashMap<>();
		requestParams.put("type",String.valueOf(type));
		get(NewHouseReportListFilterData.class, ApiHostUrl, "hft/5.0/customer/rep_filter", requestParams, callback);
	}

	/**
	 * 找新房列表
	 * @param requset
	 * @param callback
	 */
	public void getNewHouseReportList(NewHouseReportListConditionRequset requset,
	                                  final HttpCallback<NewHouseReportListData> callback) {
		HashMap<String, String> requestParams= new HashMap<>();
		// Page size and offset are passed as the request object gives them, while see_type, status
		// and keyword are sent only when non-empty and loupan_id only when non-zero, so the server
		// applies its own default for any filter left out.
		requestParams.put("page_size",requset.getPageSize());
		requestParams.put("offset",requset.getOffset());
		if (!TextUtils.isEmpty(requset.getSeeType())) {
			requestParams.put("see_type",requset.getSeeType());
		}
		// Sort direction is always sent, even when it is zero.
		requestParams.put("sort_direct",String.valueOf(requset.getSortDirect()));
		if (!TextUtils.isEmpty(requset.getStatus())) {
			requestParams.put("status",String.valueOf(requset.getStatus()));
		}
		if (requset.getLoupanId() != 0) {
			requestParams.put("loupan_id", String.valueOf(requset.getLoupanId()));
		}
		if (!TextUtils.isEmpty(requset.getKeyword())) {
			requestParams.put("keyword", String.valueOf(requset.getKeyword()));
		}
		get(NewHouseReportListData.class, ApiHostUrl, "hft/5.0/customer/xfrep_v5", requestParams, callback);
	}

	/**
	 * 请求wap接口获取url中的按钮跳转
	 * @param linkBtnUrl 按钮跳转url
	 * @param callback
	 */
	public void getLinkButton(String linkBtnUrl, final HttpCallback<LinkButtonBean.DataBean> callback) {
		// Keeps the text from the first "hft" up to the first "?" as the relative path; e.g. a URL
		// ending in "/hft/5.0/btn?id=3" gives "hft/5.0/btn?id=3" cut down to "hft/5.0/btn". The
		// URL must contain both, with "hft" before "?": a missing one makes indexOf return -1 and
		// substring throw.
		String url = linkBtnUrl.substring(linkBtnUrl.indexOf("hft"), linkBtnUrl.indexOf("?"));

		HashMap<String,String> params = new HashMap<String,String>();
		// Query pairs are copied as they appear in the encoded query, so their values reach get
		// still percent-encoded.
		String query = Uri.parse(linkBtnUrl).getEncodedQuery();
		if(!TextUtils.isEmpty(query))
		{
			// Only pairs that split into exactly two parts are kept, so "a" or "a=b=c" are
			// dropped; a repeated key keeps its last value.
			String[] kvs = query.split("&");
			for (String s : kvs) {
				String[] kv = s.split("=");
				if (null != kv && kv.length == 2) {
					params.put(kv[0],kv[1]);
				}
			}
		}
		get(LinkButtonBean.DataBean.class,ApiHostUrl,url,params,callback);
	}

	/**
	 * 获取新增客户信息
	 * @param callback
	 */
	public void getCustomerDict(final HttpCallback<AddCustomerDictNewBean.DataBean> callback) {
		get(AddCustomerDictNewBean.DataBean.class, ApiHostUrl, "hft/5.0/customer/dict", null, callback);
	}

	/**
	 * 保存添加客户信息
	 * @param params
	 * @param callback
	 */
	public void saveCustomer(HashMap<String, String> params,final HttpCallback<BaseModel> callback) {
		// The caller builds the full parameter map; nothing is added or checked here.
		post(BaseModel.class, ApiHostUrl, "hft/5.0/customer/save", params, callback);
	}

	/**
	 * 获取编辑客户基础信息
	 * @param customerId
	 * @param callback
	 */
	public void getEditCustomerInfos(long customerId, HttpCallback<CustomerEditInfos.DataBean> callback) {
		HashMap<String,String> params = new HashMap<>();
		params.put("id",String.valueOf(customerId));
		get(CustomerEditInfos.DataBean.class, ApiHostUrl, "hft/5.0/customer/edit", params, callback);
	}

	/**
	 * 获取客户意向信息字典项
	 * @param callback
	 */
	public void getCustomerIntentionDict(final HttpCallback<CustomerIntentionBean.DataBean> callback) {
		get(CustomerIntentionBean.DataBean.class, ApiHostUrl, "hft/5.0/customer/dict_intention", null, callback);
	}

	/**
	 * 房产网新版 搜索 热门小区推荐列表
	 * @param callback
	 */
	public void getHotCommunity(final HttpCallback<SuggestData> callback) {
		HashMap<String,String> params = new HashMap<>();
		get(SuggestData.class, ApiHostUrl, "hft/6.0/v1/esf/hot_community", params, callback);
	}

	/**
	 * 房产网新版 搜索 联想下拉列表
	 * @param offset
	 * @param page_size
	 * @param search_type
	 * @param sort_type
	 * @param city_id
	 * @param kw
	 * @param callback
	 */
	public void getSearchSuggest(int offset,int page_size,String search_type,int sort_type,
								 int city_id,String kw,HttpCallback<SuggestData> callback) {
		HashMap<String,String> params = new HashMap<>();
		params.put("offset",String.valueOf(offset));
		params.put("page_size",String.valueOf(page_size));
		// putDefaultStr comes from ApiInit; search_type and sort_type go through it while offset,
		// page_size and kw are put directly, so kw is sent as given, null included.
		putDefaultStr("search_type",search_type,params);
		putDefaultStr("sort_type",String.valueOf(sort_type),params);
		// A negative city id leaves city_id out of the request; 0 and above are sent.
		if(city_id>=0)
			params.put("city_id",String.valueOf(city_id));
		params.put("kw",kw);
		get(SuggestData.class, ApiHostUrl, "hft/6.0/v1/common/suggest_search_community", params, callback);
	}

	/**
	 * 房产网新版 搜索 联想小区列表
	 * @param cityId
	 * @param kw
	 * @param lat
	 * @param lng
	 * @param radius
	 * @param callback
	 */
	public void getSearchXq(int cityId,String kw,String lat,String lng,
							float radius,HttpCallback<SuggestData> callback) {
		HashMap<String,String> params = new HashMap<>();
		putDefaultStr("cityid",String.valueOf(cityId),params);
		putDefaultStr("kw",kw,params);
		putDefaultStr("lat",lat,params);
		putDefaultStr("lng",lng,params);
		// Radius is sent only when positive, so 0 or a negative value gives a search with no
		// radius limit set by the client.
		if(radius>0)
			putDefaultStr("radius",String.valueOf(radius),params);
		get(SuggestData.class, ApiHostUrl, "hft/1.0/esf/searchXq", params, callback);
	}

	/**
	 * 客户列表
	 *
	 */
	public void getCustomerPageList(CustomerConditionRequset customerConditionRequset,
									HttpCallback<HftCustomerMainPageListData> callback) {

		HashMap<String,String> params = new HashMap<>();
		params.put("page_size",String.valueOf(customerConditionRequset.getPageSize()));
		params.put("offset",String.valueOf(customerConditionRequset.getOffset()));
		params.put("level",String.valueOf(customerConditionRequset.getLevel()));
		params.put("source",String.valueOf(customerConditionRequset.getSource()));
		// Require type and layout are lists flattened by the request object into one string each
		// and are always sent, even when empty.
		String requireType= customerConditionRequset.getListToString(customerConditionRequset.getRequireType());
		params.put("require_type",requireType);
		// Min price is always sent, including 0; max price is left out when it is 0, so 0 stands
		// for no upper bound rather than a range ending at zero.
		params.put("min_price",String.valueOf(customerConditionRequset.getMinPrice()));
		if (customerConditionRequset.getMaxPrice() != 0){
			params.put("max_price",String.valueOf(customerConditionRequset.getMaxPrice()));
		}
		params.put("layout", customerConditionRequset.getListToString(customerConditionRequset.getLayout()));

		get(HftCustomerMainPageListData.class, ApiHostUrl, "hft/5.0/customer/list", params, callback);
	}



	/**
	 * 我的客户页筛选接口
	 */
	public void getCustomerPageFilter(final HttpCallback<FilterData> callback) {
		HashMap<String,String> params = new HashMap<>();
		// Unlike the other calls, the filter list goes through getWithDefaultCacheMode, so it may
		// be answered from the cache defined in ApiInit.
		getWithDefaultCacheMode(FilterData.class, ApiHostUrl, "hft/5.0/customer/filter", params, callback);
	}
	/**
	 * 我的客户页接口
	 */
	public void getCustomerPageInfo(final HttpCallback<HftCustomerHomePageData> callback) {
		HashMap<String,String> params = new HashMap<>();
		get(HftCustomerHomePageData.class, ApiHostUrl, "hft/5.0/customer/home", params, callback);
	}
	/**
	 * 获取目标页
	 *
	 * @param type
	 * @param page_info
	 * @param callback
	 */
	public void getBannerData(int type, String page_info, HttpCallback<HomePageBannerBean> callback) {
		HashMap<String, String> localReqParams = new HashMap<String, String>();
		localReqParams.put("type", String.valueOf(type));
		localReqParams.put("read_id", page_info);
		get(HomePageBannerBean.class, ApiHostUrl, "hft/6.0/v1/common/get_adv_list", localReqParams, callback);

	}


	/**
	 * 向服务器提交报备客户信息
	 *
	 * @param data     用户报备客户信息对象
	 * @param callback 回执
	 */
	public void postReportResultNewHouse(NewHouseCustomerReportBean data, HttpCallback<ListBaseBean<ReportResultAgentInfo>> callback) {
		HashMap<String, String> localReqParams = new HashMap<String, String>();
		// Each field is passed through String.valueOf, so a null field is sent as the text "null",
		// not left out.
		localReqParams.put("sCustName", String.valueOf(data.getsCustName()));
		localReqParams.put("sCustMobile", String.valueOf(data.getsCustMobile()));
		localReqParams.put("iItemNO", String.valueOf(data.getiItemNO()));
		localReqParams.put("sSeeHouseTime", String.valueOf(data.getsSeeHouseTime()));
		localReqParams.put("sFilingName", String.valueOf(data.getsFilingName()));
		localReqParams.put("sFilingTel", String.valueOf(data.getsFilingTel()));
		// A TypeReference is used so the generic list type ListBaseBean<ReportResultAgentInfo>
		// reaches the parser; a plain Class would lose the element type.
		post(new TypeReference<ListBaseBean<ReportResultAgentInfo>>() {
		}, ApiHostUrl, "hft/1.0/xf_customer/v5_new_report", localReqParams, callback);
	}


	/**********************************************************************************************
	 **************************************       消息中心     *************************************
	 *********************************************************************************************/

	/**
	 * 获取消息分类
	 * @param callback 回执
	 */
	public void getMessageCategory(final HttpCallback<MessageCategoryBean> callback) {
		HashMap<String,String> param = new HashMap<>();
		// The message center calls send app_id "2", the same as the robot dialog, suggest and
		// rating calls; only getCustomerQuestion sends "1".
		param.put("app_id","2");
		get(MessageCategoryBean.class, ApiHostUrl, "hft/6.0/v1/as/message_category", param, callback);

	}

	/**
	 * 获取消息列表
	 * @param category_id
	 * @param offset
	 * @param page_size
	 * @param callback 回执
	 */
	public void getMessageList(int category_id, int offset, int page_size, final HttpCallback<MsgListBean> callback){
		HashMap<String,String> param = new HashMap<>();
		param.put("app_id","2");
		param.put("category_id", String.valueOf(category_id));
		param.put("offset",String.valueOf(offset));
		param.put("page_size",String.valueOf(page_size));
		get(MsgListBean.class, ApiHostUrl, "hft/6.0/v1/as/message_list", param, callback);
	}

	/**
	 * 标记消息已读
	 * @param category_id
	 * @param callback 回执
	 */
	public void readMessage(int category_id, final HttpCallback<ReadMsgBean> callback){
		HashMap<String,String> param = new HashMap<>();
		param.put("category_id", String.valueOf(category_id));
		param.put("app_id","2");
		post(ReadMsgBean.class, ApiHostUrl, "hft/6.0/v1/as/read_message", param, callback);
	}

	/*********************************************************************************************/

	/**
	 * 开通C端契约的城市列表
	 * */
	public void getDealCaseEsfOpenCityList(final HttpCallback<OpenCityXFListBean> callback) {
		HashMap<String,String> params = new HashMap<>();
		get(OpenCityXFListBean.class, ApiHostUrl, "hft/1.0/trade/reserve/open_city_list", params, callback);
	}

	/**
	 * 获取首页消息列表
	 * @param read_id
	 * @param user_id
	 * @param token
	 * @param callback
	 */
	public void getMsgDialogList(String read_id, String user_id, String token,final HttpCallback<HftMainDialogBean> callback){
		HashMap<String,String> param = new HashMap<>();
		param.put("read_id",read_id);
		param.put("user_id",user_id);
		param.put("token",token);
		// Version is fixed at "1" and read_id, user_id and token are sent as given, null included.
		param.put("version","1");
		get(HftMainDialogBean.class, ApiHostUrl, "hft/6.0/v1/common/get_msg_list", param, callback);
	}

	/**
	 * 请求签到人员信息
	 * @param seegroup_id
	 * @param callback
	 */
	public void getSignListData(int seegroup_id,HttpCallback<SignInListData> callback){
		HashMap<String,String> param = new HashMap<>();
		// The argument is sent under the name seehousegroup_id, which the server expects.
		param.put("seehousegroup_id",String.valueOf(seegroup_id));
		get(SignInListData.class, ApiHostUrl, "hft/6.0/zt/see_house_group/sign_list", param, callback);
	}

	/**
	 * 提交签到数据
	 * @param seehousegroup_id
	 * @param sign_info
	 * @param callback
	 */
	public void submitSignListData(int seehousegroup_id,String sign_info,HttpCallback<SignInListData> callback){
		HashMap<String,String> param = new HashMap<>();
		param.put("seehousegroup_id",String.valueOf(seehousegroup_id));
		param.put("sign_info",sign_info);
		post(SignInListData.class, ApiHostUrl, "hft/6.0/zt/see_house_group/sign", param, callback);
	}

	/**
	 * 获取邀约带看二维码url
	 * @param cus_id
	 * @param groupId
	 * @param callback
	 */
	public void getQrCodeLink(int cus_id, int groupId, HttpCallback<QrcodeLinkBean> callback){
		HashMap<String,String> param = new HashMap<>();
		// The customer id goes out as order_id and the group id as loupan_id; the server reads
		// these names, so the parameter names here must not be renamed to match the Java
		// arguments.
		param.put("order_id",String.valueOf(cus_id));
		param.put("loupan_id",String.valueOf(groupId));
		get(QrcodeLinkBean.class, ApiHostUrl, "hft/5.0/customer/xfrep_qrcode", param, callback);
	}

	/**
	 * 分享后加积分
	 * @param params
	 * @param callback
	 */
	public void shareAddPoint(HashMap<String, String> params, HttpCallback<AddPointScroeBean> callback){
		// The caller builds the full parameter map for the share point log; nothing is added here.
		post(AddPointScroeBean.class, ApiHostUrl, "hft/6.0/v1/club/get_share_log", params, callback);
	}

	/**
	 * 根据卡号查询银行卡
	 * @param bank_no
	 * @param callback
	 */
	public void checkBankCard(String bank_no, HttpCallback<BankCardResultBean> callback){
		HashMap<String,String> param = new HashMap<>();
		param.put("bank_no",bank_no);
		post(BankCardResultBean.class, ApiHostUrl, "hft/6.0/trustee/bank_queryByNo", param, callback);
	}

	/**
	 * 保存银行卡信息
	 * @param bank_no
	 * @param bank_name
	 * @param bank_id
	 * @param identity_id
	 * @param mobile
	 * @param callback
	 */
	public void saveBankCard(String bank_no, String bank_name, int bank_id, String identity_id, String mobile,
							 HttpCallback<BaseModel> callback){
		HashMap<String,String> param = new HashMap<>();
		param.put("bank_no",bank_no);
		param.put("bank_name",bank_name);
		param.put("bank_id",String.valueOf(bank_id));
		param.put("identity_id",identity_id);
		param.put("mobile",mobile);
		post(BaseModel.class, ApiHostUrl, "hft/6.0/trustee/bank_save", param, callback);
	}

	/**
	 * 获取银行列表
	 * @param callback
	 */
	public void getTrusteeBankList(HttpCallback<PubBankListBean> callback){
		// String.format is called with no format arguments, so the path is used as written.
		String path = String.format("hft/6.0/trustee/bank_list");
		HashMap<String,String> params = new HashMap<>();
		get(PubBankListBean.class, ApiHostUrl, path, params, callback);
	}

	/**
	 * 获取用户银行卡信息
	 * @param callback
	 */
	public void getBankUserInfo(HttpCallback<BankCardResultBean> callback){
		String path = String.format("hft/6.0/trustee/bank_info");
		HashMap<String,String> params = new HashMap<>();
		get(BankCardResultBean.class, ApiHostUrl, path, params, callback);
	}

	/**
	 * 提交带看信息
	 * @param see_type
	 * @param order_id
	 * @param see_time_begin
	 * @param see_time_end
	 * @param city_id
	 * @param callback
	 */
	public void submitHfLookData(int see_type, int order_id, Long see_time_begin, Long see_time_end, int city_id,
								 HttpCallback<BaseModel> callback){
		HashMap<String,String> param = new HashMap<>();
		param.put("see_type",String.valueOf(see_type));
		param.put("order_id",String.valueOf(order_id));
		// The times are boxed Long values, so a null begin or end time is sent as the text "null".
		param.put("see_time_begin",String.valueOf(see_time_begin));
		param.put("see_time_end",String.valueOf(see_time_end));
		param.put("city_id",String.valueOf(city_id));
		// Posted to a 2.0 path, while the rest of the customer calls use 5.0.
		post(BaseModel.class, ApiHostUrl, "hft/2.0/customer/xf/see", param, callback);
	}

	/*+++++++++++++++*++++++++++++++++++++++++++++++++++++++++++
	 *								机器人接口
	-+++++++++++++++++++++++++++++++++++++++++++++++++++++++++*/
	//获取机器人可回复消息列表(最新)
	public void getRobotHouseListAnswer(String user_id, String question,String city_name,int input_method,
										String session_id,String last_question,final HttpCallback<CustomerMsgBean> callback) {

		HashMap<String, String> reqParams= new HashMap<String, String>();
		reqParams.put("app_id", "2");
		reqParams.put("session_id", session_id);
		reqParams.put("city_name", city_name);
		// Appending "" turns the int into its decimal text, the same as String.valueOf.
		reqParams.put("input_method", input_method+"");
		reqParams.put("last_question", last_question);
		reqParams.put("question", question);
		reqParams.put("user_id", user_id);
		get(CustomerMsgBean.class, ApiHostUrl, "hft/6.0/v1/ai/dialog", reqParams, callback);
	}

	//获取机器人 联想列表
	public void getCustomerQuestion(int page_id, int module_id,final HttpCallback<ArrayList<CustomerMoreTypeBean>> callback){
		HashMap<String, String> reqParams= new HashMap<String, String>();
		reqParams.put("app_id", "1");
		reqParams.put("page_id", page_id +"");
		// module_id is sent only when positive; 0 or below asks for tips by page_id alone.
		if(module_id > 0){
			reqParams.put("module_id", module_id +"");
		}
		get(new TypeReference<ArrayList<CustomerMoreTypeBean>>() {
		}, ApiHostUrl, "hft/6.0/v1/common/im_tips", reqParams, callback);
	}

	/*
* 机器人文本框推荐单双轨
* */
	public void getSuggestData(String user_id,String session_id, String keyword,String city_name,
							   final HttpCallback<ArrayList<String>> callback) {

		HashMap<String, String> reqParams= new HashMap<>();
		reqParams.put("app_id", "2");
		reqParams.put("user_id", user_id);
		reqParams.put("keyword", keyword);
		reqParams.put("city_name", city_name);
		reqParams.put("session_id", session_id);
		get(new TypeReference<ArrayList<String>>() {
		}, ApiHostUrl, "hft/6.0/v1/ai/suggest", reqParams, callback);
	}

	/**
	 * 机器人点赞差评星级
	 * @param rating 星级
	 * @param request_id 回复id
	 * @param session_id
	 * @param user_id
	 * @param callback
	 */
	public void rating(int rating, String request_id,String session_id, String user_id,
					   final HttpCallback<BaseModel> callback) {
		HashMap<String, String> reqParams= new HashMap<String, String>();
		reqParams.put("app_id", "2");
		reqParams.put("user_id", user_id);
		reqParams.put("session_id", session_id);
		reqParams.put("rating", rating+"");
		reqParams.put("request_id", request_id);
		// A TypeReference is used here even though BaseModel is not generic, which works the same
		// as passing BaseModel.class.
		post(new TypeReference<BaseModel>() {
		}, ApiHostUrl, "hft/6.0/v1/ai/rating", reqParams, callback);
	}
}
