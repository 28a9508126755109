/*
 * Runs a one-to-one or group chat screen on the Gotye messaging API through the IMApi singleton.
 * It wires the input bar (text field, press-and-hold voice button, emoji pager and an expandable
 * extra-actions panel), sends text, picture, voice and JSON user-data messages, and shows history
 * and incoming messages through an adapter the subclass supplies. Subclasses provide the
 * presenter, adapter, panel view, icon styling, dialogs and title through the abstract hooks.
 * onCreateView reads the "user", "room" and "userID" arguments and sets the static chatType. It
 * then calls initView and only afterwards creates the presenter and registers this fragment as its
 * view. Most fetches and sends target chatUser when chatType is CHAT_USER and chatGroup when it is
 * CHAT_GROUP.
 */
package com.pingan.im.imlibrary.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;
import com.gotye.api.WhineMode;
import com.pingan.haofang.db.xutils.log.XUtilsLogUtil;
import com.pingan.im.imlibrary.activity.ChatMenu;
import com.pingan.im.imlibrary.adapter.EmotionsAdapter;
import com.pingan.im.imlibrary.adapter.EmotionsPagerAdapter;
import com.pingan.im.imlibrary.adapter.LibAbsChatPageAdapter;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.bean.IMBlockBean;
import com.pingan.im.imlibrary.bean.IMEsfMsgBean;
import com.pingan.im.imlibrary.bean.IMEventActionBean;
import com.pingan.im.imlibrary.bean.IMHouseInfoBean;
import com.pingan.im.imlibrary.presenter.IChatPagePresenter;
import com.pingan.im.imlibrary.util.IMEmojiParser;
import com.pingan.im.imlibrary.util.IMSendImageMessageTask;
import com.pingan.im.imlibrary.util.IMUtil;
import com.pingan.im.imlibrary.util.IMVoicePlayClickPlayListener;
import com.pingan.im.imlibrary.util.ShowMoreViewAnimUtil;
import com.pingan.im.imlibrary.util.URIUtil;
import com.pingan.im.imlibrary.view.IChatPageView;
import com.pingan.im.imlibrary.widget.CirclePageIndicator;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.im.R;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One object receives the adapter's click and long-click callbacks, the image-send task's
 * completion and the presenter's view calls, so all of them update the same widgets and adapter.
 */
@Instrumented
public abstract class AbsBaseChatPageFragment extends Fragment implements LibAbsChatPageAdapter.MessageItemClick, LibAbsChatPageAdapter.MessageItemLongClick, IMSendImageMessageTask.Listener, IChatPageView {

    /**
     * The abstract hooks let the concrete chat screen own its dialogs, the loading indicator, the
     * panel content, the glyph shown on each icon button and the title text; this class only
     * decides when each hook runs.
     */
    protected abstract void closeDialog();

    protected abstract void closeLoadingDialog();

    /**
     * Called once in onCreateView, and the result is added to the "more" container, so it must
     * return a view that has no parent yet or addView throws.
     */
    protected abstract View getMoreLayout();

    /**
     * Receives the id of a frame in the inflated chat layout; it is the first call in initView,
     * before any listener is attached.
     */
    protected abstract void initCustomFrameLayoutView(int frameId);

    protected abstract void handlerMoreTypeIcon(IconFontTextView moreTypeIcon);

    protected abstract void handlerNotmalIcon(IconFontTextView nomralIcon);

    protected abstract void handlerEmotionsIcon(IconFontTextView emotionsIcon);

    protected abstract void handlerSendTextIcon(IconFontTextView sendIcon);

    /**
     * handlerSendVoiceIcon styles the toggle while the text field is showing, and
     * handlerSendTextIcon styles it while the press-to-talk button is showing;
     * onClickSendVoiceMessage swaps between them.
     */
    protected abstract void handlerSendVoiceIcon(IconFontTextView sendIcon);

    protected abstract void setTitle(String groupName);

    protected abstract void showLoadingDialog();

    /**
     * Values stored in chatType; CHAT_GROUP is chosen whenever a "room" argument is present.
     */
    public static final int CHAT_USER = 0; // 一对一聊天
    public static final int CHAT_GROUP = 1; // 群聊

    /**
     * Static, so all instances share it and it holds the type set by the most recently created
     * view; currentChatTypeIsRoom and every target choice in this class read it.
     */
    public static int chatType;
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera shot.
     */
    private static final int REQUEST_PIC = 1; // 选择相册
    private static final int REQUEST_CAMERA = 2; // 启用照相机
    private IMApi api = IMApi.getInstance();
    private LibAbsChatPageAdapter adapter;
    public GotyeUser chatUser; // 一对一聊天时候的用户
    public GotyeGroup chatGroup; // 群聊时的那个群
    /**
     * Unread count given to the constructor; onGetMessageList keeps loading history until at least
     * this many messages are held, then scrolls so the first unread one is selected.
     */
    private int unreadMessageCount;
    /**
     * Id of the voice message now playing, or -1 once onPlayStop runs; setPlayingId redraws the
     * list so rows can show the playing state.
     */
    private long playingId;
    /**
     * Counts onGetUserDetail callbacks for chatUser that arrive without details; it is reset to 0
     * when details arrive and caps how often they are requested again.
     */
    private int getUserNameCount = 0;
    /**
     * Six recording-level frames; micImageHandler uses the talking power directly as the index, so
     * valid values are 0 to 5.
     */
    private Drawable[] micImages;

