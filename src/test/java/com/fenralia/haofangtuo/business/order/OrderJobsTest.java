package com.fenralia.haofangtuo.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The second-hand deals of the broker 13800000001 on the stand-in server: the deal list by the side
 * the broker acts for, the deal confirmed by the codes sent to its buyer and seller, and its commissions.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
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
    public void dealListShowsTheDealsOfEachSide() {
        OrderTradeListActivity_ deals = run.open(OrderTradeListActivity_.class);
        run.until(() -> "共1单".contentEquals(deals.orderNumberTv.getText()));
        assertTrue(rows(deals).contains("滨江花园  560万"));

        deals.rightTitleTv.performClick();
        run.until(() -> rows(deals).contains("汇景苑"));
        assertEquals("我是买方经纪人", deals.agentTypeTv.getText().toString());
        assertFalse(rows(deals).contains("滨江花园"));
    }

    @Test
    public void dealConfirmedWithBothCodesMovesOnInTheDealList() {
        TradeHouseBusinessSMSActivity_ confirm = run.open(TradeHouseBusinessSMSActivity_.class, new Intent()
                .putExtra("orderId", "1101").putExtra("sellerphone", "13600000001").putExtra("buyerphone", "13900000001"));
        confirm.authCodeButton.performClick();
        run.until(() -> run.server.codeFor("13900000001") != null);
        confirm.sellerAuthCodeEdit.setText(run.server.codeFor("13600000001"));
        confirm.buyerAuthCodeEdit.setText(run.server.codeFor("13900000001"));
        confirm.submitButton.performClick();
        run.until(confirm::isFinishing);

        OrderTradeListActivity_ deals = run.open(OrderTradeListActivity_.class);
        run.until(() -> rows(deals).contains("已确认交易业务"));
    }

    @Test
    public void confirmationWithoutCodesIsRefusedByTheForm() {
        TradeHouseBusinessSMSActivity_ confirm = run.open(TradeHouseBusinessSMSActivity_.class, new Intent().putExtra("orderId", "1101"));
        confirm.submitButton.performClick();
        assertTrue(SignedInServer.dialogText().contains("请输入买卖双方的验证码"));
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void commissionListShowsTheCommissionsOfADeal() {
        OrderCommissionListActivity_ commissions = run.open(OrderCommissionListActivity_.class, new Intent().putExtra("orderId", "1101"));
        RecyclerView list = SignedInServer.find(commissions.commissionListView, RecyclerView.class);
        run.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("56000元  已支付 | 2025-03-26  卖方佣金首期 | 56000元  未支付 | 2025-04-26  卖方佣金尾款", SignedInServer.rows(list));
    }

    private static String rows(OrderTradeListActivity_ deals) {
        return SignedInServer.rows(SignedInServer.find(deals.recyclerView, RecyclerView.class));
    }
}
