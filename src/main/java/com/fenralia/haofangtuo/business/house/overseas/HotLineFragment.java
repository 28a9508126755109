/*
 * Shows the hotline for an overseas property and offers a button that starts customer registration
 * for it. The phone number and the property detail are pushed in from outside through setters. The
 * number is written to the view only once, when the view is created. Both click handlers read the
 * fields at click time, so a later setHouseDetail still takes effect. Each tap logs an analytics
 * event before acting.
 */
package com.fenralia.haofangtuo.business.house.overseas;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.house.OverSeaHouseDetailesBean;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;

import java.util.HashMap;

public class HotLineFragment extends BaseHftFragment {
    private TextView callTitle;
    private TextView callTv;
    private LinearLayout hotlineLayout;
    private LinearLayout baobeiButton;

    /**
     * There is no default value, so the number view shows nothing and a tap passes null to
     * callPhone unless setPhoneNumber ran first.
     */
    private String phoneNumber;
    private OverSeaHouseDetailesBean houseDetail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_oversea_oncall, container, false);
        callTitle = (TextView) rootView.findViewById(R.id.call_title);
        callTv = (TextView) rootView.findViewById(R.id.call_tv);
        hotlineLayout = (LinearLayout) rootView.findViewById(R.id.hotline_ll);
        baobeiButton = (LinearLayout) rootView.findViewById(R.id.baobei_btn);
        baobeiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HotLineFragment.class);
                reportCustomer();
            }
        });
        setupViews();
        return rootView;
    }

    private void setupViews() {
        if (callTv != null) {
            callTv.setText(phoneNumber);
        }
        hotlineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HotLineFragment.class);
                HashMap<String, String> eventParams = new HashMap<>();
                // Without a detail the event is still logged, only with no building id, and the
                // call goes ahead.
                if(houseDetail != null){
                    eventParams.put("loupan_id",String.valueOf(houseDetail.getLoupanId()));
                }
                StatisHelper.onEventWithParams("QBYY_CLICK_FCXQ_PHONE", eventParams);
                activity.callPhone(phoneNumber);
            }
        });
        callTitle.setText("咨询热线:");
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    private void reportCustomer() {
        // Registration needs the property's country, city and building. With no detail, the tap
        // does nothing after the click trail: no event is logged and no page opens.
        if (houseDetail != null) {
            HashMap<String, String> eventParams = new HashMap<>();
            eventParams.put("loupan_id",String.valueOf(houseDetail.getLoupanId()));
            StatisHelper.onEventWithParams("QBYY_CLICK_FCXQ_BBKH", eventParams);
            // The registration step-one page receives the country and city ids and names, the
            // building id and name, and a referer tag marking this entry point.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/overReportCustomerStepOne")
                    .withInt("countryid", houseDetail.getCountryId())
                    .withString("country", houseDetail.getCountry())
                    .withInt("cityid", houseDetail.getCityId())
                    .withString("city", houseDetail.getCity())
                    .withInt("key_loupan_id", houseDetail.getLoupanId())
                    .withString("key_loupan_name", houseDetail.getLoupanName())
                    .withString("referer_m", "bbkh")
                    .navigation();
        }
    }

    public void setHouseDetail(OverSeaHouseDetailesBean houseDetail) {
        this.houseDetail = houseDetail;
    }
}
