/*
 * Holds one static int that serves as a bitset of lifecycle flags for the server, device and
 * video-play parts, with one bit per part and phase. Callers set bits with addState, clear them
 * with clearState and test them with isStateSet, and the state managers use these bits to guard
 * against repeated or out-of-order lifecycle calls.
 */
package com.common.livestream.liveplay.stateManage;

public class LivePlayState {
	
	static public final class InitState {
		public static final int INIT_Server_OK = 0x01 << 0; //初始化Server
		public static final int INIT_Device_OK = 0x01 << 1;
		public static final int INIT_VIDEOPLAY_OK = 0x01 << 2;	
		public static int initState = 0;
	}

	static public final class StartState {
		/**
		 * Because + binds tighter than <<, 0x01 << 1 + SHITF means 1 << 16; the group is 32768,
		 * 65536 and 131072.
		 */
		public static final int SHITF = 15;
		public static final int START_DEVICE_OK = 0x01 << SHITF;
		public static final int START_SERVER_OK = 0x01 << 1 + SHITF;
		public static final int START_VIDEOPLAY_OK = 0x01 << 2 + SHITF;	
		public static int startState = 0;

	}
	static public final class StopState {
		public static final int SHITF = 9;
		/**
		 * Values 512, 1024 and 2048.
		 */
		public static final int STOP_DEVICE_OK = 0x01 << SHITF;
		public static final int STOP_SERVER_OK = 0x01 << 1 + SHITF;
		public static final int STOP_VIDEOPLAY_OK = 0x01 << 2 + SHITF;	
		public static int stopState = 0;
	}
	static public final class PauseState {
		public static final int SHITF = 6;
		/**
		 * Values 64, 128 and 256.
		 */
		public static final int PAUSE_DEVICE_OK = 0x01 << SHITF;
		public static final int PAUSE_SERVER_OK = 0x01 << 1 + SHITF;
		public static final int PAUSE_VIDEOPLAY_OK = 0x01 << 2 + SHITF;	
		public static int pauseState = 0;
	}
	static public final class ResumeState {
		public static final int SHITF = 12;
		/**
		 * Values 4096, 8192 and 16384.
		 */
		public static final int RESUME_DEVICE_OK = 0x01 << SHITF;
		public static final int RESUME_SERVER_OK = 0x01 << 1 + SHITF;	
		public static final int RESUME_VIDEOPLAY_OK = 0x01 << 2 + SHITF;	
		public static int resumeState = 0;
	}
	
	static public final class DeInitState {
		public static final int SHITF = 3;
		/**
		 * The order is swapped here: Device is 1 << 4 = 16 and Server is 1 << 3 = 8, with
		 * VIDEOPLAY at 32. These sit below PauseState's 64, so no bits overlap.
		 */
		public static final int DEINIT_Device_OK = 0x01 << 1 + SHITF;
		public static final int DEINIT_Server_OK = 0x01 << SHITF;
		public static final int DEINIT_VIDEOPLAY_OK = 0x01 << 2 + SHITF;	
		public static int deInitState = 0;
	}
	
	static public final class ErrorState {
		public static final int error_already_init = -1;
		public static int lastErrorState = 0;
	}

	/**
	 * Shared by all callers in the process; with no synchronisation, callers are expected to use
	 * it from one thread.
	 */
	private static int state = 0;
	
	public static int getState() {
		return state;
	}

	public static void addState(int thisState) {
		state = state | thisState;
	}

	public static void clearState(int thisState) {
		state = state & ~thisState;
	}

	public static void resetState() {
		state = 0;
	}
	
	/**
	 * True if any bit of the mask is set. For example, isStateSet(16 | 8) is true when only 8 is
	 * set.
	 */
	public static boolean isStateSet(int thisState) {
		return  ((thisState & state) > 0)?true:false;
	}
}
