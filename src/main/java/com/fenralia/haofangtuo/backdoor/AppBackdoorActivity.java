/*
 * Hosts a debug screen with build details rendered as coloured HTML, toggles for debug logging and
 * an in-memory shake flag, a text describing the current API hosts, and a ViewPager of
 * environment-switch fragments under three tab labels. It is opened through start(), which passes
 * the AppKey that decides how the host description is written. onCreate wires views in a fixed
 * order: tabs and description, then checkboxes, then the build-info message, then the pager. After
 * that, page swipes and tab clicks keep the tab highlight and the current page in step.
 */
package com.fenralia.haofangtuo.backdoor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ApiInit;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.common.config.AppConstants;
import com.fenralia.util.LogUtil;

import java.util.HashMap;

@Instrumented
public class AppBackdoorActivity extends FragmentActivity implements View.OnClickListener {

	private ViewPager viewPager;
	BackdoorPagerAdapter pagerAdapter;
	private TextView versionsText;
	private AppKey appKey;
	private TextView allChangeTab;
	private TextView singleChangeTab;
	private TextView userDefineTab;
	private CheckBox shakeCheck;
	
	private LinearLayout loginLayout;
	private TextView loginPwdText;
	private Button loginButton;
	
	private LinearLayout apiSwitchLayout;
	private TextView descText;
	
	private CheckBox debugCheck;
	/**
	 * Public and static, so the checkbox's value lasts for the process lifetime; nothing in this
	 * class saves it.
	 */
	public static boolean shakeEnabled;
	
	/**
	 * One title per page. getCount returns this array's length, so the pager has one page, and
	 * each title also keys the adapter's fragment cache.
	 */
	final String[] titles = new String[] { "全部切换" };
	
