package com.fenralia.haofangtuo.business.im.service;

import android.content.Intent;

import com.pingan.im.imlibrary.bean.IMChatIDBean;
import com.pingan.im.imlibrary.service.AbsInitIMAfterUserLoginService;
import com.pingan.im.imlibrary.util.IMSpUtil;
import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.robotcustomer.CustomerMoreTypeBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.JsonUtil;
import com.fenralia.util.PreferenceHelper;

import java.util.ArrayList;

public class InitImAfterUserLoginService extends AbsInitIMAfterUserLoginService{

    @Override
    public void getUserChatID(int memberID, String referIntention) {
        ((App) getApplication())
                .getHaofangtuoApi()
                .getUserChatIDNew(memberID, new HttpCallback<IMChatIDBean>() {
                    @Override
                    public void onSuccess(int code, String msg, IMChatIDBean data, HttpResult result) {
                        // The chat id is stored, and login is started, only when the response
                        // carries a non-null id; a null body or id leaves the previous stored id
                        // in place.
                        saveChatIdAndLogin(code, msg, data, result);
                    }
                    public void saveChatIdAndLogin(int status, String msg, IMChatIDBean data, HttpResult result){
                        if(data!=null&&data.getWechat_id()!=null){
                            IMSpUtil.saveLoginUserChatId(data.getWechat_id());
                            Intent intent = new Intent(InitImAfterUserLoginService.this, ImService.class);
                            // ImService performs the IM login when started with this action, using
                            // the chat id passed in the "name" extra.
                            intent.setAction("gotyeim.login");
                            intent.putExtra("name", data.getWechat_id());
                            startService(intent);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {

                    }
                });
    }

    @Override
    public void getRobotOpenning() {
        HaofangtuoApi.getInstance().getCustomerQuestion(9, 2, new HttpCallback<ArrayList<CustomerMoreTypeBean>>() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<CustomerMoreTypeBean> data, HttpResult<ArrayList<CustomerMoreTypeBean>> result) {
                saveGuideQuestions(code, msg, data, result);
            }
            public void saveGuideQuestions(int status, String msg,ArrayList<CustomerMoreTypeBean> data,HttpResult result){
                // An empty or null list keeps any previously saved guide questions instead of
                // replacing them with nothing.
                if(data!=null&&data.size()>0){
                    // The questions are stored as a JSON string, so readers must parse them back
                    // into CustomerMoreTypeBean objects.
                    PreferenceHelper.getInstance(InitImAfterUserLoginService.this).putString("key_robot_guide_question", JsonUtil.toJson(data));
                }
            }
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {

            }
        });
    }
}
