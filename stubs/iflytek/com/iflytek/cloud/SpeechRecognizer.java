// Stand-in for iFlytek's SpeechRecognizer (no registry serves it): there is no speech engine on this host, so a session begins, hears nothing and ends with a "no speech" error.
package com.iflytek.cloud;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    public static final int ERROR_NO_SPEECH = 10118;
    private final Map<String, String> params = new HashMap<>();

    /**
     * The init listener is ignored here; iFlytek reports the engine's setup to its onInit.
     */
    public static SpeechRecognizer createRecognizer(Context context, Object initListener) { return new SpeechRecognizer(); }

    public boolean setParameter(String key, String value) { params.put(key, value); return true; }

    public int startListening(RecognizerListener listener) {
        listener.onBeginOfSpeech();
        listener.onEndOfSpeech();
        listener.onError(new SpeechError(ERROR_NO_SPEECH, "no speech heard"));
        return 0;
    }
}
