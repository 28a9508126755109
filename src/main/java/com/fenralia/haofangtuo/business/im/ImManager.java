/*
 * Keeps the IM session in step with the logged-in user. init subscribes to UserManager changes. A
 * valid user with a new ID starts InitImAfterUserLoginService with that ID and token. A missing,
 * zero-ID or token-less user clears the stored ID and logs out of the IM API. Nothing happens
 * until init has been called.
 */
package com.fenralia.haofangtuo.business.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pingan.im.imlibrary.base.IMApi;
import com.fenralia.haofangtuo.business.im.service.InitImAfterUserLoginService;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.common.user.manager.UserInfoListener;
import com.fenralia.haofangtuo.common.user.manager.UserManager;

public class ImManager {

    private static ImManager instance;
    private Context appContext;
    /**
     * ID of the user the IM service was last started for; 0 means none.
     */
    private int userId;

    public static ImManager getInstance(){
        if(null == instance){
            synchronized (ImManager.class){
                if(null == instance){
                    instance = new ImManager();
                }
            }
        }

        return instance;
    }

    public void init(Context context){
        // Keeps the application context so the singleton does not hold on to an activity.
        appContext = context.getApplicationContext();
        UserManager.getInstance().registerObserver(new UserInfoListener() {
            @Override
            public void onChanged(HftUserInfo hftUserInfo) {
                // A user counts as logged in only with a positive ID and a non-empty token;
                // anything else goes to the logout branch.
                if(hftUserInfo!=null && hftUserInfo.getiUserID()>0
                        && !TextUtils.isEmpty(hftUserInfo.getsToken())){
                    
                    // start the IM service only when the logged-in user changes
                    if(userId != hftUserInfo.getiUserID()){
                        // Example: repeated updates for user 42 start the service once; a switch
                        // to user 7 starts it again. After a logout resets the ID to 0, user 42
                        // logging back in starts it again.
                        userId =  hftUserInfo.getiUserID();
                        startImService(hftUserInfo.getiUserID(),hftUserInfo.getsToken(),appContext);
                    }

                }else{
                    userId = 0;
                    logoutIm();
                }
            }
        });
    }

    private void startImService(int userId, String token, Context context){
        Intent intent = new Intent(context,InitImAfterUserLoginService.class);
        intent.putExtra("userId",userId);
        intent.putExtra("token",token);
        context.startService(intent);
    }

    private void logoutIm(){
        IMApi.getInstance().logout();
    }
}
