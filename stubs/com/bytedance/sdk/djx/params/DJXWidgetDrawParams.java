// Stand-in for the drama SDK (com.bytedance.sdk.djx): settings of the vertical drama stream widget.
package com.bytedance.sdk.djx.params;

import android.view.View;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDrawParams {
    public int adOffset;
    public int drawContentType;
    public int drawChannelType;
    public boolean hideChannelName;
    public boolean hideClose;
    public boolean showGuide;
    public int dramaFree;
    /** The drama shown first; -1 = the first of the catalogue. */
    public long topDramaId = -1;
    public DJXDramaDetailConfig detailConfig;
    public IDJXDramaListener dramaListener;
    public IDJXAdListener adListener;

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    public DJXWidgetDrawParams adOffset(int value) {
        adOffset = value;
        return this;
    }

    public DJXWidgetDrawParams drawContentType(int value) {
        drawContentType = value;
        return this;
    }

    public DJXWidgetDrawParams drawChannelType(int value) {
        drawChannelType = value;
        return this;
    }

    public DJXWidgetDrawParams hideChannelName(boolean value) {
        hideChannelName = value;
        return this;
    }

    /**
     * The click listener is ignored in this stub and is never called, unlike the SDK, which runs
     * it when the close button is tapped.
     */
    public DJXWidgetDrawParams hideClose(boolean value, View.OnClickListener listener) {
        hideClose = value;
        return this;
    }

    public DJXWidgetDrawParams showGuide(boolean value) {
        showGuide = value;
        return this;
    }

    public DJXWidgetDrawParams dramaFree(int value) {
        dramaFree = value;
        return this;
    }

    public DJXWidgetDrawParams topDramaId(long value) {
        topDramaId = value;
        return this;
    }

    public DJXWidgetDrawParams detailConfig(DJXDramaDetailConfig value) {
        detailConfig = value;
        return this;
    }

    public DJXWidgetDrawParams dramaListener(IDJXDramaListener value) {
        dramaListener = value;
        return this;
    }

    public DJXWidgetDrawParams adListener(IDJXAdListener value) {
        adListener = value;
        return this;
    }
}
