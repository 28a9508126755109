package com.fenralia.haofangtuo.business.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;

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
        ContractManageActivity_ contracts = run.open(ContractManageActivity_.class);
        assertEquals("滨江花园 3栋1单元1201 | 业主：陈女士  租客：赵先生", run.pageRows(contracts.viewPager, 0));
        assertEquals("汇景苑 5栋2单元602 | 业主：周先生  租客：孙女士", run.pageRows(contracts.viewPager, 1));
    }

    @Test
    public void confirmedContractMovesToTheHandledOnes() {
        EditContractDetailActivity_ confirm = confirm901();
        confirm.contractCheckBox.setChecked(true);
        confirm.findViewById(R.id.agree_bt).performClick();
        run.until(confirm::isFinishing);

        ContractManageActivity_ contracts = run.open(ContractManageActivity_.class);
        assertEquals("", run.pageRows(contracts.viewPager, 0));
        assertTrue(run.pageRows(contracts.viewPager, 1).startsWith("滨江花园 3栋1单元1201"));
    }

    @Test
    public void contractIsNotConfirmedBeforeTheAgreementIsTicked() {
        EditContractDetailActivity_ confirm = confirm901();
        confirm.findViewById(R.id.agree_bt).performClick();
        assertTrue(SignedInServer.dialogText().contains("请先阅读并同意租赁协议"));
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void billListShowsTheBillsOfAContract() {
        BillManagementListActivity_ bills = run.open(BillManagementListActivity_.class, new Intent().putExtra("contract_id", 902));
        run.until(() -> bills.listView.getAdapter() != null);
        assertEquals("待支付  12000元 | 2025-04-01 ~ 2025-04-30  租金12000 押金0 服务费0 | "
                + "已支付  24000元 | 2025-03-01 ~ 2025-03-31  租金12000 押金12000 服务费1200  支付于 2025-03-01", SignedInServer.rows(bills.listView));
    }

    @Test
    public void contractWithoutBillsShowsTheEmptyPage() {
        BillManagementListActivity_ bills = run.open(BillManagementListActivity_.class, new Intent().putExtra("contract_id", 901));
        run.until(() -> bills.listView.getAdapter() != null);
        assertEquals(View.VISIBLE, bills.emptyLayout.getVisibility());
        assertEquals(View.GONE, bills.listView.getVisibility());
    }

    /** The confirming page of the contract to handle, once the server's contract is in. */
    private EditContractDetailActivity_ confirm901() {
        EditContractDetailActivity_ confirm = run.open(EditContractDetailActivity_.class, new Intent().putExtra("contract_id", 901).putExtra("agent_mode", 1));
        run.until(() -> "滨江花园".contentEquals(confirm.loupanNameText.getText()));
        assertEquals("8500", confirm.priceEdit.getText().toString());
        return confirm;
    }
}
