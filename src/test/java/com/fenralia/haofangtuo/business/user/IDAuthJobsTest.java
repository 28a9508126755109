/*
 * Runs the broker screens reached from the ID authentication flow against a local server inside
 * Robolectric. Each test signs in a fresh SignedInServer in signIn and stops it in stopServer.
 * Screens are opened through ARouter paths or explicit intents, and each test waits with until for
 * asynchronous work. Results are then checked on the views, on the rows the server stored, or by
 * reading the data back through the app's own API. The photo helpers pick images through the album
 * and wait for their uploads, then turn a grid's images into the same "key,ext;" string the form
 * submits, so both sides can be compared as plain strings.
 */
package com.fenralia.haofangtuo.business.user;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.dialogText;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.find;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.user.AuthInfo;
import com.fenralia.haofangtuo.business.pub.MultipleAlbumActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.start.StartRun;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * ID authentication against the stand-in server, signed in as its broker 13800000002, whose certification did not
 * pass (the certified 13800000001 is sent on to the edit page): photos ticked in the album are uploaded, and the
 * form goes in with the keys the uploads were answered with.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IDAuthJobsTest {
    /**
     * One server and signed-in app per test; every helper and test body reaches the app, the
     * server and the screen opener through it.
     */
    private SignedInServer run;

    @Before
    public void signIn() {
        // Signs in as the broker whose certification did not pass, so the route below lands on the
        // authentication form rather than the edit page.
        run = new SignedInServer("13800000002");
    }

    @After
    public void stopServer() {
        // Stopped after every test, even a failed one, so the next test's server starts fresh.
        run.stop();
    }

    @Test
    public void idAuthenticationUploadsItsPhotosAndSubmitsTheKeysTheServerAnswered() throws Exception {
        // The router starts the activity asynchronously, so the next line polls until the started
        // intent shows up before taking it.
        ARouter.getInstance().build("/view/userAuthViewController").navigation(); // the link the me tab's menu holds
        until("the ID authentication screen", () -> shadowOf(run.app).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at,
        // and run.open builds the activity from it.
        HftIDAuthActivity auth = run.open(HftIDAuthActivity.class, shadowOf(run.app).getNextStartedActivity());

        type(auth.nameInput, "王小明");
        // This number and the one typed later differ only in their last character, so the refusal
        // below comes from that character alone.
        type(auth.idCardInput, "310104198805126016"); // a wrong check digit
        String front = SignedInServer.photo("front", 640, 400), back = SignedInServer.photo("back", 640, 400), face = SignedInServer.photo("face", 300, 400);
        // Both pick calls block until every photo has an upload key, so the form is never
        // submitted while an upload is still in flight.
        pick(auth, auth.idCardImageView, front, back);
        pick(auth, auth.avatarImageView, face);
        SignedInServer.tap(auth.uploadButton);
        assertTrue(dialogText(), dialogText().contains("请输入正确的身份证号"));
        // The refusal must leave the form open; if the activity were finishing, the retry below
        // would have nothing to act on.
        assertFalse(auth.isFinishing());

        type(auth.idCardInput, "310104198805126015");
        SignedInServer.tap(auth.uploadButton);
        // Typing into the same field replaces the bad number, and nothing else on the form is
        // changed before it is sent again.
        until("the form accepted", auth::isFinishing);

        String kept = run.server.rows("uploads").toString(); // each upload, its size and image size
        // Three uploads: two ID card sides and one face photo, one row each.
        assertEquals(3, run.server.rows("uploads").size());
        // The 640×400 size matches both card photos and 300×400 matches the face photo, so each
        // generated image size must reach the server unchanged.
        assertTrue(kept, kept.contains("\"iWidth\":\"640\",\"iHeight\":\"400\"") && kept.contains("\"iWidth\":\"300\",\"iHeight\":\"400\""));
        // Every key the card grid holds must be one the server handed out for an upload.
        for (PubImageBean photo : auth.idCardImageView.getImageList()) assertTrue(kept, kept.contains("\"sKey\":\"" + photo.getImg_key() + "\""));

        // Reads the submitted form back through the app's API, so the check covers what the server
        // stored and not just what the screen shows.
        AuthInfo sent = SignedInServer.call(cb -> run.app.getHaofangtuoApi().getAuthInfo(run.user.getiUserID(), 1, "2", "", cb));
        assertEquals("王小明 310104198805126015", sent.getUser().getName() + " " + sent.getUser().getIdCard());
        // Compares the key strings the grids build with those rebuilt from the server's answer;
        // the order of the photos matters here, because the strings are joined in list order.
        assertEquals(keys(auth.idCardImageView), keys(sent.getUser().getIdCardImg()));
        assertEquals(keys(auth.avatarImageView), keys(sent.getUser().getAvatorImg()));
    }

    private static void type(PaBasicInputView input, String text) {
        // The input view wraps an EditText, and the text is set on that inner field found by find.
        find(input, EditText.class).setText(text);
    }

    /**
     * Taps the grid's add cell, picks the album in the tips and, in the album (the photos on the device), ticks the
     * files and taps 完成; the form gets what the album hands back. Waits for the photos' uploads.
     */
    private void pick(Activity screen, CompseSquaredUpView photoGrid, String... photos) {
        // The lambda opens the album activity from the intent the grid starts, so the pick runs
        // through the real album screen.
        SignedInServer.pickFromAlbum(screen, photoGrid, toAlbum -> run.open(MultipleAlbumActivity.class, toAlbum), photos);
        // The keys string ends with ';', so split drops the trailing empty piece and counts one
        // entry per photo: two photos give "k1,jpg;k2,jpg;", which counts 2. The wait also holds
        // until no extension reads null and the first key is set.
        until("the photos' upload", () -> keys(photoGrid).split(";").length == photos.length && !keys(photoGrid).contains(",null") && !keys(photoGrid).startsWith("null"));
    }

    /** The image keys of a grid as the form sends them: "key,ext;" each. */
    private static String keys(CompseSquaredUpView grid) {
        return keys(grid.getImageList());
    }

    /**
     * An empty list gives "", so an empty grid and an empty server list compare equal.
     */
    private static String keys(java.util.List<PubImageBean> photos) {
        StringBuilder b = new StringBuilder();
        for (PubImageBean photo : photos) b.append(photo.getImg_key()).append(',').append(photo.getImg_ext()).append(';');
        return b.toString();
    }

    /**
     * The trade certification, opened from the ID authentication page once its details were filled in (the page sends
     * them back), shows the working years it was given and hands them back with 提交.
     */
    @Test
    public void theTradeCertificationShowsAndHandsBackTheWorkingYearsItWasGiven() {
        // working_month is a count of months: 26 months should read as 2 years and 2 months on the
        // screen.
        ARouter.getInstance().build("/view/oldHouseTradeAuthViewController").withInt("tag", 1).withString("service_range", "1")
                .withString("trade_inviter", "13900000000").withInt("working_month", 26).navigation(); // as HftIDAuthActivity.openTradeAuth sends them
        until("the trade certification", () -> shadowOf(run.app).peekNextStartedActivity() != null);
        com.fenralia.haofangtuo.business.secondhandhouse.sign.ESFCertificationActivity trade =
                run.open(com.fenralia.haofangtuo.business.secondhandhouse.sign.ESFCertificationActivity.class, shadowOf(run.app).getNextStartedActivity());
        // Waits for the formatted text, because the certification screen fills this row after it
        // opens.
        until("the working years", () -> SignedInServer.texts(trade.findViewById(R.id.Property_practitioners_years_lly)).contains("2年2个月"));
        StartRun.shown(trade.findViewById(R.id.esf_transaction_confirm_btn)).performClick();
        until("handed back", trade::isFinishing);
        // The months come back as they went in; -1 is returned only if the extra is missing.
        assertEquals(26, shadowOf(trade).getResultIntent().getIntExtra("working_month", -1));
    }

    /**
     * The area picker of the business authentication, given a saved district of another city (深圳's 南山) while the
     * broker works in 上海: a district tapped there shows its blocks.
     */
    @Test
    public void aDistrictTappedWhenTheSavedOneIsOfAnotherCityShowsItsBlocks() {
        // An empty selection list is passed so the picker starts with nothing selected; region_id
        // is the only context it gets.
        android.content.Intent pick = new android.content.Intent(run.app, AreaSeclectActivity.class).putExtra("region_id", 21)
                .putParcelableArrayListExtra("area_selections_data", new java.util.ArrayList<com.fenralia.haofangtuo.api.pub.BaseSelectionBean>());
        AreaSeclectActivity areas = run.open(AreaSeclectActivity.class, pick);
        android.support.v7.widget.RecyclerView districts = (android.support.v7.widget.RecyclerView) areas.findViewById(R.id.multi_choice_recycleview_left);
        // Taps the district's row root, because the click listener sits on that view and not on
        // the whole row.
        SignedInServer.tap(SignedInServer.onScreen(districts, "徐汇").findViewById(R.id.item_muti_choice_root));
        android.support.v7.widget.RecyclerView blocks = find(areas.findViewById(R.id.multi_choice_recycleview_right), android.support.v7.widget.RecyclerView.class);
        // The blocks list gets its adapter only once the district's blocks have loaded, so the
        // wait checks for the adapter before reading its rows.
        until("the blocks of 徐汇", () -> blocks.getAdapter() != null && SignedInServer.rows(blocks).contains("徐家汇"));
        assertTrue(SignedInServer.rows(blocks), SignedInServer.rows(blocks).contains("田林"));
    }

    /**
     * The community picker of the business authentication, given the block 陆家嘴 with one community already picked,
     * while the server is out of reach: the block and its count stay shown.
     */
    @Test
    public void communityPickerWhoseBlockFailedToLoadKeepsTheBlocksPick() {
        com.fenralia.haofangtuo.api.pub.BaseSelectionBean block = new com.fenralia.haofangtuo.api.pub.BaseSelectionBean();
        block.setId(111);
        block.setName("陆家嘴");
        com.fenralia.haofangtuo.api.pub.BaseSelectionBean picked = new com.fenralia.haofangtuo.api.pub.BaseSelectionBean();
        picked.setId(1001);
        picked.setName("滨江花园");
        // The saved picks for the block carry the same id and name as the block itself, with one
        // picked community as the child.
        com.fenralia.haofangtuo.api.pub.SelectionBean blockPicks = new com.fenralia.haofangtuo.api.pub.SelectionBean();
        blockPicks.setId(111);
        blockPicks.setName("陆家嘴");
        blockPicks.setChildren(new java.util.ArrayList<>(java.util.Arrays.asList(picked)));
        android.content.Intent pick = new android.content.Intent(run.app, CommunitySeclectActivity.class)
                .putParcelableArrayListExtra("block_selections_data", new java.util.ArrayList<>(java.util.Arrays.asList(block)))
                .putParcelableArrayListExtra("community_selections_data", new java.util.ArrayList<>(java.util.Arrays.asList(blockPicks)));
        // Stopped before the screen opens, so the screen's own load request fails.
        run.server.stop();
        CommunitySeclectActivity communities = run.open(CommunitySeclectActivity.class, pick);
        // Leaves time for the failed request to come back before the screen is checked.
        SignedInServer.idle(500);
        assertFalse(communities.isFinishing());
        String shown = SignedInServer.texts(communities.findViewById(R.id.multi_choice_recycleview_left));
        // The count of 1 comes from the single child in blockPicks, which is still shown after the
        // load fails.
        assertTrue(shown, shown.contains("陆家嘴 | （1/5）"));
    }
}
