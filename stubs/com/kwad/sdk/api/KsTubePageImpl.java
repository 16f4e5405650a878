// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): the tube page; its fragment is KsTubeFragment.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeParam;

import java.util.List;

final class KsTubePageImpl implements KsTubePage {
    private final KsTubeFragment fragment = new KsTubeFragment();

    /**
     * Scene and options are ignored in this stub, so the KSTubeParam flags change nothing, unlike
     * the SDK, which applies them to the page.
     */
    KsTubePageImpl(KsScene scene, KSTubeParam param) {
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setPageListener(KsContentPage.PageListener listener) {
        fragment.pageListener = listener;
    }

    @Override
    public void setVideoListener(KsContentPage.VideoListener listener) {
        fragment.videoListener = listener;
    }

    @Override
    public void setPageInteractListener(InteractListener listener) {
        fragment.interactListener = listener;
    }

    @Override
    public void requestTube(List<Long> ids, RequestCallback callback) {
        fragment.tubeId = ids == null || ids.isEmpty() ? 0L : ids.get(0);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onSuccess);
        }
    }

    @Override
    public void playSelectPage(int index) {
        fragment.playEpisode(index);
    }

    @Override
    public void destroy() {
        fragment.pageListener = null;
        fragment.videoListener = null;
        fragment.interactListener = null;
    }
}
