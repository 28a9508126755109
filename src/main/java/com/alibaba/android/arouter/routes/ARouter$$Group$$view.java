/*
 * Registers the page routes of the router group named view by filling a route table with one
 * RouteMeta per path. The single method, loadInto, receives the router's shared path-to-route map
 * from its caller and puts 286 entries into it. Each entry binds a path key to an activity class,
 * a lower-case copy of the path, the group name, an optional map from parameter names to ARouter
 * type codes, a priority and an extra flag word. The class keeps no state of its own; the map
 * passed in is the only thing written. The router has to call loadInto before any path of this
 * group can be resolved, and the entries stay in the caller's map afterwards.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenralia.haofangtuo.business.CustomerManagerListActivity;
import com.fenralia.haofangtuo.business.CustomerManagerSearchActivity1;
import com.fenralia.haofangtuo.business.GuideActivity;
import com.fenralia.haofangtuo.business.HomePermissionsActivity;
import com.fenralia.haofangtuo.business.ImageTipsActivity;
import com.fenralia.haofangtuo.business.LoadingActivity;
import com.fenralia.haofangtuo.business.MainActivity;
import com.fenralia.haofangtuo.business.MyPublishRequestActivity;
import com.fenralia.haofangtuo.business.ReleaseRequestStep1Activity;
import com.fenralia.haofangtuo.business.ReleaseRequestStep2Activity;
import com.fenralia.haofangtuo.business.broker.HftSecondBrokerDetailActivity;
import com.fenralia.haofangtuo.business.calculator.HfCalculatorActivity;
import com.fenralia.haofangtuo.business.calculator.PaybackDetailActivity;
import com.fenralia.haofangtuo.business.club.activity.HftLevelPrivilegeActivity;
import com.fenralia.haofangtuo.business.collection.MyCollectActivity;
import com.fenralia.haofangtuo.business.condoTour.CondoTourDetailActivity;
import com.fenralia.haofangtuo.business.condoTour.CondoTourListActivity;
import com.fenralia.haofangtuo.business.condoTour.CondoTourSelectCityActivity;
import com.fenralia.haofangtuo.business.condoTour.CustomerEnrollActivity;
import com.fenralia.haofangtuo.business.condoTour.CustomerEnrollNewsActivity;
import com.fenralia.haofangtuo.business.condoTour.CustomerEnrollSuccessActivity;
import com.fenralia.haofangtuo.business.condoTour.LouPanCondoTourListActivity;
import com.fenralia.haofangtuo.business.condoTour.MyCondoTourListActivity;
import com.fenralia.haofangtuo.business.condoTour.viewImpl.AddCustomerActivity;
import com.fenralia.haofangtuo.business.condoTour.viewImpl.SignUpCustomerListActivity;
import com.fenralia.haofangtuo.business.customer.AddCustomerNewActivity;
import com.fenralia.haofangtuo.business.customer.customer.AddGenJinInfoActivity;
import com.fenralia.haofangtuo.business.customer.customer.ApplyHistoryListActivity;
import com.fenralia.haofangtuo.business.customer.customer.CustomerDetailActivity;
import com.fenralia.haofangtuo.business.customer.customer.CustomerIntentionActivity;
import com.fenralia.haofangtuo.business.customer.customer.CustomerMoreNewsActivity;
import com.fenralia.haofangtuo.business.customer.customer.CustomerProgressDetailActivity1;
import com.fenralia.haofangtuo.business.customer.customer.GenJinInfoActivity;
import com.fenralia.haofangtuo.business.customer.customer.HaiWaiHouseBaobeiActivity;
import com.fenralia.haofangtuo.business.customer.customer.ReportListSearchActivity;
import com.fenralia.haofangtuo.business.customer.newhouse.CustomerSearchActivity;
import com.fenralia.haofangtuo.business.customer.newhouse.HftNewHouseHalfFilingActivity;
import com.fenralia.haofangtuo.business.customer.newhouse.HftReportCtrModifyIntentionActivity;
import com.fenralia.haofangtuo.business.customer.newhouse.NewHouseReportCustomerActivity;
import com.fenralia.haofangtuo.business.customer.newhouse.NewHouseReportRresultActivity;
import com.fenralia.haofangtuo.business.customer.newhouse.ReportCustomerStep1Activity;
import com.fenralia.haofangtuo.business.customer.newhouse.ReportCustomerStep2Activity;
import com.fenralia.haofangtuo.business.customer.newhouse.SendAgreementActivity;
import com.fenralia.haofangtuo.business.customer.oversea.CitySelectorOverseaActivity;
import com.fenralia.haofangtuo.business.customer.oversea.CountrySelectorActivity;
import com.fenralia.haofangtuo.business.customer.oversea.HftReportOverseaModifyIntentionActivity;
import com.fenralia.haofangtuo.business.customer.oversea.OverSeaRpStep1Activity;
import com.fenralia.haofangtuo.business.customer.oversea.OverSeaRpStep2Activity;
import com.fenralia.haofangtuo.business.customer.oversea.SelectOverseaLoupanActivity;
import com.fenralia.haofangtuo.business.customer.oversea.SelectorOverseaOtherActivity;
import com.fenralia.haofangtuo.business.customer.secondary.SecondaryLookConfirmationActivity;
import com.fenralia.haofangtuo.business.daikan.RecommendSeeHouseActivity;
import com.fenralia.haofangtuo.business.esf.EsfCitySelectActivity;
import com.fenralia.haofangtuo.business.esf.OldSecondHouseDetailesActivity;
import com.fenralia.haofangtuo.business.foreign.OverSeaHalfFilingActivity;
import com.fenralia.haofangtuo.business.gestureLogin.HftGestureLoginActivity;
import com.fenralia.haofangtuo.business.gestureLogin.HftSetGestureActivity;
import com.fenralia.haofangtuo.business.house.community.EstateCommunityActivity;
import com.fenralia.haofangtuo.business.house.community.EstateDetailActivity;
import com.fenralia.haofangtuo.business.house.community.HousePriceAnalysisWebViewActivity;
import com.fenralia.haofangtuo.business.house.esf.ESFHouseDescribeActivity;
import com.fenralia.haofangtuo.business.house.esf.ESFHouseListActivityNew;
import com.fenralia.haofangtuo.business.house.esf.HouseClueListActivity;
import com.fenralia.haofangtuo.business.house.esf.SecondHouseDetailesActivity;
import com.fenralia.haofangtuo.business.house.esf.complain.HouseComplainActivity;
import com.fenralia.haofangtuo.business.house.houseType.HouseTypeDetailActivity;
import com.fenralia.haofangtuo.business.house.houseType.HouseTypeListActivity;
import com.fenralia.haofangtuo.business.house.overseas.OverSeaHouseDetailesActivity;
import com.fenralia.haofangtuo.business.house.overseas.OverSeasListActivity1;
import com.fenralia.haofangtuo.business.house.zf.HftRentEsfHouseManagerActivty;
import com.fenralia.haofangtuo.business.im.activity.ChatPageActivity;
import com.fenralia.haofangtuo.business.im.activity.ImEsfSelectActivity;
import com.fenralia.haofangtuo.business.im.customer.CustomerChatActivity;
import com.fenralia.haofangtuo.business.individualloupan.PrefectureLoupanListActivity;
import com.fenralia.haofangtuo.business.main.AllApplicationActivity;
import com.fenralia.haofangtuo.business.main.BrandRealEstateActivity;
import com.fenralia.haofangtuo.business.main.CitySelectForOpenHouseActivity;
import com.fenralia.haofangtuo.business.main.HftHouseSearchActivity;
import com.fenralia.haofangtuo.business.main.HftWorkingTableActivity;
import com.fenralia.haofangtuo.business.main.HomeCitySelectActivity;
import com.fenralia.haofangtuo.business.main.MainPageSearchActivity;
import com.fenralia.haofangtuo.business.main.MainPageSearchMoreListActivity;
import com.fenralia.haofangtuo.business.main.RecommendHouseActivity;
import com.fenralia.haofangtuo.business.map.HftMapFindHouseActivity;
import com.fenralia.haofangtuo.business.map.MapDetailActivity;
import com.fenralia.haofangtuo.business.map.MapHouseRouteActivity;
import com.fenralia.haofangtuo.business.map.MapMainActivity;
import com.fenralia.haofangtuo.business.map.MapRouteActivity;
import com.fenralia.haofangtuo.business.map.MapRouteDetailActivity;
import com.fenralia.haofangtuo.business.map.TransitRouteActivity;
import com.fenralia.haofangtuo.business.message.MessageCenterActivity;
import com.fenralia.haofangtuo.business.message.MessageSettingActivity;
import com.fenralia.haofangtuo.business.message.MsgCategoryActivity;
import com.fenralia.haofangtuo.business.newhouse.NewHouseDetailesActivity;
import com.fenralia.haofangtuo.business.newhouse.NewHouseDetailesYouhuiActivity;
import com.fenralia.haofangtuo.business.newhouse.NewHouseDynamicActivity;
import com.fenralia.haofangtuo.business.newhouse.NewHouseFilterListActivity;
import com.fenralia.haofangtuo.business.newhouse.NewHouseMoreInfoActivity;
import com.fenralia.haofangtuo.business.newhouse.NewHouseReportListActivity;
import com.fenralia.haofangtuo.business.newhouse.NewHouseTuijianListActivity;
import com.fenralia.haofangtuo.business.newhouse.ReportingRulesActivity;
import com.fenralia.haofangtuo.business.newhouse.SelectLookModelActivity;
import com.fenralia.haofangtuo.business.newhouse.ShareCopyActivity;
import com.fenralia.haofangtuo.business.newhouse.SignInListActivity;
import com.fenralia.haofangtuo.business.newhouse.SignInSuccessActivity;
import com.fenralia.haofangtuo.business.newhouse.SubscribeLoupanActivity;
import com.fenralia.haofangtuo.business.newhouse.allreviews.AllReviewsActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.LookApplicationActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.RecognizeApplicationActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.SignApplicationActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.SignInActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.SubscriptionApplicationActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.detail.LookDetailActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.detail.RecognizeDetailActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.detail.SignDetailActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.detail.SubscriptionDetailActivity;
import com.fenralia.haofangtuo.business.order.AddIntentionHouseListActivity;
import com.fenralia.haofangtuo.business.order.chengjiayuyue.DaoDianDate;
import com.fenralia.haofangtuo.business.order.chengjiayuyue.DaoDianTime;
import com.fenralia.haofangtuo.business.order.chengjiayuyue.MenDianInfo;
import com.fenralia.haofangtuo.business.order.income.MyCommisionDetaileActivity;
import com.fenralia.haofangtuo.business.order.income.MyCommissionActivity;
import com.fenralia.haofangtuo.business.pub.AddCommunity;
import com.fenralia.haofangtuo.business.pub.AddCommunitySuccess;
import com.fenralia.haofangtuo.business.pub.MultipleAlbumActivity;
import com.fenralia.haofangtuo.business.pub.NewSingleAlbumActivity;
import com.fenralia.haofangtuo.business.pub.PhotoMultipleAlbumActivity;
import com.fenralia.haofangtuo.business.pub.QrcodeAlbumActivity;
import com.fenralia.haofangtuo.business.pub.SingleAlbumActivity;
import com.fenralia.haofangtuo.business.pub.TabSingleAlbumActivity;
import com.fenralia.haofangtuo.business.pub.bank.BankCardDetailActivity;
import com.fenralia.haofangtuo.business.pub.bank.BindBankCardActivity;
import com.fenralia.haofangtuo.business.pub.bank.SelectBankActivity;
import com.fenralia.haofangtuo.business.pub.bank.SetBankPayPswActivity;
import com.fenralia.haofangtuo.business.pub.util.SearchEstateActivity;
import com.fenralia.haofangtuo.business.qrcode.CaptureActivity;
import com.fenralia.haofangtuo.business.recommend.view.CustomerRentHouseActivity;
import com.fenralia.haofangtuo.business.secondary.HftEsfHouseTypeAlbumActivity;
import com.fenralia.haofangtuo.business.secondary.HftSecondaryHouseQGActivity;
import com.fenralia.haofangtuo.business.secondary.HftSecondaryHouseTypeAlbumActivity;
import com.fenralia.haofangtuo.business.secondary.PublishHouseUploadImageActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.ChoiceBuildingNumberActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.ChooseFollowResultActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.CommunitySearchActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.EsfBaobeiListActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.EsfPublishStepOneActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.EsfPublishStepTwoActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.EsfReportDetailActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.FindHomePageActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.FollowRecordActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.HWBaobeiListActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.HwBaobeiDetailActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.NewSearchActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.PublishSearchActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.SecondHandHouseDescribeInfoActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.SupplementHouseActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.SupplementHouseInforActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseDetailActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.AllTaskDetailActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.AllTaskListActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.ModifyHousePriceActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.ModifyPriceRecordListActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.cancletask.SecondHandHouseCancleReasonActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.AcceptorSelectionActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.AddSallerOrbuyerActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.AllFlowUpRecordActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CaseBaseInfoActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CaseChargeBackActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CaseModuleDetailActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CaseNodeDetailActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CaseOpenNewModuleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CaseSearchActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CaseSetInvalidActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CheckCaseActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CheckStopCaseActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.ChooseAddressTypeActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.ChooseTransActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CloseCaseActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CloseModuleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CustomHandleAddressActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.DealCaseListActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.DealCaseMainActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.EditRiskWarningActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.EsfCitySelectForOpenHouseActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.FlowUpRecordActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.LoanRequirActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.MakeLoanPlanActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.ModifyHouseInfoActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.ModifySallerOrBuyerInfoActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.ModifyTransactionInfoActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.ModuleDispatchActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.MortgageAndWarrantActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.NetWorkSignActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.NodeRemindActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.PropertyInvestigationActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.SignIntermediaryAgreementActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.SignReguAgreeActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.StartCaseActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.WriteFollowUpActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.EquityDetailsActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.EquityMissonListActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.EquitySaveActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.homepage.SecondHandHouseHomePageActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.mandate.HftSecondHandHouseUpdateProxyActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.mandate.MandateDetailsActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.mandate.MandateTaskActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.myconcerneddistrict.EsfConcerneDistrictListActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.AddTrackInfoActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.BusinessManagerSelectActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.CallsignListActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.CustomerResourceAddActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.ESFCertificationActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.EsfSubmitSignActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.HouseResourceAddActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.HouseResourceSelectActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.ReservationListDetailActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.ReservationListsActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.SelectCategoryActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.SelectSignCenterActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.SignAddressActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.SignReservationActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.terminatesign.TerminateSignActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.suppledescription.SecondHandHouseSuppleDescriptionActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.supplydescribelist.SuppleSecondHandHouseDescribeListActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveyDetailsActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveyMissionActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveyReserveActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveySupplementActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool.EsfPushAddressActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool.EsfPushRresultActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool.TaskOrderGrabActivity;
import com.fenralia.haofangtuo.business.swap.UnVerifiedTipsActivity;
import com.fenralia.haofangtuo.business.task.MyTaskActivity;
import com.fenralia.haofangtuo.business.task.MyTaskDetailActivity;
import com.fenralia.haofangtuo.business.uc.AccountSecurityActivity;
import com.fenralia.haofangtuo.business.uc.AgentAgreementActivity;
import com.fenralia.haofangtuo.business.uc.AgentIntroduceActivity;
import com.fenralia.haofangtuo.business.uc.HftAboutActivity;
import com.fenralia.haofangtuo.business.uc.HftAuditResultActivity;
import com.fenralia.haofangtuo.business.uc.HftChangeMobileActivity;
import com.fenralia.haofangtuo.business.uc.HftEditPersonalIntroduceActivity;
import com.fenralia.haofangtuo.business.uc.HftEditRecommendMobileActivity;
import com.fenralia.haofangtuo.business.uc.HftEditUserMottoActivity;
import com.fenralia.haofangtuo.business.uc.HftFeedbackActivity;
import com.fenralia.haofangtuo.business.uc.HftFillUserInfoActivity;
import com.fenralia.haofangtuo.business.uc.HftFindPasswordActivity;
import com.fenralia.haofangtuo.business.uc.HftFingerLoginActivity;
import com.fenralia.haofangtuo.business.uc.HftLoginActivity;
import com.fenralia.haofangtuo.business.uc.HftModifyPswActivity;
import com.fenralia.haofangtuo.business.uc.HftMoreEarnActivity;
import com.fenralia.haofangtuo.business.uc.HftRationalSuggestActivity;
import com.fenralia.haofangtuo.business.uc.HftRecomendActivity;
import com.fenralia.haofangtuo.business.uc.HftResetPayPswActivity;
import com.fenralia.haofangtuo.business.uc.HftSettingActivity;
import com.fenralia.haofangtuo.business.uc.HftUserInfoActivity;
import com.fenralia.haofangtuo.business.uc.HftUserInfoIDCardScanAuthActivity;
import com.fenralia.haofangtuo.business.uc.MediumFangAgentAgreementActivity;
import com.fenralia.haofangtuo.business.uc.ModifyBankCardMobileActivity;
import com.fenralia.haofangtuo.business.uc.MyBindBankCardInfoActivity;
import com.fenralia.haofangtuo.business.uc.MyPointsActivity;
import com.fenralia.haofangtuo.business.uc.TrustUsersBindBankCardActivity;
import com.fenralia.haofangtuo.business.uc.TrustUsersBindBankCardStepTwoActivity;
import com.fenralia.haofangtuo.business.uc.UserWidthDrawActivity;
import com.fenralia.haofangtuo.business.uc.pubrequirementView.NewHouseOrderTrackActivity;
import com.fenralia.haofangtuo.business.uc.pubrequirementView.OldHouseOrderTrackActivity;
import com.fenralia.haofangtuo.business.uc.pubrequirementView.RequirementDetailActivity;
import com.fenralia.haofangtuo.business.user.AreaSeclectActivity;
import com.fenralia.haofangtuo.business.user.CommunitySeclectActivity;
import com.fenralia.haofangtuo.business.user.HftIDAuthActivity;
import com.fenralia.haofangtuo.business.user.HftRegisterActivity;
import com.fenralia.haofangtuo.business.user.HftSecondhandBusinessAuthActivity;
import com.fenralia.haofangtuo.business.user.SearchCommunityActivity;
import com.fenralia.haofangtuo.business.user.SearchCompanyActivity;
import com.fenralia.haofangtuo.business.user.SearchGroupActivity;
import com.fenralia.haofangtuo.business.user.SearchStoreActivity;
import com.fenralia.haofangtuo.business.wechatCircle.activity.WeChatCircleInfoActivity;
import com.fenralia.haofangtuo.business.wechatCircle.activity.WeChatCircleListActivity;
import com.fenralia.haofangtuo.business.wechatCircle.activity.WeChatCircleMemberListActivity;
import com.fenralia.haofangtuo.business.wechatCircle.activity.WechatCircleNameSettingAcitvity;
import com.fenralia.haofangtuo.business.zf.TitleOrHouseDescActivity;
import com.fenralia.haofangtuo.business.oblalio.LiveMainActivity;
import com.fenralia.haofangtuo.hybrid.AddressBookMiddleActivity;
import com.fenralia.haofangtuo.hybrid.InnerBrowserActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the router's IRouteGroup contract so the router can create an instance through the
 * implicit public no-argument constructor and ask it for its routes. There are no fields, so every
 * instance behaves the same, and the class depends on nothing but the imported activity classes
 * and the router's RouteMeta, RouteType and IRouteGroup types. Every route here is registered as
 * RouteType.ACTIVITY in group view with priority -1, so adding a route of another type or group
 * means a different registration call shape.
 */
