/*
 * Extends the house-type album activity so that, at creation, it takes its selection count,
 * current item, maximum, choice flags and image list from the launching intent. It binds its
 * title, container, checkbox and choose views, and runs its dialog, toast, loading and keyboard
 * calls on the main thread. onCreate makes activityHelper the current notifier, registers this
 * activity with it, fills the intent fields and only then runs the base onCreate. Every
 * setContentView override then notifies activityHelper, which calls onViewChanged to look up views
 * and attach click handlers. Most UI overrides call the base directly on the main thread and
 * otherwise post to mainHandler, and setIntent reloads the intent fields.
 */
package com.fenralia.haofangtuo.business.secondary;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftEsfHouseTypeAlbumActivity_ extends HftEsfHouseTypeAlbumActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier that onCreate makes current, so the registration in initAnnotations lands on it;
     * each setContentView override fires it, which runs onViewChanged again after every content
     * change.
     */
    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    /**
     * Handler on the main looper shared by all thread-switching overrides; runnables posted to it
     * run one at a time on the UI thread in the order they were posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run while activityHelper is the current notifier (see onCreate), since the static
     * registration attaches this activity to whichever notifier is current; savedInstanceState is
     * not used here.
     */
    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        loadIntentParams();
    }

    /**
     * Reads two sources in order, URI query parameters first and then intent extras, so an extra
     * overrides a query value with the same key: a URI with selectedNum=3 plus an extra
     * selectedNum of 5 leaves selectedNum at 5. A key found in neither source leaves its field as
     * it was, and only the extras can supply choiceArray and imageList.
     */
    private void loadIntentParams() {
        Intent intentForData = getIntent();
        Uri uriData = intentForData.getData();
        if (uriData != null && uriData.getQueryParameterNames().size() > 0) {
            if (uriData.getQueryParameterNames().contains("selectedNum")) {
                String selectedNumParam = uriData.getQueryParameter("selectedNum");
                // A non-numeric or empty value such as "abc" makes parseInt throw
                // NumberFormatException; it is printed and selectedNum keeps its earlier value,
                // and the same holds for the two parameters below.
                try {
                    selectedNum = Integer.parseInt(selectedNumParam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (uriData.getQueryParameterNames().contains("currentItem")) {
                String currentItemParam = uriData.getQueryParameter("currentItem");
                try {
                    currentItem = Integer.parseInt(currentItemParam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (uriData.getQueryParameterNames().contains("maxSelected")) {
                String maxSelectedParam = uriData.getQueryParameter("maxSelected");
                try {
                    maxSelected = Integer.parseInt(maxSelectedParam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Each extra is read only when its key is present, so a missing key never resets a
            // field; Bundle.getInt yields 0 if the key maps to a value that is not an int.
            if (extras_.containsKey("selectedNum")) {
                selectedNum = extras_.getInt("selectedNum");
            }
            if (extras_.containsKey("currentItem")) {
                currentItem = extras_.getInt("currentItem");
            }
            if (extras_.containsKey("maxSelected")) {
                maxSelected = extras_.getInt("maxSelected");
            }
            if (extras_.containsKey("choiceArray")) {
                // Like getInt, getBooleanArray and getParcelableArrayList fall back when the key
                // holds a value of another type, but their fallback is null, so a present but
                // mismatched key sets the field to null.
                choiceArray = extras_.getBooleanArray("choiceArray");
            }
            if (extras_.containsKey("imageList")) {
                imageList = extras_.getParcelableArrayList("imageList");
            }
        }
    }

    /**
     * Compares the calling thread with the main looper's thread. On the main thread the base
     * dialog is shown before this returns. From any other thread the call is posted to
     * mainHandler, so the caller returns at once and the dialog appears later with the captured
     * final arguments. The overrides below follow the same rule.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftEsfHouseTypeAlbumActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftEsfHouseTypeAlbumActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftEsfHouseTypeAlbumActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftEsfHouseTypeAlbumActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftEsfHouseTypeAlbumActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftEsfHouseTypeAlbumActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftEsfHouseTypeAlbumActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftEsfHouseTypeAlbumActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Runs each time setContentView notifies activityHelper: looks up six views by id in the new
     * content, so a view absent from it leaves its field null, and attaches click handlers only to
     * the non-null title back text, right text and choose layout.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        imageContainer = ((FrameLayout) hasViews.findViewById(R.id.image_container));
        // checkBox gets no click listener here; choice toggling is wired only to chooseLayout
        // below.
        checkBox = ((ImageView) hasViews.findViewById(R.id.photo_checkbox));
        chooseLayout = ((LinearLayout) hasViews.findViewById(R.id.choose_ll));
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftEsfHouseTypeAlbumActivity_.this.onBackClick();
                }
            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftEsfHouseTypeAlbumActivity_.this.onRightClick();
                }
            });
        }
        if (chooseLayout != null) {
            chooseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftEsfHouseTypeAlbumActivity_.this.toggleCurrentChoice();
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftEsfHouseTypeAlbumActivity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftEsfHouseTypeAlbumActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    // always posted to the main thread, even when already running on it
    @Override
    public void showDefaultLoading(final String[] textIds) {
        // Unlike the other overrides this never calls the base directly, so a main-thread caller
        // that calls dismissLoading right after it gets the dismiss first, since dismissLoading
        // runs at once, and the loading from the posted runnable afterwards.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HftEsfHouseTypeAlbumActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftEsfHouseTypeAlbumActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * Follows the same thread rule: from a worker thread the dismiss is queued behind any
     * runnables already posted to mainHandler, so a show posted earlier is still dismissed
     * afterwards.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftEsfHouseTypeAlbumActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftEsfHouseTypeAlbumActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be restored after
        // creation, while view notifications during the base onCreate reach activityHelper and not
        // another activity's notifier.
        OnViewChangedNotifier previousActivityHelper = OnViewChangedNotifier.replaceNotifier(activityHelper);
        initAnnotations(savedInstanceState);
        // Intent fields are already filled here; the base's setContentView binds the views.
        super.onCreate(savedInstanceState);
        // Restores the saved notifier so later code on this thread is not tied to this activity's
        // helper; setContentView still reaches onViewChanged because it notifies the
        // activityHelper field directly.
        OnViewChangedNotifier.replaceNotifier(previousActivityHelper);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below ECLAIR, and only on the first back key event (repeat count 0), calls
        // onBackPressed by hand; on later versions the base handles it. The key is passed to super
        // in every case and its result returned.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftEsfHouseTypeAlbumActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftEsfHouseTypeAlbumActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * The base sets the content first so the views exist, then the notification runs onViewChanged
     * to bind them; each of the three overloads keeps this order.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged(this);
    }

    /**
     * Keeps the intent fields in step with the newest intent: values in it overwrite the fields,
     * keys it lacks leave them unchanged, and views are not rebound.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentParams();
    }
}
