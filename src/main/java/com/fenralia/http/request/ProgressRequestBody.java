/*
 * Wraps another RequestBody and reports upload progress: the wrapped body writes through a
 * ProgressSink, which counts bytes as they pass and tells the listener the percentage, the average
 * speed and whether the body is complete.
 */
package com.fenralia.http.request;

import com.fenralia.http.response.callback.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    protected RequestBody body;

    protected ProgressListener listener;

    private long startTime;

    protected ProgressSink sink;

    public ProgressRequestBody (RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        try {
            return body.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // -1 is OkHttp's value for an unknown length.
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        startTime = System.currentTimeMillis();
        // A new sink for each writeTo resets the byte count, so a repeated write starts again from
        // zero.
        this.sink = new ProgressSink(sink);
        BufferedSink bufferedSink = Okio.buffer(this.sink);
        body.writeTo(bufferedSink);
        // Flushing pushes the last buffered bytes through ProgressSink, so the final progress
        // callback fires before writeTo returns.
        bufferedSink.flush();
    }

    protected final class ProgressSink extends ForwardingSink {

        private long bytesWritten = 0L;

        long totalBytes = 0L;

        public ProgressSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            if (totalBytes == 0L) {
                totalBytes = contentLength();
            }
            bytesWritten += byteCount;
            if (listener != null) {
                long nower = System.currentTimeMillis();
                long timer = (nower - startTime) / 1000;
                if (timer == 0) {
                    timer += 1;
                }
                // Elapsed time is in whole seconds and at least 1, so speed is average bytes per
                // second: 512000 bytes after 2500 ms gives timer 2 and speed 256000; out of
                // 2048000 total, progress is 25 and done is false.
                long speed = bytesWritten / timer;


                int progress = (int) (bytesWritten * 100 / totalBytes);
                boolean done = bytesWritten == totalBytes;

                listener.onProgressChanged(progress, speed, done);
            }
        }
    }
}
