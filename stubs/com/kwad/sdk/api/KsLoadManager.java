// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): loads the content pages.
package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeParam;

public class KsLoadManager {
    public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
        return new KsTubePageImpl(scene, param);
    }
}
