/*
 * Shows incoming gifts as at most two animated rows in a LinearLayout, folding repeats of the same
 * gift into a running "xN" count. addGift either posts a new row at once or parks the gift in a
 * queue, where the caller's own gifts (myQueue) are served before everyone else's (queue). After
 * that, handler messages and animation listeners form a chain: a row slides in, then
 * NUMBER_END_FLAG checks the head of the queues against the shown rows to bump a count, and a row
 * that slides out frees space for the next queued gift. A 2-second Timer chooses which row to
 * slide out and trims the count cache.
 */
package com.pingan.live.avcontrollers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.jar.utils.WebImageCache;
import com.pingan.jar.utils.ZNLog;
import com.pingan.live.model.GiftVo;
import com.pingan.live.views.ZNMagicTextView;
import com.prirora.livesdk.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * giftShowCount counts rows that are shown or already posted for showing, and it goes up before
 * the row is inflated; giftMap holds running totals keyed by userId + giftId.
 */
public class GiftShowManager {

	private Timer timer;
	private Context cxt;
	private final static int ADD_GIFT_FLAG = 1;
	private final static int ADD_NUMBER_FLAG = 2;
	private final static int GIFT_END_FLAG = 3;
	private final static int NUMBER_END_FLAG = 4;
	private LinearLayout giftCon;
	private LinkedList<GiftVo> queue;
	private LinkedList<GiftVo> myQueue;
	private Map<String, GiftVo> giftMap;
	private int cacheTimeCounter = 0;
	private int giftShowCount = 0;

	public void showGift() {

	}

	/**
	 * All view work happens on this Handler's thread. The Timer thread and addGift only post
	 * messages and runnables here, except that addGift reads giftCon directly.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ADD_GIFT_FLAG:
				GiftVo vo = (GiftVo) msg.obj;
				addGiftAnimation(vo);
				break;
			case ADD_NUMBER_FLAG:
				View view = (View) msg.obj;
				addNumberAnimation(view);
				break;
			case GIFT_END_FLAG:
				View outView = (View) msg.obj;
				outGiftAnimation(outView);
				break;
			case NUMBER_END_FLAG:
				// Only peeks; the gift leaves its queue only when it matches a shown row. When the
				// head matches neither row, nothing is posted and this polling stops, so the gift
				// waits for GiftOutAnimationListener.
				GiftVo vo3 = getNextVo();
				if (vo3 != null) {
					int childCount = giftCon.getChildCount();
					// With two rows the head can only merge into one of them; a new row has to
					// wait for a slide-out.
					if (childCount == 2) {						
						View view1 = giftCon.getChildAt(0);
						View view2 = giftCon.getChildAt(1);
						GiftVo vo1 = (GiftVo) view1.getTag();
						GiftVo vo2 = (GiftVo) view2.getTag();
						if (vo3.equals(vo1)) {
							view1.setTag(vo3);
							pollLastVo();
							Message message = new Message();
							message.what = ADD_NUMBER_FLAG;
							message.obj = view1;
							handler.sendMessage(message);
						} else if (vo3.equals(vo2)) {
							view2.setTag(vo3);
							pollLastVo();
							Message message = new Message();
							message.what = ADD_NUMBER_FLAG;
							message.obj = view2;
							handler.sendMessage(message);
						}
					} else if (childCount == 1) {//TODO 什么情况下出现childCount==1
						View viewN = giftCon.getChildAt(0);
						GiftVo voN = (GiftVo) viewN.getTag();
						if (vo3.equals(voN)) {
							viewN.setTag(vo3);
							pollLastVo();
							Message message = new Message();
							message.what = ADD_NUMBER_FLAG;
							message.obj = viewN;
							handler.sendMessage(message);
						}
					}

				} else {
					Message message = new Message();
					message.what = NUMBER_END_FLAG;
					handler.sendMessageDelayed(message, 200);
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * boolean mine 自己送的礼物优先
	 */
	public boolean addGift(GiftVo gift, boolean mine) {
		// All queue access, and the giftShowCount decisions made here, lock on the queue object;
		// getNextVo and pollLastVo take the same lock.
		synchronized (queue) {
			boolean add = true;
			if (giftShowCount == 0) {
				Message message = new Message();
				message.obj = gift;
				message.what = ADD_GIFT_FLAG;
				handler.sendMessage(message);
				giftShowCount++;
			} else {

				// giftCon can still be empty here, because the first row was posted but not yet
				// inflated, so topView may be null and the gift gets its own row. A gift equal to
				// the shown row is queued so it bumps that row's count.
				if (giftShowCount == 1) {
					View topView = giftCon.getChildAt(0);
					if (topView != null && gift.equals(topView.getTag())) {
						if (mine)
							add = myQueue.offer(gift);
						else
							add = queue.offer(gift);
					} else {
						Message message = new Message();
						message.obj = gift;
						message.what = ADD_GIFT_FLAG;
						handler.sendMessage(message);
						giftShowCount++;
					}
				} else {

					if (mine)
						add = myQueue.offer(gift);
					else
						add = queue.offer(gift);
				}
			}
			// LinkedList.offer always returns true, and the direct-post branches keep the initial
			// true, so the result is always true.
			return add;
		}
	}

