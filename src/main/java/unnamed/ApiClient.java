package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

public class ApiClient {
    private static final String TAG = "g2d";
    private final RequestClient requestClient;
    private static volatile ApiClient instance;


    private ApiClient(Context context) {
        context = context.getApplicationContext();
        requestClient = new RequestClient(context);
    }

    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(context);
                }
            }
        }
        return instance;
    }

    public void requestRaw(ResultListener<ResponseData> listener) {
        requestClient.requestData(listener::onSuccess, e -> listener.onFail(e.getMessage()));
    }

    public void request(ResultListener<ResponseData> listener) {
        requestClient.requestJson(o -> listener.onSuccess(JSON.parseObject(o.toString(), ResponseData.class)), e -> listener.onFail(e.getMessage()));
    }

}
