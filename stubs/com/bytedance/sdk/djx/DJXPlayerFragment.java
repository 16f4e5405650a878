// Stand-in for the drama SDK's player (com.bytedance.sdk.djx): a plain fragment that shows the drama and the
// episode, reports page change, play, pause, continue and completion to the listeners, and asks the app to
// unlock an episode past the free ones. A tap on it finishes the episode and moves on.
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DJXPlayerFragment extends Fragment {
    private List<DJXDrama> dramas = new ArrayList<>();
    private DJXDramaDetailConfig config;
    private IDJXDramaListener dramaListener;
    private IDJXAdListener adListener;
    private final Set<String> unlocked = new HashSet<>();
    private int position;
    private boolean playing;
    private boolean started;
    private TextView textView;

    void setup(List<DJXDrama> dramas, DJXDramaDetailConfig config, IDJXDramaListener dramaListener, IDJXAdListener adListener) {
        this.dramas = dramas;
        this.config = config;
        this.dramaListener = dramaListener;
        this.adListener = adListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textView = new TextView(inflater.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.BLACK);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(20);
        textView.setOnClickListener(v -> completeEpisode());
        showText();
        return textView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!started) {
            started = true;
            openEpisode();
        } else if (!playing && current() != null && isOpen(current())) {
            playing = true;
            if (dramaListener != null) dramaListener.onDJXVideoContinue(info());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playing) {
            playing = false;
            if (dramaListener != null) dramaListener.onDJXVideoPause(info());
        }
    }

    /** Plays episode [index] (1-based) of the current drama. */
    void playEpisode(int index) {
        DJXDrama drama = current();
        if (drama == null) {
            return;
        }
        drama.index = Math.max(1, Math.min(index, drama.total));
        openEpisode();
    }

    private DJXDrama current() {
        return position < dramas.size() ? dramas.get(position) : null;
    }

    private void completeEpisode() {
        DJXDrama drama = current();
        if (drama == null || !playing) {
            return;
        }
        playing = false;
        if (dramaListener != null) dramaListener.onDJXVideoCompletion(info());
        if (drama.index < drama.total) {
            drama.index++;
        } else if (position + 1 < dramas.size()) {
            position++;
        } else {
            return;
        }
        openEpisode();
    }

    private void openEpisode() {
        DJXDrama drama = current();
        if (drama == null) {
            return;
        }
        showText();
        if (dramaListener != null) dramaListener.onDJXPageChange(drama.index - 1, info());
        if (isOpen(drama)) {
            play();
            return;
        }
        DJXDrama asked = drama.copy();
        config.unlockListener.unlockFlowStart(asked, info -> {
            if (info != null && !info.cancelUnlock && info.lockSet > 0) {
                for (int i = asked.index; i < asked.index + info.lockSet; i++) {
                    unlocked.add(drama.id + ":" + i);
                }
                config.unlockListener.unlockFlowEnd(asked, null, info());
                play();
            } else {
                config.unlockListener.unlockFlowEnd(asked, IDJXDramaUnlockListener.UnlockErrorStatus.USER_CANCEL, info());
            }
        }, info());
    }

    private boolean isOpen(DJXDrama drama) {
        if (config == null || config.unlockListener == null || config.mode != DJXDramaUnlockAdMode.MODE_SPECIFIC) {
            return true;
        }
        return drama.index <= config.freeSet || unlocked.contains(drama.id + ":" + drama.index);
    }

    private void play() {
        playing = true;
        showText();
        if (dramaListener != null) dramaListener.onDJXVideoPlay(info());
    }

    private void showText() {
        DJXDrama drama = current();
        if (textView != null && drama != null) {
            textView.setText(drama.title + "\n第" + drama.index + "集 / 共" + drama.total + "集"
                    + (isOpen(drama) ? "" : "\n（未解锁）"));
        }
    }

    private Map<String, Object> info() {
        Map<String, Object> map = new HashMap<>();
        DJXDrama drama = current();
        if (drama != null) {
            map.put("drama_id", drama.id);
            map.put("title", drama.title);
            map.put("index", drama.index);
            map.put("total", drama.total);
        }
        return map;
    }
}
