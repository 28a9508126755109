/*
 * Displays one image in a zoomable PhotoView, read from a file path carried by the "uri" extra.
 * jumpToThisActivity starts it with FLAG_ACTIVITY_CLEAR_TOP; onCreate and onNewIntent both hand
 * the intent to showMap, which decodes the file's bytes into a bitmap or falls back to a default
 * drawable. The decoded bitmap is kept in a field so onDestroy can recycle it. Lifecycle overrides
 * report to ActivityInfo tracing.
 */
package com.pingan.im.imlibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.im.imlibrary.util.IMChatFileUtil;
import uk.co.senab.photoview.PhotoView;
import com.fenralia.im.R;

import java.io.File;

/**
 * 用以大图显示图片
 */
@Instrumented
public class LibChatShowBigImageActivity extends Activity {

    private PhotoView image;
    /**
     * Read from the "default_image" extra, else the launcher icon; jumpToThisActivity does not set
     * that extra.
     */
    private int defaultRes;
    private Bitmap bitmap;

    public static void jumpToThisActivity(Activity context,Uri uri){
        Intent intent = new Intent(context, LibChatShowBigImageActivity.class);
        intent.putExtra("uri", uri);
        // CLEAR_TOP removes activities above an existing instance in the task; onNewIntent covers
        // the case where that instance is handed the new Uri.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_show_big_image);
        defaultRes = getIntent().getIntExtra("default_image",
                R.drawable.ic_launcher);
        image = (PhotoView) findViewById(R.id.image);
        showMap(getIntent());
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null and isRecycled checks cover a failed or skipped decode; recycling frees the
        // pixel memory once the screen is gone.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            showMap(intent);
        }
    }

    private void showMap(Intent intent) {
        Uri uri = intent.getParcelableExtra("uri");
        // Only the Uri's path is checked, as a local file path; a null Uri or a path with no file
        // shows defaultRes instead.
        if (uri != null && new File(uri.getPath()).exists()) {
            byte[] data = IMChatFileUtil.getBytes(uri.getPath());
            // If decoding returns null the view is left showing whatever it had before.
            bitmap = BitmapFactoryInstrumentation.decodeByteArray(data,0,data.length);
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            }
        } else {
            image.setImageResource(defaultRes);
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
