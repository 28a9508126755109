package com.fenralia.haofangtuo.api;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.fenralia.haofangtuo.api.hw.HwLouPanFilterBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListBean;
import com.fenralia.haofangtuo.api.pub.CountryListBean;
import com.fenralia.haofangtuo.api.search.SuggestData;
import com.fenralia.haofangtuo.api.secondhandhouse.MandateDetails;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHousePubLimitData;
import com.fenralia.haofangtuo.api.secondhandhouse.SupplementHouseFlagBean;
import com.fenralia.haofangtuo.api.task.MyTaskDetailBean;
import com.fenralia.haofangtuo.api.task.MyTaskListBean;
import com.fenralia.haofangtuo.business.customer.customer.SecondLookHouseBaobeiBean;
import com.fenralia.haofangtuo.business.customer.customer.SecondLookHouseBaobeiListBean;
import com.fenralia.haofangtuo.business.house.esf.bean.ClueConfBean;
import com.fenralia.haofangtuo.business.house.esf.bean.ClueDetailBean;
import com.fenralia.haofangtuo.business.house.esf.bean.ClueListBean;
import com.fenralia.haofangtuo.business.house.esf.bean.ClueReportBean;
import com.fenralia.haofangtuo.business.main.bean.MainPageHouseData;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.ActivateHouseDetailBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.ActivateHouseListEntity;
import com.fenralia.haofangtuo.business.secondhandhouse.model.CommonResultBean;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.ReservationListDetailBean;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.ReservationListsBean;
import com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveyCommonBean;
import com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveyDetailsBean;
import com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveyListItemBean;
import com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveySupplementBean;
import com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool.bean.TaskOrderFilterBean;
import com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool.bean.TaskOrderListEntity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.header.HeaderUtils;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.cache.PaHttpCacheMode;

import java.util.HashMap;

public class HaofangtuoApi extends ApiInit {
    /**
     * Every request in this class reads this public, non-final static field when it is called, so
     * reassigning it changes the host for all later calls, including ones from other instances.
     */
    public static String ApiHostUrl = "https://api.housing.example/";


    /**
     * 新首页&消息首页: 驳回页接口
     * @param offset
     * @param size
     * @param callback
     */
    public void getMainPageRejectHouses(int offset, int size, final HttpCallback<MainPageHouseData> callback) {

        // Every method here builds a fresh map of string parameters for one request, so no state
        // is shared between calls. This request passes an explicit cache mode and a cache duration
        // of 24 * 60 * 1000 = 1,440,000, in the units that get() expects.
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(size));

