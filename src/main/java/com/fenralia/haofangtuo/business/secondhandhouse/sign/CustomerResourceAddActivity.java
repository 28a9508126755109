/*
 * Lets the user enter or edit a customer's name and mobile and returns them to the caller as a
 * CustomerResourceBean result. When started with a "customer_resource_bean" extra, the title
 * switches to the modify text and the inputs are prefilled. The OK button goes through
 * getListParamBuilder, which skips rapid repeat taps, to submit. submit returns the values only
 * after validateInput accepts both fields.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.CustomerResourceBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.common.permission.ClickGuard;
import com.fenralia.util.PhoneUtils;

@Route(path = "/view/addNewCustomerResourceSelect")
@Instrumented
public class CustomerResourceAddActivity extends BaseHftTitleActivity {
	//修改时要用到的客户信息
	@Autowired(name = "customer_resource_bean")
	CustomerResourceBean customerResource;

	void getListParamBuilder() {
		// Skips submit when ClickGuard reports a fast click, so a quick second tap does not submit
		// again.
		if (!ClickGuard.isFastClick()) {
			submit();
		}
	}

	PaBasicInputView customerNameInput;
	PaBasicInputView customerMobileInput;

	void initViews() {
		customerMobileInput = (PaBasicInputView) findViewById(R.id.customer_mobile_tv);
		customerNameInput = (PaBasicInputView) findViewById(R.id.customer_name_tv);
		View okBtn = findViewById(R.id.add_customer_ok_btn);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CrashTrail.getInstance().onClickEventEnter(v, CustomerResourceAddActivity.class);
				getListParamBuilder();
			}
		});
	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_customer_resource;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(this.getClass().getName());
		super.onCreate(savedInstanceState);
		initViews();
		// Read after initViews so that the inputs exist; the field must already be filled by this
		// point.
		if (customerResource != null) {
			customerNameInput.setText(customerResource.getCustomerName());
			customerMobileInput.setText(customerResource.getCustomerMobile());
		}

		ActivityInfo.endTraceActivity(this.getClass().getName());
	}

	@Override
	protected String getTitleText() {
		return getString(customerResource == null ? R.string.title_add_new_customer_resource
				: R.string.title_modify_new_customer_resource);
	}

	void returnResult(String name, String pone) {
		// A fresh bean gets only the name and mobile, under the same extra key this screen reads
		// on entry. Any other fields of a bean passed in are not returned.
		CustomerResourceBean crb = new CustomerResourceBean();
		crb.setCustomerName(name);
		crb.setCustomerMobile(pone);

		Intent i = new Intent();
		i.putExtra("customer_resource_bean", crb);
		setResult(Activity.RESULT_OK, i);
		finish();
	}

	private void submit() {
		if (validateInput()) {
			returnResult(customerNameInput.getInputText(), customerMobileInput.getInputText());
		}
	}

	/**
	 * Checks run in order and stop at the first failure, which shows an alert, focuses that input
	 * and returns false.
	 */
	private boolean validateInput() {

		String str = customerNameInput.getInputText();
		if (TextUtils.isEmpty(str)) {
			showAlert("请输入客户姓名");
			customerNameInput.requestFocus();
			return false;
		} else {
			// Fails on any character that is not a letter or Chinese, or on a one-character name
			// such as "A".
			if (!PhoneUtils.isLetterOrChinese(str) || str.length() < 2) {
				showAlert("客户姓名只能填写字母和汉字,且限制2-10个字符");
				customerNameInput.requestFocus();
				return false;
			}
		}

		str = customerMobileInput.getInputText();
		if (TextUtils.isEmpty(str)) {
			showAlert("请输入客户电话");
			customerMobileInput.requestFocus();
			return false;
		} else {
			if (!PhoneUtils.isMobile(str)) {
				showAlert("手机号只能是合法的11位数字");
				customerMobileInput.requestFocus();
				return false;
			}
		}

		return true;
	}

}
