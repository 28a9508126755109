/*
 * Declares JNI bindings, loaded with the class, for echo-cancellation DSP setup and teardown and
 * for a 16-bit sample resampler with its own init and destroy.
 */
package com.common.speexaec.main;

public class SpeexAEC {

	static{
		System.loadLibrary("SpeexAEC");
	}
	
	public native int InitSpeexDsp(int sampleRate,int samplePerFrame,int filter_length);
	public native int ExitSpeexDsp();
	
	public native int ResamplerInit(int sampleRateIn,int sampleRateOut,	int channelNum,	int quality);
	public native int ResamplerProcessInt(int sampleRateIn,	short[] inShortArray,	int inShortSize, short[]outShortArray,	int[] outShortSize);
	public native int ResamplerDestory();
}
