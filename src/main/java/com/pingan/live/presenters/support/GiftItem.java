/*
 * Holds one gift as four strings straight from the list. The price is text, so GiftDialog reads it
 * as a float with 0 as the fallback and casts it to int, so "9.9" becomes 9.
 */
package com.pingan.live.presenters.support;

/**
 * A gift of the gift list (GiftListPacket): code, name, picture and price.
 */
public class GiftItem {
    private String giftCode;
    private String giftName;
    private String giftPic;
    private String giftPrice;

    public String getGiftCode() { return giftCode; }
    public void setGiftCode(String giftCode) { this.giftCode = giftCode; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public String getGiftPic() { return giftPic; }
    public void setGiftPic(String giftPic) { this.giftPic = giftPic; }
    public String getGiftPrice() { return giftPrice; }
    public void setGiftPrice(String giftPrice) { this.giftPrice = giftPrice; }
}
