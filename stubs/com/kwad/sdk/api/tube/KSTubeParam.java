// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): options of a tube (short drama) page.
package com.kwad.sdk.api.tube;

public class KSTubeParam {
    public boolean disableUnLockTipDialog;
    public boolean disableAutoOpenPlayPage;
    public boolean disableShowTubePanelEntry;

    public static KSTubeParam obtain() {
        return new KSTubeParam();
    }

    public KSTubeParam setDisableUnLockTipDialog(boolean value) {
        disableUnLockTipDialog = value;
        return this;
    }

    public KSTubeParam setDisableAutoOpenPlayPage(boolean value) {
        disableAutoOpenPlayPage = value;
        return this;
    }

    public KSTubeParam setDisableShowTubePanelEntry(boolean value) {
        disableShowTubePanelEntry = value;
        return this;
    }
}
