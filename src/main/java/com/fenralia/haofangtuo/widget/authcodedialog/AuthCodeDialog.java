/*
 * Shows a dialog for entering a verification code sent to a masked mobile number, with a 60-second
 * countdown that, when it runs out, gives way to options to resend by SMS or ask for a voice code.
 * onCreate wires the views, starts the countdown and focuses the code field after a short delay.
 * Each resend or voice click swaps the top tip, restarts the same countdown and tells the
 * listener. The entered code and both resend requests reach the caller only through
 * OnAuthCodeInputFinishListener, which is read when each event fires, so it may be set before or
 * after the dialog is shown.
 */
package com.fenralia.haofangtuo.widget.authcodedialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.PayPwdEditText;

public class AuthCodeDialog extends BaseDialog
{
    /**
     * 倒计时  单位转换数值
     */
    private static final int UNIT_CHANGE_VALUE = 1000;
    private TextView mAuthCodeTopTips;
    private LinearLayout mAuthCodeNotReceive;
    private TextView mAuthCodeVoice;
    private TextView mAuthCodeSendAgain;

    private Context mContext;

    private TextView mAuthCodeBottomTips;

    private PayPwdEditText mPayPwdEditText;

    /**
     * 屏蔽位置
     */
    private View mBlankBlock;
    /**
     * 语音验证码提示
     */
    private TextView mAuthcodeVoiceTopTips;

    /**
     * 默认的延时时间
     */
    private static final int DELAY_TIME = 100;

    /**
     * Raw number, masked by hiddenPhone before display; stays null when the one-argument
     * constructor is used.
     */
    private String mMobile;

    /**
     * 60s 定时器
     */
    private CountDownTimer mTimer;

    /**
     * 倒计时是否完成
     */
    private boolean isCountDownEnd = false;


    /**
     * Receives the finished code and the resend requests; while null, those events are dropped.
     */
    private OnAuthCodeInputFinishListener mAuthCodeInputFinishListener;


    public AuthCodeDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public AuthCodeDialog(Context context, String mobile) {
        super(context);
        this.mContext = context;
        this.mMobile = mobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_dialog_layout);
        setCanceledOnTouchOutside(true);
        //验证码提示
        mAuthCodeTopTips = findViewById(R.id.tv_auth_code_top_tips);
        //验证码底部倒计时提示
        mAuthCodeBottomTips = findViewById(R.id.tv_auth_code_bottom_tips);
        //输入验证码
        mPayPwdEditText = findViewById(R.id.ppet);
        //如果收不到验证码提示语，包含重新获取验证码和语音验证码
        mAuthCodeNotReceive = findViewById(R.id.tv_auth_code_can_not_receive_bottom_tips);

        //语音验证码提示
        mAuthcodeVoiceTopTips = findViewById(R.id.tv_voice_auth_code_top_tips);


