/*
 * Immutable: the type is fixed at construction and only read back afterwards.
 */
package com.evdanix.video.bean;

/**
 * A book event of the video screens (8: a book was bought).
 */
public class VideoBookEvent {
    private final int type;

    public VideoBookEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
