/*
 * Passes 16-bit PCM audio through a MobileAEC instance and a caller-supplied MediaCodec, and hands
 * each encoded output buffer to the RtmpManager singleton. doAECM(byte[]) lazily creates the
 * shared aecm field and processes 320-byte frames, and stop() releases it so the next call builds
 * a new one. encode queues one chunk of raw bytes, then drains whatever output is ready. The class
 * never configures, starts or releases the codec itself.
 */
package com.common.livestream.mediarecorder.audio;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Environment;

import com.android.webrtc.audio.MobileAEC;
import com.common.livestream.protocol.RtmpManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AACMediaCodecHandler {
	private MediaCodec mediaencodec;

	public AACMediaCodecHandler(MediaCodec _mediaencodec) {
		this.mediaencodec = _mediaencodec;
	}

	private MobileAEC aecm;

	public byte[] doAECM(byte[] _inputBuffer) {
		int pos = 0;
		int size = 320;
		// The result always has the input's length, so bytes past the last whole frame stay zero;
		// for example, a 1000-byte input yields three frames (960 bytes) and bytes 960 to 999 are
		// zero.
		ByteBuffer delayBuff = ByteBuffer.allocate(_inputBuffer.length);
		try {
			if (aecm == null) {
				aecm = new MobileAEC(null);
				aecm.a(MobileAEC.b.e).a();
			}
			// Process 320-byte (160-sample) frames; a trailing partial frame is dropped.
			while (pos < _inputBuffer.length) {
				int remaining = _inputBuffer.length - pos;
				if (remaining < 320) {
					break;
				}
				// Because of the check above, csize is always 320 here, which is 160 little-endian
				// shorts.
				int csize = remaining > size ? size : remaining;
				ByteBuffer byteBuff = ByteBuffer.wrap(_inputBuffer, pos, csize);
				pos += csize;
				// array() returns all of _inputBuffer, not just the wrapped slice, so the next
				// wrap must re-apply the offset; pos has already advanced, hence pos - csize.
				byte[] bytes = byteBuff.array();
				short[] tbuff = new short[csize / 2];
				short[] sbuff = new short[csize / 2];
				ByteBuffer bb = ByteBuffer.wrap(bytes, pos - csize, csize);
				bb.order(ByteOrder.LITTLE_ENDIAN);
				bb.asShortBuffer().get(tbuff);
				// Calls aecm, which is created on first use; an exception here is
				// caught and the partly filled buffer is returned.
				aecm.a(tbuff, tbuff.length);
				aecm.a(tbuff, null, sbuff, (short) sbuff.length, (short) 15);
				byte[] buff = new byte[csize];
				bb = ByteBuffer.wrap(buff);
				bb.order(ByteOrder.LITTLE_ENDIAN);
				bb.asShortBuffer().put(sbuff);
				delayBuff.put(buff);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return delayBuff.array();
	}

	// Runs echo cancellation over a test PCM file on external storage.
	public void doAECM() {
		try {
			MobileAEC aec = new MobileAEC(null);
			aec.a(MobileAEC.b.e).a();
			FileInputStream fi = new FileInputStream(new File(Environment.getExternalStorageDirectory() + "/en-00-raw-pcm-16000Hz-16bit-mono.pcm"));
			FileOutputStream fo = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/aecm-output-pcm-16000Hz-16bit-mono.pcm"));
			byte[] in = new byte[320];
			while (fi.read(in, 0, in.length) != -1) {
				short[] tbuff = new short[160];
				short[] sbuff = new short[160];
				ByteBuffer bb = ByteBuffer.wrap(in);
				bb.order(ByteOrder.LITTLE_ENDIAN);
				bb.asShortBuffer().get(tbuff);

				aec.a(tbuff, tbuff.length);
				aec.a(tbuff, null, sbuff, (short) sbuff.length, (short) 10);

				byte[] out = new byte[320];

				bb = ByteBuffer.wrap(out);
				bb.order(ByteOrder.LITTLE_ENDIAN);
				bb.asShortBuffer().put(sbuff);
				fo.write(out);
			}
			fo.close();
			fi.close();
			aec.b();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nulling the field makes the next doAECM(byte[]) call create and set up a new instance.
	 */
	public void stop() {
		try {
			if (aecm != null) {
				aecm.b();
				aecm = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void calc1(byte[] _raw, int _offet, int _len) {
		for (int i = 0; i < _len; i++)
			_raw[i + _offet] = (byte) ((int) _raw[i + _offet] << 2);
	}


	private long timestamp() {
		// Converts nanoseconds to microseconds, the unit queueInputBuffer expects for presentation
		// time.
		return System.nanoTime() / 1000;
	}


	public int encode(byte[]_streamdata) {

		try {
			ByteBuffer[] inputBuffers = mediaencodec.getInputBuffers();
			ByteBuffer[] outputBuffers = mediaencodec.getOutputBuffers();
			// A timeout of -1 blocks until an input buffer is free.
			int inputBufferIndex = mediaencodec.dequeueInputBuffer(-1);
			if (inputBufferIndex >= 0) {
				ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
				inputBuffer.clear();
				inputBuffer.put(_streamdata);
				// The chunk must fit the input buffer; otherwise put throws, and the catch below
				// returns 0.
				mediaencodec.queueInputBuffer(inputBufferIndex, 0, _streamdata.length, timestamp(), 0);
			}
			int packcount = 0;
			MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
			// Waits at most 22727 microseconds for output. Any negative index, including the
			// no-output-yet case, ends the drain loop.
			int outputBufferIndex = mediaencodec.dequeueOutputBuffer(bufferInfo, 22727);
			while (outputBufferIndex >= 0) {
				ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
				byte[] outData = new byte[bufferInfo.size];
				outputBuffer.get(outData);
				// packcount restarts at zero on each encode call, so it numbers packets within
				// this call only.
				RtmpManager.getInstance().putAudioBuffer(outData, outData.length, packcount, bufferInfo.presentationTimeUs);
				mediaencodec.releaseOutputBuffer(outputBufferIndex, false);
				outputBufferIndex = mediaencodec.dequeueOutputBuffer(bufferInfo, 22727);
				packcount++;
			}
			return 0;
		} catch (Throwable t) {
			t.printStackTrace();
			// Failures and success both return 0, so callers cannot tell them apart by the result.
			return 0;

		}
	}


}
