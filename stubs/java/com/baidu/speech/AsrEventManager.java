// Stand-in for the Baidu speech SDK's "asr" recogniser (what EventManagerFactory.create(ctx, "asr") returns).
// "asr.start" takes the supplied speech (EventManagerFactory.getSpeech) and answers on the main thread as a
// microphone session that ends by itself when the speaker falls silent:
//   with text: asr.ready, asr.begin, asr.partial (partial_result), asr.end, asr.partial (final_result), asr.finish,
//              asr.exit; the partial params are {"results_recognition":[TEXT],"result_type":...,"best_result":TEXT};
//   without:   asr.ready, asr.partial {"result_type":"final_result"} (no results_recognition),
//              asr.finish {"error":7,"desc":"No recognition result match"}, asr.exit.
// "asr.stop" ends listening: the answer of a session already started is still delivered. "asr.cancel" drops the
// events not yet delivered. Other commands are ignored.
package com.baidu.speech;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class AsrEventManager implements EventManager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    /** Token of the events of the current session, so that a cancel can drop them. */
    private Object session;

    @Override
    public void registerListener(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        if ("asr.start".equals(name)) {
            start();
        } else if ("asr.cancel".equals(name)) {
            cancel();
        }
    }

    private void start() {
        cancel();
        session = new Object();
        String text = EventManagerFactory.getSpeech();
        post("asr.ready", "{}");
        if (TextUtils.isEmpty(text)) {
            post("asr.partial", "{\"result_type\":\"final_result\"}");
            post("asr.finish", "{\"error\":7,\"desc\":\"No recognition result match\"}");
        } else {
            post("asr.begin", "{}");
            post("asr.partial", result(text, "partial_result"));
            post("asr.end", "{}");
            post("asr.partial", result(text, "final_result"));
            post("asr.finish", "{\"error\":0}");
        }
        post("asr.exit", "{}");
    }

    private void cancel() {
        if (session != null) {
            handler.removeCallbacksAndMessages(session);
            session = null;
        }
    }

    private void post(final String name, final String params) {
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onEvent(name, params, null, 0, 0);
                }
            }
        }, session, SystemClock.uptimeMillis());
    }

    private static String result(String text, String type) {
        try {
            JSONObject json = new JSONObject();
            json.put("results_recognition", new JSONArray().put(text));
            json.put("result_type", type);
            json.put("best_result", text);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
