package com.fenralia.haofangtuo.business.newhouse;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.newhouse.newversion.detail.RecognizeDetailActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new-house subscription (认筹) application's detail, opened as its route /view/applyPayResultVC opens it. */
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
