// Stand-in for the native ZBar decoder (no registry serves it): decodes QR codes from a camera Y plane with ZXing.
package com.dtr.zbar.build;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class ZBarDecoder {
    public String decodeRaw(byte[] data, int width, int height) {
        return decodeCrop(data, width, height, 0, 0, width, height);
    }

    public String decodeCrop(byte[] data, int width, int height, int left, int top, int cropWidth, int cropHeight) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top, cropWidth, cropHeight, false);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
