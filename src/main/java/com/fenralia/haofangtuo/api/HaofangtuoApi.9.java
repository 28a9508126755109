package com.fenralia.haofangtuo.api;

import android.text.TextUtils;

import com.fenralia.haofangtuo.api.home.HomeBroadCastBean;
import com.fenralia.haofangtuo.api.mainpage.HomeWorkingTableBean;
import com.fenralia.haofangtuo.api.mainpage.StartHomePageImgBean;
import com.fenralia.haofangtuo.api.newhouse.ApplyDetailBean;
import com.fenralia.haofangtuo.api.newhouse.ApplyEditRequestBean;
import com.fenralia.haofangtuo.api.newhouse.NewDictBean;
import com.fenralia.haofangtuo.api.newhouse.SignAdressListBean;
import com.fenralia.haofangtuo.api.newhouse.SignResultBean;
import com.fenralia.haofangtuo.api.search.MainPageSearchListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.AcceptorListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.AdContacBean;
import com.fenralia.haofangtuo.api.secondhandhouse.CaseCloseDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.CaseDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.CaseModuleDetailListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.CaseModuleOpenListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.DealCaseNormalBean;
import com.fenralia.haofangtuo.api.secondhandhouse.DealCaseTimelineBean;
import com.fenralia.haofangtuo.api.secondhandhouse.DefaultModuleBean;
import com.fenralia.haofangtuo.api.secondhandhouse.DispatchListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.FlowUpRecordListDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ManagerListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ReceiveListBean;
import com.fenralia.haofangtuo.api.user.HftCommissionRelation;
import com.fenralia.haofangtuo.api.user.HftUserInfoNew;
import com.fenralia.haofangtuo.business.club.bean.HftAddPointBean;
import com.fenralia.haofangtuo.business.club.bean.HftAddPointUpdateBean;
import com.fenralia.haofangtuo.business.club.bean.HftLevelPrivilegeBean;
import com.fenralia.haofangtuo.business.main.bean.HftWorkingTableListBean;
import com.fenralia.haofangtuo.business.secondhandhouse.MobileConvertBean;
import com.fenralia.haofangtuo.business.secondhandhouse.model.DictListBean;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.util.JsonUtil;
import java.util.HashMap;

/**
 * 描述：好房通接口API
 */

public class HaofangtuoApi extends ApiInit {

    public static String ApiHostUrl = "https://api.house-service.example/";

    /**
     * 提前终止成交
     */
    public void submitTerminateCase(String order_no, int reason_id, String remark, String attachment_url, HttpCallback<BaseModel> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("order_no", order_no);
        // Integer arguments are turned into decimal strings because every request map in this
        // class holds String keys and String values only.
        object.put("reason_id", String.valueOf(reason_id));
        object.put("remark", remark);
        object.put("attachment_url", attachment_url);
        // post is given the response class so that HttpCallback receives a parsed BaseModel. This
        // endpoint sends no payload beyond the common status fields.
        post(BaseModel.class, ApiHostUrl, "hft/1.0/trade/case/terminate",
                object, callback);
    }

    /**
     * 提交终止模块
     */
    public void submitTerminateModule(String order_no, int module_type, String remark, int reason, HttpCallback<BaseModel> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("order_no", order_no);
        object.put("module_type", String.valueOf(module_type));
        object.put("remark", remark);
        object.put("reason", String.valueOf(reason));
        post(BaseModel.class, ApiHostUrl, "hft/1.0/trade/case/terminate_module",
                object, callback);
    }

    /**
     * 提交撤回模块
     */
    public void submitWithdrawModule(String order_no, int module_type, String remark, int reason, HttpCallback<BaseModel> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("order_no", order_no);
        object.put("module_type", String.valueOf(module_type));
        object.put("remark", remark);
        object.put("reason", String.valueOf(reason));
        post(BaseModel.class, ApiHostUrl, "hft/1.0/trade/case/withdraw_module",
                object, callback);
    }

