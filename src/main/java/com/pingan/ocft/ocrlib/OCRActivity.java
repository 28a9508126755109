/*
 * Hosts the screen where the static OcrProcessor delegate runs a capture. onCreate gives the
 * delegate this activity and its content frame, then asks it to take a picture, or finishes at
 * once when no delegate is set. finish cancels the delegate. onDestroy delivers its result and
 * drops it, so each launch uses up one delegate. The other lifecycle overrides only wrap the
 * superclass call in ActivityInfo tracing.
 */
package com.pingan.ocft.ocrlib;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.ocft.ocrlib.flow.OcrProcessor;

@Instrumented
public class OCRActivity extends AppCompatActivity {
    /**
     * Static flag set in onCreate and cleared in onDestroy; OcrLauncher refuses a new start while
     * it is true.
     */
    public static boolean active;
    private static OcrProcessor delegate;

    public static void setDelegate(OcrProcessor delegate) {
        OCRActivity.delegate = delegate;
    }

    private FrameLayout contentLayout;

    @Override
    public void finish() {
        ActivityInfo.finishActivity(getClass().getName());
        super.finish();
        if (delegate != null) {
            delegate.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ocr);
        active = true;
        contentLayout = (FrameLayout) findViewById(R.id.ocr_content);

        if (delegate != null) {
            delegate.start(this, contentLayout);
            delegate.takePicture();
        } else {
            finish();
        }
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
        // When the activity closed itself through finish, cancel has already run before this
        // deliverResult.
        if (delegate != null) {
            delegate.deliverResult();
            delegate = null;
        }
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
