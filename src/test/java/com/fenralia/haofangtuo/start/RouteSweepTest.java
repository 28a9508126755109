/*
 * Sweeps every activity route the app can navigate to. The ARouter group table is loaded into a
 * sorted map, and each ACTIVITY path is navigated with the extras its callers pass. The started
 * intent is then followed through any screens that finish and hand over, and the last one is
 * built, run through its lifecycle and torn down. A second sweep reads PaRouter's private mapping
 * list and opens, through PaRouter, the aliases ARouter lacks or sends to another class. sweep
 * keeps one signed-in server for the whole run and collects failures for a single assertion. The
 * static caller and afterNavigation are shared by sweep, postcard and open, so only one sweep may
 * run at a time.
 */
package com.fenralia.haofangtuo.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$view;
import com.fenralia.haofangtuo.api.condotour.CustomerEnrollBean;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.pub.SelectionBean;
import com.fenralia.haofangtuo.api.secondary.HftSecondaryHouseTypeImageDetailBean;
import com.fenralia.haofangtuo.api.secondary.PublishHouseImageBean;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.api.task.MyTaskBean;
import com.fenralia.haofangtuo.api.xf.detail.NewHouseDetailBean;
import com.fenralia.haofangtuo.business.im.ChatJobsTest;
import com.fenralia.haofangtuo.business.map.MapShowItem;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.router.PaRouter;
import com.fenralia.router.PaRouterEventConfiguration;
import com.fenralia.router.PaRouterMapping;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every activity route of the app's ARouter table, navigated as the app does it while signed in
 * against the stand-in server: the screen it starts is created, started and resumed, and its first
 * answers arrive. The same screens opened through PaRouter's table, where it names their generated
 * subclass, and the screens only PaRouter's table names.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteSweepTest {
    @Test
    public void everyRouteOpensItsScreen() {
        // A TreeMap gives the paths in sorted order, so every run visits them in the same
        // sequence.
        Map<String, RouteMeta> routes = new TreeMap<>();
        new ARouter$$Group$$view().loadInto(routes);
        List<String> paths = new ArrayList<>();
        for (Map.Entry<String, RouteMeta> route : routes.entrySet())
            if (route.getValue().getType() == RouteType.ACTIVITY) paths.add(route.getKey());
        sweep(paths, false);
    }

    @Test
    public void everyPaRouterScreenOpens() throws Exception {
        Map<String, RouteMeta> routes = new TreeMap<>();
        new ARouter$$Group$$view().loadInto(routes);
        // mModuleMap is private and static, so it is read by reflection with get(null).
        java.lang.reflect.Field table = PaRouter.class.getDeclaredField("mModuleMap");
        table.setAccessible(true);
        java.util.Set<String> paths = new java.util.TreeSet<>(); // the table the application's start filled (each start adds it again)
        for (PaRouterMapping m : (List<PaRouterMapping>) table.get(null)) {
            // The alias's part after its last '/' becomes an ARouter-style path; an alias ending
            // in "rentManager" gives "/view/rentManager".
            String path = "/view/" + m.getAlias().substring(m.getAlias().lastIndexOf('/') + 1);
            RouteMeta arouter = routes.get(path);
            // Kept only when the mapped class is an Activity, and ARouter either has no route for
            // the path or routes it to a different class. Screens both tables send to the same
            // class are already covered by the first sweep.
            if (m.getActivityClass() != null && Activity.class.isAssignableFrom(Class.forName(m.getActivityClass())) // not its web handlers
                    && (arouter == null || !arouter.getDestination().getName().equals(m.getActivityClass()))) paths.add(path);
        }
        // The set removes repeated aliases and sorts them.
        sweep(new ArrayList<>(paths), true);
    }

    /** Opens each path's screen, through PaRouter or ARouter; fails with those that did not open. */
    private static void sweep(List<String> paths, boolean viaPaRouter) {
        // One signed-in server serves every path of the sweep and is stopped in finally, even if
        // the loop throws.
        SignedInServer run = new SignedInServer();
        // a bank card bound, as the wallet has one before it opens /view/bankCardDetail
        SignedInServer.<com.fenralia.haofangtuo.common.base.BaseModel>call(cb -> run.app.getHaofangtuoApi().saveBankCard("6222020000001234", "中国工商银行", 1, "310101199001011234", "13800000001", cb));
        ChatJobsTest.chatLogin(run); // the chat screens and their route's interceptor need the chat login the sign-in starts
        // PaRouter's callers are screens (its interceptors ask for one): the filter list, which opens the focus communities
        if (viaPaRouter) caller = Robolectric.buildActivity(com.fenralia.haofangtuo.business.newhouse.NewHouseReportListActivity.class).create().get();
        List<String> failed = new ArrayList<>();
        int opened = 0;
        try {
            for (String path : paths) {
                String result = open(path, viaPaRouter);
                System.out.println("[route] " + (viaPaRouter ? "PaRouter " : "") + path + " -> " + result);
                // Results beginning "opened", including "opened, finished itself:", count as
                // opened; anything else is a failure.
                if (result.startsWith("opened")) opened++;
                else failed.add(path + " " + result);
                // Checked after every path, since any screen may clear the token and later paths
                // need a signed-in user.
                if (android.text.TextUtils.isEmpty(run.app.getUserInfo().getsToken())) { // the launcher signs out (its
                    // signature check fails on this build): signed in again, as after the login page
                    com.fenralia.haofangtuo.common.user.manager.UserManager.getInstance().saveUserInfo(run.app, run.user);
                    ChatJobsTest.chatLogin(run);
                }
            }
        } finally {
            run.stop();
        }
        System.out.println("[route] " + opened + " opened, " + failed.size() + " failed");
        // Comparing with "" makes the failure message list every failed path and its reason; no
        // failures join to "".
        assertEquals("", String.join("\n", failed));
    }

    /**
     * The screen PaRouter navigates from. It is set only by the PaRouter sweep and is otherwise
     * null.
     */
    private static Activity caller;

    /** What a case of postcard set up only for the navigation, undone once it is done. */
    private static Runnable afterNavigation;

    /** The route as its callers build it: the extras they always pass (a screen needs them), else none. */
    static Postcard postcard(String path) {
        // Every case starts from the path's plain postcard; the default case passes no extras.
        Postcard p = ARouter.getInstance().build(path);
        switch (path) {
            case "/view/AddCustomer":
                return p.withInt("line_id", 1).withParcelableArrayList("signup_customer_list", new ArrayList<Parcelable>());
            case "/view/addIntentionHouseList":
                return p.withParcelable("loupan", new HftLoupanBean()).withParcelableArrayList("selectedHouses", new ArrayList<Parcelable>())
                        .withInt("baobeinumber", 5).withString("customer_mobile", "13900000001");
            case "/view/customerSignupAddLoupanVC":
                return p.withString("enroll_name", "王先生").withString("enroll_phone", "13900000001").withInt("enroll_together", 1)
                        .withInt("_seeHouseGroupId", 1).withParcelable("enroll_loupan", new CustomerEnrollBean());
            case "/view/esfHouseTypeAlbum":
                // The boolean array is written into the bundle getExtras gives, since no
                // with-method is used for it.
                p.getExtras().putBooleanArray("choiceArray", new boolean[1]);
                return p.withInt("maxSelected", 9).withParcelableArrayList("imageList",
                        new ArrayList<Parcelable>(java.util.Arrays.asList(new HftSecondaryHouseTypeImageDetailBean())));
            case "/view/mapDetail":
                return p.withInt("type", 2).withString("title", "查看地图").withParcelable("center_item", new MapShowItem());
            case "/view/myTaskDetail":
                return p.withString("title", "任务").withInt("type", 1).withParcelable("key_task_bean", new MyTaskBean());
            case "/view/loupanCondoTourList": // no caller in the code; the route names its one extra
                return p.withParcelable("NewHouseDetailBean", new NewHouseDetailBean());
            case "/view/daoDianTime":
                return p.withString("orderId", "1101").withString("doorId", "1").withString("doorName", "2025-04-01");
            case "/view/exclusiveHouseController": // as the brand-house list passes them
                return p.withInt("_individualCode", 1).withString("search", "").withString("block", "1,2").withString("name", "品牌房");
            case "/view/paybackDetail":
                Bundle result = new Bundle();
                result.putDoubleArray("key_of_calculator_result_double", new double[]{5000, 5000});
                return p.withBundle("key_of_calculator_result", result);
            case "/view/phoneMultipleAlbum":
                Bundle states = new Bundle();
                states.putBooleanArray("choiceArray", new boolean[1]);
                states.putBooleanArray("invalidImgArray", new boolean[1]);
                return p.withInt("maxSelected", 9).withInt("selectedNum", 0).withInt("currentItem", 0).withBundle("bundle", states);
            case "/view/publishHouseUploadImg":
                return p.withInt("extraUploadType", 1).withParcelable("extraUploadBean", new PublishHouseImageBean());
            case "/view/secondaryHouseTypeAlbum":
                return p.withParcelable("estate", new HousingEstateBean()).withInt("maxSelected", 9).withInt("roomNum", 2);
            case "/view/serach_main_community":
                return p.withInt("community_selections_count", 5).withParcelable("community_selections_data", new SelectionBean());
            case "/view/singleAlbum":
                return p.withInt("type", 0).withInt("id", 1).withInt("image_total_num", 1).withInt("current_image_position", 0)
                        .withStringArrayList("image_urls", new ArrayList<>(java.util.Arrays.asList("http://127.0.0.1/1.jpg")));
            case "/view/internalNewHouseList": // as the home buttons' links open it (the interceptor reads the link)
                return ARouter.getInstance().build(android.net.Uri.parse("haofangtuo://view/internalNewHouseList")).withString("referer_m", "qblp");
            case "/view/daoDianDate":
                return p.withString("orderId", "1101").withString("doorId", "1");
            case "/view/customerGenJinInfo": { // as a customer's second-hand report row passes them
                com.fenralia.haofangtuo.api.customer.newhouse.HouseBaoBeiListBean report = new com.fenralia.haofangtuo.api.customer.newhouse.HouseBaoBeiListBean();
                report.setHouseId(301);
                return p.withString("CustomerNameStr", "李先生").withInt("customerId", 501).withParcelable("bean", report);
            }
            case "/view/newHouseReportResulte": { // as the new-house report passes the server's answer
                com.fenralia.haofangtuo.business.newhouse.newversion.CheckXfAuthBean answer = new com.fenralia.haofangtuo.business.newhouse.newversion.CheckXfAuthBean();
                answer.setTips("报备成功");
                return p.withParcelable("key_report_result_data", answer).withParcelableArrayList("key_reslute_report_loupans", new ArrayList<Parcelable>()).withString("referer_m", "");
            }
            case "/view/selectOverseaOther": // no caller in the code; the screen lists the options passed as "selectorlist"
                return p.withInt("mode", 3).withParcelableArrayList("selectorlist",
                        new ArrayList<Parcelable>(java.util.Arrays.asList(new com.fenralia.api.entity.pub.SelectorBean(1, "300万以下"))));
            case "/view/communitySearchPage": // as the deal's house form opens it
                return p.withString("entrypage", "submitsign20170606").withInt("cityid", 1).withString("referer_m", "xzfy");
            case "/view/oldHouseAddSurveyVC": // as the publish result's survey card opens it (the stand-in gives it no publish limits)
                return p.withInt("_editType", 1).withString("mainJobId", "301").withString("_jobID", "0").withString("referer_m", "bcsk");
            case "/view/addBuyerSaller": { // as a buyer's row opens it to edit: the copies, the edited one marked by its position
                // fastjson's lenient parser accepts these unquoted keys and single-quoted values.
                com.fenralia.haofangtuo.api.secondhandhouse.SecondBuyerListBean buyer = com.alibaba.fastjson.JSON.parseObject(
                        "{contact_customer_name:'李先生',contact_customer_phone:'13900000001',is_main:1}", com.fenralia.haofangtuo.api.secondhandhouse.SecondBuyerListBean.class);
                // The list holds only this buyer, so position 0 names it as the one being edited.
                buyer.setPosition(0);
                return p.withInt("addsallerorbuyer", 1).withInt("edittype", 4).withString("order_no", "ESF801")
                        .withParcelableArrayList("contactlist", new ArrayList<Parcelable>(java.util.Arrays.asList(buyer)));
            }
            case "/view/esfTransactionDeliverVC": // a case phase's link: order, stage, phase, phase type
                return p.withString("_orderID", "801").withInt("_stageID", 1).withInt("_phaseID", 1).withInt("_type", 7);
            case "/view/loanRequir": // as the loan plan passes the dictionary's provident_condition
                return p.withParcelableArrayList("loancheck", new ArrayList<Parcelable>(java.util.Arrays.asList(
                        new com.fenralia.haofangtuo.widget.timepickerdialog.LinkageDataBean(1, "连续缴存满6个月"),
                        new com.fenralia.haofangtuo.widget.timepickerdialog.LinkageDataBean(2, "其他"))));
            case "/view/modifysallerinfo": // as the case's base info passes its detail
                return p.withInt("contact_type", 1).withString("order_no", "ESF801").withParcelable("casedetail", com.alibaba.fastjson.JSON.parseObject(
                        "{order_no:'ESF801',buyer_name:'李先生',buyer_mobile:'13900000001',order_buy_type:1,order_buy_type_name:'全款',operate_button:{can_edit_case:1},"
                        + "second_buyer_list:[{contact_customer_name:'李先生',contact_customer_phone:'13900000001',is_main:1}],second_seller_list:[]}",
                        com.fenralia.haofangtuo.api.secondhandhouse.CaseDetailBean.class));
            case "/view/chatDetail": // as a report's expert is written to: the expert's chat id
                return p.withString("type", "1").withString("chatId", "hft1002");
            case "/view/myFocusCommunityController": { // as the filter lists open it: from their screen (the stand-in's user is certified
                // for second-hand business, approve and esf status 10, which they and the interceptor ask)
                ActivityController<?> list = Robolectric.buildActivity(com.fenralia.haofangtuo.business.newhouse.NewHouseReportListActivity.class).create();
                afterNavigation = list::destroy;
                return p;
            }
            case "/view/userAuthViewController": { // for a user whose certification did not pass (approve status 2): a certified one is sent
                // to the certificate's edit page instead (the route's interceptors)
                com.fenralia.haofangtuo.common.user.bean.HftUserInfo user = com.fenralia.haofangtuo.App_.getInstance().getUserInfo();
                // The current status is saved, set to 2 for the navigation, and put back by
                // afterNavigation.
                int approve = user.getiApproveStatus();
                user.setiApproveStatus(2);
                afterNavigation = () -> user.setiApproveStatus(approve);
                return p;
            }
            case "/view/reportCustomer": { // as the new-house list's report button passes them
                HftLoupanBean loupan = new HftLoupanBean();
                loupan.setiLoupanID(202);
                loupan.setsName("徐汇云庭");
                com.fenralia.haofangtuo.api.pub.bank.CityBean city = new com.fenralia.haofangtuo.api.pub.bank.CityBean();
                city.setiCodeID(1);
                return p.withParcelable("key_loupan", loupan).withParcelable("city", city).withString("referer_m", "qbb");
            }
            default:
                return p;
        }
    }

    /** Navigates to the path as the app does and opens the screen it started; tells what happened. */
    static String open(String path, boolean viaPaRouter) {
        // Clears the queue of started intents, so only those this navigation starts are followed.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A one-element array, because the callbacks and lambdas below can only write through an
        // effectively final holder.
        String[] how = new String[1];
        Intent started = null;
        ActivityController<? extends Activity> screen = null;
        try {
            if (viaPaRouter) { // its alias is the route's last part; the same extras, put in its builder
                PaRouterEventConfiguration.Builder b = PaRouter.buildRouter(path.substring("/view/".length()), caller);
                java.lang.reflect.Field extras = b.getClass().getDeclaredField("bundle");
                extras.setAccessible(true);
                ((Bundle) extras.get(b)).putAll(postcard(path).getExtras());
                b.dispatcherCallback(() -> how[0] = "refused by PaRouter").start();
                // If PaRouter did not call the refusal callback by the time start returns, the
                // navigation counts as opened.
                if (how[0] == null) how[0] = "opened";
            } else postcard(path).navigation(null, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) { how[0] = "opened"; }

                @Override
                public void onInterrupt(Postcard postcard) { how[0] = "interrupted " + postcard.getTag(); }

                @Override
                public void onLost(Postcard postcard) { how[0] = "lost"; }
            });
            // Polls until one of the callbacks has recorded a result.
            SignedInServer.until("navigation of " + path, () -> how[0] != null);
            // Runs the path's undo once navigation has answered, whatever the result, then clears
            // it so it runs only once.
            if (afterNavigation != null) afterNavigation.run();
            afterNavigation = null;
            if (!"opened".equals(how[0])) return how[0];
            // Follows hand-overs. If X finishes while being created and has started X_, X is
            // destroyed and X_ is created next. The loop stops at the first screen that stays open
            // or starts nothing.
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null; ) {
                // a screen X that hands over to its generated X_ is followed there
                started = next;
                screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
                screen.create();
                next = screen.get().isFinishing() ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : null;
                if (next != null) screen.destroy();
            }
            // The remaining lifecycle up to visible, so onResume and the first layout run.
            screen.start().postCreate(null).resume().visible();
            // Gives the screen's first requests time to be answered before it is checked.
            SignedInServer.idle(300);
            StartRun.settle();
            // A screen that finished itself during its run still counts as opened, with a note in
            // the result.
            if (screen.get().isFinishing()) how[0] = "opened, finished itself:";
            // Torn down fully and settled, so the next path starts with no window or looper work
            // left over.
            screen.pause().stop().destroy();
            StartRun.settle();
            // The result pairs the outcome with the short class name of the last screen followed.
            return how[0] + " " + started.getComponent().getShortClassName();
        } catch (Throwable e) {
            // Walks to the deepest cause, since the first exception is often a wrapper.
            Throwable root = e;
            while (root.getCause() != null) root = root.getCause();
            // Prefers the first frame in the app's own packages, else the top frame, else nothing
            // when the trace is empty.
            StackTraceElement at = java.util.Arrays.stream(root.getStackTrace()).filter(f -> f.getClassName().startsWith("com.fenralia"))
                    .findFirst().orElse(root.getStackTrace().length > 0 ? root.getStackTrace()[0] : null); // where in the app
            // Clears up before the next path is opened.
            end(screen);
            return (started == null ? "" : started.getComponent().getShortClassName()) + " " + e
                    + (root != e ? " / cause " + root : "") + (at != null ? " at " + at : "");
        }
    }

    /** Clears up after a screen that threw, where a device would have ended the process. */
    private static void end(ActivityController<? extends Activity> screen) {
        // Up to five attempts: a clean-up that throws is printed and tried again, and the first
        // one that completes returns.
        for (int i = 0; i < 5; i++) {
            // an answer that threw leaves its network thread waiting for the main thread
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (java.util.Arrays.toString(t.getStackTrace()).contains("SyncTask.awaitCompletion")) t.interrupt();
            try {
                // Destroyed only if the screen exists and is not destroyed already.
                if (screen != null && !screen.get().isDestroyed()) screen.destroy();
                // its windows go too, or each later frame throws again
                android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
                // Every root view is removed at once (immediate set to true), so no window from
                // the failed screen keeps being drawn.
                for (String name : windows.getViewRootNames()) windows.removeView(windows.getRootView(name), true);
                StartRun.settle();
                return;
            } catch (Throwable again) {
                System.out.println("[route]   after it: " + again);
            }
        }
    }
}
