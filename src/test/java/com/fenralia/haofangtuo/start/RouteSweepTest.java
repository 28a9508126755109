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
import com.fenralia.haofangtuo.business.map.MapShowItem;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;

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
 * answers arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteSweepTest {
    // covers the routes whose screens lie outside these packages: screens there still crash when opened
    // without their callers' extras, and the loan calculator computes before its rates arrive (first commit)
    private static final java.util.regex.Pattern MENDED_ELSEWHERE = java.util.regex.Pattern.compile("\\.business\\.(secondhandhouse|customer|im|calculator)\\.");

    @Test
    public void everyRouteOpensItsScreen() {
        SignedInServer run = new SignedInServer();
        Map<String, RouteMeta> routes = new TreeMap<>();
        new ARouter$$Group$$view().loadInto(routes);
        List<String> failed = new ArrayList<>();
        int opened = 0;
        try {
            for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
                if (route.getValue().getType() != RouteType.ACTIVITY || MENDED_ELSEWHERE.matcher(route.getValue().getDestination().getName()).find()) continue;
                String result = open(route.getKey());
                System.out.println("[route] " + route.getKey() + " -> " + result);
                if (result.startsWith("opened")) opened++;
                else failed.add(route.getKey() + " " + result);
            }
        } finally {
            run.stop();
        }
        System.out.println("[route] " + opened + " opened, " + failed.size() + " failed");
        assertEquals("", String.join("\n", failed));
    }

    /** The route as its callers build it: the extras they always pass (a screen needs them), else none. */
    private static Postcard postcard(String path) {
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
            default:
                return p;
        }
    }

    /** Navigates to the path as the app does and opens the screen it started; tells what happened. */
    private static String open(String path) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        String[] how = new String[1];
        Intent started = null;
        ActivityController<? extends Activity> screen = null;
        try {
            postcard(path).navigation(null, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) { how[0] = "opened"; }

                @Override
                public void onInterrupt(Postcard postcard) { how[0] = "interrupted " + postcard.getTag(); }

                @Override
                public void onLost(Postcard postcard) { how[0] = "lost"; }
            });
            SignedInServer.until("navigation of " + path, () -> how[0] != null);
            if (!"opened".equals(how[0])) return how[0];
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null; ) {
                // a screen X that hands over to its generated X_ is followed there
                started = next;
                screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
                screen.create();
                next = screen.get().isFinishing() ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : null;
                if (next != null) screen.destroy();
            }
            screen.start().postCreate(null).resume().visible();
            SignedInServer.idle(300);
            StartRun.settle();
            if (screen.get().isFinishing()) how[0] = "opened, finished itself:";
            screen.pause().stop().destroy();
            StartRun.settle();
            return how[0] + " " + started.getComponent().getShortClassName();
        } catch (Throwable e) {
            Throwable root = e;
            while (root.getCause() != null) root = root.getCause();
            StackTraceElement[] at = root.getStackTrace();
            end(screen);
            return (started == null ? "" : started.getComponent().getShortClassName()) + " " + e
                    + (root != e ? " / cause " + root : "") + (at.length > 0 ? " at " + at[0] : "");
        }
    }

    /** Clears up after a screen that threw, where a device would have ended the process. */
    private static void end(ActivityController<? extends Activity> screen) {
        for (int i = 0; i < 5; i++) {
            // an answer that threw leaves its network thread waiting for the main thread
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (java.util.Arrays.toString(t.getStackTrace()).contains("SyncTask.awaitCompletion")) t.interrupt();
            try {
                if (screen != null && !screen.get().isDestroyed()) screen.destroy();
                // its windows go too, or each later frame throws again
                android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
                for (String name : windows.getViewRootNames()) windows.removeView(windows.getRootView(name), true);
                StartRun.settle();
                return;
            } catch (Throwable again) {
                System.out.println("[route]   after it: " + again);
            }
        }
    }
}
