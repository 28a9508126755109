/*
 * Wraps one GotyeAPI object behind a lazily created singleton, so the app reaches the chat SDK
 * through one entry point. Most methods pass their arguments straight to the SDK and return its
 * result unchanged, often an int status code. A few add local logic. init prepares the IMSpUtil
 * preference helper before starting the SDK, and logout clears stored keys and the image cache
 * before logging out. getGroupTotalUnreadMessageCount sums unread counts over group sessions,
 * setImUserInfo turns gender text into an enum before a modify request, and getTalkingPower scales
 * the SDK value.
 */
package com.pingan.im.imlibrary.base;

import android.content.Context;

import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeChatTargetType;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeMedia;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.gotye.api.GotyeUserGender;
import com.gotye.api.WhineMode;
import com.pingan.im.imlibrary.util.IMImageCache;
import com.pingan.im.imlibrary.util.IMSpUtil;

import java.util.List;

public final class IMApi {

    /**
     * Taken once, when the IMApi singleton is built; every method below forwards to this object.
     */
    private GotyeAPI api = GotyeAPI.getInstance();;

    private static IMApi mInstance = null;

    /**
     * Creates the IMApi on the first call and returns that same object on every later call.
     */
    public static IMApi getInstance(){
        if (mInstance == null){
            mInstance = new IMApi();
        }

        return mInstance;
    }

    /**
     * Gives the context to the shared-preferences helper first, then returns the SDK's init code
     * unchanged. logout writes through the same helper, so init is expected to run before it.
     */
    public int init(Context context, String key){
        //sp保存的工具类
        IMSpUtil.initUtil(context);

        return api.init( context,  key);
    }

    public int login(final String username, final String password){

        return api.login( username,  password);
    }

    public void initIflySpeechRecognition(){

        api.initIflySpeechRecognition();
    }

    public void beginReceiveOfflineMessage(){

        api.beginReceiveOfflineMessage();
    }

    public void addListener(GotyeDelegate listener){

        api.addListener(listener );
    }

    public void removeListener(GotyeDelegate listener){

        api.removeListener(listener);
    }

    public GotyeUser getLoginUser(){

        return api.getLoginUser();
    }

    public int sendMessage(GotyeMessage message){

        return api.sendMessage(message);
    }

    public void deleteMessage(GotyeMessage message){

        api.deleteMessage(message);
    }

    public GotyeMessage getLastMessage(GotyeChatTarget target){

        return api.getLastMessage(target);
    }

    public GotyeUser getUserDetail(GotyeChatTarget user,boolean repeat){

        return api.getUserDetail( user, repeat);
    }

    public GotyeGroup getGroupDetail(GotyeChatTarget group,boolean repeat){

        return api.getGroupDetail( group, repeat);
    }

    public int getUnreadMessageCount(GotyeChatTarget chatTarget){

        return api.getUnreadMessageCount(chatTarget);
    }

    public void deleteSession(GotyeChatTarget target,boolean deleteAll){

        api.deleteSession( target, deleteAll);
    }

    public List<GotyeChatTarget> getSessionList(){

        return api.getSessionList();
    }

    public int isOnline(){

        return api.isOnline();
    }


    public int getTotalUnreadMessageCount() {

        return api.getTotalUnreadMessageCount();
    }

    /**
     * Adds up unread counts for group sessions only, skipping null entries and non-group targets;
     * a null session list gives 0. Example: group A with 3 unread, a user chat with 5 and group B
     * with 0 give 3. Only A passes both the group check and the greater-than-zero check. The added
     * value comes from a second getUnreadMessageCount call.
     */
    public int getGroupTotalUnreadMessageCount(){
        int unreadCount = 0;
        List<GotyeChatTarget> list = getSessionList();
        if (list!=null ){
            for (GotyeChatTarget target:list){
                if (target !=null && target.getType() == GotyeChatTargetType.GotyeChatTargetTypeGroup &&  getUnreadMessageCount(target) > 0){
                    unreadCount += getUnreadMessageCount(target);
                }
            }
        }
        return unreadCount;
    }

    public int getUnreadNotifyCount() {

        return api.getUnreadNotifyCount();
    }

    public void markMessagesAsRead(GotyeChatTarget chatTarget, boolean markAll ) {

        api.markMessagesAsRead(chatTarget, markAll );
    }

    public List<GotyeUser> getLocalFriendList() {

        return api.getLocalFriendList();
    }

    public void downloadMediaInMessage(GotyeMessage message) {

        api.downloadMediaInMessage(message);
    }

    public List<GotyeMessage> getMessageList(GotyeChatTarget target, boolean isRefresh) {

        return  api.getMessageList(target, isRefresh);
    }


