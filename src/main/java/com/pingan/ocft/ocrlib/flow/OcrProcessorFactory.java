/*
 * Maps each OCR type to a processor. The camera types for a bank card or one ID side get
 * SingleSideCameraProcessor, and the scan types for those get SingleSideScanProcessor. The two
 * double-side types each get their own processor. The type is stored on the processor before it is
 * returned.
 */
package com.pingan.ocft.ocrlib.flow;

import com.pingan.ocft.ocrlib.OcftOCRType;

public class OcrProcessorFactory {

    public static OcrProcessor create(OcftOCRType type) {
        OcrProcessor processor = null;
        switch (type) {
            case OcftOCRCameraBankCard:
                processor = new SingleSideCameraProcessor();
                break;
            case OcftOCRScanBankCard:
                processor = new SingleSideScanProcessor();
                break;
            case OcftOCRCameraIDCardPositive:
            case OcftOCRCameraIDCardOpposite:
                processor = new SingleSideCameraProcessor();
                break;
            case OcftOCRScanIDCardPositive:
            case OcftOCRScanIDCardOpposite:
                processor = new SingleSideScanProcessor();
                break;
            case OcftOCRCameraIDCardDoubleSide:
                processor = new DoubleSideCameraProcessor();
                break;
            case OcftOCRScanIDCardDoubleSide:
                processor = new DoubleSideScanProcessor();
                break;
        }
        // Done here because start reads ocrType to choose the page and tips.
        processor.setOcrType(type);
        return processor;
    }
}
