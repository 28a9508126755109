/*
 * Turns each line of TABLE into a Spec once, in register, and binds every path on that line,
 * through StubServer's pub for lines marked open and on otherwise, to answer with that same Spec,
 * so one Spec and its lazily resolved bean type serve every later call to those paths. answer
 * picks its action from the line's kind: user and log work on the request and the signed-in user
 * without reading rows, while the other kinds start from the rows visible to the caller. From
 * there list filters, orders and pages them, check refuses on a matching row, and one, del and
 * save locate a row with find. Request data reaches the rows in two forms: posted, which keeps the
 * non-transport parameters and merges a JSON object parameter into the result, and fixed, which
 * sets the line's own fields and replaces each @name with that request parameter. save puts both
 * into a found row or inserts them as a new one, and every answer is wrapped by Shape.of in the
 * bean type of its line.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.obj;

/**
 * The paths answered by one rule over a table of the store, in the bean each call parses into (see
 * {@link Shape}). A line of {@link #TABLE}: {@code kind table[:key[=param]] [field=value|field=@param|mine ...] bean path...}
 * <ul>
 * <li>list: the visible rows (the user's and the shared ones), kept where a parameter equals the row's field
 *   of that name (0 and -1 only where a row has them, unless the line names the parameter as that field: status=@status), where {@code date} starts the creation time and where a
 *   keyword is in a text field; newest first; the page asked for.</li>
 * <li>one: the row whose key is the parameter's value (without a key: whose id fields equal the id
 *   parameters), else the user's newest; a key given and no row is a refusal.</li>
 * <li>save: that row, updated with what is posted (a JSON parameter is merged); without the key a new row, and with a key
 *   that no row has a refusal, or a new row where the line says "new" (a record kept per job, tour, ...); del removes it.</li>
 * <li>check: refuses when a row has every posted field; log keeps the call in "events"; user: the signed-in
 *   user (a path that writes stores what is posted, or only the fields named).</li>
 * </ul>
 * A table is a table of the store, else a lookup of data.json (a list, or an object answered as it is).
 * The fields given are filters of a list and are written by a save.
 */
