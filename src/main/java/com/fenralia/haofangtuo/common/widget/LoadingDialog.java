/*
 * Builds a centered loading dialog that plays a GIF through GifMovieView in the
 * CustomProgressDialog style. Callers get it from createLoadingDialog, because the constructor
 * sets no content view.
 */
package com.fenralia.haofangtuo.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenralia.haofangtuo.common.R;

public class LoadingDialog extends Dialog {

    Context context = null;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog createLoadingDialog(Context context) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.CustomProgressDialog);
        View v = View.inflate(context, R.layout.widget_progress, null);

        // The progress layout must hold a GifMovieView with id gifmovieview, or this cast or the
        // next call fails.
        GifMovieView gifMovieView = (GifMovieView) v.findViewById(R.id.gifmovieview);
        gifMovieView.setMovieResource(R.drawable.progress_gif);

        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;

        return dialog;
    }

    public LoadingDialog setMessage(String strMessage){
        return this;
    }


}
