/*
 * Runs the chat screen where the user asks a customer-service robot about listings by typing, by
 * voice, by tapping a suggestion or by picking a preset question from the more panel. Each
 * question goes through sendMessage: it is appended to the shared messages list, saved through
 * SqliteManager and posted to the remote API. The reply is turned into a typed MessageBean by
 * templateToType and appended the same way. sessionId, lastQuestion and city are shared by every
 * request and updated from replies and the location callback. Pulling to refresh prepends older
 * rows from the local store. onCreate must run initViews before the other init steps, because they
 * all read the view fields it assigns.
 */
package com.fenralia.haofangtuo.business.im.customer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.im.imlibrary.adapter.EmotionsAdapter;
import com.pingan.im.imlibrary.adapter.EmotionsPagerAdapter;
import com.pingan.im.imlibrary.bean.IMChatMenuClickBean;
import com.pingan.im.imlibrary.bean.IMEventActionBean;
import com.pingan.im.imlibrary.sqlite.MessageBean;
import com.pingan.im.imlibrary.sqlite.SqliteManager;
import com.pingan.im.imlibrary.util.IMEmojiParser;
import com.pingan.im.imlibrary.util.IMTimeUtil;
import com.pingan.im.imlibrary.util.ShowMoreViewAnimUtil;
import com.pingan.im.imlibrary.util.URIUtil;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.robotcustomer.CustomerMoreTypeBean;
import com.fenralia.haofangtuo.api.robotcustomer.CustomerMsgBean;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.im.customer.adapter.ChatAdapter;
import com.fenralia.haofangtuo.business.im.customer.adapter.MoreTypeAdapter;
import com.fenralia.haofangtuo.business.im.customer.adapter.SuggestionAdapter;
import com.fenralia.haofangtuo.business.map.LocationManager2;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.imageviewpager.EndlessCircleIndicator;
import com.fenralia.haofangtuo.widget.MaxHeightListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.JsonUtil;
import com.fenralia.util.PreferenceHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity reachable through the router path below. It keeps the visible conversation in messages,
 * with a refresh-tip row always at index 0, and toggles the input area between text, voice,
 * emoticon and more-type modes.
 */
@Route(path = "/view/robotChat")
@Instrumented
public class CustomerChatActivity extends BaseHftNoTitleActivity {


    RelativeLayout rootLayout;

    private SwipeRefreshLayout swipeLayout;
    private RecyclerView messageList;
    private ChatAdapter chatAdapter;
    /**
     * Backing list for chatAdapter. Index 0 always holds the refresh or history tip row, and every
     * insert or removal is followed by a notify call on the adapter.
     */
    private List<MessageBean> messages;
    IconFontTextView sendVoiceIcon;
    Button voiceButton;

    EditText inputEditText;

    RelativeLayout emoticonsContainer;
    IconFontTextView emoticonsCheckedIcon;
    IconFontTextView emoticonsNormalIcon;
    private IMEmojiParser emojiParser;
    /**
     * Emoji names from the parser's map; createEmoticonPage reads entries 0 to 39 from this list.
     */
    private List<String> emojiNames;

    LinearLayout moreLayout;
    IconFontTextView moreTypeIcon;
    MoreTypeAdapter moreTypeAdapter;
    Button sendButton;
    private InputMethodManager inputMethodManager;
    /**
     * Starts empty and is replaced by the session id of each robot reply, so later suggestion,
     * rating and answer requests carry the same session.
     */
    private String sessionId = "";
    /**
     * Echoes the last question from the previous robot reply back into the next answer request.
     */
    private String lastQuestion = "";
    /**
     * Only read in onActivityResult for request code 2, where it is sent when it exists on disk.
     */
    private File photoFile;

    RelativeLayout recordingContainer;
    TextView recordingHint;
    ImageView micImage;

    ViewPager emoticonsPager;
    EndlessCircleIndicator emoticonsIndicator;

    MaxHeightListView suggestList;

    SuggestionAdapter suggestAdapter;
    /**
     * Null until the location callback delivers a non-empty city; suggestion and answer requests
     * send whatever value it holds at that moment.
     */
    String city;
    VoiceChatController voiceManager;

    private View rightEye;
    private View leftEye;
    /**
     * Set just before a suggestion is written into the input, so the resulting text change hides
     * the list instead of requesting suggestions for the chosen text again.
     */
    private boolean skipSuggest = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registers for IM events before any view work; onDestroy unregisters it. The guide dialog
        // and the location request start before the views are bound, and initInputHelpers must
        // precede initVoiceInput because it creates voiceManager.
        EventBus.getDefault().register(this);
        showGuideDialog();
        requestLocation();
        initViews();
        initBackButton();
        initInputHelpers();
        initChatList();
        initVoiceInput();
        initTextInput();
        initMoreTypes();
        initEmoticons();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Binds every view field used later. The listener added by bindKeyboardLayout only fires on a
     * later layout pass, by which time initChatList has created chatAdapter.
     */
    private void initViews(){

        rootLayout = (RelativeLayout) findViewById(R.id.rl_root_layout);

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);

        messageList = (RecyclerView) findViewById(R.id.chat_message_list);

        sendVoiceIcon = (IconFontTextView) findViewById(R.id.send_voice);

        voiceButton = (Button) findViewById(R.id.press_to_voice_chat);

        inputEditText = (EditText) findViewById(R.id.text_msg_input);

