/*
 * Endless image carousel built as a FrameLayout around an inflated ViewPager and driven by a
 * SecondHouseBannerPagerAdapter whose huge page count lets positions be taken modulo its size.
 * setAdapter must come first: it binds the pager, jumps to a middle position, builds one indicator
 * dot per item and recolors the dots on each page change. The setnotifyDataSetChanged overloads
 * swap the data, jump again and rebuild the dots. A Handler advances one page every delayTime
 * while isRunning is set; openPressstoproll pauses this on touch, reports short taps as item
 * clicks and resumes on release.
 */
package com.fenralia.haofangtuo.widget.secondhandhousebanner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.ViewPagerWithScrollCtr;
import com.fenralia.util.DensityUtil;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 二手房首页轮播控件
 */
public class SecondHandHouseBanner<T> extends FrameLayout {
    /**
     * Set by setAdapter; the setnotifyDataSetChanged overloads and startRoll return without acting
     * while it is null.
     */
    private SecondHouseBannerPagerAdapter mAdapter;
    private Context mContext;
    private ViewPagerWithScrollCtr mPager;
    private ViewGroup banner_dot;
    private ImageView iv_point;
    private FrameLayout ReL_bannerbg;
    /**
     * Indicator dots for the current adapter size, replaced wholesale by initPoint; onPageSelected
     * indexes it by position modulo size, so its length has to match the adapter's size.
     */
    private ImageView[] ivPointArray_headbanner;

    public static final int MODE_SCALEIN = 101;
    public static final int MODE_PADING = 102;
    /**
     * Message code for the self-reposting auto-advance message handled by handler.
     */
    private static final int NEXT = 99;
    private ImageView[] ivPointArray;

    public SecondHandHouseBanner(Context context) {
        this(context, null);
    }

