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
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.fenralia.haofangtuo.api.secondary.broker.HftBrokerHouseBean;
import com.fenralia.haofangtuo.api.secondary.broker.HftBrokerHouseListDataEntity;
import com.fenralia.haofangtuo.api.secondary.ShikanInfoFromOther;
import com.fenralia.haofangtuo.api.zf.HftZfOnlineHouseBean;
import com.fenralia.haofangtuo.api.zf.RoomBean;
import com.fenralia.haofangtuo.api.zf.ZfPubDataBean;
import com.fenralia.haofangtuo.business.house.zf.HftRentHouseOnlineModifyPriceActivity_;
import com.fenralia.haofangtuo.business.pub.MultipleAlbumActivity_;
import com.fenralia.haofangtuo.business.pub.util.SearchEstateActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.widget.timepickerdialog.wheel.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rental jobs (screens the router opens as their generated X_) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RentalJobsTest {
    private SignedInServer s;

    @Before
    public void setUp() { s = new SignedInServer(); }

    @After
    public void tearDown() { s.stop(); }

    private HftBrokerHouseListDataEntity myRentals() {
        int uid = s.user.getiUserID();
        return call(cb -> s.app.getHaofangtuoApi().getBrokerRentHouseList(uid, s.user.getsToken(), 0, 20, uid, cb));
    }

    /**
     * The form's own rows: the community from the rental search, the title from the title page (a
     * too short one refused there), the layout from its wheels; the rental is kept with them and
     * opens again for editing. (Pictures: see the next test.)
     */
    @Test
    public void publishedRentalIsStoredAndOpensAgainForEditing() throws Exception {
        HftZfPublishActivity_ form = s.open(HftZfPublishActivity_.class);
        assertEquals("发布租房", form.titlePageLabelTv.getText().toString());

        form.plotName.performClick();
        Intent toSearch = startedFor(form);
        Activity search = s.open(SearchEstateActivity.class, toSearch);
        SignedInServer.find(search.getWindow().getDecorView(), EditText.class).setText("滨江");
        ListView found = SignedInServer.find(search.getWindow().getDecorView(), ListView.class);
        until("the communities found", () -> found.getAdapter().getCount() > 1);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        shadowOf(form).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("滨江花园", form.plotName.getText().toString());
        assertEquals("浦东滨江大道100号", form.plotAddr.getText().toString());

        form.titleDesc.performClick();
        Intent toTitle = startedFor(form);
        TitleOrHouseDescActivity title = s.open(TitleOrHouseDescActivity.class, toTitle);
        title.contentEt.setText("南向两房");
        title.submitTv.performClick();
        assertTrue(dialogText(), dialogText().contains("请输入6-30字"));
        title.contentEt.setText("滨江花园 南向两房 近地铁");
        title.submitTv.performClick();
        shadowOf(form).receiveResult(toTitle, shadowOf(title).getResultCode(), shadowOf(title).getResultIntent());
        assertEquals("滨江花园 南向两房 近地铁", form.titleDesc.getText().toString());

        form.houseTypeDesc.performClick();
        SignedInServer.idle(100);
        android.app.Dialog wheels = ((android.support.v4.app.DialogFragment) form.getSupportFragmentManager().findFragmentByTag("户型")).getDialog();
        List<WheelView> wheel = new ArrayList<>();
        collect(wheels.getWindow().getDecorView(), wheel);
        wheel.get(0).setCurrentItem(2);
        wheel.get(1).setCurrentItem(1);
        wheel.get(2).setCurrentItem(1);
        wheels.findViewById(com.fenralia.haofangtuo.R.id.tv_sure).performClick();
        assertEquals("2室1厅1卫", form.houseTypeDesc.getText().toString());

        form.rentPrice.setText("7300");
        form.rentArea.setText("52");
        form.ownerAddressLong.setText("3");
        form.ownerAddressShi.setText("1502");
        form.submitBtn.performClick();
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

    /**
     * A picture grid's add tile opens the album; the two pictures picked there fill the grid, each
     * grid its own. (Submitting them uploads them first: CommonApi's uploads do not reach a server
     * in this build yet, see issue 16.)
     */
    @Test
    public void picturesPickedInTheAlbumFillTheirGrid() throws Exception {
        HftZfPublishActivity_ form = s.open(HftZfPublishActivity_.class);
        clickTile(form.indoorPicsList, 0);
        Intent toAlbum = startedFor(form);
        assertEquals(MultipleAlbumActivity_.class.getName(), toAlbum.getComponent().getClassName());
        ArrayList<String> files = new ArrayList<>(Arrays.asList(picture("living"), picture("bedroom")));
        shadowOf(form).receiveResult(toAlbum, Activity.RESULT_OK, new Intent().putStringArrayListExtra("file_path_key", files));
        assertEquals(2, form.indoorPicsList.getImageCount());
        assertEquals(files.get(1), form.indoorPicsList.getImageList().get(1).getOrigin_img_url());
        assertEquals(0, form.plotTypePicsList.getImageCount());
    }

    @Test
    public void rentalWithoutPriceAreaAndRoomIsRefusedBeforeSending() {
        int before = myRentals().getList().size();
        HftZfPublishActivity_ form = s.open(HftZfPublishActivity_.class);
        form.titleDesc.setText("只有标题");
        form.submitBtn.performClick();
        SignedInServer.idle(300);
        assertTrue(dialogText(), dialogText().contains("请填写租金、面积和室号"));
        assertFalse(form.isFinishing());
        assertEquals(before, myRentals().getList().size());
    }

    @Test
    public void sharedRentalNeedsARoomAndComesBackAsShared() {
        HftZfPublishActivity_ form = s.open(HftZfPublishActivity_.class);
        form.hezuBtn.performClick();
        form.rentPrice.setText("3200");
        form.rentArea.setText("120");
        form.ownerAddressShi.setText("602");
        form.submitBtn.performClick();
        SignedInServer.idle(300);
        assertTrue(dialogText(), dialogText().contains("合租请至少添加一个房间"));
        assertFalse(form.isFinishing());

        form.addRoomBtn.performClick();
        android.widget.LinearLayout room = (android.widget.LinearLayout) form.danjiansLayoutLl.getChildAt(form.danjiansLayoutLl.getChildCount() - 1);
        ((android.widget.EditText) room.getChildAt(0)).setText("18");
        ((android.widget.EditText) room.getChildAt(1)).setText("3200");
        form.submitBtn.performClick();
        until("the publish answer", form::isFinishing);

        HftBrokerHouseBean mine = null;
        for (HftBrokerHouseBean h : myRentals().getList()) if (h.getPrice() == 3200) mine = h;
        Intent edit = new Intent(s.app, HftZfPublishActivity_.class).putExtra("key_of_publish_bean_id", mine.getHouse_id()).putExtra("key_edit_type", 1);
        HftZfPublishActivity_ again = s.open(HftZfPublishActivity_.class, edit);
        until("the stored rental", () -> "602".equals(again.ownerAddressShi.getText().toString()));
        assertTrue(again.hezuBtn.isSelected());
        assertFalse(again.zhengzuBtn.isSelected());
    }

    /** A rental's new price, typed on the online price screen, is the rental's price in the broker's list; an empty one is refused. */
    @Test
    public void changedPriceIsTheRentalsPrice() {
        HftZfOnlineHouseBean rental = new HftZfOnlineHouseBean();
        rental.setHouseId(401);
        rental.setRoomIdPrice(new ArrayList<>(Arrays.asList(new RoomBean("401", "8500"))));
        Activity change = s.open(HftRentHouseOnlineModifyPriceActivity_.class, new Intent().putExtra("HOUSEBEAN", rental));
        EditText price = SignedInServer.find(change.findViewById(com.fenralia.haofangtuo.R.id.modify_price_list), EditText.class);
        assertEquals("8500", price.getText().toString());
        price.setText("");
        change.findViewById(com.fenralia.haofangtuo.R.id.confirm).performClick();
        assertTrue(dialogText(), dialogText().contains("请填写租金"));

        price.setText("8800");
        change.findViewById(com.fenralia.haofangtuo.R.id.confirm).performClick();
        until("the price answer", change::isFinishing);
        HftBrokerHouseBean changed = null;
        for (HftBrokerHouseBean h : myRentals().getList()) if (h.getHouse_id() == 401) changed = h;
        assertEquals(8800, changed.getPrice());
    }

    /** With no location asked for (no launcher ran), the rental viewing record neither checks in nor goes out unchecked. */
    @Test
    public void viewingRecordWithoutALocationIsNotCheckedInNorSent() {
        ShikanInfoFromOther survey = new ShikanInfoFromOther();
        survey.setSurveyId("1302");
        survey.setShiHao("1201");
        HftZfShiKanActivityStep2_ record = s.open(HftZfShiKanActivityStep2_.class, new Intent().putExtra("shikanInfoFromOther", survey));
        record.qiandaoBtn.performClick();
        assertTrue(dialogText(), dialogText().contains("未获取到当前位置"));
        record.rentAreaEt.setText("88");
        record.rentPriceEt.setText("8600");
        record.submitBtn.performClick();
        assertTrue(dialogText(), dialogText().contains("请先签到"));
        assertFalse(record.isFinishing());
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
        edit.rightTv.performClick();
        until("the save answer", edit::isFinishing);

        HftZfDataEditActivity_ again = s.open(HftZfDataEditActivity_.class, open);
        until("the saved data", () -> "1201".equals(again.shiEt.getText().toString()));
        assertEquals("3", again.ownerAddressEt.getText().toString());
        assertEquals("陈女士", again.ownerNameEt.getText().toString());
    }

    /** The screen the form started for a result (through the router it may come a moment later). */
    private static Intent startedFor(Activity form) {
        until("a screen started", () -> shadowOf(form).peekNextStartedActivityForResult() != null);
        return shadowOf(form).getNextStartedActivityForResult().intent;
    }

    /** Clicks a tile of a picture grid as its adapter binds it (the last tile is the add tile). */
    @SuppressWarnings("unchecked")
    private static void clickTile(android.view.View grid, int position) {
        RecyclerView list = SignedInServer.find(grid, RecyclerView.class);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder tile = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(tile, position);
        tile.itemView.findViewById(com.fenralia.haofangtuo.R.id.image_layout).performClick();
    }

    private static void collect(android.view.View v, List<WheelView> wheels) {
        if (v instanceof WheelView) wheels.add((WheelView) v);
        else if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), wheels);
    }

    /** A small photo on the device, as the album hands over its path. */
    private static String picture(String name) throws java.io.IOException {
        File f = File.createTempFile(name, ".png");
        f.deleteOnExit();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getAbsolutePath();
    }
}
