/*
 * Hosts a WeChatCircleListFragment in the layout's fl_container and lets callers put a count into
 * the title.
 */
package com.fenralia.haofangtuo.business.wechatCircle.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.wechatCircle.fragment.WeChatCircleListFragment;

@Route(path = "/view/wechatCircleList", name = "圈子列表页面")
@Instrumented
public class WeChatCircleListActivity extends BaseHftTitleActivity {
    private WeChatCircleListFragment fragment;

    @Override
    protected String getTitleText() {
        return getString(R.string.wechat_circle_list_title_default);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());

        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();
        // The fragment receives an empty arguments bundle, so it gets no parameters from this
        // activity's intent.
        final Bundle bundle = new Bundle();

        fragment = new WeChatCircleListFragment();
        fragment.setArguments(bundle);
        // replace removes whatever fragment is already in fl_container, and each onCreate builds a
        // new instance rather than reusing one restored from saved state.
        fm.beginTransaction().replace(R.id.fl_container, fragment).commit();

        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_chat_circle_list;
    }

    /**
     * Counts of zero or below leave the default title from getTitleText. A positive count is
     * formatted into wechat_circle_list_title.
     */
    public void updateTitleCount(final int count) {
        if(count > 0) {
            titlePageLabelTv.setText(String.format(getString(R.string.wechat_circle_list_title), count));
        }
    }
}
