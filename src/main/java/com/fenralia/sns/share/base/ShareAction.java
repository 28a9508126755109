/*
 * Contract for a platform share: share sends media and reports through the callback, and
 * onActivityResult takes results the hosting activity forwards.
 */
package com.fenralia.sns.share.base;

import android.content.Intent;

import com.fenralia.sns.SnsFacade;
import com.fenralia.sns.entity.SnsMedia;

public interface ShareAction {

    public void share(SnsMedia media, SnsFacade.ResultCallback callback);
    public void onActivityResult(int requestCode, int resultCode, Intent data);

}
