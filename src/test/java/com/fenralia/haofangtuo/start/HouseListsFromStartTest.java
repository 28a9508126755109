package com.fenralia.haofangtuo.start;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.clicked;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.find;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.row;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.rows;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;

import com.fenralia.haofangtuo.business.house.esf.SecondHouseDetailesActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.SecondHandHouseJobsTest;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.business.secondhandhouse.cancletask.SecondHandHouseCancleReasonActivity;
import com.fenralia.haofangtuo.business.main.HftHouseSearchActivity;
import com.fenralia.haofangtuo.business.map.MapMainActivity;
import com.fenralia.haofangtuo.business.newhouse.NewHouseFilterListActivity;
import com.fenralia.haofangtuo.business.newhouse.NewHouseDetailesActivity;
import com.fenralia.haofangtuo.business.qrcode.CaptureActivity;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.router.PaRouter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/**
 * From the launcher and the login to the main page, then a list of houses of the stand-in server and
 * one house's detail: new houses from the home tab's cooperation block, second-hand houses from the
 * home tab's all-applications page; and the new-house detail started through PaRouter's table.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HouseListsFromStartTest {
    private StartRun run;
    private Activity main;

    @Before
    public void toMainPage() throws Exception {
        run = new StartRun();
        main = run.show(run.mainPage());
        until("the home tab's houses", () -> texts(main.getWindow().getDecorView()).contains("浦江壹号"));
    }

    @After
    public void end() throws Exception {
        run.end();
    }

    @Test
    public void homeTabShowsTheBannersImagesAndTheNearbyBlockOpensTheMap() throws Exception {
        View banner = main.findViewById(R.id.main_frg_adver_fl);
        // the stand-in's banner images: a plain field (blue, or orange for the second) around a white block
        until("the banners' images", () -> (pixel(banner, 6, 2) & 0xFFFFFF) == 0x3B6EC4 || (pixel(banner, 6, 2) & 0xFFFFFF) == 0xE06C3C);
        View nearby = main.findViewById(R.id.map_scan_ll);
        until("the nearby block", () -> nearby.getVisibility() == View.VISIBLE);
        assertEquals("2个新盘", ((TextView) main.findViewById(R.id.map_view_main_text)).getText().toString()); // 上海's new houses
        assertEquals(0xFFE53935, pixel(main.findViewById(R.id.map_view_main), 2, 2)); // the static map marks the city's centre
        run.show(main);
        StartRun.shown(nearby).performClick();
        Activity found = run.open(run.next());
        assertTrue(found.getClass().getName(), found instanceof MapMainActivity);
    }

    /** The colour a view shows at 1/part of its width and height, as it draws itself. */
    private static int pixel(View view, int xPart, int yPart) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b.getPixel(view.getWidth() / xPart, view.getHeight() / yPart);
    }

    @Test
    public void newHouseListFromTheHomeTabOpensAHousesDetail() throws Exception {
        run.click(main, "cooperation_more_layout");
        Activity list = run.open(run.next());
        run.show(list);
        until("the new-house rows", () -> texts(list.getWindow().getDecorView()).contains("徐汇云庭"));
        openRow(list, "徐汇云庭");
        Activity detail = run.open(run.next());
        assertTrue(detail instanceof NewHouseDetailesActivity);
        run.show(detail);
        until("the house's detail", () -> texts(detail.getWindow().getDecorView()).contains("徐汇田林路18号"));
    }

    /** 房源 · 新房: a project's 转发 opens the share panel, whose 复制链接 copies the project's page, as its detail shares it. */
    @Test
    public void newHouseRowsShareCopiesTheProjectsPage() throws Exception {
        run.click(main, "main_home_all_applications");
        Activity apps = run.open(run.next());
        until("the server's applications", () -> withText(apps.getWindow().getDecorView(), "新房") != null);
        StartRun.shown(clicked(withText(apps.getWindow().getDecorView(), "新房"))).performClick();
        Activity list = run.open(run.next());
        RecyclerView rows = find(list.getWindow().getDecorView(), RecyclerView.class);
        View project = com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.onScreen(rows, "浦江壹号");
        StartRun.shown(project.findViewById(R.id.item_newhouse_report_share)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the panel lays out its platforms
        View copy = null;
        for (View window : android.view.WindowManagerGlobal.getInstance().getWindowViews())
            if (copy == null) copy = window.findViewWithTag(com.fenralia.sns.entity.SnsPlatform.COPY);
        run.show(list);
        StartRun.shown(copy).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) list.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(run.server.url() + "m/xf/201.html?_share=copy", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** 房源 · 新房: the list's title names its city (上海); tapped, the city picker opens, and 深圳 chosen there the list shows 深圳's houses. */
    @Test
    public void newHouseListsTitleCityChangesTheCityOfTheList() throws Exception {
        run.click(main, "main_home_all_applications");
        Activity apps = run.open(run.next());
        until("the server's applications", () -> withText(apps.getWindow().getDecorView(), "新房") != null);
        StartRun.shown(clicked(withText(apps.getWindow().getDecorView(), "新房"))).performClick();
        Activity list = run.open(run.next());
        until("the new-house rows", () -> texts(list.getWindow().getDecorView()).contains("徐汇云庭"));
        TextView city = (TextView) list.findViewById(R.id.right_tv);
        assertEquals("上海", city.getText().toString());
        run.show(list);
        StartRun.shown(city).performClick();
        Intent pick = run.next();
        Activity picker = run.open(pick);
        ListView cities = (ListView) picker.findViewById(R.id.main_listview);
        until("the open cities", () -> cities.getAdapter() != null && rows(cities).contains("深圳"));
        run.show(picker);
        for (int i = 0; i < cities.getChildCount(); i++) {
            if (texts(cities.getChildAt(i)).contains("深圳")) {
                cities.performItemClick(StartRun.shown(cities.getChildAt(i)), cities.getFirstVisiblePosition() + i, 0);
                break;
            }
        }
        assertTrue(picker.isFinishing());
        shadowOf(list).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        until("深圳's new houses", () -> texts(list.getWindow().getDecorView()).contains("南山海悦"));
        assertEquals("深圳", city.getText().toString());
        assertFalse(texts(list.getWindow().getDecorView()).contains("徐汇云庭"));
        run.show(list);
    }

    @Test
    public void newHouseListsSearchSuggestsTheHousesOfAPlace() throws Exception {
        run.click(main, "cooperation_more_layout");
        Activity list = run.open(run.next());
        until("the new-house rows", () -> texts(list.getWindow().getDecorView()).contains("徐汇云庭"));
        EditText box = find(find(list.getWindow().getDecorView(), IconEditText.class), EditText.class);
        // an empty field shows its hint only, which StartRun.shown does not count as a word
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0)); // the list's search box opens the search
        Activity search = run.open(run.next());
        assertTrue(search.getClass().getName(), search instanceof HftHouseSearchActivity);
        run.type(search, "hft_search_text_name", "徐汇");
        ListView suggestions = (ListView) search.findViewById(R.id.search_listview);
        until("the suggestions", () -> suggestions.getVisibility() == View.VISIBLE && rows(suggestions).contains("徐汇云庭"));
        run.show(search);
        assertFalse(rows(suggestions), rows(suggestions).contains("浦江壹号")); // 浦东's house is not at 徐汇
    }

    /** 房源 · 新房's search: the keyboard's search key sends the typed words back to the list. */
    @Test
    public void newHouseListsSearchKeySubmitsTheTypedWords() throws Exception {
        run.click(main, "cooperation_more_layout");
        Activity list = run.open(run.next());
        until("the new-house rows", () -> texts(list.getWindow().getDecorView()).contains("徐汇云庭"));
        EditText box = find(find(list.getWindow().getDecorView(), IconEditText.class), EditText.class);
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0)); // the list's search box opens the search
        Activity search = run.open(run.next());
        run.type(search, "hft_search_text_name", "徐汇");
        ((IconEditText) search.findViewById(R.id.hft_search_text_name)).getEditext().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        assertEquals("徐汇", ((com.fenralia.haofangtuo.business.pub.entity.SearchResultData) shadowOf(search).getResultIntent().getParcelableExtra("data")).getKeyword());
    }

    /** The home page's search finds a project by its name (its city, region and block under it) and opens its detail; a second search shows only its own rows, the customers and reports each under its word, and one that finds nothing says so. */
    @Test
    public void globalSearchFindsAProjectAndOpensItsDetail() throws Exception {
        run.click(main, "ll_search_loupan_customer_order");
        Activity search = run.open(run.next());
        run.type(search, "hft_search_text_name", "徐汇");
        RecyclerView projects = (RecyclerView) search.findViewById(R.id.recyclerview_loupan_item);
        until("the projects found", () -> projects.getAdapter() != null && rows(projects).contains("徐汇云庭"));
        run.show(search);
        assertEquals("徐汇云庭 | 上海·徐汇·田林", rows(projects));
        StartRun.shown(row(projects, "徐汇云庭")).performClick();
        Activity detail = run.open(run.next());
        assertTrue(detail instanceof NewHouseDetailesActivity);
        until("the house's detail", () -> texts(detail.getWindow().getDecorView()).contains("徐汇田林路18号"));

        run.type(search, "hft_search_text_name", "李先生"); // back on the search, a second search: only its own rows show
        RecyclerView customers = (RecyclerView) search.findViewById(R.id.recyclerview_customer_item);
        until("the customer found", () -> customers.isShown() && rows(customers).contains("李先生"));
        assertFalse(projects.isShown());
        assertEquals("客户 | 李先生 | 13900000001", texts(search.findViewById(R.id.ll_customer_block))); // each block under its word
        assertTrue(texts(search.findViewById(R.id.ll_new_house_report_block)), texts(search.findViewById(R.id.ll_new_house_report_block)).startsWith("报备 | 浦江壹号 | 李先生"));
        run.show(search);
        run.type(search, "hft_search_text_name", "无此楼盘");
        until("nothing found", () -> withText(search.getWindow().getDecorView(), "无搜索结果") != null && withText(search.getWindow().getDecorView(), "无搜索结果").isShown());
        assertFalse(customers.isShown());
        run.show(search);
    }

    @Test
    public void scanFromTheHomeTabOpensTheNewHouseListItsCodeNames() throws Exception {
        scan("haofangtuo://view/internalNewHouseList");
        Activity list = run.open(run.next());
        assertTrue(list.getClass().getName(), list instanceof NewHouseFilterListActivity);
        until("the new-house rows", () -> texts(list.getWindow().getDecorView()).contains("徐汇云庭"));
    }

    /** 扫一扫 at another site's code (marked is_hft=1 too): asked first, 确定 opens the browser at the link as it was, no token added. */
    @Test
    public void scanOfAnotherSitesCodeAsksAndOpensItWithoutTheToken() throws Exception {
        scan("http://news.example/a?is_hft=1");
        until("the question", () -> SignedInServer.dialogText().contains("是否打开链接"));
        SignedInServer.tap(withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("http://news.example/a?is_hft=1", shadowOf(run.app).getNextStartedActivity().getDataString());
    }

    /** From the home tab's 扫一扫, the camera held at a QR code of this text, the code inside the screen's scan box. */
    private void scan(String text) throws Exception {
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA);
        run.click(main, "main_home_decoder_ll");
        Intent scan = run.next();
        ActivityController<CaptureActivity> screen = Robolectric.buildActivity(CaptureActivity.class, scan).setup();
        CaptureActivity capture = screen.get();
        screen.pause().resume(); // back on the screen: the camera's frames come to its decoder (a host surface never changes)
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        run.show(capture);
        shadowOf(camera).invokePreviewCallback(frame(camera, capture, text));
    }

    /**
     * A camera frame (NV21, held sideways as a phone's camera gives it) showing a QR code where the
     * screen's scan box lies on the picture the screen shows upright.
     */
    private static byte[] frame(Camera camera, CaptureActivity capture, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height; // upright, the picture is h wide and w high
        View box = capture.findViewById(R.id.capture_crop_view), container = capture.findViewById(R.id.capture_container);
        int[] at = new int[2];
        box.getLocationInWindow(at);
        int cx = (at[0] + box.getWidth() / 2) * h / container.getWidth(), cy = (at[1] + box.getHeight() / 2) * w / container.getHeight();
        int side = Math.min(box.getWidth() * h / container.getWidth(), box.getHeight() * w / container.getHeight()) * 4 / 5;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] data = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(data, (byte) 128);
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++) {
                int col = h - 1 - y - (cx - side / 2), row = x - (cy - side / 2); // upright picture's column and row, in the code
                boolean dark = col >= 0 && row >= 0 && col < side && row < side && code.get(col, row);
                data[x + y * w] = (byte) (dark ? 0 : 255);
            }
        return data;
    }

    @Test
    public void secondHandListFromAllApplicationsOpensAHousesDetail() throws Exception {
        run.click(main, "main_home_all_applications");
        Activity apps = run.open(run.next());
        until("the server's applications", () -> withText(apps.getWindow().getDecorView(), "二手房") != null);
        StartRun.shown(clicked(withText(apps.getWindow().getDecorView(), "二手房"))).performClick();
        Activity list = run.open(run.next());
        run.show(list);
        until("the second-hand rows", () -> texts(list.getWindow().getDecorView()).contains("滨江花园"));
        openRow(list, "滨江花园");
        Activity detail = run.open(run.next());
        assertTrue(detail instanceof SecondHouseDetailesActivity);
        run.show(detail);
        until("the house's detail", () -> texts(detail.getWindow().getDecorView()).contains("浦东滨江大道100号 1201"));
    }

    /** 二手房's 筛选: a layout tapped by its word (二室) and 确定 ask the stand-in for that layout's id (2, not its place 1); the list shows its houses only. */
    @Test
    public void secondHandListsFilterSendsTheChosenLayoutsId() throws Exception {
        run.click(main, "main_home_all_applications");
        Activity apps = run.open(run.next());
        until("the server's applications", () -> withText(apps.getWindow().getDecorView(), "二手房") != null);
        StartRun.shown(clicked(withText(apps.getWindow().getDecorView(), "二手房"))).performClick();
        Activity list = run.open(run.next());
        View screen = list.getWindow().getDecorView();
        until("the second-hand rows", () -> texts(screen).contains("滨江花园") && texts(screen).contains("汇景苑"));
        StartRun.shown(list.findViewById(R.id.shaixuan_rb)).performClick(); // 筛选
        run.show(list);
        SignedInServer.tap(withText(screen, "二室")); // the layouts are 一室, 二室, 三室, 四室及以上 with ids 1 to 4
        SignedInServer.tap(withText(screen, "确定"));
        View rows = list.findViewById(R.id.common_list_view); // the stand-in lists the houses of the layout ids asked for
        until("the 二室 houses", () -> texts(rows).contains("二室一厅") && !texts(rows).contains("三室"));
        run.show(list);
    }

    /** 全部应用 · 二手房业务 · 房源线索: a rejected clue cancelled from its row (取消任务, a reason, 提交) leaves the list at once, 取消成功. */
    @Test
    public void houseClueRejectedAndCancelledLeavesTheListAtOnce() throws Exception {
        run.click(main, "main_home_all_applications");
        Activity apps = run.open(run.next());
        until("the server's applications", () -> withText(apps.getWindow().getDecorView(), "二手房业务") != null);
        StartRun.shown(clicked(withText(apps.getWindow().getDecorView(), "二手房业务"))).performClick();
        Activity home = run.open(run.next());
        SecondHandHouseJobsTest.row(home.findViewById(R.id.secondhandhouse_tab_rv), "房源线索", R.id.tab_all);
        Activity clues = run.open(run.next());
        View tabs = clues.getWindow().getDecorView(), pages = clues.findViewById(R.id.viewpager);
        java.util.function.Supplier<String> listed = () -> find(pages, RecyclerView.class) == null || find(pages, RecyclerView.class).getAdapter() == null ? "" : rows(find(pages, RecyclerView.class));
        until("the rejected clue", () -> texts(tabs).contains("驳回(1)") && listed.get().contains("汇景苑"));
        SecondHandHouseJobsTest.row(pages, "汇景苑", R.id.item_survey_tv_button1); // 取消任务
        Intent toCancel = SignedInServer.nextStartedForResult(clues, SecondHandHouseCancleReasonActivity.class);
        Activity cancel = run.open(toCancel);
        SecondHandHouseJobsTest.row((ListView) cancel.findViewById(R.id.secondhandhouse_canclereason_list), "房源已成交");
        SignedInServer.tap(cancel.findViewById(R.id.commitButton));
        until("the cancel", cancel::isFinishing);
        assertEquals("取消成功", SignedInServer.alert());
        shadowOf(clues).receiveResult(toCancel, shadowOf(cancel).getResultCode(), shadowOf(cancel).getResultIntent());
        until("the clue gone", () -> texts(tabs).contains("驳回(0)") && !listed.get().contains("汇景苑"));
        run.show(clues);
    }

    @Test
    public void paRouterStartOfTheNewHouseDetailOpensTheScreenWithTheHouse() throws Exception {
        PaRouter.buildRouter("hftNewHouseDetail", main).putInt("loupanID", 202).start();
        Activity detail = run.open(run.next());
        assertTrue(detail instanceof NewHouseDetailesActivity);
        until("the house's detail", () -> texts(detail.getWindow().getDecorView()).contains("徐汇田林路18号"));
    }

    /** Clicks the row of the screen's list that shows this text. */
    private static void openRow(Activity list, String text) {
        RecyclerView rows = find(list.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (texts(row).contains(text)) {
                StartRun.shown(clickable(row)).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(rows));
    }

    /** The row itself or the first view in it that takes a click. */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
