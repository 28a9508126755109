/*
 * Checks and completes the arguments of a route into a chat page. It resolves the chat id in
 * order: the chatId argument, then the user's name, then a non-empty "id". It maps "isAgent" to a
 * type and writes type, chatId, room or user back into the same Bundle for the receiving page. The
 * method returns true for a chat with the logged-in user and for an empty type. With no target at
 * all, it returns true when userID is 0 or absent. Otherwise it returns false.
 */
package com.fenralia.haofangtuo.business.im;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.base.IMApi;
import com.fenralia.router.interfaces.IPaRouterInterceptor;

public class ChatPageInterceptor implements IPaRouterInterceptor{
    @Override
    public boolean onInterceptRouterEvent(Context context, Bundle args) {
        String chatId = args.getString("chatId");
        int userId = args.getInt("userID", 0);
        String type = args.getString("type");
        GotyeRoom room= (GotyeRoom)args.getSerializable("room");
        GotyeUser user = (GotyeUser) args.getSerializable("user");
        // Order matters here: with chatId "a", user name "b" and id "c", chatId ends as "c",
        // because the "id" check below runs after this one.
        if(null != user && !TextUtils.isEmpty(user.getName())){
            chatId = user.getName();
        }
        // "isAgent" selects the tool helper chat type
        if(!TextUtils.isEmpty(args.getString("isAgent"))){
            String isAgent = args.getString("isAgent");
            if("0".equals(isAgent)){
                type = "3";
            }else if("1".equals(isAgent)){
                type = "4";
            }
            // The type is written back even when isAgent is neither "0" nor "1", so the Bundle
            // then keeps whatever type came in.
            args.putString("type", type);
        }
        if(!TextUtils.isEmpty(args.getString("id"))){
            chatId = args.getString("id");
            args.putString("chatId", chatId);
        }
        // No target is named, so only userID decides: a Bundle without it reads as 0 and gives
        // true, while userID 15 gives false.
        if(TextUtils.isEmpty(chatId) && room == null && user == null){
            return userId == 0;
        }else {
            // chatId can still be null here when only a room was given, so it is checked before
            // the equals call.
            if(chatId != null && chatId.equals(IMApi.getInstance().getLoginUser().getName())){
                Toast.makeText(context, "您不能和自己聊天",Toast.LENGTH_SHORT).show();
                return true;
            }
            if(TextUtils.isEmpty(type)){
                return true;
            }else {
                // Type "2" builds a room whose id is parsed from chatId, e.g. "1024" gives
                // GotyeRoom(1024); any other type builds a GotyeUser from chatId. A room or user
                // passed in is kept as it is.
                if(type.equals("2")){
                    if(null == room){
                        room = new GotyeRoom(Integer.parseInt(chatId));
                        args.putSerializable("room", room);
                    }
                }else {
                    if(null == user){
                        user = new GotyeUser(chatId);
                        args.putSerializable("user", user);
                    }
                }
                return false;
            }
        }
    }
}
