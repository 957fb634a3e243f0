/* Stand-in for the maker's ssx library: the user's areas, one per SKU that has one (open or not, with a special area or not). */
package com.ssx.library.bean;

import java.util.List;

public class UserAreaBean {
    private List<SkuArea> skuAreas;

    public List<SkuArea> getSkuAreas() {
        return skuAreas;
    }

    public static class SkuArea {
        private int skuId;
        private boolean open;
        private boolean special;
        private String name;

        public int getSkuId() {
            return skuId;
        }

        public boolean isOpen() {
            return open;
        }

        public boolean isSpecial() {
            return special;
        }

        public String getName() {
            return name;
        }
    }
}
