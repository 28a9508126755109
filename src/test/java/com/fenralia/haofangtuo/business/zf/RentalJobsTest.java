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

import com.fenralia.haofangtuo.api.secondary.broker.HftBrokerHouseBean;
import com.fenralia.haofangtuo.api.secondary.broker.HftBrokerHouseListDataEntity;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void publishedRentalIsStoredAndOpensAgainForEditing() {
        HftZfPublishActivity_ form = s.open(HftZfPublishActivity_.class);
        assertEquals("发布租房", form.titlePageLabelTv.getText().toString());
        form.titleDesc.setText("滨江花园 南向一房");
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

        Intent edit = new Intent(s.app, HftZfPublishActivity_.class).putExtra("key_of_publish_bean_id", mine.getHouse_id()).putExtra("key_edit_type", 1);
        HftZfPublishActivity_ again = s.open(HftZfPublishActivity_.class, edit);
        until("the stored rental", () -> "7300".equals(again.rentPrice.getText().toString()));
        assertEquals("编辑租房", again.titlePageLabelTv.getText().toString());
        assertEquals("滨江花园 南向一房", again.titleDesc.getText().toString());
        assertEquals("1502", again.ownerAddressShi.getText().toString());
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
}