        get(MainPageHouseData.class, ApiHostUrl, "hft/1.0/home_reject_house",
                params, PaHttpCacheMode.NO_NETWORK_ELSE_CACHE, 24 * 60 * 1000, callback);
    }


    /**
     * 获取海外楼盘列表的筛选项
     * @param countryId         国家id
     * @param callback
     */
    public void hwFilter(int countryId, HttpCallback<HwLouPanFilterBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("country_id", String.valueOf(countryId));

        get(HwLouPanFilterBean.class, ApiHostUrl, "hft/1.0/overseas/xffilter_city", params, callback);
    }

    /**
     * 获取海外国家列表
     * @param callback
     */
    public void getHwCountryList(HttpCallback<CountryListBean> callback) {
        getWithDefaultCacheMode(CountryListBean.class, ApiHostUrl, "hft/1.0/overseas/hwcountry_list", new HashMap<String, String>(), callback);

    }

    /**
     * 获取海外楼盘列表
     * @param areaCode
     * @param offset
     * @param pageSize
     * @param kw
     * @param callback
     */
    public void getBgyHwLouPanList(int areaCode, int offset, int pageSize
            , String kw, HttpCallback<ListBaseBean<HftNewHouseListBean>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("area_type", String.valueOf(areaCode));
        // A negative offset is clamped to 0, so -5 is sent as "0". Zero and positive offsets are
        // sent unchanged.
        offset = offset < 0 ? 0 : offset;
        params.put("record_offset", String.valueOf(offset));
        // A page size of 0 or less falls back to 12, so -1 and 0 both become "12". Any positive
        // size is passed through as given.
        pageSize = pageSize <= 0 ? 12 : pageSize;
        params.put("page_size", String.valueOf(pageSize));
        // TextUtils.isEmpty is true for both null and "", so a blank keyword is left out of the
        // request rather than sent as an empty value.
        if (!TextUtils.isEmpty(kw)) params.put("keyword", kw);

        get(new TypeReference<ListBaseBean<HftNewHouseListBean>>() {
        }, ApiHostUrl, "hft/2.0/overseas/houselist", params,
                callback);
    }


    /**
     * 海外楼盘搜索 suggest
     * @param areaCode 楼盘区域
     * @param kw 关键词
     * @param callback 回调
     */
    public void searchBrandHYSuggest(final int areaCode, final String kw, final HttpCallback<SuggestData> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The keyword is optional and is left out when null or empty. area_type is always sent,
        // even when the keyword is missing.
        if(!TextUtils.isEmpty(kw)) {
            params.put("kw", kw);
        }
        params.put("area_type", String.valueOf(areaCode));
        get(SuggestData.class, ApiHostUrl, "hft/2.0/overseas/suggest", params, callback);
    }

    /**
     * 查询城市是否开通二手房
     * @param city_id
     * @param callback
     */
    public void esfIsOpen(int city_id, final HttpCallback<BaseModel> callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("city_id",String.valueOf(city_id));
        get(BaseModel.class,ApiHostUrl,"hft/1.0/esf/is_opend_city",params,callback);
    }


    /**
     * 新版二手房跟抢
     * 获取线索列表
     * @param jobId
     * @param type
     * @param offset
     * @param pageSize
     * @param callback
     */
    public void getClueLists(int jobId, int type, int offset, int pageSize, final HttpCallback<ClueListBean> callback){
        HashMap<String,String> params = new HashMap<>();
        // All four values are sent as decimal strings, zeros included. No clamping is done here,
        // unlike getBgyHwLouPanList.
        params.put("job_id",String.valueOf(jobId));
        params.put("type",String.valueOf(type));
        params.put("offset",String.valueOf(offset));
        params.put("page_size",String.valueOf(pageSize));
        get(ClueListBean.class,ApiHostUrl,"hft/6.0/v1/esf/house_clue/list",params,callback);
    }


    /**
     * 获取线索信息
     * @param jobId
     * @param callback
     */
    public void getClueInfo(int jobId,final HttpCallback<ClueDetailBean> callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("job_id",String.valueOf(jobId));
        get(ClueDetailBean.class,ApiHostUrl,"hft/6.0/v3/esf/sop_house_clue/detail",params,callback);
    }

    /**
     * 上报业主信息
     * @param ownerName
     * @param ownerPhone
     * @param callback
     */
    public void getClueReport(String ownerName, String ownerPhone, final HttpCallback<ClueReportBean> callback){
        HashMap<String,String> params = new HashMap<>();
        // The owner name and phone are put in as given, with no emptiness check.
        params.put("owner_name",ownerName);
        params.put("owner_phone",ownerPhone);
        post(ClueReportBean.class,ApiHostUrl,"hft/6.0/v3/esf/report",params,callback);
    }

    /**
     * 获取补录配置
     * @param type
     * @param callback
     */
    public void getClueConf(int type,final HttpCallback<ClueConfBean> callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("type",String.valueOf(type));
        get(ClueConfBean.class,ApiHostUrl,"hft/6.0/v1/esf/house_clue/conf",params,callback);
    }

    /**
     * 保存线索
     * @param data
     * @param callback
     */
    public void postClueSave(ClueDetailBean data,final HttpCallback<SupplementHouseFlagBean> callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("job_id",String.valueOf(data.getJobId()));
        params.put("clue_id",String.valueOf(data.getClueId()));
        params.put("xq_id",String.valueOf(data.getXqId()));
        // build_no, build_id, unit_id and accredit_pics are added only when they are non-empty.
        // The other fields are always added, whatever their value.
        if(!TextUtils.isEmpty(data.getBuildNo())){
            params.put("build_no",String.valueOf(data.getBuildNo()));
        }
        params.put("unit_no",String.valueOf(data.getUnitNo()));
        params.put("room_no",String.valueOf(data.getRoomNo()));
        params.put("area",String.valueOf(data.getArea()));
        params.put("price",String.valueOf(data.getPrice()));
        params.put("owner_name",String.valueOf(data.getOwnerName()));
        params.put("owner_phone",String.valueOf(data.getOwnerPhone()));
        if(!TextUtils.isEmpty(data.getBuildId())){
            params.put("build_id",data.getBuildId());
        }
        if(!TextUtils.isEmpty(data.getUnitId())){
            params.put("unit_id",data.getUnitId());
        }
        // valid_code is put into the map without a check. HashMap accepts a null value, so a
        // missing code still creates the key.
        params.put("valid_code",data.getValidCode());
        if(!TextUtils.isEmpty(data.getAccreditPics())){
            params.put("accredit_pics",data.getAccreditPics());
        }

        post(SupplementHouseFlagBean.class,ApiHostUrl,"hft/6.0/v3/esf/sop_house_clue/save",params,callback);
    }

    /**
     * 新版二手房跟抢
     * 获取勘察列表
     * @param type
     * @param jobId
     * @param offset
     * @param pageSize
     * @param callback
     */
    public void getSurveyLists(final int type,final int jobId, int offset, int pageSize, final HttpCallback<SurveyListItemBean> callback){

        HashMap<String, String> params = new HashMap<>();
        // No clamping is done on paging here. offset and page_size go out exactly as passed.
        params.put("type",String.valueOf(type));
        params.put("job_id",String.valueOf(jobId));
        params.put("offset",String.valueOf(offset));
        params.put("page_size",String.valueOf(pageSize));
        get(SurveyListItemBean.class, ApiHostUrl, "hft/6.0/v1/esf/survey/list", params, callback);
    }

    /**
     * 新版二手房跟抢
     * 预占
     */
    public void surveyReserve(String jobId,long expireTime,String remarks,final HttpCallback<SurveyCommonBean> callback){

        HashMap<String,String> params = new HashMap<>();
        // jobId is already a String, and String.valueOf passes it through. A null jobId is sent as
        // the text "null". remarks is put in as given.
        params.put("job_id",String.valueOf(jobId));
        params.put("expire_time",String.valueOf(expireTime));
        params.put("remarks",remarks);

        post(SurveyCommonBean.class,ApiHostUrl,"hft/6.0/v1/esf/reserve",params,callback);
    }

    /**
     * 勘察保存
     * @param supplementBean
     * @param callback
     */
    public void surveySave(SurveySupplementBean supplementBean, final HttpCallback<SurveyCommonBean> callback){
        HashMap<String,String> params = new HashMap<>();
        // Unlike surveySopSave, this method always sends lng and lat and keys the job as job_id.
        // surveySopSave sends lng and lat only when they are non-empty and uses main_job_id
        // instead.
        params.put("job_id", String.valueOf(supplementBean.getmJobId()));
        params.put("lng", supplementBean.getmLongitude());
        params.put("lat", supplementBean.getmLatitude());
        params.put("room_cnt", String.valueOf(supplementBean.getmRoomCnt()));
        params.put("hall_cnt", String.valueOf(supplementBean.getmHallCnt()));
        params.put("toilet_cnt", String.valueOf(supplementBean.getmToiletCnt()));
        params.put("toward_type", String.valueOf(supplementBean.getmTowardType()));
        params.put("decoration", String.valueOf(supplementBean.getmDecorationType()));
        params.put("floor", String.valueOf(supplementBean.getmFloor()));
        params.put("max_floor", String.valueOf(supplementBean.getmMaxFloor()));
        // Each picture group is added only when its list is non-null. An empty but non-null list
        // is still passed to buildImageKeys and sent.
        if (supplementBean.getmRoomPicLists() != null) {
            params.put("room_pic", HeaderUtils.buildImageKeys(supplementBean.getmRoomPicLists()));
        }
        if (supplementBean.getmHouseTypeLists() != null) {
            params.put("layout_pic", HeaderUtils.buildImageKeys(supplementBean.getmHouseTypeLists()));
        }
        if (supplementBean.getmCommunityLists() != null) {
            params.put("xq_pic", HeaderUtils.buildImageKeys(supplementBean.getmCommunityLists()));
        }
        if (supplementBean.getmSurveyPicLists() != null) {
            params.put("survey_pic", HeaderUtils.buildImageKeys(supplementBean.getmSurveyPicLists()));
        }

        // lianjia_no and desc are optional and are left out when null or empty.
        if(!TextUtils.isEmpty(supplementBean.getmLianJiaNo())) {
            params.put("lianjia_no", supplementBean.getmLianJiaNo());
        }
        if(!TextUtils.isEmpty(supplementBean.getmDescription())) {
            params.put("desc", supplementBean.getmDescription());
        }

        post(SurveyCommonBean.class,ApiHostUrl,"hft/6.0/v1/esf/survey/save",params,callback);

    }


    /**
     * APP与SOP混模式勘察任务保存
     * @param supplementBean
     * @param callback
     */
    public void surveySopSave(SurveySupplementBean supplementBean, final HttpCallback<CommonResultBean> callback){
        HashMap<String,String> params = new HashMap<>();
        // This save sends the job under main_job_id, not job_id. The other fields match
        // surveySave, so a field change made in one method usually has to be made in the other as
        // well.
        params.put("main_job_id", String.valueOf(supplementBean.getmJobId()));
        // The coordinates are optional here and are dropped when empty, so a save can still go
        // through without a location fix.
        if (!TextUtils.isEmpty(supplementBean.getmLongitude())) {
            params.put("lng", supplementBean.getmLongitude());
        }
        if (!TextUtils.isEmpty(supplementBean.getmLatitude())) {
            params.put("lat", supplementBean.getmLatitude());
        }
        params.put("room_cnt", String.valueOf(supplementBean.getmRoomCnt()));
        params.put("hall_cnt", String.valueOf(supplementBean.getmHallCnt()));
        params.put("toilet_cnt", String.valueOf(supplementBean.getmToiletCnt()));
        params.put("toward_type", String.valueOf(supplementBean.getmTowardType()));
        params.put("decoration", String.valueOf(supplementBean.getmDecorationType()));
        params.put("floor", String.valueOf(supplementBean.getmFloor()));
        params.put("max_floor", String.valueOf(supplementBean.getmMaxFloor()));
        if (supplementBean.getmRoomPicLists() != null) {
            params.put("room_pic", HeaderUtils.buildImageKeys(supplementBean.getmRoomPicLists()));
        }
        if (supplementBean.getmHouseTypeLists() != null) {
            params.put("layout_pic", HeaderUtils.buildImageKeys(supplementBean.getmHouseTypeLists()));
        }
        if (supplementBean.getmCommunityLists() != null) {
            params.put("xq_pic", HeaderUtils.buildImageKeys(supplementBean.getmCommunityLists()));
        }
        if (supplementBean.getmSurveyPicLists() != null) {
            params.put("survey_pic", HeaderUtils.buildImageKeys(supplementBean.getmSurveyPicLists()));
        }

        if(!TextUtils.isEmpty(supplementBean.getmLianJiaNo())) {
            params.put("lianjia_no", supplementBean.getmLianJiaNo());
        }
        if(!TextUtils.isEmpty(supplementBean.getmDescription())) {
            params.put("desc", supplementBean.getmDescription());
        }

        post(CommonResultBean.class, ApiHostUrl, "hft/6.0/v1/esf/survey/sop/save", params, callback);

    }



    /**
     * 新版二手房跟抢
     * 勘察详情
     * @param jobId
     * @param cityId
     * @param callback
     */
    public void surveyDetail(final String jobId, final int cityId, final HttpCallback<SurveyDetailsBean> callback){
        HashMap<String,String> params = new HashMap<>();
        // jobId is put in exactly as passed, with no conversion, so a null value becomes a null
        // map value.
        params.put("job_id",jobId);
        params.put("city_id",String.valueOf(cityId));
        get(SurveyDetailsBean.class,ApiHostUrl,"hft/6.0/v1/esf/survey/detail",params,callback);
    }

    /**
     * 新版二手房跟抢
     * 保存位置信息
     * @param jobId
     * @param longitude
     * @param latitude
     * @param callback
     */
    public void surveySavePosition(int jobId,String longitude,String latitude,final HttpCallback<BaseModel> callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("job_id",String.valueOf(jobId));
        params.put("lng",longitude);
        params.put("lat",latitude);
        post(BaseModel.class,ApiHostUrl,"hft/6.0/v1/esf/survey/save_position",params,callback);
    }

    /**
     * 新版二手房跟抢
     * 勘察-待上报延期预占
     * @param jobId
     * @param callback
     */
    public void surveyDelay(int jobId,final HttpCallback<SurveyCommonBean> callback){
        // The delay is requested by job id alone, through GET.
        HashMap<String,String> params = new HashMap<>();
        params.put("job_id",String.valueOf(jobId));

        get(SurveyCommonBean.class,ApiHostUrl,"hft/6.0/v1/esf/survey/delay",params,callback);
    }


    // 预约模块接口
    public void signReserveMyList(int reserveStatus, int pageNum, int rows, HttpCallback<ReservationListsBean> callback){

        HashMap<String, String> params = new HashMap<>();
        params.put("reserve_status",String.valueOf(reserveStatus));
        // The pageNum argument goes out under the offset key. Callers must pass whatever the
        // server reads as an offset, not a page index. The two list methods below do the same.
        params.put("offset",String.valueOf(pageNum));
        params.put("page_size",String.valueOf(rows));
        get(ReservationListsBean.class,ApiHostUrl,"hft/1.0/trade/reserve/mylist",params ,callback);
    }

    public void signReserveDispatchList(int reserveStatus, int pageNum, int rows, HttpCallback<ReservationListsBean> callback){

        HashMap<String, String> params = new HashMap<>();
        params.put("reserve_status",String.valueOf(reserveStatus));
        params.put("offset",String.valueOf(pageNum));
        params.put("page_size",String.valueOf(rows));
        get(ReservationListsBean.class,ApiHostUrl,"hft/1.0/trade/reserve/dispatchlist",params ,callback);
    }

    public void signReserveReceivingList(int reserveStatus, int pageNum, int rows, HttpCallback<ReservationListsBean> callback){

        HashMap<String, String> params = new HashMap<>();
        params.put("reserve_status",String.valueOf(reserveStatus));
        params.put("offset",String.valueOf(pageNum));
        params.put("page_size",String.valueOf(rows));
        get(ReservationListsBean.class,ApiHostUrl,"hft/1.0/trade/reserve/receivinglist",params ,callback);
    }

    /**
     * The name and mobile are put into the map as given, so null values become null map values.
     */
    public void signReserveOrderTake(int reserveId,int takeUserId,String takeUserName,String takeUserMobile,HttpCallback<BaseModel> callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("reserve_id",String.valueOf(reserveId));
        params.put("take_user_id",String.valueOf(takeUserId));
        params.put("take_user_name",takeUserName);
        params.put("take_user_mobile",takeUserMobile);
        post(BaseModel.class,ApiHostUrl,"hft/1.0/trade/reserve/receive",params,callback);
    }

    public void signReserveWriteTrack(int reserveId,String content,HttpCallback<BaseModel> callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("reserve_id",String.valueOf(reserveId));
        params.put("content",content);
        post(BaseModel.class,ApiHostUrl,"hft/1.0/trade/reserve/write_track",params,callback);
    }

    public void signReserveListDetail(int reserveId,int remindStatus,int sourceType,HttpCallback<ReservationListDetailBean> callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("reserve_id",String.valueOf(reserveId));
        params.put("remind_status",String.valueOf(remindStatus));
        params.put("source_type",String.valueOf(sourceType));
        get(ReservationListDetailBean.class,ApiHostUrl,"hft/1.0/trade/reserve/detail",params,callback);
    }

    /**
     * 获取任务列表
     *
     * @param recordOffset
     * @param pageSize
     * @param filterType
     * @param callback
     */
    public void getTaskList(int recordOffset, int pageSize, int filterType, HttpCallback<MyTaskListBean> callback) {

        HashMap<String, String> params = new HashMap<>();
        // Paging is passed through unchecked, under the record_offset key rather than offset.
        params.put("record_offset", String.valueOf(recordOffset));
        params.put("page_size", String.valueOf(pageSize));
        params.put("filter_type", String.valueOf(filterType));
        get(MyTaskListBean.class, ApiHostUrl, "hft/1.0/task/mylist", params, callback);
    }

    /**
     * 获取任务详情
     *
     * @param taskId
     * @param callback
     */
    public void postTaskDetail(int taskId, HttpCallback<MyTaskDetailBean> callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("task_id", String.valueOf(taskId));
        // Despite the method name, this posts to the claim_task endpoint. Calling it is a POST,
        // not a read-only fetch.
        post(MyTaskDetailBean.class, ApiHostUrl, "hft/1.0/task/claim_task", params, callback);
    }
    //领取任务
    public void postGotTask(int task_id,HttpCallback<BaseModel> callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("task_id",String.valueOf(task_id));
        // This claims the task for the current user through claim_user_task. It is a separate
        // endpoint from claim_task above.
        post(BaseModel.class,ApiHostUrl,"hft/1.0/task/claim_user_task",params,callback);

    }


    /**
     * 异步 同盾风控检测
     *
     * @param scenarioId
     * @param blackBox   设备指纹
     * @param txParams   同盾检测参数
     * @param callback
     */
    public void asySparta(String scenarioId, String blackBox, String txParams, HttpCallback<BaseModel> callback) {

        HashMap<String, String> params = new HashMap<>();
        // app_id is a fixed value that every call sends, whatever the caller passes. The other
        // three parameters are forwarded unchanged.
        params.put("app_id", "1010");
        params.put("scenario_id", scenarioId);
        params.put("black_box", blackBox);
        params.put("tx_parameter", txParams);
        post(BaseModel.class, ApiHostUrl, "member/2.0/sparta/riskdetect", params, callback);
    }

    /**
     *二手看房报备列表
     */
    public void getSecondeHouseBaobei1(int offset,int pageSize,int customerId,int userId,final HttpCallback<SecondLookHouseBaobeiBean> callback){

        HashMap<String,String> params = new HashMap<>();
        // All four ids and paging values are always sent, zeros included.
        params.put("offset",String.valueOf(offset));
        params.put("page_size",String.valueOf(pageSize));
        params.put("customer_id",String.valueOf(customerId));
        params.put("user_id",String.valueOf(userId));
        get(SecondLookHouseBaobeiBean.class,ApiHostUrl,"hft/2.0/customer/esf/report_list",params,callback);
    }

    /**
     * 获取二手房报备信息和最新交易流程信息
     */
    public void getSecondeHouseBaobei2(int customerId,int userId,int reportHouseId,final HttpCallback<SecondLookHouseBaobeiListBean> callback){

        HashMap<String,String> params = new HashMap<>();
        params.put("customer_id",String.valueOf(customerId));
        params.put("user_id",String.valueOf(userId));
        params.put("report_house_id",String.valueOf(reportHouseId));
        get(SecondLookHouseBaobeiListBean.class,ApiHostUrl,"hft/2.0/customer/esf/transaction_flow",params,callback);
    }

    /**
     * 新版二手房抢单
     * 查询楼盘筛选项
     * @param cityId
     */
    public void getEsfTaskOrderFilter(int cityId,final HttpCallback<TaskOrderFilterBean> callback){
        // The key here is "type", and it carries the cityId argument.
        HashMap<String,String> params = new HashMap<>();
        params.put("type",String.valueOf(cityId));
        post(TaskOrderFilterBean.class,ApiHostUrl,"hft/6.0/v1/esf/house_filter_config",params,callback);
    }

    /**
     * 新版二手房抢单
     * 房源列表
     * @param xqId
     * @param kw
     * @param leadsType
     * @param regionType
     * @param regionId
     * @param jobType
     * @param offset
     * @param pageSize
     * @param callback
     */
    public void getEsfTaskOrderList(int xqId,String kw,int leadsType,int regionType,int regionId,int jobType,int offset,int pageSize,final HttpCallback<TaskOrderListEntity> callback
            ){
        HashMap<String,String> params = new HashMap<>();
        // xq_id is sent only when it is strictly positive, so 0 and negative ids both mean no
        // community filter. The activation list below tests != 0 instead.
        if(xqId > 0) {
            params.put("xq_id",String.valueOf(xqId));
        }
        // The keyword is optional. The remaining filter, paging and job-type values are always
        // sent, including zeros.
        if(!TextUtils.isEmpty(kw)){
            params.put("kw",kw);
        }
        params.put("leads_type",String.valueOf(leadsType));
        params.put("region_type",String.valueOf(regionType));
        params.put("region_id",String.valueOf(regionId));
        params.put("job_type",String.valueOf(jobType));
        params.put("offset",String.valueOf(offset));
        params.put("page_size",String.valueOf(pageSize));

        get(TaskOrderListEntity.class,ApiHostUrl,"hft/6.0/v1/esf/house_job_index",params,callback);
    }

    /**
     * 新版二手房抢单
     * 抢单接口
     * @param jobId
     * @param callback
     */
    public void getGrabTaskOrder(int jobId,final HttpCallback<PublicResultBean> callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("job_id",String.valueOf(jobId));

        // Grabbing a job changes state on the server, so this uses POST even though the method
        // name starts with "get".
        post(PublicResultBean.class,ApiHostUrl,"hft/6.0/v1/esf/house_job_grab",params,callback);
    }

    /**
     * 新版二手房抢单
     * 获取房源发布限制天数
     * @param cityId
     * @param callback
     */
    public void getSecondHandHousefPubLimit(int cityId,final HttpCallback<SecondHandHousePubLimitData> callback){
        HashMap<String,String> params = new HashMap<>();
        // city_id is always sent, and 0 is sent as "0".
        params.put("city_id",String.valueOf(cityId));
        get(SecondHandHousePubLimitData.class,ApiHostUrl,"hft/6.0/v1/esf/conf",params,callback);
    }

    /**
     * 新版二手房跟抢
     * 获取委托详情
     */
    public void getMandateDetails(int jobId,final HttpCallback<MandateDetails> callback){

        HashMap<String,String> params = new HashMap<>();
        params.put("job_id",String.valueOf(jobId));

        get(MandateDetails.class,ApiHostUrl,"hft/6.0/v1/esf/trust/detail",params,callback);
    }

    /**
     * 激活房源列表
     */
    public void getActivateHouseList(int type,int regionId,String kw,int xqId,int offset,int pageSize,final HttpCallback<ActivateHouseListEntity> callback){

        HashMap<String,String> params = new HashMap<>();
        params.put("type",String.valueOf(type));
        params.put("region_id",String.valueOf(regionId));
        // A blank keyword is left out of the request. type, region_id, offset and page_size are
        // always sent.
        if(!TextUtils.isEmpty(kw)){
            params.put("kw",kw);
        }
        params.put("offset",String.valueOf(offset));
        // xq_id is left out only when it is exactly 0. A negative id would still be sent.
        if(xqId!=0){
            params.put("xq_id",String.valueOf(xqId));
        }
        params.put("page_size",String.valueOf(pageSize));

        get(ActivateHouseListEntity.class,ApiHostUrl,"hft/6.0/v1/esf/house_activation_index",params,callback);
    }

    /**
     * 激活房源详情
     * @param jobId
     * @param callback
     */
    public void getActivateHouseDetail(int jobId,final HttpCallback<ActivateHouseDetailBean> callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("job_id",String.valueOf(jobId));
        get(ActivateHouseDetailBean.class,ApiHostUrl,"hft/6.0/v1/esf/house_activation_show",params,callback);
    }

}
