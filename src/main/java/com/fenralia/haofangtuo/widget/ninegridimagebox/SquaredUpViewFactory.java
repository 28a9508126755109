/*
 * Builds a CompseSquaredUpView in one call. The document type picker is enabled exactly when a
 * listener is passed, the picture limits are applied, and the title is looked up in TITLES by
 * type.
 */
package com.fenralia.haofangtuo.widget.ninegridimagebox;

import android.content.Context;

/**
 * Makes the picture box of an upload group: with a document type picker when a listener for it
 * is given, and with the group's picture limits.
 */
public class SquaredUpViewFactory {
    /** Each type's group name, by the type its callers also tag the group with (none makes 4) */
    private static final String[] TITLES = {"室内图", "户型图", "合影照片", "小区图", "", "身份证", "房产证", "委托书", "产调图片"};

    public static CompseSquaredUpView getCompseSquaredUpView(Context context, int type, int maxPics, int minPics,
                                                             SquaredUpAdapter.OnDocTypeClickListener listener) {
        CompseSquaredUpView view = new CompseSquaredUpView(context, listener != null, listener);
        view.setPicLimit(maxPics, minPics);
        // A type outside the table leaves the title unset rather than throwing.
        if (type >= 0 && type < TITLES.length) view.setTitle(TITLES[type]);
        return view;
    }
}
