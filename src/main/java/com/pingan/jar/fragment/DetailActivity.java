/*
 * Hosts one fragment handed over through CMGlobal.mDetailFragment and checks it against the "hash"
 * extra that PushFragmentTo sets. The fragment is added to android.R.id.content. Back presses go
 * to the fragment first, and on destroy the activity may turn accelerometer rotation back on.
 */
package com.pingan.jar.fragment;

import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;

import com.pingan.jar.utils.CMGlobal;
import com.pingan.jar.utils.ZNLog;
import com.pingan.jar.utils.adapter.UTestMobileIssueSettings;

public class DetailActivity extends BaseActivity {

	private boolean mCheckFlingView = false;
	private BaseFragment fragment;
	public static final String NAME = "name";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntent();


		// When the activity is recreated from saved state it finishes instead of restoring a
		// fragment.
		if (savedInstanceState == null) {
			fragment = CMGlobal.getInstance().mDetailFragment;
			if(fragment != null)
			{
				// The intent carries the hash of the fragment that was pushed, and 0 when the
				// extra is absent. Any mismatch finishes the activity and returns before the
				// shared field is cleared.
				if (fragment.hashCode() != getIntent().getIntExtra(
						"hash", 0)) {
					ZNLog.e(getClass().toString(), "fragment wrong "
							+ fragment);
					finish();
					return;
				}
				// commitAllowingStateLoss avoids the exception a normal commit throws once the
				// activity state has been saved.
				getSupportFragmentManager().beginTransaction()
						.add(android.R.id.content, fragment)
						.commitAllowingStateLoss();
			}
		} else {
			finish();
		}
		// 清空mDetailFragment
		CMGlobal.getInstance().mDetailFragment = null;

	}


	@Override
	public void onResume() {
		super.onResume();
		// The flag is false before the first resume and true from then on.
		if (!mCheckFlingView) {

			mCheckFlingView = !mCheckFlingView;
		}
	}

	@Override
	public void onBackPressed() {
		if (fragment != null) {
			// When the fragment's onBackPressed returns true, the back press is consumed and the
			// activity stays open.
			if (fragment.onBackPressed())
				return;
		}
		super.onBackPressed();
	}


	@Override
	protected void onDestroy() {

		super.onDestroy();

		// The write to system settings needs permission to modify them, and it happens only when
		// IS_SMART_ROTATION is set.
		if (UTestMobileIssueSettings.IS_SMART_ROTATION) {
			Settings.System.putInt(getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION, 1);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false leaves every touch event unconsumed by the activity.
		return false;
	}

}
