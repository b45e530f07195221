// Stand-in for the Baidu speech SDK's EventManagerFactory: makes the "asr" recogniser. There is no microphone and no
// recognition service here: what the user "says" is text supplied by the run or a test, through setSpeech(text) or
// else the system property "speech.text".
package com.baidu.speech;

import android.content.Context;

public final class EventManagerFactory {

    /** System property read when no speech was set through setSpeech. */
    public static final String SPEECH_PROPERTY = "speech.text";

    private static volatile String speech;

    private EventManagerFactory() {
    }

    /** Sets what the next recognitions hear; null or empty means silence (no match). */
    public static void setSpeech(String text) {
        speech = text;
    }

    static String getSpeech() {
        String text = speech;
        return text != null ? text : System.getProperty(SPEECH_PROPERTY);
    }

    /** Returns the recogniser for "asr", or null for a name it does not know. */
    public static EventManager create(Context context, String name) {
        return "asr".equals(name) ? new AsrEventManager() : null;
    }
}