    /**
     * 终止成交模块列表
     *
     * @param order_no
     * @param callback
     */
    public void getCaseModuleList(String order_no, HttpCallback<CaseModuleOpenListBean> callback) {
        HashMap<String, String> object = new HashMap<>();
        // The order number is the only parameter sent. It is put directly, so a null order_no goes
        // into the map as a null value.
        object.put("order_no", order_no);
        get(CaseModuleOpenListBean.class, ApiHostUrl, "hft/1.0/trade/case/getmodulelist",
                object, callback);
    }

    /**
     * 接口:终止成交原因
     */
    public void getStopCaseReason(String order_no, HttpCallback<CaseCloseDetailBean> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("order_no", order_no);
        get(CaseCloseDetailBean.class, ApiHostUrl, "hft/1.0/trade/case/terminate_detail",
                object, callback);
    }

    /**
     * 接口:开启模块
     */
    public void openModules(String order_no, String module_json, HttpCallback<BaseModel> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("order_no", order_no);
        // module_json must already be a JSON string. It is forwarded unchanged as the modules
        // field.
        object.put("modules", module_json);
        post(BaseModel.class, ApiHostUrl, "hft/1.0/trade/case/open_module",
                object, callback);
    }

    /**
     * 成交详情暂不成交
     *
     * @param order_no
     * @param remark
     * @param callback
     */
    public void caseSetInvalid(String order_no, String remark, HttpCallback<BaseModel> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("order_no", order_no);
        object.put("remark", remark);
        post(BaseModel.class, ApiHostUrl, "hft/1.0/trade/case/set_invalid",
                object, callback);
    }

    /**
     * 获取详情的成交列表
     */
    public void getCaseModuleDetail(String order_id, int stage_type, HttpCallback
            < CaseModuleDetailListBean > callback) {
        HashMap<String, String> object = new HashMap<>();
        // Unlike most case endpoints, this one is keyed by order_id and not by order_no. Passing
        // an order number here targets a different field.
        object.put("order_id", order_id);
        object.put("stage_type", String.valueOf(stage_type));
        get(CaseModuleDetailListBean.class, ApiHostUrl, "hft/1.0/trade/case/getmoduleall",
                object, callback);
    }

    /**
     * 系统一般模式成交列表.
     *
     * @param order_no order_no 订单号
     * @param callback 回调
     */
    public void getDealCaseModeNormalInfo(String order_no, HttpCallback<DealCaseNormalBean>
            callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("order_no", order_no);
        get(DealCaseNormalBean.class, ApiHostUrl, "hft/1.0/trade/case/home",
                object, callback);
    }

    /**
     * 接口成交流程时间线.
     *
     * @param order_no order_no 订单号
     * @param callback 解析回调
     */
    public void getDealCaseModeTimelineInfo(String order_no, HttpCallback<DealCaseTimelineBean>
            callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("order_no", order_no);
        get(DealCaseTimelineBean.class, ApiHostUrl, "hft/1.0/trade/case/timeline",
                object, callback);
    }

    /**
     * 退回.
     *
     * @param order_id   成交单id
     * @param stage_type 阶段类型
     * @param phase_type 节点类型
     * @param phase_id   节点id
     * @param callback   回调
     */
    public void returnPhase(String order_id, int stage_type, int phase_type, int phase_id, HttpCallback<BaseModel> callback) {
        HashMap<String, String> object = new HashMap<>();
        // return_phase identifies the case by order_id, together with three numeric phase fields.
        // All four are needed to locate the node being sent back.
        object.put("order_id", order_id);
        object.put("stage_type", String.valueOf(stage_type));
        object.put("phase_type", String.valueOf(phase_type));
        object.put("phase_id", String.valueOf(phase_id));
        post(BaseModel.class, ApiHostUrl, "hft/1.0/trade/case/return_phase",
                object, callback);
    }