final class Generic {
    static final String[] TABLE = {
            // ---- second-hand houses, communities, pictures
            "list esf user_id=@broker_id ~api.secondary.broker.HftBrokerHouseListDataEntity esf/1.0/agent",
            "list esf ~business.house.esf.bean.EsfHouseListBean hft/6.0/v1/esf/choose_list",
            "list esf mine ~api.secondary.entity.HftSecondaryHouseListResData hft/2.0/esf/esflist",
            "one esf:house_id ~api.esf.OldSecondHouseDeatailBean esf/1.0/detail",
            "one drafts:draft_id ~api.esf.OldSecondHouseDeatailBean hft/1.0/draft/send_hand_detail",
            "check esf ~common.base.BaseModel hft/6.0/v1/esf/house_repeat_check",
            "list images ~api.ListBaseBean<String> esf/1.0/image hft/1.0/draft/send_hand_pics",
            "list images ~api.secondary.HftSecondaryHouseTypeImageBean hft/1.0/esf/districtpic",
            "list images ~api.pub.bank.EstateImageCategoryBean xq/1.0/pic",
            "list images ~api.secondhandhouse.submitsign.HouseResourceImageBean hft/1.0/trade/reserve/housepicture",
            "list communities ~api.search.SuggestData hft/1.0/esf/searchXq hft/6.0/v1/common/search_community hft/6.0/v1/common/suggest_search_community hft/6.0/v1/esf/hot_community",
            "list communities ~api.ListBaseBean<~api.community.NearByEstateBean> xq/1.0/around",
            "list communities open ~api.ListBaseBean<~api.pub.BaseSelectionBean> hft/6.0/v1/member/get_xq_by_block",
            "one communities:xq_id ~api.secondhandhouse.SecondHandHouseBuildingNumberBean hft/6.0/v1/esf/xq/info",
            "list esf ~api.secondhandhouse.submitsign.HouseResourceListEntity hft/1.0/trade/reserve/search_house",
            "save communities:xq_id xq_name=@name xq_address=@address area_id=@area_id block_id=@block_id ~common.base.BaseData hft/1.0/addVillage",
            "list attentions mine ~api.secondhandhouse.AttentionXqBean hft/6.0/v1/member/get_attention_xq",
            "del attentions:xq_id ~common.base.BaseData hft/6.0/v1/member/delete_attent_xq",
            // ---- second-hand task pools: house jobs, surveys, trusts, equities, clues, descriptions
            "save esf_jobs:job_id=id ~common.base.BaseModel hft/6.0/v1/esf/house_job_grabed_change_price",
            "save esf_jobs:job_id=id ~business.secondhandhouse.alltask.bean.RecommendBean hft/6.0/v1/esf/house_job_grabed_recommend",
            "list prices ~business.secondhandhouse.alltask.bean.ModifyPriceRecordListEntity hft/6.0/v1/esf/house_job_grabed_changed_history",
            "one esf_jobs:job_id ~business.secondhandhouse.survey.SurveyDetailsBean hft/6.0/v1/esf/survey/detail",
            "save esf_jobs:job_id status=3 ~business.secondhandhouse.survey.SurveyCommonBean hft/6.0/v1/esf/survey/save",
            "save esf_surveys:job_id new ~common.base.BaseModel hft/6.0/v1/esf/survey/save_position",
            "save esf_surveys:job_id=main_job_id new ~business.secondhandhouse.model.CommonResultBean hft/6.0/v1/esf/survey/sop/save",
            "save esf_jobs:job_id user_id=0 status=2 ~common.base.BaseModel hft/6.0/v1/esf/survey/cancel",
            "list esf_trusts ~api.secondhandhouse.TrustListBean hft/6.0/v1/esf/trust/list",
            "one esf_trusts:job_id ~api.secondhandhouse.MandateDetails hft/6.0/v1/esf/trust/detail",
            "save esf_trusts:job_id new ~api.secondhandhouse.SaveMandateReturnFlag hft/6.0/v1/esf/trust/save",
            "save esf_trusts:job_id=main_job_id new ~business.secondhandhouse.model.CommonResultBean hft/6.0/v1/esf/trust/sop/save",
            "save esf_trusts:job_id status=0 ~common.base.BaseModel hft/6.0/v1/esf/trust/cancel",
            "list esf_equities ~business.secondhandhouse.equity.EquityListBean hft/6.0/v1/esf/equity/list",
            "one esf_equities:job_id ~business.secondhandhouse.equity.EquityDetailBean hft/6.0/v1/esf/equity/detail",
            "save esf_equities:job_id new ~business.secondhandhouse.equity.EquitySaveReturnFlag hft/6.0/v1/esf/equity/save",
            "save esf_equities:job_id=main_job_id new ~business.secondhandhouse.model.CommonResultBean hft/6.0/v1/esf/equity/sop/save",
            "save esf_equities:job_id status=0 ~common.base.BaseModel hft/6.0/v1/esf/equity/cancel",
            "one esf_clues:job_id ~business.house.esf.bean.ClueDetailBean hft/6.0/v3/esf/sop_house_clue/detail",
            "save esf_clues:job_id new ~api.secondhandhouse.SupplementHouseFlagBean hft/6.0/v3/esf/sop_house_clue/save",
            "save esf_clues:job_id status=0 ~common.base.BaseModel hft/6.0/v1/esf/house_clue/cancel",
            "list esf_descs ~api.secondhandhouse.EsfHouseDescDetailBean hft/6.0/v1/esf/house_desc/list",
            "one esf_descs:job_id ~api.secondhandhouse.HouseDescDetailBean hft/6.0/v1/esf/house_desc/detail",
            "save esf_descs:job_id new ~common.base.BaseData hft/6.0/v1/esf/house_desc/save",
            "save esf_descs:job_id=main_job_id new ~business.secondhandhouse.model.CommonResultBean hft/6.0/v1/esf/house_desc/sop/save",
            "one esf_conf ~api.secondhandhouse.SecondHandHousePubLimitData hft/6.0/v1/esf/conf",
            "list cancel_reasons ~api.secondhandhouse.CancleConfBean hft/6.0/v1/esf/esf_cancle_conf",
            "list follow_types ~api.secondhandhouse.CancleConfBean hft/6.0/v1/esf/get_follow_type",
            "list esf_task_filters ~business.secondhandhouse.taskorderpool.bean.TaskOrderFilterBean hft/6.0/v1/esf/house_filter_config",
            "list clue_conf ~business.house.esf.bean.ClueConfBean hft/6.0/v1/esf/house_clue/conf",
            "list im_config ~business.im.bean.ImConfigBean hft/6.0/v1/esf/im_config",
            "log events ~business.secondhandhouse.MobileConvertBean$DataBean hft/6.0/v1/esf/mobile_convert",
            // ---- rentals: details, publishing, follow-ups
            "one zf:house_id ~api.zf.RentHouseDetailBean hft/1.0/zf/detail",
            "one zf:house_id ~api.zf.ZfPubDataBean hft/1.0/zf/publish/detail",
            "one zf:house_id ~api.zf.ZfDataBean hft/1.0/zf/data",
            "save zf:house_id=id status=1 ~api.zf.ZfPubBackData hft/1.0/zf/publish",
            "save zf:house_id ~common.base.BaseModel hft/1.0/zf/data_save hft/1.0/zf/online/modify_price",
            "list tracks ~api.secondhandhouse.FollowUpListBean hft/1.0/zf/follow_list",
            "list recommends ~business.recommend.bean.CustomerRentHouseData hft/1.0/recommend/rent_list",
            "list recommends mine ~business.recommend.bean.CustomerRentHouseData hft/1.0/user/recommends",
            "one recommends:rent_id ~business.recommend.bean.RejectReasonData hft/1.0/recommend/rent_detail",
            // ---- verification of second-hand houses and rentals (surveys)
            "save surveys:survey_id type=esf status=1 ~common.base.BaseModel hft/1.0/verification/esf/launch",
            "save surveys:survey_id type=zf status=1 ~common.base.BaseModel hft/1.0/verification/zf/launch_shikan",
            "list surveys mine type=esf ~business.verificaition.bean.MyLaunchingVerificationsData hft/1.0/verification/esf/month_list hft/1.0/verification/esf/my_launching",
            "list surveys mine type=zf ~business.verificaition.bean.ZfVerificationListData hft/1.0/verification/zf/month_list",
            "list surveys mine type=zf ~business.verificaition.bean.MyLaunchingVerificationsZfData hft/1.0/verification/zf/my_launching",
            "list surveys type=zf status=1 ~api.zf.HftZfSurveyHouseListData hft/1.0/zf/survey_list",
            "list surveys type=zf ~business.main.bean.MainPageHouseData hft/1.0/homepage/wait_survey_list",
            "one surveys:survey_id=detail_id ~api.secondary.SecondaryShiKanBean hft/1.0/esf/shikan/detail",
            "one surveys:survey_id ~api.zf.ZfShiKanDetailBean hft/1.0/zf/shikan/detail",
            "save surveys:survey_id status=2 ~common.base.BaseModel hft/1.0/esf/shikan/submit",
            "save surveys:survey_id status=2 ~common.base.BaseModel hft/1.0/zf/shikan/submit",
            "save surveys:survey_id status=2 ~common.base.BaseModel hft/1.0/esf/shikan/result",
            "save surveys:survey_id status=2 ~common.base.BaseModel hft/1.0/zf/shikan/result",
            // ---- contracts, bills
            "one contracts:contract_id ~api.contract.ContractDetailBean hft/1.0/contract/detail",
            "save contracts:contract_id status=1 ~common.base.BaseModel hft/1.0/contract/confirm",
            "list bills ~api.contract.BillManagementListBean hft/1.0/contract/bill_list",
            // ---- orders of the second-hand trade (appointments, prices, commissions)
            "list trades mine ~api.commission.HftOrderTradeData hft/1.0/order/trade_list",
            "one trades:order_id ~api.order.OrderBaseInfoBean hft/1.0/order/base_info",
            "one trades:order_id ~business.order.bean.HeTongPriceBean hft/1.0/order/modify_price/detail hft/1.0/order/price/detail",
            "one trades:order_id ~business.order.bean.DealScheduleTrackBean hft/1.0/income/esf_order_detail",
            "save trades:order_id ~common.base.BaseModel hft/1.0/order/trade/contract_image hft/1.0/trade/yuyue/mendian_save",
            "save trades:order_id yuyue_agree=@agree ~common.base.BaseModel hft/1.0/order/deal_yuyue/confirm",
            "save trades:order_id ~api.commission.HftBuyerSellerMobileBean hft/1.0/order/trade/house_business_submit",
            "list commissions ~api.commission.HftCommissionData hft/1.0/order/commission_list",
            "list house_business ~api.commission.HftHouseBusinessData hft/1.0/order/trade/house_business",
            "list stores ~api.chengjiayuyueapi.MenDianInfoList hft/1.0/esfjy/store/list",
            "list store_dates ~api.chengjiayuyueapi.DaoDianDateList hft/1.0/esfjy/store/date",
            "list incomes mine status=@status income_type=@income_type ~api.order.MyIncomeDetailData hft/1.0/order/income/detail", // 0 is a status and a kind
            // ---- deal cases (second-hand trade) and their modules
            "one cases:order_no ~api.secondhandhouse.DealCaseTimelineBean hft/1.0/trade/case/timeline",
            "one cases:order_no ~api.secondhandhouse.CaseCloseDetailBean hft/1.0/trade/case/complete_detail hft/1.0/trade/case/terminate_detail",
            "one cases:case_id=order_id ~api.secondhandhouse.CaseModuleDetailListBean hft/1.0/trade/case/getmoduleall",
            "save cases:order_no ~common.base.BaseModel hft/1.0/trade/case/edit_buyer hft/1.0/trade/case/edit_house hft/1.0/trade/case/edit_manager hft/1.0/trade/case/edit_seller",
            "save cases:order_no risk_content=@content ~common.base.BaseData hft/1.0/trade/case/edit_risk",
            "save cases:order_no order_status=3 ~common.base.BaseModel hft/1.0/trade/case/set_invalid hft/1.0/trade/case/terminate hft/1.0/trade/case/terminate_module hft/1.0/trade/case/withdraw_module",
            "save cases:order_no order_status=2 ~common.base.BaseModel hft/1.0/trade/case/complete",
            "save cases:case_id=order_id ~common.base.BaseModel hft/1.0/trade/case/save_appointment",
            "save contacts:contact_id new ~api.secondhandhouse.AdContacBean hft/1.0/trade/case/add_contact",
            "list case_modules ~api.secondhandhouse.DefaultModuleBean$DataBean hft/1.0/trade/case/default_modules",
            "list addresses ~api.secondhandhouse.HandleAddressTypeListBean hft/1.0/trade/case/getaddresstype",
            "one appointments:appointment_id ~api.secondhandhouse.AppointmentDetail$DataBean hft/1.0/trade/case/getappointmentdetail",
            // ---- sign reservations of the trade
            "save reserves:reserve_id ~common.base.BaseModel hft/1.0/trade/reserve/dispatch",
            "save tracks ~common.base.BaseModel hft/1.0/trade/reserve/write_track",
            "one trade_dict ~business.secondhandhouse.model.DictListBean hft/1.0/trade/reserve/dict_list",
            "list reasons ~api.secondhandhouse.ReasonListBean hft/1.0/trade/reserve/reason_list",
            "list workers ~api.secondhandhouse.TradeWorkerBean hft/1.0/trade/reserve/trade_worker_list",
            "list trade_centers ~api.secondhandhouse.TradeCenterListBean hft/1.0/trade/reserve/tradecenter_list",
            "list cities_trade ~api.xf.OpenCityXFListBean hft/1.0/trade/reserve/open_city_list",
            "list addresses ~api.secondhandhouse.ReserverAdressBean hft/1.0/trade/get_addresslist",
            "save addresses ~api.secondhandhouse.AddAdressResultBean hft/1.0/trade/add_addresslist",
            "one trade_auths mine ~business.secondhandhouse.model.AuthTradeBean hft/1.0/trade/useractive/getauthinfo",
            "save trade_auths audit_status=1 ~common.base.BaseModel hft/1.0/trade/useractive/tradeauth",
            // ---- customers: intentions, want-to-buy, second-hand and overseas reports, appointments
            "one customers:customer_id ~api.newhouse.HftNewHouseSelectedIntentionBean hft/1.0/customer/intentionDetail",
            "save customers:customer_id ~common.base.BaseData hft/1.0/customer/save_intention",
            "save customers:customer_id level=3 source=1 ~api.customer.newhouse.NewHouseReportResponseBean hft/1.0/xf_customer/report",
            "list intention_dict ~api.newhouse.HftNewHouseIntentionFillingBean hft/1.0/customer/dict/intention",
            "list customer_intention_dict ~business.customer.customer.bean.CustomerIntentionBean$DataBean hft/5.0/customer/dict_intention",
            "list xf_customer_dict ~api.customer.newhouse.NewHouseCustomerFillingBean hft/1.0/xf_customer/dict",
            "one reports:order_id ~api.customer.detail.QrcodeLinkBean hft/5.0/customer/xfrep_qrcode",
            "list esf_reports mine ~api.customer.newhouse.NewHouseBaoBeiBean hft/1.0/customer/esf/dklist",
            "one esf_reports:dk_id ~api.customer.house.CustomerProgressOrderBean hft/1.0/customer/esf/dkprocess",
            "list requires mine ~api.MyPublishRequestListBean hft/1.0/requires/get_my_list",
            "list requires ~api.ListBaseBean<~api.customer.secondary.qg.HftHouseQGListBean> hft/1.0/requires/get_house_require_list",
            "one requires:want_buy_id ~api.order.CustomerRequirementDetailInfo hft/1.0/requires/get_requirements_detail",
            "save requires:want_buy_id status=1 ~common.base.BaseData hft/1.0/requires/create",
            "save requires:want_buy_id=require_id status=@type ~common.base.BaseData hft/1.0/requires/update",
            "del requires:want_buy_id ~common.base.BaseData hft/1.0/requires/delete_require",
            "list requires_filter ~api.house.QGHouseListFilterBean hft/1.0/requires/get_house_menu_list",
            "log events ~common.base.BaseData hft/1.0/requires/add_im_count hft/1.0/requires/add_phone_count hft/1.0/requires/add_view_count",
            "list overseas_reports mine ~api.secondhandhouse.CustomerHWBean hft/5.0/customer/hw",
            "list overseas_reports mine ~api.customer.newhouse.NewHouseBaoBeiBean hft/2.0/overseas/get_flow_list",
            "one overseas_reports:dk_id ~api.customer.house.CustomerProgressOrderBean|~api.secondhandhouse.HwBaobeiDetailBean hft/1.0/overseas/get_flow_detail",
            "one customers:customer_id ~api.foreignloupan.HftForeignSelectedIntentionBean hft/1.0/overseas/intention_detail",
            "save overseas_reports ~common.base.BaseData hft/1.0/overseas/add_intention",
            "one applies:id ~api.newhouse.ApplyDetailBean hft/2.0/apply_detail/",
            "save applies:id audit_status=1 audit_status_name=审核中 ~api.newhouse.ApplyDetailBean hft/2.0/apply_edit/", // resubmitted: under review again
            "list applies mine ~business.customer.customer.bean.ApplyHistoryList hft/2.0/apply_list",
            // applications of a report (appointment_id = its order): type 25 viewing, 75 pledge, 35 subscription, 45 signing; under review
            "save applies apply_type=35 apply_name=认购申请 audit_status=1 audit_status_name=审核中 ~common.base.BaseModel hft/2.0/new_buy_apply",
            "save applies apply_type=75 apply_name=认筹申请 audit_status=1 audit_status_name=审核中 ~common.base.BaseModel hft/2.0/new_recognition_apply",
            "save applies apply_type=25 apply_name=带看申请 audit_status=1 audit_status_name=审核中 ~common.base.BaseModel hft/2.0/new_see_apply",
            "save applies apply_type=45 apply_name=签约申请 audit_status=1 audit_status_name=审核中 ~common.base.BaseModel hft/2.0/new_sign_apply",
            "one apply_dict ~api.newhouse.NewDictBean hft/2.0/dict",
            // ---- new houses: details, layouts, tours, overseas houses
            "one xf:loupan_id ~api.xf.detail.NewHouseDetailBean hft/1.0/xfDetail/loupanFavorable",
            "one xf:loupan_id ~api.newhouse.HftNewHouseMoreInfoBean hft/1.0/xfDetail/loupanInfo",
            "list layouts ~api.xf.detail.NewHouseDetailsType|~api.ListBaseBean<~api.xf.HouseTypeBean> hft/1.0/xfDetail/layoutList",
            "one layouts:layout_id ~api.housetype.HouseTypeBean hft/1.0/xfDetail/layoutDetail",
            "save shop_houses:loupan_id new ~common.base.BaseModel hft/1.0/xfDetail/addHouseToShop",
            "list xf ~api.xf.detail.NewHouseRecommendInfo hft/5.0/list_collection",
            "list xf java.util.ArrayList<String> hft/6.0/v1/ai/suggest",
            "list subscriptions mine ~api.ListBaseBean<~api.newhouse.HftNewHouseListBean> hft/1.0/lpSubscribe/listData",
            "list hot_keywords ~api.search.HotkeywordData hft/1.0/xf/search/hot",
            "list xf_news ~api.newhouse.NewHouseDynamicListBean hft/5.0/xf/loupanNewsList",
            "list appraises ~business.newhouse.allreviews.LoupanAppraiseBean hft/3.0/xf/xfDetail/loupanAppraise",
            "list purgold ~api.xf.detail.HousePurchaseGoldEntity hft/3.0/xf/xfDetail/purgoldList",
            "one xf:loupan_id ~api.newhouse.ReportRuleListBean hft/3.0/customer/xf/report_rule",
            "log events ~common.base.BaseModel hft/3.0/customer/xf/report_first hft/1.0/process_demind",
            "log events ~api.newhouse.SignVerificationCodeResultBean hft/1.0/xf_customer/see_house_send_smg",
            "list brand_estates ~api.BrandRealEstateListBean hft/2.0/brand_estate/index",
            "one tours:line_id ~api.condotour.CondoTourDetailBean hft/1.0/xf/watchhouse/detail",
            "list tours ~api.condotour.LoupanCondoTourListBean hft/1.0/xf/watchhouse/loupanwatchline",
            "list tour_users ~business.condoTour.bean.AddCustomerData hft/1.0/xf/watchhouse/listTrackUser",
            "list tour_users ~business.condoTour.bean.CondoTourSignUpListInfo hft/1.0/xf/watchhouse/listUser",
            "save tour_users:line_id new ~common.base.BaseData hft/1.0/xf/watchhouse/updateUserInfo",
            "list tour_groups ~api.condotour.CondoTourListBean hft/6.0/zt/see_house_group/zt_list",
            "save tour_applies:apply_id ~api.condotour.CustomerApplyBean hft/6.0/zt/see_house_group/apply_bind_report",
            "one tour_groups:seehousegroup_id ~api.condotour.CustomerEnrollBean hft/6.0/zt/see_house_group/apply_report_info",
            "list overseas_houses ~api.ListBaseBean<~api.newhouse.HftNewHouseListBean> hft/2.0/overseas/houselist",
            "list overseas_houses ~api.search.SuggestData hft/1.0/overseas/suggest hft/2.0/overseas/suggest",
            "one overseas_houses:house_id=loupan_id ~api.house.OverSeaHouseDetailesBean hft/1.0/overseas/house_detail",
            "list images ~api.house.OverSeaHouseImagesBean hft/1.0/overseas/house_pics",
            "list countries ~api.pub.CountryListBean hft/1.0/overseas/country_list hft/1.0/overseas/hwcountry_list",
            "list overseas_cities ~api.pub.CityListBean hft/1.0/overseas/city_list",
            "list overseas_dict ~api.hw.OverseaFillingBean hft/1.0/overseas/dict",
            // ---- collections, complaints, feedback (tasks, the feedback complaint: UserRoutes)
            "list collects mine house_type=3,4 ~api.NewOverseasCollectListBean hft/1.0/collect_list",
            "list collects mine ~business.main.bean.MainPageHouseData hft/1.0/home_collect_list",
            "list collects mine house_type=1,5 ~api.secondhandhouse.EsfCollectionBean hft/6.0/v1/member/get_esf_collection",
            "list articles mine ~business.collection.bean.ArticleListBean hft/6.0/v1/channel/collection_article",
            "save complaints ~common.base.BaseData hft/1.0/user_complaint/complaint hft/1.0/esf/complain/message",
            "check complaints mine ~common.base.BaseData hft/1.0/user_complaint/is_complaint_house",
            "list complaints ~api.complain.ComplainResultBean hft/1.0/esf/complain/result",
            "list complaint_reasons ~api.complain.HouseComplainReasonBean hft/1.0/user_complaint/get_complaint_dic",
            "save feedbacks ~common.base.BaseData hft/1.0/other/suggestion",
            "save feedbacks ~api.uc.HftFeedCommitBean hft/6.0/v1/club/feed/suggest",
            "list feedback_types ~api.uc.HftFeedbackSelectBean hft/6.0/v1/club/feed/complaint_type",
            // ---- user, sign-up data, banks, club (pay password checks, bank cards: UserRoutes)
            "user recommend_mobile=@mobile ~common.user.bean.HftUserInfo hft/1.0/user/add_recommend_mobile",
            "user accept_agreement_id=1 ~common.base.BaseData hft/1.0/user/set_user_agreement",
            "user ~common.user.bean.HftUserInfo hft/6.0/v1/member/complete_user_info",
            "user city_id=@cityId company_id=@companyId store_id=@storeId group_id=@groupId ~common.base.BaseModel hft/7.0/v1/member/edit_user_info",
            "one approvals mine ~api.user.AuthInfo hft/6.0/v1/member/get_approve_info",
            "user ~api.secondhandhouse.EsfBaseUserInfoBean hft/6.0/v1/member/get_user_info",
            "user avatar=@key ~api.usercenter.user.HeadImg hft/6.0/v1/member/upload_avatar",
            "user pay_password=@pay_password ~common.base.BaseData hft/1.0/update/pay/pwd",
            "user ~business.club.bean.HftLevelPrivilegeBean hft/6.0/v1/club/level",
            "list companies open ~api.ListBaseBean<~api.companysearch.CompanyBean> hft/7.0/v1/member/get_company",
            "list stores_org open ~api.ListBaseBean<~api.regist.StoreBean> hft/6.0/v1/member/get_store",
            "list groups open ~api.ListBaseBean<~api.regist.GroupBean> hft/6.0/v1/member/get_group",
            "list banks ~api.pub.bank.PubBankListBean hft/1.0/bank/list",
            "one rates ~api.calculator.RateInfo hft/1.0/common/kv",
            "list about ~api.user.HftAboutInfo hft/1.0/other/qrlink",
            "list buttons ~api.mainpage.LinkButtonBean$DataBean hft/5.0/btn",
            "list apps ~api.mainpage.AllApplicationsBean$DataBean hft/5.0/myapps",
            "list earn_menus ~business.uc.HftMoreEarnBean hft/5.0/xf/menu_list",
            "list channels ~api.FindChannelBean$DataBean hft/6.0/v1/channel/index",
            "list commission_relation ~api.user.HftCommissionRelation$DataBean hft/6.0/v1/club/get_commission_relation",
            "list dialogs ~business.club.bean.HftMainDialogBean hft/6.0/v1/common/get_msg_list",
            "list im_tips java.util.ArrayList<~api.robotcustomer.CustomerMoreTypeBean> hft/6.0/v1/common/im_tips",
            "log events ~business.club.bean.AddPointScroeBean hft/6.0/v1/club/get_share_log hft/6.0/v1/club/live_to_add_score",
            "log events ~business.club.bean.HftAddPointUpdateBean hft/6.0/v1/club/update_msg_point",
            "log events ~common.base.BaseModel hft/6.0/v1/ai/rating member/2.0/sparta/riskdetect",
            // ---- chat: ids, agents, groups
            "one users:user_id=iCommonID ~api.wechat.WechatIdBean|com.pingan.im.imlibrary.bean.IMChatIDBean hft/1.0/im/wechatid",
            "one users:user_id=user_ids com.pingan.im.imlibrary.bean.IMChatIDBean hft/6.0/v1/im/get_wechat_id",
            "one users:wechat_id ~api.agent.HftAgentInfoBean hft/1.0/im/agentinfo",
            "list im_groups ~api.wechatCircle.WechatCircleListBean hft/6.0/v1/im/list_group hft/6.0/v1/im/list_group_by_ids",
            "one im_groups:group_id ~api.wechatCircle.WechatCircleGroupBean hft/6.0/v1/im/show_group",
            "save im_groups:group_id=id ~base.BaseResultBean hft/6.0/v1/im/update_group",
    };