        emoticonsContainer = (RelativeLayout) findViewById(R.id.ll_emoticons_container);
        emoticonsCheckedIcon = (IconFontTextView) findViewById(R.id.iv_emoticons_checked);
        emoticonsNormalIcon = (IconFontTextView) findViewById(R.id.iv_emoticons_normal);
        emoticonsPager = (ViewPager) findViewById(R.id.emoticons_pager);
        emoticonsIndicator = (EndlessCircleIndicator) findViewById(R.id.indicator);

        micImage = (ImageView) findViewById(R.id.mic_image);

        moreLayout = (LinearLayout) findViewById(R.id.more);
        moreTypeIcon = (IconFontTextView) findViewById(R.id.more_type);
        sendButton = (Button) findViewById(R.id.btn_send);

        recordingContainer = (RelativeLayout) findViewById(R.id.recording_container);
        recordingHint = (TextView) findViewById(R.id.recording_hint);

        suggestList = (MaxHeightListView) findViewById(R.id.suggest_list);

        // Tapping the robot avatar opens the robot introduction screen.
        findViewById(R.id.robot_icon_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CustomerChatActivity.class);
                Intent intent = new Intent(CustomerChatActivity.this, RobotIntroduceActivity.class);
                startActivity(intent);
            }
        });
        leftEye = findViewById(R.id.robot_eye_left);
        rightEye = findViewById(R.id.robot_eye_right);

        // Requires rootLayout and messageList to be assigned above, since the layout listener
        // resizes the list against the root view.
        bindKeyboardLayout(rootLayout, messageList);
    }

    private void initBackButton(){
        findViewById(R.id.title_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CustomerChatActivity.class);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_chat;
    }

    /**
     * Creates the voice controller and registers its listener (undone in onDestroy), fetches the
     * input method service used by hideKeyboard2, and wires the suggestion dropdown.
     */
    private void initInputHelpers(){
        voiceManager = new VoiceChatController(this);
        voiceManager.registerListener();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        suggestAdapter = new SuggestionAdapter(this);
        suggestAdapter.setOnSuggestionClickListener(new SuggestionAdapter.OnSuggestionClickListener() {
            @Override
            public void onSuggestionClick(String text) {
                // Empty suggestions are ignored; otherwise the text replaces the input and the
                // cursor moves to its end, with skipSuggest set first so afterTextChanged closes
                // the list.
                if(!TextUtils.isEmpty(text)){
                    skipSuggest = true;
                    inputEditText.setText(text);
                    inputEditText.setSelection(text.length());
                }
            }
        });
        // Caps the dropdown at 120dp; the keyboard listener subtracts this list's height when it
        // measures the keyboard.
        suggestList.setListViewHeight(DensityUtil.dp2px(this, 120));
        suggestList.setAdapter(suggestAdapter);
    }

    /**
     * Builds the initial list (refresh tip, greeting, and guide questions when stored), attaches
     * the adapter and installs the rating, recommendation, refresh and touch behaviour.
     */
    private void initChatList(){

        chatAdapter = new ChatAdapter(this, getUserID());
        messages = new ArrayList<>();
        chatAdapter.setListener(new ChatAdapter.ChatListener() {
            @Override
            public void onRate(String session, MessageBean message, int position) {
                sendRating(10, session);
                SqliteManager.getInstance(CustomerChatActivity.this).updateByDate(message);
                chatAdapter.notifyItemChanged(position);
            }

            @Override
            public void onCancelRate(String session, MessageBean message, int position) {
                sendRating(1, session);
                chatAdapter.notifyItemChanged(position);
                SqliteManager.getInstance(CustomerChatActivity.this).updateByDate(message);
            }

            @Override
            public void onAction(String action, int position) {
                // The tapped item's position is handed to sendMessage as its interactType
                // argument.
                sendMessage(action, position);
            }

            @Override
            public void onRecommendPage(MessageBean bean, final int position, boolean isConform) {
                // Saves the bean first, so its updated state survives a reload of the history.
                SqliteManager.getInstance(CustomerChatActivity.this).updateByDate(bean);
                if(isConform) {
                    // On confirmation a hint message is added at once, and the recommendation
                    // follows one second later.
                    isNewVersion(getResources().getString(R.string.str_robot_no_conform_recommend_tip));
                    final MessageBean message = bean;
                    // The Handler is created on the UI thread, so the delayed append runs there
                    // and can touch messages and the adapter.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            appendRecommendMessage(message, position);
                        }
                    }, 1000);
                } else {
                    // Declining adds a bare type 9 tip row with only a date, saves it, then
                    // redraws and scrolls.
                    MessageBean tipBean = new MessageBean();
                    tipBean.setDate(System.currentTimeMillis() / 1000);
                    tipBean.setType(9);
                    messages.add(tipBean);
                    SqliteManager.getInstance(CustomerChatActivity.this).insert(tipBean);
                    chatAdapter.notifyDataSetChanged();
                    scrollToBottom();
                }
            }

            @Override
            public void onToCustomerClick() {
                callPhone(getSharedPhone());
            }
        });
        // Resulting order is refresh tip (type 8) at 0, greeting (type 0) at 1 and, when stored
        // guide questions exist, a type 3 row at 2; shouldShowDivider depends on this layout.
        MessageBean refreshBean = createRefreshTipBean();
        messages.add(refreshBean);
        MessageBean greeting = new MessageBean();
        String greetingText = buildWelcomeText();
        greeting.setText(greetingText);
        greeting.setDate(System.currentTimeMillis() / 1000);
        greeting.setType(0);
        messages.add(greeting);
        addGuideQuestions();
        chatAdapter.setMessages(messages);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        messageList.setLayoutManager(layoutManager);
        messageList.setAdapter(chatAdapter);
        messageList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int itemCount = parent.getAdapter().getItemCount();
                outRect.set(0, position==0? DensityUtil.dp2px(CustomerChatActivity.this, 18):DensityUtil.dp2px(CustomerChatActivity.this, 24),
                        0, position==(--itemCount)? DensityUtil.dp2px(CustomerChatActivity.this, 16):0);
            }
        });
        scrollToBottom();

        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Pull to refresh spins both robot eyes and loads older stored messages. When rows come
        // back they go in front of the current list and a fresh refresh tip is placed at index 0;
        // the spinner is stopped in every case.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                playRotateAnimation(leftEye);
                playRotateAnimation(rightEye);
                List<MessageBean> searchResult = SqliteManager.getInstance(CustomerChatActivity.this).search(chatAdapter.getRecentStartIndex());
                if(searchResult!=null && searchResult.size()>0){ //Insert
                    // On the first load the old refresh row at index 0 is kept and its text
                    // changes to the divider, marking where history ends; on later loads that row
                    // is removed.
                    boolean shouldShowDivider = shouldShowDivider();
                    if(shouldShowDivider) { //Modify refresh item
                        MessageBean msg = messages.get(0);
                        msg.setText(getResources().getString(R.string.str_robot_divider));
                    }else { //Replace refresh item
                        messages.remove(0);
                    }
                    messages.addAll(0, searchResult);
                    messages.add(0, createRefreshTipBean());
                    chatAdapter.notifyDataSetChanged();
                    // Example with the divider and 5 loaded rows: the list is refresh 0, history 1
                    // to 5, divider 6, greeting 7, guide 8, so position 8 is shown. Without the
                    // divider, the jump is offset by the last visible position taken after the
                    // insert.
                    int firstPosition = layoutManager.findLastVisibleItemPosition();
                    int nextPosition = shouldShowDivider?searchResult.size()+3:(searchResult.size() + firstPosition-1);
                    messageList.scrollToPosition(nextPosition);
                }
                swipeLayout.setRefreshing(false);
            }
        });

        // Touching the list hides the keyboard, both panels and the suggestion list, and returns
        // false so the list still scrolls.
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard2();
                if(moreLayout.getVisibility() == View.VISIBLE){
                    collapseMorePanel();
                }
                if(emoticonsContainer.getVisibility() == View.VISIBLE) {
                    hideEmoticonsPanel();
                }

                if(suggestList.getVisibility() == View.VISIBLE) {
                    suggestList.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    /**
     * True while the list is still the initial one: fewer than 3 rows, or the guide questions row
     * (type 3) still at index 2. After the first history load, index 2 holds a loaded row instead.
     */
    private boolean shouldShowDivider(){
        return messages==null || messages.size()<3 || messages.get(2).getType() == 3;
    }

    /**
     * Reads the guide questions saved as JSON in preferences. When they parse to a non-empty list,
     * a type 3 row holding the raw JSON text is added; otherwise nothing is added.
     */
    private void addGuideQuestions(){
        String moreTypes = PreferenceHelper.getInstance(this).getString("key_robot_guide_question");
        ArrayList<CustomerMoreTypeBean> moreTypeBeans = (ArrayList<CustomerMoreTypeBean>) JsonUtil.parseList(moreTypes, CustomerMoreTypeBean.class);
        if(moreTypeBeans!=null && moreTypeBeans.size()>0){
            MessageBean moreTypeBean = new MessageBean();
            moreTypeBean.setType(3);
            moreTypeBean.setDate(System.currentTimeMillis()/1000);
            moreTypeBean.setText(moreTypes);
            messages.add(moreTypeBean);
        }
    }

    /**
     * Type 8 row whose text is the pull-to-refresh hint. It has no date and is never saved to the
     * local store.
     */
    private MessageBean createRefreshTipBean(){
        MessageBean refreshBean = new MessageBean();
        refreshBean.setType(8);
        refreshBean.setText(getResources().getString(R.string.str_robot_refresh_tip));
        return refreshBean;
    }

    /**
     * The long greeting, prefixed with the time of day, is shown only on the first open for this
     * user id; that open also clears the flag, so every later open gets the short welcome-back
     * text.
     */
    private String buildWelcomeText(){
        String greeting = IMTimeUtil.getDayHour() + "好，我是您的专属客服小拓，您可以查楼盘信息、问城市均价、看热门活动等。";
        if(PreferenceHelper.getInstance(this).getBoolean("key_robot_first_open_"+getUserID(), true)) {
            PreferenceHelper.getInstance(this).putBoolean("key_robot_first_open_" + getUserID(), false);
        }else{
            greeting = "欢迎回来,有什么可以帮您呢？";
        }
        return greeting;
    }

    /**
     * Adds a plain text message built from the given string and the user id, saves it, redraws and
     * scrolls to it.
     */
    private void isNewVersion(String data) {
        MessageBean hintBean = new MessageBean(data, getUserID());
        messages.add(hintBean);
        SqliteManager.getInstance(CustomerChatActivity.this).insert(hintBean);
        chatAdapter.notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * Rebuilds a recommendation from the JSON stored in the bean's user data. It returns silently
     * when the data is empty, fails to parse or has no recommend result. The new row keeps the
     * originating position in its shown count, and its type comes straight from templateToType,
     * including -1 for an unknown template.
     */
    private void appendRecommendMessage(final MessageBean bean, final int position){
        String messageData = bean.getUserData();
        if(TextUtils.isEmpty(messageData)){
            return;
        }
        CustomerMsgBean customerMsgBean;
        customerMsgBean = JsonUtil.fromJson(messageData, CustomerMsgBean.class);
        if(customerMsgBean == null){
            return;
        }
        if(customerMsgBean.getResultRecommend() == null) {
            return;
        }

        MessageBean recommendMessage = new MessageBean();
        recommendMessage.setShowenCount(position);
        recommendMessage.setType(templateToType(customerMsgBean.getTemplate()));
        recommendMessage.setUserData(JsonUtil.toJson(customerMsgBean));
        recommendMessage.setDate(System.currentTimeMillis() / 1000);
        messages.add(recommendMessage);
        SqliteManager.getInstance(CustomerChatActivity.this).insert(recommendMessage);
        chatAdapter.notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * Swaps the more icon and the send button as the input turns empty or non-empty, and drives
     * the suggestion lookup from each edit.
     */
    public void initTextInput() {
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // Stops any rotation left by the more-panel toggle before the icon is hidden
                    // or shown again.
                    moreTypeIcon.clearAnimation();
                    moreTypeIcon.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    moreTypeIcon.clearAnimation();
                    moreTypeIcon.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the clear done by sendMessage, reaches onImageClick unless
                // skipSuggest is set; an empty text only hides the list.
                if(!skipSuggest) onImageClick(inputEditText.getText().toString());
                else {
                    suggestList.setVisibility(View.GONE);
                    skipSuggest = false;
                }
            }
        });
        // Sends on any touch event. The first event sends and clears the input, so later events of
        // the same gesture hit the empty-input guard in sendMessage.
        sendButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                sendMessage(inputEditText.getText().toString(), 0);
                return true;
            }
        });
        // Tapping the input to type closes whichever panel is open.
        inputEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CustomerChatActivity.class);
                hideMorePanels();
            }
        });
    }

    /**
     * Adds the grid view to the more panel before the request, so moreTypeAdapter exists when the
     * reply arrives.
     */
    public void initMoreTypes() {

        moreLayout.addView(buildMoreTypeView());
        requestMoreTypes();

        moreTypeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CustomerChatActivity.class);
                toggleMorePanel();
            }
        });
    }

    public void initVoiceInput() {

        // The voice icon switches between voice and text input through isAutoCheckEnabled.
        sendVoiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CustomerChatActivity.class);
                isAutoCheckEnabled();
            }
        });
        voiceManager.setInputListener(new VoiceChatController.ChatInputListener() {
            @Override
            public void onRecordStart() {
                recordingContainer.setVisibility(View.INVISIBLE);
                voiceButton.setText("按住 说话");
            }

            @Override
            public void onRecordEnd() {
                recordingContainer.setVisibility(View.VISIBLE);
                recordingHint.setText(getString(R.string.move_up_to_cancel));
                recordingHint.setBackgroundColor(Color.TRANSPARENT);
                voiceButton.setText("松开 发送");
            }

            @Override
            public void setCancelHint(boolean canSend) {
                if (canSend) {
                    micImage.setImageDrawable(getResources().getDrawable(R.mipmap.record_animate_01));
                    recordingHint.setText(getString(R.string.move_up_to_cancel));
                    recordingHint.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    recordingHint.setText(getString(R.string.release_to_cancel));
                    micImage.setImageDrawable(getResources().getDrawable(R.mipmap.record_cancle));
                    recordingHint.setBackgroundResource(R.drawable.shape_recording_text_hint_bg);
                }
            }

            @Override
            public void onTextRecognized(String text) {
                recordingContainer.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(text)) {
                    showAlert("语音未识别");
                }else{
                    voiceButton.setVisibility(View.GONE);
                    inputEditText.setVisibility(View.VISIBLE);
                    sendVoiceIcon.setText(R.string.ic_im_voice2);
                    sendMessage(text, 1);
                }
            }

            @Override
            public void setVolumeFrame(Drawable image) {
                micImage.setImageDrawable(image);
            }
        });
        // The touch listener is an inner class of the controller, so it shares the controller's
        // recording state.
        voiceButton.setOnTouchListener(voiceManager.new VoiceTouchListener());
    }

    /**
     * Two emoticon pages are built from the emoji name list and bound to the pager and its circle
     * indicator.
     */
    public void initEmoticons() {
        emoticonsNormalIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CustomerChatActivity.class);
                openEmoticons();
            }
        });

        emoticonsCheckedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CustomerChatActivity.class);
                closeEmoticons();
            }
        });

        emojiParser = IMEmojiParser.getInstance(this);
        emojiNames = new ArrayList<>();
        // createEmoticonPage takes entries 0 to 19 and 20 to 39 from this list, so it must hold at
        // least 40 names.
        emojiNames.addAll((Collection) emojiParser.getEmoMap().get("ananzu"));
        List<View> listViews = new ArrayList();
        View pageView1 = createEmoticonPage(1);
        View pageView2 = createEmoticonPage(2);
        listViews.add(pageView1);
        listViews.add(pageView2);

        EmotionsPagerAdapter emotionsPagerAdapter = new EmotionsPagerAdapter(listViews);
        emoticonsPager.setAdapter(emotionsPagerAdapter);
        initEmoticonIndicator();
        emoticonsIndicator.setViewPager(emoticonsPager);
    }

    private void initEmoticonIndicator(){
        emoticonsIndicator.setRadiusRatio(5);
        emoticonsIndicator.setFillColor(getResources().getColor(R.color.circle_indicator_focus_color));
        emoticonsIndicator.setPageColor(getResources().getColor(R.color.circle_indicator_normal_color));
        emoticonsIndicator.setStrokeWidth(0);
    }

    /**
     * Fetches input suggestions for the current text; empty text hides the list without a request.
     * A failed request also hides it.
     */
    private void onImageClick(final String keyword){
        if(TextUtils.isEmpty(keyword)){
            suggestList.setVisibility(View.GONE);
            return;
        }
        app.getHaofangtuoApi().getSuggestData(getUserID(), sessionId, keyword, city, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object result, HttpResult comm) {
                handleSuggestions(code, msg, (ArrayList<String>)result, comm);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                suggestList.setVisibility(View.GONE);
            }

            public void handleSuggestions(int statusCode, String sourceResponse, ArrayList<String> suggests, HttpResult comm) {
                if(suggests!=null && suggests.size()>0){
                    suggestList.setVisibility(View.VISIBLE);
                    // Example: 12 suggestions become the first 7. The copy keeps the adapter from
                    // holding a subList view of the reply.
                    if(suggests.size()>7)suggests = new ArrayList<String>(suggests.subList(0, 7));
                    suggestAdapter.setSuggestions(suggests, keyword);
                    suggestAdapter.notifyDataSetChanged();
                    suggestList.setSelection(0);
                }else{
                    suggestList.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Posts a rating score for a message session along with the current chat session and user;
     * both the result and failures are ignored.
     */
    private void sendRating(int rating, String session){
        app.getHaofangtuoApi().rating(rating, session, sessionId, getUserID(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object result, HttpResult comm) {
                handleRating(code, msg, (BaseModel)result, comm);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {

            }

            public void handleRating(int statusCode, String sourceResponse, BaseModel baseModel, HttpResult comm) {

            }
        });
    }

    private void requestMoreTypes(){
        // Fetches the preset question types; only a non-empty reply updates the grid, and a
        // failure leaves it unchanged.
        app.getHaofangtuoApi().getCustomerQuestion(9, 1, new HttpCallback(){
            @Override
            public void onSuccess(int code, String msg, Object result, HttpResult comm) {
                handleMoreTypes(code, msg, (ArrayList<CustomerMoreTypeBean>)result, comm);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {

            }

            public void handleMoreTypes(int statusCode, String sourceResponse, ArrayList<CustomerMoreTypeBean> moreTypeBeans, HttpResult comm) {
                if(moreTypeBeans!=null && moreTypeBeans.size()>0){
                    showMoreTypes(moreTypeBeans);
                }
            }
        });
    }

    /**
     * Sends the question together with the current city, session and last question. A null reply
     * or a failure adds nothing to the chat.
     */
    private void requestRobotAnswer(String input, int interactType){
        app.getHaofangtuoApi().getRobotHouseListAnswer(getUserID(), input, city, interactType, sessionId, lastQuestion, new HttpCallback(){
            @Override
            public void onSuccess(int code, String msg, Object result, HttpResult comm) {
                handleRobotAnswer(code, msg, (CustomerMsgBean)result, comm);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
            }

            public void handleRobotAnswer(int statusCode, String sourceResponse, CustomerMsgBean customerMsgBean, HttpResult comm) {
                if(customerMsgBean!=null){
                    // Session and last question are taken from every non-null reply, even one
                    // whose template maps to no message type.
                    sessionId = customerMsgBean.getSessionId();
                    lastQuestion = customerMsgBean.getLastQuestion();
                    int messageType = templateToType(customerMsgBean.getTemplate());
                    // Only known templates (types 4 to 7) produce a row; the row is shown first
                    // and saved afterwards.
                    if(messageType > 0) {
                        MessageBean aiMsg = new MessageBean();
                        aiMsg.setType(messageType);
                        aiMsg.setUserData(JsonUtil.toJson(customerMsgBean));
                        aiMsg.setDate(System.currentTimeMillis()/1000);
                        messages.add(aiMsg);
                        chatAdapter.notifyDataSetChanged();
                        scrollToBottom();
                        SqliteManager.getInstance(CustomerChatActivity.this).insert(aiMsg);
                    }
                }
            }
        });
    }

    /**
     * Maps a reply template name to a chat row type: picture list 4, list 5, recommend 6, common
     * 7. Any other name, including null, gives -1.
     */
    private int templateToType(String template){
        if("TP_LIST_PIC".equals(template))
            return 4;
        else if("TP_LIST".equals(template))
            return 5;
        else if("TP_RECOMMEND".equals(template))
            return 6;
        else if("TP_COMMON".equals(template))
            return 7;
        else return -1;
    }

    /**
     * Code 1 converts the returned content URI to a file path and sends the image; it checks only
     * that data and its URI are present. Code 2 needs RESULT_OK and an existing photoFile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    String filePath = URIUtil.uriToPath(this, uri);
                    voiceManager.sendImage(filePath);
                }
            }
        } else if(requestCode == 2){
            if(resultCode == RESULT_OK){
                if (photoFile != null && photoFile.exists()) {
                    voiceManager.sendImage(photoFile.getAbsolutePath());
                }
            }
        }
    }

    /**
     * This toggles between voice and text input, then closes the emoticon and more panels. It
     * restores the more icon in place of the send button.
     */
    public void isAutoCheckEnabled() {
        if (this.voiceButton.getVisibility() == View.VISIBLE) {
            this.voiceButton.setVisibility(View.GONE);
            this.inputEditText.setVisibility(View.VISIBLE);
            this.sendVoiceIcon.setText(R.string.ic_im_voice2);
        } else {
            this.voiceButton.setVisibility(View.VISIBLE);
            this.inputEditText.setVisibility(View.GONE);
            this.sendVoiceIcon.setText(R.string.ic_im_keyboard);
            this.emoticonsContainer.setVisibility(View.GONE);
            hideKeyboard2();
        }

        // After the voice branch has set the container to GONE, the checked icon may still be
        // visible, so this resets both emoticon icons as well.
        if (this.emoticonsContainer.getVisibility() == View.VISIBLE || this.emoticonsCheckedIcon.getVisibility() == View.VISIBLE) {
            this.hideEmoticonsPanel();
        }
        if (this.moreLayout.getVisibility() == View.VISIBLE) {
            this.collapseMorePanel();
        }

        // Leaving text mode restores the more icon in place of the send button.
        if (this.sendButton.getVisibility() == View.VISIBLE) {
            this.moreTypeIcon.setVisibility(View.VISIBLE);
            this.sendButton.setVisibility(View.GONE);
        }
    }

    private void sendMessage(String input, int interactType){
        // Null, empty and whitespace-only input are dropped before anything changes.
        if(TextUtils.isEmpty(input) || TextUtils.isEmpty(input.trim())) return;
        // Clearing the input triggers the text watcher, which hides the suggestion list and
        // restores the more icon.
        inputEditText.setText("");
        if(isOnline()){
            // The user's message is shown and saved before the request, so it appears even if the
            // answer never arrives.
            MessageBean me = new MessageBean(input, getUserID());
            messages.add(me);
            chatAdapter.notifyDataSetChanged();
            SqliteManager.getInstance(CustomerChatActivity.this).insert(me);
            scrollToBottom();
            requestRobotAnswer(input, interactType);
        }else{
            // Text goes to the voice controller only when isOnline returns false.
            voiceManager.sendText(input);
        }
    }

    private boolean isOnline(){
        return true;
    }

    /**
     * Does nothing until initChatList creates the adapter; otherwise shows the last row.
     */
    public void scrollToBottom(){
        if(chatAdapter!=null){
            messageList.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    /**
     * Hides the keyboard only when the window's soft input mode is not the hidden state and some
     * view holds focus; flag 2 is the platform's HIDE_NOT_ALWAYS.
     */
    private void hideKeyboard2() {
        if ((WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN != this.getWindow().getAttributes().softInputMode)
                && (this.getCurrentFocus() != null)) {
            this.inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 2);
        }
    }

    /**
     * Returns the emoticon toggle to its normal icon and hides the panel.
     */
    private void hideEmoticonsPanel(){
        this.emoticonsCheckedIcon.setVisibility(View.GONE);
        this.emoticonsNormalIcon.setVisibility(View.VISIBLE);
        this.emoticonsContainer.setVisibility(View.GONE);
    }

    /**
     * Inflates the more panel as a 4-column grid of preset questions. Type 4 items call the shared
     * phone number; all others send their question with interactType 2.
     */
    private View buildMoreTypeView() {
        View v = this.getLayoutInflater().inflate(R.layout.customer_layout_chat_more_type, null);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.more_type_recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        moreTypeAdapter = new MoreTypeAdapter(this);
        moreTypeAdapter.setOnItemClickListener(new MoreTypeAdapter.OnMoreTypeClickListener() {
            @Override
            public void onItemClick(int type, String question) {
                // Type 4 items do not send a question. They call the shared service phone.
                if(type == 4){
                    callPhone(getSharedPhone());
                }else {
                    sendMessage(question, 2);
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(moreTypeAdapter);
        return v;
    }

    /**
     * Filters the list in place before handing it to the adapter.
     */
    private void showMoreTypes(List<CustomerMoreTypeBean> beans){
        removeHiddenTypes(beans);
        moreTypeAdapter.setItems(beans);
        moreTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Drops entries of type 1 or 2. The iterator's remove is used so the list can shrink during
     * the loop without a concurrent modification error.
     */
    private void removeHiddenTypes(List<CustomerMoreTypeBean> beans){
        Iterator<CustomerMoreTypeBean> it = beans.iterator();
        while (it.hasNext()){
            CustomerMoreTypeBean bean = it.next();
            if(bean.getType()==1 || bean.getType()==2){
                it.remove();
            }
        }
    }

    /**
     * Hides the panel at once, without the collapse animation used by toggleMorePanel, and rotates
     * the icon back.
     */
    public void collapseMorePanel(){
        moreLayout.setVisibility(View.GONE);
        Animation rotateLeft = AnimationUtils.loadAnimation(this, R.anim.rotate_left_45);
        moreTypeIcon.startAnimation(rotateLeft);
    }

    /**
     * Closes the emoticon panel first, then animates the more panel closed or open and rotates the
     * icon 45 degrees the matching way; the keyboard is hidden only when opening.
     */
    void toggleMorePanel(){
        Animation animation;
        if (this.emoticonsContainer.getVisibility() == View.VISIBLE) {
            this.hideEmoticonsPanel();
        }
        if (moreLayout.getVisibility() == View.VISIBLE) {
            animation = AnimationUtils.loadAnimation(this, R.anim.rotate_left_45);
            ShowMoreViewAnimUtil.animateCollapsing(moreLayout);
        }else {
            hideKeyboard2();
            animation = AnimationUtils.loadAnimation(this, R.anim.rotate_right_45);
            ShowMoreViewAnimUtil.animateExpanding(moreLayout);
        }
        moreTypeIcon.startAnimation(animation);
    }

    /**
     * Closes whichever of the more and emoticon panels is visible.
     */
    void hideMorePanels(){
        if(moreLayout.getVisibility() == View.VISIBLE) {
            collapseMorePanel();
        }
        if(emoticonsContainer.getVisibility()==View.VISIBLE) {
            hideEmoticonsPanel();
        }
    }

    /**
     * Shows the emoticon panel, collapses the more panel, leaves voice mode for text mode so
     * emojis have a target, and hides the keyboard.
     */
    private void openEmoticons() {
        this.showEmoticonsPanel();
        if (moreLayout.getVisibility() == View.VISIBLE) {
            this.collapseMorePanel();
        }
        if (this.voiceButton.getVisibility() == View.VISIBLE) {
            this.voiceButton.setVisibility(View.GONE);
            this.inputEditText.setVisibility(View.VISIBLE);
        }

        this.hideKeyboard2();
    }

    private void closeEmoticons() {
        this.hideEmoticonsPanel();
        this.hideKeyboard2();
    }

    private void showEmoticonsPanel() {
        this.emoticonsCheckedIcon.setVisibility(View.VISIBLE);
        this.emoticonsNormalIcon.setVisibility(View.GONE);
        this.emoticonsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one grid page of 20 emoji names plus a trailing "delete" entry. Index 1 takes names 0
     * to 19, index 2 takes names 20 to 39, and any other index leaves only the delete entry.
     */
    private View createEmoticonPage(int index) {
        View view = View.inflate(this, R.layout.lib_layout_chat_emotions_gridview, null);
        GridView gv = (GridView) view.findViewById(R.id.gridview);

        List<String> list = new ArrayList();
        if(index == 1){
            list.addAll(this.emojiNames.subList(0, 20));
        }else if(index == 2){
            list.addAll(this.emojiNames.subList(20, 40));
        }
        list.add("delete");
        final EmotionsAdapter adapter = new EmotionsAdapter(this, 1, list);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, CustomerChatActivity.class);
                String filename = adapter.getItem(position);
                try {
                    // Emoji taps do nothing while voice input is showing.
                    if (CustomerChatActivity.this.voiceButton.getVisibility() != View.VISIBLE) {
                        if (!"delete".equals(filename)) {
                            Editable editable = inputEditText.getText();
                            int start = inputEditText.getSelectionEnd();

                            // The emoji's text form is inserted into the input, with an image span
                            // drawn 20dp square over all of it, so the text holds the code while
                            // the field shows the picture.
                            String text = IMEmojiParser.getInstance(CustomerChatActivity.this).convertToUnicode((String) parent.getItemAtPosition(position));
                            final SpannableStringBuilder spanStr = new SpannableStringBuilder(text);

                            //确定 Emoji 大小
                            final int resId = getResources().getIdentifier("emoji_" + parent.getItemAtPosition(position), "mipmap", getPackageName());
                            final Drawable drawable = getResources().getDrawable(resId);
                            drawable.setBounds(0, 0, DensityUtil.dp2px(CustomerChatActivity.this, 20), DensityUtil.dp2px(CustomerChatActivity.this, 20));
                            ImageSpan imgspan = new ImageSpan(drawable);
                            spanStr.setSpan(imgspan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // Inserts at the cursor when it is before the end of the text;
                            // otherwise appends.
                            if (start < inputEditText.length()) {
                                editable.insert(start, spanStr);
                            } else {
                                editable.append(spanStr);
                            }
                        } else if (!TextUtils.isEmpty(inputEditText.getText())) {
                            // Delete sends a full key press to the input, so it erases exactly as
                            // the keyboard's backspace would; nothing is sent when the input is
                            // empty.
                            inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                            inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                        }
                    }

                } catch (Exception e) {
                    // A missing emoji drawable or a failed insert is printed and the tap is
                    // ignored.
                    e.printStackTrace();
                }
            }
        });

        return view;
    }

    /**
     * Releases the voice listener and the event bus registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        voiceManager.unregisterListener();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the more panel, then the emoticon panel, consuming the key each time;
        // only when neither is open does it reach the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (this.moreLayout.getVisibility() == View.VISIBLE) {
                    collapseMorePanel();
                    return true;
                }
                if (this.emoticonsContainer.getVisibility() == View.VISIBLE) {
                    hideEmoticonsPanel();
                    return true;
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a full-screen tip image sequence only the first time on this device. The flag is saved
     * before the dialog appears, so a screen closed during the tips does not show them again.
     */
    private void showGuideDialog(){
        final int screenWidth = this.getResources().getDisplayMetrics().widthPixels;// 屏幕宽度（像素）
        WindowManager manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        final int screenHeight = manager.getDefaultDisplay().getHeight();

        final int[] tips = {R.drawable.robot_guide_tip1, R.drawable.robot_guide_tip2, R.drawable.robot_guide_tip3, R.drawable.robot_guide_tip4};

        if(PreferenceHelper.getInstance(this).getBoolean("robot_key_is_first", false)) return;
        PreferenceHelper.getInstance(this).putBoolean("robot_key_is_first", true);
        View layout = LayoutInflater.from(this).inflate(
                R.layout.dialog_tips, null, true);
        final ImageView tipsIv = (ImageView) layout
                .findViewById(R.id.tips_iv);
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)tipsIv.getLayoutParams();
        //获取状态栏高度
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        params.width = screenWidth;
        // The image fills the screen minus the status bar. When the status bar size resource is
        // missing, -1 is subtracted, making the image 1px taller than the screen.
        params.height = screenHeight-statusBarHeight;
        tipsIv.setLayoutParams(params);
        tipsIv.setImageResource(tips[0]);
        final Dialog tipsDlg = this.createDialog(layout, true, true);

        layout.setOnClickListener(new View.OnClickListener() {
            // Starts at 1 because the dialog opens on tip 0. With four tips, taps show tips 1, 2
            // and 3 and the fourth tap dismisses.
            int i = 1;
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CustomerChatActivity.class);
                if(i==tips.length){
                    tipsDlg.dismiss();
                    return;
                }
                tipsIv.setImageResource(tips[i]);
                i++;
            }
        });

        tipsDlg.show();
    }

    /**
     * Builds a full-screen dialog around the given layout. When it is not cancelable, releasing
     * Back dismisses the dialog and also finishes this screen.
     */
    public Dialog createDialog(View layout, boolean canceledOnTouchOutside, boolean cancelable) {
        Dialog progressDialog = new Dialog(this, R.style.Dialog_FullScreen);
        progressDialog.setContentView(layout);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (!cancelable) {
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        finish();
                    }
                    return false;
                }
            });
        }
        return progressDialog;
    }

    /**
     * Resizes the message list when the keyboard opens or closes and keeps it scrolled to the end.
     * It runs on every layout pass of the root view but acts only when the measured height
     * changes.
     */
    private void bindKeyboardLayout(final View rootView, final RecyclerView messageList){
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private Rect visibleFrame = new Rect();
            private int lastKeyboardHeight = 0;
            // rootHeight and maxHeight are read again on each layout pass, once the root view has
            // been measured.
            private int rootHeight = CustomerChatActivity.this.getWindow().getDecorView().getRootView().getHeight();
            private int maxHeight = rootHeight - DensityUtil.dp2px(CustomerChatActivity.this, 70+15);
            ViewGroup.LayoutParams params = messageList.getLayoutParams();

            @Override
            public void onGlobalLayout() {
                rootHeight = CustomerChatActivity.this.getWindow().getDecorView().getRootView().getHeight();
                maxHeight = rootHeight - DensityUtil.dp2px(CustomerChatActivity.this, 70+15);
                CustomerChatActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                // Height hidden below the visible frame, less the more panel and suggestion list.
                // Example: root 1920, frame bottom 1100, both panels 0 gives 820; at density 3,
                // 85dp is 255, so maxHeight is 1665 and the list height becomes 845.
                int keyboardHeight = rootHeight - visibleFrame.bottom - moreLayout.getHeight() - suggestList.getHeight();
                if(lastKeyboardHeight!=keyboardHeight) {
                    lastKeyboardHeight = keyboardHeight;
                    // Anything up to 200px is treated as no keyboard, and the list goes back to
                    // the root height.
                    if(keyboardHeight > 200){
                        params.height = maxHeight - keyboardHeight;
                    }else{
                        params.height = rootHeight;
                    }
                    messageList.setLayoutParams(params);
                    messageList.scrollToPosition(chatAdapter.getItemCount() - 1);
                }
            }
        });
    }

    /**
     * Asks for the current location and, on the main thread, stores the city when one is present;
     * a null or city-less result leaves city unchanged.
     */
    private void requestLocation(){
        LocationManager2.getInstance(this).locate().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                onLocation((BDLocation) o);
            }

            public void onLocation(BDLocation location) {
                if(location!=null && !TextUtils.isEmpty(location.getCity())) {
                    city = location.getCity();
                }
            }
        });
    }

    /**
     * A menu click of type 4 on a message deletes it from the local store by date and removes it
     * from messages at the clicked position, which must index this list.
     */
    @Subscribe
    public void onEvent(IMEventActionBean event) {
        if ("ACTION_MENU_CLICK".equals(event.getAction())) {
            IMChatMenuClickBean clickEvent = (IMChatMenuClickBean)event.obj;
            if(clickEvent.getType() == 4){
                SqliteManager.getInstance(this).deleteByDate(messages.get(clickEvent.getPosition()));
                messages.remove(clickEvent.getPosition());
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sends the touch to the window first and falls back to onTouchEvent. Unlike the platform
     * default, it never calls onUserInteraction.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Spins the view one full turn over 1.5 seconds around its centre on the X axis; the centre
     * comes from the current size, so an unmeasured view spins about its corner.
     */
    private void playRotateAnimation(View target){
        float centerX = target.getWidth() / 2.0f;
        float centerY = target.getHeight() / 2.0f;
        Rotate3dAnimation rotation = new Rotate3dAnimation(0, 360, centerX,centerY, 0f, Rotate3dAnimation.AXIS_X, true);
        rotation.setDuration(1500);
        target.startAnimation(rotation);
    }

}