    /**
     * 成交详情主页
     *
     * @param order_no 订单号
     * @param callback 解析回调
     */
    public void getCaseDetail(String order_no, HttpCallback<CaseDetailBean> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("order_no", order_no);
        get(CaseDetailBean.class, ApiHostUrl, "hft/1.0/trade/case/detail",
                object, callback);
    }

    /**
     * 修改经纪人.
     *
     * @param order_no           订单号
     * @param manager_id         经纪人id
     * @param manager_name       经纪人名称
     * @param manager_mobile     经纪人电话
     * @param manager_company    经纪人公司
     * @param manager_department 经纪人部门
     * @param deal_source        成交来源
     * @param callback
     */
    public void editManager(String order_no, String manager_id, String manager_name, String manager_mobile, String manager_company, String manager_department, String deal_source, HttpCallback<BaseModel> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("order_no", order_no);
        object.put("manager_id", manager_id);
        object.put("manager_name", manager_name);
        object.put("manager_mobile", manager_mobile);
        object.put("manager_company", manager_company);
        object.put("manager_department", manager_department);
        object.put("deal_source", deal_source);

        // All seven manager fields are put directly, so each one is sent even when it is null or
        // empty. Clearing a field requires passing an empty value explicitly.
        post(BaseModel.class, ApiHostUrl, "hft/1.0/trade/case/edit_manager",
                object, callback);
    }

    /**
     * 获取经纪人列表.
     *
     * @param keyword  keyword
     * @param callback 解析回调
     */
    public void getManagerList(String keyword, HttpCallback<ManagerListBean> callback) {
        HashMap<String, String> object = new HashMap<>();
        // The keyword goes through putDefaultStr and not a direct put, so blank keywords are
        // handled by that helper.
        putDefaultStr("keyword", keyword, object);
        get(ManagerListBean.class, ApiHostUrl, "hft/1.0/trade/case/manager_list",
                object, callback);
    }

    /**
     * 写跟踪.
     *
     * @param order_no order_no
     * @param content  content
     * @param callback 解析回调
     */
    public void writeTrack(String order_no, String content, HttpCallback<BaseModel> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("order_no", order_no);
        object.put("content", content);

        post(BaseModel.class, ApiHostUrl, "hft/1.0/trade/case/write_track",
                object, callback);
    }

    /**
     * 跟进记录列表.
     *
     * @param order_no 成交单号
     * @param show_all 是否显示全部，为空时传 "0"
     * @param callback 解析回调
     */
    public void trackList(String order_no, String show_all, HttpCallback<FlowUpRecordListDetailBean.DataBean> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("order_no", order_no);
        // A null show_all is sent as "0". An empty string is sent as it is, because only null is
        // replaced.
        object.put("show_all", null == show_all ? "0" : show_all);
        get(FlowUpRecordListDetailBean.DataBean.class, ApiHostUrl, "hft/1.0/trade/case/track_list",
                object, callback);
    }

    /**
     * 默认模块接口
     *
     * @param cityId
     * @param callback
     */
    public void getDefaultModule(int cityId, HttpCallback<DefaultModuleBean.DataBean> callback) {
        HashMap<String, String> object = new HashMap<>();
        // The int city id is sent in decimal form, for example 21 becomes "21".
        object.put("city_id", String.valueOf(cityId));
        get(DefaultModuleBean.DataBean.class, ApiHostUrl, "hft/1.0/trade/case/default_modules",
                object, callback);
    }

    /**
     * 调配案源 列表 接口
     *
     * @param moduleType 模块
     * @param offset     偏移量
     * @param callback
     */
    public void getDispatchList(int moduleType, int offset, int pageSize, HttpCallback<DispatchListBean.DataBean> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("module_type", String.valueOf(moduleType));
        // offset and page_size are sent as given. The next page starts at offset plus page_size,
        // so with a page size of 20, page three starts at offset 40.
        object.put("offset", String.valueOf(offset));
        object.put("page_size", String.valueOf(pageSize));
        get(DispatchListBean.DataBean.class, ApiHostUrl, "hft/1.0/trade/case/dispatchlist",
                object, callback);
    }

