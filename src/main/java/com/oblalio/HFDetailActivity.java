/*
 * Hosts a detail fragment that arrives through the CMGlobal singleton field rather than through
 * the intent. onCreate accepts the fragment only on a fresh start and only when its hashCode
 * equals the intent's "hash" extra, then clears the global field so each handed-over fragment is
 * used once. Back presses go to the fragment first, and resume and pause record page statistics.
 */
package com.oblalio;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;

import com.pingan.jar.fragment.BaseActivity;
import com.pingan.jar.fragment.BaseFragment;
import com.pingan.jar.utils.CMGlobal;
import com.pingan.jar.utils.ZNLog;
import com.pingan.jar.utils.adapter.UTestMobileIssueSettings;
import com.fenralia.haofang.statsdk.core.PaStatInterface;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.util.statusbar.StatusBarUtil;

/** 详情Fragment的容器页面 */
public class HFDetailActivity extends BaseActivity {

    private boolean resumed = false;
    private BaseFragment detailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("HFDetailActivity", "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");

        // requestWindowFeature has to come before any content is set; the fragment is only added
        // to android.R.id.content after this.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The status bar styling is applied only on API 23 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarColor(this, Color.parseColor("#000000"));
            StatusBarUtil.setLightStatusBar(this, false);
        }

        getIntent();
        if (savedInstanceState == null) {
            detailFragment = CMGlobal.getInstance().mDetailFragment;
            if (detailFragment != null) {
                int fragmentHash = detailFragment.hashCode();
                // If the extra is missing, 0 is compared. A mismatch means the global field holds
                // a fragment not meant for this launch, so the activity logs it and closes.
                if (fragmentHash != getIntent().getIntExtra("hash", 0)) {
                    ZNLog.e(getClass().toString(), "fragment wrong " + detailFragment);
                    finish();
                    return;
                }
                // The fragment is added straight into the window's content view, so the activity
                // inflates no layout of its own.
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, detailFragment).commitAllowingStateLoss();
            }
        } else {
            // A recreated activity closes instead of rebuilding, since the global field is cleared
            // after the first start.
            finish();
        }
        // Reached after an add, a null fragment or a restore; the mismatch branch returns before
        // this line.
        CMGlobal.getInstance().mDetailFragment = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!resumed) {
            resumed = true;
        }
        StatisProxy.recordPageStart(getClass().getSimpleName(), "HftFindTabFragment");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisProxy.recordPageEnd(getClass().getSimpleName());
        PaStatInterface.recordPageEnd();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view consumed are always reported as unhandled.
        return false;
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance; the default back handling runs only when there is no
        // fragment or it returns false.
        if (detailFragment == null || !detailFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the flag is on, the system auto-rotate setting is switched back on as the activity
        // is destroyed; writing system settings requires the WRITE_SETTINGS permission.
        if (UTestMobileIssueSettings.IS_SMART_ROTATION) {
            Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        }
    }

}
