// Stand-in for the drama SDK (com.bytedance.sdk.djx): the way an episode was unlocked.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    METHOD_AD
}
