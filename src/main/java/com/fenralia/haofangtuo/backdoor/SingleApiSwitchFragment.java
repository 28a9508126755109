/*
 * Lets a tester pick, for five API classes, between a fixed literal host and a release host from
 * ApiInit, working only through static host fields on those classes. onCreateView inflates the
 * layout, checks each group's online radio button only when the class's current host equals its
 * literal, and attaches the OK listener. That listener writes all five hosts back from the checked
 * states and finishes the hosting activity. Any code that reads those static fields later sees the
 * new values. The lifecycle overrides wrap their superclass calls in ActivityInfo trace calls.
 */
package com.fenralia.haofangtuo.backdoor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ApiInit;
import com.fenralia.haofangtuo.api.CommonApi;
import com.fenralia.haofangtuo.api.HaofangApi;
import com.fenralia.haofangtuo.api.HaofangbaoApi;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.HftUserCenterApi;

/**
 * 测试代码，注意：测试用
 */
@Instrumented
public class SingleApiSwitchFragment extends Fragment{

    /**
     * Its click listener is the only place in this class that changes a host field.
     */
    private Button okButton;

    /**
     * Every group reuses the id pub_bus_api_online, so each button is found by first finding its
     * group and then searching inside it.
     */
    private RadioButton hfbOnlineButton;
    private RadioButton hfbOfflineButton;
    private RadioButton haofangOnlineButton;
    private RadioButton haofangOfflineButton;
    private RadioButton commonOnlineButton;
    private RadioButton commonOfflineButton;
    private RadioButton userOnlineButton;
    private RadioButton userOfflineButton;
    private RadioButton hgjOnlineButton;
    private RadioButton hgjAgentOnlineButton;
    private RadioButton zongtuoOnlineButton;
    private RadioButton zongtuoOfflineButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityInfo.startTraceFragment(getClass().getName());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pub_bus_frag_single_api_switch, null);
        okButton = (Button)view.findViewById(R.id.pub_bus_api_single_switch_ok);

        // config HaofangbaoApi URL
        hfbOnlineButton = (RadioButton)(view.findViewById(R.id.pub_bus_api_switch_hfb_gp).findViewById(R.id.pub_bus_api_online));
        // This is an exact string match, so a current host that differs only by a missing trailing
        // slash leaves the online button unchecked.
        if(HaofangbaoApi.hostUrl.equals("https://hfb.example/")) {
            hfbOnlineButton.setChecked(true);
        } else {
            hfbOnlineButton.setChecked(false);
        }

        // config HaofangApi URL
        haofangOnlineButton = (RadioButton)(view.findViewById(R.id.pub_bus_api_switch_haofang_gp).findViewById(R.id.pub_bus_api_online));
        // HaofangApi, CommonApi and HftUserCenterApi are all compared with the same literal host.
        if(HaofangApi.hostUrl.equals("https://api.example/")) {
            haofangOnlineButton.setChecked(true);
        } else {
            haofangOnlineButton.setChecked(false);
        }

        // config CommonApi URL
        commonOnlineButton = (RadioButton)(view.findViewById(R.id.pub_bus_api_switch_common_gp).findViewById(R.id.pub_bus_api_online));
        if(CommonApi.hostUrl.equals("https://api.example/")) {
            commonOnlineButton.setChecked(true);
        } else {
            commonOnlineButton.setChecked(false);
        }

        // config UserCenterApi URL
        userOnlineButton = (RadioButton)(view.findViewById(R.id.pub_bus_api_switch_user_gp).findViewById(R.id.pub_bus_api_online));
        if(HftUserCenterApi.hostUrl.equals("https://api.example/")) {
            userOnlineButton.setChecked(true);
        } else {
            userOnlineButton.setChecked(false);
        }

        hgjOnlineButton = (RadioButton)(view.findViewById(R.id.pub_bus_api_switch_hgj_gp).findViewById(R.id.pub_bus_api_online));

        hgjAgentOnlineButton = (RadioButton)(view.findViewById(R.id.pub_bus_api_switch_hgjagent_gp).findViewById(R.id.pub_bus_api_online));

        // config HaofangtuoApi URL
        zongtuoOnlineButton = (RadioButton)(view.findViewById(R.id.pub_bus_api_switch_zongtuo_gp).findViewById(R.id.pub_bus_api_online));
        // HaofangtuoApi keeps its host in ApiHostUrl rather than hostUrl.
        if(HaofangtuoApi.ApiHostUrl.equals("https://hft.example/")) {
            zongtuoOnlineButton.setChecked(true);
        } else {
            zongtuoOnlineButton.setChecked(false);
        }

        // associate listeners
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SingleApiSwitchFragment.class);
                // Every group is rewritten, whichever buttons were touched: checked gives the
                // literal, unchecked gives the matching ApiInit constant. HFB and HFT have their
                // own release constants, and the other three share RELEASE_HOST_URL. For example,
                // a HaofangApi host that matched neither value when the screen opened becomes
                // RELEASE_HOST_URL on OK.
                HaofangbaoApi.hostUrl = hfbOnlineButton.isChecked() ? "https://hfb.example/" : ApiInit.HFB_RELEASE_HOST_URL;
                HaofangApi.hostUrl = haofangOnlineButton.isChecked() ? "https://api.example/" : ApiInit.RELEASE_HOST_URL;
                CommonApi.hostUrl = commonOnlineButton.isChecked() ? "https://api.example/" : ApiInit.RELEASE_HOST_URL;
                HftUserCenterApi.hostUrl = userOnlineButton.isChecked() ? "https://api.example/" : ApiInit.RELEASE_HOST_URL;
                HaofangtuoApi.ApiHostUrl = zongtuoOnlineButton.isChecked() ? "https://hft.example/" : ApiInit.HFT_RELEASE_HOST_URL;
                // The hosts are written before the activity closes, so the screen it returns to
                // already sees them.
                getActivity().finish();
            }
        });

        // Pairs with startTraceFragment at the top on the single return path.
        ActivityInfo.endTraceFragment(getClass().getName());
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
		// The start and end trace calls bracket super.onCreate, so the trace covers only the
		// superclass work.
		ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /* * * * * * * * * * * * * * * * * 埋点 * * * * * * * * * * * * * * */

    @Override
    public void onPause() {
        // The pause is recorded before super.onPause runs.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The resume trace is opened before super.onResume and closed after it.
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        // The stop is recorded after super.onStop has run.
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
