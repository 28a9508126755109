/*
 * Shows the banks loaded from the server and returns the one the user taps. The bank passed under
 * "bank" is injected into preselectedBank, and its row gets a check mark. A tap both sets the
 * activity result and posts a BankCardWrapper on EventBus, which BindBankCardFragment uses to
 * update its form. Back returns the first bank as the result once the list has loaded.
 */
package com.fenralia.haofangtuo.business.pub.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.bank.BankCardBean;
import com.fenralia.haofangtuo.api.pub.bank.PubBankListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/selectBank", name = "选择银行")
@Instrumented
public class SelectBankActivity extends BaseHftTitleActivity {

    ListView bankListView;
    private BankListAdapter adapter;
    private View footerView;

    /**
     * Set from the "bank" extra by the injector class; null when the caller sent none.
     */
    @Autowired(name = "bank")
    BankCardBean preselectedBank;

    @Override
    protected String getTitleText() {
        return getString(R.string.hfb_label_select_bank);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        bankListView = (ListView) findViewById(R.id.hfb_select_list_view);
        initViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void initViews() {
        // The footer stays hidden until a list arrives and is added as not selectable, so taps on
        // it don't reach the item listener.
        footerView = View.inflate(this, R.layout.layout_bank_list_footer, null);
        footerView.setVisibility(View.GONE);
        bankListView.addFooterView(footerView, null, false);
        adapter = new BankListAdapter(this);
        bankListView.setAdapter(adapter);
        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, SelectBankActivity.class);
                Intent intent = new Intent();
                // The result and the event carry the same bank; BindBankCardFragment reads the
                // event.
                intent.putExtra("bank", (BankCardBean) adapter.getItem(position));
                setResult(RESULT_OK, intent);
                EventBus.getDefault().post(new BankCardWrapper((BankCardBean) adapter.getItem(position)));
                finish();
            }
        });
        // Loading is dismissed in both callbacks of loadBankList.
        showDefaultLoading(new String[]{"bg_get_bank_list"});
        loadBankList();
    }

    private void loadBankList() {
        app.getHaofangApi().getPubBankList(userInfo.getiUserID(), userInfo.getsToken(), new HttpCallback<PubBankListBean>() {

            @Override
            public void onSuccess(int statusCode, String desc, PubBankListBean data, HttpResult result) {
                handleBankList(statusCode, desc, data, result);
            }

            @Override
            public void onFailure(int statusCode, String content, PaHttpException e) {
                dismissLoading();
                // On failure the list stays empty and only an alert is shown.
                showAlert(getString(R.string.warning_error_data));
            }

            public void handleBankList(int statusCode, String desc, PubBankListBean data, HttpResult result) {
                dismissLoading();
                // A null response or a null list leaves the list empty and the footer hidden.
                if (data != null && data.getaList() != null) {
                    showBankList(data.getaList());
                }

            }
        });
    }

    private void showBankList(List<BankCardBean> list) {
        // Replaces the adapter's items, shows the footer once a list has arrived, and redraws the
        // rows.
        adapter.setBanks(list);
        if (footerView.getVisibility() != View.VISIBLE) {
            footerView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBackClick() {
        // Returns the first bank in the list as the result, not the preselected one, and posts no
        // event; with nothing loaded, no result is set.
        if (adapter != null && adapter.getCount() > 0) {
            Intent intent = new Intent();
            intent.putExtra("bank", (BankCardBean) adapter.getItem(0));
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public class BankListAdapter extends BaseAdapter {

        private Context context;
        /**
         * The adapter's own list; setBanks copies items into it instead of keeping the caller's
         * list.
         */
        private List<BankCardBean> bankList = new ArrayList<BankCardBean>();

        public BankListAdapter(Context context) {
            this.context = context;
        }

        public void setBanks(List<BankCardBean> list) {
            // Null or empty input leaves the list empty.
            bankList.clear();
            if (list != null && list.size() > 0) {
                bankList.addAll(list);
            }
        }

        @Override
        public int getCount() {
            return bankList.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions come from list rows; the footer is not selectable, so item clicks only
            // pass positions that exist in this list.
            return bankList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled; every branch below sets the check text, so a reused row never
            // keeps a stale mark.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_hfb_base_list, null);
            }
            BankCardBean bankItem = (BankCardBean) getItem(position);
            ImageView bankLogoImg = (ImageView) ViewHolderUtil.get(convertView,
                    R.id.hfb_base_list_item_logo_img); // 银行logo
            TextView nameTv = (TextView) ViewHolderUtil.get(convertView,
                    R.id.hfb_base_list_item_name_tv);
            IconFontTextView checkTv = (IconFontTextView) ViewHolderUtil.get(convertView,
                    R.id.hfb_base_list_item_check_tv);
            // Without a preselected bank, the first row is marked; with one, each row whose bank
            // ID equals it is marked.
            if (preselectedBank == null) {
                if (position == 0) {
                    checkTv.setText(R.string.ic_correct);
                } else {
                    checkTv.setText("");
                }
            } else {
                if (preselectedBank.getiBankID() == bankItem.getiBankID()) {
                    checkTv.setText(R.string.ic_correct);
                } else {
                    checkTv.setText("");
                }
            }

            nameTv.setText(bankItem.getsBankName());
            ImageLoader.displayImage(bankLogoImg, bankItem.getsURL(), R.drawable.lib_transparent);
            return convertView;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hfb_select_list_common;
    }

}
