/*
 * Builds the request for each server call the client makes. Each public method packs its arguments
 * into a fresh HashMap of string parameters and passes that map, a host, a relative path and a
 * result type to the get, post, getSync or cache-mode helpers inherited from ApiInit; those
 * helpers deliver the parsed result to the HttpCallback. The instance is a lazily created
 * singleton from getInstance, which refuses to build it before AppConstants.sApplication is set.
 * The static ApiHostUrl, H5HostUrl and UploadHostUrl are shared by all calls and read at call
 * time, so reassigning them redirects later requests. Optional filters are usually dropped when
 * empty or non-positive, often through putDefaultStr, and a few calls force HTTPS in release
 * builds.
 */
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
import com.fenralia.haofangtuo.common.config.AppConstants;
import com.fenralia.util.LogUtil;
import java.util.HashMap;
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
import com.fenralia.api.entity.pub.HousePicItemBean;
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
import com.fenralia.haofangtuo.business.im.bean.ImConfigBean;
import java.util.ArrayList;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.DaoDianDateList;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.MenDianInfoList;
import com.fenralia.haofangtuo.api.community.CommunityBean;
import com.fenralia.haofangtuo.api.community.NearByEstateBean;
import com.fenralia.haofangtuo.api.condotour.CondoTourCityListBean;
import com.fenralia.haofangtuo.api.condotour.CondoTourDetailBean;
import com.fenralia.haofangtuo.api.condotour.CondoTourListBean;
import com.fenralia.haofangtuo.api.condotour.CustomerApplyBean;
import com.fenralia.haofangtuo.api.condotour.CustomerEnrollBean;
import com.fenralia.haofangtuo.api.condotour.LoupanCondoTourListBean;
import com.fenralia.haofangtuo.api.condotour.MyCondoTourListBean;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseReportLouPanBean;
import com.fenralia.haofangtuo.api.house.HFTAdvertiseData;
import com.fenralia.haofangtuo.api.house.HouseListBaseData;
import com.fenralia.haofangtuo.api.newhouse.ReportListBaseBean;
import com.fenralia.haofangtuo.api.newhouse.SignVerificationCodeResultBean;
import com.fenralia.haofangtuo.api.order.BaobeiNumberBean;
import com.fenralia.haofangtuo.api.order.IntentionHouseData;
import com.fenralia.haofangtuo.api.order.NewHouseCustomerReportBean;
import com.fenralia.haofangtuo.api.pub.bank.EstateImageCategoryBean;
import com.fenralia.haofangtuo.api.zf.HftZfHouse;
import com.fenralia.haofangtuo.business.collection.bean.ArticleListBean;
import com.fenralia.haofangtuo.business.customer.customer.bean.CustomerMoreNewsInfo;
import com.fenralia.haofangtuo.business.daikan.SMSAuthResultInfo;
import com.fenralia.haofangtuo.business.newhouse.allreviews.LoupanAppraiseBean;
import com.fenralia.haofangtuo.business.newhouse.newversion.CheckXfAuthBean;
import com.fenralia.haofangtuo.business.newhouse.newversion.CheckXfAuthInfo;
import com.fenralia.haofangtuo.business.newhouse.newversion.CustomerBeanItem;
import com.fenralia.haofangtuo.business.order.bean.CommisionDetailsBean;
import com.fenralia.haofangtuo.business.order.bean.DealScheduleTrackBean;
import com.fenralia.haofangtuo.business.order.bean.MyCommisionSumBean;
import com.fenralia.haofangtuo.business.order.bean.MyCommisonListData;
import com.fenralia.haofangtuo.business.pub.config.GetConfigbean;
import com.fenralia.http.cache.PaHttpCacheMode;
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
import com.alibaba.fastjson.JSON;
import com.fenralia.haofangtuo.api.customer.addcustomer.AddCustomerDictBean;
import com.fenralia.haofangtuo.api.customer.addcustomer.CustomerBaseDetailBean;
import com.fenralia.haofangtuo.api.home.HomeCooperationHouseBean;
import com.fenralia.haofangtuo.api.message.GetMsgTotalBean;
import com.fenralia.haofangtuo.api.message.HFTMessageCountData;
import com.fenralia.haofangtuo.api.message.HFTMessageListData;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseIntentionFillingBean;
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
import com.fenralia.util.JsonUtil;
import com.fenralia.util.StringUtils2;
import java.util.Map;
import com.fenralia.haofangtuo.api.hw.HwLouPanFilterBean;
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
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.AllTaskDetailBean;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.AllTaskListEntity;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.ModifyPriceRecordListEntity;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.RecommendBean;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.EquityDetailBean;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.EquityListBean;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.EquitySaveReturnFlag;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.EquityUpBean;
import com.fenralia.haofangtuo.api.newhouse.ReportRuleListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.AddAdressResultBean;
import com.fenralia.haofangtuo.api.secondhandhouse.AppointmentDetail;
import com.fenralia.haofangtuo.api.secondhandhouse.CaseCloseDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.DealCasePhaseDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfBaseUserInfoBean;
import com.fenralia.haofangtuo.api.secondhandhouse.FollowUpListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.HandleAddressTypeListBean;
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
import com.fenralia.haofangtuo.business.secondhandhouse.model.EsfPushSuccessBean;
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
import com.fenralia.haofangtuo.api.pub.FilterData;
import com.fenralia.haofangtuo.api.pub.bank.PubBankListBean;
import com.fenralia.haofangtuo.api.robotcustomer.CustomerMoreTypeBean;
import com.fenralia.haofangtuo.api.robotcustomer.CustomerMsgBean;
import com.fenralia.haofangtuo.api.user.BankCardResultBean;
import com.fenralia.haofangtuo.api.xf.SignInListData;
import com.fenralia.haofangtuo.business.club.bean.HftMainDialogBean;
import com.fenralia.haofangtuo.business.customer.customer.bean.AddCustomerDictNewBean;
import com.fenralia.haofangtuo.business.customer.customer.bean.CustomerEditInfos;
import com.fenralia.haofangtuo.business.customer.customer.bean.CustomerIntentionBean;
import com.fenralia.haofangtuo.business.uc.HftMoreEarnBean;
import com.fenralia.haofangtuo.api.customer.secondary.SeeCustomerBean;
import com.fenralia.haofangtuo.business.verificaition.bean.ZfVerificationListData;
import com.fenralia.haofangtuo.business.verificaition.bean.MyLaunchingVerificationsData;
import com.fenralia.haofangtuo.business.verificaition.bean.MyLaunchingVerificationsZfData;
import com.fenralia.haofangtuo.api.contract.ContractDetailBean;
import com.fenralia.haofangtuo.api.contract.ContractManageListBean;
import com.fenralia.haofangtuo.api.contract.BillManagementListBean;
import com.fenralia.haofangtuo.api.commission.HftOrderTradeData;
import com.fenralia.haofangtuo.business.order.bean.HeTongPriceBean;
import com.fenralia.haofangtuo.business.order.bean.HeTongDealYuYueBean;
import com.fenralia.haofangtuo.api.commission.HftCommissionData;
import com.fenralia.haofangtuo.api.order.OrderBaseInfoBean;
import com.fenralia.haofangtuo.api.commission.HftHouseBusinessData;
import com.fenralia.haofangtuo.api.commission.HftBuyerSellerMobileBean;
import com.fenralia.haofangtuo.api.order.MyIncomeDetailData;
import com.fenralia.haofangtuo.api.order.MyIncomeBean;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.BothInfoBean;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.SaveBothInfoAndGetYongJinBean;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.PriceAndYongJinBean;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.SavePriceAndYongJinBean;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.SaveMenDianInfoBean;
import com.fenralia.haofangtuo.api.zf.ZfShiKanDetailBean;
import com.fenralia.haofangtuo.api.zf.ZfDataBean;
import com.fenralia.haofangtuo.api.zf.ZfShiKanPubDataBean;
import com.fenralia.haofangtuo.api.zf.ZfPubDataBean;
import com.fenralia.haofangtuo.api.zf.ZfPubBackData;
import com.fenralia.haofangtuo.api.complain.ComplainResultBean;
import com.fenralia.haofangtuo.api.zf.RentHouseDetailBean;
import com.fenralia.haofangtuo.api.zf.HftZfSurveyHouseListData;
import com.fenralia.haofangtuo.api.zf.HftZfOnlineHouseListData;
import com.fenralia.haofangtuo.api.secondary.SecondaryShiKanBean;
import com.fenralia.haofangtuo.api.secondary.SecondaryShikanPubDataBean;

/**
 * 描述：好房通接口API
 */
/**
 * 客户端调用的所有接口,除了默认的post和get方法,所有的请求均在此类的方法名字中体现
 */
public class HaofangtuoApi extends ApiInit {
    /**
     * Base host for almost every request. It is public and non-final and each method reads it when
     * it runs, so a new value takes effect on the next call. getInstance writes this same value
     * back when it first builds the singleton.
     */
    public static String ApiHostUrl = "https://api.house-service.example/";

    /**
     * Host for web pages, returned by getH5Domain. Like ApiHostUrl, it is written back to this
     * value when the singleton is first created.
     */
    public static String H5HostUrl = "https://h5.house-service.example/";

    public static final int OPERATE_TYPE_EDIT = 2;

    public static final int OPERATE_TYPE_PUBLISH = 1;

    public static final int OPERATE_TYPE_REAL_EDIT = 3;

    /**
     * Upload host. getInstance reassigns it together with the other two hosts on first creation,
     * so it shares their reset rule.
     */
    public static String UploadHostUrl = "https://upload.house-service.example/upload/";

    /**
     * The one shared instance. It is null until getInstance first runs, and nothing in this class
     * clears it afterwards.
     */
    private static HaofangtuoApi sInstance;

    /**
     * Returns the singleton and creates it on first use. The method is synchronized, so two
     * threads cannot both see null and build two instances. If AppConstants.sApplication is still
     * null, it throws a RuntimeException carrying AppConstants.NOT_INIT_MESSAGE, so it must be
     * called only after application setup has stored that object.
     */
    public synchronized static HaofangtuoApi getInstance() {
        if (sInstance == null) {
            if (AppConstants.sApplication == null) {
                throw new RuntimeException(AppConstants.NOT_INIT_MESSAGE);
            }
            sInstance = new HaofangtuoApi();
            // The three hosts are reset only here, inside the first-creation branch. A host
            // assigned before the first getInstance call is therefore overwritten, while one
            // assigned after it stays in effect.
            ApiHostUrl = "https://api.house-service.example/";
            H5HostUrl = "https://h5.house-service.example/";
            UploadHostUrl = "https://upload.house-service.example/upload/";
        }
        return sInstance;
    }

    /**
     * Returns the static H5HostUrl as it stands at call time, so it reflects any reassignment made
     * after startup.
     */
    public String getH5Domain(){
        return H5HostUrl;
    }

    /**
     * 二手房 获取户型图列表
     */
    public void getHouseTypeImageList(int propertyId, int typeRoomNum, HttpCallback<HftSecondaryHouseTypeImageBean> callback) {
        // The property id is sent as loupan_id. room_num is added only for a positive room count,
        // so passing 0 or a negative number leaves the room filter out of the request entirely.
        HashMap<String, String> map = new HashMap<>();
        map.put("loupan_id", String.valueOf(propertyId));
        if (typeRoomNum > 0) {
            map.put("room_num", String.valueOf(typeRoomNum));
        }
        get(HftSecondaryHouseTypeImageBean.class, ApiHostUrl, "hft/1.0/esf/districtpic", map, callback);
    }

    /**
     * 获取品牌直营列表
     */
    public void getBrandRealEstateList(HttpCallback<BrandRealEstateListBean> callback) {
        // The endpoint takes no arguments, so an empty map is passed rather than null to keep the
        // call shape the same as its neighbours.
        HashMap<String, String> map = new HashMap<>();
        get(BrandRealEstateListBean.class, ApiHostUrl, "hft/2.0/brand_estate/index", map, callback);
    }

    /**
     * 获取token和userID
     */
    private HashMap<String, String> getTokenAndUserID(HashMap<String, String> map, HftUserInfo userInfo) {
        // A null user is replaced by a new HftUserInfo, so iUserID and sToken are still written,
        // carrying whatever defaults that blank object returns. The passed map is changed in place
        // and also returned, so a caller may ignore the return value and still find both keys in
        // its own map.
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
        // Only the fixed app_terminal flag is sent; nothing naming the user or token is added in
        // this method.
        map.put("app_terminal", "1");
        get(BaseData.class, ApiHostUrl, "hft/1.0/passport/logout", map, callback);
    }

    /**
     * 获取验证码
     */
    public void getAuthCode(String phoneNum, int type, HttpCallback<BaseData> callback) {
        // The type code is sent as decimal text alongside the mobile. This posts to the 1.0 login
        // path, while sendAuthCode posts to a different send_code path and parses a RegisterBean
        // instead of BaseData.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);
        map.put("type", String.valueOf(type));
        post(BaseData.class, ApiHostUrl, "hft/1.0/login/get_auth_code", map, callback);
    }

    /**
     * 注册
     */
    public void register(int isOwn, String phoneNum, String passWord, String auth_code, int cityId, String locationCity, HttpCallback<HftRegisterResult> callback) {
        // The password goes through HeaderUtils.encryptString before it enters the map, so the raw
        // text is never placed in a parameter. This short form sends no company, store, group or
        // permit code; the longer overload posts to the same path with those extra fields.
        HashMap<String, String> map = new HashMap<>();
        map.put("is_own", String.valueOf(isOwn));
        map.put("phone", phoneNum);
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
        // Same endpoint and password handling as the short register. Company, store and group ids
        // are always sent, so 0 goes out as "0" rather than being left out. locationCity passes
        // through String.valueOf, which turns a null into the text "null".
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
        map.put("location_city", String.valueOf(locationCity));
        post(HftRegisterResult.class, ApiHostUrl, "hft/7.0/v1/member/new_register", map, callback);
    }

    /**
     * 搜索公司
     */
    public void searchCompanySuggest(String keyWord, int cityId, HttpCallback<ListBaseBean<CompanyBean>> callback) {
        // keyword goes through String.valueOf, so a null keyword is sent as the text "null" rather
        // than omitted. The anonymous TypeReference subclass keeps the full
        // ListBaseBean<CompanyBean> generic type, so the parser can build CompanyBean items
        // instead of plain maps.
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", String.valueOf(keyWord));
        map.put("city_id", String.valueOf(cityId));
        get(new TypeReference<ListBaseBean<CompanyBean>>() {
        }, ApiHostUrl, "hft/7.0/v1/member/get_company", map, callback);
    }

    /**
     * 搜索门店
     */
    public void searchStoreSuggest(String keyWord, int cityId, int companyId, HttpCallback<ListBaseBean<StoreBean>> callback) {
        // Narrows stores by city and company, with the same null-to-"null" keyword conversion as
        // searchCompanySuggest. The list type is kept through TypeReference so each entry parses
        // as a StoreBean.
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
        // Paged lookup of groups in one store. offset and page_size are sent exactly as given,
        // with no clamping, so the caller owns the paging arithmetic.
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
        // Only the city id is sent; the response bean holds the regions used later when choosing
        // an area during registration or authentication.
        HashMap<String, String> map = new HashMap<>();
        map.put("city_id", String.valueOf(cityId));
        get(AreaListBean.class, ApiHostUrl, "hft/6.0/v1/member/get_region", map, callback);
    }

    /**
     * 根据板块获取小区
     */
    public void getCommunityByBlock(int cityId, int blockId, String xqName, int offset, int pageSize, HttpCallback<ListBaseBean<BaseSelectionBean>> callback) {
        // Community search within one block, paged by offset and page_size. xq_name goes through
        // String.valueOf, so a null name is sent as "null" and does not act as a missing filter.
        HashMap<String, String> map = new HashMap<>();
        map.put("city_id", String.valueOf(cityId));
        map.put("block_id", String.valueOf(blockId));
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
        // The business card image and introduction are optional and sent only when non-empty. Work
        // year, city, region and managed plots are always sent, with String.valueOf turning nulls
        // into "null".
        HashMap<String, String> map = new HashMap<>();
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
        // Identity fields (user, city, name, id number, id image, avatar) are always sent. The
        // agent fields and the trade fields are each added only when present, so one call can
        // submit identity alone or identity plus any subset of the agent and trade details.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        map.put("city_id", String.valueOf(cityId));
        map.put("name", String.valueOf(certificationName));
        map.put("id_card", String.valueOf(certificationNo));
        map.put("id_card_img", String.valueOf(idCardImgUrl));
        map.put("avator_img", String.valueOf(avatarImgUrl));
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
            // working_month accepts 0 as a real value, so a caller leaves it out by passing a
            // negative number: -1 omits the key, while 0 sends "0".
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
        // Re-submits only the name, id number and id image. Unlike submitIDAuthInfo, it sends no
        // user_id or avatar and posts to the edit path.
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
        // Submits the identity step on its own, including user_id and the avatar image that the
        // edit variant omits. Every value passes through String.valueOf, so nulls become the text
        // "null".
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
        // authModel is sent as type. The id and second-hand statuses are optional filters, added
        // only when non-empty, so passing null or "" for both asks with just user and type.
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
        // Same mobile and type pair as getAuthCode, but posted to the common send_code path and
        // parsed as a RegisterBean.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", String.valueOf(type));
        post(RegisterBean.class, ApiHostUrl, "hft/6.0/v1/common/send_code", map, callback);
    }

    /**
     * 注册绑定公司
     */
    public void fillUserInfo(int userId, int isOwn, int cityId, int companyId, int storeId, int groupId, HttpCallback<HftUserInfo> callback) {
        // Company, store and group ids are always sent, using 0 for none, and key is fixed to
        // "point". When companyId is 0, an extra is_own=1 is added alongside user_type, so the
        // server receives both values.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", String.valueOf(userId));
        map.put("user_type", String.valueOf(isOwn));
        map.put("city_id", String.valueOf(cityId));
        map.put("company_id", String.valueOf(companyId) + "");
        map.put("store_id", String.valueOf(storeId) + "");
        map.put("group_id", String.valueOf(groupId) + "");
        map.put("key", "point");
        if (companyId == 0) {
            map.put("is_own", String.valueOf(1));
        }
        post(HftUserInfo.class, ApiHostUrl, "hft/6.0/v1/member/complete_user_info", map, callback);
    }

