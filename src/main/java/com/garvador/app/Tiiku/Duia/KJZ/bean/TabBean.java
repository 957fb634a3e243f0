/*
 * Immutable: the tab number is fixed at construction, and nothing here rejects values outside 1 to
 * 4.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * An EventBus message from the bottom tabs: which tab was chosen (1 home, 2 living, 3 me, 4 special).
 */
public class TabBean {
    private final int tag;

    public TabBean(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
