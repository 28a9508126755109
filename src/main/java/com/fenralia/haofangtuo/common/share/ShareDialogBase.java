/*
 * Base popup for share dialogs; its constructor passes null to MaskPopupWindow, and this class
 * never assigns the returned share callback.
 */
package com.fenralia.haofangtuo.common.share;

import com.fenralia.haofangtuo.common.share.IShare.SharePlatformCallback;
import com.fenralia.haofangtuo.common.widget.MaskPopupWindow;

public class ShareDialogBase extends MaskPopupWindow{

    private SharePlatformCallback shareListener;

    public SharePlatformCallback getShareListener() {
        return shareListener;
    }

    protected ShareDialogBase(){
        super(null);
    }

}
