/*
 * Registers screen routes with PaRouter. The one static method, map(), makes a flat run of
 * PaRouter.map calls, each pairing a string key with the fully qualified name of a target class
 * written as a string. Most calls pass PaRouterType.view as the third argument, while six pass a
 * second class name string in its place. Every target is named only by a string, so the compiler
 * never checks it, and a moved or renamed class leaves its entry naming a class that no longer
 * exists. Nothing is stored here and no value passes from one call to the next; these keys reach
 * PaRouter only when map() runs.
 */
package com.fenralia.router;

/**
 * Declared final, so it cannot be extended, and its one method is reached as
 * Module_app_view.map(). It has no fields, so it keeps no copy of anything it registers, and a
 * repeated call has no local state to reset.
 */
public final class Module_app_view {
    /**
     * Runs the registrations top to bottom with no branch, loop or early return, so one call hands
     * every entry below to PaRouter in the order written. If a PaRouter.map call throws, the
     * entries after it are not reached. Nothing here stops map() from being called twice; a second
     * call passes every pair again, and the effect of that is decided by PaRouter.map. To add a
     * route, add one more call with a new key and the class name spelled exactly as the class is
     * declared.
     */
    public static final void map() {
        // Keys and class names need not share wording: 'takePhone' points at TakePhoteActivity_,
        // so find a route's key by reading this list rather than deriving it from the class name.
        // This is the only target outside the business package; every other string starts with the
        // business path.
        PaRouter.map("takePhone", "com.fenralia.haofangtuo.widget.cameraview.TakePhoteActivity_", PaRouterType.view);
        // Some targets sit directly in the business package rather than a feature subpackage, so
        // the package path inside the string, not the key, tells where the class lives.
        PaRouter.map("imageTips", "com.fenralia.haofangtuo.business.ImageTipsActivity_", PaRouterType.view);
        // 'overseaHalfFiling' targets business.foreign, while 'newHouseHalfFiling' further down
        // targets customer.newhouse. Related keys can point into unrelated packages, so check the
        // full path in the string before moving a class.
        PaRouter.map("overseaHalfFiling", "com.fenralia.haofangtuo.business.foreign.OverSeaHalfFilingActivity_", PaRouterType.view);
        // Start of the second-hand house entries in secondhandhouse and its subpackages. Keys here
        // mix prefixes such as 'esf', 'oldHouse' and plain words, so grouping by key prefix does
        // not match grouping by package.
        PaRouter.map("esfHomeController", "com.fenralia.haofangtuo.business.secondhandhouse.homepage.SecondHandHouseHomePageActivity_", PaRouterType.view);
        // The four survey entries target secondhandhouse.survey, and their keys use both
        // 'esf...VC' and 'oldHouse...VC'. The VC ending is only key text; the target kind is given
        // separately by PaRouterType.view.
        PaRouter.map("esfSurveyTaskDetailVC", "com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveyDetailsActivity_", PaRouterType.view);
        PaRouter.map("oldHouseAddSurveyVC", "com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveySupplementActivity_", PaRouterType.view);
        PaRouter.map("esfSurveyTaskListVC", "com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveyMissionActivity_", PaRouterType.view);
        PaRouter.map("esfAppointmentSurveyVC", "com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveyReserveActivity_", PaRouterType.view);
        // Three mandate entries. The middle one, 'oldHouseAddAuthorizeVC', points at
        // HftSecondHandHouseUpdateProxyActivity_, another case where key and class name share no
        // words.
        PaRouter.map("esfDelegationTaskListVC", "com.fenralia.haofangtuo.business.secondhandhouse.mandate.MandateTaskActivity_", PaRouterType.view);
        PaRouter.map("oldHouseAddAuthorizeVC", "com.fenralia.haofangtuo.business.secondhandhouse.mandate.HftSecondHandHouseUpdateProxyActivity_", PaRouterType.view);
        PaRouter.map("eesfDelegationTaskDetailVC", "com.fenralia.haofangtuo.business.secondhandhouse.mandate.MandateDetailsActivity_", PaRouterType.view);
        PaRouter.map("activeHouseDetailVC", "com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseDetailActivity_", PaRouterType.view);
        PaRouter.map("activeHouseViewController", "com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseActivity_", PaRouterType.view);
        // The only entry for the taskorderpool package: 'robTaskListViewController' leads to
        // TaskOrderGrabActivity_, so removing this call removes the list's one route into that
        // package.
        PaRouter.map("robTaskListViewController", "com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool.TaskOrderGrabActivity_", PaRouterType.view);
        // Three equity entries: list, detail and save screens, each reached by its own key. Every
        // class name string must carry the class name character for character as declared, since
        // nothing compares it against real classes when this compiles.
        PaRouter.map("esfPropertyRightTaskListVC", "com.fenralia.haofangtuo.business.secondhandhouse.equity.EquityMissonListActivity_", PaRouterType.view);
        PaRouter.map("esfPropertyRightDetailVC", "com.fenralia.haofangtuo.business.secondhandhouse.equity.EquityDetailsActivity_", PaRouterType.view);
        PaRouter.map("oldHouseOwnershipVC", "com.fenralia.haofangtuo.business.secondhandhouse.equity.EquitySaveActivity_", PaRouterType.view);
        // The publish entry sits between two description entries, and the second description
        // target is one level deeper in suppledescription. Each call stands alone, so reordering
        // these lines changes only the order in which pairs are handed over, not which pairs are
        // passed.
        PaRouter.map("esfHouseDescDetailVC", "com.fenralia.haofangtuo.business.secondhandhouse.SecondHandHouseDescribeInfoActivity_", PaRouterType.view);
        PaRouter.map("publishOldHouse", "com.fenralia.haofangtuo.business.secondhandhouse.HftSecondhandHousePublishActivity_", PaRouterType.view);
        PaRouter.map("oldHouseAddDescriptionVC", "com.fenralia.haofangtuo.business.secondhandhouse.suppledescription.SecondHandHouseSuppleDescriptionActivity_", PaRouterType.view);
        // Start of the secondhandhouse.sign entries. Keys in this group come in snake_case
        // ('sign_address', 'sign_call', 'acceptor_selection', 'terminate_sign'), in camelCase, and
        // with a leading capital ('ESFCertificationController', 'ReservationAddTrack'), so copy a
        // key from here instead of following a naming rule.
        PaRouter.map("sign_address", "com.fenralia.haofangtuo.business.secondhandhouse.sign.SignAddressActivity_", PaRouterType.view);
        PaRouter.map("tradeReserveViewController", "com.fenralia.haofangtuo.business.secondhandhouse.sign.SignReservationActivity_", PaRouterType.view);
        PaRouter.map("ESFCertificationController", "com.fenralia.haofangtuo.business.secondhandhouse.sign.ESFCertificationActivity_", PaRouterType.view);
        PaRouter.map("addNewHouseResourceSelect", "com.fenralia.haofangtuo.business.secondhandhouse.sign.HouseResourceAddActivity_", PaRouterType.view);
        PaRouter.map("signSelectCenter", "com.fenralia.haofangtuo.business.secondhandhouse.sign.SelectSignCenterActivity_", PaRouterType.view);
        PaRouter.map("ReservationAddTrack", "com.fenralia.haofangtuo.business.secondhandhouse.sign.AddTrackInfoActivity_", PaRouterType.view);
        // The simple name AcceptorSelectionActivity_ appears twice in this list: this key reaches
        // the one in sign, while 'ACCEPTOR_SELECTION_NEW' further down reaches the one in
        // dealcase. Only the package segment tells them apart, so an edit that drops or swaps it
        // sends a key to the other class.
        PaRouter.map("acceptor_selection", "com.fenralia.haofangtuo.business.secondhandhouse.sign.AcceptorSelectionActivity_", PaRouterType.view);
        PaRouter.map("signSelectCategory", "com.fenralia.haofangtuo.business.secondhandhouse.sign.SelectCategoryActivity_", PaRouterType.view);
        PaRouter.map("houseResourceSelect", "com.fenralia.haofangtuo.business.secondhandhouse.sign.HouseResourceSelectActivity_", PaRouterType.view);
        PaRouter.map("reservationManagerController", "com.fenralia.haofangtuo.business.secondhandhouse.sign.ReservationListsActivity_", PaRouterType.view);
        PaRouter.map("reservationDetailVC", "com.fenralia.haofangtuo.business.secondhandhouse.sign.ReservationListDetailActivity_", PaRouterType.view);
        PaRouter.map("customerResourceSelect", "com.fenralia.haofangtuo.business.secondhandhouse.sign.CustomerResourceSelectActivity_", PaRouterType.view);
        PaRouter.map("sign_call", "com.fenralia.haofangtuo.business.secondhandhouse.sign.CallsignListActivity_", PaRouterType.view);
        PaRouter.map("businessManagerSelect", "com.fenralia.haofangtuo.business.secondhandhouse.sign.BusinessManagerSelectActivity_", PaRouterType.view);
        PaRouter.map("addNewCustomerResourceSelect", "com.fenralia.haofangtuo.business.secondhandhouse.sign.CustomerResourceAddActivity_", PaRouterType.view);
        // The one sign target a level deeper, in sign.terminatesign; the string must include that
        // extra segment or it names a class directly in sign.
        PaRouter.map("terminate_sign", "com.fenralia.haofangtuo.business.secondhandhouse.sign.terminatesign.TerminateSignActivity_", PaRouterType.view);
        PaRouter.map("submitSign", "com.fenralia.haofangtuo.business.secondhandhouse.sign.EsfSubmitSignActivity_", PaRouterType.view);
        // SupplementHouseInforActivity_ sits directly in secondhandhouse, while the house clue
        // list, 'houseClueManageListViewController', targets house.esf further down, so screens
        // for one subject can be registered from different packages.
        PaRouter.map("houseClueSuppleInfoViewController", "com.fenralia.haofangtuo.business.secondhandhouse.SupplementHouseInforActivity_", PaRouterType.view);
        PaRouter.map("esfTaskDetailViewController", "com.fenralia.haofangtuo.business.secondhandhouse.alltask.AllTaskDetailActivity_", PaRouterType.view);
        // Within alltask the wording shifts between key and class:
        // 'esfPriceChangeHistoryListViewController' targets ModifyPriceRecordListActivity_ and
        // 'esfChangePriceViewController' targets ModifyHousePriceActivity_.
        PaRouter.map("esfPriceChangeHistoryListViewController", "com.fenralia.haofangtuo.business.secondhandhouse.alltask.ModifyPriceRecordListActivity_", PaRouterType.view);
        PaRouter.map("allTaskListViewController", "com.fenralia.haofangtuo.business.secondhandhouse.alltask.AllTaskListActivity_", PaRouterType.view);
        PaRouter.map("esfChangePriceViewController", "com.fenralia.haofangtuo.business.secondhandhouse.alltask.ModifyHousePriceActivity_", PaRouterType.view);
        // One of the six calls that pass a second class name string instead of PaRouterType.view.
        // The literal is split over two lines; both parts are constants, so Java joins them at
        // compile time into '...secondhandhouse.myconcerneddistrict.EsfConcerneListInterceptor'.
        // The dot must stay at the start of the second part, or the joined name loses its package
        // separator.
        PaRouter.map("myFocusCommunityController", "com.fenralia.haofangtuo.business.secondhandhouse.myconcerneddistrict.EsfConcerneDistrictListActivity_", "com.fenralia.haofangtuo.business.secondhandhouse" +
                ".myconcerneddistrict.EsfConcerneListInterceptor");
        // These lowercase keys target classes directly in secondhandhouse and are separate from
        // the dealcase keys 'FOLLOW_UP_RECORD' and 'ALL_FOLLOW_UP_RECORD', which lead to
        // FlowUpRecordActivity_ and AllFlowUpRecordActivity_. There are two independent
        // follow-record routes.
        PaRouter.map("followrecord", "com.fenralia.haofangtuo.business.secondhandhouse.FollowRecordActivity_", PaRouterType.view);
        PaRouter.map("choosefollowresult", "com.fenralia.haofangtuo.business.secondhandhouse.ChooseFollowResultActivity_", PaRouterType.view);
        PaRouter.map("communitySearchPage", "com.fenralia.haofangtuo.business.secondhandhouse.CommunitySearchActivity_", PaRouterType.view);
        PaRouter.map("esfCancelTaskVC", "com.fenralia.haofangtuo.business.secondhandhouse.cancletask.SecondHandHouseCancleReasonActivity_", PaRouterType.view);
        // Start of a block of 34 consecutive entries, all targeting secondhandhouse.dealcase. Keys
        // here use UPPER_SNAKE, PascalCase and all-lowercase forms side by side; 'CasebInfo', for
        // example, leads to CaseBaseInfoActivity_, so a lookup has to use the key text exactly as
        // written here.
        PaRouter.map("CasebInfo", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CaseBaseInfoActivity_", PaRouterType.view);
        PaRouter.map("checkStopCaseReason", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CheckStopCaseActivity_", PaRouterType.view);
        // 'FOLLOW_UP_RECORD' and 'ALL_FOLLOW_UP_RECORD' are distinct strings leading to distinct
        // classes; one being contained in the other plays no part in this method, which only hands
        // each pair over as written.
        PaRouter.map("FOLLOW_UP_RECORD", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.FlowUpRecordActivity_", PaRouterType.view);
        PaRouter.map("CaseChargeBack", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CaseChargeBackActivity_", PaRouterType.view);
        PaRouter.map("case_list_search", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CaseSearchActivity_", PaRouterType.view);
        // First of six 'esfTransaction...VC' keys in this block (NetSign, Property, Deliver, Loan,
        // Regulatory, Sign). Each leads to a differently worded class, for example
        // 'esfTransactionLoanVC' to MakeLoanPlanActivity_, so the key suffix cannot be used to
        // guess the class.
        PaRouter.map("esfTransactionNetSignVC", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.NetWorkSignActivity_", PaRouterType.view);
        PaRouter.map("NODE_REMIND", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.NodeRemindActivity_", PaRouterType.view);
        PaRouter.map("checkCase", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CheckCaseActivity_", PaRouterType.view);
        PaRouter.map("closeCase", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CloseCaseActivity_", PaRouterType.view);
        PaRouter.map("esfTransactionPropertyVC", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.PropertyInvestigationActivity_", PaRouterType.view);
        PaRouter.map("EDIT_RISK_WARNING", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.EditRiskWarningActivity_", PaRouterType.view);
        PaRouter.map("choosetrans", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.ChooseTransActivity_", PaRouterType.view);
        PaRouter.map("ALL_FOLLOW_UP_RECORD", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.AllFlowUpRecordActivity_", PaRouterType.view);
        PaRouter.map("modifysallerinfo", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.ModifySallerOrBuyerInfoActivity_", PaRouterType.view);
        PaRouter.map("ACCEPTOR_SELECTION_NEW", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.AcceptorSelectionActivity_", PaRouterType.view);
        PaRouter.map("esfTransactionDeliverVC", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.MortgageAndWarrantActivity_", PaRouterType.view);
        PaRouter.map("modifytransactioninfo", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.ModifyTransactionInfoActivity_", PaRouterType.view);
        PaRouter.map("esfTransactionLoanVC", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.MakeLoanPlanActivity_", PaRouterType.view);
        PaRouter.map("WRITE_FOLLOW_UP", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.WriteFollowUpActivity_", PaRouterType.view);
        PaRouter.map("addBuyerSaller", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.AddSallerOrbuyerActivity_", PaRouterType.view);
        PaRouter.map("esfDealCaseListViewController", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.DealCaseListActivity_", PaRouterType.view);
        PaRouter.map("esfTransactionRegulatoryVC", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.SignReguAgreeActivity_", PaRouterType.view);
        PaRouter.map("caseInvalid", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CaseSetInvalidActivity_", PaRouterType.view);
        // 'esfModuleOrderListViewController' targets ModuleDispatchActivity_, while the other
        // module screens ('caseOpenModule', 'CaseModuleDetail', 'closeModule') each use their own
        // key style.
        PaRouter.map("esfModuleOrderListViewController", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.ModuleDispatchActivity_", PaRouterType.view);
        PaRouter.map("caseOpenModule", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CaseOpenNewModuleActivity_", PaRouterType.view);
        PaRouter.map("CaseNodeDetail", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CaseNodeDetailActivity_", PaRouterType.view);
        PaRouter.map("CHOOSE_ADDRESS_TYPE", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.ChooseAddressTypeActivity_", PaRouterType.view);
        // The case home screen is registered under 'esfDealCaseDetailHomeViewController' and
        // targets DealCaseMainActivity_, separate from the case list key earlier in the block.
        PaRouter.map("esfDealCaseDetailHomeViewController", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.DealCaseMainActivity_", PaRouterType.view);
        PaRouter.map("CUSTOM_HANDLE_ADDRESS", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CustomHandleAddressActivity_", PaRouterType.view);
        PaRouter.map("esfTransactionSignVC", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.SignIntermediaryAgreementActivity_", PaRouterType.view);
        PaRouter.map("modifyHouseinfo", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.ModifyHouseInfoActivity_", PaRouterType.view);
        PaRouter.map("startCase", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.StartCaseActivity_", PaRouterType.view);
        PaRouter.map("CaseModuleDetail", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CaseModuleDetailActivity_", PaRouterType.view);
        PaRouter.map("closeModule", "com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CloseModuleActivity_", PaRouterType.view);
        // The dealcase block ends here. ChoiceBuildingNumberActivity_ sits directly in
        // secondhandhouse, and the next entry drops into the supplydescribelist subpackage.
        PaRouter.map("secondhouseBuildingNumber", "com.fenralia.haofangtuo.business.secondhandhouse.ChoiceBuildingNumberActivity_", PaRouterType.view);
        PaRouter.map("esfHouseDescTaskListVC", "com.fenralia.haofangtuo.business.secondhandhouse.supplydescribelist.SuppleSecondHandHouseDescribeListActivity_", PaRouterType.view);
        PaRouter.map("hftMyPublishHouseBuyListings", "com.fenralia.haofangtuo.business.MyPublishRequestActivity_", PaRouterType.view);
        PaRouter.map("unVerifiedPublishTip", "com.fenralia.haofangtuo.business.swap.UnVerifiedTipsActivity_", PaRouterType.view);
        // The class name has a digit before the underscore, CustomerManagerSearchActivity1_. The
        // string must keep that digit or it names a different class; 'customerManagerList' further
        // down targets CustomerManagerListActivity_ in the same package without one.
        PaRouter.map("customerManagerSearch", "com.fenralia.haofangtuo.business.CustomerManagerSearchActivity1_", PaRouterType.view);
        // Six rent entries in business.zf. The two-step survey flow registers step two before step
        // one; no call here reads another's result, so their relative order does not change what
        // each call passes.
        PaRouter.map("rentShikanDetail", "com.fenralia.haofangtuo.business.zf.HftZfShiKanDetailActivity_", PaRouterType.view);
        PaRouter.map("rentDataEdit", "com.fenralia.haofangtuo.business.zf.HftZfDataEditActivity_", PaRouterType.view);
        PaRouter.map("titleOrHouseDescPage", "com.fenralia.haofangtuo.business.zf.TitleOrHouseDescActivity_", PaRouterType.view);
        PaRouter.map("rentShikanStepTwo", "com.fenralia.haofangtuo.business.zf.HftZfShiKanActivityStep2_", PaRouterType.view);
        PaRouter.map("rentShikanStepOne", "com.fenralia.haofangtuo.business.zf.HftZfShiKanActivityStep1_", PaRouterType.view);
        PaRouter.map("publishRent", "com.fenralia.haofangtuo.business.zf.HftZfPublishActivity_", PaRouterType.view);
        PaRouter.map("searchCompany", "com.fenralia.haofangtuo.business.user.SearchCompanyActivity_", PaRouterType.view);
        PaRouter.map("searchGroup", "com.fenralia.haofangtuo.business.user.SearchGroupActivity_", PaRouterType.view);
        PaRouter.map("serach_main_community", "com.fenralia.haofangtuo.business.user.SearchCommunityActivity_", PaRouterType.view);
        // Passes HftIDAuthIntercepter from the same user package in place of PaRouterType.view. It
        // is spelled 'Intercepter', as is the one for 'reportCustomer', while the other four such
        // strings say 'Interceptor'; each must match its class exactly.
        PaRouter.map("userAuthViewController", "com.fenralia.haofangtuo.business.user.HftIDAuthActivity_", "com.fenralia.haofangtuo.business.user.HftIDAuthIntercepter");
        PaRouter.map("selectCommunity", "com.fenralia.haofangtuo.business.user.CommunitySeclectActivity_", PaRouterType.view);
        PaRouter.map("agentRegister", "com.fenralia.haofangtuo.business.user.HftRegisterActivity_", PaRouterType.view);
        PaRouter.map("selectArea", "com.fenralia.haofangtuo.business.user.AreaSeclectActivity_", PaRouterType.view);
        // Three identity-related keys lead to three classes in two packages:
        // 'userAuthViewController' and this key target user, while
        // 'userAuthScanEditViewController' targets uc. Only 'userAuthViewController' carries a
        // second class name.
        PaRouter.map("oldHouseUserAuthViewController", "com.fenralia.haofangtuo.business.user.HftSecondhandBusinessAuthActivity_", PaRouterType.view);
        PaRouter.map("searchStore", "com.fenralia.haofangtuo.business.user.SearchStoreActivity_", PaRouterType.view);
        // 'secondHandHouseDetailVC' targets esf.OldSecondHouseDetailesActivity_, while
        // 'esfDetailController' targets house.esf.SecondHouseDetailesActivity with no underscore.
        // There are two keys, two packages and two class names that differ by the Old prefix and
        // the trailing underscore.
        PaRouter.map("secondHandHouseDetailVC", "com.fenralia.haofangtuo.business.esf.OldSecondHouseDetailesActivity_", PaRouterType.view);
        // The secondary package entries again register the survey step two before step one, and
        // keep two separate house-type album keys, 'esfHouseTypeAlbum' and
        // 'secondaryHouseTypeAlbum', each with its own class.
        PaRouter.map("hftHouseBuyListings", "com.fenralia.haofangtuo.business.secondary.HftSecondaryHouseQGActivity_", PaRouterType.view);
        PaRouter.map("esfHouseTypeAlbum", "com.fenralia.haofangtuo.business.secondary.HftEsfHouseTypeAlbumActivity_", PaRouterType.view);
        PaRouter.map("secondaryShikanStepTwo", "com.fenralia.haofangtuo.business.secondary.HftSecondaryShiKanActivityStep2_", PaRouterType.view);
        PaRouter.map("secondaryHouseTypeAlbum", "com.fenralia.haofangtuo.business.secondary.HftSecondaryHouseTypeAlbumActivity_", PaRouterType.view);
        PaRouter.map("publishHouseUploadImg", "com.fenralia.haofangtuo.business.secondary.PublishHouseUploadImageActivity_", PaRouterType.view);
        PaRouter.map("secondaryShikanDetail", "com.fenralia.haofangtuo.business.secondary.HftSecondShiKanDetailActivity_", PaRouterType.view);
        PaRouter.map("secondaryShikanStepOne", "com.fenralia.haofangtuo.business.secondary.HftSecondShiKanActivityStep1_", PaRouterType.view);
        PaRouter.map("brokerDetail", "com.fenralia.haofangtuo.business.broker.HftSecondBrokerDetailActivity_", PaRouterType.view);
        PaRouter.map("customerManagerList", "com.fenralia.haofangtuo.business.CustomerManagerListActivity_", PaRouterType.view);
        PaRouter.map("calculator", "com.fenralia.haofangtuo.business.calculator.HfCalculatorActivity_", PaRouterType.view);
        PaRouter.map("paybackDetail", "com.fenralia.haofangtuo.business.calculator.PaybackDetailActivity_", PaRouterType.view);
        PaRouter.map("rentCustomerHouse", "com.fenralia.haofangtuo.business.recommend.view.CustomerRentHouseActivity_", PaRouterType.view);
        // The task list and task detail each have their own key into business.task; a detail route
        // is registered without any link to its list route.
        PaRouter.map("myTaskDetail", "com.fenralia.haofangtuo.business.task.MyTaskDetailActivity_", PaRouterType.view);
        PaRouter.map("myTaskListController", "com.fenralia.haofangtuo.business.task.MyTaskActivity_", PaRouterType.view);
        // Four contract entries; the detail and edit screens are separate classes under separate
        // keys.
        PaRouter.map("contractDetail", "com.fenralia.haofangtuo.business.contract.ContractDetailActivity_", PaRouterType.view);
        PaRouter.map("editContractDetail", "com.fenralia.haofangtuo.business.contract.EditContractDetailActivity_", PaRouterType.view);
        PaRouter.map("billManageList", "com.fenralia.haofangtuo.business.contract.BillManagementListActivity_", PaRouterType.view);
        PaRouter.map("contractManageListVC", "com.fenralia.haofangtuo.business.contract.ContractManageActivity_", PaRouterType.view);
        PaRouter.map("idCardCamera", "com.fenralia.haofangtuo.business.takephoto.IDCardCameraActivity_", PaRouterType.view);
        // Start of the order package entries, which continue into the chengjiayuyue and income
        // subpackages; the path in each string carries the subpackage where there is one.
        PaRouter.map("orderBaseInfo", "com.fenralia.haofangtuo.business.order.OrderBaseInfoActivity_", PaRouterType.view);
        PaRouter.map("needModifyPrice", "com.fenralia.haofangtuo.business.order.NeedModifyPriceActivity_", PaRouterType.view);
        PaRouter.map("orderCommissionList", "com.fenralia.haofangtuo.business.order.OrderCommissionListActivity_", PaRouterType.view);
        PaRouter.map("tradeHouseBusiness", "com.fenralia.haofangtuo.business.order.TradeHouseBusinessActivity_", PaRouterType.view);
        PaRouter.map("secondHouseDealListController", "com.fenralia.haofangtuo.business.order.OrderTradeListActivity_", PaRouterType.view);
        PaRouter.map("addIntentionHouseList", "com.fenralia.haofangtuo.business.order.AddIntentionHouseListActivity_", PaRouterType.view);
        PaRouter.map("dealScheduleTrack", "com.fenralia.haofangtuo.business.order.DealScheduleTrackActivity_", PaRouterType.view);
        PaRouter.map("contractPrice", "com.fenralia.haofangtuo.business.order.HeTongPriceActivity_", PaRouterType.view);
        PaRouter.map("tradeHouseSelectorList", "com.fenralia.haofangtuo.business.order.OrderHouseSelectActivity_", PaRouterType.view);
        PaRouter.map("contractTradeSubscribe", "com.fenralia.haofangtuo.business.order.HeTongDealYuYueActivity_", PaRouterType.view);
        // DaoDianTime_, MenDianInfo_ and DaoDianDate_ carry no Activity suffix. PaRouter.map
        // receives only the string, so nothing here depends on the suffix, and these entries still
        // pass PaRouterType.view like their neighbours.
        PaRouter.map("daoDianTime", "com.fenralia.haofangtuo.business.order.chengjiayuyue.DaoDianTime_", PaRouterType.view);
        PaRouter.map("menDianInfo", "com.fenralia.haofangtuo.business.order.chengjiayuyue.MenDianInfo_", PaRouterType.view);
        // The three-step flow spells steps as words in keys and as digits in class names, so
        // 'tradeSubscribeStepTwo' leads to ChengjiaoyuyueStep2Activity_.
        PaRouter.map("tradeSubscribeStepOne", "com.fenralia.haofangtuo.business.order.chengjiayuyue.ChengjiaoyuyueStep1Activity_", PaRouterType.view);
        PaRouter.map("tradeSubscribeStepTwo", "com.fenralia.haofangtuo.business.order.chengjiayuyue.ChengjiaoyuyueStep2Activity_", PaRouterType.view);
        PaRouter.map("tradeSubscribeStepThree", "com.fenralia.haofangtuo.business.order.chengjiayuyue.ChengjiaoyuyueStep3Activity_", PaRouterType.view);
        PaRouter.map("daoDianDate", "com.fenralia.haofangtuo.business.order.chengjiayuyue.DaoDianDate_", PaRouterType.view);
        PaRouter.map("myCommissionDetail", "com.fenralia.haofangtuo.business.order.income.MyCommisionDetaileActivity_", PaRouterType.view);
        PaRouter.map("MyIncomeDetail", "com.fenralia.haofangtuo.business.order.income.MyIncomeDetailActivity_", PaRouterType.view);
        PaRouter.map("myIncomeMainPage", "com.fenralia.haofangtuo.business.order.income.MyIncomeMainActivity_", PaRouterType.view);
        // This target has no trailing underscore, unlike the three income entries before it. The
        // string names the class exactly as given, so adding or dropping the underscore changes
        // which class is meant.
        PaRouter.map("myCommission", "com.fenralia.haofangtuo.business.order.income.MyCommissionActivity", PaRouterType.view);
        PaRouter.map("tradeHouseStepThree", "com.fenralia.haofangtuo.business.order.TradeHouseStep3Activity_", PaRouterType.view);
        PaRouter.map("tradeHouseBusinessSms", "com.fenralia.haofangtuo.business.order.TradeHouseBusinessSMSActivity_", PaRouterType.view);
        // Start of the uc entries; four of them, for order tracking, recommendations and
        // requirement detail, sit one level deeper in uc.pubrequirementView.
        PaRouter.map("myPoint", "com.fenralia.haofangtuo.business.uc.MyPointsActivity_", PaRouterType.view);
        PaRouter.map("newHouseOrderTrack", "com.fenralia.haofangtuo.business.uc.pubrequirementView.NewHouseOrderTrackActivity_", PaRouterType.view);
        PaRouter.map("myRecommendCustomerListVC", "com.fenralia.haofangtuo.business.uc.pubrequirementView.MyRecommendsActivity_", PaRouterType.view);
        PaRouter.map("requireDetail", "com.fenralia.haofangtuo.business.uc.pubrequirementView.RequirementDetailActivity_", PaRouterType.view);
        PaRouter.map("oldHouseOrderTrack", "com.fenralia.haofangtuo.business.uc.pubrequirementView.OldHouseOrderTrackActivity_", PaRouterType.view);
        PaRouter.map("fillUserInfo", "com.fenralia.haofangtuo.business.uc.HftFillUserInfoActivity_", PaRouterType.view);
        PaRouter.map("feedback", "com.fenralia.haofangtuo.business.uc.HftFeedbackActivity_", PaRouterType.view);
        PaRouter.map("widthdrawPage", "com.fenralia.haofangtuo.business.uc.UserWidthDrawActivity_", PaRouterType.view);
        PaRouter.map("aboutPage", "com.fenralia.haofangtuo.business.uc.HftAboutActivity_", PaRouterType.view);
        PaRouter.map("loginPage", "com.fenralia.haofangtuo.business.uc.HftLoginActivity_", PaRouterType.view);
        PaRouter.map("agentIntroduce", "com.fenralia.haofangtuo.business.uc.AgentIntroduceActivity_", PaRouterType.view);
        PaRouter.map("findPassword", "com.fenralia.haofangtuo.business.uc.HftFindPasswordActivity_", PaRouterType.view);
        PaRouter.map("settingPage", "com.fenralia.haofangtuo.business.uc.HftSettingActivity_", PaRouterType.view);
        PaRouter.map("auditResultPage", "com.fenralia.haofangtuo.business.uc.HftAuditResultActivity_", PaRouterType.view);
        PaRouter.map("widthdrawSuccessNotice", "com.fenralia.haofangtuo.business.uc.WidthDrawNoticeActivity_", PaRouterType.view);
        PaRouter.map("editRecommend", "com.fenralia.haofangtuo.business.uc.HftEditRecommendMobileActivity_", PaRouterType.view);
        PaRouter.map("personInfo", "com.fenralia.haofangtuo.business.uc.HftUserInfoActivity_", PaRouterType.view);
        PaRouter.map("mediumFangAgentAgreement", "com.fenralia.haofangtuo.business.uc.MediumFangAgentAgreementActivity_", PaRouterType.view);
        PaRouter.map("registerSuccess", "com.fenralia.haofangtuo.business.uc.HftRegisterSuccessActivity_", PaRouterType.view);
        PaRouter.map("agentAgreement", "com.fenralia.haofangtuo.business.uc.AgentAgreementActivity_", PaRouterType.view);
        PaRouter.map("modifyPassword", "com.fenralia.haofangtuo.business.uc.HftModifyPswActivity_", PaRouterType.view);
        PaRouter.map("changeMobile", "com.fenralia.haofangtuo.business.uc.HftChangeMobileActivity_", PaRouterType.view);
        PaRouter.map("resetPayPsw", "com.fenralia.haofangtuo.business.uc.HftResetPayPswActivity_", PaRouterType.view);
        // Although its key starts with 'userAuth', this target is in uc, not in user with
        // 'userAuthViewController'; the key does not decide the package.
        PaRouter.map("userAuthScanEditViewController", "com.fenralia.haofangtuo.business.uc.HftUserInfoIDCardScanAuthActivity_", PaRouterType.view);
        PaRouter.map("houseSearch", "com.fenralia.haofangtuo.business.main.HftHouseSearchActivity_", PaRouterType.view);
        PaRouter.map("brandHouseVC", "com.fenralia.haofangtuo.business.main.BrandRealEstateActivity_", PaRouterType.view);
        PaRouter.map("citySelectOpenHouse", "com.fenralia.haofangtuo.business.main.CitySelectForOpenHouseActivity_", PaRouterType.view);
        PaRouter.map("homeCitySelect", "com.fenralia.haofangtuo.business.main.HomeCitySelectActivity_", PaRouterType.view);
        PaRouter.map("houseSelectorList", "com.fenralia.haofangtuo.business.daikan.HouseSelectActivity_", PaRouterType.view);
        PaRouter.map("recommendSeeHouse", "com.fenralia.haofangtuo.business.daikan.RecommendSeeHouseActivity_", PaRouterType.view);
        // 'mainPage' targets MainActivity_ directly in business, as do 'guidePage' and
        // 'loadingPage' further down.
        PaRouter.map("mainPage", "com.fenralia.haofangtuo.business.MainActivity_", PaRouterType.view);
        PaRouter.map("messageCenterMain", "com.fenralia.haofangtuo.business.im.activity.MessageCenterMainActivity_", PaRouterType.view);
        // Passes ChatPageInterceptor, which is one package above ChatPageActivity_ (business.im
        // rather than business.im.activity). The two strings are independent, so each needs its
        // own full path.
        PaRouter.map("chatDetail", "com.fenralia.haofangtuo.business.im.activity.ChatPageActivity_", "com.fenralia.haofangtuo.business.im.ChatPageInterceptor");
        // No trailing underscore on ImEsfSelectActivity, unlike ChatPageActivity_ and
        // MessageCenterMainActivity_ in the same package; the string is used as written.
        PaRouter.map("selectIMSecondHouse", "com.fenralia.haofangtuo.business.im.activity.ImEsfSelectActivity", PaRouterType.view);
        PaRouter.map("myCollectionManagerController", "com.fenralia.haofangtuo.business.collection.MyCollectActivity_", PaRouterType.view);
        PaRouter.map("messageCenter", "com.fenralia.haofangtuo.business.message.MessageCenterActivity_", PaRouterType.view);
        PaRouter.map("messageSetting", "com.fenralia.haofangtuo.business.message.MessageSettingActivity_", PaRouterType.view);
        // AddCustomerActivity_ here is in condoTour.viewImpl, while 'customerAddCustomer' further
        // down targets a class of the same simple name in business.customer. This key begins with
        // a capital letter, and the package is what separates the two targets.
        PaRouter.map("AddCustomer", "com.fenralia.haofangtuo.business.condoTour.viewImpl.AddCustomerActivity_", PaRouterType.view);
        PaRouter.map("signupCustomerList", "com.fenralia.haofangtuo.business.condoTour.viewImpl.SignUpCustomerListActivity_", PaRouterType.view);
        PaRouter.map("loupanCondoTourList", "com.fenralia.haofangtuo.business.condoTour.LouPanCondoTourListActivity_", PaRouterType.view);
        PaRouter.map("condoTourDetail", "com.fenralia.haofangtuo.business.condoTour.CondoTourDetailActivity_", PaRouterType.view);
        // Two condoTour targets without a trailing underscore. 'watchHouseListView' leads to
        // CondoTourListActivity, while 'myWatchHousesListVC' leads to MyCondoTourListActivity_, a
        // separate class.
        PaRouter.map("condoTourSelectCityList", "com.fenralia.haofangtuo.business.condoTour.CondoTourSelectCityActivity", PaRouterType.view);
        PaRouter.map("watchHouseListView", "com.fenralia.haofangtuo.business.condoTour.CondoTourListActivity", PaRouterType.view);
        PaRouter.map("myWatchHousesListVC", "com.fenralia.haofangtuo.business.condoTour.MyCondoTourListActivity_", PaRouterType.view);
        PaRouter.map("mapRoute", "com.fenralia.haofangtuo.business.map.MapRouteActivity_", PaRouterType.view);
        PaRouter.map("mapRouteDetail", "com.fenralia.haofangtuo.business.map.MapRouteDetailActivity_", PaRouterType.view);
        PaRouter.map("mapTransitRoute", "com.fenralia.haofangtuo.business.map.TransitRouteActivity_", PaRouterType.view);
        PaRouter.map("mapDetail", "com.fenralia.haofangtuo.business.map.MapDetailActivity_", PaRouterType.view);
        PaRouter.map("commonSMS", "com.fenralia.haofangtuo.business.CommonSMSActivity_", PaRouterType.view);
        PaRouter.map("guidePage", "com.fenralia.haofangtuo.business.GuideActivity_", PaRouterType.view);
        PaRouter.map("loadingPage", "com.fenralia.haofangtuo.business.LoadingActivity_", PaRouterType.view);
        // Five album keys, each with its own class in pub; 'phoneMultipleAlbum' leads to
        // PhotoMultipleAlbumActivity_, so the key and class wording differ here too.
        PaRouter.map("newSingleAlbum", "com.fenralia.haofangtuo.business.pub.NewSingleAlbumActivity_", PaRouterType.view);
        PaRouter.map("phoneMultipleAlbum", "com.fenralia.haofangtuo.business.pub.PhotoMultipleAlbumActivity_", PaRouterType.view);
        PaRouter.map("searchPage", "com.fenralia.haofangtuo.business.pub.SearchActivity_", PaRouterType.view);
        PaRouter.map("singleAlbum", "com.fenralia.haofangtuo.business.pub.SingleAlbumActivity_", PaRouterType.view);
        // AddCommunity_ and AddCommunitySuccess_ have no Activity suffix, and the success screen
        // is registered under its own key several entries later.
        PaRouter.map("addCommunity", "com.fenralia.haofangtuo.business.pub.AddCommunity_", PaRouterType.view);
        PaRouter.map("myMoneyPage", "com.fenralia.haofangtuo.business.pub.MyMoneyActivity_", PaRouterType.view);
        PaRouter.map("tabSingleAlbum", "com.fenralia.haofangtuo.business.pub.TabSingleAlbumActivity_", PaRouterType.view);
        PaRouter.map("multipleAlbum", "com.fenralia.haofangtuo.business.pub.MultipleAlbumActivity_", PaRouterType.view);
        // Four bank entries in pub.bank; each bank screen is reached only through its own key.
        PaRouter.map("selectBank", "com.fenralia.haofangtuo.business.pub.bank.SelectBankActivity_", PaRouterType.view);
        PaRouter.map("bankCardDetail", "com.fenralia.haofangtuo.business.pub.bank.BankCardDetailActivity_", PaRouterType.view);
        PaRouter.map("bindBankCard", "com.fenralia.haofangtuo.business.pub.bank.BindBankCardActivity_", PaRouterType.view);
        PaRouter.map("setBankPayPsw", "com.fenralia.haofangtuo.business.pub.bank.SetBankPayPswActivity_", PaRouterType.view);
        PaRouter.map("addCommunitySuccess", "com.fenralia.haofangtuo.business.pub.AddCommunitySuccess_", PaRouterType.view);
        PaRouter.map("searchEstatePage", "com.fenralia.haofangtuo.business.pub.util.SearchEstateActivity_", PaRouterType.view);
        // Passes BrowserInterceptor from pub.interceptors, a different package from
        // InnerBrowserActivity_ in pub. 'housePriceAnalysisWebView' further down registers its own
        // web view class under a separate key.
        PaRouter.map("webview", "com.fenralia.haofangtuo.business.pub.InnerBrowserActivity_", "com.fenralia.haofangtuo.business.pub.interceptors.BrowserInterceptor");
        // Step two of the release request is registered well before step one; both classes sit
        // directly in business.
        PaRouter.map("releaseRequestStepTwo", "com.fenralia.haofangtuo.business.ReleaseRequestStep2Activity_", PaRouterType.view);
        PaRouter.map("houseTypeList", "com.fenralia.haofangtuo.business.house.houseType.HouseTypeListActivity_", PaRouterType.view);
        PaRouter.map("houseTypeDetail", "com.fenralia.haofangtuo.business.house.houseType.HouseTypeDetailActivity_", PaRouterType.view);
        // Six entries in house.zf: the manager classes there are spelled 'Activty', and the
        // strings must keep that spelling to name them.
        PaRouter.map("secondaryOrZfHouseManager", "com.fenralia.haofangtuo.business.house.zf.HftRentEsfHouseManagerActivty_", PaRouterType.view);
        PaRouter.map("waitSurveyRentController", "com.fenralia.haofangtuo.business.house.zf.RentRealSurveyHouseListActivity_", PaRouterType.view);
        PaRouter.map("rentHouseDetail", "com.fenralia.haofangtuo.business.house.zf.RentHouseDetailActivity_", PaRouterType.view);
        PaRouter.map("rentOnlineHouseModifyPrice", "com.fenralia.haofangtuo.business.house.zf.HftRentHouseOnlineModifyPriceActivity_", PaRouterType.view);
        PaRouter.map("rentGenjinList", "com.fenralia.haofangtuo.business.house.zf.RentGentJinListActivity_", PaRouterType.view);
        PaRouter.map("rentManager", "com.fenralia.haofangtuo.business.house.zf.HftRentHouseManagerActivty_", PaRouterType.view);
        PaRouter.map("secondHandHouseDetailDescribe", "com.fenralia.haofangtuo.business.house.esf.ESFHouseDescribeActivity_", PaRouterType.view);
        PaRouter.map("esfListController", "com.fenralia.haofangtuo.business.house.esf.ESFHouseListActivityNew_", PaRouterType.view);
        PaRouter.map("houseClueManageListViewController", "com.fenralia.haofangtuo.business.house.esf.HouseClueListActivity_", PaRouterType.view);
        // No trailing underscore on SecondHouseDetailesActivity, while its house.esf neighbours
        // have one; the string is used exactly as written.
        PaRouter.map("esfDetailController", "com.fenralia.haofangtuo.business.house.esf.SecondHouseDetailesActivity", PaRouterType.view);
        PaRouter.map("houseComplainResult", "com.fenralia.haofangtuo.business.house.esf.complain.HouseComplainResultActivity_", PaRouterType.view);
        PaRouter.map("houseComplainList", "com.fenralia.haofangtuo.business.house.esf.complain.HouseComplainActivity_", PaRouterType.view);
        // Two overseas entries; the list class name ends in a digit before the underscore,
        // OverSeasListActivity1_, and the string must keep it.
        PaRouter.map("overseaHouseDetail", "com.fenralia.haofangtuo.business.house.overseas.OverSeaHouseDetailesActivity_", PaRouterType.view);
        PaRouter.map("hftForeignHouseList", "com.fenralia.haofangtuo.business.house.overseas.OverSeasListActivity1_", PaRouterType.view);
        PaRouter.map("estateDetail", "com.fenralia.haofangtuo.business.house.community.EstateDetailActivity_", PaRouterType.view);
        PaRouter.map("estateCommunity", "com.fenralia.haofangtuo.business.house.community.EstateCommunityActivity_", PaRouterType.view);
        PaRouter.map("housePriceAnalysisWebView", "com.fenralia.haofangtuo.business.house.community.HousePriceAnalysisWebViewActivity_", PaRouterType.view);
        PaRouter.map("qrViewController", "com.fenralia.haofangtuo.business.qrcode.CaptureActivity_", PaRouterType.view);
        // Start of the newhouse entries, including 'allReviews' in the allreviews subpackage.
        PaRouter.map("newHouseMoreInfo", "com.fenralia.haofangtuo.business.newhouse.NewHouseMoreInfoActivity_", PaRouterType.view);
        PaRouter.map("subscribeHouseList", "com.fenralia.haofangtuo.business.newhouse.SubscribeLoupanActivity_", PaRouterType.view);
        PaRouter.map("recommendLoupan", "com.fenralia.haofangtuo.business.newhouse.NewHouseTuijianListActivity_", PaRouterType.view);
        PaRouter.map("allReviews", "com.fenralia.haofangtuo.business.newhouse.allreviews.AllReviewsActivity_", PaRouterType.view);
        PaRouter.map("newHouseDetailBlock", "com.fenralia.haofangtuo.business.newhouse.NewHouseDetailesBlockActivity_", PaRouterType.view);
        PaRouter.map("reportingRules", "com.fenralia.haofangtuo.business.newhouse.ReportingRulesActivity_", PaRouterType.view);
        PaRouter.map("newHouseDynamic", "com.fenralia.haofangtuo.business.newhouse.NewHouseDynamicActivity_", PaRouterType.view);
        PaRouter.map("newHouseDetailYouHui", "com.fenralia.haofangtuo.business.newhouse.NewHouseDetailesYouhuiActivity_", PaRouterType.view);
        // Passes NewHouseFilterListInterceptor from newhouse.routerinterceptor, a subpackage of
        // the activity's package, in place of PaRouterType.view.
        PaRouter.map("internalNewHouseList", "com.fenralia.haofangtuo.business.newhouse.NewHouseFilterListActivity_", "com.fenralia.haofangtuo.business.newhouse.routerinterceptor.NewHouseFilterListInterceptor");
        // No trailing underscore on NewHouseDetailesActivity, unlike the other newhouse targets
        // around it.
        PaRouter.map("hftNewHouseDetail", "com.fenralia.haofangtuo.business.newhouse.NewHouseDetailesActivity", PaRouterType.view);
        PaRouter.map("exclusiveHouseController", "com.fenralia.haofangtuo.business.individualloupan.PrefectureLoupanListActivity_", PaRouterType.view);
        PaRouter.map("releaseRequestStepOne", "com.fenralia.haofangtuo.business.ReleaseRequestStep1Activity_", PaRouterType.view);
        // Start of the customer entries, grouped under secondary, the customer package itself,
        // oversea, newhouse and a nested customer.customer package; the path in each string must
        // carry the right one.
        PaRouter.map("seeFollowCustomerPage", "com.fenralia.haofangtuo.business.customer.secondary.SeeFollowCustomerActivity_", PaRouterType.view);
        PaRouter.map("seeCustomerPage", "com.fenralia.haofangtuo.business.customer.secondary.SeeCustomerActivity_", PaRouterType.view);
        PaRouter.map("esfLookConfirm", "com.fenralia.haofangtuo.business.customer.secondary.SecondaryLookConfirmationActivity_", PaRouterType.view);
        PaRouter.map("customerAddCustomer", "com.fenralia.haofangtuo.business.customer.AddCustomerActivity_", PaRouterType.view);
        PaRouter.map("countrySelect", "com.fenralia.haofangtuo.business.customer.oversea.CountrySelectorActivity_", PaRouterType.view);
        PaRouter.map("selectOverseaLoupan", "com.fenralia.haofangtuo.business.customer.oversea.SelectOverseaLoupanActivity_", PaRouterType.view);
        PaRouter.map("overseaCitySelect", "com.fenralia.haofangtuo.business.customer.oversea.CitySelectorOverseaActivity_", PaRouterType.view);
        // The oversea report flow uses the key prefix 'overReportCustomer' and classes
        // OverSeaRpStep1Activity_ and OverSeaRpStep2Activity_, registered step two first.
        PaRouter.map("overReportCustomerStepTwo", "com.fenralia.haofangtuo.business.customer.oversea.OverSeaRpStep2Activity_", PaRouterType.view);
        PaRouter.map("overReportCustomerModifyIntention", "com.fenralia.haofangtuo.business.customer.oversea.HftReportOverseaModifyIntentionActivity_", PaRouterType.view);
        PaRouter.map("overReportCustomerStepOne", "com.fenralia.haofangtuo.business.customer.oversea.OverSeaRpStep1Activity_", PaRouterType.view);
        PaRouter.map("selectOverseaOther", "com.fenralia.haofangtuo.business.customer.oversea.SelectorOverseaOtherActivity_", PaRouterType.view);
        PaRouter.map("newHouseHalfFiling", "com.fenralia.haofangtuo.business.customer.newhouse.HftNewHouseHalfFilingActivity_", PaRouterType.view);
        PaRouter.map("newHouseReportCustomerStepTwo", "com.fenralia.haofangtuo.business.customer.newhouse.ReportCustomerStep2Activity_", PaRouterType.view);
        // Step one of the new-house report is reached by 'reportCustomer', not a
        // 'newHouseReportCustomerStepOne' key; it targets ReportCustomerStep1Activity_ and passes
        // ReportCustomerStep1Intercepter instead of PaRouterType.view.
        PaRouter.map("reportCustomer", "com.fenralia.haofangtuo.business.customer.newhouse.ReportCustomerStep1Activity_", "com.fenralia.haofangtuo.business.customer.newhouse.ReportCustomerStep1Intercepter");
        PaRouter.map("newHouseReportCustomerModifyIntention", "com.fenralia.haofangtuo.business.customer.newhouse.HftReportCtrModifyIntentionActivity_", PaRouterType.view);
        PaRouter.map("newHouseReportCustomer", "com.fenralia.haofangtuo.business.customer.newhouse.NewHouseReportCustomerActivity_", PaRouterType.view);
        PaRouter.map("addGenJinInfo", "com.fenralia.haofangtuo.business.customer.customer.AddGenJinInfoActivity_", PaRouterType.view);
        // The class name carries a digit before the underscore, CustomerProgressDetailActivity1_,
        // and 'customerDetail' on the next entry names CustomerDetailActivity with no underscore;
        // both strings must match their classes exactly.
        PaRouter.map("customerProgressDetailActivity", "com.fenralia.haofangtuo.business.customer.customer.CustomerProgressDetailActivity1_", PaRouterType.view);
        PaRouter.map("customerDetail", "com.fenralia.haofangtuo.business.customer.customer.CustomerDetailActivity", PaRouterType.view);
        PaRouter.map("customerGenJinInfo", "com.fenralia.haofangtuo.business.customer.customer.GenJinInfoActivity_", PaRouterType.view);
        // Last group: the survey-launch entries sit in verificaition.view, while the monthly and
        // rent list entries that follow target classes directly in verificaition.
        PaRouter.map("secondHandHouseSurveyController", "com.fenralia.haofangtuo.business.verificaition.view.LaunchVerificationActivity_", PaRouterType.view);
        PaRouter.map("rentHouseSurveyController", "com.fenralia.haofangtuo.business.verificaition.view.StartZfShiKanActivity_", PaRouterType.view);
        PaRouter.map("mySurveyViewController", "com.fenralia.haofangtuo.business.verificaition.view.MyLaunchingVerificationsActivity_", PaRouterType.view);
        PaRouter.map("rentHouseSurveyListManageController", "com.fenralia.haofangtuo.business.verificaition.MyVerificationsZfActivity_", PaRouterType.view);
        PaRouter.map("zfVerificationOfMonth", "com.fenralia.haofangtuo.business.verificaition.ZFVerificationsOfMonthActivity_", PaRouterType.view);
        // Last call in map(); a new route can go anywhere in the list, since each call stands on
        // its own.
        PaRouter.map("esfVerificationOfMonth", "com.fenralia.haofangtuo.business.verificaition.ESFVerificationsOfMonthActivity_", PaRouterType.view);
    }
}
