/*
 * Connects a chat screen to the Gotye IM API through IMApi and to iFlytek speech recognition for
 * hold-to-talk input. A press on the voice view starts a new recognizer, finger movement sets the
 * cancelled flag, and release sets awaitingResult so the next recognizer result, unless cancelled,
 * reaches the input listener as text. Volume callbacks go through volumeHandler to pick one of six
 * record frames. IM callbacks reach this class only between registerListener and
 * unregisterListener, and sendText and sendImage build outgoing messages addressed to currentUser.
 */
package com.fenralia.haofangtuo.business.im.customer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMedia;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;
import com.gotye.api.JsonParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.sqlite.MessageBean;
import com.pingan.im.imlibrary.util.IMSendImageMessageTask;
import com.fenralia.haofangtuo.R;

public class VoiceChatController implements IMSendImageMessageTask.Listener{
	
	private Context context;
	
	/**
	 * Recipient of every sent text and image; loadRecordFrames replaces it with a new empty
	 * GotyeUser each time it runs.
	 */
	public GotyeUser currentUser;
	
	//Notify message status change
	interface ChatMessageListener {
		public void setMediaLoading(boolean loading);
		public void onMessageSent(GotyeMessage message);
		public void addMessageToList(GotyeMessage message, boolean atBottom);
	}
	
	//Notify voice input status change
	interface ChatInputListener {
		public void setVolumeFrame(Drawable drawable);
		public void onTextRecognized(String text);
		public void setCancelHint(boolean cancel);
		public void onRecordEnd();
		public void onRecordStart();
	}
	
	private ChatMessageListener messageListener;
	private ChatInputListener inputListener;
	
	public void setInputListener(ChatInputListener listener) {
		inputListener = listener;
	}

	/**
	 * Starts true; set false on press and switched by movement. onResult delivers text only while
	 * it is false.
	 */
	public boolean cancelled = true;
	/**
	 * Set on release and cleared once a result is delivered, so at most one recognized text
	 * reaches the listener per release.
	 */
	public boolean awaitingResult = false;
	String voiceText = "";
	
	private Drawable[] recordFrames;
	
	/**
	 * Loads the frames here so they exist before any volume callback reaches volumeHandler.
	 */
	public VoiceChatController(Context context) {
		this.context = context;
		loadRecordFrames();
	}
	
