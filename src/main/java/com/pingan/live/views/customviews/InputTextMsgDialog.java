/*
 * Shows a dialog with a text field and a send button, and routes the entered text either to a
 * question or to the room chat. The button trims the text and passes it to send. send clears the
 * field and closes the dialog before it routes the text.
 */
package com.pingan.live.views.customviews;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pingan.live.model.ChatEntity;
import com.pingan.live.model.MySelfInfo;
import com.pingan.live.presenters.LiveHelper;
import com.pingan.live.views.LiveActivity;
import com.pingan.livesdk.ZNLiveSDK;

/**
 * The input box of a live room. In question mode the text is asked as a paid question
 * (LiveActivity.askQuestion); otherwise it is sent to the room as a chat line of this user's type
 * and shown at once in the own chat list.
 */
public class InputTextMsgDialog extends Dialog {
    private final LiveHelper liveHelper;
    private final LiveActivity activity;
    private final boolean isAsk;
    private final EditText input;
    /**
     * This value is passed as the last argument of sendGroupMessage and stays empty until
     * setSendId is called.
     */
    private String sendId = "";

    public InputTextMsgDialog(Context context, int theme, LiveHelper liveHelper, LiveActivity activity, boolean isAsk) {
        super(context, theme);
        this.liveHelper = liveHelper;
        this.activity = activity;
        this.isAsk = isAsk;
        LinearLayout root = new LinearLayout(context);
        input = new EditText(context);
        root.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(input.getText().toString().trim());
            }
        });
        root.addView(send);
        setContentView(root);
    }

    /** the user a message is addressed to, or "" */
    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    void send(String text) {
        // Empty or whitespace-only text is ignored, and the dialog stays open with its text.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        input.setText("");
        dismiss();
        // Question mode skips the chat entity, so nothing is added to the local list.
        if (isAsk) {
            activity.askQuestion(text);
            return;
        }
        MySelfInfo me = MySelfInfo.getInstance();
        // The same type goes into the local entity and, as a string, into the group message, so
        // both carry the same type.
        int type = me.getMyMsgType(false);
        ChatEntity entity = new ChatEntity();
        entity.setSenderName(me.getNickName());
        entity.setContext(text);
        entity.setCompany(ZNLiveSDK.getInstance().getLiveConfig().getBoundCompanyName());
        entity.setHeadUrl(me.getAvatar());
        entity.setIdentifier(me.getId());
        entity.setType(type);
        // The local list is updated before the group message goes out, so it does not wait for the
        // send.
        activity.refreshTextListView(entity);
        liveHelper.sendGroupMessage(7, String.valueOf(type), text, sendId);
    }
}
