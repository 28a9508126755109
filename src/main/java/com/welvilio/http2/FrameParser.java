/*
 * Incrementally decodes one HTTP/2 frame from bytes that may arrive in pieces across several
 * calls. parseBytes walks a byte-at-a-time state machine through the 9-byte header: a 3-byte
 * length, the type, the flags and a 4-byte stream id. It then copies the payload in bulk, keeping
 * partial progress in its buffers between calls. Once the state reaches 0 the frame is complete,
 * and the accessors decode length, stream id, flags and padding from the stored bytes.
 */
package com.welvilio.http2;

import com.welvilio.parse.Parser;
import com.welvilio.util.ByteArrayBuffer;

public final class FrameParser implements Parser {
	// 1: length, 2: type, 3: flags, 4: stream id, 5: payload, 0: frame complete
	private byte state = 1;
	/**
	 * Supplied by the caller and returned by getStreamId; readStreamId decodes the id from the
	 * frame's own bytes instead.
	 */
	private int streamId;
	
	private ByteArrayBuffer headerBuf; 
	private byte frameType;
	private ByteArrayBuffer streamIdBuf; 
	private byte flags;
	/**
	 * Payload bytes consumed so far, counted even for DATA frames whose bytes are not kept.
	 */
	private int payloadRead;
	private ByteArrayBuffer payloadBuf;

	private long startTime;
	private long endTime;
	private int count;
	
	
	public FrameParser(long startTime, long endTime, int count, int streamId) {
		this.streamId = streamId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.count = count;
	}

	private void appendPayload(int i, int len, byte[] data) {
		// DATA (type 0) payloads are skipped, so payloadBuf stays null for them and getPadLength
		// then returns 0.
		boolean append = this.frameType != 0;
		if (!append) return;
		
		if (payloadBuf == null) payloadBuf = new ByteArrayBuffer();
		payloadBuf.append(data, len, i);
	}
	
	private boolean hasFlag(byte candidate) {
		// True only when every bit of candidate is also set in flags.
		return candidate == (this.flags & candidate);
	}
	
	@Override
	public final int getStreamId() {
		return streamId;
	}

	@Override
	public final int parseBytes(int offset, byte[] data) {
		int pos = offset;
		int availableLen;
		int reading;
		// Stops at the end of data or as soon as the frame completes, so bytes of a following
		// frame are left for the caller; once complete, further calls return offset unchanged.
		while (pos < data.length && !isComplete()) {
			switch (state) {
			case 1: // frame length, 3 bytes
				byte s = data[pos];
				if (headerBuf == null) headerBuf = new ByteArrayBuffer();
				if (headerBuf.getBytes() == null || headerBuf.getBytes().length < 3) {
					headerBuf.append(s);
				}
				
				if (headerBuf.getBytes().length >= 3) state = 2;
				pos++;
				break;
			case 2: // frame type
				frameType = data[pos];
				pos++;
				state = 3;
				break;
			case 3: // frame flags
				this.flags = data[pos];
				pos++;
				state = 4;
				break;
			case 4: // stream id, 4 bytes
				byte b = data[pos];
				if (streamIdBuf == null) this.streamIdBuf = new ByteArrayBuffer();
				if (streamIdBuf.getBytes() == null || streamIdBuf.getBytes().length < 4) {
					streamIdBuf.append(b);
				}
				if (streamIdBuf.getBytes().length >= 4) {
					state = 5;
					// A zero-length frame finishes here without entering the payload state.
					if (getFrameLength() == 0) state = 0;
				}
				pos++;
				break;
			case 5: // payload
				// Takes either the rest of the payload, which completes the frame, or everything
				// available, and then waits for the next call. Example: length 10 with 6 already
				// read and 20 bytes left takes 4 and completes.
				int remainLen = getFrameLength() - this.payloadRead;
				availableLen = data.length - pos;
				if (remainLen <= availableLen) {
					reading = remainLen;
					if (reading > 0) appendPayload(pos, reading, data);
					payloadRead += reading;
					pos += reading;
					state = 0;
				} else {
					reading = availableLen;
					if (reading > 0) appendPayload(pos, reading, data);
					payloadRead += reading;
					pos += reading;
				}
				break;
			}
		}
		return pos;
	}

	@Override
	public final void incrementCount(int i) {
		// The argument is ignored; each call adds exactly one.
		this.count++;
	}

	@Override
	public final void setEndTime(long endTime2) {
		this.endTime = endTime2;
	}

	@Override
	public final long getStartTime() {
		return this.startTime;
	}
	
	@Override
	public final long getEndTime() {
		return this.endTime;
	}
	
	@Override
	public final boolean isValidFrameType() {
		// Accepts frame types 2 through 8 only.
		return this.frameType > 1 && (this.frameType & 0xFF) < 9;
	}
	
	@Override
	public final boolean isComplete() {
		return this.state == 0;
	}
	
	@Override
	public final int readStreamId() {
		int n = -1;
		if (this.streamIdBuf == null || this.streamIdBuf.getBytes().length != 4) return n;
		byte[] b = this.streamIdBuf.getBytes();
		// The top bit of the first byte is shifted out. A result that still comes out negative is
		// reported as -2, while -1 means fewer than 4 id bytes were read.
		n = (b[0] & 0xFF) << 25 >> 1 | (b[1] & 0xFF) << 16 |
				(b[2] & 0xFF) << 8 | (b[3] & 0xFF);
		if (n < 0) n = -2;		
		return n;
	}
	
	public final byte getFrameType() {
		return this.frameType;
	}
	
	public final int getFrameLength() {
		int n = 0;
		if (headerBuf == null || this.headerBuf.getBytes().length != 3) return n;
		final byte[] b = this.headerBuf.getBytes();
		// Big-endian 24-bit length, 0 until all 3 bytes have arrived. Example: bytes 00 40 00 give
		// 16384.
		n = (b[0] & 0xFF) << 16 | (b[1] & 0xFF) << 8 | b[2] & 0xFF;
		return n;
	}
	
	public final int getPadLength() {
		if (payloadBuf != null) {
			// The first payload byte is the pad length only when the PADDED flag is set, so
			// callers check isPadded first.
			return payloadBuf.getBytes()[0] & 0xFF;
		} else {
			return 0;
		}
	}
	
	public final boolean isEndStream() {
		return hasFlag((byte) 1);
	}

	public final boolean isEndHeaders() {
		return hasFlag((byte) 4);
	}
	
	/**
	 * Tests the same 0x1 bit as isEndStream; which meaning applies depends on the frame type.
	 */
	public final boolean isAck() {
		return hasFlag((byte) 1);
	}

	public final boolean isPadded() {
		return hasFlag((byte) 8);
	}

	public final int getPendingSize() {
		// Bytes of the current frame consumed so far: header progress, then 9 plus payloadRead,
		// then 9 plus the full length once complete. Example: a 16-byte frame with 5 payload bytes
		// read gives 14, and gives 25 when completed.
		switch (this.state) {
		case 2:
			return 3;
		case 3:
			return 4;
		case 4:
			if (this.streamIdBuf == null) return 5;
			return streamIdBuf.size() + 5;
		case 5:
			return this.payloadRead + 9;
		case 1:
			if (this.headerBuf == null) return 0;
			return headerBuf.size();
		case 0:
			return this.getFrameLength() + 9;
		default:
			return 0;
		}
	}

	public final int getCount() {
		return this.count;
	}

	public final ByteArrayBuffer getPayload() {
		return payloadBuf;
	}	
}
