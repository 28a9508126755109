/*
 * Reports upload progress as a size, then a final result code with a remark.
 */
package com.pingan.live.presenters.viewinterface;

public interface UploadView {

    void onUploadProcess(int uploadSize);

    void onUploadResult(int result, String remark);
}
