/*
 * Extends BaseView so other code can get the view's ShareViewHelper.
 */
package com.pingan.live.presenters.viewinterface;

import com.pingan.jar.widget.share.ShareViewHelper;

public interface ShareView extends BaseView {
    ShareViewHelper getShareViewHelper();
}
