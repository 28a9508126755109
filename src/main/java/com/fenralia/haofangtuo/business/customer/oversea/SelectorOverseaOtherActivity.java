/*
 * Shows a single-choice list of SelectorBean options passed in through the intent and reports the
 * one tapped. onCreate reads the "selectorlist" parcelable extra, then initViews sets the title
 * according to mode, fills OptionAdapter with the options and installs the click handler. A tap
 * posts the chosen bean on the default EventBus and closes the screen, so whichever subscriber
 * listens for SelectorBean events receives the choice. The list held by the activity and the
 * adapter's copy keep the same order, which lets a row position index either one.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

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
import com.fenralia.api.entity.pub.SelectorBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/selectOverseaOther")
@Instrumented
public class SelectorOverseaOtherActivity extends BaseHftTitleActivity {

    ListView listView;

    private OptionAdapter adapter;

    /**
     * This empty list is replaced in onCreate by whatever the "selectorlist" extra holds.
     */
    ArrayList<SelectorBean> selectorList = new ArrayList<>();

    /**
     * Set from the "mode" extra; getListParamBuilder uses it to choose the title text.
     */
    @Autowired(name = "mode")
    int mode;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Read after super.onCreate and before initViews, because fillAdapter copies this list
        // into the adapter and the click handler later indexes it by position.
        selectorList = getIntent().getParcelableArrayListExtra("selectorlist");
        initViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void initViews() {
        getListParamBuilder();
        listView = (ListView) findViewById(R.id.selector_list_view);
        adapter = new OptionAdapter(this);
        // Must come after the adapter is created, since it calls addItems on it.
        fillAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, SelectorOverseaOtherActivity.class);
                // Indexes selectorList rather than the adapter's copy, which is safe only because
                // addItems copied these elements once in the same order, so position 2 in the list
                // is the third row shown.
                EventBus.getDefault().post(selectorList.get(position));
                finishActivity();
            }
        });
    }

    void getListParamBuilder() {
        // Modes 2, 3 and 4 pick the strings named for property, price and purpose; any other value
        // leaves the label as it was.
        switch (mode) {
            case 2:
                titlePageLabelTv.setText(getString(R.string.hft_report_customer_select_property));
                break;
            case 3:
                titlePageLabelTv.setText(getString(R.string.hft_report_customer_select_price));
                break;
            case 4:
                titlePageLabelTv.setText(getString(R.string.hft_report_customer_select_purpose));
                break;
            default:
                break;
        }
    }

    void fillAdapter() {
        adapter.addItems(selectorList);
    }


    /**
     * Holds its own copy of the options, and addItems appends rather than replaces, so calling it
     * twice would list each option twice.
     */
    public class OptionAdapter extends BaseAdapter {

        private ArrayList<SelectorBean> items = new ArrayList<>();

        private Context context;

        public OptionAdapter(Context context) {
            this.context = context;
        }

        public void addItems(ArrayList<SelectorBean> selectorList) {
            items.addAll(selectorList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row only when no recycled view is offered; a recycled row is reused
            // and just gets new text.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_selector, null);
            }
            TextView keyTv = (TextView) ViewHolderUtil.get(convertView, R.id.item_selector_value_tv);
            final SelectorBean bean = (SelectorBean) getItem(position);
            // Each row shows only the bean's sName.
            keyTv.setText(bean.getsName());
            return convertView;
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_report_customer_select_price);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_selector;
    }
}
