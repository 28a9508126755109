/*
 * Shows a dialog with one text field for a company access code. When the keyboard's send, search
 * or done action or the Enter key is used, the trimmed code goes to
 * OnCompanyCodeInputFinishListener, and an empty entry produces a toast through the owning
 * activity. Once the layout is set, focus and the soft keyboard are requested 100 ms later.
 * Tapping the blank block dismisses the dialog.
 */
package com.fenralia.haofangtuo.widget.authcodedialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;

public class CompanyKeyCodeDialog extends BaseDialog
{
    /**
     * Kept as the activity type so that showToast can be called when the entry is empty.
     */
    private BaseHftActivity mContext;
    //屏蔽位置
    private View mBlankBlock;
    //输入公司关键码
    private EditText mInputCompanyCode;

    private OnCompanyCodeInputFinishListener mCompanyCodeInputFinishListener;


    //默认的延时时间
    private static final int DELAY_TIME = 100;

    public CompanyKeyCodeDialog(BaseHftActivity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_code_dialog_layout);
        setCanceledOnTouchOutside(true);
        mInputCompanyCode = findViewById(R.id.edt_company_code);

        // Plain text class with the visible-password variation, so the characters stay shown as
        // they are typed.
        mInputCompanyCode.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        mInputCompanyCode.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event){
                if(actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    // Trimmed, so an entry made only of spaces counts as empty and gets the toast.
                    String companyCode = mInputCompanyCode.getText().toString().trim();
                    if(!TextUtils.isEmpty(companyCode)){
                        if(mCompanyCodeInputFinishListener != null){
                            mCompanyCodeInputFinishListener.onCallBackCompanyCode(companyCode);
                        }
                    }else{
                        mContext.showToast("请输入公司准入码");
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the callback.
                return false;
            }
        });

        mBlankBlock = findViewById(R.id.bottom_blank_block);
        mBlankBlock.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                CrashTrail.getInstance().onClickEventEnter(view, CompanyKeyCodeDialog.class);
                dismiss();
            }
        });


        setInputFocus();
    }

    //设置输入框焦点
    public void setInputFocus(){
        // Posted 100 ms after the call on the current thread's Handler; it requests focus and then
        // the keyboard.
        new Handler().postDelayed(new Runnable(){
            public void run(){
                mInputCompanyCode.requestFocus();
                mInputCompanyCode.setFocusable(true);
                //显示键盘
                showKeyBord(mInputCompanyCode);
            }
        }, DELAY_TIME);
    }

    //显示键盘
    public void showKeyBord(View view){
        // Uses the dialog's context field; SHOW_FORCED asks for the keyboard even when the user
        // has not explicitly requested it.
        InputMethodManager inputMethodService = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodService.showSoftInput(view ,InputMethodManager.SHOW_FORCED);
    }

    //隐藏键盘
    public void hiddenKeyBord(View view){
        // Hides the keyboard for the view's window, and is skipped when the service lookup returns
        // null.
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager != null){
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

  /**
   * The listener is read on each editor action, so it can be set after the dialog is shown.
   */
  public void setmCompanyCodeInputFinishListener(OnCompanyCodeInputFinishListener mCompanyCodeInputFinishListener){
      this.mCompanyCodeInputFinishListener = mCompanyCodeInputFinishListener;
  }

    //公司关键码输入结束回调
    public static interface OnCompanyCodeInputFinishListener{
        public void onCallBackCompanyCode(String code);
    }
}
