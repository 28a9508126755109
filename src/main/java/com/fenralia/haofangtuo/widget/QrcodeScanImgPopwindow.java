/*
 * Shows a centered popup holding a QR code image with a title and an expiry date. The caller fills
 * the public image view directly and sets the texts through the two setters, which skip the update
 * if the view was not found in the layout.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.common.widget.MaskPopupWindow;

/**
 * @功能:二维码图片弹窗
 */
public class QrcodeScanImgPopwindow extends MaskPopupWindow {

    private View contentView;
    /**
     * Public so callers can load the QR image into it; nothing in this class sets it.
     */
    public ImageView mQrcodeImg;
    private TextView mQrcodeTips;
    private TextView mTvDate;
    private Context mContext;

    public QrcodeScanImgPopwindow(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_qrcode_scan_img, null);
        mQrcodeTips = (TextView) contentView.findViewById(R.id.iv_qrcode_tips);
        mQrcodeImg = (ImageView) contentView.findViewById(R.id.iv_qr_code);
        mTvDate = (TextView) contentView.findViewById(R.id.iv_qrcode_date);
        setContentView(contentView);
    }

    public void show() {
        showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    public void showQrcodeExpiryDate(String date){
        if (null != mTvDate){
            mTvDate.setText(date);
        }
    }

    public void showQrcodeTitle(String title){
        if (null != mQrcodeTips){
            mQrcodeTips.setText(title);
        }
    }

    /**
     * Returns the title view itself, which is null if the layout lacks it.
     */
    public TextView getQrcodeTips(){
        return mQrcodeTips;
    }
}