    /**
     * 领取案源 列表 接口
     *
     * @param moduleType 模块
     * @param offset     偏移量
     * @param callback
     */
    public void getReceiveList(int moduleType, int offset, int pageSize, HttpCallback<ReceiveListBean.DataBean> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("module_type", String.valueOf(moduleType));
        // Paging works the same way as the dispatch list, with offset and page_size passed
        // straight through.
        object.put("offset", String.valueOf(offset));
        object.put("page_size", String.valueOf(pageSize));
        get(ReceiveListBean.DataBean.class, ApiHostUrl, "hft/1.0/trade/case/receivelist",
                object, callback);
    }

    /**
     * @param order_no        订单号
     * @param module_type     模块
     * @param operate_type    动作类型
     * @param take_user_id    接收的坐席id
     * @param take_user_name  接收的坐席名称
     * @param take_user_phone 接收的坐席电话
     * @param callback
     */
    public void acceptCase(String order_no, int module_type, int operate_type, String take_user_id, String take_user_name, String take_user_phone, HttpCallback<BaseModel> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("order_no", order_no);
        object.put("module_type", String.valueOf(module_type));
        object.put("operate_type", String.valueOf(operate_type));
        // The three take_user fields go through putDefaultStr while order_no and the two type
        // codes are always put directly.
        putDefaultStr("take_user_id", take_user_id, object);
        putDefaultStr("take_user_name", take_user_name, object);
        putDefaultStr("take_user_phone", take_user_phone, object);
        post(BaseModel.class, ApiHostUrl, "hft/1.0/trade/case/acceptcase",
                object, callback);
    }

    /**
     * 坐席查询
     *
     * @param keyword     关键字
     * @param module_type 模块
     * @param order_no    订单号
     * @param callback
     */
    public void acceptorList(String keyword, int module_type, String order_no, HttpCallback<AcceptorListBean.DataBean> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("module_type", String.valueOf(module_type));
        object.put("order_no", order_no);
        // The keyword is added last and through putDefaultStr. order_no and module_type are always
        // sent.
        putDefaultStr("keyword", keyword, object);

        get(AcceptorListBean.DataBean.class, ApiHostUrl, "hft/1.0/trade/case/acceptor",
                object, callback);
    }

    /**
     * 新增联系人
     *
     * @param order_no      订单号
     * @param contact_name  联系人名称
     * @param contact_phone 联系人电话
     * @param callback
     */
    public void addContact(String order_no, String contact_name, String contact_phone, String contact_type, HttpCallback<AdContacBean> callback) {
        // This overload passes "" for both contact_id and is_main and shares the add_contact
        // endpoint with the full overload. Whether an empty id means a new contact is left to
        // putDefaultStr and the server.
        addContact("", "", order_no, contact_name, contact_phone, contact_type, callback);
    }

    /**
     * 保存联系人
     *
     * @param contact_id    联系人id
     * @param is_main       是否主要联系人
     * @param order_no      订单号
     * @param contact_name  联系人名称
     * @param contact_phone 联系人电话
     * @param callback
     */
    public void addContact(String contact_id, String is_main, String order_no, String contact_name, String contact_phone, String contact_type, HttpCallback<AdContacBean> callback) {
        HashMap<String, String> object = new HashMap<>();
        // contact_id and is_main go through putDefaultStr, so how blank values are sent is decided
        // there and not by a direct put.
        putDefaultStr("contact_id", String.valueOf(contact_id), object);
        putDefaultStr("is_main", String.valueOf(is_main), object);
        object.put("order_no", order_no);
        object.put("contact_name", contact_name);
        putDefaultStr("contact_phone", contact_phone, object);
        object.put("contact_type", contact_type);
        post(AdContacBean.class, ApiHostUrl, "hft/1.0/trade/case/add_contact",
                object, callback);
    }

