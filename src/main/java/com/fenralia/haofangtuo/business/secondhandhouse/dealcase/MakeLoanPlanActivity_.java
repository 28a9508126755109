/*
 * Wraps the loan-plan screen so that its UI helpers run on the main thread, file processing runs
 * on a background executor, and its views and click handlers are bound after each layout change.
 * During onCreate the intent's URI query and extras fill orderId, phaseId, phaseType and stageId,
 * and the extras are applied last. Each setContentView variant then calls back into onViewChanged,
 * which looks up the input views by id and wires the title-bar and confirm-button clicks.
 * setIntent repeats the intent parsing so the fields follow a replacement intent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.io.File;

/**
 * Implements HasViews so the notifier can look views up through this activity, and
 * OnViewChangedListener so it is called back whenever the content view is set.
 */
public final class MakeLoanPlanActivity_ extends MakeLoanPlanActivity implements HasViews, OnViewChangedListener {

	/**
	 * Receives the listener registration made in initialize and is notified by every
	 * setContentView; it is the shared current notifier only for the span of onCreate.
	 */
	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so every Runnable posted here runs on the UI thread, in posting
	 * order.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void showLoadingDialog(final  int strId, final  boolean cancelable, final  String[] objects) {
		// A call from the main thread runs at once; from any other thread it is queued on handler,
		// and the caller returns before the dialog appears.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingDialog(strId, cancelable, objects);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// The qualified super call reaches the parent's method from inside the
					// anonymous Runnable; a plain call would re-enter this override and loop.
					MakeLoanPlanActivity_.super.showLoadingDialog(strId, cancelable, objects);
				}
			});
		}
	}

	@Override
	public void showLoading(final  int strId, final  String[] objects) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoading(strId, objects);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					MakeLoanPlanActivity_.super.showLoading(strId, objects);
				}
			});
		}
	}

	@Override
	public void processFile(final  File file) {
		// The parent's processFile runs on an executor worker thread, so this method returns at
		// once; UI helpers it calls are re-posted to the main thread by the overrides in this
		// class.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					MakeLoanPlanActivity_.super.processFile(file);
				} catch (Throwable exception) {
					// A failure inside the task is handed to the default uncaught-exception
					// handler with the worker thread as its source, so it is reported as an
					// uncaught error on that thread.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
				}
			}
		});
	}

	@Override
	public void showToast(final  String message, final  int duration, final  Icon[] icons) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showToast(message, duration, icons);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					MakeLoanPlanActivity_.super.showToast(message, duration, icons);
				}
			});
		}
	}

	@Override
	public void showConfirm(final  String title, final  String message, final  DialogInterface.OnClickListener listener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showConfirm(title, message, listener);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					MakeLoanPlanActivity_.super.showConfirm(title, message, listener);
				}
			});
		}
	}

	@Override
	public void showConfirmDialog(final  String title, final  String message, final  View.OnClickListener listenerYes, final  View.OnClickListener listenerNo) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showConfirmDialog(title, message, listenerYes, listenerNo);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					MakeLoanPlanActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
				}
			});
		}
	}

	@Override
	public void showConfirm(final  String title, final  String message, final  String buttonText, final  DialogInterface.OnClickListener listener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showConfirm(title, message, buttonText, listener);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					MakeLoanPlanActivity_.super.showConfirm(title, message, buttonText, listener);
				}
			});
		}
	}

	@Override
	public void showDialog(final  String title, final  String message, final  String confirm, final  String cancel, final  View.OnClickListener listenerYes, final  View.OnClickListener listenerNo) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					MakeLoanPlanActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
				}
			});
		}
	}

	@Override
	public void showDialogCancelable(final  String title, final  String message, final  String okPrompt, final  String cancelTxt, final  View.OnClickListener listenerYes, final  View.OnClickListener listenerNo, final  boolean cancelable) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					MakeLoanPlanActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
				}
			});
		}
	}

	@Override
	public void showLoading() {
		// Unlike the thread-checking helpers, this one is always posted, even from the main
		// thread, so the loading view appears only after the current message finishes.
		handler.post(new Runnable() {
			@Override
			public void run() {
				MakeLoanPlanActivity_.super.showLoading();
			}
		});
	}

	private void parseIntent() {
		// Query parameters of the data URI are read first; each is parsed in its own try block, so
		// one bad value leaves only its own field unchanged.
		Uri uri_ = getIntent().getData();
		if (null != uri_) {
			if(uri_.getQueryParameterNames().size()>0){
				if(uri_.getQueryParameterNames().contains("_orderID")){
					try{
						orderId = uri_.getQueryParameter("_orderID");
					}catch(Exception e){
						e.printStackTrace();
					}
				}

				if(uri_.getQueryParameterNames().contains("_phaseID")){
					try{
						// A non-numeric value such as _phaseID=abc throws NumberFormatException,
						// which is caught and printed, leaving phaseId at its earlier value.
						phaseId = Integer.parseInt(uri_.getQueryParameter("_phaseID"));
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				if(uri_.getQueryParameterNames().contains("_type")){
					try{
						phaseType = Integer.parseInt(uri_.getQueryParameter("_type"));
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				if(uri_.getQueryParameterNames().contains("_stageID")){
					try{
						stageId = Integer.parseInt(uri_.getQueryParameter("_stageID"));
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		}
		// Extras are applied after the URI, so a key present in both takes the extras value: URI
		// _stageID=3 with extra _stageID=5 leaves stageId at 5.
		Bundle extras_ = getIntent().getExtras();
		if (null != extras_) {
			if(extras_.containsKey("_orderID")){
				orderId = extras_.getString("_orderID");
			}
			if(extras_.containsKey("_phaseID")){
				// containsKey guards against absent keys, but if the extra was stored as another
				// type, Bundle.getInt returns 0 instead of throwing.
				phaseId = extras_.getInt("_phaseID");
			}
			if(extras_.containsKey("_type")){
				phaseType = extras_.getInt("_type");
			}
			if(extras_.containsKey("_stageID")){
				stageId = extras_.getInt("_stageID");
			}
		}
	}

	private void initialize(Bundle savedInstanceState) {
		// Registers this activity with whichever notifier is current; onCreate installs
		// viewInjector just before this call, so the registration lands there.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// app and the intent fields are set before super.onCreate runs, so the parent's onCreate
		// can already read them.
		this.app = App_.getInstance();
		parseIntent();
	}

	@Override
	public void onViewChanged(HasViews viewFinder) {
		// Runs once per setContentView; a view missing from the layout comes back null, and the
		// null checks below skip wiring its click.
		this.titlePageLabelTv = (TextView) viewFinder.findViewById(R.id.title_pagelabel_tv);
		this.rightTv = (TextView) viewFinder.findViewById(R.id.right_tv);
		this.titleBackTv = (TextView) viewFinder.findViewById(R.id.title_back_tv);
		this.checkBusinessLoanRateInput = (PaBasicInputView) viewFinder.findViewById(R.id.check_business_loan_rate);
		this.mainLoanPeopleInput = (PaBasicInputView) viewFinder.findViewById(R.id.main_loan_people);
		this.imageUploadView = (CompseSquaredUpView) viewFinder.findViewById(R.id.upload_the_output);
		this.networkErrLayout = viewFinder.findViewById(R.id.network_err_ly);
		this.accumulationFundRateInput = (PaBasicInputView) viewFinder.findViewById(R.id.accumulation_fund_loan_rate);
		this.checkAccumulationFundPriceInput = (PaBasicInputView) viewFinder.findViewById(R.id.check_accumulation_fund_loan_price);
		this.grantLoanBankInput = (PaSelectInputView) viewFinder.findViewById(R.id.grant_loan_bank);
		this.loanBankInput = (PaSelectInputView) viewFinder.findViewById(R.id.loan_bank);
		this.loanTypeInput = (PaSelectInputView) viewFinder.findViewById(R.id.loan_type);
		this.rejectReasonText = (TextView) viewFinder.findViewById(R.id.tv_reject_reason);
		this.creditPhoneInput = (PaBasicInputView) viewFinder.findViewById(R.id.loan_people_mobile);
		this.loanRequestInput = (PaSelectInputView) viewFinder.findViewById(R.id.loan_request);
		this.accumulationFundPriceInput = (PaBasicInputView) viewFinder.findViewById(R.id.accumulation_fund_loan_price);
		this.accumulationFundYearsInput = (PaSelectInputView) viewFinder.findViewById(R.id.accumulation_fund_loan_years);
		this.loanDateInput = (PaSelectInputView) viewFinder.findViewById(R.id.loan_date);
		this.checkAccumulationFundYearsInput = (PaSelectInputView) viewFinder.findViewById(R.id.check_accumulation_fund_loan_years);
		this.creditNameInput = (PaBasicInputView) viewFinder.findViewById(R.id.loan_people_name);
		this.businessLoanYearsInput = (PaSelectInputView) viewFinder.findViewById(R.id.bussiness_loan_years);
		this.businessLoanPriceInput = (PaBasicInputView) viewFinder.findViewById(R.id.bussiness_loan_price);
		this.checkBusinessLoanYearsInput = (PaSelectInputView) viewFinder.findViewById(R.id.check_business_loan_years);
		this.loanCheckLayout = (LinearLayout) viewFinder.findViewById(R.id.loan_check_ll);
		this.grantBusinessLoanPriceInput = (PaBasicInputView) viewFinder.findViewById(R.id.grant_business_loan_price);
		// Listeners registered later on the same view replace earlier ones. Of the two set on
		// rightTv, only onViewClick stays in effect.
		if (this.rightTv != null) {
			this.rightTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MakeLoanPlanActivity_.this.onRightClick();
				}
			});
		}
		if (this.rightTv != null) {
			this.rightTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MakeLoanPlanActivity_.this.onViewClick(view);
				}
			});
		}
		// Both registrations call onBackClick, so the back button behaves the same whichever one
		// is kept.
		if (this.titleBackTv != null) {
			this.titleBackTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MakeLoanPlanActivity_.this.onBackClick();
				}
			});
		}
		if (this.titleBackTv != null) {
			this.titleBackTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MakeLoanPlanActivity_.this.onBackClick();
				}
			});
		}
		View view;
		// confirm_btn is not kept in a field; its clicks share onViewClick with rightTv, which
		// receives the clicked view to tell the two apart.
		view = viewFinder.findViewById(R.id.confirm_btn);
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MakeLoanPlanActivity_.this.onViewClick(view);
				}
			});
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Notifying after super.setContentView lets findViewById in onViewChanged see the new
		// layout; setting content again re-binds every field to the new views.
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Re-parsing keeps the fields in step with the new intent; a key absent from it leaves
		// that field at its old value.
		parseIntent();
	}

	@Override
	public void setLoading(final  boolean loading) {
		// Always posted, even from the main thread, so the loading state changes only after the
		// current message is handled.
		handler.post(new Runnable() {
			@Override
			public void run() {
				MakeLoanPlanActivity_.super.setLoading(loading);
			}
		});
	}

	@Override
	public void showDefaultLoading(final  String[] textIds) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDefaultLoading(textIds);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					MakeLoanPlanActivity_.super.showDefaultLoading(textIds);
				}
			});
		}
	}

	@Override
	public void showDialogCancelableDefault(final  String title, final  String message, final  String confirm, final  String cancel, final  View.OnClickListener listenerYes, final  View.OnClickListener listenerNo) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					MakeLoanPlanActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
				}
			});
		}
	}

	@Override
	public void showMessages(final  String[] messages) {
		// The array reference is captured, not copied, so changes made to it before the Runnable
		// runs are what the parent shows.
		handler.post(new Runnable() {
			@Override
			public void run() {
				MakeLoanPlanActivity_.super.showMessages(messages);
			}
		});
	}

	@Override
	public void showToast(final  String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				MakeLoanPlanActivity_.super.showToast(message);
			}
		});
	}

	@Override
	public void dismissLoading() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.dismissLoading();
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					MakeLoanPlanActivity_.super.dismissLoading();
				}
			});
		}
	}

	@Override
	public void hideConfirmDialog() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.hideConfirmDialog();
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					MakeLoanPlanActivity_.super.hideConfirmDialog();
				}
			});
		}
	}

	@Override
	public void dismissConfirm() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.dismissConfirm();
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					MakeLoanPlanActivity_.super.dismissConfirm();
				}
			});
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier swaps the shared current notifier and returns the old one; until the
		// restore below, the registration in initialize and any setContentView made by
		// super.onCreate go through viewInjector.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
		initialize(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Restoring the previous notifier stops later registrations by other objects from reaching
		// viewInjector, which keeps this activity registered for its own setContentView calls.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below ECLAIR a first, non-repeated back key press is routed to onBackPressed; on later
		// platforms the condition is false and only the default key handling runs.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void hideKeyboard() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.hideKeyboard();
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					MakeLoanPlanActivity_.super.hideKeyboard();
				}
			});
		}
	}

	@Override
	public void onCleanup() {
		// Cleanup runs at once on the main thread; from another thread it is queued, so the caller
		// cannot assume the parent's cleanup has finished on return.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.onCleanup();
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					MakeLoanPlanActivity_.super.onCleanup();
				}
			});
		}
	}
    
}
