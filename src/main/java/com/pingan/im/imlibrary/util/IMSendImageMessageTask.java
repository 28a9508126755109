/*
 * Runs in two halves: doInBackground, on a worker thread, loads and scales the file through
 * IMBitmapUtil, writes the JPEG and sends the message through IMApi; onPostExecute, on the main
 * thread, reports to the listener. A null result from any failed step becomes a toast; otherwise
 * the listener gets the sent message.
 */
package com.pingan.im.imlibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeMessage;
import com.pingan.im.imlibrary.base.IMApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 发送图片消息：把图片缩小压缩为 JPEG 放到缓存目录，再作为图片消息发给会话目标
 */
public class IMSendImageMessageTask extends AsyncTask<String, Void, GotyeMessage> {

    public interface Listener {
        void showToast(String text);

        void callBackSendImageMessage(GotyeMessage message);
    }

    private final Context context;
    private final Listener listener;
    private final GotyeChatTarget target;

    public IMSendImageMessageTask(Context context, Listener listener, GotyeChatTarget target) {
        // Keeps the application context so the task does not hold the starting Activity while it
        // runs.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.target = target;
    }

    @Override
    protected GotyeMessage doInBackground(String... paths) {
        // Only the first path is used; a missing or undecodable file gives null and so the failure
        // toast.
        Bitmap bitmap = IMBitmapUtil.getBitmap(paths[0]);
        if (bitmap == null) {
            return null;
        }
        // Saved in the app cache directory, which the system may clear; the message refers to the
        // file by its absolute path.
        File file = new File(context.getCacheDir(), "im_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 80 of 100; try-with-resources closes the stream even when writing fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return null;
        }
        GotyeMessage message = GotyeMessage.createImageMessage(IMApi.getInstance().getLoginUser(), target, file.getAbsolutePath());
        // Sent from the worker thread, before onPostExecute runs.
        IMApi.getInstance().sendMessage(message);
        return message;
    }

    @Override
    protected void onPostExecute(GotyeMessage message) {
        // Null means the image could not be read or the file could not be written.
        if (message == null) {
            listener.showToast("图片发送失败");
        } else {
            listener.callBackSendImageMessage(message);
        }
    }
}
