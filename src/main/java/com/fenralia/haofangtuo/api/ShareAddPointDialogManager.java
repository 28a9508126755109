/*
 * After a share, reports the share event to the server and, when the reply grants points, shows a
 * reward dialog over the given activity. getPointData sends the request, and its success callback
 * hands the club score to showPointDialog. showPointDialog builds one AddPointDialog on first use
 * and reuses it afterwards.
 */
package com.fenralia.haofangtuo.api;

import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.club.bean.AddPointBean;
import com.fenralia.haofangtuo.business.club.bean.AddPointScroeBean;
import com.fenralia.haofangtuo.business.club.dialog.AddPointDialog;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.HashMap;

public class ShareAddPointDialogManager {
    private AddPointDialog loginDialog;
    private BaseHftActivity mContext;

    public ShareAddPointDialogManager(BaseHftActivity context) {
        mContext = context;
    }

    /**
     * Always sends event_key PUBLIC_CLICK_SHARE_CHANNEL and from=android alongside the caller's
     * channel and page id. A failed request shows nothing.
     */
    public void getPointData(String shareChannel, String pageId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("share_channel", shareChannel);
        map.put("event_key", "PUBLIC_CLICK_SHARE_CHANNEL");
        map.put("page_id", pageId);
        map.put("from", "android");
        HaofangtuoApi.getInstance().shareAddPoint(map, new HttpCallback<AddPointScroeBean>() {

            @Override
            public void onSuccess(int code, String msg, AddPointScroeBean response, HttpResult result) {
                // Shows the dialog only when experience or amount is non-zero. For example, exp 0
                // with amount 5 shows it; both 0 does not.
                if (response != null
                        && response != null
                        && response.getClubScore() != null
                        && (response.getClubScore().getExp() != 0 || response.getClubScore().getAmount() != 0)) {
                    showPointDialog(response.getClubScore());
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {

            }
        });
    }

    private void showPointDialog(AddPointBean bean) {
        // Skips the dialog when the activity is gone or finishing, since a dialog cannot attach to
        // a window that is closing.
        if (null == mContext || mContext.isFinishing()) {
            return;
        }
        // The title and dismiss listener are set only on first creation. Later calls just refresh
        // the bonus and show the same dialog again. The listener dismisses only when it receives a
        // true flag.
        if (null == loginDialog) {
            loginDialog = new AddPointDialog(mContext);
            loginDialog.show();
            loginDialog.setCongratsTitle("恭喜您分享成功！");
            loginDialog.showTitleBonus(bean);
            loginDialog.setDismissListener(new AddPointDialog.OnDialogDismissListener() {

                @Override
                public void dismissDialog(AddPointBean bean, boolean flag) {
                    if (flag)
                        loginDialog.dismiss();
                }
            });
        } else {
            loginDialog.showTitleBonus(bean);
            loginDialog.show();
        }

    }
}