	public GiftShowManager(Context context, LinearLayout con) {
		this.cxt = context;
		this.giftCon = con;
		queue = new LinkedList<GiftVo>();
		giftMap = new ConcurrentHashMap<String, GiftVo>();
		myQueue = new LinkedList<GiftVo>();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				// The rows are read and slid out on the handler's thread, which adds and removes
				// them.
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Each row's sender_name tag holds the time of its last update. A row is
						// slid out once 2 s have passed since that update, or at once when two
						// rows are counted. The break limits each tick to one slide-out.
						int childCount = giftCon.getChildCount();
						for (int i = 0; i < childCount; i++) {
							View view = giftCon.getChildAt(i);
							TextView nameTv = (TextView) view
									.findViewById(R.id.sender_name);
							long now = System.currentTimeMillis();

							if (now - (Long) nameTv.getTag() < 2000
									&& giftShowCount < 2)
								continue;
							Message message = new Message();
							message.obj = view;
							message.what = GiftShowManager.GIFT_END_FLAG;
							handler.sendMessage(message);
							break;

						}
					}
				});
				/** DEL Cache Event begin */
				if (cacheTimeCounter++ == 5) {
					Set<String> key = giftMap.keySet();
					for (Iterator<String> it = key.iterator(); it.hasNext();) {
						String s = it.next();
						GiftVo vo = giftMap.get(s);
						long time = vo.getModifyTime();
						long now = System.currentTimeMillis();
						if (now - time > 10 * 1000) {
							giftMap.remove(s);
						}
					}
					cacheTimeCounter = 0;
				}
				/** DEL Cache Event end */
			}
		};
		timer = new Timer();
		// The first run is after 2 s, then every 2 s.
		timer.schedule(task, 2000, 2000);
	}

	public void cancelTask() {
		if (timer != null) {
			timer.cancel();
		}
	}

	public void onDestory() {
		// Pending messages are dropped before the timer stops, so nothing queued runs against the
		// layout after teardown.
		handler.removeCallbacksAndMessages(null);
		cancelTask();
	}

	/**
	 * Adds vo's number to the stored total for the same userId + giftId and refreshes its modify
	 * time. For example, a stored 3 plus an incoming 2 stores and returns 5. When nothing is
	 * stored, a copy of vo starts the total at vo's own number.
	 */
	private int caculateNumber(GiftVo vo) {
		String key = vo.getUserId() + vo.getGiftId();
		int num = vo.getNum();

		GiftVo v = giftMap.get(key);
		if (v != null) {
			num += v.getNum();
			v.setModifyTime(System.currentTimeMillis());
			v.setNum(num);
			giftMap.put(key, v);
		} else {
			v = new GiftVo();
			v.setGiftId(vo.getGiftId());
			v.setGiftName(vo.getGiftName());
			v.setGiftPic(vo.getGiftPic());
			v.setUserId(vo.getUserId());
			v.setName(vo.getName());
			v.setNum(num);
			v.setModifyTime(System.currentTimeMillis());
			giftMap.put(key, v);
		}
		ZNLog.d("GiftShowManager", "caculateNumber "+num+" gif: " + key);
		return num;
	}

	/**
	 * 累加礼物数量
	 */
	private void addNumberAnimation(View view) {
		GiftVo vo = (GiftVo) view.getTag();
		if (vo == null) {
			ZNLog.d("GiftShowManager","addNumberAnimation fail ,giftvo is null");
			return;
		}
		// This updates the cached total. The new vo held in the tag only supplies the increment.
		int num = caculateNumber(vo);
		AnimationSet bottomAnimationSet = (AnimationSet) AnimationUtils
				.loadAnimation(cxt, com.fenralia.haofangtuo.R.anim.gift_num);
		ZNMagicTextView textView = (ZNMagicTextView) view
				.findViewById(R.id.gift_num);
		textView.setText("x" + num);
		TextView nameTv = (TextView) view.findViewById(R.id.sender_name);
		// Resetting the timestamp gives the row another 2 s before the timer slides it out.
		nameTv.setTag(System.currentTimeMillis());
		textView.startAnimation(bottomAnimationSet);
		bottomAnimationSet
				.setAnimationListener(new NumberAnimationListener(view));
	}

	/**
	 * 添加礼物item
	 */
	private void addGiftAnimation(GiftVo vo) {
		ZNLog.d("GiftShowManager","");
		String key = vo.getUserId() + vo.getGiftId();
		int num = caculateNumber(vo);
		ZNLog.d("GiftShowManager","addGiftAnimation num: "+num+" gift: " + key);
		View view = LayoutInflater.from(cxt).inflate(R.layout.gift_item, null);
		view.setTag(vo);
        
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);	
		params.topMargin = 10;
		view.setLayoutParams(params);
		ImageView imageView = (ImageView) view.findViewById(R.id.gift_icon);
		WebImageCache.getInstance().loadBitmap(imageView, vo.getGiftPic(), 0);		
		ZNMagicTextView textView2 = (ZNMagicTextView) view
				.findViewById(R.id.gift_num);
		textView2.setText("x" + num);
		TextView nameTv = (TextView) view.findViewById(R.id.sender_name);
		nameTv.setText(vo.getUserId());
		// The Timer reads this tag back as a Long, so it has to be set before the view is added.
		nameTv.setTag(System.currentTimeMillis());
		TextView textView = (TextView) view.findViewById(R.id.gift_name);
		textView.setText(vo.getGiftName());

		giftCon.addView(view);
		TranslateAnimation animation = (TranslateAnimation) AnimationUtils
				.loadAnimation(cxt, com.fenralia.haofangtuo.R.anim.gift_in);
		// When the slide-in ends, NUMBER_END_FLAG starts checking the queues against this row.
		animation.setAnimationListener(new GiftInAnimationListener(view));

		view.startAnimation(animation);
	}

	/**
	 * 将view滑出
	 */
	private void outGiftAnimation(View view) {
		TranslateAnimation animation = (TranslateAnimation) AnimationUtils
				.loadAnimation(cxt, com.fenralia.haofangtuo.R.anim.gift_out);
		animation.setAnimationListener(new GiftOutAnimationListener(view));
		view.startAnimation(animation);
	}

	/**
	 * 获取队列中下一个礼物
	 */
	private GiftVo getNextVo() {
		synchronized (queue) {
			if (!myQueue.isEmpty())
				return myQueue.peek();
			else
				return queue.peek();
		}
	}

	/**
	 * 队列取出下一个礼物
	 */
	private void pollLastVo() {
		synchronized (queue) {
			if (!myQueue.isEmpty())
				myQueue.poll();
			else
				queue.poll();
		}

	}

	class GiftInAnimationListener implements Animation.AnimationListener {

		View giftView;

		public GiftInAnimationListener(View view) {
			this.giftView = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			Message message2 = new Message();
			message2.what = NUMBER_END_FLAG;
			handler.sendMessage(message2);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

	}

	class NumberAnimationListener implements Animation.AnimationListener {
		View giftView;

		public NumberAnimationListener(View view) {
			super();
			this.giftView = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The view is attached but not read by NUMBER_END_FLAG; the handler re-checks every
			// shown row.
			Message message = new Message();
			message.what = NUMBER_END_FLAG;
			message.obj = giftView;
			handler.sendMessage(message);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

	}

	class GiftOutAnimationListener implements Animation.AnimationListener {
		View animView;

		public GiftOutAnimationListener(View view) {
			super();
			this.animView = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The next gift is taken off its queue right away. It bumps the remaining row when
			// equal to it, and otherwise gets a new row, which raises giftShowCount again.
			giftCon.removeView(animView);
			giftShowCount--;
			GiftVo vo2 = getNextVo();
			if (vo2 != null) {
				pollLastVo();
				int childCount = giftCon.getChildCount();
				if(childCount == 1) {
					View nextView = giftCon.getChildAt(0);
					if(vo2.equals(nextView.getTag())) {
						nextView.setTag(vo2);
						Message message = new Message();
						message.what = ADD_NUMBER_FLAG;
						message.obj = nextView;
						handler.sendMessage(message);
					} else {
						Message message = new Message();
						message.what = ADD_GIFT_FLAG;
						message.obj = vo2;
						handler.sendMessage(message);
						giftShowCount ++;
					}
					
				} else {
					Message message = new Message();
					message.what = ADD_GIFT_FLAG;
					message.obj = vo2;
					handler.sendMessage(message);
					giftShowCount ++;
				}
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

	}

}
