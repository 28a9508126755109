/*
 * Decides whether a router event may proceed by checking the logged-in user's identity approval
 * first and then the second-hand housing agent authorization. onInterceptRouterEvent returns false
 * only when both statuses are 10. At the first level a status of 0, 1 or 2 stops the check there
 * and shows either a waiting prompt or an action dialog whose confirm button opens the matching
 * authorization screen.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.myconcerneddistrict;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.router.PaRouter;
import com.fenralia.router.interfaces.IPaRouterInterceptor;

public class EsfConcerneListInterceptor implements IPaRouterInterceptor {
    @Override
    public boolean onInterceptRouterEvent(final Context context, Bundle bundle) {
        // A context that is not an BaseHftActivity skips every check and the route is blocked.
        if(context instanceof BaseHftActivity){
            final BaseHftActivity activity = (BaseHftActivity) context;
            // Both values are read from the activity's application object, so the decision
            // reflects the user info held at the moment of routing.
            int approveStatus = activity.app.getUserInfo().getiApproveStatus();
            int esfAuthStatus = activity.app.getUserInfo().getiEsfAuthStatus();
            // The esf status is examined only when approveStatus is 10; an unlisted value for
            // either status shows nothing and falls through to the final return true.
            switch (approveStatus) {
                case 10://状态 10 已通过 1 审核中 0 未认证 2 未通过
                    switch (esfAuthStatus) {
                        case 0:
                        case 2:
                            // Statuses 0 and 2 share one dialog, and the ternary picks the
                            // message.
                            activity.showActionDialogOnMainThread( "提示", "您" + (esfAuthStatus == 0 ? "还未做二手房经纪认证，暂不能开展二手房业务" : "的二手房业务认证未通过，请去修改"), "去认证", "取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Rereads the esf status when tapped instead of using the
                                    // captured value, so the screen receives whatever status is
                                    // current then.
                                    PaRouter.buildRouter("oldHouseUserAuthViewController", activity).putInt("_authStatus", activity.app.getUserInfo().getiEsfAuthStatus()).start();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.hideConfirmDialog();
                                }
                            });
                            break;
                        case 1:
                            activity.showDialogOnMainThread("提示", "您的二手房经纪认证正在审核中请耐心等待", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            break;
                        case 10:
                            // The only exit that returns false, reached when both statuses are 10.
                            return false;
                    }
                    break;
                case 0:
                case 2:
                    activity.showActionDialogOnMainThread( "提示", "您" + (approveStatus == 0 ? "还未认证通过,暂不能开展二手房业务" : "的身份认证未通过，请去修改"), "去认证", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the identity authorization screen with the user id, not the
                            // esf authorization screen.
                            PaRouter.buildRouter("userAuthViewController", activity).putInt("user_id", activity.app.getUserInfo().getiUserID()).start();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.hideConfirmDialog();
                        }
                    });
                    break;
                case 1:
                    activity.showDialogOnMainThread("提示", "您的身份认证正在审核中请耐心等待", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    break;
            }
        }

        // Reached after any dialog is shown, for unlisted status values, and for a context that is
        // not a BaseHftActivity.
        return true;
    }
}
