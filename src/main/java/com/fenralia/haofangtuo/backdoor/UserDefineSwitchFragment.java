package com.fenralia.haofangtuo.backdoor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.CommonApi;
import com.fenralia.haofangtuo.api.HaofangApi;
import com.fenralia.haofangtuo.api.HaofangbaoApi;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.HftUserCenterApi;

/**
 * 测试代码
 */
@Instrumented
public class UserDefineSwitchFragment extends Fragment{

    private Button okButton;

    /**
     * The two hgj fields are not prefilled, so they show whatever text the layout gives them.
     */
    private TextView commonUrlText;
    private TextView hfbUrlText;
    private TextView haofangUrlText;
    private TextView userUrlText;
    private TextView hgjUrlText;
    private TextView hgjAgentUrlText;
    private TextView zongtuoUrlText;
    private TextView apiUrlText;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityInfo.startTraceFragment(getClass().getName());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pub_bus_frag_user_define_api_switch, null);

        commonUrlText = (TextView)(view.findViewById(R.id.pub_bus_use_def_api_common));
        hfbUrlText = (TextView)(view.findViewById(R.id.pub_bus_use_def_api_hfb));
        haofangUrlText = (TextView)(view.findViewById(R.id.pub_bus_use_def_api_hf));
        userUrlText = (TextView)(view.findViewById(R.id.pub_bus_use_def_api_uc));
        hgjUrlText = (TextView)(view.findViewById(R.id.pub_bus_use_def_api_hgj));
        hgjAgentUrlText = (TextView)(view.findViewById(R.id.pub_bus_use_def_api_hgjagent));
        zongtuoUrlText = (TextView)(view.findViewById(R.id.pub_bus_use_def_api_zongtuo));
        apiUrlText = (TextView)(view.findViewById(R.id.pub_bus_use_def_api_api));

        // init value
        commonUrlText.setText(CommonApi.hostUrl);
        hfbUrlText.setText(HaofangbaoApi.hostUrl);
        haofangUrlText.setText(HaofangApi.hostUrl);
        userUrlText.setText(HftUserCenterApi.hostUrl);
        zongtuoUrlText.setText(HaofangtuoApi.ApiHostUrl);
        // Both fields start from the same host, and applyUrls relies on this when it compares the
        // api field with the host it held before.
        apiUrlText.setText(HaofangtuoApi.ApiHostUrl);

        okButton = (Button)view.findViewById(R.id.pub_bus_api_user_def_switch_ok);

        // associate listeners
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, UserDefineSwitchFragment.class);
                // The hosts are applied before finish, so they are in place when the activity
                // closes.
                applyUrls();
                getActivity().finish();
            }
        });
        ActivityInfo.endTraceFragment(getClass().getName());
        return view;
    }

    /**
     * An empty field leaves its host unchanged, because readUrl returns the empty string and each
     * TextUtils.isEmpty check then skips the assignment.
     */
    private void applyUrls() {
        String urlStr = readUrl(commonUrlText);
        if(!TextUtils.isEmpty(urlStr)) {
            com.fenralia.palibrary.CommonApi.getInstance(); // its first call sets its own host
            // The chained assignment gives the app's CommonApi and the library's CommonApi the
            // same normalized string.
            CommonApi.hostUrl = com.fenralia.palibrary.CommonApi.hostUrl = urlStr;
        }
        urlStr = readUrl(hfbUrlText);
        if(!TextUtils.isEmpty(urlStr)) {
            HaofangbaoApi.hostUrl = urlStr;
        }
        urlStr = readUrl(haofangUrlText);
        if(!TextUtils.isEmpty(urlStr)) {
            HaofangApi.hostUrl = urlStr;
        }
        urlStr = readUrl(userUrlText);
        if(!TextUtils.isEmpty(urlStr)) {
            HftUserCenterApi.hostUrl = urlStr;
        }
        // the hgj fields set no host here; the zongtuo and api fields are read whatever they hold
        urlStr = readUrl(hgjUrlText);
        if(!TextUtils.isEmpty(urlStr)) {
            urlStr = readUrl(hgjAgentUrlText);
        }
        urlStr = readUrl(zongtuoUrlText);
        String apiHostUrl = HaofangtuoApi.ApiHostUrl;
        // If the zongtuo field is non-empty, it is assigned here and may be replaced below by the
        // api field. When both were changed, the api field wins.
        if(!TextUtils.isEmpty(urlStr)) {
            HaofangtuoApi.ApiHostUrl = urlStr;
        }
        // The api field starts from the same host: left as it was, it keeps the zongtuo field's.
        urlStr = readUrl(apiUrlText);
        if(!TextUtils.isEmpty(urlStr) && !urlStr.equals(apiHostUrl)) {
            HaofangtuoApi.ApiHostUrl = urlStr;
        }
    }

    private String readUrl(TextView view) {
        String urlStr = view.getText().toString();
        // startsWith("http") also matches "https", so secure hosts keep their scheme.
        if(!TextUtils.isEmpty(urlStr) && !urlStr.startsWith("http")) {
            urlStr = "http://"+urlStr;
        }
        if(!TextUtils.isEmpty(urlStr) && !urlStr.endsWith("/")) {
            urlStr = urlStr+"/";
        }
        return urlStr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace calls bracket super.onCreate.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /* * * * * * * * * * * * * * * * * 埋点 * * * * * * * * * * * * * * */

	@Override
    public void onPause() {
        // The pause is recorded before the superclass call.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The resume trace surrounds super.onResume.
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
        // The stop is recorded after super.onStop.
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