    /**
     * 修改买方信息
     *
     * @param order_no              订单号
     * @param order_buy_type        贷款类型按钮
     * @param order_business_loan   商贷金额
     * @param order_public_loan     公积金
     * @param order_one_loan        组合金额
     * @param second_buyer_list     新增买方列表
     * @param delete_buyer_list     删除买方列表
     * @param callback
     */
    public void editBuyer(String order_no, String order_buy_type, String order_business_loan,
                          String order_public_loan, String order_one_loan, String second_buyer_list,
                          String delete_buyer_list, HttpCallback<BaseModel> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("order_no", order_no);
        // order_buy_type is always sent, while the loan amounts and buyer lists go through
        // putDefaultStr. Which loan fields apply therefore depends on the buy type chosen.
        object.put("order_buy_type", order_buy_type);
        putDefaultStr("order_business_loan", order_business_loan, object);
        putDefaultStr("order_public_loan", order_public_loan, object);
        putDefaultStr("order_one_loan", order_one_loan, object);
        // second_buyer_list and delete_buyer_list are pre-serialised strings. This method does no
        // JSON conversion of its own.
        putDefaultStr("second_buyer_list", second_buyer_list, object);
        putDefaultStr("delete_buyer_list", delete_buyer_list, object);

        post(BaseModel.class, ApiHostUrl, "hft/1.0/trade/case/edit_buyer",
                object, callback);
    }

    /**
     * 修改卖方信息
     *
     * @param order_no                          订单号
     * @param mortgage_loan_status              按揭状态按钮
     * @param mortgage_loan_type                贷款类型按钮
     * @param mortgage_loan_amount              贷款金额
     * @param second_seller_list                新增卖方
     * @param delete_seller_list                删除卖方
     * @param callback
     */
    public void editSeller(String order_no, String mortgage_loan_status, String mortgage_loan_type,
                           String mortgage_loan_amount, String second_seller_list, String delete_seller_list,
                           HttpCallback<BaseModel> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("order_no", order_no);
        // mortgage_loan_status is always put directly, while the loan type, loan amount and seller
        // lists go through putDefaultStr.
        object.put("mortgage_loan_status", mortgage_loan_status);
        putDefaultStr("mortgage_loan_type", mortgage_loan_type, object);
        putDefaultStr("mortgage_loan_amount", mortgage_loan_amount, object);
        putDefaultStr("second_seller_list", second_seller_list, object);
        putDefaultStr("delete_seller_list", delete_seller_list, object);

        post(BaseModel.class, ApiHostUrl, "hft/1.0/trade/case/edit_seller",
                object, callback);
    }

    /**
     * 审核带看预约 请求
     *
     * @param appointment_id 预约id
     * @param infos          修改的审核数据
     * @param callback       提交的回调
     */
    public void newSeeApply(long appointment_id, String infos, HttpCallback<BaseModel> callback) {
        HashMap<String, String> object = new HashMap<>();
        // The long appointment id becomes a decimal string. infos must already be serialised JSON,
        // and the same applies to the three other apply methods below.
        object.put("appointment_id", String.valueOf(appointment_id));
        object.put("infos", infos);
        post(BaseModel.class, ApiHostUrl, "hft/2.0/new_see_apply",
                object, callback);
    }

    /**
     * 审核认筹 请求
     *
     * @param appointment_id 预约id
     * @param infos          修改的审核数据
     * @param callback       提交的回调
     */
    public void newRecognitionApply(long appointment_id, String infos, HttpCallback<BaseModel> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("appointment_id", String.valueOf(appointment_id));
        object.put("infos", infos);
        post(BaseModel.class, ApiHostUrl, "hft/2.0/new_recognition_apply",
                object, callback);
    }

