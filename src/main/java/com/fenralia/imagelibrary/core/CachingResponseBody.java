/*
 * Wraps an OkHttp response body so that the bytes the caller reads are copied into ImageCache as
 * they pass; the content type and length come straight from the wrapped body.
 */
package com.fenralia.imagelibrary.core;

import com.fenralia.imagelibrary.core.disk.ImageCache;

import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 读取图片响应的同时写入磁盘缓存; 读完整才保存, 中途失败则放弃.
 */
public class CachingResponseBody extends ResponseBody {
    private final ResponseBody body;
    private final String url;
    private final ImageCache cache;
    private BufferedSource source;

    public CachingResponseBody(ResponseBody body, String url, ImageCache cache) {
        this.body = body;
        this.url = url;
        this.cache = cache;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once, because the wrapped source can be consumed only once; the cache stream is
        // opened when this source is created.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                private OutputStream out = open();

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n;
                    try {
                        n = super.read(sink, byteCount);
                    } catch (IOException e) {
                        // A failed read drops the partial file, and out becomes null so that later
                        // reads stop copying.
                        if (out != null) cache.discard(url);
                        out = null;
                        throw e;
                    }
                    if (out != null) {
                        if (n == -1) {
                            // End of data: closing the stream is what makes ImageCache publish the
                            // file.
                            out.close();
                            out = null;
                        } else {
                            // super.read appended n bytes at the end of sink, so they start at
                            // sink.size() - n; for example, a size of 8192 after reading 2048
                            // copies from offset 6144.
                            sink.copyTo(out, sink.size() - n, n);
                        }
                    }
                    return n;
                }
            });
        }
        return source;
    }

    private OutputStream open() {
        try {
            // With no cache, or a failed open, this gives null and the body is read without
            // caching.
            return cache == null ? null : cache.openStream(url);
        } catch (IOException e) {
            return null;
        }
    }
}
