// Stand-in for the drama SDK entry point (com.bytedance.sdk.djx): a small working replacement that serves a
// made-up catalogue (DJXCatalogue) and plays dramas in plain fragments (DJXPlayerFragment).
package com.bytedance.sdk.djx;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class DJXSdk {
    private static Context sContext;
    private static IDJXService sService;
    private static DJXWidgetFactory sFactory;

    private DJXSdk() {
    }

    /** Starts the SDK; until then service() and factory() answer null. */
    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sService = new DJXServiceImpl();
        sFactory = new DJXWidgetFactory();
    }

    public static boolean isStartSuccess() {
        return sContext != null;
    }

    public static IDJXService service() {
        return sService;
    }

    public static DJXWidgetFactory factory() {
        return sFactory;
    }

    /** The ids of the whole catalogue, in catalogue order. */
    public static List<Long> catalogueIds() {
        List<Long> ids = new ArrayList<>();
        for (com.bytedance.sdk.djx.model.DJXDrama drama : DJXCatalogue.DRAMAS) {
            ids.add(drama.id);
        }
        return ids;
    }

    /** The catalogue's categories, each once, in catalogue order. */
    public static List<String> catalogueCategories() {
        List<String> categories = new ArrayList<>();
        for (com.bytedance.sdk.djx.model.DJXDrama drama : DJXCatalogue.DRAMAS) {
            if (!categories.contains(drama.type)) categories.add(drama.type);
        }
        return categories;
    }
}