    private InputMethodManager manager;
    /**
     * Output file created in takeCamera and read back in onActivityResult; the camera app writes
     * the photo to this path rather than returning it in the result intent.
     */
    private File cameraFile;

    private IMEmojiParser mParser;
    private List<String> mEmojiResList;

    /**
     * Main-thread handler used by refreshToTail for its delayed scroll.
     */
    private Handler handler = new Handler();

    SwipeRefreshLayout swipeRefreshLayout;
    ListView listView;
    IconFontTextView voiceTextChange, showMoreType, emotionChecked, emotionNotmal;
    ImageView micImage;
    Button pressToVoice;
    EditText textMessage;
    Button btnSend;
    RelativeLayout recordingContainer;
    TextView recordingHint;
    LinearLayout mMoreContainer;
    /**
     * -1 means no real-time talk; 0 makes press-to-talk ignore its DOWN and UP events. onStopTalk
     * resets it when a real-time talk ends, and onPlayStop resets it when realPlay was set.
     */
    public int onRealTimeTalkFrom = -1; // 正在实时对讲
    boolean realPlay;
    ViewPager emotionsView;
    CirclePageIndicator mIndicator;
    RelativeLayout emotionsLayout;
    /**
     * True when no recording is running or the current one is to be discarded. It is also the exit
     * condition of the polling thread in sendTalkingPower, so setting it to true stops the level
     * updates.
     */
    public boolean isCancleVoice = true;
    LinearLayout mBottomLayout;
    protected abstract void stopRefreshAndShowDialog();
    IChatPagePresenter mChatPagePresenter;
    int userId;

    protected abstract IChatPagePresenter getChatPagePresenterImpl();

    protected abstract LibAbsChatPageAdapter getChatPageAdapter();

    protected abstract void aftergetMessage();

    protected abstract void showDialog(String title, String content, View.OnClickListener listener, View.OnClickListener listener2);

    public static boolean currentChatTypeIsRoom() {
        return chatType == CHAT_GROUP;
    }

