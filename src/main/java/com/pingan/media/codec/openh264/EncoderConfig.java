package com.pingan.media.codec.openh264;

/**
 * Settings handed to the native OpenH264 encoder (OpenH264Api.config).
 */
public class EncoderConfig {
}
