/*
 * Wraps a multipart request body so that every byte written while sending it is counted and
 * reported to a progress callback. writeTo hands the parent entity a CountingOutputStream instead
 * of the real stream. That stream forwards each write, then reports the running byte count against
 * the total, which getContentLength() gives when writeTo starts.
 */
package com.pingan.jar.http;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class CustomMultipartEntity extends MultipartEntity {

	/**
	 * May be null; the counting stream then only forwards bytes without reporting.
	 */
	private final ProgressListener listener;

	public static interface ProgressListener {
		void transferred(long num, long total);
	}

	public CustomMultipartEntity(final ProgressListener listener) {
		super();
		this.listener = listener;
	}

	public CustomMultipartEntity(final HttpMultipartMode mode,
			final ProgressListener listener) {
		super(mode);
		this.listener = listener;
	}

	public CustomMultipartEntity(final HttpMultipartMode mode,
			final String boundary, final Charset charset,
			final ProgressListener listener) {
		super(mode, boundary, charset);
		this.listener = listener;
	}

	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		super.writeTo(new CountingOutputStream(outstream, this.listener,
				getContentLength()));
	}

	public static class CountingOutputStream extends FilterOutputStream {

		private final ProgressListener listener;
		private long transferred;
		private long totalSize;

		public CountingOutputStream(OutputStream out,
				ProgressListener listener, long total) {
			super(out);
			this.listener = listener;
			this.transferred = 0;
			this.totalSize = total;
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			// The count grows only after the underlying write returns, so a write that throws is
			// not counted and the listener is not told about it.
			out.write(b, off, len);
			this.transferred += len;
			if (this.listener != null) {
				this.listener.transferred(this.transferred, this.totalSize);
			}
		}

		@Override
		public void write(int b) throws IOException {
			out.write(b);
			this.transferred++;
			if (this.listener != null) {
				this.listener.transferred(this.transferred, this.totalSize);
			}
		}
	}
}