    /**
     * The unread count is set only here; it decides how much history onGetMessageList loads and
     * where it scrolls.
     */
    public AbsBaseChatPageFragment(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityInfo.startTraceFragment(this.getClass().getName());
        // Inflated without a parent; the view is returned to the fragment framework, which
        // attaches it.
        View rootView = inflater.inflate(R.layout.lib_fragment_chat_page, null);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.chat_swipe_layout);
        listView = (ListView) rootView.findViewById(R.id.chat_message_list);
        voiceTextChange = (IconFontTextView) rootView.findViewById(R.id.send_voice);
        micImage = (ImageView) rootView.findViewById(R.id.mic_image);
        pressToVoice = (Button) rootView.findViewById(R.id.press_to_voice_chat);
        textMessage = (EditText) rootView.findViewById(R.id.text_msg_input);
        showMoreType = (IconFontTextView) rootView.findViewById(R.id.more_type);
        recordingHint = (TextView) rootView.findViewById(R.id.recording_hint);
        btnSend = (Button) rootView.findViewById(R.id.btn_send);
        recordingContainer = (RelativeLayout) rootView.findViewById(R.id.recording_container);
        emotionsLayout = (RelativeLayout) rootView.findViewById(R.id.ll_emoticons_container);
        emotionsView = (ViewPager) rootView.findViewById(R.id.emoticons_pager);
        emotionNotmal = (IconFontTextView) rootView.findViewById(R.id.iv_emoticons_normal);
        emotionChecked = (IconFontTextView) rootView.findViewById(R.id.iv_emoticons_checked);
        mIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
        mBottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_layout);
        mMoreContainer = (LinearLayout) rootView.findViewById(R.id.more);
        // The subclass panel is added before any argument is read, so getMoreLayout cannot depend
        // on chatUser or chatGroup.
        mMoreContainer.addView(getMoreLayout());
        // getArguments must not be null. If both "user" and "room" are given, chatType becomes
        // CHAT_GROUP, because only chatGroup is tested.
        chatUser = (GotyeUser) getArguments().getSerializable("user");
        chatGroup = (GotyeGroup) getArguments().getSerializable("room");
        chatType = chatGroup == null ? CHAT_USER : CHAT_GROUP;
        userId = getArguments().getInt("userID");
        // initView creates the adapter and all listeners; it must run before the presenter is
        // attached, because presenter callbacks such as refreshData and onReceiveMessage use the
        // adapter.
        initView();
        mChatPagePresenter = getChatPagePresenterImpl();
        mChatPagePresenter.setChatGroup(chatGroup);
        mChatPagePresenter.setChatUser(chatUser);
        mChatPagePresenter.setView(this);
        // Subclass hook that runs once the presenter knows the chat target and view.
        aftergetMessage();
        ActivityInfo.endTraceFragment(this.getClass().getName());
        return rootView;
    }

    public void initView() {
        initCustomFrameLayoutView(R.id.custom_framelayout);
        // Cached for hideKeyboard.
        manager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // The starting glyphs match the starting layout, with the text field showing and the emoji
        // panel closed.
        handlerSendVoiceIcon(voiceTextChange);
        handlerMoreTypeIcon(showMoreType);
        handlerEmotionsIcon(emotionChecked);
        handlerNotmalIcon(emotionNotmal);
        micImages = new Drawable[]{
                getResources().getDrawable(R.mipmap.record_animate_01),
                getResources().getDrawable(R.mipmap.record_animate_02),
                getResources().getDrawable(R.mipmap.record_animate_03),
                getResources().getDrawable(R.mipmap.record_animate_04),
                getResources().getDrawable(R.mipmap.record_animate_05),
                getResources().getDrawable(R.mipmap.record_animate_06)};

        // Pull-to-refresh asks IMApi for more history by passing true. A non-null result replaces
        // the adapter's data, a null result keeps the current rows, and the spinner is stopped
        // either way.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                List<GotyeMessage> messages = api.getMessageList(
                        chatType == CHAT_USER ? chatUser : chatGroup, true);
                if (messages != null) {
                    adapter.refreshData(messages);
                }
                stopRefresh();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        adapter = getChatPageAdapter();
        listView.setSelection(adapter.getCount());
        listView.setAdapter(adapter);
        // Swaps the "more" button for the send button while the field holds text, and swaps back
        // when it is emptied. clearAnimation first drops any rotation left over from the panel
        // toggle, so visibility changes take effect.
        textMessage.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (!TextUtils.isEmpty(s)) {
                    showMoreType.clearAnimation();
                    showMoreType.setVisibility(View.GONE);
                    btnSend.setVisibility(View.VISIBLE);
                } else {
                    showMoreType.clearAnimation();
                    showMoreType.setVisibility(View.VISIBLE);
                    btnSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Press-and-hold recording. DOWN starts a talk, MOVE switches between send and cancel
        // modes by finger position, UP stops it, and onStopTalk later decides whether the recorded
        // message is sent or deleted.
        pressToVoice.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //当一方使用实时对讲，对方不能使用点击录音
                        if (onRealTimeTalkFrom == 0) {
                            return false;
                        }
                        // Any voice message still playing is stopped before the microphone is
                        // used.
                        if (IMVoicePlayClickPlayListener.isPlaying){
                            IMVoicePlayClickPlayListener.currentPlayListener.stopPlayVoice(true);
                        }
                        // Must be cleared before sendTalkingPower starts its thread; otherwise the
                        // loop condition would already be false and the thread would exit at once.
                        isCancleVoice = false;
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        // Records to the current chat target with a limit of 60*1000 = 60000 ms.
                        api.startTalk(chatType == CHAT_USER ? chatUser : chatGroup, WhineMode.DEFAULT, false, 60*1000);
                        sendTalkingPower();
                        pressToVoice.setText("松开 发送");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A negative y means the finger has moved above the top edge of the
                        // button, which arms cancel mode; moving back below the edge disarms it.
                        // Returning true keeps the move events coming here.
                        if (event.getY() < 0) {
                            isCancleVoice = true;
                            recordingHint.setText(getString(R.string.release_to_cancel));
                            micImage.setImageDrawable(getResources().getDrawable(R.mipmap.record_cancle));
                            recordingHint.setBackgroundResource(R.drawable.shape_recording_text_hint_bg);
                        } else {
                            micImage.setImageDrawable(getResources().getDrawable(R.mipmap.record_animate_01));
                            recordingHint.setText(getString(R.string.move_up_to_cancel));
                            recordingHint.setBackgroundColor(Color.TRANSPARENT);
                            isCancleVoice = false;
                        }
                        return true;
                    // isCancleVoice is left unchanged here, so the polling thread keeps running
                    // until onStopTalk sets it to true on one of its paths.
                    case MotionEvent.ACTION_UP:
                        //当一方使用实时对讲，对方不能使用点击录音
                        if (onRealTimeTalkFrom == 0) {
                            return false;
                        }
                        recordingContainer.setVisibility(View.INVISIBLE);
                        api.stopTalk();
                        pressToVoice.setText("按住 说话");
                        break;

                    // Marks the recording as cancelled and stops it, then falls through into
                    // default to reset the button text and hide the overlay.
                    case MotionEvent.ACTION_CANCEL:
                        isCancleVoice = true;
                        api.stopTalk();
                    default:
                        pressToVoice.setText("按住 说话");
                        recordingContainer.setVisibility(View.INVISIBLE);
                        break;
                }
                // Returning false lets the Button's own touch handling run; because the button is
                // clickable it accepts the gesture, so later MOVE and UP events still reach this
                // listener.
                return false;
            }
        });
        // Any touch on the message list closes the keyboard, the panel and the emoji pager. It
        // returns false so that scrolling and item clicks still work.
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                if (mMoreContainer.getVisibility() == View.VISIBLE) {
                    hideMoreContainer();
                }
                if (emotionsLayout.getVisibility() == View.VISIBLE) {
                    hideEmotionsLayout();
                }
                return false;
            }
        });
        /**
         * 功能：语音
         */
        voiceTextChange.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AbsBaseChatPageFragment.class);
                onClickVoice();
            }
        });
        // Runs on every touch event of a gesture, not only on a click. The first event sends the
        // text and clears the field; later events of the same gesture find it empty, and
        // sendTextMessage ignores empty text.
        btnSend.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onClickSendTextMessage();
                return true;
            }
        });

        /**
         * 功能：更多的菜单项
         */
        showMoreType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AbsBaseChatPageFragment.class);
                onClickMoreType();
            }
        });
        textMessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AbsBaseChatPageFragment.class);

                onInputClick();
            }
        });
        emotionNotmal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AbsBaseChatPageFragment.class);
                onEmotionClick();
            }
        });


        emotionChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AbsBaseChatPageFragment.class);
                onEmotionsCheckedClick();
            }
        });


        // Emoji names come from the parser's "ananzu" entry and are split into two pager pages of
        // 20 each.
        mParser = IMEmojiParser.getInstance(getActivity());
        mEmojiResList = new ArrayList<>();
        mEmojiResList.addAll((Collection) mParser.getEmoMap().get("ananzu"));
        List<View> lstImageViews = new ArrayList<>();
        // Page 1 takes entries 0 to 19 and page 2 takes 20 to 39, so the list must hold at least
        // 40 names or subList throws.
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        lstImageViews.add(gv1);
        lstImageViews.add(gv2);
        emotionsView.setAdapter(new EmotionsPagerAdapter(lstImageViews));
        // Indicator styling must be set before it is bound to the pager on the next line.
        initIndicator();
        mIndicator.setViewPager(emotionsView);
    }

    /**
     * Polls the talking power every 100 ms on a background thread while isCancleVoice is false.
     * Each reading travels as msg.what to micImageHandler, because the image can only be changed
     * on the thread that owns the view.
     */
    void sendTalkingPower() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isCancleVoice) {
                    Message message = micImageHandler.obtainMessage();
                    message.what = IMApi.getInstance().getTalkingPower();
                    micImageHandler.sendMessage(message);
                    XUtilsLogUtil.log("sendTalkingPower :" + IMApi.getInstance().getTalkingPower());
                    SystemClock.sleep(100);
                }
            }
        }).start();
    }

    /**
     * Created in a field initializer, so it is bound to the thread that constructs the fragment.
     * msg.what picks the frame; for example, a power of 3 shows the fourth image.
     */
    public Handler micImageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            micImage.setImageDrawable(micImages[msg.what]);
        }
    };

    /**
     * 切换成“语音”或者“键盘”图标
     */
    public void onClickSendVoiceMessage() {
        if (pressToVoice.getVisibility() == View.VISIBLE) {
            pressToVoice.setVisibility(View.GONE);
            textMessage.setVisibility(View.VISIBLE);
            handlerSendVoiceIcon(voiceTextChange);
        } else {
            pressToVoice.setVisibility(View.VISIBLE);
            textMessage.setVisibility(View.GONE);
            handlerSendTextIcon(voiceTextChange);
            emotionsLayout.setVisibility(View.GONE);
            hideKeyboard();
        }
        // Also runs when only the checked emoji icon is visible, so the pair of icons is reset
        // even if the pager was already hidden.
        if (emotionsLayout.getVisibility() == View.VISIBLE || emotionChecked.getVisibility() == View.VISIBLE) {
            hideEmotionsLayout();
        }
        if (mMoreContainer.getVisibility() == View.VISIBLE) {
            hideMoreContainer();
        }
        if (btnSend.getVisibility() == View.VISIBLE) {
            showMoreType.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.GONE);
        }


    }

    /**
     * 功能： 发送文字
     */
    void onClickSendTextMessage() {
        sendTextMessage(textMessage.getText().toString());
        textMessage.setText("");
    }


    /**
     * 功能： 显示照相、拍照等更多的菜单项
     */
    void onClickMoreType() {

        Animation animation;
        if (emotionsLayout.getVisibility() == View.VISIBLE) {
            hideEmotionsLayout();
        }
        if (mMoreContainer.getVisibility() == View.VISIBLE) {
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_left_45);
            ShowMoreViewAnimUtil.animateCollapsing(mMoreContainer);
        } else {
            hideKeyboard();
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_right_45);
            ShowMoreViewAnimUtil.animateExpanding(mMoreContainer);
        }
        showMoreType.startAnimation(animation);
    }

    /**
     * The chosen image's Uri comes back in onActivityResult under REQUEST_PIC.
     */
    public void takePic() {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/jpeg");
        startActivityForResult(pick, REQUEST_PIC);
    }

    // 用相机拍照,这里的实现方式是在SD卡上生成一个文件，然后存储
    public void takeCamera() {
        if (IMUtil.isExitsSdcard()) {
            cameraFile = new File(URIUtil.getAppFIlePath() + System.currentTimeMillis()
                    + ".jpg");
        } else {
            showToast("SD卡不存在，不能拍照");
            return;
        }
        // 这里最后返回的文件路径是在SD卡上
        cameraFile.getParentFile().mkdirs();
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(getActivity(), "com.fenralia.haofangtuo:com.pingan.im.imlibrary.base.ImTransformUriFileProvider", cameraFile);
        } else {
            imageUri= Uri.fromFile(cameraFile);
        }
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, imageUri), REQUEST_CAMERA);
    }

    /**
     * 发送文字信息
     *
     * @param text
     */
    public void sendTextMessage(String text) {
        if (!TextUtils.isEmpty(text)) {
            GotyeMessage textMessage = GotyeMessage.createTextMessage(api.getLoginUser(),
                    chatType == CHAT_USER ? chatUser : chatGroup, text);
            String houseId = null;
            if(text.contains("#")) {
                String[] strings = text.split("#");
                if(strings.length > 1) {
                    houseId = strings[1];
                }
            }
            if (houseId != null){
                textMessage.putExtraData(houseId);
            }
            // The message is added to the list right after sending, without waiting for a result;
            // onSendMessage later updates that row in place.
            api.sendMessage(textMessage);
            adapter.addMsgToBottom(textMessage);
            refreshToTail();
        }
    }

    /**
     * 发送房源信息
     *
     * @param houseInfoBean
     */
    public void sendHouseInfoMessage(IMHouseInfoBean houseInfoBean) {
        if (houseInfoBean != null) {
            String msgStr = JsonUtil.toJson(houseInfoBean);
            GotyeMessage fileMessage = GotyeMessage.createUserDataMessage(chatType == CHAT_USER ? chatUser : chatGroup, msgStr.getBytes(), msgStr.getBytes().length);
            api.sendMessage(fileMessage);
            adapter.addMsgToBottom(fileMessage);
            refreshToTail();
        }
    }

    /**
     * 发送查看联系信息
     *
     * @param esfMsgBean
     */
    public void sendEsfHouseInfoMessage(IMEsfMsgBean esfMsgBean) {
        if (esfMsgBean != null) {
            String msgStr = JsonUtil.toJson(esfMsgBean);
            GotyeMessage fileMessage = GotyeMessage.createUserDataMessage(chatType == CHAT_USER ? chatUser : chatGroup, msgStr.getBytes(), msgStr.getBytes().length);
            api.sendMessage(fileMessage);
            adapter.addMsgToBottom(fileMessage);
            refreshToTail();
        }
    }

    /**
     * 发送标记不合适
     *
     * @param blockBean
     */
    @Override
    public void sendBlockMessage(IMBlockBean blockBean) {
        if (blockBean != null) {
            String msgStr = JsonUtil.toJson(blockBean);
            GotyeMessage fileMessage = GotyeMessage.createUserDataMessage(chatUser, msgStr.getBytes(), msgStr.getBytes().length);
            api.sendMessage(fileMessage);
            adapter.addMsgToBottom(fileMessage);
            refreshToTail();
        }
    }

    /**
     * 发送图片消息
     *
     * @param filePath
     */
    private void sendPicture(final String filePath) {
        new IMSendImageMessageTask(getContext(), this, chatType == CHAT_USER ? chatUser : chatGroup)
                .execute(filePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PIC) {

            if (data != null) {
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    String picturePath = URIUtil.uriToPath(getActivity(), selectedImage);
                    sendPicture(picturePath);
                }
            }
        } else if (requestCode == REQUEST_CAMERA) {  // 发送照片
            File file = cameraFile;
            if (resultCode == getActivity().RESULT_OK) {
                if (file != null && file.exists()) {
                    sendPicture(file.getAbsolutePath());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refreshes the peer's avatar and redraws the rows that show it.
     */
    private void updateUserInfo() {
        IMUtil.checkUpdateUserIcon(chatUser);
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing before the adapter exists. After 300 ms it selects the last row, then posts a
     * second pass that clears focus and selects the last row again.
     */
    public void refreshToTail() {
        if (adapter != null) {

            if (listView.getLastVisiblePosition() - listView.getFirstVisiblePosition() <= listView.getCount()) {
                listView.setStackFromBottom(false);
            } else {
                listView.setStackFromBottom(true);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(listView.getAdapter().getCount() - 1);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listView.clearFocus();
                            listView.setSelection(listView.getAdapter().getCount() - 1);
                        }
                    });

                }
            }, 300);
        }
    }

    public long getPlayingId() {
        return playingId;
    }

    /**
     * The adapter is redrawn on every change, so the adapter must exist before this is called.
     */
    public void setPlayingId(long playingId) {
        this.playingId = playingId;
        adapter.notifyDataSetChanged();
    }

    /**
     * True only for a message that chatUser sent to the logged-in user; for example, a copy of the
     * user's own outgoing message does not match. It needs a non-null chatUser, so it is called
     * only in the one-to-one branch.
     */
    private boolean isMyMessage(GotyeMessage message) {
        if (message.getSender() == null) {
            return false;
        }
        return chatUser.getName().equals(message.getSender().getName())
                && api.getLoginUser().getName().equals(message.getReceiver().getName());
    }

    /**
     * Skipped when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN, or when no
     * view has focus, because the window token is taken from the focused view.
     */
    private void hideKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Completion callback of IMSendImageMessageTask; the picture row is added only after the task
     * has finished.
     */
    @Override
    public void callBackSendImageMessage(GotyeMessage message) {
        adapter.addMsgToBottom(message);
        refreshToTail();
    }


    /**
     * Tapping the text field closes the panel and the emoji pager, leaving room for the keyboard.
     */
    void onInputClick() {
        if (mMoreContainer.getVisibility() == View.VISIBLE) {
            hideMoreContainer();
        }
        if (emotionsLayout.getVisibility() == View.VISIBLE) {
            hideEmotionsLayout();
        }
    }


    /**
     * Shows the emoji pager, closes the panel, forces text mode so emoji can be inserted, and
     * hides the keyboard so the pager stays in view.
     */
    public void onEmotionsNormalClick() {

        showEmotionsLayout();
        if (mMoreContainer.getVisibility() == View.VISIBLE) {
            hideMoreContainer();
        }
        if (pressToVoice.getVisibility() == View.VISIBLE) {
            pressToVoice.setVisibility(View.GONE);
            textMessage.setVisibility(View.VISIBLE);
        }
        hideKeyboard();
    }


    void onEmotionsCheckedClick() {
        hideEmotionsLayout();
        hideKeyboard();
    }


    /**
     * Called by the normal emoji icon and by the voice/text toggle; the subclass chooses what
     * happens, and it can use onEmotionsNormalClick or onClickSendVoiceMessage.
     */
    public abstract void onEmotionClick();

    public abstract void onClickVoice();


    /**
     * The presenter is released first, then the session for whichever target is set.
     */
    @Override
    public void onDestroy() {
        mChatPagePresenter.onActivityDestroy();
        if(chatUser != null) {
            api.deactiveSession(chatUser);
        }
        if(chatGroup != null) {
            api.deactiveSession(chatGroup);
        }
        super.onDestroy();
    }


    /**
     * Playback is stopped with false, unlike the true passed when recording starts.
     */
    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        if (IMVoicePlayClickPlayListener.isPlaying&& IMVoicePlayClickPlayListener.currentPlayListener != null){
            IMVoicePlayClickPlayListener.currentPlayListener.stopPlayVoice(false);
        }
        super.onPause();
    }

    /**
     * Builds one emoji page: page 1 shows entries 0 to 19 and page 2 shows 20 to 39, and both end
     * with a "delete" item, so each grid has 21 cells. Any other page number gives a grid holding
     * only "delete".
     */
    private View getGridChildView(int page) {
        View view = View.inflate(getActivity(), R.layout.lib_layout_chat_emotions_gridview, null);
        final GridView gridview = (GridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        if (page == 1) {
            list.addAll(mEmojiResList.subList(0, 20));
        } else if (page == 2) {
            list.addAll(mEmojiResList.subList(20, 40));
        }
        //添加一个删除按钮
        list.add("delete");
        final EmotionsAdapter expressionAdapter = new EmotionsAdapter(getActivity(), 1, list);
        gridview.setAdapter(expressionAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int positon, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, positon, AbsBaseChatPageFragment.class);
                String filename = expressionAdapter.getItem(positon);
                try {
                    // 文字输入框可见时，才可输入表情
                    if (pressToVoice.getVisibility() != View.VISIBLE) {

                        if (!"delete".equals(filename)) {   // 不是删除键，显示表情
                            // 这里用的 SpannableStringBuilder
                            Editable editTextMsg = textMessage.getText();
                            int selectionEnd = textMessage.getSelectionEnd();
                            // The Unicode text is what ends up in the field and in the sent
                            // message; the ImageSpan over all of its characters only changes how
                            // it is drawn.
                            String str = IMEmojiParser.getInstance(getActivity()).convertToUnicode((String) parent.getItemAtPosition(positon));
                            SpannableStringBuilder span = new SpannableStringBuilder(str);
                            // The drawable is looked up by the name "emoji_" plus the item. A
                            // missing resource gives id 0, and getDrawable then throws, which the
                            // catch below absorbs.
                            int resourceId = getResources().getIdentifier("emoji_" + parent.getItemAtPosition(positon), "mipmap", getActivity().getPackageName());
                            Drawable drawable = getResources().getDrawable(resourceId);
                            // Sets a 20dp square, converted to pixels for the screen density.
                            drawable.setBounds(0, 0, DensityUtil.dip2px(getActivity(), 20.0F), DensityUtil.dip2px(getActivity(), 20.0F));
                            ImageSpan imageSpan = new ImageSpan(drawable);
                            span.setSpan(imageSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Inserts at the cursor when it is inside the text, and appends
                            // otherwise.
                            if (selectionEnd < textMessage.length()) {
                                editTextMsg.insert(selectionEnd, span);
                            } else {
                                editTextMsg.append(span);
                            }
                        } else {    //点击删除键
                            if (!TextUtils.isEmpty(textMessage.getText())) {
                                // A down and up pair of DEL key events makes the field delete at
                                // the cursor just as the keyboard's backspace would; nothing is
                                // sent when the field is empty.
                                textMessage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                                textMessage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * Radius ratio 5 and zero stroke width, with focused and normal page colours from resources.
     */
    private void initIndicator() {
        mIndicator.setRadiusRatio(5);
        mIndicator.setFillColor(getResources().getColor(R.color.circle_indicator_focus_color));
        mIndicator.setPageColor(getResources().getColor(R.color.circle_indicator_normal_color));
        mIndicator.setStrokeWidth(0);
    }

    @Override
    public void hideBottomLayout() {
        mBottomLayout.setVisibility(View.GONE);
    }

    /**
     * Confirming resends the same message object; both buttons close the dialog.
     */
    @Override
    public void showResendDialog(final GotyeMessage message) {
        showDialog("提示", "重新发送消息？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AbsBaseChatPageFragment.class);
                api.sendMessage(message);
                closeDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AbsBaseChatPageFragment.class);
                closeDialog();
            }
        });
    }

    @Override
    public void setAppBarTitle(String title) {
        setTitle(title);
    }

    @Override
    public void hideEmotionsLayout() {
        emotionChecked.setVisibility(View.GONE);
        emotionNotmal.setVisibility(View.VISIBLE);
        emotionsLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the pull-to-refresh spinner; stopRefresh hides it again.
     */
    @Override
    public void refresh() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmotionsLayout() {
        emotionChecked.setVisibility(View.VISIBLE);
        emotionNotmal.setVisibility(View.GONE);
        emotionsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the panel at once without the collapse animation that onClickMoreType uses, but still
     * rotates the "more" icon back.
     */
    @Override
    public void hideMoreContainer() {
        mMoreContainer.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_left_45);
        showMoreType.startAnimation(animation);
    }

    @Override
    public void showMoreContainer() {
        mMoreContainer.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_right_45);
        showMoreType.startAnimation(animation);
    }


    @Override
    public void sendHouseMessage(Object houseBean, String houseMemo) {

    }

    private void updateListView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData(List<GotyeMessage> messageList) {
        adapter.refreshData(messageList);
    }

    /**
     * Updates the existing row for a message that was already added when sent, and does not add a
     * new one; then scrolls past the end.
     */
    @Override
    public void onSendMessage(GotyeMessage message) {
        adapter.updateMessage(message);
        listView.setSelection(adapter.getCount());
    }

    /**
     * Only messages for the open chat are shown. In one-to-one mode this means from chatUser to
     * the logged-in user; in group mode it means a receiver id equal to the group id. Media
     * download starts at once, and onDownloadMediaInMessage redraws the list when it finishes.
     */
    @Override
    public void onReceiveMessage(GotyeMessage message) {
        if (chatType == CHAT_USER) {
            if (isMyMessage(message)) {
                // When the adapter classifies the user data as type 12, an
                // ACTION_MENU_UPDATE_INTENTION event carrying the sender is posted on the default
                // EventBus before the row is added.
                if (adapter.getUserDataMsgType(message) == 12) {
                    IMEventActionBean imEventActionBean = new IMEventActionBean("ACTION_MENU_UPDATE_INTENTION");
                    imEventActionBean.obj = message.getSender();
                    EventBus.getDefault().post(imEventActionBean);
                }
                adapter.addMsgToBottom(message);
                listView.setSelection(adapter.getCount());
                api.downloadMediaInMessage(message);
            }
        } else if (chatType == CHAT_GROUP) {
            if (message.getReceiver().getId() == chatGroup.getGroupID()) {
                adapter.addMsgToBottom(message);
                listView.setSelection(adapter.getCount());
                api.downloadMediaInMessage(message);
            }
        }
    }

    @Override
    public void onDownloadMediaInMessage() {
        updateListView();
    }

    /**
     * The list passed in is replaced by a fresh query with false; only the result of that query
     * and of any further pages is shown.
     */
    @Override
    public void onGetMessageList(List<GotyeMessage> messageList) {

        // 不断加载历史消息，直到数量不少于未读消息数
        messageList = api.getMessageList(chatType == CHAT_USER ? chatUser : chatGroup, false);
        if (messageList != null) {
            // Keeps loading older pages until the list holds at least unreadMessageCount messages,
            // so every unread message can be scrolled to. If history runs out first, or a call
            // returns null, the loop stops with what has been loaded.
            while (messageList.size() < unreadMessageCount) {
                List<GotyeMessage> more = api.getMessageList(chatType == CHAT_USER ? chatUser
                        : chatGroup, true);
                if (more == null || more.size() <= messageList.size()) {
                    break;
                }
                messageList = more;
            }
        }
        if (messageList != null) {
            adapter.refreshData(messageList);
        }
        listView.setSelected(true);
        // With no unread messages it scrolls to the end. Otherwise it selects the row at count
        // minus unread; for example, 40 rows and 5 unread select row 35, the first unread one.
        if (unreadMessageCount == 0) {
            listView.setSelection(adapter.getCount());
        } else {
            final int scrollCount = adapter.getCount() - (unreadMessageCount);
            // Posted so that the selection is applied after the list has processed the data just
            // set.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.requestFocusFromTouch();
                    listView.setSelection(scrollCount);
                }
            });
        }
        stopRefresh();
    }

    @Override
    public void onGetGroupMemberList(GotyeGroup group, List<GotyeUser> userList) {

    }

    /**
     * A real-time talk ending only clears onRealTimeTalkFrom. For a normal recording the checks
     * run in this order: a cancelled message with a database id is deleted; a non-zero code or a
     * null message shows the too-short toast; anything else is sent, added to the list and
     * scrolled to.
     */
    @Override
    public void onStopTalk(int code, GotyeMessage message, boolean realtime) {

        if (realtime) {
            onRealTimeTalkFrom = -1;
        } else {

            if (isCancleVoice && (message != null && message.getDbId() != 0)) {
                api.deleteMessage(message);
                return;
            }
            if (code != 0) {
                isCancleVoice = true;
                showToast(getString(R.string.recording_is_too_short));
                return;
            }

            if (message == null) {
                isCancleVoice = true;
                showToast(getString(R.string.recording_is_too_short));
                return;
            }

            recordingContainer.setVisibility(View.INVISIBLE);
            api.sendMessage(message);
            isCancleVoice = true;
            adapter.addMsgToBottom(message);
            refreshToTail();
        }
    }

    /**
     * In a group, each member's avatar is checked and the member's rows are updated. In one-to-one
     * mode only details for chatUser count, and chatUser is replaced with the new object.
     * Callbacks 1 to 3 without details request them again and the fourth stops, so at most three
     * retries follow the first request.
     */
    @Override
    public void onGetUserDetail(GotyeUser user) {
        if (currentChatTypeIsRoom()) {
            // 群聊
            IMUtil.checkUpdateUserIcon(user);
            adapter.updateUser(user);
        } else {
            if (user.getName().equals(chatUser.getName())) {
                getUserNameCount++;
                chatUser = user;
                if (user.hasGotDetail()) {
                    getUserNameCount = 0;
                    updateUserInfo();
                } else {
                    if (getUserNameCount > 3) {
                        return;
                    }
                    api.getUserDetail(user, true);
                }
            }
        }
    }

    /**
     * Same confirm-and-resend flow as showResendDialog, triggered from the adapter's resend
     * button.
     */
    @Override
    public void onResendCLick(final GotyeMessage message) {

        showDialog("提示", "重新发送消息？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AbsBaseChatPageFragment.class);
                api.sendMessage(message);
                closeDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AbsBaseChatPageFragment.class);
                closeDialog();
            }
        });
    }

    /**
     * Closes the loading dialog once the presenter reports that login has finished.
     */
    @Override
    public void onLogin() {
        closeLoadingDialog();
    }

    @Override
    public void onDownloadMedia() {
        updateListView();
    }

    /**
     * Each long-click handler stores the pressed message in the presenter as the pending target
     * and then opens ChatMenu with the text or path and the position or id; the menu's action
     * later works on that stored message.
     */
    @Override
    public void onTextLongCLick(GotyeMessage message, String text, int position) {
        if (mChatPagePresenter != null) {
            mChatPagePresenter.setMsgTemp(message);
        }
        ChatMenu.open(getActivity(), text, position);
    }

    /**
     * Clears playingId and, when playback was part of a real-time talk, re-enables press-to-talk
     * by resetting onRealTimeTalkFrom and realPlay.
     */
    @Override
    public void onPlayStop() {
        setPlayingId(-1);
        if (AbsBaseChatPageFragment.this.realPlay) {
            onRealTimeTalkFrom = -1;
            AbsBaseChatPageFragment.this.realPlay = false;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onVoiceLongClick(GotyeMessage message, String path, int id) {

        if (mChatPagePresenter != null) {
            mChatPagePresenter.setMsgTemp(message);
        }
        ChatMenu.open(getActivity(), path, id);
    }

    @Override
    public void onImageLongClick(GotyeMessage message, String path, int id) {
        if (mChatPagePresenter != null) {
            mChatPagePresenter.setMsgTemp(message);
        }
        ChatMenu.open(getActivity(), path, id);
    }

    @Override
    public void onHouseLongClick(GotyeMessage message, String path, int id) {

        if (mChatPagePresenter != null) {
            mChatPagePresenter.setMsgTemp(message);
        }
        ChatMenu.open(getActivity(), path, id);
    }

    @Override
    public void onAddressLongClick(GotyeMessage message, String path, int id) {
        if (mChatPagePresenter != null) {
            mChatPagePresenter.setMsgTemp(message);
        }
        ChatMenu.open(getActivity(), path, id);
    }


    /**
     * Gets the adapter through getChatPageAdapter, not through the cached adapter field, and
     * deletes the row with that message id.
     */
    @Override
    public void onDeleteMsg(int msgId) {
       getChatPageAdapter().deleteMessage(msgId);
    }

    @Override
    public void showGetIdFailureDialog() {

    }

    /**
     * The ActivityInfo calls wrap the super lifecycle calls so that the start, resume, stop and
     * create phases are timed under this class's name.
     */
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

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }
}
