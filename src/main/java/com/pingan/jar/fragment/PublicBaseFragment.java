/*
 * Base DialogFragment for screens with a shared top bar: title text, left back button, two
 * right-side buttons, a search field and a divider line. Each bar view is found by id in getView()
 * on first use and kept in a protected field, so most setters need the fragment's view to exist
 * already. onDestroyView drops every cached view so a recreated view gets fresh lookups. Lifecycle
 * overrides set a frameless dialog style, reapply a stored language on create, resume and destroy,
 * keep an active flag between resume and pause, and wrap super calls in ActivityInfo trace calls.
 */
package com.pingan.jar.fragment;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.jar.utils.CommonUtil;
import com.pingan.jar.utils.PreferenceUtils;
import com.pingan.jar.utils.StringUtils;
import com.pingan.jar.utils.ZNLog;
import com.pingan.jar.widget.ShowChrysanthemum;
import com.prirora.livesdk.R;

import java.util.Locale;

/**
 * <实现功能：基类Fragment【标题及顶部导航】操作>
 */
@SuppressWarnings("deprecation")
@Instrumented
public class PublicBaseFragment extends DialogFragment {
    /**
     * Same values as the platform Activity result codes (canceled 0, first user 1, ok -1).
     */
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_FIRST_USER = 1;
    public static final int RESULT_OK = -1;
    private static final String TAG = "PublicBaseFragment";
    /**
     * View caches below stay null until a setter resolves them, and are reset to null in
     * onDestroyView.
     */
    protected TextView mTitleView = null;
    protected EditText mSearchEdit = null;
    protected Button mLeftNav = null;
    protected Button mRightNav = null;
    /**
     * mRightNav2 and wmButton both resolve R.id.wmbutton but are cached separately, so each setter
     * family fills its own field.
     */
    protected Button mRightNav2 = null;
    protected ShowChrysanthemum showChrysanthemum;
    protected String eventId;
    protected String label;
    protected String where;
    /**
     * Read through getFrom, which turns null or empty into "".
     */
    protected String from = null;
    protected View mCut = null;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. Only
     * MSG_FINISH is acted on; other what values are ignored.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISH:
                    finish();
                    break;
            }
        }

        ;
    };
    protected Button wmButton = null;
    /**
     * Compile-time constant, which is why the switch above can use it as a case label before this
     * declaration.
     */
    protected static final int MSG_FINISH = 1;
    /**
     * True from onResume until onPause.
     */
    private boolean isActive;

    public String getFrom() {
        if (TextUtils.isEmpty(from))
            return "";
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public Button getRightNav() {
        return mRightNav;
    }

    public boolean isActive() {
        return isActive;
    }

    public interface OnItemSelectListener {
        public void onItemSelect(int itemIndex, GRIDITEM item);
    }

    /**
     * Finishes the host activity, not just this fragment; does nothing when the fragment is
     * detached.
     */
    public void finish() {
        if (getActivity() != null) {
            ZNLog.d(TAG, "finish activity in base");
            getActivity().finish();
        }
    }

    public String $(int res) {
        return getResources().getString(res);
    }

    /**
     * The plain text is fetched first as a fallback. Example: a resource "Hello %s" with "Ann"
     * gives "Hello Ann"; with no arguments it returns "Hello %s" unformatted; if formatting throws
     * (say %d given a String), the error is logged and "Hello %s" is returned.
     */
    public String $(int res, String... objects) {
        String defValue = $(res);
        if (objects == null || objects.length == 0)
            return defValue;
        else {
            try {
                return String.format(getResources().getString(res), (Object[]) objects);
            } catch (Throwable e) {
                ZNLog.printStacktrace(e);
                return defValue;
            }
        }
    }

    /**
     * Shorthand for a view lookup; needs the fragment's view to exist.
     */
    public View f(int id) {
        return getView().findViewById(id);
    }

    /**
     * If the layout has no titletext view the call returns without changing anything.
     * titleTextLayout is looked up on every call and made visible, which undoes an earlier
     * hiddeTitleTextView.
     */
    public void setTitle(CharSequence charSequence) {
        if (mTitleView == null) {
            View ctv = getView().findViewById(R.id.titletext);
            if (ctv == null) {
                return;
            }
            mTitleView = (TextView) ctv;
        }
        View ctv = getView().findViewById(R.id.titleTextLayout);
        if (ctv != null) {
            ctv.setVisibility(View.VISIBLE);
        }
        mTitleView.setText(charSequence);
        mTitleView.setVisibility(View.VISIBLE);
    }

    /**
     * Resolves through the activity, so the fragment must be attached.
     */
    public void setTitle(int id) {
        setTitle(getActivity().getString(id));
    }

    /**
     * Places the drawable at the right of the title text with 5 pixels of padding; passing 0
     * removes it.
     */
    public void setTitleDrawable(int id) {
        if (mTitleView == null) {
            View ctv = getView().findViewById(R.id.titletext);
            if (ctv == null) {
                return;
            }
            mTitleView = (TextView) ctv;
        }
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
        mTitleView.setCompoundDrawablePadding(5);
    }

    public void setTitleOnclickListener(View.OnClickListener titleClick) {
        if (mTitleView == null) {
            View ctv = getView().findViewById(R.id.titletext);
            if (ctv == null) {
                return;
            }
            mTitleView = (TextView) ctv;
        }
        mTitleView.setOnClickListener(titleClick);
    }

    /**
     * Shows the back image and wires a click that records the click, hides the soft keyboard, then
     * finishes the host activity.
     */
    public void setLeftBack() {
        setLeftNaviImg(R.drawable.comment_left_button);
        setLeftOnClick(new View.OnClickListener() {
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PublicBaseFragment.class);

                CommonUtil.shrinkKeyboard(getActivity());
                finish();
            }
        });
    }

    /**
     * The image setter caches mLeftNav from the given view id, so setLeftOnClick then reuses that
     * button. If the given id is not found, mLeftNav stays null and the listener falls back to
     * R.id.leftbutton.
     */
    public void setLeftBackForPlugin(int commonTopbarLeftBtnId,
                                     int topbarBackBtnDrawableId) {
        setLeftNaviImgForPlugin(commonTopbarLeftBtnId,
                topbarBackBtnDrawableId);
        setLeftOnClick(new View.OnClickListener() {
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PublicBaseFragment.class);

                CommonUtil.shrinkKeyboard(getActivity());
                finish();
            }
        });
    }

    /**
     * Shares the mLeftNav cache with the R.id.leftbutton setters; whichever id is resolved first
     * is used until onDestroyView.
     */
    public void setLeftNaviImgForPlugin(int viewId,
                                        int drawableId) {
        if (mLeftNav == null) {
            View clb = getView().findViewById(viewId);
            if (clb == null) {
                return;
            }
            mLeftNav = (Button) clb;
        }

        mLeftNav.setBackgroundResource(drawableId);
        mLeftNav.setVisibility(View.VISIBLE);
        mLeftNav.setEnabled(true);
    }

    /**
     * Shares mTitleView with setTitle, and unlike setTitle does not change any visibility.
     */
    public void setTitleForPlugin(int titleId, CharSequence charSequence) {
        if (mTitleView == null) {
            View ctv = getView().findViewById(titleId);
            if (ctv == null) {
                return;
            }
            mTitleView = (TextView) ctv;
        }
        mTitleView.setText(charSequence);
    }

    /**
     * INVISIBLE keeps the divider's space in the layout; the view is also disabled.
     */
    public void setTitleCutInvisible() {
        if (mCut == null) {
            View ctv = getView().findViewById(R.id.title_cut);
            if (ctv == null) {
                return;
            }
            mCut = ctv;
        }
        mCut.setVisibility(View.INVISIBLE);
        mCut.setEnabled(false);
    }

    /**
     * INVISIBLE rather than GONE, so the title keeps its position; disabling stops clicks on the
     * hidden button.
     */
    public void setLeftNavNone() {
        if (mLeftNav == null) {
            View clb = getView().findViewById(R.id.leftbutton);
            if (clb == null) {
                return;
            }
            mLeftNav = (Button) clb;
        }
        mLeftNav.setVisibility(View.INVISIBLE);
        mLeftNav.setEnabled(false);
    }

    public void setLeftNaviImg(int resId) {
        if (mLeftNav == null) {
            View clb = getView().findViewById(R.id.leftbutton);
            if (clb == null) {
                return;
            }
            mLeftNav = (Button) clb;
        }
        mLeftNav.setBackgroundResource(resId);
        mLeftNav.setVisibility(View.VISIBLE);
        mLeftNav.setEnabled(true);
    }

    public void setLeftOnClick(View.OnClickListener leftClick) {
        if (mLeftNav == null) {
            View clb = getView().findViewById(R.id.leftbutton);
            if (clb == null) {
                return;
            }
            mLeftNav = (Button) clb;
        }
        mLeftNav.setOnClickListener(leftClick);
    }

    /**
     * Looked up on each call and not cached; a missing view is ignored.
     */
    public void hiddeLeftBlankView() {
        View view = getView().findViewById(R.id.leftBlankView);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void hiddeTitleTextView() {
        View ctv = getView().findViewById(R.id.titleTextLayout);
        if (ctv != null) {
            ctv.setVisibility(View.GONE);
        }
    }

    public void showTitleTextView() {
        View ctv = getView().findViewById(R.id.titleTextLayout);
        if (ctv != null) {
            ctv.setVisibility(View.VISIBLE);
        }
    }

    public void hideTitleBar() {
        View ctv = getView().findViewById(R.id.titlebar);
        if (ctv != null) {
            ctv.setVisibility(View.GONE);
        }
    }

    public void showTitleBar() {
        View ctv = getView().findViewById(R.id.titlebar);
        if (ctv != null) {
            ctv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the search field on first use; needs the fragment's view.
     */
    public void showSearchEdit() {
        if (mSearchEdit == null) {
            mSearchEdit = (EditText) getView().findViewById(R.id.searchkeyEditText);
        }
        mSearchEdit.setVisibility(View.VISIBLE);
    }

    public void hideSearchEdit() {
        if (mSearchEdit == null) {
            mSearchEdit = (EditText) getView().findViewById(R.id.searchkeyEditText);
        }
        mSearchEdit.setVisibility(View.GONE);
    }

    /**
     * Moves the search icon to the left while the field has focus or holds non-blank text, and
     * back to the right otherwise. Bounds are set by hand because setCompoundDrawables uses the
     * drawable's own bounds.
     */
    public void setSearchEditFoucusListener() {
        if (getSearchEdit() != null) {
            getSearchEdit().setOnFocusChangeListener(new View.OnFocusChangeListener() {

                public void onFocusChange(View v, boolean hasFocus) {
                    Drawable drawable = getActivity().getResources()
                            .getDrawable(R.drawable.ic_search);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    // Trimming makes whitespace-only input count as empty, so "  " keeps the icon
                    // on the right once focus leaves.
                    if (hasFocus || !StringUtils.isEmpty(getSearchKeyWord().toString().trim())) {
                        getSearchEdit().setCompoundDrawables(drawable, null, null, null);
                    } else {
                        getSearchEdit().setCompoundDrawables(null, null, drawable, null);
                    }
                }
            });
        }
    }

    /**
     * False both when the view is gone and when the layout has no search field.
     */
    public boolean isShowSearchEdit() {
        if (getSearchEdit() != null) {
            return getSearchEdit().getVisibility() == View.VISIBLE;
        } else {
            return false;
        }
    }

    public EditText getSearchEdit() {
        if (getView() == null) {// 系统回收清理时，view可能为空，会导致searchedit直接调用产生空指针异常
            return null;
        }
        if (mSearchEdit == null) {
            mSearchEdit = (EditText) getView().findViewById(R.id.searchkeyEditText);
        }
        return mSearchEdit;
    }

    /**
     * Returns "" instead of failing when the view no longer exists.
     */
    public String getSearchKeyWord() {
        if (getView() == null) {
            return "";
        }
        if (mSearchEdit == null) {
            mSearchEdit = (EditText) getView().findViewById(R.id.searchkeyEditText);
        }
        return mSearchEdit.getText().toString();
    }

    /**
     * Same effect as hidRightNaviButton: INVISIBLE and disabled, keeping the bar layout stable.
     */
    public void setRightNaviNone() {
        if (getView() == null) {
            return;
        }
        if (mRightNav == null) {
            View crb = getView().findViewById(R.id.rightbutton);
            if (crb == null) {
                return;
            }
            mRightNav = (Button) crb;
        }
        mRightNav.setVisibility(View.INVISIBLE);
        mRightNav.setEnabled(false);
    }

    /**
     * Uncached lookup on each call.
     */
    public void setRightNaviClickable(boolean clickable) {
        if (getView() == null) {
            return;
        }
        getView().findViewById(R.id.rightbutton).setClickable(clickable);
    }

    /**
     * The int goes to setTextColor(int), which treats it as a packed ARGB color value.
     */
    public void setRightNaviTextColor(int resId) {
        if (getView() == null) {
            return;
        }
        ((Button) getView().findViewById(R.id.rightbutton))
                .setTextColor(resId);
    }
    public void setRightNaviTextColor(ColorStateList colorStateList) {
        if (getView() == null) {
            return;
        }
        ((Button) getView().findViewById(R.id.rightbutton))
                .setTextColor(colorStateList);
    }

    /**
     * Also makes the button visible and enabled, undoing setRightNaviNone.
     */
    public void setRightNaviTxt(CharSequence charSequence) {
        if (getView() == null) {
            return;
        }
        if (mRightNav == null) {
            View crb = getView().findViewById(R.id.rightbutton);
            if (crb == null) {
                return;
            }
            mRightNav = (Button) crb;
        }
        mRightNav.setText(charSequence);
        mRightNav.setVisibility(View.VISIBLE);
        mRightNav.setEnabled(true);
    }

    public void hidRightNaviButton() {
        if (getView() == null) {
            return;
        }
        if (mRightNav == null) {
            View crb = getView().findViewById(R.id.rightbutton);
            if (crb == null) {
                return;
            }
            mRightNav = (Button) crb;
        }
        mRightNav.setVisibility(View.INVISIBLE);
        mRightNav.setEnabled(false);
    }

    /**
     * Touch listener on the cached right button; needs the fragment's view.
     */
    public void setRightNaviTouch(View.OnTouchListener rightTouch) {
        if (mRightNav == null) {
            View crb = getView().findViewById(R.id.rightbutton);
            if (crb == null) {
                return;
            }
            mRightNav = (Button) crb;
        }
        mRightNav.setOnTouchListener(rightTouch);
    }

    /**
     * Background image replaces any previous one; visibility and enabled state are restored too.
     */
    public void setRightNaviImg(int resId) {
        if (mRightNav == null) {
            View crb = getView().findViewById(R.id.rightbutton);
            if (crb == null) {
                return;
            }
            mRightNav = (Button) crb;
        }
        mRightNav.setBackgroundResource(resId);
        mRightNav.setVisibility(View.VISIBLE);
        mRightNav.setEnabled(true);
    }

    public void setRightTextColor(int resId) {
        if (getView() == null) {
            return;
        }
        if (mRightNav == null) {
            View crb = getView().findViewById(R.id.rightbutton);
            if (crb == null) {
                return;
            }
            mRightNav = (Button) crb;
        }
        mRightNav.setTextColor(resId);
    }

    public void setRightOnClick(View.OnClickListener rightClick) {
        if (getView() == null) {
            return;
        }
        if (mRightNav == null) {
            View crb = getView().findViewById(R.id.rightbutton);
            if (crb == null) {
                return;
            }
            mRightNav = (Button) crb;
        }
        mRightNav.setOnClickListener(rightClick);
    }

    /**
     * Fresh lookup each time, independent of the mRightNav cache.
     */
    public View getRightButton() {
        return getView().findViewById(R.id.rightbutton);
    }

    public void setRightBtTextColor(int resId) {
        if (mRightNav == null) {
            View crb = getView().findViewById(R.id.rightbutton);
            if (crb == null) {
                return;
            }
            mRightNav = (Button) crb;
        }
        mRightNav.setTextColor(resId);
    }

    /**
     * Uses GONE, unlike the INVISIBLE used for the first right button, so its space collapses.
     */
    public void setRight2NaviNone() {
        if (getView() == null) {
            return;
        }
        if (mRightNav2 == null) {
            View crb = getView().findViewById(R.id.wmbutton);
            if (crb == null) {
                return;
            }
            mRightNav2 = (Button) crb;
        }
        mRightNav2.setVisibility(View.GONE);
        mRightNav2.setEnabled(false);
    }

    /**
     * Text mode always sets the fixed text-button background, replacing any image set by
     * setRight2NaviImg.
     */
    public void setRight2NaviTxt(CharSequence charSequence) {
        if (mRightNav2 == null) {
            View crb = getView().findViewById(R.id.wmbutton);
            if (crb == null) {
                return;
            }
            mRightNav2 = (Button) crb;
        }
        mRightNav2.setText(charSequence);
        mRightNav2.setBackgroundResource(R.drawable.top_button_text_right);
        mRightNav2.setVisibility(View.VISIBLE);
        mRightNav2.setEnabled(true);
    }

    public void setRight2NaviImg(int resId) {
        if (mRightNav2 == null) {
            View crb = getView().findViewById(R.id.wmbutton);
            if (crb == null) {
                return;
            }
            mRightNav2 = (Button) crb;
        }
        mRightNav2.setBackgroundResource(resId);
        mRightNav2.setVisibility(View.VISIBLE);
        mRightNav2.setEnabled(true);
    }

    /**
     * Besides the button, the llt_wmbutton container is made visible when the layout has it.
     */
    public void setWmbuttonImg(int backres) {
        if (wmButton == null) {
            View btn = getView().findViewById(R.id.wmbutton);
            if (btn == null) {
                return;
            }
            wmButton = (Button) btn;
        }
        wmButton.setBackgroundResource(backres);
        if (getView().findViewById(R.id.llt_wmbutton) != null) {// 部分布局无该控件
            getView().findViewById(R.id.llt_wmbutton).setVisibility(View.VISIBLE);
        }
        wmButton.setVisibility(View.VISIBLE);
        wmButton.setEnabled(true);
    }

    /**
     * Needs R.id.wmbutton in the current layout once the view exists.
     */
    public void hideWmbutton() {
        if (getView() == null)
            return;
        if (wmButton == null) {
            wmButton = (Button) getView().findViewById(R.id.wmbutton);
        }
        wmButton.setVisibility(View.GONE);
    }

    /**
     * Goes through the wmButton cache, not mRightNav2, though both point at the same view.
     */
    public void setWmbuttonOnClick(View.OnClickListener listener) {
        if (wmButton == null) {
            View btn = getView().findViewById(R.id.wmbutton);
            if (btn == null) {
                return;
            }
            wmButton = (Button) btn;
        }
        wmButton.setOnClickListener(listener);
    }


    /**
     * Listener set here and one set by setWmbuttonOnClick land on the same view; the later call
     * wins.
     */
    public void setRight2OnClick(View.OnClickListener rightClick2) {
        if (mRightNav2 == null) {
            View crb = getView().findViewById(R.id.wmbutton);
            if (crb == null) {
                return;
            }
            mRightNav2 = (Button) crb;
        }
        mRightNav2.setOnClickListener(rightClick2);
    }

    /**
     * <功能描述> 切换语言
     */
    @SuppressWarnings("deprecation")
    protected void changeLanguage() {
        // Compares Locale.toString forms: "en_US", "zh_TW" and "zh_CN" are the only saved values
        // handled. Example: system locale zh_CN with saved "en_US" switches both this fragment's
        // and the application's resources to US English. No saved value, or a matching locale,
        // leaves everything unchanged.
        try {
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            // 获取保存的语言设置
            String language = PreferenceUtils.getStringVal("KEY_APP_LANGUAGE", null);
            if (configuration == null || configuration.locale == null || language == null) {
                return;
            }
            // 如果当前应用语言与系统配置不同，则设置语言为之前标记的语言
            if (configuration.locale.toString() != null && !configuration.locale.toString().equals(language)) {
                // 根据传入的language参数决定如何配置新的Locale对象
                if (language.equals(Locale.US.toString())) {
                    configuration.locale = Locale.US;
                } else if (language.equals(Locale.TAIWAN.toString())) {
                    configuration.locale = Locale.TAIWAN;
                } else if (language.equals(Locale.CHINA.toString())) {
                    configuration.locale = Locale.CHINA;
                } else {
                    // Any other saved value is logged and left unapplied.
                    ZNLog.e(TAG, "unknown language");
                    return;
                }
                DisplayMetrics dm = resources.getDisplayMetrics();
                // 更新当前Fragment资源的语言配置
                resources.updateConfiguration(configuration, dm);
                // 同时更新应用级别的Context的语言配置
                getActivity().getApplicationContext().getResources()
                        .updateConfiguration(configuration, dm);
            }
        } catch (Exception e) {
            // Any exception, including one from a detached activity here, is logged and swallowed
            // so lifecycle callbacks continue.
            ZNLog.printStacktrace(e);
        }
    }

    /**
     * The frameless style, with theme 0 meaning the default theme, is set here before any dialog
     * is built; the stored language is then applied.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        changeLanguage();

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * The active flag is set before super.onResume, and the language is reapplied on each resume
     * so a setting saved elsewhere takes effect.
     */
    @Override
    public void onResume() {

        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());

        isActive = true;
        super.onResume();
        changeLanguage();

        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Cleared before super.onPause, so isActive() reads false during and after pausing.
     */
    @Override
    public void onPause() {

        ActivityInfo.pauseActivity(getClass().getName());

        isActive = false;
        super.onPause();
    }

    /**
     * Language is reapplied after destruction too, so resources go back to the saved locale.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        changeLanguage();
    }

    /**
     * 提供修改右按钮的点击事件接口
     */
    public void setRightNavOnClickListener(View.OnClickListener listener) {
        // Does no lookup: mRightNav must already be cached by another right-button setter,
        // otherwise this throws NullPointerException.
        mRightNav.setOnClickListener(listener);
    }

    /**
     * eventId, label and where are only stored and returned in this class.
     */
    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    /**
     * Fields are package-private with no getters, so only this package can read them.
     */
    public static class GRIDITEM {
        String id;
        String icon;
        String title;

        public GRIDITEM(String id, String icon, String title) {
            this.id = id;
            this.icon = icon;
            this.title = title;
        }
    }

    /**
     * <功能描述>供子类实现，拦截back键
     */
    public boolean onBackPressed() {
        // Default returns false, meaning this base class intercepts nothing.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Plain delegation; subclasses supply a layout holding the bar ids that the setters search
        // for through getView().
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Clearing the caches stops setters from touching views of the destroyed hierarchy; the
        // next view is searched again.
        super.onDestroyView();
        mTitleView = null;
        mSearchEdit = null;
        mLeftNav = null;
        mRightNav = null;
        mRightNav2 = null;
        wmButton = null;
        mCut = null;
    }

    @Override
    public void onStart() {

        // Traces with the simple class name here, while onCreate and onResume use the fully
        // qualified name.
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stop trace is recorded after super.onStop has run.
        ActivityInfo.stopActivity();
    }
}
