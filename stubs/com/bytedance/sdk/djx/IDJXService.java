// Stand-in for the drama SDK (com.bytedance.sdk.djx): the drama catalogue service.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.List;
import java.util.Map;

public interface IDJXService {
    /** The dramas of [ids], in that order; unknown ids are left out. */
    void requestDrama(List<Long> ids, IDJXDramaCallback callback);

    /** Page [page] (1-based) of [count] dramas of [category]. */
    void requestDramaByCategory(String category, int page, int count, IDJXDramaCallback callback);

    /** Page [page] (1-based) of [count] dramas whose title holds [query] ([isFuzzy] false: the title equals it or holds it). */
    void searchDrama(String query, boolean isFuzzy, int page, int count, IDJXDramaCallback callback);

    interface IDJXDramaCallback {
        void onSuccess(List<DJXDrama> dramas, Map<String, Object> map);

        void onError(int code, String msg);
    }
}
