/*
 * Response wrapper extending BaseEntity whose payload is one hot-words bean; the message
 * constructor passes its text to BaseEntity, and data stays null until setData is called.
 */
package com.fenralia.haofangtuo.api.search;

import com.fenralia.palibrary.entity.BaseEntity;

public class HomeHotWordsData extends BaseEntity {
    private HomeHotWordsData$HomeHotWordsBean data;

    public HomeHotWordsData() {
    }

    public HomeHotWordsData(String message) {
        super(message);
    }

    public HomeHotWordsData$HomeHotWordsBean getData() {
        return data;
    }

    public void setData(HomeHotWordsData$HomeHotWordsBean data) {
        this.data = data;
    }
}
