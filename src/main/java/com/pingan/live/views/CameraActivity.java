/*
 * Shows a full-screen camera preview with a shutter button and drives the camera through the
 * CameraInterface singleton. onCreate sizes the preview surface to the screen, stores the screen
 * ratio as previewRate and opens the camera off the UI thread. CameraInterface reports back
 * through cameraHasOpened, which starts the preview on the surface holder. A shutter click asks
 * CameraInterface for a picture. The lifecycle overrides report each stage to ActivityInfo.
 */
package com.pingan.live.views;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.live.utils.DisplayUtil;
import com.pingan.live.views.customviews.CameraSurfaceView;
import com.pingan.live.views.support.CameraInterface;
import com.prirora.livesdk.R;

@Instrumented
public class CameraActivity extends Activity implements CameraInterface.CamOpenOverCallback {
    private static final String TAG = "CameraActivity";
    CameraSurfaceView surfaceView = null;
    ImageButton shutterBtn;
    /**
     * Screen ratio used for the preview; -1 until initViewParams replaces it.
     */
    float previewRate = -1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace opened here is closed at the end of onCreate, so it spans layout inflation and
        // view setup.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // The camera is opened on a background thread so that onCreate is not blocked, once the
        // views and the preview rate are set. Preview starts later in cameraHasOpened, which may
        // run before the surface is ready.
        Thread openThread = new Thread() {
            @Override
            public void run() {
                CameraInterface.getInstance().doOpenCamera(CameraActivity.this);
            }
        };
        setContentView(R.layout.activity_camera);
        initUI();
        initViewParams();
        openThread.start();

        shutterBtn.setOnClickListener(new BtnListeners());
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void initUI(){
        surfaceView = (CameraSurfaceView)findViewById(R.id.camera_surfaceview);
        shutterBtn = (ImageButton)findViewById(R.id.btn_shutter);
    }

    private void initViewParams(){
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        // The surface takes the full screen size in pixels from DisplayUtil.
        Point p = DisplayUtil.getScreenMetrics(this);
        params.width = p.x;
        params.height = p.y;
        previewRate = DisplayUtil.getScreenRate(this); //默认全屏的比例预览
        surfaceView.setLayoutParams(params);

        //手动设置拍照ImageButton的大小为80dip×80dip
        ViewGroup.LayoutParams shutterParams = shutterBtn.getLayoutParams();
        shutterParams.width = DisplayUtil.dip2px(this, 80);
        shutterParams.height = DisplayUtil.dip2px(this, 80);
        shutterBtn.setLayoutParams(shutterParams);
    }

    @Override
    public void cameraHasOpened() {

        // Uses surfaceView and previewRate, both assigned in onCreate before the open thread
        // starts.
        SurfaceHolder holder = surfaceView.getSurfaceHolder();
        CameraInterface.getInstance().doStartPreview(holder, previewRate);
    }

    @Instrumented
    private class BtnListeners implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, CameraActivity.class);
            // Only clicks on btn_shutter take a picture; other views given this listener are only
            // recorded by CrashTrail.
            if (R.id.btn_shutter == v.getId()) {
                CameraInterface.getInstance().doTakePicture();
            }
        }
    }

    @Override
    public void finish(){
		super.finish();
		ActivityInfo.finishActivity(getClass().getName());
	}

	@Override
	public void onPause() {
		// Pause is recorded before super.onPause(), the resume and start traces bracket their
		// super calls, and stop is recorded after super.onStop().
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
