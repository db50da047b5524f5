/*
 * Two ways to trigger loading more items, plus an int-to-mode mapping.
 */
package com.talvalor.carstore.view.loadmore;

public enum LoadMoreMode {
    CLICK,
    SCROLL;

    /**
     * Only 1 maps to SCROLL; any other value, such as 0 or -1, gives CLICK.
     */
    static LoadMoreMode mapIntToValue(int modeInt) {
        switch (modeInt) {
            case 1:
                return SCROLL;
            default:
                return CLICK;
        }
    }
}