public class ARouter$$Group$$view implements IRouteGroup {
  /**
   * Fills atlas, the router's path-to-route map, with this group's routes; it only adds entries
   * and never reads, removes or clears anything, so routes already loaded for other groups
   * survive. Map.put replaces the value for an equal key, so a second call rewrites the same 286
   * keys with fresh RouteMeta objects instead of duplicating them. Lookup is by exact string
   * equality: /view/homeTabView is a key, but /view/hometabview, the lower-case path stored inside
   * its RouteMeta, is not. A null atlas fails at the first put with a NullPointerException, before
   * any route is added.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes, in order, the route type, destination class, stored path, group,
    // parameter type map, priority and extra flag word. The integers in the parameter map are
    // ARouter TypeKind ordinals: 0 boolean, 3 int, 4 long, 7 double, 8 String, 9 Serializable, 10
    // Parcelable. The router uses them to turn text query values into typed extras when a page is
    // opened by URI, so here order_no=A1&module_type=2 yields the String A1 and the int 2, while
    // stage_type=2 stays the String 2.
    atlas.put("/view/ACCEPTOR_SELECTION_NEW", RouteMeta.build(RouteType.ACTIVITY, AcceptorSelectionActivity.class, "/view/acceptor_selection_new", "view", new HashMap<String, Integer>() {{put("order_no", 8); put("module_type", 3); put("stage_type", 8); }}, -1, Integer.MIN_VALUE));
    // Each parameter map is built with double-brace initialisation: an anonymous HashMap subclass
    // whose instance initialiser runs the puts. Because loadInto is an instance method, every such
    // anonymous map also holds a reference to this group object. Both parameters here are Strings,
    // so show_all=1 is delivered as the text 1, not as an int or a boolean.
    atlas.put("/view/ALL_FOLLOW_UP_RECORD", RouteMeta.build(RouteType.ACTIVITY, AllFlowUpRecordActivity.class, "/view/all_follow_up_record", "view", new HashMap<String, Integer>() {{put("order_no", 8); put("show_all", 8); }}, -1, Integer.MIN_VALUE));
    // The key keeps the capital C of AddCustomer while the stored path is /view/addcustomer;
    // navigation resolves by key, so asking for /view/addcustomer finds nothing in this table.
    // line_id is typed int, so line_id=42 arrives as the int 42; the same name and type are used
    // by /view/condoTourDetail and /view/signupCustomerList.
    atlas.put("/view/AddCustomer", RouteMeta.build(RouteType.ACTIVITY, AddCustomerActivity.class, "/view/addcustomer", "view", new HashMap<String, Integer>() {{put("line_id", 3); }}, -1, Integer.MIN_VALUE));
    // A null parameter map marks a route with no typed parameters, so the router has no type list
    // to convert URI query values with for this path. The last two arguments, -1 and
    // Integer.MIN_VALUE, are the priority and the extra flag word; they are identical on every
    // entry in this method except /view/chatDetail, whose extra is 1.
    atlas.put("/view/CHOOSE_ADDRESS_TYPE", RouteMeta.build(RouteType.ACTIVITY, ChooseAddressTypeActivity.class, "/view/choose_address_type", "view", null, -1, Integer.MIN_VALUE));
    // Takes the same two String parameters, order_no and risk_warning_content, as
    // /view/EDIT_RISK_WARNING, so a query such as order_no=X&risk_warning_content=Y converts to
    // identically typed extras on both paths even though they reach different activities.
    atlas.put("/view/CUSTOM_HANDLE_ADDRESS", RouteMeta.build(RouteType.ACTIVITY, CustomHandleAddressActivity.class, "/view/custom_handle_address", "view", new HashMap<String, Integer>() {{put("order_no", 8); put("risk_warning_content", 8); }}, -1, Integer.MIN_VALUE));
    // Parameter names are mixed case and prefixed, stageType and _orderID; query keys must match
    // them exactly, so orderID or _orderid would not be picked up as typed parameters. stageType=4
    // becomes the int 4, while _orderID=4 stays the String 4.
    atlas.put("/view/CaseChargeBack", RouteMeta.build(RouteType.ACTIVITY, CaseChargeBackActivity.class, "/view/casechargeback", "view", new HashMap<String, Integer>() {{put("stageType", 3); put("_orderID", 8); }}, -1, Integer.MIN_VALUE));
    // Same parameter names and types as /view/CaseChargeBack and /view/closeModule, so one query
    // string built for any of the three converts to the same extras on the others; changing a type
    // on one line does not change the other two.
    atlas.put("/view/CaseModuleDetail", RouteMeta.build(RouteType.ACTIVITY, CaseModuleDetailActivity.class, "/view/casemoduledetail", "view", new HashMap<String, Integer>() {{put("stageType", 3); put("_orderID", 8); }}, -1, Integer.MIN_VALUE));
    // _orderID is text while _phaseID and _stageID are ints; the same three names with the same
    // types recur on /view/esfTransactionPropertyVC and /view/esfTransactionSignVC. A value such
    // as _phaseID=2.5 has no int form, since 2.5 is not a whole number.
    atlas.put("/view/CaseNodeDetail", RouteMeta.build(RouteType.ACTIVITY, CaseNodeDetailActivity.class, "/view/casenodedetail", "view", new HashMap<String, Integer>() {{put("_orderID", 8); put("_phaseID", 3); put("_stageID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/CasebInfo", RouteMeta.build(RouteType.ACTIVITY, CaseBaseInfoActivity.class, "/view/casebinfo", "view", new HashMap<String, Integer>() {{put("order_no", 8); }}, -1, Integer.MIN_VALUE));
    // Registered under an upper-case key with underscores, like the other keys at the top of the
    // method; the entries are ordered by plain string comparison, where every capital letter sorts
    // before every lower-case letter, and that order has no effect on HashMap lookup.
    atlas.put("/view/EDIT_RISK_WARNING", RouteMeta.build(RouteType.ACTIVITY, EditRiskWarningActivity.class, "/view/edit_risk_warning", "view", new HashMap<String, Integer>() {{put("order_no", 8); put("risk_warning_content", 8); }}, -1, Integer.MIN_VALUE));
    // Distinct from /view/ALL_FOLLOW_UP_RECORD: that key reaches AllFlowUpRecordActivity and adds
    // a String show_all, while this one reaches FlowUpRecordActivity with only order_no. The two
    // keys differ only by the ALL_ prefix, so a caller that drops it lands on the other page.
    atlas.put("/view/FOLLOW_UP_RECORD", RouteMeta.build(RouteType.ACTIVITY, FlowUpRecordActivity.class, "/view/follow_up_record", "view", new HashMap<String, Integer>() {{put("order_no", 8); }}, -1, Integer.MIN_VALUE));
    // Eight String parameters and one int, type. A URI carrying type=2&stage_type=2 therefore
    // delivers type as the int 2 but stage_type as the String 2, because each name is typed on its
    // own even when the values look alike. opertation_id must be matched exactly as written in the
    // key.
    atlas.put("/view/NODE_REMIND", RouteMeta.build(RouteType.ACTIVITY, NodeRemindActivity.class, "/view/node_remind", "view", new HashMap<String, Integer>() {{put("opertation_id", 8); put("remind_id", 8); put("stage_type", 8); put("stage_id", 8); put("node_name", 8); put("phase_type", 8); put("phase_id", 8); put("type", 3); put("order_id", 8); }}, -1, Integer.MIN_VALUE));
    // _reserveID is an int. Compare /view/acceptor_selection, whose only parameter is _reserveid
    // in lower case; under case-sensitive lookup those are two different names, so a query using
    // _reserveID there is not converted as that route's typed parameter.
    atlas.put("/view/ReservationAddTrack", RouteMeta.build(RouteType.ACTIVITY, AddTrackInfoActivity.class, "/view/reservationaddtrack", "view", new HashMap<String, Integer>() {{put("_reserveID", 3); }}, -1, Integer.MIN_VALUE));
    // order_no is the only parameter and is a String, matching its type on /view/FOLLOW_UP_RECORD
    // and /view/CasebInfo, so the same query fragment order_no=X serves all three.
    atlas.put("/view/WRITE_FOLLOW_UP", RouteMeta.build(RouteType.ACTIVITY, WriteFollowUpActivity.class, "/view/write_follow_up", "view", new HashMap<String, Integer>() {{put("order_no", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/aboutPage", RouteMeta.build(RouteType.ACTIVITY, HftAboutActivity.class, "/view/aboutpage", "view", null, -1, Integer.MIN_VALUE));
    // Written with its full package name because another class named AcceptorSelectionActivity,
    // from the dealcase package, is already imported and used for /view/ACCEPTOR_SELECTION_NEW;
    // Java allows one single-type import per simple name. The two keys stay distinct and reach
    // different classes with different parameters.
    atlas.put("/view/acceptor_selection", RouteMeta.build(RouteType.ACTIVITY, com.fenralia.haofangtuo.business.secondhandhouse.sign.AcceptorSelectionActivity.class, "/view/acceptor_selection", "view", new HashMap<String, Integer>() {{put("_reserveid", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/accountSecurity", RouteMeta.build(RouteType.ACTIVITY, AccountSecurityActivity.class, "/view/accountsecurity", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/activeHouseDetailVC", RouteMeta.build(RouteType.ACTIVITY, ActivateHouseDetailActivity.class, "/view/activehousedetailvc", "view", new HashMap<String, Integer>() {{put("leads_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/activeHouseViewController", RouteMeta.build(RouteType.ACTIVITY, ActivateHouseActivity.class, "/view/activehouseviewcontroller", "view", null, -1, Integer.MIN_VALUE));
    // order_no is a String while addsallerorbuyer and edittype are ints; edittype is also an int
    // on /view/customerAddCustomer, so edittype=1 becomes the int 1 on both.
    atlas.put("/view/addBuyerSaller", RouteMeta.build(RouteType.ACTIVITY, AddSallerOrbuyerActivity.class, "/view/addbuyersaller", "view", new HashMap<String, Integer>() {{put("order_no", 8); put("addsallerorbuyer", 3); put("edittype", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/addCommunity", RouteMeta.build(RouteType.ACTIVITY, AddCommunity.class, "/view/addcommunity", "view", new HashMap<String, Integer>() {{put("community_name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/addCommunitySuccess", RouteMeta.build(RouteType.ACTIVITY, AddCommunitySuccess.class, "/view/addcommunitysuccess", "view", null, -1, Integer.MIN_VALUE));
    // houseId and customerId are ints while loupanName and CustomerNameStr are Strings; the
    // capital C in CustomerNameStr is part of the key, and /view/customerGenJinInfo uses the same
    // spelling and type.
    atlas.put("/view/addGenJinInfo", RouteMeta.build(RouteType.ACTIVITY, AddGenJinInfoActivity.class, "/view/addgenjininfo", "view", new HashMap<String, Integer>() {{put("loupanName", 8); put("houseId", 3); put("customerId", 3); put("CustomerNameStr", 8); }}, -1, Integer.MIN_VALUE));
    // loupan has code 9, a Serializable object. A query string carries only text, so an object of
    // that kind has to be supplied as an object extra by the caller, while customer_mobile stays
    // text and baobeinumber=3 arrives as the int 3.
    atlas.put("/view/addIntentionHouseList", RouteMeta.build(RouteType.ACTIVITY, AddIntentionHouseListActivity.class, "/view/addintentionhouselist", "view", new HashMap<String, Integer>() {{put("customer_mobile", 8); put("loupan", 9); put("baobeinumber", 3); }}, -1, Integer.MIN_VALUE));
    // The only parameter is a Serializable bean, as on /view/addNewHouseResourceSelect with
    // house_resource_bean; a plain URI to either path has no text value the type table can turn
    // into such an object.
    atlas.put("/view/addNewCustomerResourceSelect", RouteMeta.build(RouteType.ACTIVITY, CustomerResourceAddActivity.class, "/view/addnewcustomerresourceselect", "view", new HashMap<String, Integer>() {{put("customer_resource_bean", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/addNewHouseResourceSelect", RouteMeta.build(RouteType.ACTIVITY, HouseResourceAddActivity.class, "/view/addnewhouseresourceselect", "view", new HashMap<String, Integer>() {{put("house_resource_bean", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/addressBook", RouteMeta.build(RouteType.ACTIVITY, AddressBookMiddleActivity.class, "/view/addressbook", "view", null, -1, Integer.MIN_VALUE));
    // key_hft_user has code 9 here and on /view/fillUserInfo and /view/mediumFangAgentAgreement,
    // so those three routes declare the same kind of object under the same name.
    atlas.put("/view/agentAgreement", RouteMeta.build(RouteType.ACTIVITY, AgentAgreementActivity.class, "/view/agentagreement", "view", new HashMap<String, Integer>() {{put("key_hft_user", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/agentIntroduce", RouteMeta.build(RouteType.ACTIVITY, AgentIntroduceActivity.class, "/view/agentintroduce", "view", new HashMap<String, Integer>() {{put("wechat_id", 8); }}, -1, Integer.MIN_VALUE));
    // isFromLogin is a boolean. The router reads boolean text with Java boolean parsing, so
    // isFromLogin=true gives true and any other text, such as 1 or yes, gives false. mobile stays
    // a String, keeping a leading 0 or a plus sign.
    atlas.put("/view/agentRegister", RouteMeta.build(RouteType.ACTIVITY, HftRegisterActivity.class, "/view/agentregister", "view", new HashMap<String, Integer>() {{put("mobile", 8); put("isFromLogin", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/allReviews", RouteMeta.build(RouteType.ACTIVITY, AllReviewsActivity.class, "/view/allreviews", "view", new HashMap<String, Integer>() {{put("mLoupanId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/allTaskListViewController", RouteMeta.build(RouteType.ACTIVITY, AllTaskListActivity.class, "/view/alltasklistviewcontroller", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/all_application", RouteMeta.build(RouteType.ACTIVITY, AllApplicationActivity.class, "/view/all_application", "view", null, -1, Integer.MIN_VALUE));
    // appointmentId has code 4, a long, so a value above 2147483647, the int maximum, such as
    // 3000000000, still converts; under an int type the same text would be out of range.
    atlas.put("/view/applyHistoryListActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyHistoryListActivity.class, "/view/applyhistorylistactivity", "view", new HashMap<String, Integer>() {{put("appointmentId", 4); }}, -1, Integer.MIN_VALUE));
    // The key name and the activity name differ; callers navigate by the key, so the class can be
    // renamed without changing the path as long as this line is updated with it. _applyNO is a
    // long.
    atlas.put("/view/applyPayResultVC", RouteMeta.build(RouteType.ACTIVITY, RecognizeDetailActivity.class, "/view/applypayresultvc", "view", new HashMap<String, Integer>() {{put("_applyNO", 4); }}, -1, Integer.MIN_VALUE));
    // Shares the long _applyNO parameter with /view/applyPayResultVC; /view/xfApplySignUpResultVC
    // and /view/xfApplySubscribeResultVC pair the same long _applyNO with a long appointmentId.
    atlas.put("/view/applySeeResultVC", RouteMeta.build(RouteType.ACTIVITY, LookDetailActivity.class, "/view/applyseeresultvc", "view", new HashMap<String, Integer>() {{put("_applyNO", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/auditResultPage", RouteMeta.build(RouteType.ACTIVITY, HftAuditResultActivity.class, "/view/auditresultpage", "view", null, -1, Integer.MIN_VALUE));
    // key_of_bankinfo is the same Serializable-typed name used by /view/bankCardEditStepTwoVC and
    // /view/bankCardPhoneChangeVC, so one object extra under that name fits all three routes.
    atlas.put("/view/bankCardDetail", RouteMeta.build(RouteType.ACTIVITY, BankCardDetailActivity.class, "/view/bankcarddetail", "view", new HashMap<String, Integer>() {{put("key_of_bankinfo", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/bankCardDetailVC", RouteMeta.build(RouteType.ACTIVITY, MyBindBankCardInfoActivity.class, "/view/bankcarddetailvc", "view", null, -1, Integer.MIN_VALUE));
    // key_of_identity_id is a String and _fromType an int; _fromType is also an int on
    // /view/bankCardEditStepTwoVC, so _fromType=2 converts the same way on both steps.
    atlas.put("/view/bankCardEditStepOneVC", RouteMeta.build(RouteType.ACTIVITY, TrustUsersBindBankCardActivity.class, "/view/bankcardeditsteponevc", "view", new HashMap<String, Integer>() {{put("key_of_identity_id", 8); put("_fromType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/bankCardEditStepTwoVC", RouteMeta.build(RouteType.ACTIVITY, TrustUsersBindBankCardStepTwoActivity.class, "/view/bankcardeditsteptwovc", "view", new HashMap<String, Integer>() {{put("_fromType", 3); put("key_of_bankinfo", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/bankCardPhoneChangeVC", RouteMeta.build(RouteType.ACTIVITY, ModifyBankCardMobileActivity.class, "/view/bankcardphonechangevc", "view", new HashMap<String, Integer>() {{put("key_of_bankinfo", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/bindBankCard", RouteMeta.build(RouteType.ACTIVITY, BindBankCardActivity.class, "/view/bindbankcard", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/brandHouseVC", RouteMeta.build(RouteType.ACTIVITY, BrandRealEstateActivity.class, "/view/brandhousevc", "view", null, -1, Integer.MIN_VALUE));
    // brokerId is an int and brokerName a String, so brokerId=7&brokerName=7 yields the int 7 and
    // the text 7.
    atlas.put("/view/brokerDetail", RouteMeta.build(RouteType.ACTIVITY, HftSecondBrokerDetailActivity.class, "/view/brokerdetail", "view", new HashMap<String, Integer>() {{put("brokerId", 3); put("brokerName", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/businessManagerSelect", RouteMeta.build(RouteType.ACTIVITY, BusinessManagerSelectActivity.class, "/view/businessmanagerselect", "view", null, -1, Integer.MIN_VALUE));
    // Two int amounts and a boolean flag. key_calculator_lp_price=1500000 fits in an int, but an
    // amount above 2147483647 would not, because these are typed int rather than long.
    atlas.put("/view/calculator", RouteMeta.build(RouteType.ACTIVITY, HfCalculatorActivity.class, "/view/calculator", "view", new HashMap<String, Integer>() {{put("key_calculator_lp_price", 3); put("key_calculator_loan_amount", 3); put("key_calculator_is_from_lp", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/caseInvalid", RouteMeta.build(RouteType.ACTIVITY, CaseSetInvalidActivity.class, "/view/caseinvalid", "view", new HashMap<String, Integer>() {{put("_orderID", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/caseOpenModule", RouteMeta.build(RouteType.ACTIVITY, CaseOpenNewModuleActivity.class, "/view/caseopenmodule", "view", new HashMap<String, Integer>() {{put("_orderID", 8); }}, -1, Integer.MIN_VALUE));
    // Same five names and types as /view/houseSearch: block, cityid, area_type and ENTERFLAG as
    // ints and key_word as a String. On /view/exclusiveHouseController block is a String, so
    // block=12 arrives as the int 12 here and as the text 12 there.
    atlas.put("/view/case_list_search", RouteMeta.build(RouteType.ACTIVITY, CaseSearchActivity.class, "/view/case_list_search", "view", new HashMap<String, Integer>() {{put("block", 3); put("key_word", 8); put("cityid", 3); put("area_type", 3); put("ENTERFLAG", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/changeMobile", RouteMeta.build(RouteType.ACTIVITY, HftChangeMobileActivity.class, "/view/changemobile", "view", null, -1, Integer.MIN_VALUE));
    // The only route in this method whose extra flag word is 1 instead of Integer.MIN_VALUE; the
    // router stores it on the route, so anything that reads that flag sees a different value for
    // this path only. type is a String here, while the nine other routes that declare type make it
    // an int. wechat_circle_id is a long, unreadMessageCount and userID ints, hoseInfo
    // Serializable, chatId and group_name Strings.
    atlas.put("/view/chatDetail", RouteMeta.build(RouteType.ACTIVITY, ChatPageActivity.class, "/view/chatdetail", "view", new HashMap<String, Integer>() {{put("chatId", 8); put("group_name", 8); put("unreadMessageCount", 3); put("hoseInfo", 9); put("wechat_circle_id", 4); put("type", 8); put("userID", 3); }}, -1, 1));
    atlas.put("/view/checkCase", RouteMeta.build(RouteType.ACTIVITY, CheckCaseActivity.class, "/view/checkcase", "view", new HashMap<String, Integer>() {{put("_orderID", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/checkStopCaseReason", RouteMeta.build(RouteType.ACTIVITY, CheckStopCaseActivity.class, "/view/checkstopcasereason", "view", new HashMap<String, Integer>() {{put("_orderID", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/choosefollowresult", RouteMeta.build(RouteType.ACTIVITY, ChooseFollowResultActivity.class, "/view/choosefollowresult", "view", new HashMap<String, Integer>() {{put("house_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/choosetrans", RouteMeta.build(RouteType.ACTIVITY, ChooseTransActivity.class, "/view/choosetrans", "view", null, -1, Integer.MIN_VALUE));
    // from and cityId are ints; the same pair appears on /view/esfCitySelect and
    // /view/esfCitySelectOpenHouse, and /view/homeCitySelect adds an int brandType.
    atlas.put("/view/citySelectOpenHouse", RouteMeta.build(RouteType.ACTIVITY, CitySelectForOpenHouseActivity.class, "/view/cityselectopenhouse", "view", new HashMap<String, Integer>() {{put("from", 3); put("cityId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/closeCase", RouteMeta.build(RouteType.ACTIVITY, CloseCaseActivity.class, "/view/closecase", "view", new HashMap<String, Integer>() {{put("_orderID", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/closeModule", RouteMeta.build(RouteType.ACTIVITY, CloseModuleActivity.class, "/view/closemodule", "view", new HashMap<String, Integer>() {{put("stageType", 3); put("_orderID", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/communitySearchPage", RouteMeta.build(RouteType.ACTIVITY, CommunitySearchActivity.class, "/view/communitysearchpage", "view", new HashMap<String, Integer>() {{put("entrypage", 8); put("cityid", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/condoTourDetail", RouteMeta.build(RouteType.ACTIVITY, CondoTourDetailActivity.class, "/view/condotourdetail", "view", new HashMap<String, Integer>() {{put("line_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/condoTourSelectCityList", RouteMeta.build(RouteType.ACTIVITY, CondoTourSelectCityActivity.class, "/view/condotourselectcitylist", "view", new HashMap<String, Integer>() {{put("cityId", 3); }}, -1, Integer.MIN_VALUE));
    // country is a Serializable object and REQUEST_CODE an int; in this table REQUEST_CODE is just
    // another typed parameter name, converted like any other int.
    atlas.put("/view/countrySelect", RouteMeta.build(RouteType.ACTIVITY, CountrySelectorActivity.class, "/view/countryselect", "view", new HashMap<String, Integer>() {{put("country", 9); put("REQUEST_CODE", 3); }}, -1, Integer.MIN_VALUE));
    // Written with its full package name because AddCustomerActivity from condoTour.viewImpl is
    // imported for /view/AddCustomer. The keys /view/AddCustomer and /view/customerAddCustomer
    // reach these two different classes with different parameter sets.
    atlas.put("/view/customerAddCustomer", RouteMeta.build(RouteType.ACTIVITY, com.fenralia.haofangtuo.business.customer.AddCustomerActivity.class, "/view/customeraddcustomer", "view", new HashMap<String, Integer>() {{put("customerId", 3); put("cellphone", 8); put("customerName", 8); put("edittype", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/customerDetail", RouteMeta.build(RouteType.ACTIVITY, CustomerDetailActivity.class, "/view/customerdetail", "view", new HashMap<String, Integer>() {{put("commonUserId", 3); put("customerId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/customerGenJinInfo", RouteMeta.build(RouteType.ACTIVITY, GenJinInfoActivity.class, "/view/customergenjininfo", "view", new HashMap<String, Integer>() {{put("customerId", 3); put("CustomerNameStr", 8); put("bean", 9); }}, -1, Integer.MIN_VALUE));
    // Nineteen parameters. max_price, min_price, max_area and min_area are Strings here, so
    // max_price=300 arrives as the text 300, whereas /view/recommend_house types max_price and
    // min_price as ints. decoration_list is an int while area_list, house_type_list and floor_list
    // are Strings.
    atlas.put("/view/customerIntentionNews", RouteMeta.build(RouteType.ACTIVITY, CustomerIntentionActivity.class, "/view/customerintentionnews", "view", new HashMap<String, Integer>() {{put("profession", 3); put("max_area", 8); put("purpose", 3); put("wechat", 8); put("decoration_list", 3); put("source", 3); put("area_list", 8); put("household_type", 3); put("house_type_list", 8); put("layout", 3); put("other_mobile_1", 8); put("max_price", 8); put("min_price", 8); put("other_mobile_2", 8); put("min_area", 8); put("marriage", 3); put("house_count", 3); put("otherName", 8); put("floor_list", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/customerManagerList", RouteMeta.build(RouteType.ACTIVITY, CustomerManagerListActivity.class, "/view/customermanagerlist", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/customerManagerSearch", RouteMeta.build(RouteType.ACTIVITY, CustomerManagerSearchActivity1.class, "/view/customermanagersearch", "view", new HashMap<String, Integer>() {{put("key_customer_requrst_code", 3); }}, -1, Integer.MIN_VALUE));
    // Same nineteen names with the same types as /view/customerIntentionNews, so a query built for
    // one converts identically for the other; the two maps are separate objects, and editing one
    // line does not change the other.
    atlas.put("/view/customerMoreNews", RouteMeta.build(RouteType.ACTIVITY, CustomerMoreNewsActivity.class, "/view/customermorenews", "view", new HashMap<String, Integer>() {{put("profession", 3); put("max_area", 8); put("purpose", 3); put("wechat", 8); put("decoration_list", 3); put("source", 3); put("area_list", 8); put("household_type", 3); put("house_type_list", 8); put("layout", 3); put("other_mobile_1", 8); put("max_price", 8); put("min_price", 8); put("other_mobile_2", 8); put("min_area", 8); put("marriage", 3); put("house_count", 3); put("otherName", 8); put("floor_list", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/customerReportListSearch", RouteMeta.build(RouteType.ACTIVITY, ReportListSearchActivity.class, "/view/customerreportlistsearch", "view", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/customerSearch", RouteMeta.build(RouteType.ACTIVITY, CustomerSearchActivity.class, "/view/customersearch", "view", null, -1, Integer.MIN_VALUE));
    // _seeHouseGroupId and enroll_together are ints, enroll_phone and enroll_name Strings,
    // enroll_loupan a Serializable object.
    atlas.put("/view/customerSignupAddLoupanVC", RouteMeta.build(RouteType.ACTIVITY, CustomerEnrollNewsActivity.class, "/view/customersignupaddloupanvc", "view", new HashMap<String, Integer>() {{put("_seeHouseGroupId", 3); put("enroll_phone", 8); put("enroll_loupan", 9); put("enroll_name", 8); put("enroll_together", 3); }}, -1, Integer.MIN_VALUE));
    // Same enroll_ names and types as /view/customerSignupAddLoupanVC without enroll_together,
    // plus an int apply_id.
    atlas.put("/view/customerSignupCompleteVC", RouteMeta.build(RouteType.ACTIVITY, CustomerEnrollSuccessActivity.class, "/view/customersignupcompletevc", "view", new HashMap<String, Integer>() {{put("_seeHouseGroupId", 3); put("enroll_phone", 8); put("enroll_loupan", 9); put("apply_id", 3); put("enroll_name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/customerSignupForWatchVC", RouteMeta.build(RouteType.ACTIVITY, CustomerEnrollActivity.class, "/view/customersignupforwatchvc", "view", new HashMap<String, Integer>() {{put("_seeHouseGroupId", 3); }}, -1, Integer.MIN_VALUE));
    // orderId and doorId are Strings, as on /view/daoDianTime, so a value such as 007 keeps its
    // leading zeros; under an int type it would become 7.
    atlas.put("/view/daoDianDate", RouteMeta.build(RouteType.ACTIVITY, DaoDianDate.class, "/view/daodiandate", "view", new HashMap<String, Integer>() {{put("orderId", 8); put("doorId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/daoDianTime", RouteMeta.build(RouteType.ACTIVITY, DaoDianTime.class, "/view/daodiantime", "view", new HashMap<String, Integer>() {{put("orderId", 8); put("doorName", 8); put("doorId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/editPersonalIntroduce", RouteMeta.build(RouteType.ACTIVITY, HftEditPersonalIntroduceActivity.class, "/view/editpersonalintroduce", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/editRecommend", RouteMeta.build(RouteType.ACTIVITY, HftEditRecommendMobileActivity.class, "/view/editrecommend", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/editUserMotto", RouteMeta.build(RouteType.ACTIVITY, HftEditUserMottoActivity.class, "/view/editusermotto", "view", null, -1, Integer.MIN_VALUE));
    // _jobID is an int here; the same name is a String on /view/esfAppointmentSurveyVC,
    // /view/esfSurveyTaskDetailVC, /view/esfSurveyTaskListVC, /view/esfDelegationTaskListVC and
    // /view/oldHouseAddSurveyVC. _jobID=0012 therefore arrives as the int 12 on this path but as
    // the text 0012 on those.
    atlas.put("/view/eesfDelegationTaskDetailVC", RouteMeta.build(RouteType.ACTIVITY, MandateDetailsActivity.class, "/view/eesfdelegationtaskdetailvc", "view", new HashMap<String, Integer>() {{put("_jobID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfAppointmentSurveyVC", RouteMeta.build(RouteType.ACTIVITY, SurveyReserveActivity.class, "/view/esfappointmentsurveyvc", "view", new HashMap<String, Integer>() {{put("_jobID", 8); }}, -1, Integer.MIN_VALUE));
    // _taskType and _jobID are both ints; /view/terminate_sign also declares an int _taskType, so
    // _taskType=1 converts the same way on both.
    atlas.put("/view/esfCancelTaskVC", RouteMeta.build(RouteType.ACTIVITY, SecondHandHouseCancleReasonActivity.class, "/view/esfcanceltaskvc", "view", new HashMap<String, Integer>() {{put("_taskType", 3); put("_jobID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfChangePriceViewController", RouteMeta.build(RouteType.ACTIVITY, ModifyHousePriceActivity.class, "/view/esfchangepriceviewcontroller", "view", new HashMap<String, Integer>() {{put("house_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfCitySelect", RouteMeta.build(RouteType.ACTIVITY, EsfCitySelectActivity.class, "/view/esfcityselect", "view", new HashMap<String, Integer>() {{put("from", 3); put("cityId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfCitySelectOpenHouse", RouteMeta.build(RouteType.ACTIVITY, EsfCitySelectForOpenHouseActivity.class, "/view/esfcityselectopenhouse", "view", new HashMap<String, Integer>() {{put("from", 3); put("cityId", 3); }}, -1, Integer.MIN_VALUE));
    // order_no is a String, as on every other route here that declares it except
    // /view/esfModuleOrderListViewController, where it is an int.
    atlas.put("/view/esfDealCaseDetailHomeViewController", RouteMeta.build(RouteType.ACTIVITY, DealCaseMainActivity.class, "/view/esfdealcasedetailhomeviewcontroller", "view", new HashMap<String, Integer>() {{put("order_no", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfDealCaseListViewController", RouteMeta.build(RouteType.ACTIVITY, DealCaseListActivity.class, "/view/esfdealcaselistviewcontroller", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfDelegationTaskListVC", RouteMeta.build(RouteType.ACTIVITY, MandateTaskActivity.class, "/view/esfdelegationtasklistvc", "view", new HashMap<String, Integer>() {{put("_taskState", 3); put("_jobID", 8); }}, -1, Integer.MIN_VALUE));
    // shelves_id, draftId, _id and identifyType are ints; shop_id and h5ShareUrl are Strings.
    // /view/secondHandHouseDetailVC shares shop_id, draftId and h5ShareUrl with the same types but
    // makes identifyType a boolean, so identifyType=1 gives the int 1 here and false there.
    atlas.put("/view/esfDetailController", RouteMeta.build(RouteType.ACTIVITY, SecondHouseDetailesActivity.class, "/view/esfdetailcontroller", "view", new HashMap<String, Integer>() {{put("shelves_id", 3); put("shop_id", 8); put("draftId", 3); put("_id", 3); put("h5ShareUrl", 8); put("identifyType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfHomeController", RouteMeta.build(RouteType.ACTIVITY, SecondHandHouseHomePageActivity.class, "/view/esfhomecontroller", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfHouseDescDetailVC", RouteMeta.build(RouteType.ACTIVITY, SecondHandHouseDescribeInfoActivity.class, "/view/esfhousedescdetailvc", "view", new HashMap<String, Integer>() {{put("_isModifiable", 3); put("_jobID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfHouseDescTaskListVC", RouteMeta.build(RouteType.ACTIVITY, SuppleSecondHandHouseDescribeListActivity.class, "/view/esfhousedesctasklistvc", "view", new HashMap<String, Integer>() {{put("_taskState", 3); put("_jobID", 3); }}, -1, Integer.MIN_VALUE));
    // maxSelected, currentItem and selectedNum are ints; /view/phoneMultipleAlbum declares the
    // same three plus a Serializable bundle.
    atlas.put("/view/esfHouseTypeAlbum", RouteMeta.build(RouteType.ACTIVITY, HftEsfHouseTypeAlbumActivity.class, "/view/esfhousetypealbum", "view", new HashMap<String, Integer>() {{put("maxSelected", 3); put("currentItem", 3); put("selectedNum", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfListController", RouteMeta.build(RouteType.ACTIVITY, ESFHouseListActivityNew.class, "/view/esflistcontroller", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfLookConfirm", RouteMeta.build(RouteType.ACTIVITY, SecondaryLookConfirmationActivity.class, "/view/esflookconfirm", "view", new HashMap<String, Integer>() {{put("ImgUrl", 8); }}, -1, Integer.MIN_VALUE));
    // order_no is an int on this route alone; the ten other routes declaring order_no make it a
    // String, so order_no=0042 becomes the int 42 here and the text 0042 elsewhere.
    // _moduleListType and city_id are ints.
    atlas.put("/view/esfModuleOrderListViewController", RouteMeta.build(RouteType.ACTIVITY, ModuleDispatchActivity.class, "/view/esfmoduleorderlistviewcontroller", "view", new HashMap<String, Integer>() {{put("order_no", 3); put("_moduleListType", 3); put("city_id", 3); }}, -1, Integer.MIN_VALUE));
    // house_id is a String here, unlike the int house_id on /view/choosefollowresult,
    // /view/followrecord, /view/houseComplainList, /view/esfChangePriceViewController and
    // /view/secondHandHouseDetailDescribe.
    atlas.put("/view/esfPriceChangeHistoryListViewController", RouteMeta.build(RouteType.ACTIVITY, ModifyPriceRecordListActivity.class, "/view/esfpricechangehistorylistviewcontroller", "view", new HashMap<String, Integer>() {{put("house_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfPropertyRightDetailVC", RouteMeta.build(RouteType.ACTIVITY, EquityDetailsActivity.class, "/view/esfpropertyrightdetailvc", "view", new HashMap<String, Integer>() {{put("_jobID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfPropertyRightTaskListVC", RouteMeta.build(RouteType.ACTIVITY, EquityMissonListActivity.class, "/view/esfpropertyrighttasklistvc", "view", new HashMap<String, Integer>() {{put("_taskState", 3); put("_jobID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfPublishStepTwo", RouteMeta.build(RouteType.ACTIVITY, EsfPublishStepTwoActivity.class, "/view/esfpublishsteptwo", "view", new HashMap<String, Integer>() {{put("clueReportBean", 9); put("owner_name", 8); put("owner_phone", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfSurveyTaskDetailVC", RouteMeta.build(RouteType.ACTIVITY, SurveyDetailsActivity.class, "/view/esfsurveytaskdetailvc", "view", new HashMap<String, Integer>() {{put("_jobID", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfSurveyTaskListVC", RouteMeta.build(RouteType.ACTIVITY, SurveyMissionActivity.class, "/view/esfsurveytasklistvc", "view", new HashMap<String, Integer>() {{put("_taskState", 3); put("_jobID", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfTaskDetailViewController", RouteMeta.build(RouteType.ACTIVITY, AllTaskDetailActivity.class, "/view/esftaskdetailviewcontroller", "view", new HashMap<String, Integer>() {{put("leads_id", 3); put("leads_type", 3); }}, -1, Integer.MIN_VALUE));
    // _orderID is text while _type, _phaseID and _stageID are ints; /view/esfTransactionLoanVC and
    // /view/esfTransactionRegulatoryVC declare the same four names and types.
    atlas.put("/view/esfTransactionDeliverVC", RouteMeta.build(RouteType.ACTIVITY, MortgageAndWarrantActivity.class, "/view/esftransactiondelivervc", "view", new HashMap<String, Integer>() {{put("_orderID", 8); put("_type", 3); put("_phaseID", 3); put("_stageID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfTransactionLoanVC", RouteMeta.build(RouteType.ACTIVITY, MakeLoanPlanActivity.class, "/view/esftransactionloanvc", "view", new HashMap<String, Integer>() {{put("_orderID", 8); put("_type", 3); put("_phaseID", 3); put("_stageID", 3); }}, -1, Integer.MIN_VALUE));
    // stage_type and phase_type are ints here but Strings on /view/NODE_REMIND, and stage_type is
    // a String on /view/ACCEPTOR_SELECTION_NEW, so stage_type=3 converts to different types
    // depending on the target path.
    atlas.put("/view/esfTransactionNetSignVC", RouteMeta.build(RouteType.ACTIVITY, NetWorkSignActivity.class, "/view/esftransactionnetsignvc", "view", new HashMap<String, Integer>() {{put("stage_type", 3); put("_orderID", 8); put("phase_type", 3); put("_phaseID", 3); put("_stageID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfTransactionPropertyVC", RouteMeta.build(RouteType.ACTIVITY, PropertyInvestigationActivity.class, "/view/esftransactionpropertyvc", "view", new HashMap<String, Integer>() {{put("_orderID", 8); put("_phaseID", 3); put("_stageID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfTransactionRegulatoryVC", RouteMeta.build(RouteType.ACTIVITY, SignReguAgreeActivity.class, "/view/esftransactionregulatoryvc", "view", new HashMap<String, Integer>() {{put("_orderID", 8); put("_type", 3); put("_phaseID", 3); put("_stageID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfTransactionSignVC", RouteMeta.build(RouteType.ACTIVITY, SignIntermediaryAgreementActivity.class, "/view/esftransactionsignvc", "view", new HashMap<String, Integer>() {{put("_orderID", 8); put("_phaseID", 3); put("_stageID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/esfreportdetailactivity", RouteMeta.build(RouteType.ACTIVITY, EsfReportDetailActivity.class, "/view/esfreportdetailactivity", "view", new HashMap<String, Integer>() {{put("customerBean", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/estateCommunity", RouteMeta.build(RouteType.ACTIVITY, EstateCommunityActivity.class, "/view/estatecommunity", "view", new HashMap<String, Integer>() {{put("communitybean", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/estateDetail", RouteMeta.build(RouteType.ACTIVITY, EstateDetailActivity.class, "/view/estatedetail", "view", new HashMap<String, Integer>() {{put("id", 3); }}, -1, Integer.MIN_VALUE));
    // _individualCode and search are ints, name and block Strings; block here is text, unlike the
    // int block on /view/houseSearch and /view/case_list_search.
    atlas.put("/view/exclusiveHouseController", RouteMeta.build(RouteType.ACTIVITY, PrefectureLoupanListActivity.class, "/view/exclusivehousecontroller", "view", new HashMap<String, Integer>() {{put("_individualCode", 3); put("search", 3); put("name", 8); put("block", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/fillUserInfo", RouteMeta.build(RouteType.ACTIVITY, HftFillUserInfoActivity.class, "/view/filluserinfo", "view", new HashMap<String, Integer>() {{put("key_hft_user", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/findHomePageActivity", RouteMeta.build(RouteType.ACTIVITY, FindHomePageActivity.class, "/view/findhomepageactivity", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/findPassword", RouteMeta.build(RouteType.ACTIVITY, HftFindPasswordActivity.class, "/view/findpassword", "view", new HashMap<String, Integer>() {{put("mobile", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/fingerPrintLogin", RouteMeta.build(RouteType.ACTIVITY, HftFingerLoginActivity.class, "/view/fingerprintlogin", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/followrecord", RouteMeta.build(RouteType.ACTIVITY, FollowRecordActivity.class, "/view/followrecord", "view", new HashMap<String, Integer>() {{put("house_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/gestureLogin", RouteMeta.build(RouteType.ACTIVITY, HftGestureLoginActivity.class, "/view/gesturelogin", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/guidePage", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/view/guidepage", "view", new HashMap<String, Integer>() {{put("extra_formabout", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/hftForeignHouseList", RouteMeta.build(RouteType.ACTIVITY, OverSeasListActivity1.class, "/view/hftforeignhouselist", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/hftHouseBuyListings", RouteMeta.build(RouteType.ACTIVITY, HftSecondaryHouseQGActivity.class, "/view/hfthousebuylistings", "view", null, -1, Integer.MIN_VALUE));
    // Two booleans, a String mobile and a Serializable userInfoObject. Java boolean parsing
    // ignores case, so isNeedAuthCode=TRUE counts as true while yes does not.
    atlas.put("/view/hftLogin", RouteMeta.build(RouteType.ACTIVITY, HftLoginActivity.class, "/view/hftlogin", "view", new HashMap<String, Integer>() {{put("isNeedAuthCode", 0); put("isFromRegister", 0); put("mobile", 8); put("userInfoObject", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/hftMyPublishHouseBuyListings", RouteMeta.build(RouteType.ACTIVITY, MyPublishRequestActivity.class, "/view/hftmypublishhousebuylistings", "view", new HashMap<String, Integer>() {{put("isNeedRefresh", 0); }}, -1, Integer.MIN_VALUE));
    // loupanID and cityID are ints spelled with a capital ID; other routes name similar values
    // loupanId, loupan_id or key_loupan_id, and each route's type table covers only the exact
    // names listed on its own line.
    atlas.put("/view/hftNewHouseDetail", RouteMeta.build(RouteType.ACTIVITY, NewHouseDetailesActivity.class, "/view/hftnewhousedetail", "view", new HashMap<String, Integer>() {{put("shop_id", 8); put("hfcmpn", 8); put("cityName", 8); put("loupanID", 3); put("cityID", 3); put("h5ShareUrl", 8); put("refUrl", 8); put("source", 8); put("hfsrc", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/homeCitySelect", RouteMeta.build(RouteType.ACTIVITY, HomeCitySelectActivity.class, "/view/homecityselect", "view", new HashMap<String, Integer>() {{put("brandType", 3); put("from", 3); put("cityId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/homePermissionsPage", RouteMeta.build(RouteType.ACTIVITY, HomePermissionsActivity.class, "/view/homepermissionspage", "view", null, -1, Integer.MIN_VALUE));
    // MainActivity is reached through /view/homeTabView with int selectedIndex and cid, so
    // selectedIndex=2 arrives as the int 2.
    atlas.put("/view/homeTabView", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/view/hometabview", "view", new HashMap<String, Integer>() {{put("selectedIndex", 3); put("cid", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/houseClueManageListViewController", RouteMeta.build(RouteType.ACTIVITY, HouseClueListActivity.class, "/view/housecluemanagelistviewcontroller", "view", new HashMap<String, Integer>() {{put("_taskState", 3); put("_jobID", 3); }}, -1, Integer.MIN_VALUE));
    // Three Serializable beans, two owner Strings and an int _jobID; owner_name, owner_phone and
    // clueReportBean appear with the same types on /view/esfPublishStepTwo.
    atlas.put("/view/houseClueSuppleInfoTwoTipe", RouteMeta.build(RouteType.ACTIVITY, SupplementHouseInforActivity.class, "/view/housecluesuppleinfotwotipe", "view", new HashMap<String, Integer>() {{put("clueDetailBean", 9); put("clueReportBean", 9); put("owner_name", 8); put("owner_phone", 8); put("clueConfBean", 9); put("_jobID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/houseClueSuppleInfoViewController", RouteMeta.build(RouteType.ACTIVITY, SupplementHouseActivity.class, "/view/housecluesuppleinfoviewcontroller", "view", new HashMap<String, Integer>() {{put("_jobID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/houseComplainList", RouteMeta.build(RouteType.ACTIVITY, HouseComplainActivity.class, "/view/housecomplainlist", "view", new HashMap<String, Integer>() {{put("house_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/housePriceAnalysisWebView", RouteMeta.build(RouteType.ACTIVITY, HousePriceAnalysisWebViewActivity.class, "/view/housepriceanalysiswebview", "view", new HashMap<String, Integer>() {{put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/houseResourceSelect", RouteMeta.build(RouteType.ACTIVITY, HouseResourceSelectActivity.class, "/view/houseresourceselect", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/houseSearch", RouteMeta.build(RouteType.ACTIVITY, HftHouseSearchActivity.class, "/view/housesearch", "view", new HashMap<String, Integer>() {{put("block", 3); put("key_word", 8); put("cityid", 3); put("area_type", 3); put("ENTERFLAG", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/houseTypeDetail", RouteMeta.build(RouteType.ACTIVITY, HouseTypeDetailActivity.class, "/view/housetypedetail", "view", new HashMap<String, Integer>() {{put("loupanId", 3); put("houseTypeId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/houseTypeList", RouteMeta.build(RouteType.ACTIVITY, HouseTypeListActivity.class, "/view/housetypelist", "view", new HashMap<String, Integer>() {{put("key_loupan_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/imageTips", RouteMeta.build(RouteType.ACTIVITY, ImageTipsActivity.class, "/view/imagetips", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/internalNewHouseList", RouteMeta.build(RouteType.ACTIVITY, NewHouseFilterListActivity.class, "/view/internalnewhouselist", "view", new HashMap<String, Integer>() {{put("city_name", 8); put("filterResult", 9); put("city_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/liveListViewController", RouteMeta.build(RouteType.ACTIVITY, LiveMainActivity.class, "/view/livelistviewcontroller", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/loadingPage", RouteMeta.build(RouteType.ACTIVITY, LoadingActivity.class, "/view/loadingpage", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/loanRequir", RouteMeta.build(RouteType.ACTIVITY, LoanRequirActivity.class, "/view/loanrequir", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/loupanCondoTourList", RouteMeta.build(RouteType.ACTIVITY, LouPanCondoTourListActivity.class, "/view/loupancondotourlist", "view", new HashMap<String, Integer>() {{put("NewHouseDetailBean", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/mainPageSearch", RouteMeta.build(RouteType.ACTIVITY, MainPageSearchActivity.class, "/view/mainpagesearch", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/mainPageSearchMoreList", RouteMeta.build(RouteType.ACTIVITY, MainPageSearchMoreListActivity.class, "/view/mainpagesearchmorelist", "view", new HashMap<String, Integer>() {{put("key_word", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    // Eleven parameters: four booleans, five Strings, one int type and a Serializable center_item.
    // data is a String here and on /view/watchHouseDetailMap, so it carries text only.
    atlas.put("/view/mapDetail", RouteMeta.build(RouteType.ACTIVITY, MapDetailActivity.class, "/view/mapdetail", "view", new HashMap<String, Integer>() {{put("is_show_navigation_bar", 0); put("hide_right_line_textview", 0); put("hft_map_louPanXianQu", 8); put("is_from_detail_metro", 0); put("data", 8); put("center_item", 9); put("louPanName", 8); put("title", 8); put("type", 3); put("hft_map_louPanBanKuai", 8); put("louPanAddress", 8); }}, -1, Integer.MIN_VALUE));
    // latitude, longitude and their current_ variants have code 7, double, so latitude=31.2304
    // keeps its fraction; an int type could not read that text at all.
    atlas.put("/view/mapRoute", RouteMeta.build(RouteType.ACTIVITY, MapRouteActivity.class, "/view/maproute", "view", new HashMap<String, Integer>() {{put("_seeHouseGroupId", 3); put("current_latitude", 7); put("loupan_name", 8); put("loupan_address", 8); put("city", 8); put("current_longitude", 7); put("latitude", 7); put("map_route_end", 8); put("longitude", 7); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/mapRouteDetail", RouteMeta.build(RouteType.ACTIVITY, MapRouteDetailActivity.class, "/view/maproutedetail", "view", null, -1, Integer.MIN_VALUE));
    // Both parameters have code 10, Parcelable; with map_find_house_data on /view/map_find_house
    // and room on /view/wechatCircleNameSetting these are the only Parcelable entries in the
    // group. Text query values cannot hold such objects.
    atlas.put("/view/mapRouteMainActivity", RouteMeta.build(RouteType.ACTIVITY, MapMainActivity.class, "/view/maproutemainactivity", "view", new HashMap<String, Integer>() {{put("map_find_house_nearbycahe", 10); put("map_find_house_bisness_type", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/mapTransitRoute", RouteMeta.build(RouteType.ACTIVITY, TransitRouteActivity.class, "/view/maptransitroute", "view", null, -1, Integer.MIN_VALUE));
    // map_find_house_type is an int and map_find_house_data a Parcelable; the data has to travel
    // as an object extra while the type can come from a URI, so map_find_house_type=1 arrives as
    // the int 1.
    atlas.put("/view/map_find_house", RouteMeta.build(RouteType.ACTIVITY, HftMapFindHouseActivity.class, "/view/map_find_house", "view", new HashMap<String, Integer>() {{put("map_find_house_type", 3); put("map_find_house_data", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/mediumFangAgentAgreement", RouteMeta.build(RouteType.ACTIVITY, MediumFangAgentAgreementActivity.class, "/view/mediumfangagentagreement", "view", new HashMap<String, Integer>() {{put("key_hft_user", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/menDianInfo", RouteMeta.build(RouteType.ACTIVITY, MenDianInfo.class, "/view/mendianinfo", "view", new HashMap<String, Integer>() {{put("orderId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/messageCenter", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/view/messagecenter", "view", new HashMap<String, Integer>() {{put("MSGCOUNT", 3); }}, -1, Integer.MIN_VALUE));
    // _categoryName is a String and _categoryID an int, so _categoryID=05 becomes the int 5 while
    // _categoryName=05 stays 05.
    atlas.put("/view/messageList", RouteMeta.build(RouteType.ACTIVITY, MsgCategoryActivity.class, "/view/messagelist", "view", new HashMap<String, Integer>() {{put("_categoryName", 8); put("_categoryID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/messageSetting", RouteMeta.build(RouteType.ACTIVITY, MessageSettingActivity.class, "/view/messagesetting", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/modifyHouseinfo", RouteMeta.build(RouteType.ACTIVITY, ModifyHouseInfoActivity.class, "/view/modifyhouseinfo", "view", new HashMap<String, Integer>() {{put("houseinfo", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/modifyPassword", RouteMeta.build(RouteType.ACTIVITY, HftModifyPswActivity.class, "/view/modifypassword", "view", null, -1, Integer.MIN_VALUE));
    // order_no is text, contact_type an int and casedetail a Serializable object.
    atlas.put("/view/modifysallerinfo", RouteMeta.build(RouteType.ACTIVITY, ModifySallerOrBuyerInfoActivity.class, "/view/modifysallerinfo", "view", new HashMap<String, Integer>() {{put("order_no", 8); put("contact_type", 3); put("casedetail", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/modifytransactioninfo", RouteMeta.build(RouteType.ACTIVITY, ModifyTransactionInfoActivity.class, "/view/modifytransactioninfo", "view", new HashMap<String, Integer>() {{put("transactioninfo", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/moreEarn", RouteMeta.build(RouteType.ACTIVITY, HftMoreEarnActivity.class, "/view/moreearn", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/multipleAlbum", RouteMeta.build(RouteType.ACTIVITY, MultipleAlbumActivity.class, "/view/multiplealbum", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/myCollectionManagerController", RouteMeta.build(RouteType.ACTIVITY, MyCollectActivity.class, "/view/mycollectionmanagercontroller", "view", new HashMap<String, Integer>() {{put("_TabType", 3); }}, -1, Integer.MIN_VALUE));
    // mCommisionId and houseType are ints; the key must be spelled mCommisionId exactly as written
    // for the value to be converted.
    atlas.put("/view/myCommissionDetail", RouteMeta.build(RouteType.ACTIVITY, MyCommisionDetaileActivity.class, "/view/mycommissiondetail", "view", new HashMap<String, Integer>() {{put("mCommisionId", 3); put("houseType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/myFocusCommunityController", RouteMeta.build(RouteType.ACTIVITY, EsfConcerneDistrictListActivity.class, "/view/myfocuscommunitycontroller", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/myIncomeVC", RouteMeta.build(RouteType.ACTIVITY, MyCommissionActivity.class, "/view/myincomevc", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/myLevelRightsVC", RouteMeta.build(RouteType.ACTIVITY, HftLevelPrivilegeActivity.class, "/view/mylevelrightsvc", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/myPoint", RouteMeta.build(RouteType.ACTIVITY, MyPointsActivity.class, "/view/mypoint", "view", new HashMap<String, Integer>() {{put("points", 3); }}, -1, Integer.MIN_VALUE));
    // key_can_goBack, key_use_webTitle and key_is_supportZoom are booleans and help_data,
    // key_task_bean and share_data Serializable; all of these except key_task_bean appear with the
    // same types on /view/webview.
    atlas.put("/view/myTaskDetail", RouteMeta.build(RouteType.ACTIVITY, MyTaskDetailActivity.class, "/view/mytaskdetail", "view", new HashMap<String, Integer>() {{put("key_can_goBack", 0); put("help_data", 9); put("key_use_webTitle", 0); put("key_task_bean", 9); put("key_is_supportZoom", 0); put("share_data", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/myTaskListController", RouteMeta.build(RouteType.ACTIVITY, MyTaskActivity.class, "/view/mytasklistcontroller", "view", new HashMap<String, Integer>() {{put("filter_type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/myWatchHousesListVC", RouteMeta.build(RouteType.ACTIVITY, MyCondoTourListActivity.class, "/view/mywatchhouseslistvc", "view", null, -1, Integer.MIN_VALUE));
    // id has code 4, a long, here but is an int on /view/estateDetail, /view/singleAlbum and
    // /view/tabSingleAlbum, so id=5000000000 fits only this route.
    atlas.put("/view/newCustomerAddCustomer", RouteMeta.build(RouteType.ACTIVITY, AddCustomerNewActivity.class, "/view/newcustomeraddcustomer", "view", new HashMap<String, Integer>() {{put("id", 4); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/newHouseDetailYouHui", RouteMeta.build(RouteType.ACTIVITY, NewHouseDetailesYouhuiActivity.class, "/view/newhousedetailyouhui", "view", new HashMap<String, Integer>() {{put("mHouseId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/newHouseDynamic", RouteMeta.build(RouteType.ACTIVITY, NewHouseDynamicActivity.class, "/view/newhousedynamic", "view", new HashMap<String, Integer>() {{put("loupanId", 3); }}, -1, Integer.MIN_VALUE));
    // customer_id and intention_type are ints; /view/overseaHalfFiling names the similar values
    // customerId, a String, and intentionType, so those queries use different keys and types.
    atlas.put("/view/newHouseHalfFiling", RouteMeta.build(RouteType.ACTIVITY, HftNewHouseHalfFilingActivity.class, "/view/newhousehalffiling", "view", new HashMap<String, Integer>() {{put("name", 8); put("intention_type", 3); put("customer_id", 3); put("key_hft_mobile", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/newHouseMoreInfo", RouteMeta.build(RouteType.ACTIVITY, NewHouseMoreInfoActivity.class, "/view/newhousemoreinfo", "view", new HashMap<String, Integer>() {{put("loupanId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/newHouseOrderTrack", RouteMeta.build(RouteType.ACTIVITY, NewHouseOrderTrackActivity.class, "/view/newhouseordertrack", "view", new HashMap<String, Integer>() {{put("order_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/newHouseReportCustomer", RouteMeta.build(RouteType.ACTIVITY, NewHouseReportCustomerActivity.class, "/view/newhousereportcustomer", "view", new HashMap<String, Integer>() {{put("name", 8); put("key_hft_mobile", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/newHouseReportCustomerModifyIntention", RouteMeta.build(RouteType.ACTIVITY, HftReportCtrModifyIntentionActivity.class, "/view/newhousereportcustomermodifyintention", "view", new HashMap<String, Integer>() {{put("city", 9); put("key_loupan", 9); put("key_index", 3); }}, -1, Integer.MIN_VALUE));
    // Eight parameters: key_loupan, city and key_customer are Serializable, apply_id is an int,
    // and hft_page_reference, name, source and key_hft_mobile are Strings.
    atlas.put("/view/newHouseReportCustomerStepTwo", RouteMeta.build(RouteType.ACTIVITY, ReportCustomerStep2Activity.class, "/view/newhousereportcustomersteptwo", "view", new HashMap<String, Integer>() {{put("hft_page_reference", 8); put("key_loupan", 9); put("city", 9); put("name", 8); put("key_customer", 9); put("apply_id", 3); put("source", 8); put("key_hft_mobile", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/newHouseReportList", RouteMeta.build(RouteType.ACTIVITY, NewHouseReportListActivity.class, "/view/newhousereportlist", "view", new HashMap<String, Integer>() {{put("report_status", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/newHouseReportResulte", RouteMeta.build(RouteType.ACTIVITY, NewHouseReportRresultActivity.class, "/view/newhousereportresulte", "view", new HashMap<String, Integer>() {{put("hft_page_reference", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/newSearch", RouteMeta.build(RouteType.ACTIVITY, NewSearchActivity.class, "/view/newsearch", "view", new HashMap<String, Integer>() {{put("entrypage", 8); put("cityid", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/newSingleAlbum", RouteMeta.build(RouteType.ACTIVITY, NewSingleAlbumActivity.class, "/view/newsinglealbum", "view", null, -1, Integer.MIN_VALUE));
    // mainJobId is a String here and on /view/oldHouseAddSurveyVC but an int on
    // /view/oldHouseAddDescriptionVC and /view/oldHouseOwnershipVC; _jobID is an int here.
    atlas.put("/view/oldHouseAddAuthorizeVC", RouteMeta.build(RouteType.ACTIVITY, HftSecondHandHouseUpdateProxyActivity.class, "/view/oldhouseaddauthorizevc", "view", new HashMap<String, Integer>() {{put("mainJobId", 8); put("_jobID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/oldHouseAddDescriptionVC", RouteMeta.build(RouteType.ACTIVITY, SecondHandHouseSuppleDescriptionActivity.class, "/view/oldhouseadddescriptionvc", "view", new HashMap<String, Integer>() {{put("mainJobId", 3); put("_editType", 3); put("secondHand_house_description_bean", 9); put("seconderHandHousePublishLimitBean", 9); put("_jobID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/oldHouseAddSurveyVC", RouteMeta.build(RouteType.ACTIVITY, SurveySupplementActivity.class, "/view/oldhouseaddsurveyvc", "view", new HashMap<String, Integer>() {{put("mainJobId", 8); put("_editType", 3); put("_jobID", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/oldHouseOrderTrack", RouteMeta.build(RouteType.ACTIVITY, OldHouseOrderTrackActivity.class, "/view/oldhouseordertrack", "view", new HashMap<String, Integer>() {{put("order_id", 8); }}, -1, Integer.MIN_VALUE));
    // seconderHandHousePublish_to_isFrom_hsf is a boolean, so only the text true in any case sets
    // it; mainJobId and _jobID are ints.
    atlas.put("/view/oldHouseOwnershipVC", RouteMeta.build(RouteType.ACTIVITY, EquitySaveActivity.class, "/view/oldhouseownershipvc", "view", new HashMap<String, Integer>() {{put("mainJobId", 3); put("seconderHandHousePublish_to_isFrom_hsf", 0); put("_jobID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/oldHouseTradeAuthViewController", RouteMeta.build(RouteType.ACTIVITY, ESFCertificationActivity.class, "/view/oldhousetradeauthviewcontroller", "view", new HashMap<String, Integer>() {{put("tag", 3); put("trade_inviter", 8); put("service_range", 8); put("working_month", 3); }}, -1, Integer.MIN_VALUE));
    // user_id, _authStatus and from_extry are ints, need_feedback a boolean and
    // secondhand_agent_info a Serializable object; /view/userAuthViewController shares the three
    // ints and adds a boolean show_skip.
    atlas.put("/view/oldHouseUserAuthViewController", RouteMeta.build(RouteType.ACTIVITY, HftSecondhandBusinessAuthActivity.class, "/view/oldhouseuserauthviewcontroller", "view", new HashMap<String, Integer>() {{put("user_id", 3); put("_authStatus", 3); put("need_feedback", 0); put("from_extry", 3); put("secondhand_agent_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/overReportCustomerModifyIntention", RouteMeta.build(RouteType.ACTIVITY, HftReportOverseaModifyIntentionActivity.class, "/view/overreportcustomermodifyintention", "view", new HashMap<String, Integer>() {{put("country", 9); put("city", 9); put("key_loupan", 9); put("key_index", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/overReportCustomerStepOne", RouteMeta.build(RouteType.ACTIVITY, OverSeaRpStep1Activity.class, "/view/overreportcustomerstepone", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/overReportCustomerStepTwo", RouteMeta.build(RouteType.ACTIVITY, OverSeaRpStep2Activity.class, "/view/overreportcustomersteptwo", "view", new HashMap<String, Integer>() {{put("country", 9); put("key_loupan", 9); put("city", 9); put("name", 8); put("key_customer", 9); put("key_hft_mobile", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/overseaCitySelect", RouteMeta.build(RouteType.ACTIVITY, CitySelectorOverseaActivity.class, "/view/overseacityselect", "view", new HashMap<String, Integer>() {{put("country", 9); put("city", 9); }}, -1, Integer.MIN_VALUE));
    // customerId is a String here but an int on /view/customerDetail, /view/addGenJinInfo and
    // other customer routes, so customerId=0042 arrives as the text 0042 here and as the int 42
    // there.
    atlas.put("/view/overseaHalfFiling", RouteMeta.build(RouteType.ACTIVITY, OverSeaHalfFilingActivity.class, "/view/overseahalffiling", "view", new HashMap<String, Integer>() {{put("customerId", 8); put("name", 8); put("key_hft_mobile", 8); put("intentionType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/overseaHouseDetail", RouteMeta.build(RouteType.ACTIVITY, OverSeaHouseDetailesActivity.class, "/view/overseahousedetail", "view", new HashMap<String, Integer>() {{put("loupanId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/paybackDetail", RouteMeta.build(RouteType.ACTIVITY, PaybackDetailActivity.class, "/view/paybackdetail", "view", new HashMap<String, Integer>() {{put("key_of_calculator_result", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/personInfo", RouteMeta.build(RouteType.ACTIVITY, HftUserInfoActivity.class, "/view/personinfo", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/phoneMultipleAlbum", RouteMeta.build(RouteType.ACTIVITY, PhotoMultipleAlbumActivity.class, "/view/phonemultiplealbum", "view", new HashMap<String, Integer>() {{put("maxSelected", 3); put("currentItem", 3); put("bundle", 9); put("selectedNum", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/publishHouseUploadImg", RouteMeta.build(RouteType.ACTIVITY, PublishHouseUploadImageActivity.class, "/view/publishhouseuploadimg", "view", new HashMap<String, Integer>() {{put("extraEatateBean", 9); put("roomNum", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/publishOldHouse", RouteMeta.build(RouteType.ACTIVITY, EsfPublishStepOneActivity.class, "/view/publisholdhouse", "view", null, -1, Integer.MIN_VALUE));
    // pagetype and cityId are ints with a boolean isStartForResult; the same boolean appears on
    // /view/searchCompany, /view/searchEstatePage and /view/searchStore.
    atlas.put("/view/publishSearch", RouteMeta.build(RouteType.ACTIVITY, PublishSearchActivity.class, "/view/publishsearch", "view", new HashMap<String, Integer>() {{put("pagetype", 3); put("isStartForResult", 0); put("cityId", 3); }}, -1, Integer.MIN_VALUE));
    // Nine parameters: the eight of /view/secondhouseBuildingNumber with the same types, plus a
    // boolean loupan_is_user_changed; build_data, unit_data and room_data are Serializable.
    atlas.put("/view/publish_detail_address", RouteMeta.build(RouteType.ACTIVITY, EsfPushAddressActivity.class, "/view/publish_detail_address", "view", new HashMap<String, Integer>() {{put("build_data", 9); put("unit_data", 9); put("room_data", 9); put("loupan_is_haved", 3); put("choice_type", 3); put("seconderHandHousePublishJobType", 3); put("building_number_choice_position_xiaoqu", 3); put("owner_phone", 8); put("loupan_is_user_changed", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/publish_esf_success", RouteMeta.build(RouteType.ACTIVITY, EsfPushRresultActivity.class, "/view/publish_esf_success", "view", new HashMap<String, Integer>() {{put("hft_page_reference", 8); put("esf_push_success_bean_data", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/qrViewController", RouteMeta.build(RouteType.ACTIVITY, CaptureActivity.class, "/view/qrviewcontroller", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/qrcodeNativeAlbum", RouteMeta.build(RouteType.ACTIVITY, QrcodeAlbumActivity.class, "/view/qrcodenativealbum", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/reasonableAdviceVC", RouteMeta.build(RouteType.ACTIVITY, HftRationalSuggestActivity.class, "/view/reasonableadvicevc", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/recomendHftAty", RouteMeta.build(RouteType.ACTIVITY, HftRecomendActivity.class, "/view/recomendhftaty", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/recommendLoupan", RouteMeta.build(RouteType.ACTIVITY, NewHouseTuijianListActivity.class, "/view/recommendloupan", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/recommendSeeHouse", RouteMeta.build(RouteType.ACTIVITY, RecommendSeeHouseActivity.class, "/view/recommendseehouse", "view", new HashMap<String, Integer>() {{put("reportId", 3); put("customerId", 3); }}, -1, Integer.MIN_VALUE));
    // max_price and min_price are ints here, so max_price=300 becomes the int 300, unlike the
    // String prices on /view/customerIntentionNews.
    atlas.put("/view/recommend_house", RouteMeta.build(RouteType.ACTIVITY, RecommendHouseActivity.class, "/view/recommend_house", "view", new HashMap<String, Integer>() {{put("max_price", 3); put("min_price", 3); put("layout_type", 3); put("city_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/releaseRequestStepOne", RouteMeta.build(RouteType.ACTIVITY, ReleaseRequestStep1Activity.class, "/view/releaserequeststepone", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/releaseRequestStepTwo", RouteMeta.build(RouteType.ACTIVITY, ReleaseRequestStep2Activity.class, "/view/releaserequeststeptwo", "view", new HashMap<String, Integer>() {{put("customer_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/rentCustomerHouse", RouteMeta.build(RouteType.ACTIVITY, CustomerRentHouseActivity.class, "/view/rentcustomerhouse", "view", new HashMap<String, Integer>() {{put("customer_name", 8); put("customer_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/reportCustomer", RouteMeta.build(RouteType.ACTIVITY, ReportCustomerStep1Activity.class, "/view/reportcustomer", "view", new HashMap<String, Integer>() {{put("hft_page_reference", 8); put("key_loupan", 9); put("city", 9); put("name", 8); put("source", 8); put("key_hft_mobile", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/reportingRules", RouteMeta.build(RouteType.ACTIVITY, ReportingRulesActivity.class, "/view/reportingrules", "view", new HashMap<String, Integer>() {{put("hft_page_reference", 8); put("key_loupan", 9); put("city", 9); put("source", 8); put("loupan_id", 3); }}, -1, Integer.MIN_VALUE));
    // isOffShelf is a boolean, action and want_by_id ints and preview_requirement_info a
    // Serializable object.
    atlas.put("/view/requireDetail", RouteMeta.build(RouteType.ACTIVITY, RequirementDetailActivity.class, "/view/requiredetail", "view", new HashMap<String, Integer>() {{put("isOffShelf", 0); put("action", 3); put("want_by_id", 3); put("preview_requirement_info", 9); }}, -1, Integer.MIN_VALUE));
    // remind_status, _sourceType and _reserveID are all ints, so each query value must be
    // whole-number text.
    atlas.put("/view/reservationDetailVC", RouteMeta.build(RouteType.ACTIVITY, ReservationListDetailActivity.class, "/view/reservationdetailvc", "view", new HashMap<String, Integer>() {{put("remind_status", 3); put("_sourceType", 3); put("_reserveID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/reservationManagerController", RouteMeta.build(RouteType.ACTIVITY, ReservationListsActivity.class, "/view/reservationmanagercontroller", "view", new HashMap<String, Integer>() {{put("_tabStatus", 3); put("_listType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/resetPayPsw", RouteMeta.build(RouteType.ACTIVITY, HftResetPayPswActivity.class, "/view/resetpaypsw", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/robTaskListViewController", RouteMeta.build(RouteType.ACTIVITY, TaskOrderGrabActivity.class, "/view/robtasklistviewcontroller", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/robotChat", RouteMeta.build(RouteType.ACTIVITY, CustomerChatActivity.class, "/view/robotchat", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/router_path_esfreport_list", RouteMeta.build(RouteType.ACTIVITY, EsfBaobeiListActivity.class, "/view/router_path_esfreport_list", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/router_path_hw_baobei_detail", RouteMeta.build(RouteType.ACTIVITY, HwBaobeiDetailActivity.class, "/view/router_path_hw_baobei_detail", "view", new HashMap<String, Integer>() {{put("customerId", 3); put("dkId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/router_path_hwreport_detail", RouteMeta.build(RouteType.ACTIVITY, HaiWaiHouseBaobeiActivity.class, "/view/router_path_hwreport_detail", "view", new HashMap<String, Integer>() {{put("customerId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/router_path_hwreport_list", RouteMeta.build(RouteType.ACTIVITY, HWBaobeiListActivity.class, "/view/router_path_hwreport_list", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/searchCompany", RouteMeta.build(RouteType.ACTIVITY, SearchCompanyActivity.class, "/view/searchcompany", "view", new HashMap<String, Integer>() {{put("isStartForResult", 0); put("cityId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/searchEstatePage", RouteMeta.build(RouteType.ACTIVITY, SearchEstateActivity.class, "/view/searchestatepage", "view", new HashMap<String, Integer>() {{put("pagetype", 3); put("isStartForResult", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/searchGroup", RouteMeta.build(RouteType.ACTIVITY, SearchGroupActivity.class, "/view/searchgroup", "view", new HashMap<String, Integer>() {{put("store_id", 3); put("group_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/searchStore", RouteMeta.build(RouteType.ACTIVITY, SearchStoreActivity.class, "/view/searchstore", "view", new HashMap<String, Integer>() {{put("blockId", 3); put("isStartForResult", 0); put("companyId", 3); put("areaId", 3); put("cityId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/secondHandHouseDetailDescribe", RouteMeta.build(RouteType.ACTIVITY, ESFHouseDescribeActivity.class, "/view/secondhandhousedetaildescribe", "view", new HashMap<String, Integer>() {{put("house_id", 3); put("job_id", 3); }}, -1, Integer.MIN_VALUE));
    // identifyType is a boolean here and iHouseID an int; compare /view/esfDetailController, where
    // identifyType is an int.
    atlas.put("/view/secondHandHouseDetailVC", RouteMeta.build(RouteType.ACTIVITY, OldSecondHouseDetailesActivity.class, "/view/secondhandhousedetailvc", "view", new HashMap<String, Integer>() {{put("shop_id", 8); put("draftId", 3); put("h5ShareUrl", 8); put("identifyType", 0); put("iHouseID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/secondaryHouseTypeAlbum", RouteMeta.build(RouteType.ACTIVITY, HftSecondaryHouseTypeAlbumActivity.class, "/view/secondaryhousetypealbum", "view", new HashMap<String, Integer>() {{put("roomNum", 3); put("maxSelected", 3); put("estate", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/secondaryOrZfHouseManager", RouteMeta.build(RouteType.ACTIVITY, HftRentEsfHouseManagerActivty.class, "/view/secondaryorzfhousemanager", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/secondhouseBuildingNumber", RouteMeta.build(RouteType.ACTIVITY, ChoiceBuildingNumberActivity.class, "/view/secondhousebuildingnumber", "view", new HashMap<String, Integer>() {{put("build_data", 9); put("loupan_is_haved", 3); put("unit_data", 9); put("room_data", 9); put("choice_type", 3); put("seconderHandHousePublishJobType", 3); put("building_number_choice_position_xiaoqu", 3); put("owner_phone", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/selectArea", RouteMeta.build(RouteType.ACTIVITY, AreaSeclectActivity.class, "/view/selectarea", "view", new HashMap<String, Integer>() {{put("region_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/selectBank", RouteMeta.build(RouteType.ACTIVITY, SelectBankActivity.class, "/view/selectbank", "view", new HashMap<String, Integer>() {{put("bank", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/selectCommunity", RouteMeta.build(RouteType.ACTIVITY, CommunitySeclectActivity.class, "/view/selectcommunity", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/selectIMSecondHouse", RouteMeta.build(RouteType.ACTIVITY, ImEsfSelectActivity.class, "/view/selectimsecondhouse", "view", new HashMap<String, Integer>() {{put("_kw", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/selectLookModel", RouteMeta.build(RouteType.ACTIVITY, SelectLookModelActivity.class, "/view/selectlookmodel", "view", new HashMap<String, Integer>() {{put("key_hf_look_model", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/selectOverseaLoupan", RouteMeta.build(RouteType.ACTIVITY, SelectOverseaLoupanActivity.class, "/view/selectoversealoupan", "view", new HashMap<String, Integer>() {{put("country", 9); put("city", 9); put("key_loupan", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/selectOverseaOther", RouteMeta.build(RouteType.ACTIVITY, SelectorOverseaOtherActivity.class, "/view/selectoverseaother", "view", new HashMap<String, Integer>() {{put("mode", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/sendAgreement", RouteMeta.build(RouteType.ACTIVITY, SendAgreementActivity.class, "/view/sendagreement", "view", new HashMap<String, Integer>() {{put("key_hft_send_agreement_info", 9); put("key_hft_send_agreement_data", 9); }}, -1, Integer.MIN_VALUE));
    // The key keeps its spelling serach_main_community, and lookup needs it exactly;
    // community_selections_count is an int and community_selections_data a Serializable object.
    atlas.put("/view/serach_main_community", RouteMeta.build(RouteType.ACTIVITY, SearchCommunityActivity.class, "/view/serach_main_community", "view", new HashMap<String, Integer>() {{put("community_selections_count", 3); put("community_selections_data", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/setBankPayPsw", RouteMeta.build(RouteType.ACTIVITY, SetBankPayPswActivity.class, "/view/setbankpaypsw", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/setGesture", RouteMeta.build(RouteType.ACTIVITY, HftSetGestureActivity.class, "/view/setgesture", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/settingPage", RouteMeta.build(RouteType.ACTIVITY, HftSettingActivity.class, "/view/settingpage", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/shareCopy", RouteMeta.build(RouteType.ACTIVITY, ShareCopyActivity.class, "/view/sharecopy", "view", new HashMap<String, Integer>() {{put("share_copy_text", 8); put("share_copy_loupan_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/signInSuccess", RouteMeta.build(RouteType.ACTIVITY, SignInSuccessActivity.class, "/view/signinsuccess", "view", new HashMap<String, Integer>() {{put("_groupId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/signManagerVC", RouteMeta.build(RouteType.ACTIVITY, SignInListActivity.class, "/view/signmanagervc", "view", new HashMap<String, Integer>() {{put("_groupId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/signSelectCategory", RouteMeta.build(RouteType.ACTIVITY, SelectCategoryActivity.class, "/view/signselectcategory", "view", new HashMap<String, Integer>() {{put("secondcat", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/signSelectCenter", RouteMeta.build(RouteType.ACTIVITY, SelectSignCenterActivity.class, "/view/signselectcenter", "view", new HashMap<String, Integer>() {{put("address_type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/sign_address", RouteMeta.build(RouteType.ACTIVITY, SignAddressActivity.class, "/view/sign_address", "view", new HashMap<String, Integer>() {{put("_editType", 3); put("newadress", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/sign_call", RouteMeta.build(RouteType.ACTIVITY, CallsignListActivity.class, "/view/sign_call", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/signin", RouteMeta.build(RouteType.ACTIVITY, SignInActivity.class, "/view/signin", "view", new HashMap<String, Integer>() {{put("loupanId", 3); put("key_hft_mobile", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/signupCustomerList", RouteMeta.build(RouteType.ACTIVITY, SignUpCustomerListActivity.class, "/view/signupcustomerlist", "view", new HashMap<String, Integer>() {{put("line_id", 3); }}, -1, Integer.MIN_VALUE));
    // Nine parameters: seven ints and two booleans. KEY_BIG_IMAGE_HEIGHT is upper case while
    // key_big_image_width is lower case, and each must be matched as written. showsavebutton is an
    // int here but a boolean on /view/tabSingleAlbum.
    atlas.put("/view/singleAlbum", RouteMeta.build(RouteType.ACTIVITY, SingleAlbumActivity.class, "/view/singlealbum", "view", new HashMap<String, Integer>() {{put("image_total_num", 3); put("current_image_position", 3); put("key_is_display_dlete", 0); put("key_big_image_width", 3); put("id", 3); put("type", 3); put("showsavebutton", 3); put("KEY_BIG_IMAGE_HEIGHT", 3); put("key_can_edit", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/startCase", RouteMeta.build(RouteType.ACTIVITY, StartCaseActivity.class, "/view/startcase", "view", new HashMap<String, Integer>() {{put("_orderID", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/submitSign", RouteMeta.build(RouteType.ACTIVITY, EsfSubmitSignActivity.class, "/view/submitsign", "view", new HashMap<String, Integer>() {{put("dispatch_user_bean", 9); put("_reserveID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/subscribeHouseList", RouteMeta.build(RouteType.ACTIVITY, SubscribeLoupanActivity.class, "/view/subscribehouselist", "view", null, -1, Integer.MIN_VALUE));
    // showsavebutton is a boolean here, so showsavebutton=1 yields false on this path but the int
    // 1 on /view/singleAlbum; current_img_url is the only String.
    atlas.put("/view/tabSingleAlbum", RouteMeta.build(RouteType.ACTIVITY, TabSingleAlbumActivity.class, "/view/tabsinglealbum", "view", new HashMap<String, Integer>() {{put("current_img_url", 8); put("image_total_num", 3); put("current_image_position", 3); put("current_select_item", 3); put("id", 3); put("type", 3); put("showsavebutton", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/terminate_sign", RouteMeta.build(RouteType.ACTIVITY, TerminateSignActivity.class, "/view/terminate_sign", "view", new HashMap<String, Integer>() {{put("_reserveID", 3); put("_taskType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/titleOrHouseDescPage", RouteMeta.build(RouteType.ACTIVITY, TitleOrHouseDescActivity.class, "/view/titleorhousedescpage", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/tradeReserveViewController", RouteMeta.build(RouteType.ACTIVITY, SignReservationActivity.class, "/view/tradereserveviewcontroller", "view", new HashMap<String, Integer>() {{put("reserve_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/unVerifiedPublishTip", RouteMeta.build(RouteType.ACTIVITY, UnVerifiedTipsActivity.class, "/view/unverifiedpublishtip", "view", new HashMap<String, Integer>() {{put("msg", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/userAuthScanEditViewController", RouteMeta.build(RouteType.ACTIVITY, HftUserInfoIDCardScanAuthActivity.class, "/view/userauthscaneditviewcontroller", "view", new HashMap<String, Integer>() {{put("user_id", 3); put("_authStatus", 3); }}, -1, Integer.MIN_VALUE));
    // Shares the int user_id and _authStatus with /view/userAuthScanEditViewController and adds an
    // int from_extry and a boolean show_skip.
    atlas.put("/view/userAuthViewController", RouteMeta.build(RouteType.ACTIVITY, HftIDAuthActivity.class, "/view/userauthviewcontroller", "view", new HashMap<String, Integer>() {{put("user_id", 3); put("_authStatus", 3); put("from_extry", 3); put("show_skip", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/wannaSayVC", RouteMeta.build(RouteType.ACTIVITY, HftFeedbackActivity.class, "/view/wannasayvc", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/watchHouseDetailMap", RouteMeta.build(RouteType.ACTIVITY, MapHouseRouteActivity.class, "/view/watchhousedetailmap", "view", new HashMap<String, Integer>() {{put("data", 8); put("tourId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/watchHouseListView", RouteMeta.build(RouteType.ACTIVITY, CondoTourListActivity.class, "/view/watchhouselistview", "view", new HashMap<String, Integer>() {{put("loupan_id", 3); }}, -1, Integer.MIN_VALUE));
    // Thirteen parameters. _needsNavigationBar is an int while _needsNavigationReturnFunc is a
    // String; key_load_type and type are ints; _url, _title, post_data and auto_id Strings; three
    // booleans; help_data and share_data Serializable.
    atlas.put("/view/webview", RouteMeta.build(RouteType.ACTIVITY, InnerBrowserActivity.class, "/view/webview", "view", new HashMap<String, Integer>() {{put("key_can_goBack", 0); put("_needsNavigationBar", 3); put("help_data", 9); put("key_use_webTitle", 0); put("_title", 8); put("key_is_supportZoom", 0); put("_needsNavigationReturnFunc", 8); put("type", 3); put("share_data", 9); put("auto_id", 8); put("post_data", 8); put("key_load_type", 3); put("_url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/wechatCircleList", RouteMeta.build(RouteType.ACTIVITY, WeChatCircleListActivity.class, "/view/wechatcirclelist", "view", null, -1, Integer.MIN_VALUE));
    // wechat_circle_id has code 4, a long, on every route that declares it: here,
    // /view/wechatCircleMemberList, /view/wechatCircleNameSetting and /view/chatDetail.
    atlas.put("/view/wechatCircleMember", RouteMeta.build(RouteType.ACTIVITY, WeChatCircleInfoActivity.class, "/view/wechatcirclemember", "view", new HashMap<String, Integer>() {{put("wechat_circle_id", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/wechatCircleMemberList", RouteMeta.build(RouteType.ACTIVITY, WeChatCircleMemberListActivity.class, "/view/wechatcirclememberlist", "view", new HashMap<String, Integer>() {{put("wechat_circle_id", 4); put("type", 3); put("is_manager", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/wechatCircleNameSetting", RouteMeta.build(RouteType.ACTIVITY, WechatCircleNameSettingAcitvity.class, "/view/wechatcirclenamesetting", "view", new HashMap<String, Integer>() {{put("group_name", 8); put("wechat_circle_id", 4); put("room", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/widthdrawPage", RouteMeta.build(RouteType.ACTIVITY, UserWidthDrawActivity.class, "/view/widthdrawpage", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/working_table", RouteMeta.build(RouteType.ACTIVITY, HftWorkingTableActivity.class, "/view/working_table", "view", new HashMap<String, Integer>() {{put("_TabType", 3); }}, -1, Integer.MIN_VALUE));
    // _appointmentID, with underscore and capital ID, is a long on the four xfApply request
    // routes, while the result routes and /view/applyHistoryListActivity use appointmentId; both
    // are long, but they are different keys.
    atlas.put("/view/xfApplyPayVC", RouteMeta.build(RouteType.ACTIVITY, RecognizeApplicationActivity.class, "/view/xfapplypayvc", "view", new HashMap<String, Integer>() {{put("_appointmentID", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/xfApplySeeHouseVC", RouteMeta.build(RouteType.ACTIVITY, LookApplicationActivity.class, "/view/xfapplyseehousevc", "view", new HashMap<String, Integer>() {{put("_appointmentID", 4); put("isShowDialog", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/xfApplySignUpResultVC", RouteMeta.build(RouteType.ACTIVITY, SignDetailActivity.class, "/view/xfapplysignupresultvc", "view", new HashMap<String, Integer>() {{put("appointmentId", 4); put("_applyNO", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/xfApplySignUpVC", RouteMeta.build(RouteType.ACTIVITY, SignApplicationActivity.class, "/view/xfapplysignupvc", "view", new HashMap<String, Integer>() {{put("_appointmentID", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/xfApplySubscribeResultVC", RouteMeta.build(RouteType.ACTIVITY, SubscriptionDetailActivity.class, "/view/xfapplysubscriberesultvc", "view", new HashMap<String, Integer>() {{put("appointmentId", 4); put("_applyNO", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/xfApplySubscribeVC", RouteMeta.build(RouteType.ACTIVITY, SubscriptionApplicationActivity.class, "/view/xfapplysubscribevc", "view", new HashMap<String, Integer>() {{put("_appointmentID", 4); }}, -1, Integer.MIN_VALUE));
    // _orderID is an int on this route only; every other route declaring _orderID makes it a
    // String, so _orderID=0099 becomes the int 99 here and the text 0099 there. All six parameters
    // of this route are ints.
    atlas.put("/view/xfCustomerProgressDetailVC", RouteMeta.build(RouteType.ACTIVITY, CustomerProgressDetailActivity1.class, "/view/xfcustomerprogressdetailvc", "view", new HashMap<String, Integer>() {{put("houseId", 3); put("_orderID", 3); put("loupanId", 3); put("customerId", 3); put("tag", 3); put("dkId", 3); }}, -1, Integer.MIN_VALUE));
  }
}
