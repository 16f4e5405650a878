// Stand-in for the drama SDK (com.bytedance.sdk.djx): events of the ads inside a drama stream.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public interface IDJXAdListener {
    void onDJXAdPlayStart(Map<String, Object> map);

    void onDJXAdPlayPause(Map<String, Object> map);

    void onDJXAdPlayContinue(Map<String, Object> map);

    void onDJXAdPlayComplete(Map<String, Object> map);
}
