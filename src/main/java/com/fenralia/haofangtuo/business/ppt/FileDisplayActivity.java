/*
 * Downloads the file at the intent's URL into a file_display folder in the cache, then opens it in
 * the TBS reader inside this page. onCreate works out a local file name and starts the download.
 * The OkHttp callback copies the body to disk on a background thread and then switches to the UI
 * thread to call openFile. Every failure along the way ends in a tip message instead of the
 * reader. The pending call and the reader are kept in fields so that onDestroy can cancel and stop
 * them.
 */
package com.fenralia.haofangtuo.business.ppt;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件浏览页（ppt、doc、pdf 等）：下载 FILEDISPLAYACTIVITY_URL 的文件到缓存，再用 TBS 文件阅读器打开
 */
public class FileDisplayActivity extends BaseHftTitleActivity {

    private FrameLayout readerContainer;
    private TextView tipText;
    private TbsReaderView readerView;
    /**
     * Kept so onDestroy can cancel a download that is still running.
     */
    private Call download;

    @Override
    protected String getTitleText() {
        String title = getIntent().getStringExtra("FILEDISPLAYACTIVITY_TITLE");
        return title != null ? title : "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_display;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readerContainer = (FrameLayout) findViewById(R.id.file_display_container);
        tipText = (TextView) findViewById(R.id.file_display_tip);
        String url = getIntent().getStringExtra("FILEDISPLAYACTIVITY_URL");
        if (TextUtils.isEmpty(url)) {
            showTip("文件地址为空");
            return;
        }
        String name = Uri.parse(url).getLastPathSegment();
        // getName keeps only the part after the last separator, so a decoded segment containing
        // "/" cannot place the file outside the folder.
        if (name != null) name = new File(name).getName();
        File dir = new File(getCacheDir(), "file_display");
        dir.mkdirs();
        // A URL with no path segment is named by its hashCode. A file with the same name is
        // overwritten by each download.
        File file = new File(dir, TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name);
        showTip("正在加载文件…");
        downloadFile(url, file);
    }

    private void downloadFile(String url, final File file) {
        // enqueue runs the callbacks on a background thread, so every UI change below goes through
        // runOnUiThread.
        download = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        download.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showTipOnMain("文件下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status or a missing body is a failure; the response is closed so its
                // connection is released.
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    showTipOnMain("文件下载失败");
                    return;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                    // Closing inside the try means a failure while flushing is caught and the
                    // partial file is deleted; the second close in finally then does nothing.
                    out.close();
                } catch (IOException e) {
                    // The incomplete file is removed so that it is never opened.
                    file.delete();
                    showTipOnMain("文件下载失败");
                    return;
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Runs on every path once the body has been read, including the early return.
                    response.close();
                }
                // Reached only after the whole body has been written and closed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openFile(file);
                    }
                });
            }
        });
    }

    /** Opens the file in the TBS reader; a type it cannot preview, or no reader at all, is said so. */
    void openFile(File file) {
        // The download can finish after the page is closed, so a finishing activity gets no
        // reader.
        if (isFinishing()) return;
        String path = file.getPath();
        // The text after the last dot in the path is the type passed to preOpen.
        String ext = path.contains(".") ? path.substring(path.lastIndexOf('.') + 1) : "";
        try {
            readerView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
                @Override
                public void onCallBackAction(Integer action, Object args, Object result) {
                }
            });
            readerContainer.addView(readerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            // A false result from preOpen means the type cannot be previewed, so the tip is shown
            // instead.
            if (readerView.preOpen(ext, false)) {
                Bundle bundle = new Bundle();
                bundle.putString(TbsReaderView.KEY_FILE_PATH, path);
                bundle.putString(TbsReaderView.KEY_TEMP_PATH, getCacheDir().getPath());
                readerView.openFile(bundle);
                tipText.setVisibility(View.GONE);
            } else {
                showTip("暂不支持预览此文件");
            }
        } catch (RuntimeException | LinkageError e) {
            showTip("文件打开失败");
        }
    }

    private void showTipOnMain(final String tip) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showTip(tip);
            }
        });
    }

    private void showTip(String tip) {
        tipText.setVisibility(View.VISIBLE);
        tipText.setText(tip);
    }

    @Override
    protected void onDestroy() {
        // Stops a download still in progress; cancelling a call that has already finished has no
        // effect.
        if (download != null) download.cancel();
        if (readerView != null) readerView.onStop();
        super.onDestroy();
    }
}
