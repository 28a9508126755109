/*
 * Shows an error page whose icon and message depend on an integer type read from the fragment
 * arguments, and asks the host activity to reload when the page is tapped. setArguments has to run
 * before the view is created, because initViews reads errorType only once. Type 0 shows a
 * network-failure message and type 1 a server-busy message.
 */
package com.fenralia.haofangtuo.business.pub.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

public class PageDataErrorFragment extends BaseHftFragment{

    private int errorType;
    private LinearLayout contentLayout;
    private IconFontTextView errorIcon;
    private TextView errorText;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page_data_error,null);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        contentLayout = (LinearLayout) rootView.findViewById(R.id.page_data_error_ll);
        errorIcon = (IconFontTextView) rootView.findViewById(R.id.page_data_error_ic);
        errorText = (TextView) rootView.findViewById(R.id.page_data_error_text);

        // Type 0 is also the result when there are no arguments or no "type" key, because
        // errorType then stays 0. Any other type keeps the layout's own icon and text.
        if (errorType == 0) {
            errorIcon.setText(R.string.ic_no_network);
            errorText.setText("数据加载失败\n请检查网络设置或点击屏幕重试");
        } else if (1 == errorType) {
            errorIcon.setText(R.string.ic_tab_house_bao_selected);
            errorText.setText("服务器不给力\n请稍后再试");
        }

        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the tap with the crash-trail agent before handling it.
                CrashTrail.getInstance().onClickEventEnter(v, PageDataErrorFragment.class);
                final Activity activity = getActivity();
                // The reload goes only to a host that is a BaseHftActivity and is not finishing.
                if (!activity.isFinishing() && activity instanceof BaseHftActivity) {
                    ((BaseHftActivity) activity).onReloadData();
                }
            }
        });
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (null != args ) {
            // Bundle.getInt returns 0 when the key is absent, which selects the network-failure
            // variant.
            errorType = args.getInt("type");
        }
    }
}
