/*
 * Wraps ShowCropperedActivity so that its views are announced to annotation-driven listeners as
 * soon as content is set. During onCreate it installs its own notifier, and each setContentView
 * variant tells that notifier the view tree changed.
 */
package com.fenralia.haofangtuo.widget.cameraview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowCropperedActivity_
    extends ShowCropperedActivity
    implements HasViews
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    /**
     * No extras are read; the bundle is ignored here.
     */
    private void injectExtras(Bundle savedInstanceState) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before super.onCreate so that anything registering during
        // creation attaches to viewHelper; the previous notifier is restored afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

}
