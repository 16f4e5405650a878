// Stand-in for the drama SDK (com.bytedance.sdk.djx): answers from DJXCatalogue, on the main thread.
package com.bytedance.sdk.djx;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.HashMap;
import java.util.List;

final class DJXServiceImpl implements IDJXService {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void requestDrama(List<Long> ids, IDJXDramaCallback callback) {
        answer(DJXCatalogue.byIds(ids), callback);
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, IDJXDramaCallback callback) {
        answer(DJXCatalogue.page(DJXCatalogue.byCategory(category), page, count), callback);
    }

    @Override
    public void searchDrama(String query, boolean isFuzzy, int page, int count, IDJXDramaCallback callback) {
        answer(DJXCatalogue.page(DJXCatalogue.search(query, isFuzzy), page, count), callback);
    }

    private void answer(List<DJXDrama> dramas, IDJXDramaCallback callback) {
        if (callback == null) {
            return;
        }
        handler.post(() -> callback.onSuccess(dramas, new HashMap<>()));
    }
}