    /**
     * 注册填写邀请码
     */
    public void fillUserInfo(int userId, int isOwn, String invitecode, HttpCallback<HftUserInfo> callback) {
        // The invite-code variant of the completion call. It sends user, type and invite code to
        // the same path but no city or company ids, with the same fixed key value.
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
        // user_id is sent only when non-zero and token only when non-empty, so either identifier
        // can be used alone; key is always "point".
        if (userId != 0) {
            map.put("user_id", String.valueOf(userId));
        }
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        map.put("key", "point");
        // A local copy of the host is adjusted, so the shared ApiHostUrl keeps its own scheme for
        // other calls.
        String url = ApiHostUrl;
        //release https
        if (!LogUtil.isDebug() && !url.startsWith(HOST_SCHEMA_HTTPS)) {
            // String.replace swaps every occurrence of the plain scheme text for the secure one.
            // Debug builds skip this branch and keep whatever scheme ApiHostUrl carries.
            url = url.replace(HOST_SCHEMA_HTTP, HOST_SCHEMA_HTTPS);
        }
        get(HftUserInfo.class, url, "hft/6.0/v1/member/user_detail", map, callback);
    }

    /**
     * 请求登录红包
     */
    public void getLoginRedPacket(String url, HttpCallback<AddPointScroeBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // Splits an absolute URL at its first "hft". For a host followed by "hft/a/b?x=1&y=2", the
        // base becomes the host part, the path becomes "hft/a/b", and the map receives x=1 and
        // y=2.
        String baseUrl;
        String realUrl;
        if (url.contains("?")) {
            realUrl = url.substring(url.indexOf("hft"), url.indexOf("?"));
            String queryStr = Uri.parse(url).getEncodedQuery();
            if (!TextUtils.isEmpty(queryStr)) {
                // Only pairs that split into exactly two parts are kept. "x=" yields one part and
                // "x=a=b" yields three, so neither is sent. Values stay percent-encoded because
                // they come from getEncodedQuery, and a repeated key keeps its last value.
                for (String param : queryStr.split("&")) {
                    String[] ret = param.split("=");
                    if (null != ret && ret.length == 2) {
                        map.put(ret[0], ret[1]);
                    }
                }
            }
        } else {
            realUrl = url.substring(url.indexOf("hft"));
        }
        // The URL must contain "hft". Otherwise indexOf returns -1 and substring throws, and the
        // base would be cut wrongly if an earlier "hft" appeared in the host.
        baseUrl = url.substring(0, url.indexOf("hft"));

        get(AddPointScroeBean.class, baseUrl, realUrl, map, callback);
    }

    /**
     * 修改密码
     */
    public void modifyPsw(String oldPassword, String newPWD, HttpCallback<BaseData> callback) {
        // Both the old and the new password are passed through HeaderUtils.encryptString, matching
        // how register sends pwd.
        HashMap<String, String> map = new HashMap<>();
        map.put("old_password", HeaderUtils.encryptString(oldPassword));
        map.put("new_password", HeaderUtils.encryptString(newPWD));
        post(BaseData.class, ApiHostUrl, "hft/1.0/passport/changepwd", map, callback);
    }

    /**
     * 修改手机号
     */
    public void changePhone(String phone, String authCode, HttpCallback<BaseData> callback) {
        // Posts the new mobile together with the verification code the user received for it.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("authcode", authCode);
        post(BaseData.class, ApiHostUrl, "hft/1.0/user/change_user_mobile", map, callback);
    }

    /**
     * 二手房 精选房源列表
     */
    public void getHftSecondaryHouseList(EsfRequestBean requestBean, HttpCallback<EsfHouseListBean> callback) {
        // City, paging and the numeric filters (area, total price, property type, housing area,
        // online time) are always sent as decimal text. The string filters are added only when
        // non-empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("city_id", String.valueOf(requestBean.getCityId()));
        map.put("offset", String.valueOf(requestBean.getOffset()));
        map.put("page_size", String.valueOf(requestBean.getPageSize()));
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
        // lat, lng and radius are checked one by one, so any of them can be sent without the
        // others.
        if (!TextUtils.isEmpty(requestBean.getLat())) {
            map.put("lat", requestBean.getLat());
        }
        if (!TextUtils.isEmpty(requestBean.getLng())) {
            map.put("lng", requestBean.getLng());
        }
        if (!TextUtils.isEmpty(requestBean.getRadius())) {
            map.put("radius", requestBean.getRadius());
        }
        // putDefaultStr sends is_recommend only when its text form is non-empty, unlike the
        // numeric filters above, which are always put.
        putDefaultStr("is_recommend", String.valueOf(requestBean.getIsRecommend()), map);
        get(new TypeReference<EsfHouseListBean>() {
        }, ApiHostUrl, "hft/6.0/v1/esf/list", map, callback);
    }

    /**
     * 二手房 货架分页列表
     */
    public void getShelvesList(ShelfListRequestBean requestBean, HttpCallback<EsfShelvesListBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // Every field goes through putDefaultStr, so a field whose text is null or empty is left
        // out rather than sent blank. This covers the raw string getters kw, xq_ids, block_ids,
        // layout_ids and esf_tags.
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
        // Asks for the whole dictionary. getDictListForKeys and getDictList(String) hit the same
        // path with a keys filter.
        HashMap<String, String> map = new HashMap<>();
        get(DictListBean.class, ApiHostUrl, "hft/1.0/trade/reserve/dict_list", map, callback);
    }

    /**
     * 获取预约看房下拉字段列表:只获取指定keys的字段
     */
    public void getDictListForKeys(String keys, HttpCallback<DictListBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // keys is always put, even when null, since HashMap accepts null values.
        // getDictList(String) instead drops an empty keys value through putDefaultStr.
        map.put("keys", keys);
        get(DictListBean.class, ApiHostUrl, "hft/1.0/trade/reserve/dict_list", map, callback);
    }

    /**
     * 获取成交权限字段
     */
    public void getAuthTradeInfo(HttpCallback<AuthTradeBean> callback) {
        // Takes no parameters; the response bean carries the trade-permission fields shown before
        // postAuthTrade.
        HashMap<String, String> map = new HashMap<>();
        get(AuthTradeBean.class, ApiHostUrl, "hft/1.0/trade/useractive/getauthinfo", map, callback);
    }

    /**
     * 提交成交权限
     */
    public void postAuthTrade(String tradeRange, String workingMonth, String tradeInviter, HttpCallback<BaseModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        // Each of the three fields is optional and added only when non-empty. If all three are
        // empty, the post carries an empty map.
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
        // reserve_id is added only when positive, so 0 or less sends the detail request with no
        // parameters. signReserveListDetail uses the same path but always sends the id plus two
        // more fields.
        if (reserveId > 0) {
            map.put("reserve_id", String.valueOf(reserveId));
        }
        get(SignDetailBean.class, ApiHostUrl, "hft/1.0/trade/reserve/detail", map, callback);
    }

    /**
     * 发起签单
     */
    public void postSignReserve(HashMap<String, String> paramsMap, HttpCallback<SignReservationbean> callback) {
        // The caller builds and owns every key; this method posts the given map unchanged.
        post(SignReservationbean.class, ApiHostUrl, "hft/1.0/trade/reserve/add", paramsMap, callback);
    }

    /**
     * A reduced form of getHftSecondaryHouseList for the choose_list path. It sends only city,
     * paging, the optional keyword as xq_name, and the optional community ids.
     */
    public void getHftSecondaryHouseChooseList(EsfRequestBean requestBean,
            HttpCallback<EsfHouseListBean> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("city_id", String.valueOf(requestBean.getCityId()));
        map.put("offset", String.valueOf(requestBean.getOffset()));
        map.put("page_size", String.valueOf(requestBean.getPageSize()));
        if (!TextUtils.isEmpty(requestBean.getsKeyWord())) {
            map.put("xq_name", requestBean.getsKeyWord());
        }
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
        // Sends only the mobile to ask whether this customer can be reported for overseas
        // property.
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
        // Property, purpose and budget ids are optional: 0 means not chosen and leaves the key
        // out. The positional order in the signature is propId, then budgetId, then purposeId.
        HashMap<String,String> map=new HashMap<>();
        map.put("name",sCustomerName);
        map.put("mobile",sMobile);
        map.put("loupan",loupan);
        if (propId  !=0){
            map.put("property_id",String.valueOf(propId));
        }
        if (purposeId !=0){
            map.put("purpose_id",String.valueOf(purposeId));
        }
        if (budgetId !=0){
            map.put("budget_id",String.valueOf(budgetId));
        }

        String function="hft/1.0/overseas/add_customer";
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

        HashMap<String,String> map=new HashMap<>();
        // Paging goes out as record_offset and page_size. The overseas house_list path is shared
        // with getHftForeignLpList and getHwLouPanList, each parsing the reply into a different
        // bean.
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

        // Country and city ids are always sent, with 0 passed through as "0". Paging uses
        // record_offset like the other overseas lists.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("city_id", String.valueOf(cityId));
        map.put("country_id", String.valueOf(countryId));
        map.put("record_offset", String.valueOf(iOffset));
        map.put("page_size", String.valueOf(iPageSize));
        String function ="hft/1.0/overseas/house_list";
        get(HftForeignLoupanListBean.class, ApiHostUrl, function, map, callback);
    }

    /**
     * type_id selects which city list is returned. The reply is a bare array, parsed through an
     * anonymous TypeReference so each element becomes an OpenCityBean.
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
        HashMap<String, String> map = new HashMap<>();
        String function = "hft/1.0/overseas/country_list";
        // Fetches through getWithDefaultCacheMode rather than plain get, so this list goes through
        // the cache-mode path; getHwCountryList does the same for a different country list path.
        getWithDefaultCacheMode(CountryListBean.class, ApiHostUrl, function, map, callback);
    }

    /**
     * 国家下的城市列表
     * @param callback
     */
    public void getCityList(int countryId, HttpCallback<CityListBean> callback){
        // The country id alone selects the overseas cities; the reply parses as CityListBean.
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
        HashMap<String, String> map = new HashMap<>();
        // Paging uses record_offset. prospecting is checked only against null, so an empty string
        // still goes out as an empty value.
        map.put("record_offset", String.valueOf(iOffset));
        map.put("page_size", String.valueOf(iPageSize));
        map.put("status", String.valueOf(iStatus));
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
        // The 3.0 detail path for a property. getNewHouseDetails calls the 5.0 path and parses a
        // different bean, and getNewHouseYouhui reuses this bean type for the discount path.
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
        // The 5.0 property detail, parsed as NewHouseDetailsInfo; the older getNewHouseDetail is
        // kept alongside it for the 3.0 path.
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
        // The 5.0 picture path returns a bare array, so a TypeReference keeps the
        // ArrayList<HousePicItemBean> element type for parsing.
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
        // Layout list for one property, parsed as a single NewHouseDetailsType. layoutList
        // requests the same path but parses it as a ListBaseBean of HouseTypeBean.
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
        // Recommended properties shown on a detail page, keyed only by the current property id.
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
        // Discount data for one property, parsed into the same NewHouseDetailBean class used by
        // getNewHouseDetail.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("loupan_id", String.valueOf(loupanId));
        get(NewHouseDetailBean.class, HaofangtuoApi.ApiHostUrl, "hft/1.0/xfDetail/loupanFavorable", map, callback);
    }

    /**
     * Requests the 1.0 picture path for one property. Like getNewHouseImg on the 5.0 path, the
     * bare array is parsed through a TypeReference.
     */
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
        HashMap<String, String> map = new HashMap<>();
        // Out-of-range paging is clamped before sending: cityId -1 becomes 0, pageSize 0 becomes
        // 12, and recordOffset -5 becomes 0.
        map.put("city_id", String.valueOf(cityId < 0 ? 0 : cityId));
        map.put("page_size", String.valueOf(pageSize <= 0 ? 12 : pageSize));
        map.put("record_offset", String.valueOf(recordOffset < 0 ? 0 : recordOffset));

        // Each filter id is optional and sent only when above 0, so passing 0 or a negative value
        // leaves that filter off.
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

    /**
     * Posts the referrer mobile, and the reply parses as a full HftUserInfo so the caller can
     * refresh the stored user.
     */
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

