// Stand-in for iFlytek's RecognizerResult (no registry serves it): the JSON text of a recognition result.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;
    public RecognizerResult(String json) { this.json = json; }
    public String getResultString() { return json; }
}
