/*
 * Serves as the base activity for the other screens. Each lifecycle callback is wrapped in
 * ActivityInfo trace calls, and the activity is registered with ContextManager only while it is
 * resumed. The title text and the left and right navigation buttons are looked up lazily from the
 * current layout. changeLanguage applies a stored locale to both this activity's and the
 * application's resources. PushFragmentTo hands a fragment to DetailActivity by storing it in
 * CMGlobal before starting the activity, and DetailActivity then reads the fragment back and
 * clears it.
 */
package com.pingan.jar.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.jar.datacache.ContextManager;
import com.pingan.jar.utils.CMGlobal;
import com.pingan.jar.utils.PreferenceUtils;
import com.pingan.jar.utils.ZNLog;
import com.prirora.livesdk.R;

import java.util.Locale;

@Instrumented
public class BaseActivity extends FragmentActivity {

    protected String _TAG = getClass().getSimpleName();
    private static final String TAG = "BaseActivity";
    private TextView mTitleView = null;
    private Button mLeftNav = null;
    private Button mRightNav = null;

    private boolean isActive = true;
    private String from = null;
    @Override
    protected void onCreate(Bundle onSaveInstanceState) {
        // The start and end trace calls bracket super.onCreate, so the traced span covers the
        // framework's creation work.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(onSaveInstanceState);
        // This runs before any subclass calls setContentView, which is required because Android
        // rejects window feature requests once content exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ZNLog.d("---name.activity=", "" + this.getClass().getSimpleName());
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        // Registration here is undone in onPause, so ContextManager holds only activities that are
        // currently resumed.
        ContextManager.addActivityContext(this);
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        ContextManager.delActivityContext(this);
    }

    @Override
    protected void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ZNLog.d("BaseActivity", "activity onDestroy " + this);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * A simple interface for setting the title text.
     * @param title title text
     */
    @Override
    public void setTitle(CharSequence title) {
        // The lookup repeats on every call while the view is still null; a layout without
        // titletext makes this method do nothing.
        if(mTitleView == null){
            mTitleView=(TextView)findViewById(R.id.titletext);
        }
        if(mTitleView!=null){
            mTitleView.setText(title);
        }
    }


