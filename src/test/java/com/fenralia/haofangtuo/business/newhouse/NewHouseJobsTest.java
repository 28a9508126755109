package com.fenralia.haofangtuo.business.newhouse;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.find;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.rows;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.house.houseType.HouseTypeDetailActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.detail.RecognizeDetailActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.sns.entity.SnsPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** New-house jobs: a project's detail (house types, share), subscribed projects, a subscription (认筹) application's detail. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseJobsTest {
    private SignedInServer s;

    @Before
    public void setUp() { s = new SignedInServer(); }

    @After
    public void tearDown() { s.stop(); }

    private RecognizeDetailActivity open() {
        return s.open(RecognizeDetailActivity.class, new Intent(s.app, RecognizeDetailActivity.class).putExtra("_applyNO", 1601L));
    }

    private NewHouseDetailesActivity detail(int loupanId, String shown) {
        NewHouseDetailesActivity detail = s.open(NewHouseDetailesActivity.class, new Intent().putExtra("loupanID", loupanId));
        until("the project's detail", () -> texts(detail.getWindow().getDecorView()).contains(shown));
        return detail;
    }

    /** The screen the app started last, created and shown. */
    private <T extends Activity> T started(Class<T> screen) {
        Intent[] next = new Intent[1];
        until(screen.getSimpleName(), () -> next[0] != null || (next[0] = shadowOf(s.app).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return s.open(screen, next[0]);
    }

    /** The view of a window over the screen (a popup) that carries this tag. */
    private static View popupView(Object tag) {
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = window.findViewWithTag(tag);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void projectDetailShowsItsHouseTypesAndSharesItsLink() {
        NewHouseDetailesActivity detail = detail(201, "A户型");
        View root = detail.getWindow().getDecorView();
        String shown = texts(root);
        assertTrue(shown, shown.contains("三室两厅两卫 · 89㎡"));
        assertTrue(shown, shown.contains("B户型"));
        assertFalse(shown, shown.contains("C户型")); // a house type of another project

        View type = withText(root, "B户型");
        while (!type.hasOnClickListeners()) type = (View) type.getParent();
        type.performClick();
        HouseTypeDetailActivity houseType = started(HouseTypeDetailActivity.class);
        until("the house type", () -> texts(houseType.getWindow().getDecorView()).contains("双套房设计"));
        assertTrue(texts(houseType.getWindow().getDecorView()).contains("021-50000201")); // the project's sales phone

        detail.findViewById(R.id.tv_title_right).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the panel lays out its platforms
        View copy = popupView(SnsPlatform.COPY);
        assertNotNull("the share panel", copy);
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(s.server.url() + "m/xf/201.html?_share=copy", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void projectWithoutPreSalePermitIsNeitherSharedNorReported() {
        NewHouseDetailesActivity detail = detail(203, "南山蛇口望海路6号");
        detail.findViewById(R.id.tv_title_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(detail.getString(R.string.no_pre_sale_permit_no_share), ShadowToast.getTextOfLatestToast());
        assertNull(popupView(SnsPlatform.COPY));
        assertFalse(detail.findViewById(R.id.tv_new_house_bottom_report).isEnabled());
    }

    @Test
    public void subscribedProjectsListTheProjectsTheBrokerFollows() {
        SubscribeLoupanActivity list = s.open(SubscribeLoupanActivity.class);
        RecyclerView rows = find(list.getWindow().getDecorView(), RecyclerView.class);
        until("the subscribed projects", () -> rows.getAdapter() != null && rows(rows).contains("浦江壹号"));
        String shown = rows(rows);
        assertTrue(shown, shown.contains("浦江壹号 | 浦东-张江 | 68000"));
        assertTrue(shown, shown.contains("徐汇云庭 | 徐汇-田林 | 95000"));
        assertFalse(shown, shown.contains("南山海悦"));
    }

    @Test
    public void rejectedApplicationShowsWhyAndGoesBackForReviewWhenResubmitted() {
        RecognizeDetailActivity detail = open();
        PaBasicInputView remark = (PaBasicInputView) detail.findViewById(R.id.remark_piv);
        until("the application", () -> "李先生认筹5万".equals(remark.getInputText()));
        assertEquals("认筹凭证不清晰", ((TextView) detail.findViewById(R.id.info_tv)).getText().toString());
        assertNull(detail.findViewById(R.id.newhouse_detail_reject_vs)); // the rejection panel was put up
        View submit = detail.findViewById(R.id.submit);

        remark.setText("李先生认筹5万，凭证已重拍");
        submit.performClick();
        until("the resubmit answer", detail::isFinishing);

        RecognizeDetailActivity again = open();
        PaBasicInputView stored = (PaBasicInputView) again.findViewById(R.id.remark_piv);
        until("the stored remark", () -> "李先生认筹5万，凭证已重拍".equals(stored.getInputText()));
        assertNull(again.findViewById(R.id.newhouse_detail_review_vs)); // under review again: the review panel is up
        assertNotNull(again.findViewById(R.id.newhouse_detail_reject_vs)); // and no rejection panel
    }
}
