// Stand-in for the drama SDK (com.bytedance.sdk.djx): how locked episodes are unlocked.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    /** The app unlocks through IDJXDramaUnlockListener.unlockFlowStart. */
    MODE_SPECIFIC,
    /** The SDK unlocks by itself (the stand-in: every episode is open). */
    MODE_COMMON
}
