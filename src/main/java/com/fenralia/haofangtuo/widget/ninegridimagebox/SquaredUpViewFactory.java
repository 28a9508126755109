package com.fenralia.haofangtuo.widget.ninegridimagebox;

import android.content.Context;

/**
 * Makes the picture box of an upload group: with a document type picker when a listener for it
 * is given, and with the group's picture limits.
 */
public class SquaredUpViewFactory {

    public static CompseSquaredUpView getCompseSquaredUpView(Context context, int type, int maxPics, int minPics,
                                                             SquaredUpAdapter.OnDocTypeClickListener listener) {
        CompseSquaredUpView view = new CompseSquaredUpView(context, listener != null, listener);
        view.setPicLimit(maxPics, minPics);
        return view;
    }
}
