/*
 * Wraps an SMSAuthResultInfo payload in a BaseEntity; the String constructor passes its message to
 * the superclass and leaves data null.
 */
package com.fenralia.haofangtuo.business.daikan;

import com.fenralia.palibrary.entity.BaseEntity;

public class SMSAuthEntity extends BaseEntity
{
  private SMSAuthResultInfo data;

  public SMSAuthEntity()
  {
  }

  public SMSAuthEntity(String msg)
  {
    super(msg);
  }

  public SMSAuthResultInfo getData()
  {
    return this.data;
  }

  public void setData(SMSAuthResultInfo data)
  {
    this.data = data;
  }
}
