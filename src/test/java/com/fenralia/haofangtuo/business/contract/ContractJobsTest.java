/*
 * Exercises the rental contract screens against the signed-in test server: the two-page contract
 * list, confirming a contract from its first page, the guards of that confirming form, a
 * contract's detail and bills, and the empty bill page. A SignedInServer signs in before each test
 * and is stopped after it. contracts opens the list from the application menu. tapRow switches the
 * pager to a page by tapping its tab and drawing frames until the slide ends, then clicks the top
 * row, and confirm901 uses both to reach the form once the server has filled it. After a confirm
 * the contract leaves page 0 and is found on page 1, where its detail is read.
 */
package com.fenralia.haofangtuo.business.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.start.StartRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rental contracts of the broker 13800000001 on the stand-in server: listed as to handle and
 * handled, a contract to handle confirmed by the broker, and the bills of a contract.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractJobsTest {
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
    public void contractListShowsContractsToHandleAndHandled() {
        ContractManageActivity_ contracts = contracts();
        // Page 0 holds the contracts to handle and page 1 the handled ones; each page is read as
        // its rows' texts.
        assertEquals("滨江花园 3栋1单元1201 | 业主：陈女士  租客：赵先生", run.pageRows(contracts.viewPager, 0));
        assertEquals("汇景苑 5栋2单元602 | 业主：周先生  租客：孙女士", run.pageRows(contracts.viewPager, 1));
    }

    /** The contract's pay ways each offer their terms (租期 asks for a pay way first); the chosen ones are kept and its detail reads them. */
    @Test
    public void confirmedContractMovesToTheHandledOnes() {
        EditContractDetailActivity_ confirm = confirm901();
        // Tapping the term before any pay way is chosen only raises the prompt.
        SignedInServer.tap(confirm.monthText);
        assertTrue(SignedInServer.dialogText(), SignedInServer.dialogText().contains("请先选择付款方式"));
        pick(confirm.payTypeText, "押一付一");
        pick(confirm.monthText, "24个月");
        assertEquals("押一付一 24个月", confirm.payTypeText.getText() + " " + confirm.monthText.getText());
        SignedInServer.tap(confirm.contractCheckBox);
        SignedInServer.tap(confirm.findViewById(R.id.agree_bt));
        // The confirm is sent to the server and the form closes when it answers, so the test waits
        // for that.
        run.until(confirm::isFinishing);

        ContractManageActivity_ contracts = run.open(ContractManageActivity_.class);
        // Page 0 is now empty, since its only contract was the one just confirmed.
        assertEquals("", run.pageRows(contracts.viewPager, 0));
        tapRow(contracts, 1, "滨江花园 3栋1单元1201");
        ContractDetailActivity_ contract = run.started(ContractDetailActivity_.class);
        run.until(() -> SignedInServer.texts(contract.getWindow().getDecorView()).contains("甲方 | 陈女士"));
        String detail = SignedInServer.texts(contract.getWindow().getDecorView());
        // The term and pay way picked on the form come back from the server into the detail.
        assertTrue(detail, detail.contains("租金 | 8500元/月 | 起租日 | 2025-04-01 | 租期 | 24个月 | 付款方式 | 押一付一"));
    }

    /** Taps a row of the form and the word in the list it offers. */
    private static void pick(View row, String word) {
        SignedInServer.tap(row);
        // pickInDialog chooses the dialog entry whose text is the word.
        SignedInServer.pickInDialog(word);
    }

    @Test
    public void contractIsNotConfirmedBeforeTheAgreementIsTicked() {
        EditContractDetailActivity_ confirm = confirm901();
        SignedInServer.tap(confirm.findViewById(R.id.agree_bt));
        assertTrue(SignedInServer.dialogText().contains("请先阅读并同意租赁协议"));
        // Without the tick the form only prompts and stays open.
        assertFalse(confirm.isFinishing());
    }

    /** A rent typed with cents is asked for again: the page neither crashes nor confirms the contract. */
    @Test
    public void rentWithCentsIsAskedForAgain() {
        EditContractDetailActivity_ confirm = confirm901();
        pick(confirm.payTypeText, "押一付一");
        pick(confirm.monthText, "24个月");
        // The rent field, filled with 8500 by the server, is replaced by an amount with cents.
        confirm.priceEdit.setText("8500.50");
        SignedInServer.tap(confirm.contractCheckBox);
        SignedInServer.tap(confirm.findViewById(R.id.agree_bt));
        assertTrue(SignedInServer.dialogText(), SignedInServer.dialogText().contains("请输入正确的租金"));
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void billListShowsTheBillsOfAContract() {
        ContractManageActivity_ contracts = contracts();
        tapRow(contracts, 1, "汇景苑 5栋2单元602");
        ContractDetailActivity_ contract = run.started(ContractDetailActivity_.class);
        run.until(() -> SignedInServer.texts(contract.getWindow().getDecorView()).contains("甲方 | 周先生"));
        String detail = SignedInServer.texts(contract.getWindow().getDecorView());
        // The parties and the house are read in the detail's order, each label followed by its
        // value.
        assertTrue(detail, detail.contains("甲方 | 周先生 | 乙方 | 孙女士 | 丙方 | 安居房产 | 楼盘 | 汇景苑 | 地址 | 徐汇天钥桥路8号 | 楼栋 | 5 | 单元 | 2 | 房号 | 602 | 出租方式 | 整租 | 租客姓名 | 孙女士"));
        assertTrue(detail, detail.contains("租金 | 12000元/月 | 起租日 | 2025-03-01 | 租期 | 12个月 | 付款方式 | 押一付一"));
        SignedInServer.tap(contract.findViewById(R.id.right_tv)); // 账单
        BillManagementListActivity_ bills = run.started(BillManagementListActivity_.class);
        run.until(() -> bills.listView.getAdapter() != null);
        // Each bill reads status and total, then the period, then rent, deposit and service fee;
        // the paid bill also gives the day it was paid.
        assertEquals("待支付  12000元 | 2025-04-01 ~ 2025-04-30  租金12000 押金0 服务费0 | "
                + "已支付  24000元 | 2025-03-01 ~ 2025-03-31  租金12000 押金12000 服务费1200  支付于 2025-03-01", SignedInServer.rows(bills.listView));
    }

    @Test
    public void contractWithoutBillsShowsTheEmptyPage() {
        // Contract 901 is opened directly without the list; it has no bills, so the empty layout
        // shows and the list is hidden.
        BillManagementListActivity_ bills = run.open(BillManagementListActivity_.class, new Intent().putExtra("contract_id", 901));
        run.until(() -> bills.listView.getAdapter() != null);
        assertEquals(View.VISIBLE, bills.emptyLayout.getVisibility());
        assertEquals(View.GONE, bills.listView.getVisibility());
    }

    /** 租赁合同 of the application menu, once both its pages show their rows. */
    private ContractManageActivity_ contracts() {
        run.menu("租赁合同");
        return run.started(ContractManageActivity_.class);
    }

    /** Taps the row of a page of the contract list (the page's tab first), as laid out in its list. */
    private void tapRow(ContractManageActivity_ contracts, int page, String text) {
        // The page's rows are read before the tab is tapped; the result is not kept.
        run.pageRows(contracts.viewPager, page);
        // The tab strip's first child holds one view per tab, in page order.
        SignedInServer.tap(((android.view.ViewGroup) contracts.tabLayout.getChildAt(0)).getChildAt(page));
        // The window is drawn into an off-screen 320×470 bitmap, up to 100 frames with 20 ms idle
        // each, until the pager's scroll equals page × width; for example, page 1 of a pager 320
        // wide stops at 320.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100 && contracts.viewPager.getScrollX() != page * contracts.viewPager.getWidth(); i++) {
            contracts.getWindow().getDecorView().draw(frame); // the pager slides to the page as the frames are drawn
            SignedInServer.idle(20);
        }
        // The pager's children are taken in page order, each a ListView.
        android.widget.ListView list = (android.widget.ListView) contracts.viewPager.getChildAt(page);
        run.until(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        // The top row must begin with the expected text before it is clicked at position 0.
        assertTrue(SignedInServer.texts(row), SignedInServer.texts(row).startsWith(text));
        list.performItemClick(StartRun.shown(row), 0, 0);
    }

    /** The confirming page of the contract to handle, from its row in the list, once the server's contract is in. */
    private EditContractDetailActivity_ confirm901() {
        tapRow(contracts(), 0, "滨江花园 3栋1单元1201");
        EditContractDetailActivity_ confirm = run.started(EditContractDetailActivity_.class);
        // The form is ready once the house name from the server shows; the rent of 8500 is the
        // server's too.
        run.until(() -> "滨江花园".contentEquals(confirm.loupanNameText.getText()));
        assertEquals("8500", confirm.priceEdit.getText().toString());
        return confirm;
    }
}
