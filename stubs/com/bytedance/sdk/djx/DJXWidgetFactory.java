// Stand-in for the drama SDK (com.bytedance.sdk.djx): makes the player widgets.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.ArrayList;
import java.util.List;

public final class DJXWidgetFactory {

    /** One drama, from episode params.index. */
    public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
        List<DJXDrama> dramas = new ArrayList<>();
        DJXDrama drama = DJXCatalogue.byId(params.id);
        if (drama == null) {
            return null;
        }
        drama.index = Math.max(1, params.index);
        dramas.add(drama);
        DJXPlayerFragment fragment = new DJXPlayerFragment();
        fragment.setup(dramas, params.detailConfig, params.detailConfig == null ? null : params.detailConfig.dramaListener, null);
        return new DJXPlayerWidget(fragment);
    }

    /** The whole catalogue as a stream, starting at params.topDramaId when it is in it. */
    public IDJXWidget createDraw(DJXWidgetDrawParams params) {
        List<DJXDrama> dramas = new ArrayList<>();
        for (DJXDrama drama : DJXCatalogue.DRAMAS) {
            dramas.add(drama.copy());
        }
        for (int i = 0; i < dramas.size(); i++) {
            if (dramas.get(i).id == params.topDramaId) {
                dramas.add(0, dramas.remove(i));
                break;
            }
        }
        DJXPlayerFragment fragment = new DJXPlayerFragment();
        fragment.setup(dramas, params.detailConfig, params.dramaListener, params.adListener);
        return new DJXPlayerWidget(fragment);
    }

    private static final class DJXPlayerWidget implements IDJXWidget {
        private DJXPlayerFragment fragment;

        DJXPlayerWidget(DJXPlayerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public androidx.fragment.app.Fragment getFragment() {
            return fragment;
        }

        @Override
        public void setCurrentDramaIndex(int index) {
            if (fragment != null) {
                fragment.playEpisode(index);
            }
        }

        @Override
        public void destroy() {
            fragment = null;
        }
    }
}