	/**
	 * The AppKey travels as a Serializable extra under "appkey", the same key onCreate reads back.
	 */
	public static void start(Context context, AppKey appKey) {
		Intent intent = new Intent();
		intent.setClass(context, AppBackdoorActivity.class);
		intent.putExtra("appkey", appKey);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
		
		// A missing extra falls back to HAOFANG, so updateDescription always has a key to switch
		// on.
		appKey = (AppKey) getIntent().getSerializableExtra("appkey");
		if(appKey == null) appKey = AppKey.HAOFANG;
		
		setContentView(R.layout.pub_bus_activity_backdoor);

		allChangeTab = (TextView) findViewById(R.id.pub_bus_backdoor_api_all_change);
		singleChangeTab = (TextView) findViewById(R.id.pub_bus_backdoor_api_single_change);
		userDefineTab = (TextView) findViewById(R.id.pub_bus_backdoor_api_userdefine_change);
		
		loginLayout = (LinearLayout) findViewById(R.id.pub_bus_backdoor_api_set_login);
		loginPwdText = (TextView) findViewById(R.id.pub_bus_backdoor_api_set_login_pwd);
		loginButton = (Button) findViewById(R.id.pub_bus_backdoor_api_set_login_btn);
		
		apiSwitchLayout = (LinearLayout) findViewById(R.id.pub_bus_backdoor_api_set_ll);
		descText = (TextView) findViewById(R.id.pub_bus_backdoor_api_desc_tv);
		
		allChangeTab.setOnClickListener(this);
		singleChangeTab.setOnClickListener(this);
		userDefineTab.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		
		// Touches only the three tab views, which is why it can run before the pager is looked up.
		selectTab(0);
		
		((TextView) findViewById(R.id.backdoor_config).findViewById(R.id.splite_flag)).setText("配置");
		((TextView) findViewById(R.id.backdoor_switchs).findViewById(R.id.splite_flag)).setText("Api地址切换");
		((TextView) findViewById(R.id.backdoor_vers).findViewById(R.id.splite_flag)).setText("版本信息");
		((TextView) findViewById(R.id.backdoor_switch).findViewById(R.id.splite_flag)).setText("环境切换");
		((TextView) findViewById(R.id.backdoor_switch_level).findViewById(R.id.splite_flag)).setText("临时入口");
		
		apiSwitchLayout.setVisibility(View.VISIBLE);
		updateDescription();
		
		loginLayout.setVisibility(View.GONE);
		
		versionsText = (TextView) findViewById(R.id.backdoor_versions);
		viewPager = (ViewPager) findViewById(R.id.backdoor_viewpager);
		
		debugCheck = (CheckBox) findViewById(R.id.backdoor_debug);
		// Set from LogUtil before the listener is attached, so the initial state does not trigger
		// setDebug.
		debugCheck.setChecked(LogUtil.isDebug());
		
		debugCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				LogUtil.setDebug(isChecked);
			}
		});

		shakeCheck = (CheckBox) findViewById(R.id.backdoor_shakeit);
		shakeCheck.setChecked(shakeEnabled);
		
		shakeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				shakeEnabled = isChecked;
			}
		});

		// Build-info rendering is deferred through messageHandler. The what value 300 is never
		// inspected, and versionsText is already assigned by the time the message is handled.
		messageHandler.sendEmptyMessage(300);
		
		pagerAdapter = new BackdoorPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		// Swipes update the tab highlight here, while tab clicks in onClick move the pager the
		// other way.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				CrashTrail.getInstance().onPageSelectedEnter(position, AppBackdoorActivity.class);
				selectTab(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		ActivityInfo.endTraceActivity(getClass().getName());
	}
	
	/**
	 * Each value is wrapped in a font tag for Html.fromHtml, and <br> separates the rows. IsDebug
	 * is read at render time, so toggling the debug checkbox later leaves the shown text unchanged
	 * until it is rendered again.
	 */
	private String getBuildInfo() {
		return "Channel : <font color=\"#15a0f5\">" + AppConstants.channel + "</font><br>" +
				"VerCode : <font color=\"#15a0f5\">" + AppConstants.versionCode + "</font><br>" +
				"VerName : <font color=\"#15a0f5\">" + AppConstants.versionName + "</font><br>" +
				"GitVer : <font color=\"#15a0f5\">" + AppConstants.gitVersion + "</font><br>" +
				"Umeng : <font color=\"#15a0f5\">" + AppConstants.umeng + "</font><br>" +
				"KeystoreHash : <font color=\"#15a0f5\">" + AppConstants.keystoreHash + "</font><br>" +
				"IsDebug : <font color=\"#15a0f5\">" + LogUtil.isDebug() + "</font><br>" +
				"OsVer : <font color=\"#15a0f5\">" + AppConstants.osVersion + "</font><br>" +
				"BaiDuPushUserId : <font color=\"#15a0f5\">" + AppConstants.baiduPushUserId + "</font><br>" +
				"BuildTime : <font color=\"#15a0f5\">" + AppConstants.buildTime + "</font>";
	}
	@Override
	public void onClick(View v) {
		CrashTrail.getInstance().onClickEventEnter(v, AppBackdoorActivity.this);
		// Tabs map to pages 0, 1 and 2. The login button id is matched but does nothing, and any
		// other id falls back to the first tab.
		switch (v.getId()) {
		case R.id.pub_bus_backdoor_api_all_change:
			selectTab(0);
			viewPager.setCurrentItem(0);
			break;
		case R.id.pub_bus_backdoor_api_single_change:
			selectTab(1);
			viewPager.setCurrentItem(1);
			break;
		case R.id.pub_bus_backdoor_api_userdefine_change:
			selectTab(2);
			viewPager.setCurrentItem(2);
			break;
		case R.id.pub_bus_backdoor_api_set_login_btn:
			break;
		default:
			selectTab(0);
			viewPager.setCurrentItem(0);
			break;
		}
	}

	/**
	 * Both entrances take a View so they can serve as click handlers; each one only navigates to a
	 * fixed ARouter path.
	 */
	public void setLevelPrivilege(View view) {
		com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/customerSignupForWatchVC").navigation();
	}

	public void myHomePagEentrance(View view) {
		com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/watchHouseDetailMap").navigation();
	}
	
	private class BackdoorPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Keyed by page title, so each title yields one fragment instance for the adapter's
		 * lifetime.
		 */
		private HashMap<String, Fragment> fragmentCache = new HashMap<String, Fragment>();
		
		public BackdoorPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * The fragment is built only on a cache miss. FragmentPagerAdapter calls getItem when its
		 * fragment manager holds no fragment for that position, so this cache is a second layer on
		 * top of that.
		 */
		@Override
		public Fragment getItem(int position) {
			String tag = titles[position];
			Fragment fragment = fragmentCache.get(tag);
			if (fragment == null) {
				switch (position) {
				case 0:
					fragment = new AllApiSwitchFragment();
					break;
				case 1:
					fragment = new SingleApiSwitchFragment();
					break;
				case 2:
					fragment = new UserDefineSwitchFragment();
					break;

				default:
					break;
				}
				fragmentCache.put(tag, fragment);
			}
			
			return fragment;
		}

		@Override
		public int getCount() {
			return titles.length;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
		
	}
	
	/**
	 * Exactly one tab is marked selected for positions 0 to 2; any other value clears all three.
	 */
	public void selectTab(int position) {
		allChangeTab.setSelected(position == 0);
		singleChangeTab.setSelected(1 == position);
		userDefineTab.setSelected( 2 == position);
	}
	
	/**
	 * Created as a field while the activity is constructed on the UI thread, so it is bound to the
	 * main looper and may update views in handleMessage.
	 */
	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			versionsText.setText(Html.fromHtml(getBuildInfo()));
		}
	};

	/**
	 * HAOFANG fills the string template with the fixed online hosts and the ApiInit release hosts.
	 * HAOFANGTUO shows the live HaofangtuoApi.ApiHostUrl. Any other key leaves the text as the
	 * layout set it. This runs only in onCreate, so a host change appears only when the activity
	 * is opened again.
	 */
	private void updateDescription() {
		switch (appKey) {
			case HAOFANG:
				descText.setText(getString(R.string.api_desc_template, getApiHostsText(), getReleaseHostsText()));
				break;
			case HAOFANGTUO:
				descText.setText("当前环境：\n" + HaofangtuoApi.ApiHostUrl);
				break;
			default:
		}
	}

	private String getApiHostsText() {
		return "\n      https://api.prodsite.example/\nhttps://hfb.prodsite.example/\n";
	}

	private String getReleaseHostsText() {
		// The leading newline and spaces indent the first host inside the template, and each host
		// ends with a newline.
		return "\n      " + ApiInit.RELEASE_HOST_URL + "\n"
				+ ApiInit.HFB_RELEASE_HOST_URL + "\n";
	}

	@Override
	public void finish() {
		super.finish();
		// Reported to ActivityInfo only after super.finish has run.
		ActivityInfo.finishActivity(getClass().getName());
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
		ActivityInfo.stopActivity();
	}
}
