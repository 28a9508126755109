package com.fenralia.haofangtuo.business.zf;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.call;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.dialogText;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.fenralia.haofangtuo.api.secondary.broker.HftBrokerHouseBean;
import com.fenralia.haofangtuo.api.secondary.broker.HftBrokerHouseListDataEntity;
import com.fenralia.haofangtuo.api.zf.ZfPubDataBean;
import com.fenralia.haofangtuo.business.house.zf.HftRentHouseManagerActivty_;
import com.fenralia.haofangtuo.business.house.zf.HftRentHouseOnlineModifyPriceActivity_;
import com.fenralia.haofangtuo.business.house.zf.RentRealSurveyHouseListActivity_;
import com.fenralia.haofangtuo.business.pub.MultipleAlbumActivity_;
import com.fenralia.haofangtuo.business.pub.util.SearchEstateActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.SecondHandHouseJobsTest;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.widget.timepickerdialog.wheel.WheelView;

import com.fenralia.haofangtuo.start.StartRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rental jobs (screens the router opens as their generated X_) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RentalJobsTest {
    private SignedInServer s;

    @Before
    public void setUp() { s = new SignedInServer(); }

    @After
    public void tearDown() {
        System.clearProperty("baidu.location");
        s.stop();
    }

    private HftBrokerHouseListDataEntity myRentals() {
        int uid = s.user.getiUserID();
        return call(cb -> s.app.getHaofangtuoApi().getBrokerRentHouseList(uid, s.user.getsToken(), 0, 20, uid, cb));
    }

    /**
     * The form, opened by 发布租房 on the broker's rental list (租房管理, an entry of the application grid), and its own
     * rows: the community from the rental search, the title from the title page (a too short one refused there), the
     * layout from its wheels; the rental is kept with them and opens again for editing. (Pictures: see the next test.)
     */
    @Test
    public void publishedRentalIsStoredAndOpensAgainForEditing() throws Exception {
        Activity manager = s.fromApps("租房管理");
        StartRun.shown(manager.findViewById(com.fenralia.haofangtuo.R.id.right_tv)).performClick();
        HftZfPublishActivity_ form = (HftZfPublishActivity_) s.started();
        assertEquals("发布租房", form.titlePageLabelTv.getText().toString());

        StartRun.shown(form.plotName).performClick();
        Intent toSearch = SignedInServer.nextStartedForResult(form, SearchEstateActivity.class);
        Activity search = s.open(SearchEstateActivity.class, toSearch);
        SignedInServer.find(search.getWindow().getDecorView(), EditText.class).setText("滨江");
        SecondHandHouseJobsTest.row(SignedInServer.find(search.getWindow().getDecorView(), ListView.class), "滨江花园");
        shadowOf(form).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("滨江花园", form.plotName.getText().toString());
        assertEquals("浦东滨江大道100号", form.plotAddr.getText().toString());

        StartRun.shown(form.titleDesc).performClick(); // its hint until a title is written
        Intent toTitle = SignedInServer.nextStartedForResult(form, TitleOrHouseDescActivity.class);
        TitleOrHouseDescActivity title = s.open(TitleOrHouseDescActivity.class, toTitle);
        title.contentEt.setText("南向两房");
        StartRun.shown(title.submitTv).performClick();
        assertTrue(dialogText(), dialogText().contains("请输入6-30字"));
        title.contentEt.setText("滨江花园 南向两房 近地铁");
        StartRun.shown(title.submitTv).performClick();
        shadowOf(form).receiveResult(toTitle, shadowOf(title).getResultCode(), shadowOf(title).getResultIntent());
        assertEquals("滨江花园 南向两房 近地铁", form.titleDesc.getText().toString());

        StartRun.shown(form.houseTypeDesc).performClick();
        SignedInServer.idle(100);
        android.app.Dialog wheels = ((android.support.v4.app.DialogFragment) form.getSupportFragmentManager().findFragmentByTag("户型")).getDialog();
        List<WheelView> wheel = new ArrayList<>();
        collect(wheels.getWindow().getDecorView(), wheel);
        wheel.get(0).setCurrentItem(2);
        wheel.get(1).setCurrentItem(1);
        wheel.get(2).setCurrentItem(1);
        StartRun.shown(wheels.findViewById(com.fenralia.haofangtuo.R.id.tv_sure)).performClick();
        assertEquals("2室1厅1卫", form.houseTypeDesc.getText().toString());

        form.rentPrice.setText("7300");
        form.rentArea.setText("52");
        form.ownerAddressLong.setText("3");
        form.ownerAddressShi.setText("1502");
        StartRun.shown(form.submitBtn).performClick();
        until("the publish answer", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        HftBrokerHouseBean mine = null;
        for (HftBrokerHouseBean h : myRentals().getList()) if (h.getPrice() == 7300) mine = h;
        assertEquals("52", mine.getSpace());
        assertEquals("滨江花园", mine.getCommunity_name());
        assertEquals("2室1厅", mine.getRoom());
        int id = mine.getHouse_id();
        ZfPubDataBean kept = call(cb -> s.app.getHaofangtuoApi().getZfPubDetail(id, cb));
        assertEquals(701, kept.getLoupan_id());
        assertEquals("滨江花园 南向两房 近地铁", kept.getTitle());

        Intent edit = new Intent(s.app, HftZfPublishActivity_.class).putExtra("key_of_publish_bean_id", id).putExtra("key_edit_type", 1);
        HftZfPublishActivity_ again = s.open(HftZfPublishActivity_.class, edit);
        until("the stored rental", () -> "7300".equals(again.rentPrice.getText().toString()));
        assertEquals("编辑租房", again.titlePageLabelTv.getText().toString());
        assertEquals("滨江花园 南向两房 近地铁", again.titleDesc.getText().toString());
        assertEquals("2室1厅1卫", again.houseTypeDesc.getText().toString());
        assertEquals("1502", again.ownerAddressShi.getText().toString());
    }

    /** The rental's estate search opened without asking for a result (the route's default): the picked estate closes it, handed back, and starts nothing. */
    @Test
    public void theEstateSearchOpenedWithoutAskingForAResultHandsBackThePickedEstate() {
        shadowOf(s.app).checkActivities(true); // as a device: an intent no screen takes is refused
        Activity search = s.open(SearchEstateActivity.class, new Intent().putExtra("pagetype", 4));
        SignedInServer.find(search.getWindow().getDecorView(), EditText.class).setText("滨江");
        SecondHandHouseJobsTest.row(SignedInServer.find(search.getWindow().getDecorView(), ListView.class), "滨江花园");
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
    }

    /**
     * A picture grid's add tile opens the album, which offers the grid's nine places; the two pictures ticked there
     * fill the grid, each grid its own. Submitting uploads them first: the stand-in keeps both files and the rental
     * their keys; the rental's detail, from its row in the broker's rental list, reads 图片 2 张 and shows both in its album,
     * whose tap opens the picture viewer.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void picturesPickedInTheAlbumAreUploadedWithTheRental() throws Exception {
        ArrayList<String> files = new ArrayList<>(Arrays.asList(picture("living", 64), picture("bedroom", 80)));
        android.database.MatrixCursor photos = new android.database.MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
        for (int i = files.size() - 1; i >= 0; i--) photos.addRow(new Object[]{i + 1, files.get(i)}); // the album lists the newest first
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new PhotosOnTheDevice(photos));

        HftZfPublishActivity_ form = s.open(HftZfPublishActivity_.class);
        clickTile(form.indoorPicsList);
        Intent toAlbum = SignedInServer.nextStartedForResult(form, MultipleAlbumActivity_.class);
        MultipleAlbumActivity_ album = s.open(MultipleAlbumActivity_.class, toAlbum);
        android.widget.GridView grid = (android.widget.GridView) album.findViewById(com.fenralia.haofangtuo.R.id.multiple_gv);
        until("the photos", () -> grid.getChildCount() == 2);
        for (int i = 0; i < 2; i++) StartRun.shown(grid.getChildAt(i).findViewById(com.fenralia.haofangtuo.R.id.choose_tv)).performClick();
        String shown = SignedInServer.texts(album.getWindow().getDecorView());
        assertTrue(shown, shown.contains("可选择7张"));
        StartRun.shown(album.findViewById(com.fenralia.haofangtuo.R.id.right_tv)).performClick();
        until("the album's pick", album::isFinishing);
        shadowOf(form).receiveResult(toAlbum, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertEquals(2, form.indoorPicsList.getImageCount());
        assertEquals(0, form.plotTypePicsList.getImageCount());

        form.rentPrice.setText("6100");
        form.rentArea.setText("47");
        form.ownerAddressShi.setText("803");
        StartRun.shown(form.submitBtn).performClick();
        until("the pictures uploaded and the rental published", form::isFinishing);
        assertEquals(2, s.server.rows("uploads").size());
        HftBrokerHouseBean mine = null;
        for (HftBrokerHouseBean h : myRentals().getList()) if (h.getPrice() == 6100) mine = h;
        int id = mine.getHouse_id();
        ZfPubDataBean kept = call(cb -> s.app.getHaofangtuoApi().getZfPubDetail(id, cb));
        // each picture of the rental carries the key of its own upload (told apart by the picture's width)
        List<String> widths = new ArrayList<>();
        for (com.fenralia.haofangtuo.common.http.PubImageBean pic : kept.getIndoor_pics())
            for (com.alibaba.fastjson.JSONObject file : s.server.rows("uploads")) if (file.getString("sKey").equals(pic.getImg_key())) widths.add(file.getString("iWidth"));
        assertEquals(Arrays.asList("64", "80"), widths);

        Activity manager = s.open(HftRentHouseManagerActivty_.class);
        ListView rentals = SignedInServer.find(manager.findViewById(com.fenralia.haofangtuo.R.id.housemanager_viewpager), ListView.class);
        until("the rentals", () -> SignedInServer.rows(rentals).contains("6100元/月"));
        int row = 0;
        while (!SignedInServer.texts(rentals.getChildAt(row)).contains("6100元/月")) row++;
        rentals.performItemClick(StartRun.shown(rentals.getChildAt(row)), row, row);
        Activity detail = s.started();
        until("the pictures", () -> SignedInServer.texts(detail.getWindow().getDecorView()).contains("图片 | 2 | 张"));
        com.fenralia.haofangtuo.business.pub.fragment.ViewPagerFragment pager = (com.fenralia.haofangtuo.business.pub.fragment.ViewPagerFragment)
                ((android.support.v4.app.FragmentActivity) detail).getSupportFragmentManager().findFragmentById(com.fenralia.haofangtuo.R.id.zf_house_album_fl);
        SignedInServer.idle(500);
        assertEquals(2 * com.melbetor.android.library.widget.imageviewpager.EndlessFragmentPagerAdapter.LOOPS_COUNT, pager.viewPager.getAdapter().getCount());
        android.view.View slides = StartRun.shown(pager.viewPager);
        assertEquals(slides.getHeight(), SignedInServer.find(slides, android.widget.ImageView.class).getHeight()); // the picture fills the pager
        StartRun.save(StartRun.drawn(detail.getWindow().getDecorView()), "rental-detail-pictures");
        // a tap on the picture opens the viewer: the picture with one bar, no category controls for a rental's pictures
        shadowOf(s.app).clearNextStartedActivities();
        slides.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, slides.getWidth() / 2f, slides.getHeight() / 2f, 0));
        slides.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, slides.getWidth() / 2f, slides.getHeight() / 2f, 0));
        Activity viewer = s.started();
        StartRun.save(StartRun.drawn(viewer.getWindow().getDecorView()), "rental-picture-viewer");
        assertFalse(viewer.findViewById(com.fenralia.haofangtuo.R.id.select_category).isShown());
        assertEquals("1/2 | 保存", SignedInServer.texts(viewer.findViewById(com.fenralia.haofangtuo.R.id.title_rl))); // one bar: 返回 (a hint), 1/2, 保存
        android.view.View back = StartRun.shown(viewer.findViewById(com.fenralia.haofangtuo.R.id.title_back_tv));
        int[] backAt = new int[2], photoAt = new int[2];
        back.getLocationInWindow(backAt);
        viewer.findViewById(com.fenralia.haofangtuo.R.id.scalable_view_pager).getLocationInWindow(photoAt);
        assertTrue(backAt[1] + back.getHeight() <= photoAt[1]); // at the top, above the photo
        back.performClick();
        until("the viewer closed by 返回", viewer::isFinishing);
    }

    /** A grid takes nine pictures (the album opens at 可选择9张): with nine picked it offers no + tile for more. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the album's BitmapFactory.decodeFile, as above
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: the album's nine photos on it
    public void aGridOfNinePicturesOffersNoMore() throws Exception {
        android.database.MatrixCursor photos = new android.database.MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
        for (int i = 0; i < 9; i++) photos.addRow(new Object[]{i + 1, picture("room" + i, 48 + i)});
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new PhotosOnTheDevice(photos));
        HftZfPublishActivity_ form = s.open(HftZfPublishActivity_.class);
        clickTile(form.houseTypePicsList);
        Intent toAlbum = SignedInServer.nextStartedForResult(form, MultipleAlbumActivity_.class);
        MultipleAlbumActivity_ album = s.open(MultipleAlbumActivity_.class, toAlbum);
        android.widget.GridView grid = (android.widget.GridView) album.findViewById(com.fenralia.haofangtuo.R.id.multiple_gv);
        until("the photos", () -> grid.getChildCount() == 9);
        assertTrue(SignedInServer.texts(album.getWindow().getDecorView()).contains("可选择9张"));
        for (int i = 0; i < 9; i++) StartRun.shown(grid.getChildAt(i).findViewById(com.fenralia.haofangtuo.R.id.choose_tv)).performClick();
        StartRun.shown(album.findViewById(com.fenralia.haofangtuo.R.id.right_tv)).performClick();
        until("the album's pick", album::isFinishing);
        shadowOf(form).receiveResult(toAlbum, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        SignedInServer.idle(200);
        RecyclerView tiles = SignedInServer.find(form.houseTypePicsList, RecyclerView.class);
        assertEquals(9, form.houseTypePicsList.getImageCount());
        assertEquals(9, tiles.getAdapter().getItemCount()); // nine pictures, no + tile
    }

    @Test
    public void rentalWithoutPriceAreaAndRoomIsRefusedBeforeSending() {
        int before = myRentals().getList().size();
        HftZfPublishActivity_ form = s.open(HftZfPublishActivity_.class);
        form.titleDesc.setText("只有标题");
        StartRun.shown(form.submitBtn).performClick();
        SignedInServer.idle(300);
        assertTrue(dialogText(), dialogText().contains("请填写租金、面积和室号"));
        assertFalse(form.isFinishing());
        assertEquals(before, myRentals().getList().size());
    }

    @Test
    public void sharedRentalNeedsARoomAndComesBackAsShared() {
        HftZfPublishActivity_ form = s.open(HftZfPublishActivity_.class);
        StartRun.shown(form.hezuBtn).performClick();
        form.rentPrice.setText("3200");
        form.rentArea.setText("120");
        form.ownerAddressShi.setText("602");
        StartRun.shown(form.submitBtn).performClick();
        SignedInServer.idle(300);
        assertTrue(dialogText(), dialogText().contains("合租请至少添加一个房间"));
        assertFalse(form.isFinishing());

        StartRun.shown(form.addRoomBtn).performClick();
        android.widget.LinearLayout room = (android.widget.LinearLayout) form.danjiansLayoutLl.getChildAt(form.danjiansLayoutLl.getChildCount() - 1);
        ((android.widget.EditText) room.getChildAt(0)).setText("18");
        ((android.widget.EditText) room.getChildAt(1)).setText("3200");
        StartRun.shown(form.submitBtn).performClick();
        until("the publish answer", form::isFinishing);

        HftBrokerHouseBean mine = null;
        for (HftBrokerHouseBean h : myRentals().getList()) if (h.getPrice() == 3200) mine = h;
        assertEquals("", mine.getRoom()); // published without a layout: no -1室-1厅
        int id = mine.getHouse_id();
        assertEquals(null, SignedInServer.<com.fenralia.haofangtuo.api.zf.RentHouseDetailBean>call(cb -> s.app.getHaofangtuoApi().getRentHouseDetail(id, cb)).getPay_type()); // no pay way chosen: no -1 on its detail
        Intent edit = new Intent(s.app, HftZfPublishActivity_.class).putExtra("key_of_publish_bean_id", mine.getHouse_id()).putExtra("key_edit_type", 1);
        HftZfPublishActivity_ again = s.open(HftZfPublishActivity_.class, edit);
        until("the stored rental", () -> "602".equals(again.ownerAddressShi.getText().toString()));
        assertTrue(again.hezuBtn.isSelected());
        assertFalse(again.zhengzuBtn.isSelected());
    }

    /**
     * The broker's rental list: a row's price button opens the rental's price screen, whose new price
     * (an empty one refused) the row and the rental then show.
     */
    @Test
    public void aRentalsPriceIsChangedFromItsRowInTheRentalList() {
        Activity manager = s.open(HftRentHouseManagerActivty_.class);
        ListView rentals = SignedInServer.find(manager.findViewById(com.fenralia.haofangtuo.R.id.housemanager_viewpager), ListView.class);
        until("the rentals", () -> SignedInServer.rows(rentals).contains("8500元/月"));
        android.view.View row = null;
        for (int i = 0; i < rentals.getChildCount(); i++) if (SignedInServer.texts(rentals.getChildAt(i)).contains("8500元/月")) row = rentals.getChildAt(i);
        StartRun.shown(SignedInServer.withText(row, "改价")).performClick();
        Intent toPrice = SignedInServer.nextStartedForResult(manager, HftRentHouseOnlineModifyPriceActivity_.class);
        Activity change = s.open(HftRentHouseOnlineModifyPriceActivity_.class, toPrice);
        EditText price = SignedInServer.find(change.findViewById(com.fenralia.haofangtuo.R.id.modify_price_list), EditText.class);
        assertEquals("8500", price.getText().toString());
        price.setText("");
        StartRun.shown(change.findViewById(com.fenralia.haofangtuo.R.id.confirm)).performClick();
        assertTrue(dialogText(), dialogText().contains("请填写租金"));

        price.setText("8800");
        StartRun.shown(change.findViewById(com.fenralia.haofangtuo.R.id.confirm)).performClick();
        until("the price answer", change::isFinishing);
        shadowOf(manager).receiveResult(toPrice, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        until("the new price in the list", () -> SignedInServer.rows(rentals).contains("8800元/月"));
        HftBrokerHouseBean changed = null;
        for (HftBrokerHouseBean h : myRentals().getList()) if (h.getHouse_id() == 401) changed = h;
        assertEquals(8800, changed.getPrice());
    }

    /**
     * A rental waiting for its viewing, in the list of rentals to view (待实勘租房, an entry of the application grid):
     * its row starts the record with the survey (step 1: is the house real?); step 2 shows the rental, its house and
     * owner as the survey was launched, and its agent; it is kept checked in where the start located the device, with
     * the survey's owner; back on the list, the survey has left it and the total, and its 实勘详情 shows the layout, decoration and
     * orientation picked on the form, step 2's conclusion and its note.
     */
    @Test
    public void aWaitingRentalsViewingIsRecordedWithTheSurveysHouseAndOwner() {
        System.setProperty("baidu.location", "31.2400,121.5000,上海市,上海市,浦东新区,滨江大道,100号");
        s.open(com.fenralia.haofangtuo.business.LoadingActivity.class); // the start locates the device (and signs the user out: this build fails its check)
        until("located", s.app::hasLocation);
        StartRun.settle();
        s.signIn("13800000001");
        launchSurvey("1201");
        shadowOf(s.app).clearNextStartedActivities();
        Activity waiting = s.fromApps("待实勘租房");
        android.widget.TextView total = (android.widget.TextView) waiting.findViewById(com.fenralia.haofangtuo.R.id.survey_total_num);
        until("the total", () -> total.getText().length() > 0);
        assertEquals("共1套", StartRun.shown(total).getText().toString()); // the total with its word
        assertEquals(1, com.fenralia.haofangtuo.business.house.overseas.OverseasJobsTest.showing(waiting.getWindow().getDecorView(), "返回"));
        SecondHandHouseJobsTest.row(waiting.getWindow().getDecorView(), "滨江花园", 0);
        HftZfShiKanActivityStep1_ step1 = (HftZfShiKanActivityStep1_) s.started();
        StartRun.shown(step1.submitBtn).performClick();
        assertTrue(dialogText(), dialogText().contains("请选择实勘结果"));
        StartRun.shown(step1.action1Tv).performClick();
        StartRun.shown(step1.submitBtn).performClick();
        HftZfShiKanActivityStep2_ record = (HftZfShiKanActivityStep2_) s.started();
        assertTrue(step1.isFinishing());

        assertEquals("滨江花园", record.xiaoquNameTv.getText().toString());
        assertEquals("张经纪", record.agentNameTv.getText().toString());
        assertEquals("3 1 1201 陈女士 13600000001", record.rentLoudongEt.getText() + " " + record.rentDanyuanEt.getText() + " "
                + record.rentShihaoEt.getText() + " " + record.ownerNameEt.getText() + " " + record.ownerMobileNumEt.getText());
        record.rentAreaEt.setText("88");
        record.rentPriceEt.setText("8600");
        pick(record, com.fenralia.haofangtuo.R.id.layout_house_type, "三室");
        pick(record, com.fenralia.haofangtuo.R.id.layout_zhuangxiu, "简装");
        pick(record, com.fenralia.haofangtuo.R.id.layout_orientation, "东");
        StartRun.shown(record.commentEt).setText("业主在场，屋内整洁");
        StartRun.shown(record.submitBtn).performClick();
        assertTrue(dialogText(), dialogText().contains("请先签到"));
        StartRun.shown(record.qiandaoBtn).performClick();
        assertEquals("已签到", record.qiandaoResultTv.getText().toString());
        StartRun.shown(record.submitBtn).performClick();
        until("the viewing kept", record::isFinishing);
        com.alibaba.fastjson.JSONObject survey = s.server.rows("surveys").get(s.server.rows("surveys").size() - 1);
        assertEquals("陈女士", survey.getString("owner_name"));
        assertEquals("8600", survey.getString("price"));
        SignedInServer.back(waiting); // the list the user is back on: the concluded survey has left it
        until("共0套 on the list come back to", () -> "共0套".equals(total.getText().toString()));

        // its 实勘详情, from 我的租房验房's 审核中: the layout, decoration and orientation in the words picked
        Activity mine = s.fromApps("我的租房验房");
        StartRun.shown((android.view.View) SignedInServer.withText(mine.getWindow().getDecorView(), "审核中").getParent()).performClick();
        ListView auditing = com.fenralia.haofangtuo.business.verificaition.view.VerificationJobsTest.page(mine.findViewById(com.fenralia.haofangtuo.R.id.my_verifications_viewpager));
        auditing.performItemClick(StartRun.shown(auditing.getChildAt(0)), 0, 0);
        HftZfShiKanDetailActivity_ detail = (HftZfShiKanDetailActivity_) s.started();
        until("the survey's detail", () -> detail.rentTv.getText().length() > 0);
        assertEquals("三室 | 简装 | 东", detail.huxingTv.getText() + " | " + detail.zhuangxiuTv.getText() + " | " + detail.directionTv.getText());
        String shown = SignedInServer.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("实勘结论 | 真实") && shown.contains("备注 | 业主在场，屋内整洁")); // step 2's choice and note
    }

    /** A row of the form opened, and the word picked from the list it offers. */
    private static void pick(Activity form, int row, String word) {
        StartRun.shown(form.findViewById(row)).performClick();
        SignedInServer.pickInDialog(word);
    }

    /** Step 1 concluded without a real house needs its note; then the survey is done and leaves the list of rentals the user is back on. */
    @Test
    public void aViewingConcludedOnStepOneLeavesTheWaitingList() {
        launchSurvey("1502");
        RentRealSurveyHouseListActivity_ waiting = s.open(RentRealSurveyHouseListActivity_.class);
        SecondHandHouseJobsTest.row(waiting.getWindow().getDecorView(), "滨江花园", 0);
        HftZfShiKanActivityStep1_ step1 = (HftZfShiKanActivityStep1_) s.started();
        StartRun.shown(step1.action3Tv).performClick();
        StartRun.shown(step1.submitBtn).performClick();
        assertTrue(dialogText(), dialogText().contains("请填写说明"));
        step1.recordEt.setText("门牌1502不存在，业主电话空号");
        StartRun.shown(step1.submitBtn).performClick();
        until("the conclusion kept", step1::isFinishing);
        com.alibaba.fastjson.JSONObject survey = s.server.rows("surveys").get(s.server.rows("surveys").size() - 1);
        assertEquals("3", survey.getString("result"));
        assertEquals("门牌1502不存在，业主电话空号", survey.getString("record"));

        SignedInServer.back(waiting); // the list the user is back on
        android.widget.TextView total = (android.widget.TextView) waiting.findViewById(com.fenralia.haofangtuo.R.id.survey_total_num);
        until("共0套 on the list come back to", () -> "共0套".equals(total.getText().toString()));
        RecyclerView left = SignedInServer.find(waiting.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(0, left.getAdapter().getItemCount());
    }

    @Test
    public void completedRentalDataIsSavedAndShownOnReopening() {
        Intent open = new Intent(s.app, HftZfDataEditActivity_.class).putExtra("houseId", "401");
        HftZfDataEditActivity_ edit = s.open(HftZfDataEditActivity_.class, open);
        until("the rental's data", () -> "滨江花园".equals(edit.plotNameTv.getText().toString()));
        edit.ownerAddressEt.setText("3");
        edit.danyuanIdEt.setText("1");
        edit.shiEt.setText("1201");
        edit.ownerNameEt.setText("陈女士");
        StartRun.shown(edit.rightTv).performClick();
        until("the save answer", edit::isFinishing);

        HftZfDataEditActivity_ again = s.open(HftZfDataEditActivity_.class, open);
        until("the saved data", () -> "1201".equals(again.shiEt.getText().toString()));
        assertEquals("3", again.ownerAddressEt.getText().toString());
        assertEquals("陈女士", again.ownerNameEt.getText().toString());
    }

    /** A rental verification launched for 滨江花园's room (a rental waiting for its viewing). */
    private void launchSurvey(String room) {
        SignedInServer.<com.fenralia.haofangtuo.common.base.BaseModel>call(cb -> s.app.getHaofangtuoApi().launchZfShiKan(701, "3", "1", room, "陈女士", "13600000001", 1742277600L, cb));
    }

    /** Clicks the add tile of a picture grid (its last), as the grid lays it out. */
    private static void clickTile(android.view.View grid) {
        RecyclerView list = SignedInServer.find(grid, RecyclerView.class);
        StartRun.shown(list.getChildAt(list.getChildCount() - 1).findViewById(com.fenralia.haofangtuo.R.id.image_layout)).performClick();
    }

    /** The device's photos, as the media store answers the album. */
    private static final class PhotosOnTheDevice extends android.content.ContentProvider {
        private final android.database.Cursor photos;

        PhotosOnTheDevice(android.database.Cursor photos) { this.photos = photos; }

        @Override
        public boolean onCreate() { return true; }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) { return photos; }

        @Override
        public String getType(android.net.Uri uri) { return "image/png"; }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }

        @Override
        public int delete(android.net.Uri uri, String where, String[] args) { return 0; }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }
    }

    private static void collect(android.view.View v, List<WheelView> wheels) {
        if (v instanceof WheelView) wheels.add((WheelView) v);
        else if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), wheels);
    }

    /** A small photo on the device, as the album hands over its path. */
    private static String picture(String name, int width) throws java.io.IOException {
        File f = File.createTempFile(name, ".png");
        f.deleteOnExit();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getAbsolutePath();
    }

    /** A shared rental opened again for editing shows its stored room as a row, and saving it keeps the room (its new price). */
    @Test
    public void aSharedRentalsRoomOpensAgainForEditingAndIsKept() {
        ZfPubDataBean shared = new ZfPubDataBean();
        shared.setType_id(2);
        shared.setPrice("2900");
        shared.setRoom_space("90");
        shared.setShihao("801");
        DanjianInfo stored = new DanjianInfo();
        stored.setSpace("15");
        stored.setPrice("2900");
        shared.setExtendInfos(new ArrayList<>(Arrays.asList(stored)));
        SignedInServer.<com.fenralia.haofangtuo.api.zf.ZfPubBackData>call(cb -> s.app.getHaofangtuoApi().publishZf(shared, cb));
        HftBrokerHouseBean mine = null;
        for (HftBrokerHouseBean h : myRentals().getList()) if (h.getPrice() == 2900) mine = h;
        int id = mine.getHouse_id();

        HftZfPublishActivity_ form = s.open(HftZfPublishActivity_.class, new Intent(s.app, HftZfPublishActivity_.class)
                .putExtra("key_of_publish_bean_id", id).putExtra("key_edit_type", 1));
        until("the stored rental", () -> "801".equals(form.ownerAddressShi.getText().toString()));
        assertEquals(1, form.danjiansLayoutLl.getChildCount());
        android.widget.LinearLayout room = (android.widget.LinearLayout) form.danjiansLayoutLl.getChildAt(0);
        assertEquals("15", ((EditText) room.getChildAt(0)).getText().toString());
        ((EditText) room.getChildAt(1)).setText("3100");
        StartRun.shown(form.submitBtn).performClick();
        until("the publish answer", form::isFinishing);

        ZfPubDataBean kept = call(cb -> s.app.getHaofangtuoApi().getZfPubDetail(id, cb));
        assertEquals(1, kept.getExtendInfos().size());
        assertEquals("15", kept.getExtendInfos().get(0).getSpace());
        assertEquals("3100", kept.getExtendInfos().get(0).getPrice());
    }
}
