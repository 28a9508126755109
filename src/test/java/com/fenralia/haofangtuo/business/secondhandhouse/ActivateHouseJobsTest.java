/*
 * Opens the activate-house list by its app URL from the second-hand home page and works through it
 * as the signed-in broker. The list first shows only the broker's block, is widened to the whole
 * city through the filter bar, then narrowed by a search that runs in its own activity whose
 * result s.result hands back to the list. A house is activated in a detail activity: an owner
 * phone of the wrong form is refused with an alert, a valid one finishes the page, and the list
 * and the server's row are then checked.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import static com.fenralia.haofangtuo.business.secondhandhouse.SecondHandHouseJobsTest.listed;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.business.secondhandhouse.homepage.SecondHandHouseHomePageActivity_;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.start.StartRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** 激活房源 against the stand-in server, signed in as its broker: the city's listings taken off the shelf, found, filtered and activated. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivateHouseJobsTest {
    /**
     * Holds the server and the signed-in app; built fresh for each test and stopped after it.
     */
    private SignedInServer s;

    @Before
    public void setUp() { s = new SignedInServer(); }

    @After
    public void tearDown() { s.stop(); }

    /** From its route: the broker's 主营板块 first, 全部区域 by the bar, a community searched (and a word that matches none), a row activated. */
    @Test
    public void anOffShelfHouseIsSearchedFilteredAndActivated() throws Exception {
        UrlNavigator.openUrl(s.open(SecondHandHouseHomePageActivity_.class), "haofangtuo://view/activeHouseViewController", 0);
        Activity list = s.started();
        View root = list.getWindow().getDecorView();
        // By default only the broker's block is listed, so 滨江花园 shows and 汇景苑, in another
        // district, does not.
        until("the houses of the broker's block", () -> listed(root).contains("滨江花园 | 浦东滨江大道100号 3栋502 | 96㎡ | 610万"));
        assertTrue(listed(root), !listed(root).contains("汇景苑"));
        // 全部区域 with 不限 widens the list to the city, so both communities appear.
        SecondHandHouseJobsTest.filter(list, "主营板块", "全部区域", "不限");
        until("the houses of the city", () -> listed(root).contains("汇景苑 | 徐汇天钥桥路8号 8栋1103 | 72㎡ | 450万") && listed(root).contains("滨江花园"));
        // A null community takes the keyboard-search path; this word matches no house, so the list
        // shows 无搜索结果.
        search(list, "金茂", null); // matches no house
        until("no house", () -> texts(root).contains("无搜索结果"));
        search(list, "汇景", "汇景苑");
        until("the community's houses", () -> listed(root).contains("汇景苑") && !listed(root).contains("滨江花园"));

        // Taps the activate button inside the 汇景苑 row, which starts the detail activity.
        SecondHandHouseJobsTest.row(root, "汇景苑", R.id.apply_activate_tv);
        Activity detail = s.started();
        until("the house", () -> texts(detail.getWindow().getDecorView()).contains("汇景苑 | 8栋 | 1单元 | 1103室 | 面积 | 72"));
        PaBasicInputView phone = detail.findViewById(R.id.owner_mobile_tv);
        // A number starting with 2 breaks the rule that an owner phone starts with 0 or 1, so the
        // submit must give that alert and keep the page open.
        phone.getEdtInput().setText("2390000005");
        SecondHandHouseJobsTest.tap(detail.findViewById(R.id.activate_house_ok_btn));
        assertEquals("业主电话只能以0、1开头，并11到12位数字", SignedInServer.alert());
        phone.getEdtInput().setText("13900000005");
        SecondHandHouseJobsTest.tap(detail.findViewById(R.id.activate_house_ok_btn));
        until("the activation", detail::isFinishing);
        assertEquals("激活成功", SignedInServer.alert());
        // The detail's result is handed back to the list, which then drops the activated house.
        s.result(list, detail);
        assertTrue(listed(root), !listed(root).contains("汇景苑"));
        for (JSONObject house : s.server.rows("esf")) if (house.getIntValue("house_id") == 305) // on the shelf again, with the owner's phone
            assertEquals("1 13900000005", house.get("shelves_status_id") + " " + house.get("owner_phone"));
    }

    /** A touch on the search box opens the search; the word typed, then the community suggested picked, or (none) the keyboard's search. */
    private void search(Activity list, String word, String community) {
        EditText box = SignedInServer.find(StartRun.shown(list.findViewById(R.id.iet_hw_search)), EditText.class);
        // A down at time 0 and an up at 50 ms on the same point make a tap as touch events,
        // reaching any touch listener on the box, which performClick would bypass.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Activity search = s.started();
        EditText typed = SignedInServer.find(search.findViewById(R.id.hft_search_text_name), EditText.class);
        typed.setText(word);
        // With no community the keyboard's search action submits the word; otherwise the suggested
        // community's row is tapped.
        if (community == null) typed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        else SecondHandHouseJobsTest.row(search.findViewById(R.id.search_listview), community, 0);
        // The search page finishes once it has a choice, and only then is its result handed back
        // to the list.
        until("the search handed back", search::isFinishing);
        s.result(list, search);
    }
}
