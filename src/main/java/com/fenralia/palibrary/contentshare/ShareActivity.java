/*
 * Runs a share flow inside a transparent activity. showPage starts it with a ShareBean and an
 * optional platform, and onCreate passes both to ShareContentUtil.hftshare. The page finishes when
 * the share manager reports completion, or when it resumes after the user comes back from another
 * screen. Activity results delivered to it are forwarded to ShareResultHandler.
 */
package com.fenralia.palibrary.contentshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fenralia.sns.ShareResultHandler;
import com.fenralia.share.sns.SharePlatform;
import com.fenralia.palibrary.R;

public class ShareActivity extends FragmentActivity {

    private static final String SHARE_DATA = "shareData";
    private static final String SNS_PLATFORM = "snsPlatform";

    private boolean firstStart;
    private ShareBean mShareBean;
    private SharePlatform mSnsPlatform;

    /**
     * Passes a null platform, so the share starts without a preselected target.
     */
    public static void showPage(Activity mActivity, ShareBean businessComputeData) {
        showPage(mActivity,businessComputeData,null);
    }
    public static void showPage(Activity mActivity, ShareBean businessComputeData, SharePlatform mSnsPlatform) {
        Intent intent = new Intent();
        intent.setClass(mActivity, ShareActivity.class);
        intent.putExtra(SHARE_DATA, businessComputeData);
        intent.putExtra(SNS_PLATFORM, mSnsPlatform);
        // With SINGLE_TOP, a request made while this page is already on top reuses that page
        // instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mActivity.startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareResultHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so that the layout inflates with the transparent style.
        setTheme(R.style.transparentstyle);
        setContentView(R.layout.pub_share_content_layout);
        initData();
        initView();
    }

    private void initData() {
        mShareBean = (ShareBean) getIntent().getParcelableExtra(SHARE_DATA);
        mSnsPlatform = (SharePlatform) getIntent().getSerializableExtra(
        		SNS_PLATFORM);
        // Marks the first onResume, which follows onCreate, so that it is not taken for a return
        // from the share target.
        firstStart = true;
    }

    private void initView() {
	    // Uses TYPE_OTHER, no ShareSdk callback and rentIsRoommate false; the listener ends the
	    // page when the share manager reports completion.
	    ShareContentUtil.hftshare(this, mShareBean, new ShareManager.ShareManagerListener() {
			@Override
			public void onComplete(int flag, String code) {
				finish();
			}
		},IShare.ShareSourceType.TYPE_OTHER, null, mSnsPlatform, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // returning from the share target closes this transparent page
        if (firstStart) {
            firstStart = false;
        } else {
            finish();
        }
    }
}
