/*
 * Wraps TakePhoteActivity to bind its views and clicks once its content is set. onCreate installs
 * this activity's notifier, and injectExtras then registers the activity as a listener on it. The
 * order matters because registration goes to whichever notifier is current. When setContentView
 * runs, the notifier calls onViewChanged, which looks up the hint text and routes the
 * start-cropper and close-cropper clicks to the parent's handlers.
 */
package com.fenralia.haofangtuo.widget.cameraview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TakePhoteActivity_
    extends TakePhoteActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void injectExtras(Bundle savedInstanceState) {
        // Registers with the current notifier, which at this point is viewHelper because onCreate
        // replaced it just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        // Assigns the parent's hintTextView field; it becomes null if the layout has no view with
        // that id.
        hintTextView = (TextView) finder.findViewById(R.id.hint);
        View view = finder.findViewById(R.id.startCropper);
        // Missing views are skipped, so a layout without either cropper button still loads without
        // a click handler for it.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    startCropperClick(view);
                }

            });
        }
        View view_ = finder.findViewById(R.id.closeCropper);
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    closeCropperClick(view);
                }

            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

}
