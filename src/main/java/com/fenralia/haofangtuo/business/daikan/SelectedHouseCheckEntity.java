/*
 * Wraps a SelectedHouseCheckResultInfo payload in a BaseEntity; the String constructor passes its
 * message to the superclass and leaves data null until setData is called.
 */
package com.fenralia.haofangtuo.business.daikan;

import com.fenralia.palibrary.entity.BaseEntity;

public class SelectedHouseCheckEntity extends BaseEntity
{
  private SelectedHouseCheckResultInfo data;

  public SelectedHouseCheckEntity()
  {
  }

  public SelectedHouseCheckEntity(String msg)
  {
    super(msg);
  }

  public SelectedHouseCheckResultInfo getData()
  {
    return this.data;
  }

  public void setData(SelectedHouseCheckResultInfo data)
  {
    this.data = data;
  }
}
