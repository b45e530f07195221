// Stand-in for the Baidu speech SDK's EventManager: the recogniser, driven by named commands ("asr.start",
// "asr.stop", "asr.cancel", ...) and answering through its listeners.
package com.baidu.speech;

public interface EventManager {

    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
