/*
 * Public singleton facade over one PAIMImpl. Every PAIMCommand call is forwarded unchanged, so all
 * callers share its message listener list, callback wrappers and token state. The private
 * constructor builds that PAIMImpl, so the first getInstance call is also what registers its
 * message receiver with TIMManager.
 */
package com.pingan.im.manager;

import android.content.Context;

import com.pingan.im.interfaces.PAIMCallBack;
import com.pingan.im.interfaces.PAIMCommand;
import com.pingan.im.interfaces.PAIMMessageListener;
import com.pingan.im.interfaces.PAIMUserStatusListener;
import com.pingan.im.model.PAIMConversation;
import com.pingan.im.model.PAIMUser;
import com.pingan.im.type.PAIMConversationType;

import java.util.List;

public class PAIMManager implements PAIMCommand {
    /**
     * Created once in the constructor and not reassigned here.
     */
    PAIMImpl instance;
    private PAIMManager() {
        instance = new PAIMImpl();
    }
    private static PAIMManager sIntance;
    /**
     * The class lock makes concurrent first calls share one instance.
     */
    public static PAIMManager getInstance(){
        synchronized (PAIMManager.class){
            if(sIntance == null){
                synchronized (PAIMManager.class){
                    if(sIntance == null){
                        sIntance = new PAIMManager();
                    }
                }
            }
        }
        return sIntance;
    }

    @Override
    public void init(Context context) {
        instance.init(context);
    }

    @Override
    public void addMessageListener(PAIMMessageListener listener) {
        instance.addMessageListener(listener);
    }

    @Override
    public void removeMessageListener(PAIMMessageListener listener) {
        instance.removeMessageListener(listener);
    }

    @Override
    public void setUserStatusListener(PAIMUserStatusListener listener) {
        instance.setUserStatusListener(listener);
    }

    @Override
    public void login(String accountToken, PAIMUser user, String usersig, PAIMCallBack back) {
        // Both login overloads end in the same PAIMImpl validation and token parsing.
        instance.login(accountToken, user, usersig, back);
    }

    @Override
    public void login(PAIMUser user, String usersig, PAIMCallBack back) {
        instance.login(user,usersig,back);
    }

    @Override
    public void logout(PAIMCallBack back) {
        // The login callback is cleared after the logout call, so a pending login result is not
        // delivered.
        instance.logout(back);
    }

    @Override
    public List<PAIMConversation> getConversionList() {
        return instance.getConversionList();
    }

    @Override
    public int getConversationCount() {
        return instance.getConversationCount();
    }

    @Override
    public PAIMConversation getConversation(PAIMConversationType conversationType, String id) {
        return instance.getConversation(conversationType,id);
    }

    @Override
    public PAIMConversation getConversationByIndex(int index) {
        return instance.getConversationByIndex(index);
    }

    @Override
    public boolean deleteConversation(PAIMConversationType conversationType, String id) {
        return instance.deleteConversation(conversationType,id);
    }

    @Override
    public boolean deleteConversationAndLocalMsgs(PAIMConversationType conversationType, String id) {
        return instance.deleteConversationAndLocalMsgs(conversationType, id);
    }
}
