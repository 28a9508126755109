/*
 * Drives the broker's order screens against a SignedInServer that starts with orders 1101 (the
 * broker acting for the seller) and 1102 (for the buyer) and house 301. Each test signs in on a
 * fresh server and stops it afterwards. Screens are opened directly with intent extras naming an
 * order, or reached by tapping and taking the activity that tap started. run.until waits for the
 * server's replies, and the checks compare texts joined with " | " and read back what the server
 * kept.
 */
package com.fenralia.haofangtuo.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.order.chengjiayuyue.ChengjiaoyuyueStep1Activity_;
import com.fenralia.haofangtuo.business.order.chengjiayuyue.ChengjiaoyuyueStep2Activity_;
import com.fenralia.haofangtuo.business.order.chengjiayuyue.ChengjiaoyuyueStep3Activity_;
import com.fenralia.haofangtuo.business.order.chengjiayuyue.DaoDianDate;
import com.fenralia.haofangtuo.business.order.chengjiayuyue.DaoDianTime;
import com.fenralia.haofangtuo.business.order.chengjiayuyue.MenDianInfo;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;

/**
 * The second-hand deals of the broker 13800000001 on the stand-in server: the deal list by the side
 * the broker acts for, a deal's schedule, the deal confirmed by the codes sent to its buyer and
 * seller with its contract's photo, its commissions, its contract price changed, and a deal appointment in three steps.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * A new server per test, so a deal changed by one test starts unchanged in the next.
     */
    private SignedInServer run;

    @Before
    public void signIn() {
        run = new SignedInServer();
    }

    @After
    public void stopServer() {
        // Stops the server after every test so the next signIn starts a fresh one.
        run.stop();
    }

    @Test
    public void dealListShowsTheDealsOfEachSide() {
        run.menu("我的成交");
        OrderTradeListActivity_ deals = run.started(OrderTradeListActivity_.class);
        // By default the list shows the seller's side, which holds a single deal.
        run.until(() -> "共1单".contentEquals(deals.orderNumberTv.getText()));
        assertTrue(rows(deals).contains("滨江花园  560万"));

        // The title button switches to the buyer's side. The list reloads from the server, so the
        // buyer's house is awaited before the seller's is checked gone.
        SignedInServer.tap(deals.rightTitleTv);
        run.until(() -> rows(deals).contains("汇景苑"));
        assertEquals("我是买方经纪人", deals.agentTypeTv.getText().toString());
        assertFalse(rows(deals).contains("滨江花园"));

        // the buyer's deal: its schedule's 基础信息 names its store, the broker's rate, the house's state and the tax way
        SignedInServer.tap(SignedInServer.onScreen(SignedInServer.find(deals.recyclerView, RecyclerView.class), "汇景苑"));
        DealScheduleTrackActivity_ track = run.started(DealScheduleTrackActivity_.class);
        SignedInServer.tap(track.findViewById(R.id.head_view_deal_schedule_track_see_information));
        OrderBaseInfoActivity_ info = run.started(OrderBaseInfoActivity_.class);
        run.until(() -> info.sellerNameTv.getText().length() > 0);
        // The buyer's deal has its own store and a 1.0% rate.
        assertEquals("陆家嘴交易中心 | 1.0%", texts(info.storeNameTv, info.agentIncomeTv));
        String shown = SignedInServer.texts(info.getWindow().getDecorView());
        assertTrue(shown, shown.contains("面积 | 120㎡") && shown.contains("房源状态 | 无抵押，无租约") && shown.contains("税费 | 各付各税"));
        // its appointment reads back the same tax way and the buyer's side at its own rate
        HeTongDealYuYueActivity_ deal = run.open(HeTongDealYuYueActivity_.class, new Intent().putExtra("order_id", "1102"));
        run.until(() -> deal.cityDoorTv.getText().length() > 0);
        // The appointment repeats the info screen's tax way and 1.0% rate, under the buyer-only
        // side.
        assertEquals("各付各税 | 仅代理买方 佣金比例 1.0%", texts(deal.taxTypeTv, deal.commissionBiliTv));
    }

    @Test
    public void dealConfirmedWithBothCodesKeepsItsLaterStepInTheDealList() {
        TradeHouseBusinessSMSActivity_ confirm = run.open(TradeHouseBusinessSMSActivity_.class, new Intent()
                .putExtra("orderId", "1101").putExtra("sellerphone", "13600000001").putExtra("buyerphone", "13900000001"));
        // One tap asks the server to send codes to both phones. The codes are then read from the
        // server's record and typed in.
        SignedInServer.tap(confirm.authCodeButton);
        run.until(() -> run.server.codeFor("13900000001") != null);
        confirm.sellerAuthCodeEdit.setText(run.server.codeFor("13600000001"));
        confirm.buyerAuthCodeEdit.setText(run.server.codeFor("13900000001"));
        SignedInServer.tap(confirm.submitButton);
        // The screen finishing means the codes were accepted, and it starts step 3.
        run.until(confirm::isFinishing);

        // step 3: a photo of the contract from the album, uploaded and kept with the deal
        TradeHouseStep3Activity_ contract = run.started(TradeHouseStep3Activity_.class);
        // Submitting without a photo is refused by a dialog, and the screen stays open.
        SignedInServer.tap(contract.submitBtn);
        assertTrue(SignedInServer.dialogText().contains("请先添加合同照片"));
        ShadowDialog.getLatestDialog().dismiss();
        SignedInServer.tap(contract.zfAdd); // 添加合同照片
        Uri photo = Uri.parse("content://media/external/images/media/31");
        // Content is registered for the picked uri so the screen can read the photo through its
        // resolver.
        shadowOf(contract.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9}));
        // Hands the album's reply back as the system would, with the photo's uri as data.
        shadowOf(contract).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Activity.RESULT_OK, new Intent().setData(photo));
        File saved = new File(contract.getCacheDir(), "trade_contract_1101.jpg"); // the screen keeps the photo there, in the background
        // The copy to the cache is written in the background, so its length is awaited before
        // submitting.
        run.until(() -> saved.length() > 0);
        SignedInServer.tap(contract.submitBtn);
        run.until(contract::isFinishing);

        // the businesses are no step of the schedule: the deal keeps its later step's word
        OrderTradeListActivity_ deals = run.open(OrderTradeListActivity_.class);
        run.until(() -> rows(deals).contains("滨江花园"));
        // The list still shows 待签约 while the server's first trades row has business_confirmed set
        // to 1: the confirmation is kept without moving the schedule's step.
        assertTrue(rows(deals), rows(deals).contains("待签约") && run.server.rows("trades").get(0).getIntValue("business_confirmed") == 1);
    }

    @Test
    public void confirmationWithoutCodesIsRefusedByTheForm() {
        // No phones and no codes: the form refuses before anything reaches the server, and the
        // screen does not finish.
        TradeHouseBusinessSMSActivity_ confirm = run.open(TradeHouseBusinessSMSActivity_.class, new Intent().putExtra("orderId", "1101"));
        SignedInServer.tap(confirm.submitButton);
        assertTrue(SignedInServer.dialogText().contains("请输入买卖双方的验证码"));
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void commissionListShowsTheCommissionsOfADeal() {
        OrderCommissionListActivity_ commissions = run.open(OrderCommissionListActivity_.class, new Intent().putExtra("orderId", "1101"));
        RecyclerView list = SignedInServer.find(commissions.commissionListView, RecyclerView.class);
        run.until(() -> list.getAdapter().getItemCount() > 0);
        // Two seller rows of 56000 each; only the first is paid.
        assertEquals("56000元  已支付 | 2025-03-26  卖方佣金首期 | 56000元  未支付 | 2025-04-26  卖方佣金尾款", SignedInServer.rows(list));
        // the head: what the buyer and the seller pay, and what has been paid
        assertEquals("0 | 112000 | 56000", commissions.buyerCommissionTv.getText() + " | " + commissions.sellerCommissionTv.getText() + " | " + commissions.earnTv.getText());
        assertTrue(SignedInServer.texts(commissions.getWindow().getDecorView()).contains("买方佣金 | 0 | 元 | 卖方佣金 | 112000 | 元 | 已获佣金 | 56000 | 元"));
    }

    @Test
    public void dealOfTheListShowsItsScheduleAndItsCommissionBill() {
        OrderTradeListActivity_ deals = run.open(OrderTradeListActivity_.class);
        RecyclerView list = SignedInServer.find(deals.recyclerView, RecyclerView.class);
        // One child: the seller's side holds this single deal.
        run.until(() -> list.getChildCount() == 1);
        SignedInServer.tap(list.getChildAt(0));
        DealScheduleTrackActivity_ track = run.started(DealScheduleTrackActivity_.class);
        run.until(() -> track.scheduleTv.getText().length() > 0);
        assertEquals("滨江花园 二室一厅 89㎡ 12/28层\n浦东滨江大道100号", track.addressTv.getText().toString());
        assertEquals("待签约 2025-03-10", track.scheduleTv.getText() + " " + track.scheduleTimeTv.getText());
        // The schedule's five steps, of which only the first is done.
        assertEquals("确认价格 | 2025-03-12 | 成交预约 | 未完成 | 签订合同 | 未完成 | 过户办理 | 未完成 | 佣金结算 | 未完成", SignedInServer.rows(track.recyclerView));

        SignedInServer.tap(track.commissionBillLayout);
        OrderCommissionListActivity_ bill = run.started(OrderCommissionListActivity_.class);
        run.until(() -> bill.earnTv.getText().length() > 0);
        // The bill opened from the schedule belongs to the same deal, so it shows the 56000
        // already paid.
        assertEquals("56000", bill.earnTv.getText().toString());
    }

    @Test
    public void contractPriceChangedReadsBackItsPaymentsAndTheCommissionRecomputed() {
        NeedModifyPriceActivity_ modify = run.open(NeedModifyPriceActivity_.class, new Intent().putExtra("order_id", "1101"));
        run.until(() -> modify.needModifyPriceHousePriceEt.getText().length() > 0);
        // 2.0% of 5600000 gives 112000.
        assertEquals("5600000 112000元 2.0%", modify.needModifyPriceHousePriceEt.getText() + " " + modify.needModifyPriceTotalCommissionTv.getText()
                + " " + modify.needModifyPriceTotalCommissionBiliTv.getText());
        // 3105000 + 4140000 + 3105000 = 10350000, the new price, so the form accepts it.
        price(modify, "10350000", "3105000", "4140000", "3105000");
        SignedInServer.tap(modify.findViewById(R.id.need_modify_price_bt));
        run.until(modify::isFinishing);

        HeTongPriceActivity_ price = run.open(HeTongPriceActivity_.class, new Intent().putExtra("order_id", "1101"));
        run.until(() -> price.hetongPriceHousePriceTv.getText().length() > 0);
        assertEquals("10350000元 | 3105000元 | 4140000元 | 3105000元", texts(price.hetongPriceHousePriceTv, price.paymentPayFirstTv, price.paymentPaySecondTv, price.paymentPayEndTv));
        // 2% of the new price, paid by the seller: the first part keeps the 56000 paid, the last asks what remains
        assertEquals("207000元 | 2.0% | 56000元 | 0元 | 151000元 | 0元 | 0元 | 0元", texts(price.hetongPriceTotalCommissionTv, price.hetongPriceCommissionBiliTv,
                price.commissionSellerFirstTv, price.commissionSellerSecondTv, price.commissionSellerEndTv, price.commissionBuyerFirstTv, price.commissionBuyerSecondTv, price.commissionBuyerEndTv));
        NeedModifyPriceActivity_ again = run.open(NeedModifyPriceActivity_.class, new Intent().putExtra("order_id", "1101"));
        run.until(() -> again.needModifyPriceHousePriceEt.getText().length() > 0);
        // Reopened, the form shows the price as typed and the same seller split.
        assertEquals("10350000 | 56000元 | 151000元", texts(again.needModifyPriceHousePriceEt, again.commissionAdjustmentShoufuSellerTv, again.commissionAdjustmentEndCommissionSellerTv)); // refilled as typed

        // changed again, lower: the paid part stays, the last asks what remains of the new total; agreed at 待签约, the deal keeps its step
        price(again, "4800000", "1440000", "1920000", "1440000");
        SignedInServer.tap(again.findViewById(R.id.need_modify_price_bt));
        run.until(again::isFinishing);
        // The old price screen is closed, so the next one opens fresh on the new numbers.
        price.finish();
        HeTongPriceActivity_ lower = run.open(HeTongPriceActivity_.class, new Intent().putExtra("order_id", "1101"));
        run.until(() -> "4800000元".contentEquals(lower.hetongPriceHousePriceTv.getText()));
        assertEquals("96000元 | 56000元 | 40000元", texts(lower.hetongPriceTotalCommissionTv, lower.commissionSellerFirstTv, lower.commissionSellerEndTv));
        // Agreeing at 待签约 keeps the deal's step: the list shows 480万 with 待签约 and no 已确认价格.
        SignedInServer.tap(lower.findViewById(R.id.agree_bt));
        run.until(lower::isFinishing);
        OrderTradeListActivity_ deals = run.open(OrderTradeListActivity_.class);
        run.until(() -> rows(deals).contains("480万"));
        assertTrue(rows(deals), rows(deals).contains("待签约") && !rows(deals).contains("已确认价格"));
        OrderBaseInfoActivity_ info = run.open(OrderBaseInfoActivity_.class, new Intent().putExtra("order_id", 1101).putExtra("agent_type", 1));
        run.until(() -> info.commissionTv.getText().length() > 0);
        // The info screen reads back the same recomputed total and split.
        assertEquals("96000元 | 56000元 | 40000元", texts(info.commissionTv, info.commissionSellerFirstTv, info.commissionSellerEndTv));
        // the bill: its rows sum to its head's total, the paid one as it was paid
        OrderCommissionListActivity_ bill = run.open(OrderCommissionListActivity_.class, new Intent().putExtra("orderId", "1101"));
        RecyclerView list = SignedInServer.find(bill.commissionListView, RecyclerView.class);
        run.until(() -> list.getAdapter().getItemCount() > 0);
        // The rows sum to the head: 56000 + 40000 = 96000.
        assertEquals("56000元  已支付 | 2025-03-26  卖方佣金首期 | 40000元  未支付 | 2025-04-26  卖方佣金尾款", SignedInServer.rows(list));
        assertEquals("0 | 96000 | 56000", texts(bill.buyerCommissionTv, bill.sellerCommissionTv, bill.earnTv));
    }

    @Test
    public void contractPriceWhosePaymentsMissThePriceIsRefusedByTheForm() {
        NeedModifyPriceActivity_ modify = run.open(NeedModifyPriceActivity_.class, new Intent().putExtra("order_id", "1101"));
        run.until(() -> modify.needModifyPriceHousePriceEt.getText().length() > 0);
        // 1800000 + 2400000 + 1700000 = 5900000, which is not 6000000, so the form refuses.
        price(modify, "6000000", "1800000", "2400000", "1700000");
        SignedInServer.tap(modify.findViewById(R.id.need_modify_price_bt));
        assertTrue(SignedInServer.dialogText().contains("首付、二期与尾款之和须等于房价"));
        assertFalse(modify.isFinishing());
    }

    @Test
    public void dealAppointmentOfAHouseFindsItsTradeAndKeepsPriceCommissionAndStore() {
        // a new appointment names the house only (order_id 0), picked from the houses the broker collected: step 1 shows the house's trade
        SignedInServer.<com.fenralia.haofangtuo.api.CollectBean>call(cb -> run.app.getHaofangtuoApi().collectSave(301, 1, cb));
        run.menu("成交预约");
        OrderHouseSelectActivity_ houses = run.started(OrderHouseSelectActivity_.class);
        RecyclerView collected = SignedInServer.find(houses.recyclerView, RecyclerView.class);
        run.until(() -> collected.getChildCount() == 1);
        SignedInServer.tap(collected.getChildAt(0));
        SignedInServer.tap(houses.rightTv); // 确定
        Activity one = run.started(ChengjiaoyuyueStep1Activity_.class);
        // Step 1 is filled from the house's trade, which arrives from the server, hence the wait
        // on the address.
        run.until(() -> "浦东滨江大道100号".contentEquals(text(one, R.id.address_tv)));
        assertEquals("李先生 | 13900000001 | 陈女士", text(one, R.id.buyer_name_et) + " | " + text(one, R.id.buyer_phone_et) + " | " + text(one, R.id.seller_name_et));
        ((EditText) one.findViewById(R.id.buyer_id_et)).setText("310101199001011234");
        SignedInServer.tap(one.findViewById(R.id.both_agent_bt)); // for both sides, at the slider's 1.0%
        SignedInServer.tap(one.findViewById(R.id.next_step_btn));

        // step 2: the price, its payments and the commission at the rate of step 1, split as the server gives it
        Activity two = run.started(ChengjiaoyuyueStep2Activity_.class);
        ((EditText) two.findViewById(R.id.house_price_et)).setText("."); // a lone "." typed first holds no number yet, as an empty field
        // With no number in the price, the total commission shows 0元.
        assertEquals("0元", text(two, R.id.total_yongjin_tv));
        for (int[] field : new int[][]{{R.id.house_price_et, 5800000}, {R.id.second_pay_et, 2320000}, {R.id.last_pay_et, 1700000}})
            ((EditText) two.findViewById(field[0])).setText(String.valueOf(field[1]));
        ((EditText) two.findViewById(R.id.down_payment_et)).setText("."); // 首付 a lone "." too: 下一步 finds the payments short of the price
        // the sums follow the price as it is typed, no toggle tapped
        assertEquals("58000元 | 29000元 | 29000元", text(two, R.id.total_yongjin_tv) + " | " + text(two, R.id.shouyong_buyerpay_tv) + " | " + text(two, R.id.weiyong_buyerpay_tv));
        SignedInServer.tap(two.findViewById(R.id.next_step_btn));
        assertTrue(SignedInServer.dialogText().contains("首付、二期与尾款之和须等于房价"));
        ((EditText) two.findViewById(R.id.down_payment_et)).setText("1740000");
        ((EditText) two.findViewById(R.id.last_pay_et)).setText("1740000");
        ShadowDialog.getLatestDialog().dismiss();
        // The toggle moves the last part's 29000 from the buyer to the seller, as the next check
        // shows.
        SignedInServer.tap(two.findViewById(R.id.set_weiyong_tv)); // the last part paid by the seller
        assertEquals("1.0% | 58000元 | 29000元 | 0元 | 0元 | 0元 | 0元 | 29000元", text(two, R.id.total_commission_rate) + " | " + text(two, R.id.total_yongjin_tv)
                + " | " + text(two, R.id.shouyong_buyerpay_tv) + " | " + text(two, R.id.shouyong_sellerpay_tv) + " | " + text(two, R.id.eryong_buyerpay_tv)
                + " | " + text(two, R.id.eryong_sellerpay_tv) + " | " + text(two, R.id.weiyong_buyerpay_tv) + " | " + text(two, R.id.weiyong_sellerpay_tv));
        SignedInServer.tap(two.findViewById(R.id.next_step_btn));

        // step 3: a store, a day and an hour picked from the server's lists
        Activity three = run.started(ChengjiaoyuyueStep3Activity_.class);
        pick(three, R.id.mendian_name_rly, MenDianInfo.class, R.id.mendian_lly);
        pick(three, R.id.daodian_date_rly, DaoDianDate.class, R.id.daodian_date_lly);
        pick(three, R.id.daodian_time_rly, DaoDianTime.class, R.id.daodian_date_lly);
        // The picked store, day and hour are shown together with the store's address.
        assertTrue(SignedInServer.texts(three.getWindow().getDecorView()).contains("门店 | 陆家嘴交易中心 | 门店地址 | 浦东世纪大道1号 | 到店日期 | 2025-04-01 | 到店时间 | 10:00"));
        SignedInServer.tap(three.findViewById(R.id.start_yuyue_btn));
        run.until(three::isFinishing);

        // The new appointment was attached to the house's trade, order 1101, so it is read back
        // from there.
        HeTongDealYuYueActivity_ deal = run.open(HeTongDealYuYueActivity_.class, new Intent().putExtra("order_id", "1101"));
        run.until(() -> deal.cityDoorTv.getText().length() > 0);
        assertEquals("89㎡ | 陆家嘴交易中心 | 2025-04-01 | 10:00 | 李先生 | 5800000元 | 1740000元 | 2320000元 | 1740000元", texts(deal.spaceTv, deal.cityDoorTv, deal.dateTv, deal.timeTv,
                deal.buyerNameTv, deal.housePriceTv, deal.paymentPayFirstTv, deal.paymentPaySecondTv, deal.paymentPayEndTv));
        assertEquals("58000元 | 29000元 | 0元 | 0元 | 0元 | 0元 | 29000元", texts(deal.totalCommissionTv, deal.commissionBuyerFirstTv, deal.commissionSellerFirstTv,
                deal.commissionBuyerSecondTv, deal.commissionSellerSecondTv, deal.commissionBuyerEndTv, deal.commissionSellerEndTv));
        assertEquals("买卖双方 佣金比例 1.0%", deal.commissionBiliTv.getText().toString());

        // the appointment's side, rate and commission are its own: the trade stays with the broker as the seller's, its commission at its 2% rate
        OrderTradeListActivity_ deals = run.open(OrderTradeListActivity_.class);
        run.until(() -> rows(deals).contains("滨江花园"));
        NeedModifyPriceActivity_ trade = run.open(NeedModifyPriceActivity_.class, new Intent().putExtra("order_id", "1101"));
        run.until(() -> trade.needModifyPriceHousePriceEt.getText().length() > 0);
        // The trade keeps its own 2% rate: 2% of 5800000 is 116000, not the appointment's 58000 at
        // 1%.
        assertEquals("5800000 116000元 2.0%", trade.needModifyPriceHousePriceEt.getText() + " " + trade.needModifyPriceTotalCommissionTv.getText()
                + " " + trade.needModifyPriceTotalCommissionBiliTv.getText());
    }

    /** Step 3 opens a picker from the field; its first row is taken and handed back as the system would. */
    private void pick(Activity step3, int field, Class<? extends Activity> screen, int row) {
        // Taps the field, takes the intent step 3 started for a result, and opens the picker with
        // it. It waits for the server's rows, taps the given view in the first row, and checks
        // that the picker finished.
        SignedInServer.tap(step3.findViewById(field));
        Intent asked = SignedInServer.nextStartedForResult(step3, screen);
        Activity picker = run.open(screen, asked);
        RecyclerView rows = SignedInServer.find(picker.getWindow().getDecorView(), RecyclerView.class);
        run.until(() -> rows.getChildCount() > 0);
        SignedInServer.tap(rows.getChildAt(0).findViewById(row));
        assertTrue(picker.isFinishing());
        // Robolectric does not route a finished picker's result back, so the picker's code and
        // intent are handed to step 3 here.
        shadowOf(step3).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Fills the price and then the three payments. The form compares their sum with the price only
     * when its button is tapped.
     */
    private static void price(NeedModifyPriceActivity_ modify, String house, String first, String second, String end) {
        modify.needModifyPriceHousePriceEt.setText(house);
        modify.needModifyPriceShoufuEt.setText(first);
        modify.needModifyPriceSecondEt.setText(second);
        modify.needModifyPriceEndEt.setText(end);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Joins the views' texts with " | ". A separator is only added once something has been
     * written, so ("", "x") gives "x".
     */
    private static String texts(TextView... views) {
        StringBuilder b = new StringBuilder();
        for (TextView v : views) b.append(b.length() > 0 ? " | " : "").append(v.getText());
        return b.toString();
    }

    private static String rows(OrderTradeListActivity_ deals) {
        // Looks up the RecyclerView under the list's view and joins its rows' texts.
        return SignedInServer.rows(SignedInServer.find(deals.recyclerView, RecyclerView.class));
    }
}