        // The post carries an empty map; the agreement flag is set for the user the request layer
        // identifies.
        HashMap<String, String> map = new HashMap<String, String>();
        post(BaseData.class, HaofangtuoApi.ApiHostUrl, "hft/1.0/user/set_user_agreement", map, callback);
    }

    /**
     * 新房报备配置
     *
     * @param callback
     */
    public void getNewHouseCustomerFilingDict(HttpCallback<NewHouseCustomerFillingBean> callback) {

        // Takes no parameters and returns the option lists used to fill the new-home report form.
        HashMap<String, String> map = new HashMap<String, String>();
        get(NewHouseCustomerFillingBean.class, HaofangtuoApi.ApiHostUrl, "hft/1.0/xf_customer/dict", map, callback);

    }

    /**
     * Sends only iUserID and sToken, written by getTokenAndUserID, which substitutes a blank user
     * when given null.
     */
    public void getOverSeaFillingDict(HftUserInfo userInfo,HttpCallback<OverseaFillingBean> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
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

        // The user id and token go out twice, once as iUserID and sToken from the helper and once
        // more as user_id and token here.
        HashMap<String, String> map = new HashMap<String, String>();
        map = getTokenAndUserID(map,userInfo);
        // userInfo must not be null. The helper swaps in a blank user only inside its own scope,
        // and this line reads the parameter directly.
        map.put("user_id", String.valueOf(userInfo.getiUserID()));
        map.put("token", userInfo.getsToken());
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

        // Posts the chosen city id to change the user's current city on the server.
        HashMap<String, String> map = new HashMap<>();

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

        // Sends only city_name; the reply parses as CityTranslateBean.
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

        // Besides the text, it attaches the device, system version and app version from
        // AppConstants, so each feedback entry records where it came from.
        HashMap<String, String> map = new HashMap<String, String>();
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

        // Complaint form of feedback, posted to the club path with user id, type and an image
        // string passed as given. The single-argument overload sends general suggestions to
        // another path.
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

        // Takes no parameters and returns the complaint type options that feed complaintType in
        // the overload above.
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

        // Posts a suggestion with its image string. This is the same shape as the complaint call
        // but without a type field, and to the suggest path.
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
        // Takes no parameters and returns the rule text shown alongside the suggestion form.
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

        // The order is identified by sOrderId, sent as order_no, and the text is sent as content.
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

        // Takes no parameters; the reply carries the QR code link data.
        HashMap<String, String> map = new HashMap<String, String>();
        get(HftAboutInfo.class, HaofangtuoApi.ApiHostUrl, "hft/1.0/other/qrlink", map, callback);

    }

    /**
     * 二手房详情1.0(老数据)
     * @param iHouseId
     * @param callback
     */
    public void getOldSecondHouseDetailEntity(int iHouseId, HttpCallback<OldSecondHouseDeatailBean> callback) {

        // Uses the esf/1.0 path without the hft prefix. getSecondHouseDetailEntityByDraftId parses
        // a draft into this same bean type.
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

        // getSecondHouseShelvesDetailEntity calls the same path with shelves_id instead of
        // house_id, and both parse as SecondHouseDetailBean.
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

        // The shelf variant of the merged detail. Only the key name differs from
        // getSecondHouseDetailEntity, so the server tells them apart by which key is present.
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

        // Only house_id is sent; the description text parses into DescribeBean.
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

        // Reads a saved draft by draft_id and parses it into the same bean as the old 1.0 detail,
        // so one screen can show either.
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

        // The reply is a list of plain strings, one per picture, kept typed through TypeReference.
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

        // The draft counterpart of getSecondHouseImgList, keyed by draft_id and parsed the same
        // way.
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

        // Every filter is always sent, and 0 goes out as "0". sKeyWords passes through
        // String.valueOf, so a null keyword is sent as the text "null".
        HashMap<String, String> map = new HashMap<String, String>();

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

        // The credentials are passed in explicitly rather than through getTokenAndUserID, so null
        // checks on the user are the caller's job.
        HashMap<String, String> map = new HashMap<String, String>();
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
        // Filter menu for the old house list, keyed by city.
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
        // Credentials and city are sent for the shelves filter menu; the reply parses as
        // EsfListFiltersBean.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("iUserID", String.valueOf(iUserId));
        map.put("sToken", userToken);
        map.put("city_id",String.valueOf(iCityId));
        get( EsfListFiltersBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/shelves/esf_list_filters", map, callback);
    }

    /**
     * Passes null instead of a parameter map and fetches through the default cache mode.
     */
    public void imEsfConfig(HttpCallback<ImConfigBean> callback){

        getWithDefaultCacheMode(ImConfigBean.class,ApiHostUrl,"hft/6.0/v1/esf/im_config",null,callback);
    }

    /**
     * 求购列表筛选菜单
     * @param cityId
     * @param callback
     */
    public void QGFilter(int cityId, HttpCallback<QGHouseListFilterBean> callback) {
        // The keys value is a fixed comma-separated list of five menu names, so one call returns
        // all the purchase-request filter menus. It goes through the default cache mode.
        HashMap<String, String> map = new HashMap<>();
        map.put("city_id", String.valueOf(cityId));
        map.put("keys", "region,esfPrice,esfRoomType,acreage,esfHouseType");
        getWithDefaultCacheMode(QGHouseListFilterBean.class, ApiHostUrl,"hft/1.0/requires/get_house_menu_list", map, callback);
    }

    /**
     * 增加求购微聊次数
     * @param want_buy_id
     */
    public void addImCount(int want_buy_id,String wechat_id){
        // No callback is passed, so the caller gets no result back from this counter call.
        HashMap<String,String> map=new HashMap<String, String>();
        map.put("want_buy_id",String.valueOf(want_buy_id));
        map.put("wechat_id",wechat_id);
        get(BaseData.class,ApiHostUrl,"hft/1.0/requires/add_im_count",map,null);
    }

    /**
     * Fire-and-forget counter call with no callback, like addImCount and addLookCount.
     */
    public void addPhoneCount(int want_buy_id){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("want_buy_id",String.valueOf(want_buy_id));
        get(BaseData.class, ApiHostUrl, "hft/1.0/requires/add_phone_count", map, null);

    }

    /**
     * Fire-and-forget counter call with no callback.
     */
    public void addLookCount(int want_buy_id){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("want_buy_id",String.valueOf(want_buy_id));
        get(BaseData.class, ApiHostUrl, "hft/1.0/requires/add_view_count", map, null);

    }

    /**
     * 获取经纪人出租房源
     *
     * @param iUserId    - 用户ID
     * @param sToken     - 通行证令牌
     * @param offset     - 偏移量
     * @param page_size  - 分页大小
     * @param iBrokerID  - 经纪人id
     */
    public void getBrokerRentHouseList(int iUserId, String sToken, int offset, int page_size, int
            iBrokerID, HttpCallback<HftBrokerHouseListDataEntity> callback) {
        // Same credentials, paging and broker fields as getBrokerSecHouseList, and the same result
        // type, but on the zf path.
        HashMap<String, String> map = new HashMap<>();
        map.put("iUserID", String.valueOf(iUserId));
        map.put("sToken", sToken);
        map.put("record_offset", String.valueOf(offset));
        map.put("page_size", String.valueOf(page_size));
        map.put("broker_id", String.valueOf(iBrokerID));
        get(HftBrokerHouseListDataEntity.class, ApiHostUrl, "zf/1.0/agent", map, callback);
    }

    /**
     * 用户收藏二手房列表
     *
     * @param userInfo  - 用户信息
     * @param page_size
     * @param offset
     * @param callback
     */
    public void getCollectedSecondaryHouseList(HftUserInfo userInfo, int page_size, int offset,
                                               HttpCallback<HouseListBaseData<HftZfHouse>> callback) {
        HashMap<String, String> map = new HashMap<>();
        // The helper's return value is ignored because it writes into this same map.
        getTokenAndUserID(map, userInfo);
        // page_size is sent when at least 0, so 0 goes out and only a negative value omits it.
        // offset is always sent.
        if (page_size >= 0)
            map.put("page_size", String.valueOf(page_size));
        map.put("offset", String.valueOf(offset));
        get(new TypeReference<HouseListBaseData<HftZfHouse>>() {
        }, ApiHostUrl, "hft/1.0/usercollect/esf", map, callback);
    }

    /**
     * 获取首页广告
     *
     * @param city_id  城市ID
     * @param callback HttpCallBack
     */
    public void getMainPageAdvertise(int city_id, HttpCallback<HFTAdvertiseData> callback) {
        // Uses PaHttpCacheMode.NO_NETWORK_ELSE_CACHE with 0 as the numeric cache argument.
        HashMap<String, String> map = new HashMap<>();
        map.put("city_id", String.valueOf(city_id));
        get(HFTAdvertiseData.class, ApiHostUrl, "hft/5.0/home_page_ads", map,
                PaHttpCacheMode.NO_NETWORK_ELSE_CACHE, 0, callback);
    }

    /**
     * 获取签到广告
     * @param callback HttpCallBack
     */
    public void getSignAdvertise(HttpCallback<HFTAdvertiseData> callback) {
        // Same cache mode and 0 argument as getMainPageAdvertise, with no parameters.
        HashMap<String, String> map = new HashMap<>();
        get(HFTAdvertiseData.class, ApiHostUrl, "hft/1.0/reserve_add_ads", map,
                PaHttpCacheMode.NO_NETWORK_ELSE_CACHE, 0, callback);
    }

    /**
     * 获取小区图片列表
     *
     * @param id       小区ID
     * @param callback 回调
     */
    public void communityImgList(int id, HttpCallback<EstateImageCategoryBean> callback) {
        // The community id is sent as comm_id on the xq path; the reply groups pictures by
        // category.
        HashMap<String, String> map = new HashMap<>();
        map.put("comm_id", String.valueOf(id));
        get(EstateImageCategoryBean.class, ApiHostUrl, "xq/1.0/pic", map, callback);
    }

    /**
     * The community id, coordinates, type and city are passed through as given text. Only radius
     * is filtered, sent only when above 0.
     */
    public void searchExceptXF(String iCommId,
                               String longitude,
                               String latitude,
                               int iRadius,
                               String iType,
                               String iCityId,
                               HttpCallback<ListBaseBean<NearByEstateBean>> callback) {
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("id", iCommId);
        hashMap.put("lng", longitude);
        hashMap.put("lat", latitude);

        if (iRadius > 0) {
            hashMap.put("radius", String.valueOf(iRadius));
        }
        hashMap.put("iType", iType);
        hashMap.put("cityid", iCityId);

        get(new TypeReference<ListBaseBean<NearByEstateBean>>() {
        }, ApiHostUrl, "xq/1.0/around", hashMap, callback);
    }

    /**
     * Sends only xq_id; the coordinate arguments are not put into the request.
     */
    public void getCommunityDetail(int iCommId, String lat, String lng,
                                   HttpCallback<CommunityBean> callback) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("xq_id", String.valueOf(iCommId));

        get(CommunityBean.class, ApiHostUrl, "xq/1.0/xq/detail", hashMap, callback);
    }

    /**
     * 注册短信验证码
     *
     * @param mobile - 电话
     */
    public void getRegisterVerificationCode(String mobile, HttpCallback<SMSAuthResultInfo>
            callback) {
        // business_type is fixed for the registration SMS, so this call cannot be reused for other
        // code types.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("business_type", "hft_register");
        post(SMSAuthResultInfo.class, ApiHostUrl, "hft/6.0/v1/member/send_sms", map, callback);
    }

    /**
     * The user id is a long here, and goes out as decimal text next to the customer mobile.
     */
    public void getSignVerificationCode(String sCustomerPhoneNumber, long iUserID, HttpCallback<SignVerificationCodeResultBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_mobile", sCustomerPhoneNumber);
        map.put("user_id", String.valueOf(iUserID));
        post(SignVerificationCodeResultBean.class, ApiHostUrl, "hft/1.0/xf_customer/see_house_send_smg", map,
                callback);
    }

    /**
     * Only the customer mobile is sent; the reply carries how many reports exist for it.
     */
    public void getNewHouseCustomerNumber(String sPhoneNumber, final HttpCallback<BaobeiNumberBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_mobile", sPhoneNumber);
        get(BaobeiNumberBean.class, ApiHostUrl, "hft/1.0/xf_customer/o2_get_report_count", map, callback);
    }

    /**
     * Paged report history for one user, parsed through TypeReference into CustomerBeanItem
     * entries.
     */
    public void getNewHouseCustomerHistroy(int iUserId, int offset, int page_size, final HttpCallback<ListBaseBean<CustomerBeanItem>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(iUserId));
        map.put("offset", String.valueOf(offset));
        map.put("page_size", String.valueOf(page_size));
        get(new TypeReference<ListBaseBean<CustomerBeanItem>>() {
        }, ApiHostUrl, "hft/2.0/customer/history_list", map, callback);
    }

    /**
     * Only the user id is sent for the check on the 5.0 path.
     */
    public void checkXfAuth(int user_id, HttpCallback<CheckXfAuthInfo> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(user_id));
        get(CheckXfAuthInfo.class, ApiHostUrl, "hft/5.0/check_is_zj", map, callback);
    }

    /**
     * The SMS code is sent under the key "source", and only when non-empty. The see-house time is
     * optional; the other fields, including iApplyID, are always sent.
     */
    public void checkXfAuthNew(String sSmsCode,
                               NewHouseCustomerReportBean bean,
                               HttpCallback<CheckXfAuthBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sCustName", bean.getsCustName());
        map.put("sCustMobile", bean.getsCustMobile());
        map.put("iItemNO", bean.getiItemNO());
        map.put("sFilingName", bean.getsFilingName());
        map.put("sFilingTel", bean.getsFilingTel());
        if (!TextUtils.isEmpty(bean.getsSeeHouseTime())) {
            map.put("sSeeHouseTime", bean.getsSeeHouseTime());
        }
        map.put("iCityID", bean.getCityId());
        if (!TextUtils.isEmpty(sSmsCode)) {
            map.put("source", sSmsCode);
        }
        map.put("iApplyID", String.valueOf(bean.getiApplyID()));
        post(CheckXfAuthBean.class, ApiHostUrl, "hft/1.0/xf_customer/v5_new_report_auth", map, callback);
    }

    /**
     * Re-checks a report by sending the item number as iOrderID with the city, posting to
     * report_again.
     */
    public void checkXfAuthAgain(NewHouseCustomerReportBean bean, HttpCallback<CheckXfAuthBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("iOrderID", bean.getiItemNO());
        map.put("iCityID", bean.getCityId());
        post(CheckXfAuthBean.class, ApiHostUrl, "hft/1.0/xf_customer/report_again", map, callback);
    }

    /**
     * All five values are always sent as decimal text. The reply is typed as
     * ListBaseBean<CustomerBeanItem>, the same as getNewHouseCustomerHistroy.
     */
    public void getCustomerList(int iUserID, int iOrderStatus, int FilterType, int iPageType, int cityId, HttpCallback<ListBaseBean<CustomerBeanItem>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_status", String.valueOf(iOrderStatus));
        map.put("user_id", String.valueOf(iUserID));
        map.put("page_type", String.valueOf(FilterType));
        map.put("field_type", String.valueOf(iPageType));
        map.put("bus_type", String.valueOf(cityId));
        get(new TypeReference<ListBaseBean<CustomerBeanItem>>() {
        }, ApiHostUrl, "hft/2.0/customer/o2_list", map, callback);
    }

    /**
     * 获取门店列表
     *
     * @param orderId
     * @param callback
     */
    public void getMenDianInfoList(String orderId, final HttpCallback<MenDianInfoList> callback) {
        // Stores available for one order; getDaodianDateList then takes one store's door_id with
        // the same order.
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        get(MenDianInfoList.class, ApiHostUrl, "hft/1.0/esfjy/store/list", map, callback);
    }

    /**
     * 获取到店时间日期列表
     *
     * @param doorId
     * @param orderId
     * @param callback
     */
    public void getDaodianDateList(String doorId, String orderId, final HttpCallback<DaoDianDateList> callback) {
        // Needs a door id from the store list plus the same order id to get the open dates.
        HashMap<String, String> map = new HashMap<>();
        map.put("door_id", doorId);
        map.put("order_id", orderId);
        get(DaoDianDateList.class, ApiHostUrl, "hft/1.0/esfjy/store/date", map, callback);
    }

    /**
     * 获取GetConfig
     *
     * @param callback
     */
    public void getGetConfig(HttpCallback<GetConfigbean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // Debug builds do the opposite of getUserInfo: a secure scheme is swapped for plain HTTP
        // on a local copy, and release builds use ApiHostUrl unchanged.
        String url = ApiHostUrl;
        if (LogUtil.isDebug() && url.startsWith(ApiInit.HOST_SCHEMA_HTTPS)) {
            url = url.replace(ApiInit.HOST_SCHEMA_HTTPS, ApiInit.HOST_SCHEMA_HTTP);
        }
        get(GetConfigbean.class, url, "hft/1.0/common/get_config", map, callback);
    }

    /**
     * 新房楼盘点评
     *
     * @param offset
     * @param page_size
     * @param loupan_id
     * @param callback
     */
    public void getLoupanAppraise(int offset, int page_size, int loupan_id, HttpCallback<LoupanAppraiseBean> callback) {
        // The offset goes out as record_offset; reviews are paged per property.
        HashMap<String, String> map = new HashMap<>();
        map.put("record_offset", String.valueOf(offset));
        map.put("page_size", String.valueOf(page_size));
        map.put("loupan_id", String.valueOf(loupan_id));
        get(LoupanAppraiseBean.class, ApiHostUrl, "hft/3.0/xf/xfDetail/loupanAppraise", map, callback);
    }

    /**
     * 我的收益
     *
     * @param callback
     */
    public void getIncomeSum(String user_id, final HttpCallback<MyCommisionSumBean> callback) {
        // user_id is taken as a string and sent as-is.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        get(MyCommisionSumBean.class, ApiHostUrl, "hft/5.0/income/income_sum", map, callback);
    }

    /**
     * 佣金列表
     *
     * @param offset
     * @param user_id
     * @param page_size
     * @param callback
     */
    public void getIncomeList(int offset, String user_id, int page_size, final HttpCallback<MyCommisonListData> callback) {
        // The offset argument is sent under the key page, not offset, so the caller must pass
        // whatever value the server expects for that key.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(offset));
        map.put("user_id", user_id);
        map.put("page_size", String.valueOf(page_size));
        get(MyCommisonListData.class, ApiHostUrl, "hft/5.0/income/income_list", map, callback);
    }

    /**
     * 新房佣金详情
     *
     * @param user_id
     * @param brokerageId
     * @param callback
     */
    public void getXfDetail(String user_id, int brokerageId, final HttpCallback<CommisionDetailsBean> callback) {
        // Both the user id and brokerage_id are needed to identify one commission.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("brokerage_id", String.valueOf(brokerageId));
        get(CommisionDetailsBean.class, ApiHostUrl, "hft/5.0/income/xf_detail", map, callback);
    }

    /**
     * 客户有意向的楼盘列表
     *
     * @param callback
     */
    public void getIntentionHouseList(int cityId, String user_id, int page_type, String customer_mobile,
                                      int record_offset, int page_size, final HttpCallback<IntentionHouseData> callback) {
        // customer_mobile is optional and added only when non-empty. The offset is sent as start,
        // unlike most lists here.
        HashMap<String, String> map = new HashMap<>();
        map.put("page_type", String.valueOf(page_type));
        if (!TextUtils.isEmpty(customer_mobile)) {
            map.put("customer_mobile", customer_mobile);
        }
        map.put("user_id", user_id);
        map.put("city_id", String.valueOf(cityId));
        map.put("start", String.valueOf(record_offset));
        map.put("page_size", String.valueOf(page_size));
        get(IntentionHouseData.class, ApiHostUrl, "hft/1.0/xf/o2_intension_loupan", map, callback);
    }

    /**
     * 成交进度跟踪
     *
     * @param order_id
     * @param callback
     */
    public void getDealScheduleTrack(String order_id, final HttpCallback<DealScheduleTrackBean> callback) {
        // The order id string passes through String.valueOf, so null goes out as "null".
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(order_id));
        get(DealScheduleTrackBean.class, ApiHostUrl, "hft/1.0/income/esf_order_detail", map, callback);
    }

    /**
     * 客户搜索
     *
     * @param keyword
     * @param callback
     */
    public void searchCustomer(String keyword, final HttpCallback<CustomerSearchListBean> callback) {
        // Single keyword search; the keyword is sent even when null or empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        get(CustomerSearchListBean.class, ApiHostUrl, "hft/1.0/customer/search", map, callback);
    }

    /**
     * 我的发布的列表
     *
     * @param offset
     * @param pageSize
     * @param callback
     */
    public void myPublishRequest(int offset, int pageSize, final HttpCallback<MyPublishRequestListBean> callback) {
        // Paged list of the user's own purchase requests, removed one by one with
        // deleteMyPublishRequest.
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("page_size", String.valueOf(pageSize));
        get(MyPublishRequestListBean.class, ApiHostUrl, "hft/1.0/requires/get_my_list", map, callback);
    }

    /**
     * 删除发布需求
     *
     * @param want_buy_id
     * @param callback
     */
    public void deleteMyPublishRequest(int want_buy_id, final HttpCallback<BaseData> callback) {
        // Deletes one request by its want_buy_id, the same id the counter calls use.
        HashMap<String, String> map = new HashMap<>();
        map.put("want_buy_id", String.valueOf(want_buy_id));
        post(BaseData.class, ApiHostUrl, "hft/1.0/requires/delete_require", map, callback);
    }

    /**
     * 验证客户姓名和手机号
     *
     * @param client_name
     * @param client_mobile
     * @param callback
     */
    public void verifyPhoneName(String client_name, String client_mobile, final HttpCallback<NamePhoneBean> callback) {
        // Same base_detail path as getCustomerBaseDetail, with identical fields, but the reply
        // parses as NamePhoneBean instead.
        HashMap<String, String> map = new HashMap<>();
        map.put("name", client_name);
        map.put("mobile", client_mobile);
        post(NamePhoneBean.class, ApiHostUrl, "hft/1.0/customer/base_detail", map, callback);
    }

    /**
     * 修改已有客户姓名
     *
     * @param customer_id
     * @param customer_name
     * @param callback
     */
    public void modifyName(int customer_id, String customer_name, final HttpCallback<BaseData> callback) {
        // Updates only the name of an existing customer; other fields go through editCustomer.
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_id", String.valueOf(customer_id));
        map.put("name", customer_name);
        post(BaseData.class, ApiHostUrl, "hft/1.0/customer/update", map, callback);
    }

    /**
     * 获取偏好接口
     *
     * @param userId
     * @param callback
     */
    public void getDictOther(int userId, HttpCallback<CustomerMoreNewsInfo> callback) {
        // Only user_id is sent; the reply lists preference options.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        get(CustomerMoreNewsInfo.class, ApiHostUrl, "hft/5.0/customer/dict_other", map, callback);
    }

    /**
     * 获取意向需求详情
     *
     * @param customer_id
     * @param callback
     */
    public void getIntentionDetail(int customer_id, final HttpCallback<IntentionDetailBean> callback) {
        // Reads the intention detail by customer_id; saveIntentionDetail writes title and note
        // back.
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_id", String.valueOf(customer_id));
        get(IntentionDetailBean.class, ApiHostUrl, "hft/1.0/requires/require_detail", map, callback);
    }

    /**
     * 保存意向需求详情
     *
     * @param customer_id
     * @param title
     * @param note
     * @param callback
     */
    public void saveIntentionDetail(int customer_id, String title, String note, HttpCallback<BaseData> callback) {
        // Posts title and note for the customer, as given, including nulls.
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_id", String.valueOf(customer_id));
        map.put("title", title);
        map.put("note", note);
        post(BaseData.class, ApiHostUrl, "hft/1.0/requires/create", map, callback);
    }

    /**
     * 获取看房团列表
     *
     * @param loupan_id     楼盘ID，小于0时不传
     * @param record_offset
     * @param pageSize
     * @param callback
     */
    public void getCondoTourList(int loupan_id, int record_offset, int pageSize, HttpCallback<CondoTourListBean> callback) {
        // loupan_id is sent for any value above -1, so 0 is a real id that goes out.
        HashMap<String, String> map = new HashMap<>();
        map.put("page_size", String.valueOf(pageSize));
        map.put("offset", String.valueOf(record_offset));
        if (loupan_id > -1)
            map.put("loupan_id", String.valueOf(loupan_id));
        get(CondoTourListBean.class, ApiHostUrl, "hft/6.0/zt/see_house_group/zt_list", map, callback);
    }

    /**
     * 获取看房团城市列表
     *
     * @param callback
     */
    public void getCondoTourCityList(HttpCallback<CondoTourCityListBean> callback) {
        // Takes no parameters and uses the 1.0 watchhouse path.
        HashMap<String, String> map = new HashMap<>();
        get(CondoTourCityListBean.class, ApiHostUrl, "hft/1.0/xf/watchhouse/cityList", map, callback);
    }

    /**
     * 获取看房团详情
     *
     * @param id
     * @param callback
     */
    public void getCondoTourDetail(int id, final HttpCallback<CondoTourDetailBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // The tour id is sent as line_id, matching getSignUpCustomerList and confirmReport.
        map.put("line_id", String.valueOf(id));
        get(CondoTourDetailBean.class, ApiHostUrl, "hft/1.0/xf/watchhouse/detail", map, callback);
    }

    /**
     * 获取报名信息
     *
     * @param id
     * @param callback
     */
    public void getApplyReportInfo(int id, final HttpCallback<CustomerEnrollBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        // The id goes out as seehousegroup_id, the key used by the 6.0 group paths.
        map.put("seehousegroup_id", String.valueOf(id));
        get(CustomerEnrollBean.class, ApiHostUrl, "hft/6.0/zt/see_house_group/apply_report_info", map, callback);
    }

    /**
     * 客户报名看房团
     *
     * @param user_id
     * @param callback
     */
    public void getCustomerApply(String user_id, int seehousegroup_id, String name, String mobile, String together_count, HttpCallback<CustomerApplyBean> callback) {
        // The companion count is already text and is sent unchanged.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("seehousegroup_id", String.valueOf(seehousegroup_id));
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("together_count", together_count);
        post(CustomerApplyBean.class, ApiHostUrl, "hft/6.0/zt/see_house_group/apply", map, callback);
    }

    /**
     * 报名绑定报备
     *
     * @param apply_id
     * @param report_items
     * @param callback
     */
    public void getApplyBindReport(int apply_id, String report_items, HttpCallback<CustomerApplyBean> callback) {
        // report_items is a caller-built string that binds reports to the apply_id returned by the
        // enrol call.
        HashMap<String, String> map = new HashMap<>();
        map.put("apply_id", String.valueOf(apply_id));
        map.put("report_items", report_items);
        post(CustomerApplyBean.class, ApiHostUrl, "hft/6.0/zt/see_house_group/apply_bind_report", map, callback);
    }

    /**
     * 获取楼盘看房团线路
     *
     * @param loupan_id
     * @param record_offset
     * @param page_size
     * @param callback
     */
    public void getLoupanCondoTourList(int loupan_id, int record_offset, int page_size, HttpCallback<LoupanCondoTourListBean> callback) {
        // Page size is sent as per_page, unlike the page_size used by most lists here.
        HashMap<String, String> map = new HashMap<>();
        map.put("loupan_id", String.valueOf(loupan_id));
        map.put("per_page", String.valueOf(page_size));
        map.put("offset", String.valueOf(record_offset));
        get(LoupanCondoTourListBean.class, ApiHostUrl, "hft/1.0/xf/watchhouse/loupanwatchline", map, callback);
    }

    /**
     * 获取我的看房团列表
     *
     * @param record_offset
     * @param pageSize
     * @param callback
     */
    public void getMyCondoTourList(int record_offset, int pageSize, HttpCallback<MyCondoTourListBean> callback) {
        // The user's own tours, paged by offset and page_size.
        HashMap<String, String> map = new HashMap<>();
        map.put("page_size", String.valueOf(pageSize));
        map.put("offset", String.valueOf(record_offset));
        get(MyCondoTourListBean.class, ApiHostUrl, "hft/6.0/zt/see_house_group/my_list", map, callback);
    }

    /**
     * 收藏保存
     *
     * @param house_id
     * @param house_type
     * @param callback
     */
    public void collectSave(int house_id, int house_type, HttpCallback<CollectBean> callback) {
        // house_type tells the server which kind of listing house_id refers to.
        HashMap<String, String> map = new HashMap<>();
        map.put("house_id", String.valueOf(house_id));
        map.put("house_type", String.valueOf(house_type));
        post(CollectBean.class, ApiHostUrl, "hft/1.0/collect_save", map, callback);
    }

    /**
     * 取消/添加新房到看房篮
     *
     * @param loupan_id
     * @param shop_id
     * @param add_or_cancel
     * @param callback
     */
    public void addXfToShop(int loupan_id, int shop_id, int add_or_cancel, HttpCallback<BaseModel> callback) {
        // One call covers both directions: add_or_cancel picks whether the property is added to or
        // removed from the basket.
        HashMap<String, String> map = new HashMap<>();
        map.put("loupan_id", String.valueOf(loupan_id));
        map.put("shop_id", String.valueOf(shop_id));
        map.put("add_or_cancel", String.valueOf(add_or_cancel));
        post(BaseModel.class, ApiHostUrl, "hft/1.0/xfDetail/addHouseToShop", map, callback);
    }

    /**
     * 获取我收藏的列表
     *
     * @param record_offset
     * @param pageSize
     * @param callback
     */
    public void collectList(int record_offset,
                            int pageSize,
                            final HttpCallback<NewOverseasCollectListBean> callback) {
        // Paged collection list, parsed as NewOverseasCollectListBean.
        HashMap<String, String> map = new HashMap<>();
        map.put("page_size", String.valueOf(pageSize));
        map.put("offset", String.valueOf(record_offset));
        get(NewOverseasCollectListBean.class, ApiHostUrl, "hft/1.0/collect_list", map, callback);
    }

    /**
     * 收藏文章列表
     * @param page_size
     * @param record_offset
     * @param callback
     */
    public void getCollectArticleList(int page_size, int record_offset, final HttpCallback<ArticleListBean> callback){
        // Paging uses record_offset for collected articles.
        HashMap<String, String> map = new HashMap<>();
        map.put("page_size", String.valueOf(page_size));
        map.put("record_offset", String.valueOf(record_offset));
        get(ArticleListBean.class, ApiHostUrl, "hft/6.0/v1/channel/collection_article", map, callback);
    }

    /**
     * 多个楼盘id获取楼盘
     *
     * @param lpid
     * @param callback
     */
    public void getLoupanById(String lpid, final HttpCallback<IntentionHouseData> callback) {
        // The id string is passed as loupan_ids unchanged, so the caller decides how several ids
        // are joined.
        HashMap<String, String> map = new HashMap<>();
        map.put("loupan_ids", lpid);
        get(IntentionHouseData.class, ApiHostUrl, "hft/1.0/xf/loupan_list", map, callback);
    }

    /**
     * Posts the six report fields, each through String.valueOf, to the o2_new_report path.
     * postReportResultNewHouse sends the same fields to the v5 path.
     */
    public void postReportNewHouseCustomer(NewHouseCustomerReportBean bean,
                                           final HttpCallback<ReportListBaseBean<NewHouseReportLouPanBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sCustName", String.valueOf(bean.getsCustName()));
        map.put("sCustMobile", String.valueOf(bean.getsCustMobile()));
        map.put("iItemNO", String.valueOf(bean.getiItemNO()));
        map.put("sSeeHouseTime", String.valueOf(bean.getsSeeHouseTime()));
        map.put("sFilingName", String.valueOf(bean.getsFilingName()));
        map.put("sFilingTel", String.valueOf(bean.getsFilingTel()));
        post(new TypeReference<ReportListBaseBean<NewHouseReportLouPanBean>>() {
        }, ApiHostUrl, "hft/1.0/xf_customer/o2_new_report", map, callback);
    }

    /**
     * 获取客户详情
     * @param customerId
     */
    public void getCustomerInfo(int customerId, HttpCallback<AllCustomerDetailBean> callback) {

        // Customer detail on the 5.0 path, keyed by customer_id.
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

        // The order id string is sent as order_id for the new-home income order detail.
        HashMap<String, String> getParams = new HashMap<>();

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

        // Only the mobile is sent to check whether the customer can be reported for second-hand
        // homes.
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

        // customer_id, paging and a long user id are always sent.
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

        // The appointment id is a long and is sent as decimal text with the paging.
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

        // Despite the map's name, this is sent by post. Start and end times are long values sent
        // as decimal text, and action says what is being done to the viewing time.
        HashMap<String, String> getParams = new HashMap<>();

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

        // The customer and common user ids plus paging go to the esf viewing list; the reply
        // parses as NewHouseBaoBeiBean.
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

        // Reads the public fields of the request object directly. keyword is put as-is, so null
        // stays null in the map.
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("order_status", String.valueOf
                (data.order_status));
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

        // Takes the same request type as the second-hand list but sends no order_status.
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

        // Only order_id is sent; the reply parses as CustomerProgressOrderNewBean.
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

        // All five ids are always sent, with 0 going out as "0". getGenJInInfo sends the same five
        // to the detail path.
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

        // Posted, not fetched. getHaiWaiBaobeiDetail posts the same two ids to the same path but
        // parses a HwBaobeiDetailBean.
        HashMap<String, String> postParams = new HashMap<>();

        postParams.put("customer_id", String.valueOf(customerId));
        postParams.put("dk_id", String.valueOf(dkId));

        post(CustomerProgressOrderBean.class, ApiHostUrl, "hft/1.0/overseas/get_flow_detail",
                postParams, callback);

    }

    /**
     * 海外报备的详情
     */
    public void getHaiWaiBaobeiDetail(int customerId, int dkId, HttpCallback<HwBaobeiDetailBean>
            callback) {

        // Same path and fields as getHaiWaiCustomerProgressInfo; only the result type differs.
        HashMap<String, String> postParams = new HashMap<>();

        postParams.put("customer_id", String.valueOf(customerId));
        postParams.put("dk_id", String.valueOf(dkId));

        post(HwBaobeiDetailBean.class, ApiHostUrl, "hft/1.0/overseas/get_flow_detail", postParams,
                callback);

    }

    /**
     * 获取跟进信息
     */
    public void getGenJInInfo(int customerId, int dkId, int orderId, int loupanId, int houseId,
                              HttpCallback<SecondHouseGenjinInfoBean> callback) {

        // Same five ids as getSecondCustomerProgressInfo, sent to the dkdetail path.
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

        // Uses the same process_demind path as newHouseOrderPress, which takes the order id as a
        // string instead of an int.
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

        // Posts the order id to the 3.0 report_two path to report the customer again.
        postParams.put("order_id", String.valueOf
                (orderId));

        post(BaseData.class, ApiHostUrl, "hft/3.0/customer/xf/report_two", postParams, callback);

    }

    /**
     * 添加跟进信息
     */
    public void AddGenJinInfo(int customerId, int houseId, String content, HttpCallback<BaseData>
            callback) {

        // Sent with get, so the content text travels in the query along with the two ids.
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

        // A paged list sent by post rather than get.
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

        // Posted, with the house id as the only field.
        HashMap<String, String> getParams = new HashMap<>();

        getParams.put("house_id", String.valueOf(houseId));

        post(BaseData.class, ApiHostUrl, "hft/1.0/user_complaint/is_complaint_house", getParams,
                callback);
    }

    /**
     * 获取投诉理由列表
     */
    public void getHouseComplainList(HttpCallback<HouseComplainReasonBean> callback) {

        // Takes no parameters and returns the list of complaint reasons.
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

        // complain_ids is a caller-built string of chosen reasons; the remark and user phone are
        // sent as given.
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("house_id", String.valueOf(houseId));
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
        // Looks up broker information by the chat id.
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

        // Status and paging for the new-home customer list.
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
        // The path is picked by isO2: o2_list when true, the plain list when false.
        String method;
        if (isO2){
            method = "hft/2.0/customer/o2_list";
        } else {
            method = "hft/2.0/customer/list";
        }

        HashMap<String, String> params = new HashMap<>();
        // Only the o2 path gets user_id and the fixed page_type 1; the common fields follow for
        // both paths.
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
        // A release build swaps the plain scheme for the secure one on a local copy of the host.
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

        // customer_id, report_id and paging are always sent.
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

        // Lists the flow records for one recommended house of one customer.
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
        // The requirement id is sent under want_buy_id.
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("want_buy_id", String.valueOf(wantBuyRequireId));

        get(CustomerRequirementDetailInfo.class, ApiHostUrl, "hft/1.0/requires/get_requirements_detail", getParams,
                callback);
    }

    /**
     * 获取新房意向信息
     */
    public void getSelectedNewHouseIntention(int customerId,
                                             HttpCallback<HftNewHouseSelectedIntentionBean> callback) {
        // Posted, with the customer id as the only field.
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("customer_id", String.valueOf(customerId));

        post(HftNewHouseSelectedIntentionBean.class, ApiHostUrl, "hft/1.0/customer/intentionDetail", getParams, callback);
    }

    /**
     * 获取经纪人 代填的海外意向信息
     */
    public void getSelectedForeignIntention(String customerId,
                                            HttpCallback<HftForeignSelectedIntentionBean> callback) {
        // Same shape as getSelectedNewHouseIntention but on the overseas path, with the id passed
        // as a string.
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("customer_id", customerId);

        post(HftForeignSelectedIntentionBean.class, ApiHostUrl, "hft/1.0/overseas/intention_detail", getParams, callback);
    }

    /**
     * 经纪人 代填 海外图商 意向
     */
    public void saveOverSeaFillingIntention(String name, String mobile, String loupan, String priceId, String
            propertyId, String purposeId, String reserved, String intention, HttpCallback<BaseData> callback) {
        // Posts the filled-in overseas intention; every field is put as given, including nulls.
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


        // type selects the action taken on the requirement named by require_id.
        HashMap<String, String> postParams = new HashMap<>();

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

        // getUserChatID calls the same path but adds sToken and parses an IMChatIDBean.
        HashMap<String, String> getParams = new HashMap<>();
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

        // Same path as getWeChatId plus the token, with a different result type.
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
        // The single long id is sent under the plural key user_ids on the 6.0 path.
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

        // City and chat id select the hotline for that chat.
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("city_id", String.valueOf(cityId));
        getParams.put("im_id", imid);
        get(IMMobileBean.class, ApiHostUrl, "hft/6.0/v1/esf/mobile_by_weiliao", getParams, callback);

    }

    /**
     * 查询是否可拨打经纪人电话
     * @param imid 聊天 id
     */
    public void postIMPhoneCount(String imid, HttpCallback<IMMobileBean> callback) {
        // Sent with get, despite the method name, with only the chat id.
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

        // The order id is already a string, so String.valueOf only matters for null, which becomes
        // "null".
        postParams.put("order_id", String.valueOf
                (orderId));

        post(BaseData.class, ApiHostUrl, "hft/1.0/process_demind", postParams, callback);

    }

    /**
     * 约看楼盘列表，pageSize 不大于 0 时每页 20 条
     */
    public void getSubscibedLouPanList(int startOffset, int pageSize, String keyword, final HttpCallback<ListBaseBean<HftNewHouseListBean>>
            callback) {

        HashMap<String, String> getPrams = new HashMap<>();
        // A negative start offset is clamped to 0, so -3 goes out as "0". The keyword is added
        // only when non-empty.
        getPrams.put("record_offset", String.valueOf(startOffset < 0 ? 0 : startOffset));
        getPrams.put("page_size", String.valueOf(pageSize <= 0 ? 20 : pageSize));
        if (!TextUtils.isEmpty(keyword)){
            getPrams.put("keyword", keyword);
        }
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
        // page_size is fixed at 20, so callers advance offset in steps of that size.
        HashMap<String, String> params = new HashMap<>();

        params.put("customer_id", String.valueOf(customerId));
        params.put("type", String.valueOf(type));
        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(20));
        get(CustomerRentHouseData.class, ApiHostUrl, "hft/1.0/recommend/rent_list", params, callback);
    }

    /**
     * 拒绝的理由
     * @param rentId
     */

    public void getRejectReason(int rentId, HttpCallback<RejectReasonData> callback){

        HashMap<String, String> params = new HashMap<>();

        // Only rent_id is sent for the reject reason.
        params.put("rent_id", String.valueOf(rentId));
        get(RejectReasonData.class, ApiHostUrl, "hft/1.0/recommend/rent_detail", params, callback);

    }

    /**
     * 获取户型列表
     *
     * @param loupanId   楼盘的ID
     */
    public void layoutList(int loupanId, final HttpCallback<ListBaseBean<HouseTypeBean>> callback) {

        // Same path as getNewHouseType, but parsed as a ListBaseBean of the xf HouseTypeBean.
        HashMap<String, String> params = new HashMap<>();

        params.put("loupan_id", String.valueOf
                (loupanId));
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
        // The result class is written with its full package name because another HouseTypeBean,
        // from the xf package, is already imported for layoutList.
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

        // Only loupan_id is sent for the overseas detail.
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
        // The activity id goes out as line_id.
        HashMap<String, String> getParams = new HashMap<>();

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
        getParams.put("per_page", String.valueOf(12));
        getParams.put("line_id", String.valueOf(activityId));
        // key is checked only against null, so an empty search string is still sent.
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
        // Overseas pictures for one property, keyed by loupan_id.
        HashMap<String, String> getParams = new HashMap<>();

        getParams.put("loupan_id", String.valueOf
                (loupanId));

        get(OverSeaHouseImagesBean.class, ApiHostUrl, "hft/1.0/overseas/house_pics", getParams,
                haiwaiCallBack);
    }

    /**
     * 获取系统消息通知未读条数
     *
     * @param callback onSuccess返回 HFTMessageCountData 类
     */
    public void getSystemMessageCount(int userId, HttpCallback<HFTMessageCountData> callback) {
        // Only the user id is sent to get the unread count.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        get(HFTMessageCountData.class, ApiHostUrl, "hft/1.0/im/messagecount", params, callback);
    }

    /**
     * 获取消息统计
     */
    public void getMsgTotal(HttpCallback<GetMsgTotalBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        // app_id is a fixed value; getMessageCategory, getMessageList and readMessage send the
        // same value.
        params.put("app_id", "2");
        get(GetMsgTotalBean.class, ApiHostUrl, "hft/6.0/v1/as/get_total_message", params, callback);
    }

    /**
     * 获取微信群列表
     */
    public void getWeChatCircleList(int userId, int offset, HttpCallback<WechatCircleListBean> callback) {
        // Group list for one user, paged only by offset.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("offset", String.valueOf(offset));
        get(WechatCircleListBean.class, ApiHostUrl, "hft/6.0/v1/im/list_group", params, callback);
    }

    /**
     * 获取微信群列表
     */
    public void getWeChatCircleList(String groupIds, int userId, HttpCallback<WechatCircleListBean> callback) {
        // The group ids string passes through String.valueOf, so null goes out as "null".
        HashMap<String, String> params = new HashMap<>();
        params.put("im_group_ids", String.valueOf(groupIds));
        params.put("user_id", String.valueOf(userId));
        get(WechatCircleListBean.class, ApiHostUrl, "hft/6.0/v1/im/list_group_by_ids", params, callback);
    }

    /**
     * 获取微信群详情
     */
    public void getWeChatCircleInfo(String wechartId, long GroupId, HttpCallback<WechatCircleGroupBean> callback) {
        // Both the numeric group id and the chat id are sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("group_id", String.valueOf(GroupId));
        params.put("wechat_id", String.valueOf(wechartId));
        get(WechatCircleGroupBean.class, ApiHostUrl, "hft/6.0/v1/im/show_group", params, callback);
    }

    /**
     * 添加用户时搜索接口
     */
    public void searchUser(String keyword, HttpCallback<UserListBean> callback) {
        // Search keyword for finding users to add to a group.
        HashMap<String, String> params = new HashMap<>();
        params.put("kw", String.valueOf(keyword));
        get(UserListBean.class, ApiHostUrl, "hft/6.0/v1/im/search_user", params, callback);
    }

    /**
     * 添加用户到群中
     */
    public void addUser(long group_id, String nickname, String add_id, HttpCallback<BaseResultBean> callback) {
        // add_id is a caller-built string; nick_name is sent as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("group_id", String.valueOf(group_id));
        params.put("add_id", add_id);
        params.put("nick_name", nickname);
        post(BaseResultBean.class, ApiHostUrl, "hft/6.0/v1/im/add_user", params, callback);
    }

    /**
     * 修改微信群详情
     */
    public void updateGroupName(long id, String name, HttpCallback<BaseResultBean> callback) {
        // Renames the group identified by id.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("name", name);
        post(BaseResultBean.class, ApiHostUrl, "hft/6.0/v1/im/update_group", params, callback);
    }

    /**
     * 删除群成员
     */
    public void delUser(long groupId, String delIds, HttpCallback<BaseResultBean> callback) {
        // del_ids is a caller-built string of members to remove.
        HashMap<String, String> params = new HashMap<>();
        params.put("group_id", String.valueOf(groupId));
        params.put("del_ids", delIds);
        post(BaseResultBean.class, ApiHostUrl, "hft/6.0/v1/im/del_user", params, callback);
    }

    /**
     * 获取消息列表
     *
     * @param callback onSuccess返回 HFTMessageListData
     */
    public void getSystemMessageList(int offset, int pageSize, HttpCallback<HFTMessageListData> callback) {
        // Paged system message list.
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
        // Marking as read is sent with get, while deleteMsg posts.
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
        // Posted, with the message id as the only field.
        HashMap<String, String> params = new HashMap<>();
        params.put("message_id", String.valueOf(messageID));

        post(BaseData.class, ApiHostUrl, "hft/1.0/im/delmessage", params,
                callback);
    }

    /**
     * 获取楼盘详细信息
     */
    public void getNewHouseMoreInfo(int loupanId,
                                    HttpCallback<HftNewHouseMoreInfoBean> callback) {
        // Only loupan_id is sent for the 1.0 info path.
        HashMap<String, String> params = new HashMap<>();
        params.put("loupan_id", String.valueOf(loupanId));
        get(HftNewHouseMoreInfoBean.class, ApiHostUrl,
                "hft/1.0/xfDetail/loupanInfo",
                params,
                callback);
    }

    //新房动态
    public void getNewHouseDynamic(int loupanId, int recordOffset, HttpCallback<NewHouseDynamicListBean> callback) {
        // News is paged by record_offset alone; no page size is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("loupan_id", String.valueOf(loupanId));
        params.put("record_offset", String.valueOf(recordOffset));
        get(NewHouseDynamicListBean.class, ApiHostUrl, "hft/5.0/xf/loupanNewsList", params, callback);
    }

    //获取周边信息
    public void getNearbyMpaData(int ctiyId, HttpCallback<NearbyBean> callback) {
        // Asynchronous form; getNearbyMpaDataWithSync sends the same request and returns the
        // result directly.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cityid", String.valueOf(ctiyId));
        get(NearbyBean.class, ApiHostUrl, "hft/5.0/landingpage_nearby", params, callback);
    }

    /**
     * Returns the parsed response instead of using a callback, so the calling thread waits until
     * getSync returns with it.
     */
    public BaseRespone<NearbyBean> getNearbyMpaDataWithSync(int ctiyId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cityid", String.valueOf(ctiyId));
        return getSync(new TypeReference<BaseRespone<NearbyBean>>() {
        }, ApiHostUrl, "hft/5.0/landingpage_nearby", params);
    }

    /**
     * 获取地图找房数据
     */
    public BaseRespone<NewHouseMapData> getNewHouseMapData(int cityId, int facetType, Double lat, Double lng, Integer radius, Map<String, String> query) {
        HashMap<String, String> params = new HashMap<>();
        // query is copied first, so the explicit keys written after it overwrite same-named
        // entries. query must not be null, because HashMap.putAll throws on null.
        params.putAll(query);
        params.put("cityid", String.valueOf(cityId));
        // Facet type 4 is sent as 3 and every other value passes through, so 4 becomes "3" and 2
        // stays "2".
        params.put("facetType", String.valueOf(facetType == 4 ? 3 : facetType));
        // Coordinates are sent only as a pair; one null value drops both.
        if (lat != null && lng != null) {
            params.put("lat", String.valueOf(lat));
            params.put("lng", String.valueOf(lng));
        }
        // A null or non-positive radius is left out.
        if (radius != null && radius > 0) {
            params.put("radius", String.valueOf(radius));
        }
        return getSync(new TypeReference<BaseRespone<NewHouseMapData>>() {
        }, ApiHostUrl, "hft/5.0/xf_map_search", params);
    }

    /**
     * 确认报备
     */
    public void confirmReport(int lineId, int includeSelf, String userList,
                              HttpCallback<BaseData> callback) {
        HashMap<String, String> params = new HashMap<>();
        // userList passes through String.valueOf, so null becomes "null". includeSelf goes out as
        // decimal text.
        params.put("line_id", String.valueOf(lineId));
        params.put("include_self", String.valueOf(includeSelf));
        params.put("user_list", String.valueOf(userList));
        post(BaseData.class, ApiHostUrl, "hft/1.0/xf/watchhouse/updateUserInfo", params, callback);
    }

    /**
     * 添加小区
     */
    public void addCommunity(String name, String address, int city_id, int area_id, int block_id,
                             HttpCallback<BaseData> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Name and address are put as given; the city, area and block ids are always sent.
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
        // Takes no parameters and returns the option lists for the add-customer form.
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
        // Name, mobile and gender are always sent. Every other field is added only when non-empty,
        // unlike editCustomer, which sends them all.
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("gender", String.valueOf(gender));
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

        // A release build forces the secure scheme on a local copy before posting.
        String realHost = ApiHostUrl;
        //强制升级到https
        if (!LogUtil.isDebug() && !realHost.startsWith(HOST_SCHEMA_HTTPS)) {
            realHost = realHost.replace(HOST_SCHEMA_HTTP, HOST_SCHEMA_HTTPS);
        }
        post(BaseData.class, realHost, "hft/1.0/customer/create", params, callback);
    }

    /**
     * Same path and fields as verifyPhoneName, parsed here as CustomerBaseDetailBean.
     */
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
        // Uses the custom cache mode with 1800000 as its age argument.
        HashMap<String, String> params = new HashMap<>();
        //1800000毫秒=30分钟
        getWithCustomeCacheMode(OpenCityXFListBean.class, ApiHostUrl, "hft/1.0/xf/xf_open_city", params, 1800000, listener);
    }

    /**
     * 获取开通带看行程的城市列表
     */
    public void getLookModelCityList(HttpCallback<OpenCityXFListBean> listener) {
        // Same custom cache mode and age as getXFOpenCityList, for the viewing-trip city list.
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
        // Paging is clamped: a negative offset becomes 0 and a page size of 0 or less becomes 12.
        params.put("record_offset", String.valueOf(result_offset < 0 ? 0 : result_offset));
        params.put("page_size", String.valueOf(pageSize <= 0 ? 12 : pageSize));

        // Each numeric filter is sent only when above 0, so 0 means unfiltered.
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

        // Coordinates are sent only when both are non-empty; radius is checked on its own.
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
        // Prices are divided by 10 as float before sending, so 35 becomes "3.5" and 120 becomes
        // "12.0". Values of 0 or less are left out.
        if (minprice > 0)
            params.put("min_price", String.valueOf(minprice / 10.0f));
        if (maxprice > 0)
            params.put("max_price", String.valueOf(maxprice / 10.0f));

        if (dev_id > 0)
            params.put("dev_id", String.valueOf(dev_id));

        // area_check is always sent, even when 0.
        params.put("area_check", String.valueOf(areaCheck));

        get(new TypeReference<ListBaseBean<HftNewHouseListBean>>() {
        }, ApiHostUrl, "hft/5.0/xf/search_list", params, callback);

    }

    /**
     * 获取新房列表
     */
    public void getBrandLouPanListMap(HashMap<String, String> params,
                                      HttpCallback<ListBaseBean<HftNewHouseListBean>> callback) {
        // A null map returns at once with no request, so the callback is never called.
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
        // Same request as getBrandLouPanList except that tagId is a string.
        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", String.valueOf(cityId));
        params.put("area_type", String.valueOf(areaType));
        params.put("record_offset", String.valueOf(result_offset < 0 ? 0 : result_offset));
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
        // The string tag id is sent only when non-empty, instead of the positive-int check used by
        // the int variant.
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
        // The same divide-by-10 float conversion as getBrandLouPanList.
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
        // All four values are always sent; the reply parses as HomeCooperationHouseBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", String.valueOf(cityId));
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

        // Paging uses record_offset for the recommended list.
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
        // The filter options per city go through the default cache mode.
        params.put("cityid", String.valueOf(cityid_cy));
        getWithDefaultCacheMode(LouPanFilterBean.class, ApiHostUrl, "hft/5.0/xf/search_filters", params, callback);
    }

    /**
     * 成交案例筛选条件
     */
    public void getDealCaseOptionListFilter(HttpCallback<DealCaseFilterBean> callback) {

        HashMap<String, String> params = new HashMap<>();
        // Takes no parameters and goes through the default cache mode.
        getWithDefaultCacheMode(DealCaseFilterBean.class, ApiHostUrl, "hft/1.0/trade/case/optionlist", params, callback);
    }

    /**
     * 成交案列表
     */
    public void getDealCaseList(int cityId, DealCaseConditionRequset requset, HttpCallback<ListBaseBean<DealCaseListBean>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
        // A sort or status value of 0 is left out.
        if (requset.getSort() != 0) {
            params.put("sort", String.valueOf(requset.getSort()));
        }
        if (requset.getOrderStatus() != 0) {
            params.put("order_status", String.valueOf(requset.getOrderStatus()));
        }
        // Paging values are already strings in the request object and are put unchanged.
        params.put("page_size", requset.getPageSize());
        params.put("offset", requset.getOffset());
        // The filter bean is serialized with fastjson JSON.toJSONString into a single parameter.
        if (requset.getFilterBean() != null)
            params.put("filter", JSON.toJSONString(requset.getFilterBean()));
        if (!TextUtils.isEmpty(requset.getDateTime()))
            params.put("date_time", requset.getDateTime());
        // kw is checked only for null, so an empty keyword is still encoded by JsonUtil.encode and
        // sent.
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
        // Every field is sent, including nulls and empties, unlike addCustomer. Passing ""
        // therefore sends an empty value instead of leaving the field out.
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
        // Takes no parameters; the reply uses the same bean as the new-home city list.
        HashMap<String, String> params = new HashMap<>();
        get(OpenCityXFListBean.class, ApiHostUrl, "hft/6.0/v3/esf/city_list", params, listener);
    }

    /**
     * 获取新房意向数据字典
     * 根据城市id
     */
    public void getNewHouseIntentionDataDict(int cityId, HttpCallback<HftNewHouseIntentionFillingBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The intention dictionary depends on the city, so city_id is required.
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
        // Every field is sent as given, including null values; Intentions goes under the
        // lower-case key intentions.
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

    /**
     * 新首页&消息首页: 驳回页接口
     * @param offset
     * @param size
     * @param callback
     */
    public void getMainPageRejectHouses(int offset, int size, final HttpCallback<MainPageHouseData> callback) {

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
        // Only country_id is sent for the overseas filter options.
        HashMap<String, String> params = new HashMap<>();
        params.put("country_id", String.valueOf(countryId));

        get(HwLouPanFilterBean.class, ApiHostUrl, "hft/1.0/overseas/xffilter_city", params, callback);
    }

    /**
     * 获取海外国家列表
     * @param callback
     */
    public void getHwCountryList(HttpCallback<CountryListBean> callback) {
        // A fresh empty map is passed, and the call goes through the default cache mode like
        // getCountryList.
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
        // Arguments are clamped in place: offset -1 becomes 0 and pageSize 0 becomes 12. The
        // keyword is optional.
        offset = offset < 0 ? 0 : offset;
        params.put("record_offset", String.valueOf(offset));
        pageSize = pageSize <= 0 ? 12 : pageSize;
        params.put("page_size", String.valueOf(pageSize));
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
        // kw is optional; area_type is always sent.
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
        // Asks whether second-hand homes are open in the city; the reply is a plain BaseModel.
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
        // job_id, type and paging are always sent.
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
        // Clue detail on the v3 SOP path; the reply bean is the same type postClueSave reads back
        // from.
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
        // Posts owner name and phone as given.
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
        // Only the type is sent for the supplement configuration.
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
        // Takes its fields from the same ClueDetailBean that getClueInfo returns. Building number,
        // building id, unit id and authorization pictures are optional; the rest always go out.
        params.put("job_id",String.valueOf(data.getJobId()));
        params.put("clue_id",String.valueOf(data.getClueId()));
        params.put("xq_id",String.valueOf(data.getXqId()));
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
        // valid_code is put without a check, so a null code sits in the map as null.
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
        // type, job_id and paging are always sent.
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
        // expire_time is a long sent as decimal text; remarks are put as given.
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
        // The job id goes out as job_id here, while surveySopSave sends it as main_job_id.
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
        // Each picture group is sent only when its list is non-null; HeaderUtils.buildImageKeys
        // turns a list into the image-key text.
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

        // The external number and description are optional and sent only when non-empty.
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
        // SOP variant: the key is main_job_id, and the coordinates are optional rather than always
        // sent.
        params.put("main_job_id", String.valueOf(supplementBean.getmJobId()));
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
        // jobId is already a string; city_id is always sent.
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
        // Posts the two coordinate strings as given.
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
        HashMap<String,String> params = new HashMap<>();
        // Sent with get although it changes the reservation.
        params.put("job_id",String.valueOf(jobId));

        get(SurveyCommonBean.class,ApiHostUrl,"hft/6.0/v1/esf/survey/delay",params,callback);
    }

    // 预约模块接口
    public void signReserveMyList(int reserveStatus, int pageNum, int rows, HttpCallback<ReservationListsBean> callback){

        HashMap<String, String> params = new HashMap<>();
        // pageNum goes out as offset and rows as page_size. The two following list calls use the
        // same three fields.
        params.put("reserve_status",String.valueOf(reserveStatus));
        params.put("offset",String.valueOf(pageNum));
        params.put("page_size",String.valueOf(rows));
        get(ReservationListsBean.class,ApiHostUrl,"hft/1.0/trade/reserve/mylist",params ,callback);
    }

    public void signReserveDispatchList(int reserveStatus, int pageNum, int rows, HttpCallback<ReservationListsBean> callback){

        HashMap<String, String> params = new HashMap<>();
        // Same fields as signReserveMyList, on the dispatch list path.
        params.put("reserve_status",String.valueOf(reserveStatus));
        params.put("offset",String.valueOf(pageNum));
        params.put("page_size",String.valueOf(rows));
        get(ReservationListsBean.class,ApiHostUrl,"hft/1.0/trade/reserve/dispatchlist",params ,callback);
    }

    public void signReserveReceivingList(int reserveStatus, int pageNum, int rows, HttpCallback<ReservationListsBean> callback){

        HashMap<String, String> params = new HashMap<>();
        // Same fields again, on the receiving list path.
        params.put("reserve_status",String.valueOf(reserveStatus));
        params.put("offset",String.valueOf(pageNum));
        params.put("page_size",String.valueOf(rows));
        get(ReservationListsBean.class,ApiHostUrl,"hft/1.0/trade/reserve/receivinglist",params ,callback);
    }

    public void signReserveOrderTake(int reserveId,int takeUserId,String takeUserName,String takeUserMobile,HttpCallback<BaseModel> callback){
        // Records who takes the reservation: id, name and mobile of the taking user.
        HashMap<String,String> params = new HashMap<>();
        params.put("reserve_id",String.valueOf(reserveId));
        params.put("take_user_id",String.valueOf(takeUserId));
        params.put("take_user_name",takeUserName);
        params.put("take_user_mobile",takeUserMobile);
        post(BaseModel.class,ApiHostUrl,"hft/1.0/trade/reserve/receive",params,callback);
    }

    public void signReserveWriteTrack(int reserveId,String content,HttpCallback<BaseModel> callback){
        // Appends a track entry to the reservation.
        HashMap<String,String> params = new HashMap<>();
        params.put("reserve_id",String.valueOf(reserveId));
        params.put("content",content);
        post(BaseModel.class,ApiHostUrl,"hft/1.0/trade/reserve/write_track",params,callback);
    }

    public void signReserveListDetail(int reserveId,int remindStatus,int sourceType,HttpCallback<ReservationListDetailBean> callback){
        // Same detail path as getSignDetail but always sends reserve_id, plus the remind and
        // source types.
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
        // Paging uses record_offset, with the filter type always sent.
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
        // Despite the name, this posts to claim_task and parses a MyTaskDetailBean.
        params.put("task_id", String.valueOf(taskId));
        post(MyTaskDetailBean.class, ApiHostUrl, "hft/1.0/task/claim_task", params, callback);
    }

    //领取任务
    public void postGotTask(int task_id,HttpCallback<BaseModel> callback){
        HashMap<String,String> params = new HashMap<>();
        // Posts to claim_user_task with only the task id.
        params.put("task_id",String.valueOf(task_id));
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
        // app_id is a fixed value. The path starts with member rather than hft, and the scenario,
        // black box and parameter strings are sent as given.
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
        // Offset, size, customer and user are always sent.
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
        // The report house id selects one report's transaction flow.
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
        HashMap<String,String> params = new HashMap<>();
        // Sent by post with a single type value.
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
        // xq_id is sent only when above 0 and kw only when non-empty; the other five values always
        // go out.
        if(xqId > 0) {
            params.put("xq_id",String.valueOf(xqId));
        }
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
        // Posts one job id to grab the task; the reply parses as PublicResultBean.
        params.put("job_id",String.valueOf(jobId));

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
        // Only the city is sent for the publish-limit configuration.
        params.put("city_id",String.valueOf(cityId));
        get(SecondHandHousePubLimitData.class,ApiHostUrl,"hft/6.0/v1/esf/conf",params,callback);
    }

    /**
     * 新版二手房跟抢
     * 获取委托详情
     */
    public void getMandateDetails(int jobId,final HttpCallback<MandateDetails> callback){

        HashMap<String,String> params = new HashMap<>();
        // Same path and result type as getMandateDetailsInfo.
        params.put("job_id",String.valueOf(jobId));

        get(MandateDetails.class,ApiHostUrl,"hft/6.0/v1/esf/trust/detail",params,callback);
    }

    /**
     * 激活房源列表
     */
    public void getActivateHouseList(int type,int regionId,String kw,int xqId,int offset,int pageSize,final HttpCallback<ActivateHouseListEntity> callback){

        HashMap<String,String> params = new HashMap<>();
        // type and region are always sent, kw only when non-empty, and xq_id only when non-zero.
        params.put("type",String.valueOf(type));
        params.put("region_id",String.valueOf(regionId));
        if(!TextUtils.isEmpty(kw)){
            params.put("kw",kw);
        }
        params.put("offset",String.valueOf(offset));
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
        // Detail for one activation job.
        params.put("job_id",String.valueOf(jobId));
        get(ActivateHouseDetailBean.class,ApiHostUrl,"hft/6.0/v1/esf/house_activation_show",params,callback);
    }

    /**
     * Posts the activation with area, price and owner details as given strings.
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
     * Only xq_id is sent to fetch building numbers for the community.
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

        if (!TextUtils.isEmpty(kw)){
            params.put("kw", kw);
        }

        if (xqId != 0){
            params.put("xq_id", String.valueOf(xqId));
        }

        if (status >= 0) {
            params.put("status", String.valueOf(status));
        }

        if (subStatus >= 0) {
            params.put("sub_status", String.valueOf(subStatus));
        }

        if (commissionType >= 0) {
            params.put("commission_type", String.valueOf(commissionType));
        }

        // offset is always sent; this list sends no page size.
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

        // mainId goes out as main_id together with type.
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("main_id", String.valueOf(mainId));
        params.put("type", String.valueOf(type));

        get(AllTaskDetailBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/house_job_grabed_detail", params,
                callback);
    }

    /**
     * Posts an id, type and data type to mark a grabbed job as recommended.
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

    /**
     * price is sent as the given text; has_key is always sent.
     */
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
     * The id is a string; history is paged by offset only.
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

        if (cityId >= 0) {
            params.put("city_id", String.valueOf(cityId));
        }
        params.put("community_name", communityName);

        get(SuggestData.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/common/search_community", params,
                callback);
    }

    /**
     * Same path as getCommunitySearchSuggest plus offset and page_size. city_id is again sent only
     * when non-negative.
     */
    public void getCommunitySearchSuggest01(int offset, int pageSize, int cityId, String communityName,
                                          HttpCallback<SuggestData> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));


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

        // type selects which set of cancel reasons is returned.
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

        // Banners per city on the esf home path.
        params.put("city_id", String.valueOf(cityId));


        get(HomepageBannerBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/esf_home_adv_list", params,
                callback);
    }

    /**
     * 二手房首页菜单
     */
    public void getMenus(HttpCallback<EsfHomeMenusBean> callback) {
        // Takes no parameters and uses the v2 menu path.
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

        // Posts the user id, token, live id and play time as given strings.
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

        // Paged list of followed communities.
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

        // Unfollows one community by xq_id; addAttentXQ posts the same key to the add path.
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

        // Follows one community; the reverse of deleteAttentXQ.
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

        // All four values are always sent, with 0 going out as "0".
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

        // Only job_id is sent for the description detail.
        params.put("job_id", String.valueOf(jobId));

        get(HouseDescDetailBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/house_desc/detail", params,
                callback);
    }

    /**
     * Paging uses record_offset, with type always sent.
     */
    public void getHousedescList(int recordOffset, int pageSize, int type,
                                 HttpCallback<EsfHouseDescDetailBean> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("record_offset", String.valueOf(recordOffset));
        params.put("page_size", String.valueOf(pageSize));
        params.put("type", String.valueOf(type));

        get(EsfHouseDescDetailBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/house_desc/list", params,
                callback);
    }

    // Puts the value only when it is not empty
    private void putDefaultStr(String key, String value, HashMap<String, String> params) {
        // TextUtils.isEmpty treats null and "" alike, so both are skipped, while a single space is
        // sent.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /**
     * job_id is always sent; the seven text sections go through putDefaultStr, so empty sections
     * are left out.
     */
    public void esfhouseDescSave(int jobId, String title, String corePoint, String apartIntr,
                                 String sellMotive, String taxState, String communityIntr,
                                 String trafficTravel, HttpCallback<BaseData> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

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

    /**
     * Same sections as esfhouseDescSave, sent under main_job_id to the SOP path with a
     * CommonResultBean reply.
     */
    public void esfhouseDescSopSave(int mainJobId, String title, String corePoint, String apartIntr,
                                 String sellMotive, String taxState, String communityIntr,
                                 String trafficTravel, HttpCallback<CommonResultBean> callback) {

        HashMap<String, String> params = new HashMap<String, String>();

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
        // cancel_reason is always sent, even 0; only the remarks are optional.
        params.put("cancel_reason", String.valueOf(cancelReason));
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

        // Job and city are always sent.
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

        // A non-positive job id is sent as "0", so -1 becomes "0" and 7 becomes "7".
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
        // equity_pic is always present: the image keys when the list exists, or an empty value
        // when it is null.
        if (bean.getEquityPic() != null) {
            params.put("equity_pic", HeaderUtils.buildImageKeys(bean.getEquityPic()));
        } else {
            params.put("equity_pic", "");
        }
        if (!TextUtils.isEmpty(bean.getEquityCount())) {
            params.put("equity_count", bean.getEquityCount());
        }
        // The equity info object is serialized to JSON with JsonUtil.toJson, and only when
        // non-null.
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
        // The four flag fields and is_unique are always sent as decimal text.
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

        // Same field rules as equitySave, but the id comes from getMainJobId and is sent as
        // main_job_id.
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
        // As in equitySave, a null picture list still sends equity_pic, with an empty value.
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

        params.put("job_id", jobId <= 0 ? "0" : String.valueOf(jobId));
        params.put("type", type <= 0 ? "0" : String.valueOf(type));
        params.put("offset", offset <= 0 ? "0" : String.valueOf(offset));
        params.put("page_size", pageSize <= 0 ? "0" : String.valueOf(pageSize));

        get(EquityListBean.class, HaofangtuoApi.ApiHostUrl, "hft/6.0/v1/esf/equity/list", params,
                callback);
    }

    /**
     * 委托单列表
     */
    public void getTrustList(String jobId, int type, int offset, int pageSize, HttpCallback<TrustListBean> listener) {
        // job_id is sent only when non-null, so an empty string still goes out.
        String method = "hft/6.0/v1/esf/trust/list";
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));
        if (null != jobId) {
            params.put("job_id", jobId);
        }
        get(TrustListBean.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 委托书——详情
     */
    public void getMandateDetailsInfo(int jobId, HttpCallback<MandateDetails> listener) {
        // Same path as getMandateDetails.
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
        // job_id is always sent; the five text fields are sent only when non-empty.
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
        // Integer division by 1000 drops the last three digits, so 1234567 is sent as "1234".
        params.put("trust_start_time", String.valueOf(bean.getTrust_start_time() / 1000));
        params.put("trust_time", String.valueOf(bean.getTrust_time()));
        if (null != bean.getTrust_pic()) {
            // The picture list is sent as its image keys ("key,ext;" per image).
            String str = HeaderUtils.buildImageKeys(bean.getTrust_pic());
            params.put("trust_pic", str);
        } else {
            // A null picture list still sends the key with an empty value, so the server always
            // receives trust_pic.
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
        // Same rules as saveMandateInfo, but the job id is sent as main_job_id to the SOP path.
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
        // The same divide-by-1000 conversion as saveMandateInfo.
        params.put("trust_start_time", String.valueOf(bean.getTrust_start_time() / 1000));
        params.put("trust_time", String.valueOf(bean.getTrust_time()));
        if (null != bean.getTrust_pic()) {
            String str = HeaderUtils.buildImageKeys(bean.getTrust_pic());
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
        // city_id is sent only when positive.
        if (bean.getCity_id() > 0){
            params.put("city_id", String.valueOf(bean.getCity_id()));
        }

        method = "hft/6.0/v3/esf/submit";
        params.put("user_id", userId);
        // Each address, area, price and owner field is sent only when non-empty.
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
        // valid_code is put without a check; the two car flags are always sent as decimal text.
        params.put("valid_code", bean.getValid_code());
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
        // Each address part and the owner phone are optional; job_type is always sent.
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
        params.put("job_type", String.valueOf(jobtype));
        get(BaseModel.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 获取用户的基本信息
     */
    public void getCustomerBaseInfo(int uid, String token, HttpCallback<EsfBaseUserInfoBean> listener) {
        String method = "hft/6.0/v1/member/get_user_info";
        HashMap<String, String> params = new HashMap<>();
        // User id and token are sent directly, not through getTokenAndUserID.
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
        // The two strings are posted as key and ext, the two parts of an uploaded image reference.
        params.put("key", url);
        params.put("ext", balabala);
        post(HeadImg.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 搜索附近小区
     */
    public void searchNearbyEstate(int cityId, String kw, String lat, String lng, int radius, HttpCallback<SuggestData> listener) {
        String method = "hft/6.0/v1/common/search_community";
        // Same search_community path as getCommunitySearchSuggest, but the keyword goes under kw,
        // and coordinates and radius can narrow results by distance.
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
        if (!TextUtils.isEmpty(kw)) {
            params.put("kw", kw);
        }
        // Coordinates are sent only when both are non-empty; radius only when above 0.
        if (StringUtils2.isNotEmpty(lng) && StringUtils2.isNotEmpty(lat)) {
            params.put("lng", lng);
            params.put("lat", lat);
        }
        if (radius > 0) {
            params.put("radius", String.valueOf(radius));
        }
        get(SuggestData.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 获取二手房提交签约客源信息
     */
    public void getEsfSubmitSignCustomerResource(String keyword, final HttpCallback<CustomerResourceListEntity> DataCallback) {
        // The keyword is sent as kw even when null.
        String method = "hft/1.0/trade/reverse/tradecenter_list";
        HashMap<String, String> params = new HashMap<>();
        params.put("kw", keyword);
        get(CustomerResourceListEntity.class, ApiHostUrl, method, params, DataCallback);
    }

    /**
     * 获取二手房提交签约房源信息
     */
    public void getEsfSubmitSignHouseResource(String keyword, final HttpCallback<HouseResourceListEntity> DataCallback) {
        // Posted, with keyword as the only field.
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
        // Only the city is sent to list common trade addresses.
        params.put("city_id", String.valueOf(city_id));
        get(ReserverAdressBean.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 交易流程-->添加新的交易地点
     */
    public void addNewAdress(int city_id, String city_name, String area, String adress, HttpCallback<AddAdressResultBean> listener) {
        String method = "hft/1.0/trade/add_addresslist";
        HashMap<String, String> params = new HashMap<>();
        // city_id is always sent; city, area and address are each dropped when empty.
        params.put("city_id", String.valueOf(city_id));
        putDefaultStr("city", city_name, params);
        putDefaultStr("area", area, params);
        putDefaultStr("adress", adress, params);
        post(AddAdressResultBean.class, ApiHostUrl, method, params, listener);

    }

    /**
     * 获取交易中心地点列表
     */
    public void tradeCenterList(int city_id, String kw, int offset, HttpCallback<TradeCenterListBean> listener) {
        String method = "hft/1.0/trade/reserve/tradecenter_list";
        HashMap<String, String> params = new HashMap<>();
        // The keyword argument is sent as trade_type and is dropped when empty.
        params.put("city_id", String.valueOf(city_id));
        params.put("offset", String.valueOf(offset));
        putDefaultStr("trade_type", kw, params);
        get(TradeCenterListBean.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 交易流程->获取取消理由与备注原因列表
     */
    public void reasonList(String kw, HttpCallback<ReasonListBean> listener) {
        String method = "hft/1.0/trade/reserve/reason_list";
        HashMap<String, String> params = new HashMap<>();
        // The argument is sent as type.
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
        // Reservation, action and reason ids are always sent; content only when non-empty.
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
        // Both user ids are always sent; names and mobiles only when non-empty.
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
        // privilege is always sent; keyword only when non-empty.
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
        // The file_urls argument is sent under order_mode.
        params.put("order_mode", file_urls);
        params.put("network_contract", String.valueOf(isonlinesign));
        params.put("order_buy_type", String.valueOf(order_buy_type));
        params.put("mortgage_loan_status", String.valueOf(mortgage_loan_status));
        params.put("deal_source", String.valueOf(deal_source));

        params.put("main_buyer_name", customerResourceBean.getCustomerName());
        params.put("main_buyer_phone", customerResourceBean.getCustomerMobile());


        // original_no is sent only when the house id is non-empty and not the text "0";
        // main_seller_id follows the same rule.
        if (!TextUtils.isEmpty(houseResourceBean.getId()) && !"0".equals(houseResourceBean.getId())) {
            params.put("original_no", houseResourceBean.getId());
        }
        if (!TextUtils.isEmpty(houseResourceBean.getOwnerId()) && !houseResourceBean.getOwnerId().equals("0")) {
            params.put("main_seller_id", houseResourceBean.getOwnerId());
        }
        putDefaultStr("main_seller_name", houseResourceBean.getOwnerName(), params);
        params.put("main_seller_phone", houseResourceBean.getOwnerPhone());


        params.put("community", houseResourceBean.getCommunityId());
        // Area and block names are joined with no separator, so "A" and "B" give "AB". A null part
        // becomes the text "null" in the result.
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
        // Only the house id string is sent for the pictures.
        params.put("id", id);
        get(HouseResourceImageBean.class, ApiHostUrl, method, params, listener);
    }

    /**
     * UCManager->修改用户权限
     */
    public void changeCityCompanyStoreGroup(final int cityId, final int company, int store, final int group, int own, final String permitCode, final HttpCallback<BaseModel> listener) {
        String method = "hft/7.0/v1/member/edit_user_info";
        HashMap<String, String> params = new HashMap<>();
        // These keys are camelCase, unlike the snake_case keys used by the registration calls.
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
        // Posts only loupan_id to the first-report path.
        HashMap<String, String> params = new HashMap<>();
        params.put("loupan_id", String.valueOf(loupanId));
        post(BaseModel.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 获取报备规则
     */
    public void reportRule(int loupanId, HttpCallback<ReportRuleListBean> listener) {
        String method = "hft/3.0/customer/xf/report_rule";
        // Report rules for one property.
        HashMap<String, String> params = new HashMap<>();
        params.put("loupan_id", String.valueOf(loupanId));
        get(ReportRuleListBean.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 获取跟进类型
     */
    public void getFollowType(HttpCallback<CancleConfBean> listener) {
        String method = "hft/6.0/v1/esf/get_follow_type";
        // Takes no parameters; the reply reuses the CancleConfBean type from getCancleConf.
        HashMap<String, String> params = new HashMap<>();
        get(CancleConfBean.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 保存跟进记录
     */
    public void storeFollowUp(final int houseId, int resultId, String remark, HttpCallback<BaseModel> listener) {
        String method = "hft/6.0/v1/esf/store_follow_up";
        HashMap<String, String> params = new HashMap<>();
        // house_id and result_id are always sent; remark only when non-empty.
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
        // Purchase-gold list for one property.
        params.put("loupan_id", String.valueOf(loupan_id));
        get(HousePurchaseGoldEntity.class, ApiHostUrl, method, params, listener);
    }

    /**
     * Paged by pre_page and page, a different pair of keys from the offset-based lists.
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
        // The four text fields are posted as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", order_no);
        params.put("certification_address", showhouseadress);
        params.put("certification_no", certificationNo);
        params.put("building_area", buildyear);
        post(BaseModel.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 交易流程->获取办理地址类型
     */
    public void getCommonAddress(HttpCallback<HandleAddressTypeListBean> listener) {
        // Passes null instead of a parameter map.
        String method = "hft/1.0/trade/case/getaddresstype";
        get(HandleAddressTypeListBean.class, ApiHostUrl, method, null, listener);
    }

    /**
     * 交易流程->保存预约
     */
    public void saveAppointment(HashMap<String, String> params, HttpCallback<BaseModel> listener) {
        String method = "hft/1.0/trade/case/save_appointment";
        // The caller builds and owns every key.
        post(BaseModel.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 交易流程->获取预约详情
     */
    public void getAppointmentDetail(HashMap<String, String> params, HttpCallback<AppointmentDetail.DataBean> listener) {
        // The reply parses into the nested DataBean of AppointmentDetail.
        String method = "hft/1.0/trade/case/getappointmentdetail";
        get(AppointmentDetail.DataBean.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 交易流程->阶段详情带数据
     */
    public void getPhaseDetail(String orderNo, int stageId, int phaseId, HttpCallback<DealCasePhaseDetailBean> listener) {
        String method = "hft/1.0/trade/case/getphase_detail";
        HashMap<String, String> params = new HashMap<>();
        // The order number is sent as order_id here, though most case calls use order_no.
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
        // Posts the caller's map to commit a phase; savePhase posts the same shape to the save
        // path.
        post(BaseModel.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 交易流程->保存阶段
     */
    public void savePhase(HashMap<String, String> params, HttpCallback<BaseModel> listener) {
        String method = "hft/1.0/trade/case/save_phase";
        // Same caller-built map shape as commitPhase.
        post(BaseModel.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 交易流程->案件完结详情
     */

    public void getCloseCaseDetail(String orderNo, HttpCallback<CaseCloseDetailBean> listener) {
        String method = "hft/1.0/trade/case/complete_detail";
        HashMap<String, String> params = new HashMap<>();
        // Only order_no is sent; getStopCaseReason parses the same bean type from the terminate
        // path.
        params.put("order_no", orderNo);
        get(CaseCloseDetailBean.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 交易流程->提交审核
     */

    public void submitCloseCase(String orderNo, String memo, String attachment, HttpCallback<BaseModel> listener) {
        String method = "hft/1.0/trade/case/complete";
        HashMap<String, String> params = new HashMap<>();
        // Memo and attachment go out as remark and attachment_url.
        params.put("order_no", orderNo);
        params.put("remark", memo);
        params.put("attachment_url", attachment);
        post(BaseModel.class, ApiHostUrl, method, params, listener);
    }

    /**
     * 提前终止成交
     */
    public void submitTerminateCase(String order_no, int reason_id, String remark, String attachment_url, HttpCallback<BaseModel> callback) {
        HashMap<String, String> object = new HashMap<>();
        // All four values are always sent; the reason id goes out as decimal text.
        object.put("order_no", order_no);
        object.put("reason_id", String.valueOf(reason_id));
        object.put("remark", remark);
        object.put("attachment_url", attachment_url);
        post(BaseModel.class, ApiHostUrl, "hft/1.0/trade/case/terminate",
                object, callback);
    }

    /**
     * 提交终止模块
     */
    public void submitTerminateModule(String order_no, int module_type, String remark, int reason, HttpCallback<BaseModel> callback) {
        HashMap<String, String> object = new HashMap<>();
        // submitWithdrawModule sends the same four fields to the withdraw path.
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
        // Same fields as submitTerminateModule.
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
        // Module list for one order.
        object.put("order_no", order_no);
        get(CaseModuleOpenListBean.class, ApiHostUrl, "hft/1.0/trade/case/getmodulelist",
                object, callback);
    }

    /**
     * 接口:终止成交原因
     */
    public void getStopCaseReason(String order_no, HttpCallback<CaseCloseDetailBean> callback) {
        HashMap<String, String> object = new HashMap<>();
        // The reply reuses CaseCloseDetailBean.
        object.put("order_no", order_no);
        get(CaseCloseDetailBean.class, ApiHostUrl, "hft/1.0/trade/case/terminate_detail",
                object, callback);
    }

    /**
     * 接口:开启模块
     */
    public void openModules(String order_no, String module_json, HttpCallback<BaseModel> callback) {
        HashMap<String, String> object = new HashMap<>();
        // module_json is sent as given, so the caller serializes the module list beforehand.
        object.put("order_no", order_no);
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
        // Order number and remark are posted to mark the case invalid.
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
        // The order id goes out as order_id, with the stage type always sent.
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
        // Home view of a case, keyed by order_no.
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
        // Timeline of a case, keyed by order_no.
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
        // All four values are always sent to return a phase.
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
        // Detail of a case, keyed by order_no.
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
        // Every manager field is sent as given, including nulls.
        object.put("order_no", order_no);
        object.put("manager_id", manager_id);
        object.put("manager_name", manager_name);
        object.put("manager_mobile", manager_mobile);
        object.put("manager_company", manager_company);
        object.put("manager_department", manager_department);
        object.put("deal_source", deal_source);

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
        // keyword is optional; with no keyword an empty map is sent.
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
        // Posts one track text for the order.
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
        // Default modules per city.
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
        // Module type and paging are always sent; getReceiveList uses the same three fields.
        object.put("module_type", String.valueOf(moduleType));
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
        // Same fields as getDispatchList, on the receive path.
        object.put("module_type", String.valueOf(moduleType));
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
        // The take_user fields are optional and dropped when empty.
        object.put("order_no", order_no);
        object.put("module_type", String.valueOf(module_type));
        object.put("operate_type", String.valueOf(operate_type));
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
        // keyword is optional; module type and order number are always sent.
        object.put("module_type", String.valueOf(module_type));
        object.put("order_no", order_no);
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
        // Passes empty strings for contact id and is_main, so putDefaultStr drops both.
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
        // String.valueOf turns a null id or is_main into the text "null", which is then sent; an
        // empty string is dropped.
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
        // Order number and buy type are always sent; the loan amounts and buyer lists only when
        // non-empty.
        object.put("order_no", order_no);
        object.put("order_buy_type", order_buy_type);
        putDefaultStr("order_business_loan", order_business_loan, object);
        putDefaultStr("order_public_loan", order_public_loan, object);
        putDefaultStr("order_one_loan", order_one_loan, object);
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
        // Order number and loan status are always sent; the other fields only when non-empty.
        object.put("order_no", order_no);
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
        // The long appointment id is sent as decimal text; newRecognitionApply, newBuyApply and
        // newSignApply send the same two fields to their own paths.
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
        // Same two fields as newSeeApply.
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
        // Same two fields as newSeeApply.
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
        // Same two fields as newSeeApply.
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
        // Takes no parameters for the review dictionary.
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
        // The id is both appended to the path and sent as appointment_id, so id 42 calls
        // "hft/2.0/apply_edit/42". infos is serialized with JsonUtil.toJson.
        String url = "hft/2.0/apply_edit/" + requestBean.id;
        HashMap<String, String> object = new HashMap<>();
        object.put("appointment_id", "" + requestBean.id);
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
        // The id is appended to the path and also sent as a parameter, so 42 gives
        // "hft/2.0/apply_detail/42" with id=42.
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
        // keys is dropped when empty, whereas getDictListForKeys always sends it.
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
        // The user id and token are sent directly.
        params.put("user_id", String.valueOf(user_id));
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
        if (!TextUtils.isEmpty(sTag)) {
            params.put("sTag", sTag);
        }
        // Goes through the default cache mode on the common path, not under hft.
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
        // list_result is fixed at 1.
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
        // createtime is sent under the key update_time.
        params.put("user_id", String.valueOf(user_id));
        params.put("type", String.valueOf(type));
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
        // Doubles turn into text with String.valueOf, so 31.2 becomes "31.2".
        params.put("loupan_id", String.valueOf(loupan_id));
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
        // All six fields are always sent, with the coordinates as double text.
        params.put("customer_mobile", customer_mobile);
        params.put("user_id", String.valueOf(user_id));
        params.put("code", code);
        params.put("loupan_id", String.valueOf(loupan_id));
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
        // Posts the code to get the converted number.
        params.put("code",code);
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
        // mainPageLoupanThinkSearch, mainPageCustomerThinkSearch and mainPageOrderThinkSearch send
        // these same two fields to their own paths.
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
        // Same fields as mainPageThinkSearch, on the property search path.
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
        // Same fields as mainPageThinkSearch, on the customer search path.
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
        // Same fields as mainPageThinkSearch, on the report search path.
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
        // task_type and offset are always sent.
        object.put("offset", String.valueOf(offset));
        object.put("task_type", String.valueOf(task_type));
        object.put("page_size", String.valueOf(20));
        get(HftWorkingTableListBean.DataBean.class, ApiHostUrl, "hft/5.0/workbench/index",
                object, callback);
    }

	/**
	 * 获取仿58大首页数据
	 */
	public void getLandingpageCollection(int cityId, HttpCallback<HomePreferenceForYouBean.DataBean> callback) {
		HashMap<String,String> params = new HashMap<>();
		// The city goes out as cityid, without an underscore.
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
		// User and city are always sent.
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
		// The city goes out as cityid.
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
		// The type is always sent.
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
		// Paging values are already strings in the request and are put unchanged.
		requestParams.put("page_size",requset.getPageSize());
		requestParams.put("offset",requset.getOffset());
		if (!TextUtils.isEmpty(requset.getSeeType())) {
			requestParams.put("see_type",requset.getSeeType());
		}
		// sort_direct is always sent, while see_type, status and keyword are sent only when
		// non-empty.
		requestParams.put("sort_direct",String.valueOf(requset.getSortDirect()));
		if (!TextUtils.isEmpty(requset.getStatus())) {
			requestParams.put("status",String.valueOf(requset.getStatus()));
		}
		// A loupan id of 0 is left out.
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
		// The URL must contain both "hft" and "?". If either is missing, indexOf gives -1 and
		// substring throws.
		String url = linkBtnUrl.substring(linkBtnUrl.indexOf("hft"), linkBtnUrl.indexOf("?"));

		HashMap<String,String> params = new HashMap<String,String>();
		String query = Uri.parse(linkBtnUrl).getEncodedQuery();
		if(!TextUtils.isEmpty(query))
		{
			// Only pairs that split into exactly two parts are kept, and their values stay
			// percent-encoded.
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
		// The caller builds and owns every key.
		post(BaseModel.class, ApiHostUrl, "hft/5.0/customer/save", params, callback);
	}

	/**
	 * 获取编辑客户基础信息
	 * @param customerId
	 * @param callback
	 */
	public void getEditCustomerInfos(long customerId, HttpCallback<CustomerEditInfos.DataBean> callback) {
		HashMap<String,String> params = new HashMap<>();
		// The customer id is sent as id.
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
		// Takes no parameters for the hot community list.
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
		// offset and page_size are always sent; search_type only when non-empty.
		params.put("offset",String.valueOf(offset));
		params.put("page_size",String.valueOf(page_size));
		putDefaultStr("search_type",search_type,params);
		// String.valueOf of an int is never empty, so sort_type is always sent.
		putDefaultStr("sort_type",String.valueOf(sort_type),params);
		// city_id is sent only when non-negative; kw is always put, even when null.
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
		// String.valueOf of an int is never empty, so cityid is always sent; the text fields are
		// dropped when empty.
		putDefaultStr("cityid",String.valueOf(cityId),params);
		putDefaultStr("kw",kw,params);
		putDefaultStr("lat",lat,params);
		putDefaultStr("lng",lng,params);
		// The float radius is sent only when above 0, so 1.5f becomes "1.5".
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
		// Paging, level, source and min_price are always sent.
		params.put("page_size",String.valueOf(customerConditionRequset.getPageSize()));
		params.put("offset",String.valueOf(customerConditionRequset.getOffset()));
		params.put("level",String.valueOf(customerConditionRequset.getLevel()));
		params.put("source",String.valueOf(customerConditionRequset.getSource()));
		// The requirement types and layouts are list values turned into text by getListToString.
		String requireType= customerConditionRequset.getListToString(customerConditionRequset.getRequireType());
		params.put("require_type",requireType);
		params.put("min_price",String.valueOf(customerConditionRequset.getMinPrice()));
		// A max price of 0 is left out.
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
		// Goes through the default cache mode.
		getWithDefaultCacheMode(FilterData.class, ApiHostUrl, "hft/5.0/customer/filter", params, callback);
	}

	/**
	 * 我的客户页接口
	 */
	public void getCustomerPageInfo(final HttpCallback<HftCustomerHomePageData> callback) {
		// Takes no parameters for the customer home page.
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
		HashMap<String, String> params = new HashMap<String, String>();
		// page_info is sent as read_id.
		params.put("type", String.valueOf(type));
		params.put("read_id", page_info);
		get(HomePageBannerBean.class, ApiHostUrl, "hft/6.0/v1/common/get_adv_list", params, callback);

	}

	/**
	 * 向服务器提交报备客户信息
	 *
	 * @param data     用户报备客户信息对象
	 * @param callback 回执
	 */
	public void postReportResultNewHouse(NewHouseCustomerReportBean data, HttpCallback<ListBaseBean<ReportResultAgentInfo>> callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Same six fields as postReportNewHouseCustomer, sent to the v5 path and parsed as
		// ListBaseBean<ReportResultAgentInfo>.
		params.put("sCustName", String.valueOf(data.getsCustName()));
		params.put("sCustMobile", String.valueOf(data.getsCustMobile()));
		params.put("iItemNO", String.valueOf(data.getiItemNO()));
		params.put("sSeeHouseTime", String.valueOf(data.getsSeeHouseTime()));
		params.put("sFilingName", String.valueOf(data.getsFilingName()));
		params.put("sFilingTel", String.valueOf(data.getsFilingTel()));
		post(new TypeReference<ListBaseBean<ReportResultAgentInfo>>() {
		}, ApiHostUrl, "hft/1.0/xf_customer/v5_new_report", params, callback);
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
		// The fixed app_id is the same value used by getMsgTotal.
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
		// category_id and paging are always sent.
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
		// Marks a whole category as read.
		param.put("category_id", String.valueOf(category_id));
		param.put("app_id","2");
		post(ReadMsgBean.class, ApiHostUrl, "hft/6.0/v1/as/read_message", param, callback);
	}

	/*********************************************************************************************/

	/**
	 * 开通C端契约的城市列表
	 * */
	public void getDealCaseEsfOpenCityList(final HttpCallback<OpenCityXFListBean> callback) {
		// Takes no parameters for the contract-enabled cities.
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
		// version is fixed at "1".
		param.put("read_id",read_id);
		param.put("user_id",user_id);
		param.put("token",token);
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
		// The id goes out as seehousegroup_id.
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
		// sign_info is a caller-built string; the reply parses as SignInListData, the same bean as
		// the list call.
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
		// Both ids are always sent as decimal text.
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
		// The caller builds and owns every key.
		post(AddPointScroeBean.class, ApiHostUrl, "hft/6.0/v1/club/get_share_log", params, callback);
	}

	/**
	 * 根据卡号查询银行卡
	 * @param bank_no
	 * @param callback
	 */
	public void checkBankCard(String bank_no, HttpCallback<BankCardResultBean> callback){
		HashMap<String,String> param = new HashMap<>();
		// Posts the card number for lookup.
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
		// The bank id is an int sent as text; the other fields are sent as given.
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
		// String.format with no arguments returns the same text, so the path is fixed.
		String path = String.format("hft/6.0/trustee/bank_list");
		HashMap<String,String> params = new HashMap<>();
		get(PubBankListBean.class, ApiHostUrl, path, params, callback);
	}

	/**
	 * 获取用户银行卡信息
	 * @param callback
	 */
	public void getBankUserInfo(HttpCallback<BankCardResultBean> callback){
		// A fixed path with an empty map.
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
		// Long values go through String.valueOf(Object), so a null begin or end time becomes the
		// text "null".
		param.put("see_type",String.valueOf(see_type));
		param.put("order_id",String.valueOf(order_id));
		param.put("see_time_begin",String.valueOf(see_time_begin));
		param.put("see_time_end",String.valueOf(see_time_end));
		param.put("city_id",String.valueOf(city_id));
		post(BaseModel.class, ApiHostUrl, "hft/2.0/customer/xf/see", param, callback);
	}

	/*+++++++++++++++*++++++++++++++++++++++++++++++++++++++++++
	 *								机器人接口
	-+++++++++++++++++++++++++++++++++++++++++++++++++++++++++*/
	//获取机器人可回复消息列表(最新)
	public void getRobotHouseListAnswer(String user_id, String question,String city_name,int input_method,
										String session_id,String last_question,final HttpCallback<CustomerMsgBean> callback) {

		HashMap<String, String> reqParams= new HashMap<String, String>();
		// app_id is fixed; input_method is turned into text by string concatenation.
		reqParams.put("app_id", "2");
		reqParams.put("session_id", session_id);
		reqParams.put("city_name", city_name);
		reqParams.put("input_method", input_method+"");
		reqParams.put("last_question", last_question);
		reqParams.put("question", question);
		reqParams.put("user_id", user_id);
		get(CustomerMsgBean.class, ApiHostUrl, "hft/6.0/v1/ai/dialog", reqParams, callback);
	}

	//获取机器人 联想列表
	public void getCustomerQuestion(int page_id, int module_id,final HttpCallback<ArrayList<CustomerMoreTypeBean>> callback){
		HashMap<String, String> reqParams= new HashMap<String, String>();
		// app_id is a different fixed value from the other robot calls. page_id is always sent;
		// module_id only when above 0.
		reqParams.put("app_id", "1");
		reqParams.put("page_id", page_id +"");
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
		// The reply is a bare array of strings, kept typed through TypeReference.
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
		// The rating int is turned into text by concatenation; the TypeReference wraps a
		// non-generic class.
		reqParams.put("app_id", "2");
		reqParams.put("user_id", user_id);
		reqParams.put("session_id", session_id);
		reqParams.put("rating", rating+"");
		reqParams.put("request_id", request_id);
		post(new TypeReference<BaseModel>() {
		}, ApiHostUrl, "hft/6.0/v1/ai/rating", reqParams, callback);
	}

    /* 以下为各页面调用的接口, 参数名与返回类型取自调用处 */

    public void confirmSeeHouse(int customerId, String mobile, String houseIds, String code, HttpCallback<BaseModel> callback) {
        // The four fields, including the verification code, are posted as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", String.valueOf(customerId));
        params.put("mobile", mobile);
        params.put("house_ids", houseIds);
        params.put("code", code);
        post(BaseModel.class, ApiHostUrl, "hft/1.0/customer/see/confirm_house", params, callback);
    }

    public void getSeeCustomer(int customerId, HttpCallback<SeeCustomerBean> callback) {
        // Only the customer id is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", String.valueOf(customerId));
        get(SeeCustomerBean.class, ApiHostUrl, "hft/1.0/customer/see/detail", params, callback);
    }

    public void saveSeeFollow(int followId, String content, HttpCallback<BaseData> callback) {
        // Posts the follow id with its content.
        HashMap<String, String> params = new HashMap<>();
        params.put("follow_id", String.valueOf(followId));
        params.put("content", content);
        post(BaseData.class, ApiHostUrl, "hft/1.0/customer/see/follow_save", params, callback);
    }

    public void getZfVerificationsOfMonth(String date, int offset, int pageSize, HttpCallback<ZfVerificationListData> callback) {
        // getEsfVerificationsOfMonth sends the same date and paging to the esf path.
        HashMap<String, String> params = new HashMap<>();
        params.put("date", date);
        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));
        get(ZfVerificationListData.class, ApiHostUrl, "hft/1.0/verification/zf/month_list", params, callback);
    }

    public void getEsfVerificationsOfMonth(String date, int offset, int pageSize, HttpCallback<MyLaunchingVerificationsData> callback) {
        // Same fields as the rental month list.
        HashMap<String, String> params = new HashMap<>();
        params.put("date", date);
        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));
        get(MyLaunchingVerificationsData.class, ApiHostUrl, "hft/1.0/verification/esf/month_list", params, callback);
    }

    public void getMyZfVerifications(int status, int offset, int pageSize, HttpCallback<ZfVerificationListData> callback) {
        // Status and paging are always sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("status", String.valueOf(status));
        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));
        get(ZfVerificationListData.class, ApiHostUrl, "hft/1.0/verification/zf/my_list", params, callback);
    }

    public void launchEsfVerification(int loupanId, String building, String unit, String room, String price, String owner, int ownerSex, String mobile, String ownerCode, HttpCallback<BaseModel> callback) {
        // Every field is sent as given, and the owner sex is turned into text.
        HashMap<String, String> params = new HashMap<>();
        params.put("loupan_id", String.valueOf(loupanId));
        params.put("building", building);
        params.put("unit", unit);
        params.put("room", room);
        params.put("price", price);
        params.put("owner_name", owner);
        params.put("owner_sex", String.valueOf(ownerSex));
        params.put("owner_mobile", mobile);
        params.put("owner_code", ownerCode);
        post(BaseModel.class, ApiHostUrl, "hft/1.0/verification/esf/launch", params, callback);
    }

    public void launchZfShiKan(int loupanId, String building, String unit, String room, String owner, String phone, long expectedTime, HttpCallback<BaseModel> callback) {
        // The expected time is a long sent as decimal text.
        HashMap<String, String> params = new HashMap<>();
        params.put("loupan_id", String.valueOf(loupanId));
        params.put("building", building);
        params.put("unit", unit);
        params.put("room", room);
        params.put("owner_name", owner);
        params.put("owner_mobile", phone);
        params.put("expected_time", String.valueOf(expectedTime));
        post(BaseModel.class, ApiHostUrl, "hft/1.0/verification/zf/launch_shikan", params, callback);
    }

    public void getMyLaunchingVerifications(int offset, int pageSize, HttpCallback<MyLaunchingVerificationsData> callback) {
        // Paged list of the user's own esf verifications.
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));
        get(MyLaunchingVerificationsData.class, ApiHostUrl, "hft/1.0/verification/esf/my_launching", params, callback);
    }

    public void getMyLaunchingZfVerifications(int offset, int pageSize, HttpCallback<MyLaunchingVerificationsZfData> callback) {
        // The rental counterpart of getMyLaunchingVerifications.
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));
        get(MyLaunchingVerificationsZfData.class, ApiHostUrl, "hft/1.0/verification/zf/my_launching", params, callback);
    }

    public void getContractDetail(int contractId, HttpCallback<ContractDetailBean> callback) {
        // Only the contract id is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("contract_id", String.valueOf(contractId));
        get(ContractDetailBean.class, ApiHostUrl, "hft/1.0/contract/detail", params, callback);
    }

    public void confirmContract(int contractId, int agree, ContractDetailBean contract, HttpCallback<BaseModel> callback) {
        // The whole contract bean is serialized with fastjson into one data parameter.
        HashMap<String, String> params = new HashMap<>();
        params.put("contract_id", String.valueOf(contractId));
        params.put("agree", String.valueOf(agree));
        params.put("data", JSON.toJSONString(contract));
        post(BaseModel.class, ApiHostUrl, "hft/1.0/contract/confirm", params, callback);
    }

    public void getContractList(int status, int offset, int pageSize, HttpCallback<ContractManageListBean> callback) {
        // Status and paging are always sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("status", String.valueOf(status));
        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));
        get(ContractManageListBean.class, ApiHostUrl, "hft/1.0/contract/list", params, callback);
    }

    public void getBillList(int contractId, HttpCallback<BillManagementListBean> callback) {
        // Bills for one contract.
        HashMap<String, String> params = new HashMap<>();
        params.put("contract_id", String.valueOf(contractId));
        get(BillManagementListBean.class, ApiHostUrl, "hft/1.0/contract/bill_list", params, callback);
    }

    public void getOrderTradeList(int agentType, int offset, int pageSize, HttpCallback<HftOrderTradeData> callback) {
        // Agent type and paging are always sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("agent_type", String.valueOf(agentType));
        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));
        get(HftOrderTradeData.class, ApiHostUrl, "hft/1.0/order/trade_list", params, callback);
    }

    public void getModifyPrice(String orderId, HttpCallback<HeTongPriceBean> callback) {
        // getHeTongPrice calls another path with the same field and parses the same bean type.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        get(HeTongPriceBean.class, ApiHostUrl, "hft/1.0/order/modify_price/detail", params, callback);
    }

    public void submitModifyPrice(String orderId, String housePrice, String firstPay, String secondPay, String endPay, HttpCallback<BaseModel> callback) {
        // Every payment value is sent as given text.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("house_price", housePrice);
        params.put("pay_first", firstPay);
        params.put("pay_second", secondPay);
        params.put("pay_end", endPay);
        post(BaseModel.class, ApiHostUrl, "hft/1.0/order/modify_price/submit", params, callback);
    }

    public void getHeTongDealYuYue(String orderId, HttpCallback<HeTongDealYuYueBean> callback) {
        // Viewing and deal appointment detail for one order.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        get(HeTongDealYuYueBean.class, ApiHostUrl, "hft/1.0/order/deal_yuyue/detail", params, callback);
    }

    public void confirmHeTongDealYuYue(String orderId, int agree, HttpCallback<BaseModel> callback) {
        // agree is sent as decimal text.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("agree", String.valueOf(agree));
        post(BaseModel.class, ApiHostUrl, "hft/1.0/order/deal_yuyue/confirm", params, callback);
    }

    public void sendTradeSmsCode(String orderId, HttpCallback<BaseModel> callback) {
        // Asks the server to send a code for the order.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        post(BaseModel.class, ApiHostUrl, "hft/1.0/order/trade/sms_send", params, callback);
    }

    public void verifyTradeSmsCode(String orderId, String sellerCode, String buyerCode, HttpCallback<BaseModel> callback) {
        // Both codes are sent together with the order id.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("seller_code", sellerCode);
        params.put("buyer_code", buyerCode);
        post(BaseModel.class, ApiHostUrl, "hft/1.0/order/trade/sms_verify", params, callback);
    }

    public void getOrderCommissionList(String orderId, HttpCallback<HftCommissionData> callback) {
        // Commission list per order.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        get(HftCommissionData.class, ApiHostUrl, "hft/1.0/order/commission_list", params, callback);
    }

    public void getHeTongPrice(String orderId, HttpCallback<HeTongPriceBean> callback) {
        // Same field and bean type as getModifyPrice, on the price detail path.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        get(HeTongPriceBean.class, ApiHostUrl, "hft/1.0/order/price/detail", params, callback);
    }

    public void confirmHeTongPrice(String orderId, int agree, HttpCallback<BaseModel> callback) {
        // agree is sent as decimal text.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("agree", String.valueOf(agree));
        post(BaseModel.class, ApiHostUrl, "hft/1.0/order/price/confirm", params, callback);
    }

    public void submitTradeContractImage(String orderId, String images, HttpCallback<BaseModel> callback) {
        // images is a caller-built string.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("images", images);
        post(BaseModel.class, ApiHostUrl, "hft/1.0/order/trade/contract_image", params, callback);
    }

    public void getOrderBaseInfo(int orderId, int agentType, HttpCallback<OrderBaseInfoBean> callback) {
        // Order and agent type are sent as decimal text.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", String.valueOf(orderId));
        params.put("agent_type", String.valueOf(agentType));
        get(OrderBaseInfoBean.class, ApiHostUrl, "hft/1.0/order/base_info", params, callback);
    }

    public void getTradeHouseBusiness(String orderId, HttpCallback<HftHouseBusinessData> callback) {
        // Business items for one order.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        get(HftHouseBusinessData.class, ApiHostUrl, "hft/1.0/order/trade/house_business", params, callback);
    }

    public void submitTradeHouseBusiness(String orderId, String businessIds, HttpCallback<HftBuyerSellerMobileBean> callback) {
        // The reply carries the buyer and seller mobiles.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("business_ids", businessIds);
        post(HftBuyerSellerMobileBean.class, ApiHostUrl, "hft/1.0/order/trade/house_business_submit", params, callback);
    }

    public void getMyIncomeDetail(int status, int incomeType, int offset, int pageSize, HttpCallback<MyIncomeDetailData> callback) {
        // All four values are always sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("status", String.valueOf(status));
        params.put("income_type", String.valueOf(incomeType));
        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));
        get(MyIncomeDetailData.class, ApiHostUrl, "hft/1.0/order/income/detail", params, callback);
    }

    public void getMyIncome(HttpCallback<MyIncomeBean> callback) {
        // Takes no parameters for the income summary.
        HashMap<String, String> params = new HashMap<>();
        get(MyIncomeBean.class, ApiHostUrl, "hft/1.0/order/income", params, callback);
    }

    public void getBothInfo(int orderId, int houseId, HttpCallback<BothInfoBean> callback) {
        // Order and house ids are sent as text.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", String.valueOf(orderId));
        params.put("house_id", String.valueOf(houseId));
        get(BothInfoBean.class, ApiHostUrl, "hft/1.0/trade/yuyue/both_info", params, callback);
    }

    public void saveBothInfoAndGetYongJin(int orderId, int houseId, int agentType, String buyerName, String buyerIdCard, String buyerPhone, String sellerName, float commissionRate, HttpCallback<SaveBothInfoAndGetYongJinBean> callback) {
        // The float commission rate becomes text, so 0.02f is sent as "0.02".
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", String.valueOf(orderId));
        params.put("house_id", String.valueOf(houseId));
        params.put("agent_type", String.valueOf(agentType));
        params.put("buyer_name", buyerName);
        params.put("buyer_id_card", buyerIdCard);
        params.put("buyer_phone", buyerPhone);
        params.put("seller_name", sellerName);
        params.put("commission_rate", String.valueOf(commissionRate));
        post(SaveBothInfoAndGetYongJinBean.class, ApiHostUrl, "hft/1.0/trade/yuyue/both_info_save", params, callback);
    }

    public void savePriceAndYongJin(PriceAndYongJinBean bean, HttpCallback<SavePriceAndYongJinBean> callback) {
        // The whole bean is serialized with fastjson into data.
        HashMap<String, String> params = new HashMap<>();
        params.put("data", JSON.toJSONString(bean));
        post(SavePriceAndYongJinBean.class, ApiHostUrl, "hft/1.0/trade/yuyue/price_save", params, callback);
    }

    public void saveMenDianInfo(SaveMenDianInfoBean info, boolean submit, HttpCallback<BaseModel> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The info is serialized to JSON and submit goes out as "true" or "false".
        params.put("data", JSON.toJSONString(info));
        params.put("submit", String.valueOf(submit));
        post(BaseModel.class, ApiHostUrl, "hft/1.0/trade/yuyue/mendian_save", params, callback);
    }

    public void getZfShiKanDetail(String surveyId, HttpCallback<ZfShiKanDetailBean> callback) {
        // Only survey_id is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("survey_id", surveyId);
        get(ZfShiKanDetailBean.class, ApiHostUrl, "hft/1.0/zf/shikan/detail", params, callback);
    }

    public void getZfData(String houseId, HttpCallback<ZfDataBean> callback) {
        // Only house_id is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("house_id", houseId);
        get(ZfDataBean.class, ApiHostUrl, "hft/1.0/zf/data", params, callback);
    }

    public void saveZfData(String houseId, String building, String unit, String room, String ownerName, String ownerPhone, String certNum, HttpCallback<BaseModel> callback) {
        // Every field is posted as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("house_id", houseId);
        params.put("building", building);
        params.put("unit", unit);
        params.put("room", room);
        params.put("owner_name", ownerName);
        params.put("owner_phone", ownerPhone);
        params.put("cert_num", certNum);
        post(BaseModel.class, ApiHostUrl, "hft/1.0/zf/data_save", params, callback);
    }

    public void submitZfShiKan(ZfShiKanPubDataBean data, String ownerCode, HttpCallback<BaseModel> callback) {
        // The data bean becomes fastjson text; the owner code is sent alongside it.
        HashMap<String, String> params = new HashMap<>();
        params.put("data", JSON.toJSONString(data));
        params.put("owner_code", ownerCode);
        post(BaseModel.class, ApiHostUrl, "hft/1.0/zf/shikan/submit", params, callback);
    }

    public void submitZfShiKanResult(String surveyId, int result, String record, HttpCallback<BaseModel> callback) {
        // result is sent as decimal text.
        HashMap<String, String> params = new HashMap<>();
        params.put("survey_id", surveyId);
        params.put("result", String.valueOf(result));
        params.put("record", record);
        post(BaseModel.class, ApiHostUrl, "hft/1.0/zf/shikan/result", params, callback);
    }

    public void getZfPubDetail(int houseId, HttpCallback<ZfPubDataBean> callback) {
        // Only the house id is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("house_id", String.valueOf(houseId));
        get(ZfPubDataBean.class, ApiHostUrl, "hft/1.0/zf/publish/detail", params, callback);
    }

    public void publishZf(ZfPubDataBean data, HttpCallback<ZfPubBackData> callback) {
        // The whole bean is serialized into data.
        HashMap<String, String> params = new HashMap<>();
        params.put("data", JSON.toJSONString(data));
        post(ZfPubBackData.class, ApiHostUrl, "hft/1.0/zf/publish", params, callback);
    }

    public void getMyRecommends(int offset, HttpCallback<CustomerRentHouseData> callback) {
        // Paged only by offset.
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        get(CustomerRentHouseData.class, ApiHostUrl, "hft/1.0/user/recommends", params, callback);
    }

    public void getComplainResult(int houseId, int type, HttpCallback<ComplainResultBean> callback) {
        // House and type are always sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("house_id", String.valueOf(houseId));
        params.put("type", String.valueOf(type));
        get(ComplainResultBean.class, ApiHostUrl, "hft/1.0/esf/complain/result", params, callback);
    }

    public void sendComplainMessage(int houseId, int type, String content, HttpCallback<BaseData> callback) {
        // House, type and content are posted.
        HashMap<String, String> params = new HashMap<>();
        params.put("house_id", String.valueOf(houseId));
        params.put("type", String.valueOf(type));
        params.put("content", content);
        post(BaseData.class, ApiHostUrl, "hft/1.0/esf/complain/message", params, callback);
    }

    public void getRentHouseDetail(int houseId, HttpCallback<RentHouseDetailBean> callback) {
        // Only the house id is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("house_id", String.valueOf(houseId));
        get(RentHouseDetailBean.class, ApiHostUrl, "hft/1.0/zf/detail", params, callback);
    }

    public void getZfFollowUpList(int houseId, int pageSize, int page, HttpCallback<FollowUpListBean> callback) {
        // Page size and page are sent as page_size and page.
        HashMap<String, String> params = new HashMap<>();
        params.put("house_id", String.valueOf(houseId));
        params.put("page_size", String.valueOf(pageSize));
        params.put("page", String.valueOf(page));
        get(FollowUpListBean.class, ApiHostUrl, "hft/1.0/zf/follow_list", params, callback);
    }

    public void getZfSurveyHouseList(int offset, int pageSize, HttpCallback<HftZfSurveyHouseListData> callback) {
        // Paged survey list.
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));
        get(HftZfSurveyHouseListData.class, ApiHostUrl, "hft/1.0/zf/survey_list", params, callback);
    }

    /** The broker's rentals on line, each with the operations (price change, ...) the server allows on it. */
    public void getZfOnlineHouseList(int offset, int pageSize, HttpCallback<HftZfOnlineHouseListData> callback) {
        // Paged by offset and page_size.
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(pageSize));
        get(HftZfOnlineHouseListData.class, ApiHostUrl, "hft/1.0/zf/online/list", params, callback);
    }

    public void modifyZfOnlinePrice(int houseId, String prices, HttpCallback<BaseModel> callback) {
        // prices is a caller-built string.
        HashMap<String, String> params = new HashMap<>();
        params.put("house_id", String.valueOf(houseId));
        params.put("prices", prices);
        post(BaseModel.class, ApiHostUrl, "hft/1.0/zf/online/modify_price", params, callback);
    }

    public void getSecondaryShiKanDetail(String detailId, HttpCallback<SecondaryShiKanBean> callback) {
        // Only detail_id is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("detail_id", detailId);
        get(SecondaryShiKanBean.class, ApiHostUrl, "hft/1.0/esf/shikan/detail", params, callback);
    }

    public void submitSecondaryShiKan(SecondaryShikanPubDataBean data, HttpCallback<BaseModel> callback) {
        // The whole bean is serialized into data.
        HashMap<String, String> params = new HashMap<>();
        params.put("data", JSON.toJSONString(data));
        post(BaseModel.class, ApiHostUrl, "hft/1.0/esf/shikan/submit", params, callback);
    }

    public void submitSecondaryShiKanResult(String surveyId, int result, String record, HttpCallback<BaseModel> callback) {
        // result is sent as decimal text; the same shape as submitZfShiKanResult, on the esf path.
        HashMap<String, String> params = new HashMap<>();
        params.put("survey_id", surveyId);
        params.put("result", String.valueOf(result));
        params.put("record", record);
        post(BaseModel.class, ApiHostUrl, "hft/1.0/esf/shikan/result", params, callback);
    }

}
