/*
 * Base for the app's fragments. On attach it picks up the App and, when the host is a
 * BaseHftActivity, a typed reference to that host, which onDetach clears. The other methods are
 * empty hooks for subclasses and statistics calls.
 */
package com.fenralia.haofangtuo.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fenralia.haofang.statsdk.core.PaStatInterface;
import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 应用 Fragment 基类：attach 时取得 app 与宿主界面
 */
public class BaseHftFragment extends Fragment {

    public App app;

    /** The hosting screen; null while detached. */
    protected BaseHftActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Filled only once and kept across detach and reattach, preferring App_.getInstance() over
        // the host's application context.
        if (app == null) {
            app = App_.getInstance() != null ? App_.getInstance() : (App) context.getApplicationContext();
        }
        // Any other host Activity type leaves activity null, so subclasses must check it before
        // use.
        if (context instanceof BaseHftActivity) {
            activity = (BaseHftActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /** The pager shows this page again; pages that load on showing override it. */
    public void onFragmentShow() {
    }

    /** Whether the page already has its content, so showing it again needs no reload. */
    public boolean isBackHandled() {
        return false;
    }

    /** Statistics: the page (named by its class) starts being seen, within the page of the screen that holds it. */
    public void startStatPage(String pageName) {
        // Calls getActivity(), so this fails when the fragment is detached. The sub-page is
        // recorded with the host's class name and the current sub-page id.
        PaStatInterface.recordSubPageStart(getActivity().getClass().getSimpleName(), pageName, PaStatInterface.getCurrentSubPageId());
    }

    public void endStatPage(String pageName) {
        PaStatInterface.recordSubPageEnd(pageName);
    }

    /** A page's presenter hands it loaded data here. */
    public void onMessage(BaseModel data) {
    }

    /** A page's presenter hands it a failure (code and message) here. */
    public void onDataEvent(int code, String message) {
    }

    /** A page's presenter hands it a text to show (e.g. a reject reason) here. */
    public void onNameChanged(String name) {
    }
}
