/*
 * Builds on CaseSearchActivity in three ways: it reads a search keyword, block, entry flag, city
 * id, area type and filter item list from the launching intent, binds the title bar, search box,
 * history and result views once a content view is set, and moves the superclass's dialog, toast,
 * loading and keyboard calls onto the main thread. onCreate installs injectHelper as the current
 * AndroidAnnotations notifier, registers this activity on it and parses the intent before the
 * superclass onCreate runs. Each setContentView overload then makes injectHelper call
 * onViewChanged. setIntent parses again, so the fields follow the newest intent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.flowlayout.TagFlowLayout;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CaseSearchActivity_ extends CaseSearchActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * This activity's own notifier. onViewChanged is reached only when a setContentView overload
     * below calls notifyViewChanged on it.
     */
    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();
    /**
     * Main-looper handler. The UI wrappers post through it when called off the main thread, so in
     * that case the superclass call runs after the wrapper has returned.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registration attaches this activity to whichever notifier is current, so it only works while
     * onCreate has injectHelper installed. The Bundle parameter is unused.
     */
    private void initInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        parseSearchIntent();
    }

    /**
     * Reads each value first from the data URI's query string, then from extras under the same
     * key, so an extra overrides the URI whenever both are present. Example: ?cityid=5 plus an int
     * extra cityid=9 leaves cityId as 9. A key absent from both sources leaves its field
     * unchanged. filterItems has no URI source and comes only from the KW_Data_bean extra.
     */
    private void parseSearchIntent() {
        Uri data = getIntent().getData();
        // The whole URI step is skipped when there is no data URI or it has no query parameters.
        if (data != null&&data.getQueryParameterNames().size() >0) {
            if (data.getQueryParameterNames().contains("key_word"))
            {
                try {
                    // getQueryParameter returns decoded text, and a key given without a value
                    // yields an empty string, so keyWord can become empty here.
                    keyWord = data.getQueryParameter("key_word");

                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("block"))
            {
                try {
                    // Integer.parseInt throws NumberFormatException for input such as block=abc or
                    // an empty value. The catch prints the error and block keeps its earlier
                    // value. ENTERFLAG, cityid and area_type are handled the same way below.
                    block = Integer.parseInt(data.getQueryParameter("block"));

                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("ENTERFLAG"))
            {
                try {
                    enterFlag = Integer.parseInt(data.getQueryParameter("ENTERFLAG"));

                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("cityid"))
            {
                try {
                    cityId = Integer.parseInt(data.getQueryParameter("cityid"));

                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("area_type"))
            {
                try {
                    areaType = Integer.parseInt(data.getQueryParameter("area_type"));

                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }
        Bundle extras = this.getIntent().getExtras();
        // Extras are applied after the URI and overwrite any field they name.
        if ((extras != null) ) {
            if (extras.containsKey("key_word")) {
                keyWord = extras.getString("key_word");
            }
            if (extras.containsKey("block")) {
                // If the extra under block holds a non-int value, getInt returns 0, so such an
                // extra sets block to 0 instead of keeping a value parsed from the URI. The same
                // applies to ENTERFLAG, cityid and area_type.
                block = extras.getInt("block");
            }
            if (extras.containsKey("ENTERFLAG")) {
                enterFlag = extras.getInt("ENTERFLAG");
            }
            if (extras.containsKey("KW_Data_bean")) {
                // getParcelableArrayList returns null when the extra has a different type, and
                // that null replaces filterItems.
                filterItems = extras.getParcelableArrayList("KW_Data_bean");
            }
            if (extras.containsKey("cityid")) {
                cityId = extras.getInt("cityid");
            }
            if (extras.containsKey("area_type")) {
                areaType = extras.getInt("area_type");
            }
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // Shared pattern for the wrappers below. A main-thread caller gets the superclass method
        // at once. Any other thread has the call posted to mainHandler with its final arguments
        // captured, so it runs on a later main-loop pass.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        }  else {
            mainHandler.post(new Runnable() {

                    public void run() {
                        // Inside the anonymous Runnable only the qualified form reaches the
                        // activity's superclass. A plain super would refer to Runnable's own
                        // superclass.
                        CaseSearchActivity_.super.showLoadingDialog(strId, cancelable, objects);
                    }
                }
            );
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        }  else {
            mainHandler.post(new Runnable() {

                    public void run() {
                        CaseSearchActivity_.super.showLoading(strId, objects);
                    }
                }
            );
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        }  else {
            mainHandler.post(new Runnable() {

                    public void run() {
                        CaseSearchActivity_.super.showToast(message, duration, icons);
                    }
                }
            );
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        }  else {
            mainHandler.post(new Runnable() {

                    public void run() {
                        CaseSearchActivity_.super.showConfirm(title, message, listener);
                    }
                }
            );
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        }  else {
            mainHandler.post(new Runnable() {

                    public void run() {
                        CaseSearchActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                    }
                }
            );
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        }  else {
            mainHandler.post(new Runnable() {

                    public void run() {
                        CaseSearchActivity_.super.showConfirm(title, message, buttonText, listener);
                    }
                }
            );
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }  else {
            mainHandler.post(new Runnable() {

                    public void run() {
                        CaseSearchActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                    }
                }
            );
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }  else {
            mainHandler.post(new Runnable() {

                    public void run() {
                        CaseSearchActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                    }
                }
            );
        }
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        // Runs each time a content view is set. Views missing from the layout come back null, and
        // the listeners below are attached only to views that were found. Several fields here,
        // such as the search box, history flow layout and cancel label, only receive references
        // and get no listener in this method.
        this.titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        this.rightTv = (TextView) finder.findViewById(R.id.right_tv);
        this.titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        this.searchEdit = (IconEditText) finder.findViewById(R.id.hft_search_text_name);
        this.deleteHistoryIcon = (IconFontTextView) finder.findViewById(R.id.tv_del_history);
        this.leftTitleTv = (TextView) finder.findViewById(R.id.iet_search_left_title);
        this.leftIconView = (IconFontTextView) finder.findViewById(R.id.iet_search_left_icon);
        this.noThinkLayout = ((LinearLayout) finder.findViewById(R.id.no_thinkmode_rl));
        this.leftIconView = this.leftIconView;
        this.noDataIconTv = (TextView) finder.findViewById(R.id.nodate_iconTv);
        this.noThinkModeIconTv = (TextView) finder.findViewById(R.id.no_thinkmode_iconTv);
        this.resultList = ((ListView) finder.findViewById(R.id.search_listview));
        this.historyLayout = ((LinearLayout) finder.findViewById(R.id.history_ll));
        this.cancelTv = (TextView) finder.findViewById(R.id.cancel_page_search_tv);
        this.searchContentTv = (TextView) finder.findViewById(R.id.search_content_tv);
        this.leftTitleTv = this.leftTitleTv;
        this.historyFlowLayout = (TagFlowLayout) finder.findViewById(R.id.id_flowlayout);
        this.arrowDownTv = (TextView) finder.findViewById(R.id.icon_arror_down);
        this.noHistoryLayout = ((RelativeLayout) finder.findViewById(R.id.no_history_rl));

        // The back label calls onBackClick and the right label calls onRightClick. Each is wired
        // only when its view exists in the layout.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                                          public void onClick(View view) {
                                              CaseSearchActivity_.this.onBackClick();
                                          }
                                      }
            );
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                                           public void onClick(View view) {
                                               CaseSearchActivity_.this.onRightClick();
                                           }
                                       }
            );
        }
        // Tapping either the left title or the left icon calls toggleFilterPopup.
        if (leftTitleTv != null) {
            leftTitleTv.setOnClickListener(new View.OnClickListener() {
                                               public void onClick(View view) {
                                                   CaseSearchActivity_.this.toggleFilterPopup();
                                               }
                                           }
            );
        }
        if (leftIconView != null) {
            leftIconView.setOnClickListener(new View.OnClickListener() {
                                              public void onClick(View view) {
                                                  CaseSearchActivity_.this.toggleFilterPopup();
                                              }
                                          }
            );
        }
        // Row taps on the result list are forwarded to onResultItemSelected. The row id argument
        // is not used.
        if (resultList != null) {
            resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                          // Passes the adapter position, not the row id, so
                                                          // onResultItemSelected must index by position, which also
                                                          // counts any header rows.
                                                          CaseSearchActivity_.this.onResultItemSelected(position);
                                                      }
                                                  }
            );
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        }  else {
            mainHandler.post(new Runnable() {

                    public void run() {
                        CaseSearchActivity_.super.showDefaultLoading(textIds);
                    }
                }
            );
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }  else {
            mainHandler.post(new Runnable() {

                    public void run() {
                        CaseSearchActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                    }
                }
            );
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        // Posts on every thread, including the main thread, so the messages appear only after the
        // current main-loop task ends, unlike the other wrappers, which run at once on the main
        // thread.
        mainHandler.post(new Runnable() {

                             public void run() {
                                 CaseSearchActivity_.super.showMessages(messages);
                             }
                         }
        );
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        }  else {
            mainHandler.post(new Runnable() {

                    public void run() {
                        CaseSearchActivity_.super.dismissLoading();
                    }
                }
            );
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        }  else {
            mainHandler.post(new Runnable() {

                    public void run() {
                        CaseSearchActivity_.super.dismissConfirm();
                    }
                }
            );
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        }  else {
            mainHandler.post(new Runnable() {

                    public void run() {
                        CaseSearchActivity_.super.showLoading();
                    }
                }
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in injectHelper as the current notifier and keeps the displaced one, which is
        // restored once super.onCreate returns. This limits the swap to this activity's creation.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectHelper);
        initInjector(savedInstanceState);
        // Runs after initInjector, so the superclass onCreate sees app and the parsed intent
        // fields. A setContentView call made inside it triggers onViewChanged through
        // injectHelper.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR, the first back-key press (repeat count 0) is turned into onBackPressed.
        // Newer levels do this themselves, so the SDK check prevents a double call. The key is
        // still passed to the superclass.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        }  else {
            mainHandler.post(new Runnable() {

                    public void run() {
                        CaseSearchActivity_.super.hideKeyboard();
                    }
                }
            );
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        }  else {
            mainHandler.post(new Runnable() {

                    public void run() {
                        CaseSearchActivity_.super.hideConfirmDialog();
                    }
                }
            );
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the superclass has attached the layout, so onViewChanged finds the
        // new views. The other two overloads follow the same order.
        injectHelper.notifyViewChanged(this /* finder */);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectHelper.notifyViewChanged(this /* finder */);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectHelper.notifyViewChanged(this /* finder */);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Stores the new intent before parsing, because parseSearchIntent reads getIntent(). Keys
        // the new intent lacks leave their fields at their old values.
        super.setIntent(newIntent);
        parseSearchIntent();
    }

}
