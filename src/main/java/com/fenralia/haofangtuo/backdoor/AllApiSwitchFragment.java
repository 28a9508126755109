/*
 * Lets the user repoint every API client in the app at one environment in a single step: online,
 * sandbox ('an'), 'st', 'ci' or a personal 'dev' host. On creation it checks the radio that
 * matches the current HaofangtuoApi.ApiHostUrl. Changing the radio resets and reconfigures
 * hostInput. The OK button builds a host from a template plus the typed value and writes it into
 * the static host fields of CommonApi, HaofangApi, HaofangbaoApi, HftUserCenterApi and
 * HaofangtuoApi, passes it to HomePermissionsActivity, broadcasts the token-invalid action and
 * closes the hosting activity. Because those fields are static, the new hosts apply across the
 * process to requests built after OK.
 */
package com.fenralia.haofangtuo.backdoor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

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
import com.fenralia.haofangtuo.business.HomePermissionsActivity;
import com.fenralia.haofangtuo.common.base.ActivityStack;
import com.fenralia.haofangtuo.common.broadcast.TokenInvalidReceiver;

@Instrumented
public class AllApiSwitchFragment extends Fragment {

	/**
	 * The checked id is read again when OK is pressed, so the group alone decides which
	 * environment gets applied.
	 */
	private RadioGroup radioGroup;
	private Button okButton;

	private RadioButton onlineRadio;
	private RadioButton anhouseRadio;
	private RadioButton stRadio;
	private RadioButton devRadio;
	private RadioButton ciRadio;
	/**
	 * Holds the environment number or dev name; its text, input type and hint are reset on every
	 * radio change.
	 */
	private EditText hostInput;

	// '*' is replaced by the service prefix, '#' by the entered environment value
	private static String stHostTemplate = "http://*.st#.qasite.example/";
	private static String ciHostTemplate = "http://*.ci#.qasite.example/";
	private static String devHostTemplate = "http://*.#.dev.qasite.example/";
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Opens a trace span that the endTraceFragment call just before the return closes, so
		// every path out of this method must pass through that call.
		ActivityInfo.startTraceFragment(getClass().getName());
		// Inflated with a null parent, so the root's layout params are not resolved against the
		// container.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.pub_bus_frag_all_api_switch, null);
		radioGroup = (RadioGroup) view.findViewById(R.id.pub_bus_all_api_switch_rg);
		okButton = (Button) view.findViewById(R.id.pub_bus_api_all_switch_ok);
		
		// The radios and the input are looked up inside the radio group's view, so the layout must
		// place them as its descendants.
		onlineRadio = (RadioButton) view.findViewById(R.id.pub_bus_all_api_switch_rg).findViewById(R.id.pub_bus_api_online);
		anhouseRadio = (RadioButton) view.findViewById(R.id.pub_bus_all_api_switch_rg).findViewById(R.id.pub_bus_api_anhouse);
		stRadio = (RadioButton) view.findViewById(R.id.pub_bus_all_api_switch_rg).findViewById(R.id.pub_bus_api_st);
		devRadio = (RadioButton) view.findViewById(R.id.pub_bus_all_api_switch_rg).findViewById(R.id.pub_bus_api_dev);
		ciRadio = (RadioButton) view.findViewById(R.id.pub_bus_all_api_switch_rg).findViewById(R.id.pub_bus_api_ci);
		hostInput = (EditText) view.findViewById(R.id.pub_bus_all_api_switch_rg).findViewById(R.id.pub_bus_api_input);
		
		//set current host to check
		String originHost = HaofangtuoApi.ApiHostUrl;
		if(originHost.contains("prodsite.example")) {
			radioGroup.check(R.id.pub_bus_api_online);
		} else if(originHost.contains("st")) {
			radioGroup.check(R.id.pub_bus_api_st);
		} else if(originHost.contains("dev.qasite.example")) {
			radioGroup.check(R.id.pub_bus_api_dev);
		} else if(originHost.contains("sandbox.example")) {
			radioGroup.check(R.id.pub_bus_api_anhouse);
		} else if(originHost.contains("ci")) {
			radioGroup.check(R.id.pub_bus_api_ci);
		}
		