        //屏蔽区域
        mBlankBlock = findViewById(R.id.bottom_blank_block);
        // Tapping the blank block dismisses the dialog, the same as touching outside it.
        mBlankBlock.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                CrashTrail.getInstance().onClickEventEnter(view, AuthCodeDialog.class);
                dismiss();
            }
        });

        //重新获取验证码
        mAuthCodeSendAgain = findViewById(R.id.tv_auth_code_send_again);
        // SMS resend: puts the SMS tip back in place of the voice tip, restarts the countdown,
        // then asks the listener to send again.
        mAuthCodeSendAgain.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                CrashTrail.getInstance().onClickEventEnter(view, AuthCodeDialog.class);
                mAuthcodeVoiceTopTips.setVisibility(View.GONE);
                mAuthCodeTopTips.setVisibility(View.VISIBLE);
                showDownTimer();
                if (mAuthCodeInputFinishListener != null) {
                    mAuthCodeInputFinishListener.onShortMessageServiecAuthCode();
                }
            }
        });

        //语音验证码
        mAuthCodeVoice = findViewById(R.id.tv_voice_auth_code);
        // Voice code: shows the voice tip instead of the SMS tip, then does the same countdown
        // restart and listener call as the SMS resend.
        mAuthCodeVoice.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                CrashTrail.getInstance().onClickEventEnter(view, AuthCodeDialog.class);
                mAuthcodeVoiceTopTips.setVisibility(View.VISIBLE);
                mAuthCodeTopTips.setVisibility(View.GONE);
                showDownTimer();
                if (mAuthCodeInputFinishListener != null) {
                    mAuthCodeInputFinishListener.onVoiceAuthCode();
                }
            }
        });


        mAuthCodeTopTips.setText("验证码已发送至" + hiddenPhone(mMobile));
        mPayPwdEditText.initStyle(R.drawable.edit_num_bg_gray, 6, 0.33f, R.color.text_light_grey_878787, R.color.text_light_grey_878787, 18);
        // The field hands over the completed code here, and it is forwarded unchanged.
        mPayPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener(){
            public void onFinish(String inputCode){
                if (mAuthCodeInputFinishListener != null) {
                    mAuthCodeInputFinishListener.onFinish(inputCode);
                }
            }
        });
        mPayPwdEditText.setShowPwd(false);
        showDownTimer();
        // Focus is requested 100 ms later through a Handler on the current thread, after the views
        // above have been set up.
        new Handler().postDelayed(new Runnable(){
            public void run(){
                mPayPwdEditText.setFocus();
            }
        }, DELAY_TIME);

    }

    /**
     * Masks the middle four digits of the first run of eleven digits, so "12345678901" becomes
     * "123 **** 8901". Null or empty input is returned as is, and a string with no eleven-digit
     * run is left unchanged.
     */
    private String hiddenPhone(String mobile){
        return TextUtils.isEmpty(mobile) ? mobile : mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2");
    }

    /**
     * Shows the countdown text, hides the resend options, then starts the one shared timer.
     */
    private void showDownTimer(){
        mAuthCodeBottomTips.setVisibility(View.VISIBLE);
        mAuthCodeNotReceive.setVisibility(View.GONE);
        // The timer is built only on the first call; later calls reuse it and call start() on it
        // again.
        if(mTimer == null){
            mTimer = new CountDownTimer(60 * UNIT_CHANGE_VALUE, 1){
                public void onTick(long millisUntilFinished){
                    // Whole seconds left, truncated: 59 999 ms gives 59.
                    int last = (int)(millisUntilFinished / UNIT_CHANGE_VALUE);
                    mAuthCodeBottomTips.setText(mContext.getResources().getString(R.string.hft_auth_code_down_timer_tips, last));
                }

                // Swaps the countdown text for the resend and voice options and marks the
                // countdown as ended, which is the flag restartCountDownTimer checks.
                public void onFinish(){
                    mAuthCodeBottomTips.setVisibility(View.GONE);
                    mAuthCodeNotReceive.setVisibility(View.VISIBLE);
                    isCountDownEnd = true;
                }
            };
        }
        mTimer.start();
        // Cleared after start, so restartCountDownTimer does nothing until onFinish runs again.
        isCountDownEnd = false;
    }

    /**
     * Takes effect only after onCreate has found the views; before that, the new number is not
     * stored either.
     */
    public void refreshMobile(String mobile){
        if(mAuthCodeTopTips != null){
            this.mMobile = mobile;
            mAuthCodeTopTips.setText("验证码已发送至" + hiddenPhone(mMobile));
        }
    }

    /**
     * Restarts only when the timer exists and has already finished; a countdown that is still
     * running is left alone.
     */
    public void restartCountDownTimer(){
        if(mTimer != null && isCountDownEnd){
            showDownTimer();
        }
    }

    /**
     * Stops the countdown and calls onFinish directly, so the resend options appear and the ended
     * flag is set at once.
     */
    public void resetCountDownTimer(){
        if(mTimer != null){
            mTimer.cancel();
            mTimer.onFinish();
        }
    }

    /**
     * Uses the same 100 ms delayed focus as onCreate.
     */
    public void setInputFocus(){
        new Handler().postDelayed(new Runnable(){
            public void run(){
                mPayPwdEditText.setFocus();
            }
        }, DELAY_TIME);
    }


    public void clearText(){
        mPayPwdEditText.clearText();
    }

   public void setmAuthCodeInputFinishListener(OnAuthCodeInputFinishListener authCodeInputFinishListener){
      this.mAuthCodeInputFinishListener = authCodeInputFinishListener;
   }



    /**
     *  验证码结束监听
     */
    public static interface OnAuthCodeInputFinishListener {
        void onFinish(String inputCode);
        void onShortMessageServiecAuthCode();
        void onVoiceAuthCode();
    }
}