    //获取群组成员列表
    public void getGroupMemberList(GotyeGroup mView) {
        // The SDK is always asked with 0 as the second argument, and nothing is returned to the
        // caller.
        api.reqGroupMemberList(mView, 0);
    }

    //修改用户信息
    public void reqModifyUserInfo(GotyeUser user, String newPassword) {

        api.reqModifyUserInfo(user, newPassword);
    }

    public void activeSession(GotyeChatTarget target) {

        api.activeSession(target);
    }

    /**
     * Returns the SDK result code unchanged; stopTalk is the matching call that ends it.
     */
    public int startTalk(GotyeChatTarget target, WhineMode mode, boolean sendNow, int maxDuration) {
        int code = api.startTalk(target, mode, sendNow, maxDuration);

        return code;
    }

    public void stopTalk() {

        api.stopTalk();
    }

    /**
     * Integer division truncates: a raw 149 gives 2, 150 gives 3, and any raw value below 50 gives
     * 0.
     */
    public int getTalkingPower() {

        return api.getTalkingPower() / 50;
    }

    public void deactiveSession(GotyeChatTarget target) {

        api.deactiveSession(target);
    }

    /**
     * Changes the nickname and gender on the login user object in place, then sends that object
     * with the given password in one modify request.
     */
    public void setImUserInfo(String pwd, String nickName, String gender) {

        GotyeUser loginUser = api.getLoginUser();

        loginUser.setNickname(nickName);

        // Only the exact strings 男 and 女 map to Male and Femal. Null, empty or any other text
        // resets the gender to NotSet instead of keeping the old one.
        if ("男".equals(gender)) {
            loginUser.setGender(GotyeUserGender.Male);
        } else if ("女".equals(gender)) {
            loginUser.setGender(GotyeUserGender.Femal);
        } else {
            loginUser.setGender(GotyeUserGender.NotSet);
        }
        api.reqModifyUserInfo(loginUser, pwd);
    }

    /**
     * Clears local state before the SDK call. It blanks the stored value under IM_USER_CHAT_ID,
     * sets NEW_IM_MSG_COMING to false and empties the image cache. The key strings must match the
     * ones used wherever those values are read.
     */
    public void logout() {
        IMSpUtil.putString("IM_USER_CHAT_ID", "");
        IMSpUtil.putBoolean("NEW_IM_MSG_COMING", false);
        IMImageCache.getInstance().clear();

        api.logout();
    }


    //获取用户昵称
    public String getUserNickName(String userId) {
        // Builds a target from the id alone and asks for details with repeat false, then reads the
        // nickname from the returned user. The call goes through the singleton, which is this same
        // object.
        GotyeUser g = new GotyeUser(userId);
        return IMApi.getInstance().getUserDetail(g, false).getNickname();

    }


    public void downloadMedia(GotyeMedia gotyeMedia) {

        api.downloadMedia(gotyeMedia);
    }

    public void reqAddFriend(GotyeUser gotyeUser) {
        api.reqAddFriend(gotyeUser);
    }

    public void reqFriendList() {
        api.reqFriendList();
    }

    public void reqRemoveFriend(GotyeUser me) {
        api.reqRemoveFriend(me);
    }

    public int enterRoom(GotyeRoom gotyeRoom) {
        return api.enterRoom(gotyeRoom);
    }

    public void leaveRoom(GotyeRoom gotyeRoom) {
        api.leaveRoom(gotyeRoom);
    }

    public GotyeRoom getRoomDetail(GotyeRoom gotyeRoom) {
        // Always passes true as the second argument, whereas callers of getUserDetail and
        // getGroupDetail choose it.
        return api.getRoomDetail(gotyeRoom, true);
    }

    public void reqRoomList(int pageIndex) {
        api.reqRoomList(pageIndex);
    }

    public void reqGroupList() {
        // Always requests with 0 as the argument.
        api.reqGroupList(0);
    }

    public void reqJoinGroup(GotyeGroup gotyeGroup, String verifyInfo) {
        api.reqJoinGroup(gotyeGroup, verifyInfo);
    }

    public void joinGroup(GotyeGroup gotyeGroup) {
        api.joinGroup(gotyeGroup);
    }

    public boolean isInRoom(GotyeRoom gotyeRoom){
        return  api.isInRoom(gotyeRoom);
    }

    public void reqAddBlocked(GotyeUser gotyeUserTight){
        api.reqAddBlocked(gotyeUserTight);
    }

    public void reqRemoveBlocked(GotyeUser gotyeUserTight){
        api.reqRemoveBlocked(gotyeUserTight);
    }

    public void reqBlockedList(){
        api.reqBlockedList();
    }

    public int forwardMessage(GotyeMessage message, GotyeUser target){
        return api.forwardMessage(message,target);
    }

    public void setMessageReadIncrement(int increment) {
        api.setMessageReadIncrement(increment);
    }
}
