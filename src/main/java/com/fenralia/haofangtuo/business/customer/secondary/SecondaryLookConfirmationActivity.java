/*
 * Shows a single confirmation image loaded from the URL carried in the intent, and closes when the
 * image is tapped. onCreate finds the image view in the layout from getLayoutId, attaches the
 * close handler and then asks ImageLoader to load imgUrl into the view. onDestroy calls
 * ImageLoader.release after the base class teardown.
 */
package com.fenralia.haofangtuo.business.customer.secondary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.imagelibrary.core.ImageLoader;

/**
 * @description 看房确认信页面
 */
@Route(path = "/view/esfLookConfirm")
@Instrumented
public class SecondaryLookConfirmationActivity extends BaseHftNoTitleActivity {

    @Autowired(name = "ImgUrl")
    String imgUrl;

    /**
     * Bound in onCreate from the activity_esf_confirmation layout.
     */
    ImageView confirmationImage;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        confirmationImage = (ImageView) findViewById(R.id.confirmation_img);
        confirmationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SecondaryLookConfirmationActivity.class);
                finish();
            }
        });
        // Runs after findViewById, so the target view already exists when loading starts.
        ImageLoader.loadImage(confirmationImage, imgUrl);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so the loader is released only once this screen is being
        // torn down.
        ImageLoader.release();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_esf_confirmation;
    }
}