    /** Parameters that carry the call, not its data. */
    private static final Set<String> TRANSPORT = new HashSet<>(Arrays.asList("token", "sToken", "iUserID", "user_id", "_from", "offset", "record_offset",
            "start", "page", "page_size", "per_page", "pre_page", "pageSize", "keyword", "kw", "app_id", "session_id", "version", "date", "cityid",
            "sign"));

    /** Parameters that place or order a list, not fields of its rows. */
    private static final Set<String> PLACE = new HashSet<>(Arrays.asList("lat", "lng", "latitude", "longitude", "radius", "sort", "sort_direct", "sort_type_id", "order"));

    /** One line of the table. */
    static final class Spec {
        String kind, table, key, param, bean;
        boolean mine, add, open;
        final Map<String, String> fields = new LinkedHashMap<>();
        Type type;
        boolean typed;

        Type type() {
            if (!typed) {
                typed = true;
                type = Shape.type(bean.split("\\|")[0]);
                for (String b : bean.split("\\|")) if (type == null) type = Shape.type(b);
            }
            return type;
        }
    }

    private final StubServer s;

    Generic(StubServer s) { this.s = s; }

    void register() {
        for (String line : TABLE) {
            String[] t = line.split(" ");
            Spec sp = new Spec();
            sp.kind = t[0];
            int i = 1;
            if (!sp.kind.equals("user")) {
                String[] k = t[i++].split("[:=]");
                sp.table = k[0];
                sp.key = k.length > 1 ? k[1] : null;
                sp.param = k.length > 2 ? k[2] : sp.key;
            }
            for (; i < t.length; i++) {
                if (t[i].equals("mine")) sp.mine = true;
                else if (t[i].equals("new")) sp.add = true;
                else if (t[i].equals("open")) sp.open = true;
                else if (t[i].contains("/")) {
                    if (sp.open) s.pub(t[i], r -> answer(r, sp));
                    else s.on(t[i], r -> answer(r, sp));
                }
                else if (t[i].startsWith("~") || t[i].contains(".")) sp.bean = t[i];
                else sp.fields.put(t[i].split("=")[0], t[i].split("=", 2)[1]);
            }
        }
    }