    public SecondHandHouseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondHandHouseBanner(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Inflates the banner layout, adds it as a child and keeps references to its pager, dot
     * container and background frame.
     */
    private void init() {
        View view = View.inflate(mContext, R.layout.widget_secondhand_homepage_banner, null);
        addView(view);
        mPager = (ViewPagerWithScrollCtr) view.findViewById(R.id.banner_vp);
        banner_dot = (ViewGroup) view.findViewById(R.id.banner_ll_point);
        ReL_bannerbg = (FrameLayout) view.findViewById(R.id.banner_bg);

    }

    public SecondHandHouseBanner setAdapter(SecondHouseBannerPagerAdapter adapter) {
        this.mAdapter = adapter;
        mPager.setAdapter(mAdapter);
        // The adapter reports Integer.MAX_VALUE pages, so starting at size*20 (80 for four items)
        // leaves room to swipe backwards, while 80 % 4 = 0 still shows the first item to match the
        // first red dot.
        mPager.setCurrentItem(mAdapter.size * 20);
        ivPointArray_headbanner = initPoint(mAdapter.size, banner_dot, ivPointArray_headbanner);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CrashTrail.getInstance().onPageSelectedEnter(position, SecondHandHouseBanner.class);
                // Maps the virtual page to a data index: position 45 with four items gives dot 1,
                // which turns red while every other dot turns white.
                int index = position % mAdapter.size;
                for (int i = 0; i < mAdapter.size; i++) {
                    ivPointArray_headbanner[index].setBackgroundResource(R.drawable.banner_red_radius);
                    if (index != i) {
                        ivPointArray_headbanner[i].setBackgroundResource(R.drawable.banner_white_radius);
                    }
                }


            }
        });
        return this;
    }

    public SecondHandHouseBanner setnotifyDataSetChanged(List<T> dataList) {
        if (mAdapter != null) {
            mAdapter.setDataList(dataList);
            mAdapter.notifyDataSetChanged();
            // Jumping to size*30 lands on index 0 again (page 90 for three items); both the jump
            // and the dot count use the adapter's size field, which only its list constructor or
            // setSize sets.
            mPager.setCurrentItem(mAdapter.size * 30);
            // initPoint clears banner_dot and rebuilds its dots for the new size.
            ivPointArray_headbanner = initPoint(mAdapter.size, banner_dot, ivPointArray_headbanner);
        }
        return this;
    }

    public SecondHandHouseBanner setViewPagerScrollSpeed(int state) {
        try {
            // Replaces ViewPager's private mScroller field through reflection with a
            // FixedSpeedScroller given state as its duration, changing how long each page change
            // animates; if the field is missing or cannot be set, the exception is swallowed and
            // the default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mPager.getContext());
            scroller.setDuration(state);
            mScroller.set(mPager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
        return this;
    }

    /**
     * Same as the list overload, but also sets the adapter's single data object before refreshing.
     */
    public SecondHandHouseBanner setnotifyDataSetChanged(List<T> dataList, T dataObject) {
        if (mAdapter != null) {
            mAdapter.setDataList(dataList);
            mAdapter.setDataObject(dataObject);
            mAdapter.notifyDataSetChanged();
            mPager.setCurrentItem(mAdapter.size * 30);
            ivPointArray_headbanner = initPoint(mAdapter.size, banner_dot, ivPointArray_headbanner);
        }
        return this;
    }

    /**
     * Refreshes after replacing only the single data object; the list and size are kept.
     */
    public SecondHandHouseBanner setnotifyDataSetChanged(T dataObject) {
        if (mAdapter != null) {
            mAdapter.setDataObject(dataObject);
            mAdapter.notifyDataSetChanged();
            mPager.setCurrentItem(mAdapter.size * 30);
            ivPointArray_headbanner = initPoint(mAdapter.size, banner_dot, ivPointArray_headbanner);
        }
        return this;
    }

    public SecondHandHouseBanner setDot(boolean isShow) {
        if (isShow) {
            banner_dot.setVisibility(VISIBLE);
        } else {
            banner_dot.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Applies a layout style: bottom_grayResId is read as a color resource for the background
     * frame and padding is in dp; a mode other than the two constants changes nothing.
     */
    public SecondHandHouseBanner setBannerMode(int mode, int bottom_grayResId, int padding) {
        switch (mode) {
            case MODE_PADING:
                //内边距模式
                ReL_bannerbg.setBackgroundColor(getResources().getColor(bottom_grayResId));
                // Padding mode puts the same dp padding on all four sides around the pager.
                int padding_ = DensityUtil.dpToPx(mContext, padding);
                ReL_bannerbg.setPadding(padding_, padding_, padding_, padding_);
                break;
            case MODE_SCALEIN:
                ScaleInTransformer mTransform;
                ReL_bannerbg.setBackgroundColor(getResources().getColor(bottom_grayResId));
                ReL_bannerbg.setPadding(0, DensityUtil.dpToPx(mContext, padding), 0, DensityUtil.dpToPx(mContext, padding));
                // Turning off clipping on the frame and pager lets neighbouring pages show inside
                // the 24dp side margins, 40px apart, so the scale-in transformer's side pages stay
                // visible.
                ReL_bannerbg.setClipChildren(false);
                mPager.setClipChildren(false);
                mPager.setPageMargin(40);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtil.dpToPx(mContext, 24), 0, DensityUtil.dpToPx(mContext, 24), 0);
                mPager.setLayoutParams(params);
                //预加载数量控制滑动缓存(如果需要在继础页面方块效果微调至2)
                mPager.setOffscreenPageLimit(3);
                mTransform = new ScaleInTransformer();
                mPager.setPageTransformer(true, mTransform);
                break;
            default:
                break;
        }
        return this;
    }

    public ViewPagerWithScrollCtr getmPager() {
        return mPager;
    }

    /**
     * 4000 ms until startRoll stores the delay it was given.
     */
    public int getDelayTime() {
        return delayTime;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    private int delayTime = 4000;
    //是否正在运转
    private boolean isRunning = false;

    /**
     * Each NEXT message advances one page and posts the next one after delayTime, so a single
     * chain keeps rolling until stopRoll; a message handled after isRunning turns false neither
     * advances nor reposts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == NEXT && isRunning) {
                if (mAdapter.getCount() > 0) {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                }
                handler.sendEmptyMessageDelayed(NEXT, delayTime);
            }
        }

    };

    /**
     * Starts one message chain, with the first advance after a full delay; the isRunning guard
     * keeps a second call from starting a parallel chain that would double the rate.
     */
    public SecondHandHouseBanner startRoll(int delayTime) {
        if (mAdapter == null) {
            // 轮播没有数据时，return
            return this;
        }
        if (isRunning) {
            // 已经在轮播时,return
            return this;
        }
        isRunning = true;
        this.delayTime = delayTime;
        handler.sendEmptyMessageDelayed(NEXT, delayTime);
        return this;
    }


    public SecondHandHouseBanner stopRoll() {
        isRunning = false;
        handler.removeMessages(NEXT);
        // Clears every pending message and callback on this handler, not just NEXT, so no queued
        // advance runs after stopping.
        handler.removeCallbacksAndMessages(null);
        return this;
    }

    /**
     * Touch-start state used to tell a tap from a swipe.
     */
    private int downTime = 0;
    private int downX = 0;
    private int downY = 0;

    /**
     * Installs a pager touch listener that pauses rolling while a finger is down and restarts it
     * with the last delay on release or cancel; returning false leaves the pager free to handle
     * the swipe itself.
     */
    public SecondHandHouseBanner openPressstoproll() {
        mPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        // The millisecond clock is truncated to int both here and on release, so
                        // the subtraction still gives the elapsed time for a short press.
                        downTime = (int) System.currentTimeMillis();
                        stopRoll();
                        break;
                    case MotionEvent.ACTION_UP:
                        int upx = (int) event.getX();
                        int upy = (int) event.getY();
                        int moveX = Math.abs(upx - downX);
                        int moveY = Math.abs(upy - downY);
                        int canclikTime = (int) System.currentTimeMillis() - downTime;
                        // A tap lasts under 500 ms with horizontal movement less than 5 px beyond
                        // vertical: moveX 3, moveY 0 gives 3 and counts, while moveX 20, moveY 2
                        // gives 18 and does not; the listener receives the data index, page modulo
                        // size.
                        if (canclikTime < 500 && moveX - moveY < 5) {
                            //                    这就是一个简单的点击，将漂移量很大的和点击事件排除
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(mPager.getCurrentItem() % mAdapter.size);
                            }
                        }
                        startRoll(delayTime);
                        break;
                    default:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        startRoll(delayTime);
                        break;
                }
                return false;
            }
        });
        return this;
    }

    /*
     * 动态生成小圆点
     * */
    private ImageView[] initPoint(int size, ViewGroup banner_ll_point, ImageView[] ivPointArray) {
        // The passed array only marks the slot and is replaced by a new one of length size; the
        // container is emptied first so dots never pile up across refreshes, and dot 0 starts red
        // to match the index-0 page callers jump to.
        ivPointArray = new ImageView[size];
        banner_ll_point.removeAllViews();
        for (int i = 0; i < ivPointArray.length; i++) {
            // 创建一个Imageview 控件
            iv_point = new ImageView(mContext);
            // Each dot is a square with side interval_8dp_dimen, spaced by a 5dp left margin.
            int borderpositionds = (int) getResources().getDimension(R.dimen.interval_8dp_dimen);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    borderpositionds, borderpositionds);
            layoutParams.setMargins(DensityUtil.dpToPx(mContext, 5), 0, 0, 0);
            iv_point.setLayoutParams(layoutParams);
            // 把上面给上西界添加到数组
            ivPointArray[i] = iv_point;
            if (i == 0) {
                ivPointArray[i].setBackgroundResource(R.drawable.banner_red_radius);
            } else {
                ivPointArray[i].setBackgroundResource(R.drawable.banner_white_radius);
            }
            // 把给定的控件加到ll_point上
            banner_ll_point.addView(ivPointArray[i]);
        }
        return ivPointArray;
    }
}
