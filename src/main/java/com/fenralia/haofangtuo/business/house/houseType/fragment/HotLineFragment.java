/*
 * Shows a consultation hotline and dials it on tap, greying out and disabling the row when no
 * usable number is set. The number must be supplied through setPhoneNumber before the view is
 * created, because the number text and the clickable state are set only once, in setupViews. The
 * tap handler reads the field at tap time.
 */
package com.fenralia.haofangtuo.business.house.houseType.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftFragment;

public class HotLineFragment extends BaseHftFragment {
    private TextView callTitle;
    private TextView callTv;
    private LinearLayout hotlineLayout;

    /**
     * Starts empty, so without a call to setPhoneNumber the row is shown disabled.
     */
    private String phoneNumber = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_oncall, container, false);
        callTitle= (TextView) rootView.findViewById(R.id.call_title);
        callTv= (TextView) rootView.findViewById(R.id.call_tv);
        hotlineLayout= (LinearLayout) rootView.findViewById(R.id.hotline_ll);

        setupViews();
        return rootView;
    }

    private void setupViews() {

        // Attaching a click listener makes the row clickable, so the setClickable(false) below
        // only takes effect because it comes after this line.
        hotlineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HotLineFragment.class);
                activity.callPhone(phoneNumber);
            }
        });
        callTitle.setText("咨询电话:");
        if (callTv != null) {
            // No contact person or no number: the hotline cannot be called
            if ("暂时未有对接人".equals(phoneNumber) || TextUtils.isEmpty(phoneNumber)) {
                hotlineLayout.setBackgroundResource(R.color.page_text_color);
                hotlineLayout.setClickable(false);
            } else {
                hotlineLayout.setClickable(true);
            }
            callTv.setText(phoneNumber);
        }
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