    /**
     * This shows the back image on the left button and makes a click finish the activity.
     * CrashTrail records the click before finish runs.
     */
    public void setLeftBack(){
        setLeftNaviImg(R.drawable.comment_left_button);
        setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseActivity.class);
                finish();
            }
        });
    }
    /**
     * Set left navigator view to none.
     */
    public void setLeftNavNone() {
        // No null check follows the lookup, so the layout must contain leftbutton. INVISIBLE keeps
        // the button's space in the layout.
        if (mLeftNav == null)
            mLeftNav = (Button) findViewById(R.id.leftbutton);
        mLeftNav.setVisibility(View.INVISIBLE);
    }

    /**
     * Set a image resourceID to navigating.
     * @param resourceID Android resource ID
     */
    public void setLeftNaviImg(int resourceID) {
        if (mLeftNav == null)
            mLeftNav = (Button) findViewById(R.id.leftbutton);

        // The image is set as the button background, and the button is made visible in case
        // setLeftNavNone hid it earlier.
        mLeftNav.setBackgroundResource(resourceID);
        mLeftNav.setVisibility(View.VISIBLE);
    }

    /**
     * Append an onclick listener to the left navigator
     * @param l OnClickListener to add
     */
    public void setLeftOnClick(View.OnClickListener l) {
        if (mLeftNav == null)
            mLeftNav = (Button) findViewById(R.id.leftbutton);

        mLeftNav.setOnClickListener(l);
    }


    /**
     * Set right navigator view to none.
     */
    public void setRightNaviNone() {
        if (mRightNav == null)
            mRightNav = (Button) findViewById(R.id.rightbutton);

        mRightNav.setVisibility(View.INVISIBLE);
    }

    /**
     * Set a text navigating.
     * @param txtOrID text to show
     */
    public void setRightNaviTxt(CharSequence txtOrID) {
        if (mRightNav == null)
            mRightNav = (Button) findViewById(R.id.rightbutton);
        mRightNav.setText(txtOrID);
        // Text mode always uses the fixed top_button_text_right background, which replaces any
        // image set earlier.
        mRightNav.setBackgroundResource(R.drawable.top_button_text_right);
        mRightNav.setVisibility(View.VISIBLE);
    }

    /**
     * Set a image resourceID to navigating.
     * @param resourceID Android resource ID
     */
    public void setRightNaviImg(int resourceID) {
        if (mRightNav == null)
            mRightNav = (Button) findViewById(R.id.rightbutton);

        // The text is cleared so the button shows only the drawable and no text left over from
        // setRightNaviTxt.
        mRightNav.setText(null);
        mRightNav.setBackgroundDrawable(getResources().getDrawable(resourceID));
        mRightNav.setVisibility(View.VISIBLE);
    }

    /**
     * Append an onclick listener to the right navigator
     * @param l OnClickListener to add
     */
    public void setRightOnClick(View.OnClickListener l) {
        if (mRightNav == null)
            mRightNav = (Button) findViewById(R.id.rightbutton);

        mRightNav.setOnClickListener(l);
    }

    /**
     * Change language according to the preference settings.
     */
    protected void changeLanguage() {
        try {
            Resources resources = getResources();
            Configuration config = resources.getConfiguration();

            // With no stored preference the value is null, and the configuration stays unchanged.
            String appLanuage = PreferenceUtils.getStringVal("KEY_APP_LANGUAGE", null);
            if (config != null && config.locale != null && appLanuage != null) {
                String localeLang = config.locale.toString();
                // Values are compared as Locale strings. For example, a stored "en_US" equals
                // Locale.US.toString(), so US is applied only when the current locale string
                // differs.
                if (localeLang != null && !localeLang.equals(appLanuage)) {
                    // Only the US, TAIWAN and CHINA locales are recognised; any other stored value
                    // is logged and nothing changes.
                    if (appLanuage.equals(Locale.US.toString())) {
                        config.locale = Locale.US;
                    } else if (appLanuage.equals(Locale.TAIWAN.toString())) {
                        config.locale = Locale.TAIWAN;
                    } else if (appLanuage.equals(Locale.CHINA.toString())) {
                        config.locale = Locale.CHINA;
                    } else {
                        ZNLog.e(TAG, "unknown language");
                        return;
                    }

                    DisplayMetrics dm = resources.getDisplayMetrics();
                    resources.updateConfiguration(config, dm);

                    // The application context's resources are updated as well, so anything that
                    // loads through the application context follows the new locale.
                    Resources res2 = getApplicationContext().getResources();
                    res2.updateConfiguration(config, dm);
                }
            }
        } catch (Exception e) {
            // On any exception the error is logged and the language stays as it was.
            ZNLog.printStacktrace(e);
        }
    }



    public void PushFragmentToDetails(BaseFragment mFragment) {
        PushFragmentToDetails(mFragment, null);
    }
    public void PushFragmentToDetails(BaseFragment mFragment, String wenda_ID) {
        PushFragmentTo(mFragment, wenda_ID, 0);
    }

    public synchronized void PushFragmentTo(BaseFragment mDetailFragment,
                                            String wenda_ID, int id) {
        Intent intent = new Intent();
        intent.setClass(this, DetailActivity.class);
        // The hash lets DetailActivity check that the fragment it finds in CMGlobal is the one for
        // this intent. The fragment is stored before startActivity so that it is already in place
        // when DetailActivity is created.
        intent.putExtra("hash", mDetailFragment.hashCode());
        CMGlobal.getInstance().mDetailFragment = mDetailFragment;
        startActivity(intent);
    }



    @Override
    public void finish() {
        super.finish();
        // The finish trace is recorded after super.finish has run.
        ActivityInfo.finishActivity(getClass().getName());

    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }


}
