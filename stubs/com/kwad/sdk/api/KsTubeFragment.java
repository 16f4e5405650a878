// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): a plain fragment that shows the tube and episode and
// reports its page and video callbacks; an episode the app blocks does not play. A tap finishes the episode.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsTubeFragment extends Fragment {
    KsContentPage.PageListener pageListener;
    KsContentPage.VideoListener videoListener;
    KsTubePage.InteractListener interactListener;
    long tubeId;
    private int episode = 1;
    private boolean entered;
    private boolean started;
    private boolean playing;
    private TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textView = new TextView(inflater.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.DKGRAY);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(20);
        textView.setOnClickListener(v -> completeEpisode());
        showText(false);
        return textView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!entered) {
            entered = true;
            if (pageListener != null) pageListener.onPageEnter(item());
        } else if (pageListener != null) {
            pageListener.onPageResume(item());
        }
        if (!started) {
            playEpisode(episode);
        } else if (!playing && !blocked()) {
            playing = true;
            if (videoListener != null) videoListener.onVideoPlayResume(item());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageListener != null) pageListener.onPagePause(item());
        if (playing) {
            playing = false;
            if (videoListener != null) videoListener.onVideoPlayPaused(item());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageListener != null) pageListener.onPageLeave(item());
    }

    void playEpisode(int index) {
        episode = Math.max(1, index);
        started = true;
        if (blocked()) {
            playing = false;
            showText(true);
            return;
        }
        playing = true;
        showText(false);
        if (videoListener != null) videoListener.onVideoPlayStart(item());
    }

    private void completeEpisode() {
        if (!playing) {
            return;
        }
        playing = false;
        if (videoListener != null) videoListener.onVideoPlayCompleted(item());
    }

    private boolean blocked() {
        return interactListener != null && interactListener.isNeedBlock(item());
    }

    private KsContentPage.ContentItem item() {
        return new KsContentPage.ContentItem(new KsContentPage.TubeData(tubeId, episode));
    }

    private void showText(boolean isBlocked) {
        if (textView != null) {
            textView.setText("短剧 " + tubeId + "\n第" + episode + "集" + (isBlocked ? "\n（未解锁）" : ""));
        }
    }
}
