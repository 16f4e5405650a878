/*
 * Both public methods post an empty JSON object through RequestNetData and differ only in how they
 * parse the reply body: as a ResponseData or as a generic JSON value. A non-2xx status, a network
 * failure, a parser exception or a null parse result goes to the ErrorListener, and only a
 * non-null result reaches the Listener.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.branevan.game.data.net.RequestNetData;

import org.json.JSONObject;

/**
 * Asks the app's backend (the address {@link RequestNetData} posts to) and hands the reply on,
 * on the main thread: parsed as {@link ResponseData}, or as the JSON value it holds.
 */
public class RequestClient {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(Exception error);
    }

    public RequestClient(Context context) {
    }

    public void requestData(Listener<ResponseData> listener, ErrorListener errorListener) {
        request(body -> JSON.parseObject(body, ResponseData.class), listener, errorListener);
    }

    public void requestJson(Listener<Object> listener, ErrorListener errorListener) {
        request(body -> JSON.parse(body), listener, errorListener);
    }

    private interface Parser<T> {
        T parse(String body);
    }

    private <T> void request(Parser<T> parser, Listener<T> listener, ErrorListener errorListener) {
        RequestNetData.postRequest(new JSONObject(), jsonObject -> {
            int code = jsonObject.optInt(RequestNetData.KEY_CODE);
            // CODE_FAIL is -1, so a network failure lands here too and reports its failure text.
            // An HTTP error reports its status, so a 404 reply gives "HTTP 404".
            if (code < 200 || code > 299) {
                errorListener.onErrorResponse(new Exception(code == RequestNetData.CODE_FAIL
                        ? jsonObject.optString(RequestNetData.KEY_MESSAGE) : "HTTP " + code));
                return;
            }
            T result;
            try {
                result = parser.parse(jsonObject.optString(RequestNetData.KEY_DATA, ""));
            } catch (RuntimeException e) {
                errorListener.onErrorResponse(e);
                return;
            }
            // A null result, such as fastjson gives for an empty body, goes to the error path
            // instead of the listener.
            if (result == null) {
                errorListener.onErrorResponse(new Exception("empty reply"));
                return;
            }
            listener.onResponse(result);
        });
    }
}
