/*
 * Carries an IMChatIDBean as data alongside whatever BaseEntity holds; the message constructor
 * hands its text to BaseEntity, and data stays null until setData.
 */
package com.fenralia.haofangtuo.business.im.entity;

import com.pingan.im.imlibrary.bean.IMChatIDBean;
import com.fenralia.palibrary.entity.BaseEntity;

public class IMChatIDEntity
        extends BaseEntity
{
    private IMChatIDBean data;

    public IMChatIDEntity() {}

    public IMChatIDEntity(String msg)
    {
        super(msg);
    }

    public IMChatIDBean getData()
    {
        return this.data;
    }

    public void setData(IMChatIDBean data)
    {
        this.data = data;
    }
}
