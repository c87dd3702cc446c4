/*
 * Holds a fixed array of three integer resource ids under one name.
 */
package app.res;

public final class AttrIds {
    public static final int[] msgs_scroller_down_image = {2130903439, 2130903440, 2130903441};
}