    /** The fixed fields of a line, with @param taken from the request. */
    private static JSONObject fixed(StubServer.Req r, Spec sp) {
        JSONObject o = new JSONObject(true);
        for (Map.Entry<String, String> e : sp.fields.entrySet())
            o.put(e.getKey(), e.getValue().startsWith("@") ? r.s(e.getValue().substring(1)) : e.getValue());
        return o;
    }

    /** What a call posts: its parameters without the transport ones; a JSON parameter merged or parsed. */
    static JSONObject posted(StubServer.Req r) {
        JSONObject o = new JSONObject(true);
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            String k = e.getKey(), v = e.getValue();
            if (TRANSPORT.contains(k)) continue;
            Object j = null;
            if (v.startsWith("{") || v.startsWith("[")) try { j = JSON.parse(v); } catch (Exception ignored) { }
            if (j instanceof JSONObject) o.putAll((JSONObject) j);
            else o.put(k, j != null ? j : v);
        }
        return o;
    }

    private Object answer(StubServer.Req r, Spec sp) {
        Type type = sp.type();
        if (sp.kind.equals("user")) {
            JSONObject f = sp.fields.isEmpty() ? posted(r) : fixed(r, sp);
            if (!sp.fields.isEmpty() || r.path.matches(".*(submit|complete|edit|update|upload|add|set).*")) r.user.putAll(f);
            return Shape.of(type, s.view(r, "users", r.user), null);
        }
        if (sp.kind.equals("log")) {
            JSONObject e = posted(r);
            e.put("path", r.path);
            s.insert(r, "events", "event_id", e);
            return Shape.of(type, e, null);
        }
        List<JSONObject> rows = visible(r, sp);
        if (sp.kind.equals("list")) return list(r, sp, type, rows);
        if (sp.kind.equals("check")) {
            JSONObject f = posted(r);
            for (JSONObject x : rows) if (same(x, f)) throw new StubServer.Fail(1, "已存在相同记录");
            return Shape.of(type, f, null);
        }
        JSONObject x = sp.key != null || sp.kind.equals("one") ? find(r, sp, rows) : null;
        switch (sp.kind) {
            case "one":
                if (x == null && sp.key != null && !r.s(sp.param).isEmpty()) throw new StubServer.Fail(1, "记录不存在");
                if (x == null && !rows.isEmpty()) x = newest(rows).get(0);
                return Shape.of(type, x == null ? posted(r) : s.view(r, sp.table, x), null);
            case "del":
                if (x != null) s.table(sp.table).remove(x);
                return Shape.of(type, obj(), null);
            default: // save
                JSONObject f = posted(r);
                f.putAll(fixed(r, sp));
                if (x == null && sp.key != null && !sp.add && !r.s(sp.param).isEmpty() && !r.s(sp.param).equals("0")) throw new StubServer.Fail(1, "记录不存在");
                if (x == null) {
                    String id = sp.key == null ? "id" : sp.key, given = sp.key == null ? "" : r.s(sp.param);
                    if (given.isEmpty() || given.equals("0")) f.remove(id); // a new row: the id is the one given to it, not a posted 0
                    x = s.insert(r, sp.table, id, f);
                    if (!given.isEmpty() && !given.equals("0")) x.put(id, given);
                    x.put("id", x.get(id));
                } else {
                    x.putAll(f);
                    x.put("update_time", StubServer.now());
                }
                return Shape.of(type, s.view(r, sp.table, x), null);
        }
    }

    /** The rows a user sees: a store table (or a list lookup), the user's own and the shared ones. */
    private List<JSONObject> visible(StubServer.Req r, Spec sp) {
        Object look = s.lookup(sp.table);
        List<JSONObject> l = look instanceof JSONObject ? new ArrayList<>(Arrays.asList((JSONObject) look)) : s.rows(sp.table);
        List<JSONObject> o = new ArrayList<>();
        for (JSONObject x : l) {
            int owner = x.getIntValue("user_id");
            if (sp.table.equals("users") || owner == r.uid() || (!sp.mine && owner == 0)) o.add(x);
        }
        return o;
    }

    /** The row of the key parameter; without a key, the row whose id fields equal the id parameters. */
    private JSONObject find(StubServer.Req r, Spec sp, List<JSONObject> rows) {
        JSONObject f = posted(r);
        if (sp.key != null) {
            String v = r.s(sp.param);
            if (v.isEmpty() && f.get(sp.param) != null) v = f.getString(sp.param);
            if (v.isEmpty() || v.equals("0")) return null;
            for (String one : v.split(",")) for (JSONObject x : rows) if (one.equals(x.getString(sp.key))) return x;
            return null;
        }
        JSONObject ids = new JSONObject();
        for (String k : f.keySet()) if ((k.endsWith("_id") || k.equals("id") || k.endsWith("_no")) && !f.getString(k).isEmpty()) ids.put(k, f.get(k));
        if (ids.isEmpty()) return null;
        for (JSONObject x : rows) if (same(x, ids)) return x;
        return null;
    }

    /** A row that has every field given (and at least one), with the same value. */
    private static boolean same(JSONObject x, JSONObject f) {
        int n = 0;
        for (String k : f.keySet()) {
            if (!x.containsKey(k)) continue;
            if (!String.valueOf(x.get(k)).equals(String.valueOf(f.get(k)))) return false;
            n++;
        }
        return n > 0;
    }

    private Object list(StubServer.Req r, Spec sp, Type type, List<JSONObject> rows) {
        JSONObject want = new JSONObject(true);
        for (Map.Entry<String, String> e : r.p.entrySet()) if (!TRANSPORT.contains(e.getKey()) && !PLACE.contains(e.getKey())) want.put(e.getKey(), e.getValue());
        want.putAll(fixed(r, sp));
        for (String k : want.keySet()) {
            String v = want.getString(k);
            if (v.isEmpty() || v.length() > 200) continue;
            boolean zero = v.equals("0") || v.equals("-1");
            if (zero && !("@" + k).equals(sp.fields.get(k)) && StubServer.where(rows, x -> v.equals(x.getString(k))).isEmpty()) continue;
            List<String> any = Arrays.asList(v.split(","));
            rows = StubServer.where(rows, x -> !x.containsKey(k) || any.contains(String.valueOf(x.get(k))));
        }
        String date = r.s("date");
        if (date.matches("\\d{4}-\\d{2}.*")) rows = StubServer.where(rows, x -> String.valueOf(x.get("create_time")).startsWith(date));
        String kw = r.s("kw", "keyword", "community_name", "xq_name");
        if (!kw.isEmpty()) rows = StubServer.where(rows, x -> {
            for (Object v : x.values()) if (v instanceof String && ((String) v).contains(kw)) return true;
            return false;
        });
        rows = newest(rows);
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject x : StubServer.page(r, rows)) page.add(s.view(r, sp.table, x));
        int size = r.i("page_size", "per_page", "pre_page", "pageSize");
        int from = r.i("offset", "record_offset", "start");
        JSONObject head = obj("page", Math.max(1, r.i("page")), "per_page", size, "page_size", size, "offset", from + page.size(),
                "is_lastpage", from + page.size() >= rows.size() ? 1 : 0, "has_more", from + page.size() < rows.size() ? 1 : 0,
                "total_num", rows.size(), "total", rows.size());
        head.putAll(s.head(r, sp.table, rows));
        return Shape.of(type, head, page);
    }

    /** Newest first, by creation time. */
    static List<JSONObject> newest(List<JSONObject> l) {
        List<JSONObject> o = new ArrayList<>(l);
        // rows kept in the same second: the one kept last first; rows without a time keep their order
        o.sort((a, b) -> {
            int c = String.valueOf(b.get("create_time")).compareTo(String.valueOf(a.get("create_time")));
            return c != 0 || a.get("create_time") == null ? c : Integer.compare(l.indexOf(b), l.indexOf(a));
        });
        return o;
    }
}