    /**
     * 审核认购 请求
     *
     * @param appointment_id 预约id
     * @param infos          修改的审核数据
     * @param callback       提交的回调
     */
    public void newBuyApply(long appointment_id, String infos, HttpCallback<BaseModel> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("appointment_id", String.valueOf(appointment_id));
        object.put("infos", infos);
        post(BaseModel.class, ApiHostUrl, "hft/2.0/new_buy_apply",
                object, callback);
    }

    /**
     * 审核签约 请求
     *
     * @param appointment_id 预约id
     * @param infos          修改的审核数据
     * @param callback       提交的回调
     */
    public void newSignApply(long appointment_id, String infos, HttpCallback<BaseModel> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("appointment_id", String.valueOf(appointment_id));
        object.put("infos", infos);
        post(BaseModel.class, ApiHostUrl, "hft/2.0/new_sign_apply",
                object, callback);
    }

    /**
     * 获取审核字典 请求
     *
     * @param callback 解析回调
     */
    public void getDict(HttpCallback<NewDictBean> callback) {
        // The map is empty but not null, so the request goes out with no query parameters. This
        // differs from the calls below that pass null.
        HashMap<String, String> object = new HashMap<>();
        get(NewDictBean.class, ApiHostUrl, "hft/2.0/dict",
                object, callback);
    }

    /**
     * 通过预约id获取编辑信息请求
     *
     * @param requestBean 通过预约id获取待编辑的数据
     * @param callback    解析回调
     */
    public void applyEdit(ApplyEditRequestBean requestBean, HttpCallback<ApplyDetailBean> callback) {
        // The appointment id appears twice, as the last URL path segment and as the appointment_id
        // form field. Both come from the same requestBean.id, so they always match.
        String url = "hft/2.0/apply_edit/" + requestBean.id;
        HashMap<String, String> object = new HashMap<>();
        object.put("appointment_id", "" + requestBean.id);
        // The infos object is serialised to JSON here, so the caller passes the bean itself. Other
        // apply methods in this class take infos as a ready-made JSON string.
        object.put("infos", JsonUtil.toJson(requestBean.infos));
        post(ApplyDetailBean.class, ApiHostUrl, url, object, callback);
    }

    /**
     * 通过审核id获取审核信息请求
     *
     * @param id       审核id
     * @param callback 解析回调
     */
    public void applyDetail(long id, HttpCallback<ApplyDetailBean> callback) {
        // The id is sent both as a path segment and as the id query parameter. Both come from the
        // same long, so for id 42 the request targets apply_detail/42 with id=42.
        String url = "hft/2.0/apply_detail/" + id;
        HashMap<String, String> object = new HashMap<>();
        object.put("id", "" + id);
        get(ApplyDetailBean.class, ApiHostUrl, url, object, callback);
    }

    /**
     * 通用：获取字典列表，过滤条件在keys里传送
     *
     * @param keys     过滤条件
     * @param callback 解析回调
     */
    public void getDictList(String keys, HttpCallback<DictListBean> callback) {
        HashMap<String, String> object = new HashMap<>();
        // keys carries the filter conditions in one string, and it goes through putDefaultStr.
        putDefaultStr("keys", keys, object);
        get(DictListBean.class, ApiHostUrl, "hft/1.0/trade/reserve/dict_list",
                object, callback);
    }

