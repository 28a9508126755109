/*
 * Shows a context menu for one chat message as an activity, choosing its layout from a type code
 * and remembering the message's list position. Callers start it through open, passing the type,
 * the position and optionally a keyword. The copy, delete, forward and deleteItem handlers post an
 * IMEventActionBean with action "ACTION_MENU_CLICK" whose obj is an IMChatMenuClickBean holding a
 * menu code and the stored position, then close the menu; copyWord instead puts the keyword on the
 * clipboard. Lifecycle overrides report each stage to ActivityInfo tracing calls.
 */
package com.pingan.im.imlibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.im.imlibrary.bean.IMChatMenuClickBean;
import com.pingan.im.imlibrary.bean.IMEventActionBean;
import com.fenralia.im.R;

import org.greenrobot.eventbus.EventBus;

@Instrumented
public class ChatMenu extends Activity {
    /**
     * Used when the launching intent carries no position extra; that -1 is then passed on
     * unchanged in every posted event.
     */
    public static final int INVALID_POSITION = -1;

    private static final String KEY_TYPE = "type";
    private static final String KEY_POSITION = "position";
    private static final String KEY_KEYWORD = "keyword";

    /**
     * Action codes put into the posted IMChatMenuClickBean so the receiver can tell which menu
     * item was chosen.
     */
    public static final int MENU_COPY = 1;
    public static final int MENU_DELETE = 2;
    public static final int MENU_FORWARD = 3;

    public static final int MENU_ROBOT_DELETE = 4;

    public static final int MENU_ROBOT_DELETE_RECEIVE = 5;

    private int mMessageListClickPosition = INVALID_POSITION;//记录获得焦点的消息在列表中的位置
    ClipboardManager clipboardManager;

    /**
     * Set only when the four-argument open was used; otherwise null, and copyWord then copies
     * nothing.
     */
    private String keyword;

    /**
     * Starts the menu without a keyword, so copyWord from this menu just closes it.
     */
    public static void open(Context context, String type, int position) {
        context.startActivity(new Intent(context, ChatMenu.class).putExtra(KEY_TYPE, type).putExtra(KEY_POSITION, position));
    }

    public static void open(Context context, String type, int position, String keyword) {
        context.startActivity(new Intent(context, ChatMenu.class).putExtra(KEY_TYPE, type).putExtra(KEY_POSITION, position).putExtra(KEY_KEYWORD, keyword));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra(KEY_TYPE);
        mMessageListClickPosition = getIntent().getIntExtra(KEY_POSITION, INVALID_POSITION);
        keyword = getIntent().getStringExtra(KEY_KEYWORD);

        // Type codes map to layouts: "5" gives the image menu and "7" the robot menu, while null
        // or an unknown code such as "3" falls back to the text layout, the same as "4".
        if ("1".equals(type)) {
            setContentView(R.layout.lib_menu_for_chat_location);
        } else if ("2".equals(type)) {
            setContentView(R.layout.lib_menu_for_chat_house);
        } else if ("4".equals(type)) {
            setContentView(R.layout.lib_menu_for_chat_text);
        } else if ("6".equals(type)) {
            setContentView(R.layout.lib_menu_for_chat_voice);
        } else if ("5".equals(type)) {
            setContentView(R.layout.lib_menu_for_chat_image);
        } else if ("7".equals(type)) {
            setContentView(R.layout.lib_menu_for_chat_robot);
        } else if ("8".equals(type)) {
            setContentView(R.layout.lib_menu_for_chat_robot_del);
        } else {
            setContentView(R.layout.lib_menu_for_chat_text);
        }

        // Fetched once here so copyWord can write to it; this is the android.text
        // ClipboardManager, whose setText takes a CharSequence.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * A touch that no child view consumes reaches the activity and dismisses the menu; returning
     * true consumes it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    /**
     * Posts to the default EventBus, so only subscribers registered there for IMEventActionBean
     * receive the click; position may be -1 if none was passed.
     */
    public void copy(View v) {
        IMEventActionBean event = new IMEventActionBean("ACTION_MENU_CLICK");
        IMChatMenuClickBean bean = new IMChatMenuClickBean();
        bean.setType(MENU_COPY);
        bean.setPosition(mMessageListClickPosition);
        event.obj = bean;
        EventBus.getDefault().post(event);
        finish();
    }

    public void delete(View v) {
        IMEventActionBean event = new IMEventActionBean("ACTION_MENU_CLICK");
        IMChatMenuClickBean bean = new IMChatMenuClickBean();
        bean.setType(MENU_DELETE);
        bean.setPosition(mMessageListClickPosition);
        event.obj = bean;
        EventBus.getDefault().post(event);
        finish();
    }

    public void forward(View v) {
        IMEventActionBean event = new IMEventActionBean("ACTION_MENU_CLICK");
        IMChatMenuClickBean bean = new IMChatMenuClickBean();
        bean.setType(MENU_FORWARD);
        bean.setPosition(mMessageListClickPosition);
        event.obj = bean;
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Works locally instead of posting an event; a null or empty keyword skips the copy but the
     * menu still closes.
     */
    public void copyWord(View v) {
        if (!TextUtils.isEmpty(keyword)) {
            clipboardManager.setText(keyword);
        }
        finish();
    }

    /**
     * Same event as delete, told apart only by the MENU_ROBOT_DELETE code.
     */
    public void deleteItem(View v) {
        IMEventActionBean event = new IMEventActionBean("ACTION_MENU_CLICK");
        IMChatMenuClickBean bean = new IMChatMenuClickBean();
        bean.setType(MENU_ROBOT_DELETE);
        bean.setPosition(mMessageListClickPosition);
        event.obj = bean;
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Every handler ends here, so each dismissal is reported to ActivityInfo after the base
     * finish.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    /**
     * Brackets the base onResume with start and end trace calls; onStart does the same but passes
     * the simple class name instead of the full one.
     */
    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
