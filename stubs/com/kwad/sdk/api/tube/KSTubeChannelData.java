// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): a tube channel.
package com.kwad.sdk.api.tube;

public class KSTubeChannelData {
    private final String channelName;

    public KSTubeChannelData(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }
}
