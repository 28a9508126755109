package com.fenralia.haofangtuo.business.verificaition.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.business.daikan.HouseSelectActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * House verifications of the broker 13800000001 on the stand-in server: the ones the broker
 * launched, and a second-hand verification launched for a house picked from the house selector.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationJobsTest {
    private SignedInServer run;

    @Before
    public void signIn() {
        run = new SignedInServer();
    }

    @After
    public void stopServer() {
        run.stop();
    }

    @Test
    public void launchedListShowsSecondHandAndRentalVerifications() {
        MyLaunchingVerificationsActivity_ mine = run.open(MyLaunchingVerificationsActivity_.class);
        assertEquals("汇景苑  待实勘 | 徐汇天钥桥路8号5栋2单元602\n业主 周先生 13600000002", run.pageRows(mine.viewPager, 0));
        String rentals = run.pageRows(mine.viewPager, 1);
        assertTrue(rentals, rentals.startsWith("滨江花园 311201  已通过"));
    }

    @Test
    public void verificationLaunchedForAPickedHouseComesBackInTheLaunchedList() {
        LaunchVerificationActivity_ launch = run.open(LaunchVerificationActivity_.class);
        launch.houseSelectView.performClick();
        Intent picker = shadowOf(launch).getNextStartedActivityForResult().intent;
        assertEquals(HouseSelectActivity_.class.getName(), picker.getComponent().getClassName());
        shadowOf(launch).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("loupan_id", 701)
                .putExtra("loupan_name", "滨江花园").putExtra("loupan_address", "浦东滨江大道100号"));
        launch.buildingNumEdit.setText("3");
        launch.unitNumEdit.setText("2");
        launch.houseNumEdit.setText("1502");
        launch.housePriceEdit.setText("610");
        launch.ownerNameEdit.setText("吴先生");
        launch.ownerMobileEdit.setText("13600000008");
        launch.protocolSelectButton.performClick();
        launch.launchButton.performClick();
        run.until(launch::isFinishing);

        MyLaunchingVerificationsActivity_ mine = run.open(MyLaunchingVerificationsActivity_.class);
        String rows = run.pageRows(mine.viewPager, 0);
        assertTrue(rows, rows.startsWith("滨江花园  待实勘 | 浦东滨江大道100号3栋2单元1502\n业主 吴先生 13600000008 | 汇景苑"));
    }

    @Test
    public void verificationIsNotLaunchedWithoutAPickedHouse() {
        LaunchVerificationActivity_ launch = run.open(LaunchVerificationActivity_.class);
        launch.launchButton.performClick();
        assertTrue(SignedInServer.dialogText().contains("请选择房源"));
        assertFalse(launch.isFinishing());
    }
}
