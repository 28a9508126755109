/*
 * Lists repayment amounts from a calculator result, one numbered row per entry. The routed
 * resultBundle carries a double array under "key_of_calculator_result_double". initViews passes
 * that array to ResultAdapter, which formats each entry into the row text from a string template.
 * Row clicks only record an analytics event. onCreate calls initViews after super.onCreate, and
 * the list lookup in initViews depends on that order.
 */
package com.fenralia.haofangtuo.business.calculator;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.util.ViewHolderUtil;

@Route(path = "/view/paybackDetail")
@Instrumented
public class PaybackDetailActivity extends BaseHftTitleActivity {
    @Autowired(name = "key_of_calculator_result")
    Bundle resultBundle;

    ListView detailList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        this.initViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.calculator_payment_detail);
    }

    void initViews() {
        detailList = (ListView) this.findViewById(R.id.detail_listview);

        // resultBundle must be non-null here or this line throws; a missing array comes back as
        // null, which ResultAdapter treats as an empty list.
        double[] repayAmountListItems = resultBundle.getDoubleArray("key_of_calculator_result_double");

        ResultAdapter adapter = new ResultAdapter(repayAmountListItems, this);
        detailList.setAdapter(adapter);
        detailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, PaybackDetailActivity.class);
                // Clicking a row records the event and does nothing else.
                StatisHelper.onEventPa("QBYY_CLICK_HKMXY_MXLB");
            }
        });

    }

    private class ResultAdapter extends BaseAdapter {
        private Context context;
        private double[] amounts;

        @Override
        public Object getItem(int position) {
            return getRepayItemText(position);
        }

        public ResultAdapter(double[] amounts, Context context) {
            this.context = context;
            this.amounts = amounts;
        }

        @Override
        public int getCount() {
            // A null array gives an empty list instead of an exception.
            return amounts == null ? 0 : amounts.length;
        }

        public String getRepayItemText(int position) {
            // A null array or a position past the end gives the text "0".
            if (amounts == null || position >= amounts.length) {
                return "0";
            }
            // position + 1 numbers the rows from 1, and each amount is multiplied by 10000 before
            // it is formatted to two decimals in the default locale: 0.35 becomes "3500.00".
            return getString(R.string.calculator_result_repay_item_template, position + 1, String.format("%.2f", amounts[position] * 10000));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row view is reused as it is, so only its text is rewritten below.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_type, parent, false);
            }

            TextView item = ViewHolderUtil.get(convertView, R.id.choose_description);
            item.setText(getRepayItemText(position));

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // The row id is its position.
            return position;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calculator_payback_detail;
    }
}