		// Registered after the preselection above, so that first check does not fire it and the
		// input's starting visibility comes from the layout.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Every change clears the typed value and restores numeric input with the 'st'
				// hint. Only the anhouse and dev cases override these, and dev switches to free
				// text because its value is a name.
				hostInput.setText("");
				hostInput.setInputType(InputType.TYPE_CLASS_NUMBER);
				hostInput.setHint("请输入整数值,如：'st8'环境请输入 '8' 即可,无输入默认'st'");
				switch (checkedId) {
					case R.id.pub_bus_api_online:
						// Online needs no suffix, so the field is hidden.
						hostInput.setVisibility(View.GONE);
						break;
					case R.id.pub_bus_api_anhouse:
						hostInput.setVisibility(View.VISIBLE);
						hostInput.setHint("请输入整数值,如：'an1'环境请输入 '1' 即可,无输入默认'an'");
						break;
					case R.id.pub_bus_api_st:
						hostInput.setVisibility(View.VISIBLE);
						break;
					case R.id.pub_bus_api_dev:
						hostInput.setVisibility(View.VISIBLE);
						hostInput.setInputType(InputType.TYPE_CLASS_TEXT);
						hostInput.setHint("请输入开发环境的个人域名，如：alex");
						break;
					case R.id.pub_bus_api_ci:
						hostInput.setVisibility(View.VISIBLE);
					default:
						break;
				}
			}
		});
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CrashTrail.getInstance().onClickEventEnter(v, AllApiSwitchFragment.class);
				// Uses the radio checked at click time, so whatever is selected when OK is pressed
				// is what gets applied.
				switch (radioGroup.getCheckedRadioButtonId()) {
					case R.id.pub_bus_api_online:
						CommonApi.hostUrl = "https://api.prodsite.example/";
						CommonApi.htmlHost = "https://www.prodsite.example/";
						CommonApi.upLoadFileHost = "https://upload.prodsite.example/upload/";

						HaofangApi.hostUrl = "https://api.prodsite.example/";
						HaofangbaoApi.hostUrl = "https://hfb.prodsite.example/";
						HftUserCenterApi.hostUrl = "https://api.prodsite.example/";

						HaofangtuoApi.ApiHostUrl = "https://api.prodsite.example/";
						HaofangtuoApi.H5HostUrl = "https://hft.m.prodsite.example/";
						HaofangtuoApi.UploadHostUrl = "https://upload.prodsite.example/upload/";
						HomePermissionsActivity.setApiHost("");
						break;
					case R.id.pub_bus_api_anhouse:
						String apiHost;
						if(!TextUtils.isEmpty(hostInput.getText())) {
							apiHost = "http://*.an#.sandbox.example/".replace("#", hostInput.getText());
						} else {
							apiHost = "http://*.an#.sandbox.example/".replace("#", "");
						}

						// Each service host is the template with '*' swapped for that service's
						// ApiInit prefix. The upload host is not derived and stays
						// ApiInit.UPLOAD_RELEASE_HOST_URL.
						CommonApi.hostUrl = apiHost.replace("*", ApiInit.URL_PREFIX_API);
						CommonApi.htmlHost = apiHost.replace("*", ApiInit.URL_PREFIX_HTML);
						CommonApi.upLoadFileHost = ApiInit.UPLOAD_RELEASE_HOST_URL;
						
						HaofangApi.hostUrl = apiHost.replace("*", ApiInit.URL_PREFIX_API);
						HaofangbaoApi.hostUrl = apiHost.replace("*", ApiInit.URL_PREFIX_HFB);
						HftUserCenterApi.hostUrl = apiHost.replace("*", ApiInit.URL_PREFIX_API);
						
						HaofangtuoApi.ApiHostUrl = apiHost.replace("*", ApiInit.URL_PREFIX_API);
						HaofangtuoApi.H5HostUrl = apiHost.replace("*", ApiInit.URL_PREFIX_H5);
						HaofangtuoApi.UploadHostUrl = ApiInit.UPLOAD_RELEASE_HOST_URL;
						// Receives the host with the '*' placeholder still in it, whereas the
						// online case passes an empty string.
						HomePermissionsActivity.setApiHost(apiHost);
						break;
					case R.id.pub_bus_api_st:
						String stApiHost;
						if(!TextUtils.isEmpty(hostInput.getText())) {
							stApiHost = stHostTemplate.replace("#", hostInput.getText());
						} else {
							stApiHost = stHostTemplate.replace("#", "");
						}

						CommonApi.hostUrl = stApiHost.replace("*", ApiInit.URL_PREFIX_API);
						CommonApi.htmlHost = stApiHost.replace("*", ApiInit.URL_PREFIX_HTML);
						CommonApi.upLoadFileHost = ApiInit.UPLOAD_RELEASE_HOST_URL;
						
						HaofangApi.hostUrl = stApiHost.replace("*", ApiInit.URL_PREFIX_API);
						HaofangbaoApi.hostUrl = stApiHost.replace("*", ApiInit.URL_PREFIX_HFB);
						HftUserCenterApi.hostUrl = stApiHost.replace("*", ApiInit.URL_PREFIX_API);
						
						HaofangtuoApi.ApiHostUrl = stApiHost.replace("*", ApiInit.URL_PREFIX_API);
						HaofangtuoApi.H5HostUrl = stApiHost.replace("*", ApiInit.URL_PREFIX_H5);
						HaofangtuoApi.UploadHostUrl = ApiInit.UPLOAD_RELEASE_HOST_URL;
						HomePermissionsActivity.setApiHost(stApiHost);
						break;
					case R.id.pub_bus_api_ci:
						String ciApiHost;
						// Unlike st and anhouse, ci has no default. An empty field shows a toast
						// and returns before any static host is touched, and the screen stays
						// open.
						if(!TextUtils.isEmpty(hostInput.getText())) {
							ciApiHost = ciHostTemplate.replace("#", hostInput.getText());
						} else {
							Toast.makeText(getActivity(), "请输入正确的环境变量值！", Toast.LENGTH_SHORT).show();
							return;
						}

						CommonApi.hostUrl = ciApiHost.replace("*", ApiInit.URL_PREFIX_API);
						CommonApi.htmlHost = ciApiHost.replace("*", ApiInit.URL_PREFIX_HTML);
						CommonApi.upLoadFileHost = ApiInit.UPLOAD_RELEASE_HOST_URL;

						HaofangApi.hostUrl = ciApiHost.replace("*", ApiInit.URL_PREFIX_API);
						HaofangbaoApi.hostUrl = ciApiHost.replace("*", ApiInit.URL_PREFIX_HFB);
						HftUserCenterApi.hostUrl = ciApiHost.replace("*", ApiInit.URL_PREFIX_API);

						HaofangtuoApi.ApiHostUrl = ciApiHost.replace("*", ApiInit.URL_PREFIX_API);
						HaofangtuoApi.H5HostUrl = ciApiHost.replace("*", ApiInit.URL_PREFIX_H5);
						HaofangtuoApi.UploadHostUrl = ApiInit.UPLOAD_RELEASE_HOST_URL;
						HomePermissionsActivity.setApiHost(ciApiHost);
						break;
					case R.id.pub_bus_api_dev:
						String devApiHost;
						// Same empty-input rule as ci: without a name nothing is applied and the
						// activity is not finished.
						if(!TextUtils.isEmpty(hostInput.getText())) {
							devApiHost = devHostTemplate.replace("#", hostInput.getText());
						} else {
							Toast.makeText(getActivity(), "请输入正确的环境变量值！", Toast.LENGTH_SHORT).show();
							return;
						}

						CommonApi.hostUrl = devApiHost.replace("*", ApiInit.URL_PREFIX_API);
						CommonApi.htmlHost = devApiHost.replace("*", ApiInit.URL_PREFIX_HTML);
						CommonApi.upLoadFileHost = ApiInit.UPLOAD_RELEASE_HOST_URL;

						HaofangApi.hostUrl = devApiHost.replace("*", ApiInit.URL_PREFIX_API);
						HaofangbaoApi.hostUrl = devApiHost.replace("*", ApiInit.URL_PREFIX_HFB);
						HftUserCenterApi.hostUrl = devApiHost.replace("*", ApiInit.URL_PREFIX_API);
						
						HaofangtuoApi.ApiHostUrl = devApiHost.replace("*", ApiInit.URL_PREFIX_API);
						HaofangtuoApi.H5HostUrl = devApiHost.replace("*", ApiInit.URL_PREFIX_H5);
						HaofangtuoApi.UploadHostUrl = ApiInit.UPLOAD_RELEASE_HOST_URL;
						HomePermissionsActivity.setApiHost(devApiHost);
						break;
					default:
						break;
				}

				// The token-invalid broadcast goes out through the top activity from
				// ActivityStack. If there is none, the broadcast is skipped, but the hosting
				// activity is still finished.
				Activity activity = ActivityStack.getInstance().currentActivity();
				if (activity != null) {
					activity.sendBroadcast(new Intent(TokenInvalidReceiver.TOKEN_ACTION));
				}
				getActivity().finish();
			}
		});
		ActivityInfo.endTraceFragment(getClass().getName());
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Each lifecycle override brackets its super call with ActivityInfo start and end calls,
		// so the traced span covers the framework's own work.
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
		ActivityInfo.endTraceActivity(getClass().getName());
	}

	@Override
	public void onPause() {
		ActivityInfo.pauseActivity(getClass().getName());
		super.onPause();
	}

	@Override
	public void onResume() {
		ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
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
		super.onStop();
		// Stop is reported after super.onStop, whereas pause is reported before super.onPause.
		ActivityInfo.stopActivity();
	}
}
