/*
 * Selects which processors run for a request; BaseRequest starts with AllProcessor.
 */
package com.pingan.ocft.ocrlib.net.http.processor;

/** Which processors a request goes through: its params, its result, or both. */
public enum ProcessorType {
    AllProcessor, ParamsProcessor, ResultProcessor
}