	class VoiceTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			//Start record
			case MotionEvent.ACTION_DOWN: {
				// Each press creates and starts a fresh recognizer through startVoiceRecognition.
				cancelled = false;
				if (inputListener != null)
					inputListener.onRecordStart();
				startVoiceRecognition();
				break;
			}
			//Release and send text
			case MotionEvent.ACTION_UP: {
				// Marks that the next result should be delivered; recognizerListener.onEndOfSpeech
				// is the empty method defined below in this class.
				awaitingResult = true;
				recognizerListener.onEndOfSpeech();
				if (inputListener != null)
					inputListener.onRecordEnd();
				return false;
			}
			//If the finger moves above the view, cancel the text input
			case MotionEvent.ACTION_MOVE:
				// Y is relative to the view, so a negative value means the finger is above its top
				// edge: that cancels and passes false to setCancelHint, while anywhere else passes
				// true.
				if (event.getY() < 0) {
					cancelled = true;
					if (inputListener != null)
						inputListener.setCancelHint(false);
				} else {
					if (inputListener != null)
						inputListener.setCancelHint(true);
					cancelled = false;
				}
				return true;
			// Any other action, such as ACTION_CANCEL, ends the recording on the listener without
			// setting awaitingResult.
			default:
				if (inputListener != null)
					inputListener.onRecordEnd();
				return false;
			}

			return false;

		}
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this controller, so
	 * volume frames reach the listener on that thread; construction must happen on a thread with a
	 * Looper.
	 */
	public Handler volumeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (inputListener != null)
				inputListener.setVolumeFrame(recordFrames[msg.what]);
		};
	};
	
	// for imDelegate callbacks
	private GotyeDelegate imDelegate = new GotyeDelegate() {
		// Send results are forwarded whatever the code; only user-detail and media-download
		// callbacks check for code 0.
		@Override
		public void onSendMessage(int code, GotyeMessage message) {
			notifySent(message);
		}
		
		@Override
		public void onReceiveMessage(GotyeMessage message) {
			onMessageReceived(message);
		}
		
		@Override
		public void onDownloadMediaInMessage(int code, GotyeMessage message) {
			onMediaInMessageDownloaded();
		}
		
		@Override
		public void onPlayStart(int code, GotyeMessage message) {}
		
		@Override
		public void onPlaying(int playedTime, int filesize) {}
		
		@Override
		public void onLogin(int code, GotyeUser user) {
			// Called for any login code, not only success; onLoginSuccess does nothing.
			onLoginSuccess();
		}
		
		@Override
		public void onGetUserDetail(int code, GotyeUser user) {
			if(code == 0)
				onUserDetailLoaded(user);
		}
		
		@Override
		public void onDownloadMedia(int code, GotyeMedia media) {
			if (code == 0) {
				onMediaDownloaded();
			}
		}
	};
	
	/**
	 * Callbacks reach this controller only after this call; unregisterListener removes the same
	 * delegate instance.
	 */
	public void registerListener() {
		IMApi.getInstance().addListener(imDelegate);
	}
	
	public void unregisterListener() {
		IMApi.getInstance().removeListener(imDelegate);
	}
	
	/**
	 * Besides building the six frames, this replaces currentUser, so calling it after a recipient
	 * is set clears that recipient.
	 */
	public void loadRecordFrames() {
		currentUser = new GotyeUser();
		recordFrames = new Drawable[] {
				context.getResources().getDrawable(R.mipmap.record_animate_01),
				context.getResources().getDrawable(R.mipmap.record_animate_02),
				context.getResources().getDrawable(R.mipmap.record_animate_03),
				context.getResources().getDrawable(R.mipmap.record_animate_04),
				context.getResources().getDrawable(R.mipmap.record_animate_05),
				context.getResources().getDrawable(R.mipmap.record_animate_06)};
	}
	
	public void notifySent(GotyeMessage message) {
		if (messageListener != null)
			messageListener.onMessageSent(message);
	}
	
	/**
	 * Adds the message to the list, then asks IMApi to download its media; the download callback
	 * then clears the loading state.
	 */
	public void onMessageReceived(GotyeMessage message) {
		if (messageListener != null)
			messageListener.addMessageToList(message, true);
		IMApi.getInstance().downloadMediaInMessage(message);
	}
	
	public void onLoginSuccess() {
	}
	
	public void onUserDetailLoaded(GotyeUser user) {}
	
	public void onMediaInMessageDownloaded() {
		if (messageListener != null)
			messageListener.setMediaLoading(false);
	}
	
	public void onMediaDownloaded() {
		if (messageListener != null)
			messageListener.setMediaLoading(false);
	}
	
	/**
	 * Text containing '#' has the piece after the first '#' attached as extra data: "hi#room7#x"
	 * attaches "room7", "#abc" attaches "abc", and "hi#" attaches nothing because split drops the
	 * trailing empty string.
	 */
	public void sendText(String text) {
		GotyeMessage message = GotyeMessage.createTextMessage(IMApi.getInstance().getLoginUser(), currentUser, text);
		String extra = null;
		if (text.contains("#")) {
			String[] parts = text.split("#");
			if(parts.length > 1) {
				extra = parts[1];
			}
		}
		if(extra != null)
			message.putExtraData(extra);

		// The send time in milliseconds is passed to putExtraData for every message.
		message.putExtraData(System.currentTimeMillis()+"");
		IMApi.getInstance().sendMessage(message);
		MessageBean msg = new MessageBean(message);
		if (messageListener != null)
			messageListener.addMessageToList(message, true);
	}
	
	/**
	 * Sending runs in IMSendImageMessageTask with this controller as its listener;
	 * callBackSendImageMessage then adds the built message to the list.
	 */
	public void sendImage(String path) {

		IMSendImageMessageTask task = new IMSendImageMessageTask(context,this,currentUser);
		task.execute(path);
	}

	@Override
	public void showToast(String message) {

	}

	@Override
	public void callBackSendImageMessage(GotyeMessage message) {
		if (messageListener != null)
			messageListener.addMessageToList(message, true);
	}

	private RecognizerListener recognizerListener = new RecognizerListener() {
		@Override
		public void onVolumeChanged(int v, byte[] data) {
			Message msg = volumeHandler.obtainMessage();
			// Integer division maps volume to a frame: 0 to 5 gives frame 0, 17 gives 2, 35 gives
			// 5.
			msg.what = v / 6;
			volumeHandler.sendMessage(msg);
		}
		
		@Override
		public void onResult(RecognizerResult result, boolean isLast) {
			// Delivers only after a release without cancelling; isLast is ignored, so the first
			// result after release is the one passed on.
			if(!cancelled && awaitingResult && inputListener != null) {
				inputListener.onTextRecognized(JsonParser.parseIatResult(result.getResultString()));
				awaitingResult = false;
			}
		}
		
		@Override
		public void onEndOfSpeech() {}
		
		@Override
		public void onError(SpeechError error) {}
		
		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {}
		
		@Override
		public void onBeginOfSpeech() {}
	};
	
	/**
	 * Each call builds and configures a new recognizer and starts it with recognizerListener, so
	 * every session's results flow to the same callbacks and flags.
	 */
	private void startVoiceRecognition() {
		SpeechRecognizer mlspeechRecognizer = SpeechRecognizer.createRecognizer(context, null);
	    mlspeechRecognizer.setParameter("domain", "iat");  
	    //设置听写语言  
	    mlspeechRecognizer.setParameter("language", "zh_cn");  
	    //设置普通话
	    mlspeechRecognizer.setParameter("accent", "mandarin");  
	    mlspeechRecognizer.setParameter("vad_eos", "10000");  
	    mlspeechRecognizer.setParameter("asr_ptt", "0");
	    mlspeechRecognizer.startListening(recognizerListener);
	}
}
