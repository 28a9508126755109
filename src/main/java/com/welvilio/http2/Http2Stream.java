/*
 * Collects the frames of one HTTP/2 stream and derives its headers, response or error code, URL
 * and byte counts. Each parsed frame goes to handleFrame, which first updates end time, size and
 * count in the base class and then dispatches on frame type. HEADERS, PUSH_PROMISE and
 * CONTINUATION fragments are concatenated into headerBlock. Once the end-headers flag moves the
 * parse phase to 3, the block is decoded through the shared Http2Context. Out-of-order header and
 * data frames are logged rather than rejected, and isClosed reads the phase.
 */
package com.welvilio.http2;

import com.welvilio.activity.ActivityTracker;
import okhttp3.internal.http2.Header;
import com.welvilio.hpack.Http2Context;
import com.welvilio.hpack.Http2Settings;
import com.welvilio.parse.AbstractStream;
import com.welvilio.parse.Parser;
import com.welvilio.parse.Stream;
import com.welvilio.util.ByteArrayBuffer;
import com.welvilio.agent.android.util.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Http2Stream extends AbstractStream implements Stream {
	/**
	 * Holds HEADERS, PUSH_PROMISE and CONTINUATION frames; frames of other types are not kept.
	 */
	private List frames = new ArrayList();
	private String headerText;
	/**
	 * Header block fragments concatenated across frames until end-headers, then decoded as a whole
	 * by parseHeaders.
	 */
	private ByteArrayBuffer headerBlock;
	private int streamId;
	/**
	 * Sum of header block fragment lengths from HEADERS and PUSH_PROMISE, with padding excluded.
	 */
	private int payloadLength;
	/**
	 * Sum of DATA frame lengths with padding removed.
	 */
	private int dataBytes;
	/**
	 * Shared with the connection: SETTINGS frames update its Http2Settings, and parseHeaders
	 * decodes through it.
	 */
	private Http2Context settings;
	/**
	 * Holds the :status value, or a nonzero RST_STREAM or GOAWAY error code that replaces it. It
	 * is separate from the parse phase kept through getStatusCode and setStatusCode.
	 */
	private int statusCode;
	
	private String scheme = null;
	private String host = null;
	private String path = null;
	
	public Http2Stream(boolean client, Http2Context settings,
			long startTime, long endTime, int count, int streamIdRequest) {
		super(startTime, endTime, 0, 0, count, (byte) 3);
		this.streamId = streamIdRequest;
		this.settings = settings;
	}

	private void applySettings(ByteArrayBuffer payloadBuf) {
		if (payloadBuf != null) {
			byte[] payLoad = payloadBuf.getBytes();
			// Each entry is 6 bytes, a 2-byte key and a 4-byte value, so a payload that is empty
			// or not a multiple of 6 is ignored entirely. Example: 12 bytes yield entries at
			// offsets 0 and 6.
			if (payLoad != null && payLoad.length > 0 && payLoad.length % 6 == 0) {
				for (int i = 0; i < payLoad.length; i += 6) {
					byte[] setting_key = new byte[]{payLoad[i], payLoad[i + 1]};
					byte[] setting_value = new byte[]{payLoad[i + 2],
							payLoad[i + 3], payLoad[i + 4], payLoad[i + 5]};
					short key = StringUtils2.toShort(setting_key);
					int value = StringUtils2.toInt(setting_value);
					Http2Settings setting = settings.getSettings();
					// Values go only to pending fields, which handleFrame copies to the active
					// ones on an empty SETTINGS frame carrying flag 0x1. Unknown keys are skipped.
					switch (key) {
					case 1:
						setting.pendingHeaderTableSize = value;
						break;
					case 2:
						setting.pendingEnablePush = value;
						break;
					case 3:
						setting.pendingMaxConcurrentStreams = value;
						break;
					case 4:
						setting.pendingInitialWindowSize = value;
						break;
					case 5:
						setting.pendingMaxFrameSize = value;
						break;
					case 6:
						setting.pendingMaxHeaderListSize = value;
						break;
					default:
						break;
					}
				}
			}
		}
	}

	private void appendHeaderBlock(byte[] headerBlockFragment,
			int headerBlockFragment_length, int headerBlockFragment_offset) {
		if (this.headerBlock == null) this.headerBlock = new ByteArrayBuffer();
		headerBlock.append(headerBlockFragment, headerBlockFragment_length, headerBlockFragment_offset);
	}

	private void parseHeaders() {
		Http2Context settings = this.settings;
		// 3: header block complete
		if (getStatusCode() >= 3 && this.headerText == null && settings != null) {
			List headerEntries = settings.decodeHeaders(this.headerBlock.getBytes());
			Iterator it = headerEntries.iterator();
			while(it.hasNext()) {
				Header entry = (Header)it.next();
				if (Header.RESPONSE_STATUS.equals(entry.name)) {
					// Tries the UTF-8 value first and then toString; if both fail, statusCode
					// keeps its previous value.
					try {
						statusCode = Integer.parseInt(entry.value.utf8());
					} catch (Exception e) {
						ActivityTracker.logError("http2 parsing header(:status),"
								+ "header.value.utf8() Exception:" + e
								+ ",value:" + entry.value.utf8());
						try {
							this.statusCode = Integer.parseInt(entry.value.toString());
						} catch (Exception e1) {
							ActivityTracker.logError("http2 parsing header(:status),"
									+ " header.value.toString() Exception:" + e1
									+ ",value:" + entry.value.toString());
						}
					}
				} else if (Header.TARGET_METHOD.equals(entry.name)) {
					entry.value.utf8();
				} else if (Header.TARGET_SCHEME.equals(entry.name)) {
					this.scheme = entry.value.utf8();
				} else if (Header.TARGET_AUTHORITY.equals(entry.name)) {
					this.host = entry.value.utf8();
				} else if (Header.TARGET_PATH.equals(entry.name)) {
					this.path = entry.value.utf8();
				}
				// Each decoded entry is appended followed by CRLF.
				this.headerText = (this.headerText == null ? new StringBuilder()
						: new StringBuilder(this.headerText)).append(entry.toString())
						.append("\r\n").toString();
			}
			ActivityTracker.logInfo("http2 parsed header:" + this.headerText);
		}
	}
	
	@Override
	public final void handleFrame(Parser parser) {
		// The size taken below is the full frame size only once the parser is complete (state 0).
		FrameParser h2Frame = (FrameParser) parser;
		setEndTime(h2Frame.getEndTime());
		updateSize(h2Frame.getPendingSize());
		updateCount(h2Frame.getCount());

		// parse states: 1 headers, 2 continuation, 3 end of headers, 4 data, 5 end of stream, 6 reset
		switch (h2Frame.getFrameType()) {
		case 10:
			ActivityTracker.logInfo("http2 TYPE_ALTSVC");
			break;
		case 11:
			ActivityTracker.logInfo("http2 TYPE_BLOCKED");
			break;
		case 9:
			ActivityTracker.logInfo("http2 TYPE_CONTINUATION");
			// A CONTINUATION after end of headers is logged, but its fragment is still appended.
			if (getStatusCode() >= 3) {
				ActivityTracker.logError("h2stream may error, after PARSE_H2_END_HEADERS should not has PARSE_H2_CONTINUATION !!!");
			} else {
				setStatusCode((byte) 2);
			}
			// The whole payload is one fragment here, with no padding to strip.
			int hdr_ctn_headerBlockFragment_length = h2Frame.getFrameLength();
			int hdr_ctn_headerBlockFragment_offset = 0;
			appendHeaderBlock(h2Frame.getPayload().getBytes(), hdr_ctn_headerBlockFragment_length, hdr_ctn_headerBlockFragment_offset);
			if (h2Frame.isEndHeaders())
				setStatusCode((byte) 3);

			this.frames.add(h2Frame);
			parseHeaders();
			break;
		case 0:
			ActivityTracker.logInfo("http2 TYPE_DATA");
			if (getStatusCode() >= 5) {
				ActivityTracker.logError("h2stream may error, after PARSE_H2_ENDSTREAM should not has PARSE_H2_DATA !!!");
			} else {
				setStatusCode((byte) 4);
			}
			int dataFrameLength = h2Frame.getFrameLength();
			// For a padded frame, the pad-length byte and the padding are removed. Example: length
			// 100 with pad 10 counts 89.
			if (h2Frame.isPadded()) {
				int padlength = h2Frame.getPadLength();
				if (padlength >= 0 && padlength < dataFrameLength) {
					dataFrameLength -= padlength + 1;
				} else {
					ActivityTracker.logError("error h2Frame! paddedlength is out of range.");
				}
			}
			this.dataBytes += dataFrameLength;
			// isAck tests the 0x1 bit, which on DATA is END_STREAM, so the phase moves to 5 and
			// the stream counts as closed.
			if (h2Frame.isAck())
				setStatusCode((byte) 5);
			break;
		case 7:
			ActivityTracker.logInfo("http2 TYPE_GOAWAY");
			int goawayFrameLength = h2Frame.getFrameLength();
			// the error code follows the 4-byte last stream id
			if (goawayFrameLength >= 4
					&& goawayFrameLength - 4 >= 4) {
				// Takes payload bytes 4 to 8 only when at least 8 are present. A nonzero value
				// overwrites statusCode, and zero leaves the :status value in place.
				byte[] lastStreamIdBytes = h2Frame.getPayload().copyRange(4, 8);
				if (lastStreamIdBytes != null
						&& lastStreamIdBytes.length == 4) {
					long errorCode = StringUtils2.toLong(lastStreamIdBytes);
					if (errorCode != 0L) {
						this.statusCode = (int) errorCode;
					}
				} else {
					ActivityTracker.logError("http2 TYPE_GOAWAY error code illegal! errorCodeBytes:"
							+ (lastStreamIdBytes == null ? null
						    : Integer.valueOf(lastStreamIdBytes.length)));
				}
			}
			break;
		case 1:
			ActivityTracker.logInfo("http2 TYPE_HEADERS");
			if (getStatusCode() >= 3) {
				ActivityTracker.logError("h2stream may error, after PARSE_H2_END_HEADERS should not has TYPE_HEADERS !!!");
			} else {
				setStatusCode((byte) 1);
			}
			int headersFramePaddedLength = 0;
			int headersFrameLength = h2Frame.getFrameLength();
			int headerBlockFragment_length = headersFrameLength;
			int headerBlockFragment_offset = 0;
			
			// With PADDED set, the fragment starts after the pad-length byte. Example: length 50
			// with pad 5 gives a 44-byte fragment at offset 1, while a pad not below the length
			// drops the fragment.
			if (h2Frame.isPadded()) {
				headerBlockFragment_offset = 1;
				headersFramePaddedLength = h2Frame.getPadLength();
				if (headersFramePaddedLength >= 0 && headersFramePaddedLength < headersFrameLength) {
					headerBlockFragment_length = headersFrameLength - (headersFramePaddedLength + 1);
				} else {
					headerBlockFragment_length = 0;
					ActivityTracker.logError("error h2Frame! paddedlength is out of range.");
				}
			}
			this.payloadLength += headerBlockFragment_length;
			if (h2Frame.getPayload() != null) {
				appendHeaderBlock(h2Frame.getPayload().getBytes(), headerBlockFragment_length, headerBlockFragment_offset);
			}
			// End-headers moves the phase to 3, which lets parseHeaders decode the collected
			// block.
			if (h2Frame.isEndHeaders())
				setStatusCode((byte) 3);
			if (h2Frame.isAck())
				setStatusCode((byte) 5);

			this.frames.add(h2Frame);
			parseHeaders();
			break;
		case 6:
			ActivityTracker.logInfo("http2 TYPE_PING");
			break;

		case 2:
			ActivityTracker.logInfo("http2 TYPE_PRIORITY");
			break;
		case 5:
			ActivityTracker.logInfo("http2 TYPE_PUSH_PROMISE");
			if (getStatusCode() >= 3) {
				ActivityTracker.logError("h2stream may error, after PARSE_H2_END_HEADERS should not has TYPE_PUSH_PROMISE !!!");
			} else {
				setStatusCode((byte) 1);
			}
			int pushpromisePaddedLength = 0;
			int pushPromiseFrameLength = h2Frame.getFrameLength();
			int pushpromise_headerBlockFragment_length = pushPromiseFrameLength;
			int pushpromise_headerBlockFragment_offset = 0;
			// Padding is stripped the same way as for HEADERS.
			if (h2Frame.isPadded()) {
				pushpromise_headerBlockFragment_offset = 1;
				pushpromisePaddedLength = h2Frame.getPadLength();
				if (pushpromisePaddedLength >= 0 && pushpromisePaddedLength < pushPromiseFrameLength) {
					pushpromise_headerBlockFragment_length = pushPromiseFrameLength - (pushpromisePaddedLength + 1);
				} else {
					pushpromise_headerBlockFragment_length = 0;
					ActivityTracker.logError("error h2Frame! paddedlength is out of range.");
				}
			}
			this.payloadLength += pushpromise_headerBlockFragment_length;
			if (h2Frame.getPayload() != null) {
				appendHeaderBlock(h2Frame.getPayload().getBytes(), pushpromise_headerBlockFragment_length, pushpromise_headerBlockFragment_offset);
			}
			
			if (h2Frame.isEndHeaders()) {
				setStatusCode((byte) 3);
			}
			if (h2Frame.isAck()) {
				setStatusCode((byte) 5);
			}

			this.frames.add(h2Frame);
			parseHeaders();
			break;
		case 3:
			ActivityTracker.logInfo("http2 TYPE_RST_STREAM");
			// Phase 6 counts as closed in isClosed.
			setStatusCode((byte) 6);
			ByteArrayBuffer rstStreamPayloadBuf = h2Frame.getPayload();
			byte[] errorCodeBytes = rstStreamPayloadBuf.getBytes();
			// The payload must be exactly the 4-byte error code; a nonzero code replaces
			// statusCode.
			if (errorCodeBytes != null && errorCodeBytes.length == 4) {
				long errorCode = StringUtils2.toLong(errorCodeBytes);
				if (errorCode != 0L) {
					this.statusCode = (int) errorCode;
				}
				ActivityTracker.logInfo("http2 parsed RST_STREAM streamId:" + this.streamId + ", error code:" + errorCode);
			} else {
				ActivityTracker.logError("http2 TYPE_RST_STREAM error code illegal! errorCodeBytes:"
						+ (errorCodeBytes == null ? null
						: Integer.valueOf(errorCodeBytes.length)));
			}
			break;
		case 4:
			ActivityTracker.logInfo("http2 TYPE_SETTINGS");
			final ByteArrayBuffer streamFlags = h2Frame.getPayload();
			// isEndStream tests the 0x1 bit, which on SETTINGS is the ACK flag. An ACK with no
			// payload copies pending values into the active settings, while a non-ACK frame is
			// parsed as new pending values.
			if (h2Frame.isEndStream()) {
				if (streamFlags != null && streamFlags.getBytes() != null && streamFlags.getBytes().length > 0) {
					
				} else {
					Http2Settings settings = this.settings.getSettings();
					settings.headerTableSize = settings.pendingHeaderTableSize;
					settings.enablePush = settings.pendingEnablePush;
					settings.maxConcurrentStreams = settings.pendingMaxConcurrentStreams;
					settings.initialWindowSize = settings.pendingInitialWindowSize;
					int initialWindowSize = settings.pendingMaxFrameSize;
					int maxHeaderListSize = settings.pendingMaxHeaderListSize;
				}
			} else {
				applySettings(h2Frame.getPayload());
			}
			break;
		case 8:
			ActivityTracker.logInfo("http2 TYPE_WINDOW_UPDATE");
			break;
		default: 
			ActivityTracker.logInfo("http2 TYPE_UNKNOW!!!");
		}
	}

	@Override
	public final boolean isDone() {
		return isClosed();
	}

	@Override
	public final int getStreamId() {
		return this.streamId;
	}
	
	@Override
	public final int getResponseCode() {
		return this.statusCode;
	}
	
	@Override
	public final String getHeaderText() {
		return this.headerText;
	}
	
	@Override
	public final boolean isClosed() {
		// Phase -1, or any phase from 5 up (including 6 for reset), counts as closed.
		return getStatusCode() == -1 || getStatusCode() >= 5;
	}
		
	public final String getUrl() {
		String url = null;
		if (this.scheme != null && this.host != null) {
			url = this.scheme;
			if (!this.scheme.endsWith("://"))
				url += "://";
			url += this.host;
		}
		if (this.path != null) {
			if (url == null) {
				url = this.path;
			} else {
				if (!url.endsWith("/") && !this.path.startsWith("/")) {
					url += "/";
				}
				url += this.path;
			}
		}
		return url;
	}
	
	public final int getResultCode() {
		// Returns the same value as getResponseCode.
		return this.statusCode;
	}
}
