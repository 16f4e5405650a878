// Stand-in for the drama SDK's drama model (com.bytedance.sdk.djx): the public fields the app reads.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public String coverImage;
    public int status;
    public int total;
    public int index;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;
    public int freeSet;

    public DJXDrama() {
    }

    public DJXDrama(long id, String title, String type, int total, String desc) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.total = total;
        this.desc = desc;
        this.index = 1;
        this.status = 1;
        this.coverImage = "";
        this.scriptName = title;
        this.scriptAuthor = "";
    }

    public DJXDrama copy() {
        DJXDrama drama = new DJXDrama(id, title, type, total, desc);
        drama.coverImage = coverImage;
        drama.status = status;
        drama.index = index;
        drama.scriptName = scriptName;
        drama.scriptAuthor = scriptAuthor;
        drama.freeSet = freeSet;
        return drama;
    }
}
