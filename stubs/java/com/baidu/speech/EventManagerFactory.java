// Stand-in for the Baidu speech SDK's EventManagerFactory: makes the "asr" recogniser. There is no microphone and no
// recognition service here: what the user "says" is text supplied by the run or a test, through setSpeech(text).
package com.baidu.speech;

import android.content.Context;

public final class EventManagerFactory {

    private static volatile String speech;

    private EventManagerFactory() {
    }

    /** Sets what the next recognitions hear; null or empty means silence (no match). */
    public static void setSpeech(String text) {
        speech = text;
    }

    static String getSpeech() {
        return speech;
    }

    /** Returns the recogniser for "asr", or null for a name it does not know. */
    public static EventManager create(Context context, String name) {
        return "asr".equals(name) ? new AsrEventManager() : null;
    }
}
