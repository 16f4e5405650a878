// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): content items and the page/video listeners.
package com.kwad.sdk.api;

public interface KsContentPage {

    class TubeData {
        private final long tubeId;
        private final int episodeNumber;

        public TubeData(long tubeId, int episodeNumber) {
            this.tubeId = tubeId;
            this.episodeNumber = episodeNumber;
        }

        public long getTubeId() {
            return tubeId;
        }

        public int getEpisodeNumber() {
            return episodeNumber;
        }
    }

    class ContentItem {
        private final TubeData tubeData;

        public ContentItem(TubeData tubeData) {
            this.tubeData = tubeData;
        }

        public TubeData getTubeData() {
            return tubeData;
        }
    }

    interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }
}