    /**
     * 获取当前级别.
     *
     * @param user_id  user_id
     * @param token    token
     * @param callback 解析回调
     */
    public void getClubLevel(int user_id, String token, HttpCallback<HftLevelPrivilegeBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(user_id));
        // user_id and token are passed in explicitly here instead of being taken from any shared
        // state.
        params.put("token", token);
        get(HftLevelPrivilegeBean.class, ApiHostUrl, "hft/6.0/v1/club/level",
                params, callback);
    }

    /**
     * 启动页.
     *
     * @param iType       iType
     * @param sTag        sTag 启动页标志，为空时不传
     * @param callback 解析回调
     */
    public void getStartHomePageImg(int iType, String sTag, HttpCallback<StartHomePageImgBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("iType", String.valueOf(iType));
        // sTag is put only when it is non-empty. A null or "" tag leaves the key out of the
        // request entirely rather than sending it blank.
        if (!TextUtils.isEmpty(sTag)) {
            params.put("sTag", sTag);
        }
        // This call goes through the default-cache-mode variant of get, unlike every other request
        // here. Changing it to plain get changes how the start-page image response is cached.
        getWithDefaultCacheMode(StartHomePageImgBean.class, ApiHostUrl, "common/1.0/app/adver_list",
                params, callback);
    }

    /**
     * 首页跑马灯.
     *
     * @param callback 解析回调
     */
    public void getHorseData(HttpCallback<HomeBroadCastBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        // list_result is always sent as the fixed value "1". Nothing in this method lets the
        // caller change it.
        params.put("list_result", String.valueOf(1));
        get(HomeBroadCastBean.class, ApiHostUrl, "hft/5.0/home/dynamic",
                params, callback);
    }

    /**
     * 首页俱乐部值
     * @param callback
     */
    public void getIndex(HttpCallback<HftUserInfoNew.DataBean> callback) {
        get(HftUserInfoNew.DataBean.class, ApiHostUrl, "hft/6.0/v1/club/index",
                null, callback);
    }

    /**
     * 佣金父子关系统计
     * @param callback
     */
    public void getCommissionRelationCount(HttpCallback<HftCommissionRelation.DataBean> callback) {
        get(HftCommissionRelation.DataBean.class, ApiHostUrl, "hft/6.0/v1/club/get_commission_relation",
                null, callback);
    }

    /**
     * 完成新手指引
     * @param callback
     */
    public void completeNewGuide(HttpCallback<HftAddPointBean> callback) {
        get(HftAddPointBean.class, ApiHostUrl, "hft/6.0/v1/club/complete_new_guide",
                null, callback);
    }

    /**
     * 带看等消息点更新
     */
    public void getClubUpdateMsgPoint(int type, long createtime, int user_id, HttpCallback<HftAddPointUpdateBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(user_id));
        params.put("type", String.valueOf(type));
        // The createtime argument is sent under the key update_time. The parameter name and the
        // wire name differ, so keep that in mind when renaming either one.
        params.put("update_time", String.valueOf(createtime));
        post(HftAddPointUpdateBean.class, ApiHostUrl, "hft/6.0/v1/club/update_msg_point",
                params, callback);
    }

    /**
     * 获取签到地址.
     *
     * @param loupan_id
     *            楼盘ID
     * @param latitude
     *            纬度
     * @param longitude
     *            经度
     * @param callback
     */
    public void validLocation(int loupan_id, double latitude, double longitude, HttpCallback<SignAdressListBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("loupan_id", String.valueOf(loupan_id));
        // The coordinates are written with Double.toString. A value such as 31.2 becomes "31.2",
        // and very small or very large values may come out in exponent form.
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        get(SignAdressListBean.class, ApiHostUrl, "hft/1.0/xf_customer/list_see_house_sign_address", params,
                callback);
    }

    /**
     * 提交签到地址.
     *
     * @param customer_mobile
     *            带看手机号
     * @param user_id
     *            ID
     * @param code
     *            验证码
     * @param loupan_id
     *            楼盘ID
     * @param latitude
     *            纬度
     * @param longitude
     *            经度
     * @param callback
     */
    public void submitSign(String customer_mobile, long user_id, String code,
                           long loupan_id, double latitude, double longitude, HttpCallback<SignResultBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_mobile", customer_mobile);
        // The long user_id and loupan_id are sent as decimal strings. code is the verification
        // code and is put unchanged.
        params.put("user_id", String.valueOf(user_id));
        params.put("code", code);
        params.put("loupan_id", String.valueOf(loupan_id));
        // latitude and longitude use the same Double formatting as validLocation, so both calls
        // send coordinates in an identical form.
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));

        post(SignResultBean.class, ApiHostUrl,
                "hft/1.0/xf_customer/see_house_sign_check", params, callback);

    }

    /**
     * 获取获客
     */
    public void getChannelIndex(HttpCallback<FindChannelBean.DataBean> callback) {
        get(FindChannelBean.DataBean.class, ApiHostUrl, "hft/6.0/v1/channel/index", null,
                callback);
    }

    /**
     * 获取虚拟号码列表
     *
     * @param code         虚拟电话key
     * @param callback      获取电话的回调
     */
    public void setMobileConvert(String code, HttpCallback<MobileConvertBean.DataBean> callback) {
        HashMap<String,String> params = new HashMap<>();
        params.put("code",code);
        // The virtual-number code is sent in a POST body as its only field.
        post(MobileConvertBean.DataBean.class,ApiHostUrl,"hft/6.0/v1/esf/mobile_convert",params,callback);
    }

    /**
     * 首页搜索: 猜你想搜
     *
     * @param kw
     * @param city_id
     * @param callback
     */
    public void mainPageThinkSearch(String kw, int city_id, HttpCallback<MainPageSearchListBean> callback) {
        HashMap<String, String> object = new HashMap<>();
        // kw is put directly, so a null or empty keyword is still sent. The same four-line request
        // shape is repeated for each search-suggestion endpoint below.
        object.put("kw", kw);
        object.put("city_id", String.valueOf(city_id));
        get(MainPageSearchListBean.class, ApiHostUrl, "hft/5.0/landingpage_topsearch",
                object, callback);
    }

    /**
     * 首页搜索: 猜你想搜,新房
     *
     * @param kw
     * @param city_id
     * @param callback
     */
    public void mainPageLoupanThinkSearch(String kw, int city_id, HttpCallback<MainPageSearchListBean> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("kw", kw);
        object.put("city_id", String.valueOf(city_id));
        get(MainPageSearchListBean.class, ApiHostUrl, "hft/5.0/landingpage_topsearch_loupan",
                object, callback);
    }

    /**
     * 首页搜索:猜你想搜,客源
     * @param kw
     * @param city_id
     * @param callback
     */
    public void mainPageCustomerThinkSearch(String kw, int city_id, HttpCallback<MainPageSearchListBean> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("kw", kw);
        object.put("city_id", String.valueOf(city_id));
        get(MainPageSearchListBean.class, ApiHostUrl, "hft/5.0/landingpage_topsearch_customer",
                object, callback);
    }

    /**
     * 首页搜索:猜你想搜,报备
     * @param kw
     * @param city_id
     * @param callback
     */
    public void mainPageOrderThinkSearch(String kw, int city_id, HttpCallback<MainPageSearchListBean> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("kw", kw);
        object.put("city_id", String.valueOf(city_id));
        get(MainPageSearchListBean.class, ApiHostUrl, "hft/5.0/landingpage_topsearch_report",
                object, callback);
    }


    /**
     * 首页工作台.
     * @param callback
     */
    public void getMainPageWorkingTable(HttpCallback<HomeWorkingTableBean.DataBean> callback) {
        get(HomeWorkingTableBean.DataBean.class, ApiHostUrl, "hft/5.0/workbench/nav",
                null, callback);
    }

    /**
     * 首页工作台列表
     * @param task_type
     * @param offset
     * @param page_size 未使用，每页固定请求 20 条
     * @param callback
     */
    public void getMainPageWorkingTableList(int task_type, int offset, int page_size, HttpCallback<HftWorkingTableListBean.DataBean> callback) {
        HashMap<String, String> object = new HashMap<>();
        object.put("offset", String.valueOf(offset));
        object.put("task_type", String.valueOf(task_type));
        // The page size sent is always 20, whatever the caller passes. A caller that advances
        // offset by its own page_size will skip or repeat rows unless that value is also 20.
        object.put("page_size", String.valueOf(20));
        get(HftWorkingTableListBean.DataBean.class, ApiHostUrl, "hft/5.0/workbench/index",
                object, callback);
    }
}
