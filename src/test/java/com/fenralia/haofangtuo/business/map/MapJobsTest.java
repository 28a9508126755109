/*
 * Drives the map search opened from the home page's nearby block. It runs under Robolectric with
 * native graphics and a fixed 360x640 dp xhdpi screen, so projected map points fall on stable
 * pixels. toMainPage starts the app for each test and end stops it, through the shared StartRun.
 * The first test walks the zoom levels: region markers, then a block's markers, then the list
 * page, tapping markers with tap and reading marker colours with drawnAt, while settle waits out
 * the reload between taps. The second test only checks that pressing the cooperation switch before
 * the data arrives leaves the map open.
 */
package com.fenralia.haofangtuo.business.map;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.start.StartRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Finding new houses on the map (/view/mapRouteMainActivity) in the broker's city, from the home page's nearby block. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapJobsTest {
    /**
     * Holds the started app for one test. It is created in toMainPage and ended in end, so every
     * test begins from a fresh main page.
     */
    private StartRun run;
    private Activity main;

    @Before
    public void toMainPage() throws Exception {
        run = new StartRun();
        main = run.mainPage();
    }

    @After
    public void end() { run.end(); }

    /** Taps the map where a place lies (a marker stands on it, its icon just above). */
    private static void tap(MapView map, double lat, double lng) {
        // Projects the coordinate with the map's current camera, so the same latitude and
        // longitude land on a different pixel after each zoom change.
        Point p = map.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
        long t = SystemClock.uptimeMillis();
        // The touch lands 4 px above the projected point, where a marker's icon is drawn. Down and
        // up are 50 ms apart, which reads as a tap rather than a long press.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 4, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 4, 0));
    }

    @Test
    public void mapFromTheNearbyBlockShowsTheCitysRegionsThenABlocksHousesAndListsThem() throws Exception {
        View nearby = main.findViewById(R.id.map_scan_ll);
        until("the nearby block", () -> nearby.getVisibility() == View.VISIBLE);
        StartRun.shown(nearby).performClick(); // the map with the city of the nearby answer
        // run.next() takes the activity the click started and run.open brings it up. The cast
        // holds only if the nearby block starts MapMainActivity.
        MapMainActivity map = (MapMainActivity) run.open(run.next());
        TextView loading = (TextView) map.findViewById(R.id.tv_map_loading);
        MapView view = (MapView) map.findViewById(R.id.map_view_main);
        // The loading label switches to a 可视范围内 summary only once the map data has arrived, so it
        // serves as the ready signal.
        until("the map data", () -> loading.getText().toString().startsWith("可视范围内"));
        // 上海's regions 浦东 (浦江壹号) and 徐汇 (徐汇云庭), both houses offering a commission; 深圳's 南山海悦 is not counted
        assertEquals("可视范围内2套房源(合作楼盘2套)", loading.getText().toString());
        // Shown before any tap or drawing, since both read the map's on-screen size and
        // projection.
        run.show(map);

        // The region marker should zoom to LocationHelper.getZoomLevel(1). The summary then counts
        // the one house whose block is in view, while the cooperation count stays at 2.
        tap(view, 31.17, 121.421); // 徐汇's marker, at the place of its one house
        until("the blocks of 徐汇", () -> view.getMap().getMapStatus().zoom == LocationHelper.getZoomLevel(1)
                && "可视范围内1套房源(合作楼盘2套)".equals(loading.getText().toString())); // 田林 in view, 张江 far off
        // Without this wait, the next tap could land before the reload has redrawn the markers at
        // block zoom.
        settle(); // the camera's move to the blocks reloads them once (the map's status change, 100 ms later)

        // Same coordinates as before, but at block zoom the projection gives another pixel, which
        // now falls on the block's marker.
        tap(view, 31.17, 121.421); // 田林's marker
        // 0xFFFF6900 is an opaque ARGB value. It is compared exactly with the single pixel that
        // drawnAt samples.
        until("the houses of 田林", () -> view.getMap().getMapStatus().zoom == LocationHelper.getZoomLevel(2)
                && drawnAt(view, 31.17, 121.421) == 0xFFFF6900); // 徐汇云庭's marker, in the colour of a cooperating house

        StartRun.shown(map.findViewById(R.id.right_tv)).performClick(); // 列表: the houses of the map's block
        Activity list = run.open(run.next());
        // The list button must open HftMapFindHouseActivity. That page should list only the
        // current block's houses, so the other region's house must be absent.
        assertTrue(list instanceof HftMapFindHouseActivity);
        run.show(list);
        until("the block's houses", () -> texts(list.getWindow().getDecorView()).contains("徐汇云庭"));
        assertFalse(texts(list.getWindow().getDecorView()).contains("浦江壹号"));
    }

    /** 只看合作楼盘 switched on as soon as the map opens, before its data has come: the map then shows the cooperating houses. */
    @Test
    public void cooperationSwitchBeforeTheMapDataComesKeepsTheMap() throws Exception {
        View nearby = main.findViewById(R.id.map_scan_ll);
        until("the nearby block", () -> nearby.getVisibility() == View.VISIBLE);
        StartRun.shown(nearby).performClick();
        MapMainActivity map = (MapMainActivity) run.open(run.next());
        TextView loading = (TextView) map.findViewById(R.id.tv_map_loading);
        // Clicked straight after the map opens, before the loading label has its summary. This is
        // the moment the test covers.
        map.findViewById(R.id.map_community_overly_switch).performClick();
        until("the map data", () -> loading.getText().toString().startsWith("可视范围内"));
        // Passing means the switch did not finish the map while its data was still pending.
        assertFalse(map.isFinishing());
    }

    /** The colour the map draws just above a place (where a marker standing on it shows). */
    private static int drawnAt(MapView map, double lat, double lng) {
        // Renders the whole MapView into an ARGB_8888 bitmap of its current size and samples one
        // pixel. A zero width or height would make createBitmap throw.
        Point p = map.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(map.getWidth(), map.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        map.draw(new android.graphics.Canvas(b));
        // Samples 2 px above the anchor, inside the marker icon, matching the 4 px offset that tap
        // aims at.
        return b.getPixel(p.x, p.y - 2);
    }

    /** Lets the map's delayed status message go and the load it starts come back. */
    private static void settle() {
        // 200 ms of idle covers the status message's 100 ms delay. StartRun.settle then lets the
        // load that the message starts complete.
        SignedInServer.idle(200);
        com.fenralia.haofangtuo.start.StartRun.settle();
    }
}
