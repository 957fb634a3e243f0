/*
 * Holds the filter choices the lists offer; each FilterItem is an unchangeable pair of a label and
 * a type.
 */
package com.evdanix.qbankbase.bean;

/**
 * The lists' filter choices.
 */
public class QbankListFilterVo {
    /** A choice: its label and the paper type it selects (-1 for all). */
    public static class FilterItem {
        private final String name;
        private final int type;

        /**
         * Both values are final, so a FilterItem never changes after it is built and one list of
         * them can serve several menus.
         */
        public FilterItem(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
