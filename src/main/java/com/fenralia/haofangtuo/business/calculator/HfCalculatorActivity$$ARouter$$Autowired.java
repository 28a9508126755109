/*
 * Copies three intent extras into the matching fields of a HfCalculatorActivity. When an extra is
 * absent, the field keeps the value it already holds.
 */
package com.fenralia.haofangtuo.business.calculator;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HfCalculatorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HfCalculatorActivity substitute = (HfCalculatorActivity)target;
    // The field itself is passed as the default, so a missing extra leaves loanAmount at its
    // initializer of 200 and the other two at their current values.
    substitute.loanAmount = substitute.getIntent().getIntExtra("key_calculator_loan_amount", substitute.loanAmount);
    substitute.fromLoanProduct = substitute.getIntent().getBooleanExtra("key_calculator_is_from_lp", substitute.fromLoanProduct);
    substitute.loanProductPrice = substitute.getIntent().getIntExtra("key_calculator_lp_price", substitute.loanProductPrice);
  }
}
