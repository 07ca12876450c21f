/*
 * Holds four int ids in one public static array shared by every reader.
 */
package app.di;

public final class StyleableIds {
    public static final int[] styleableIds = {2130968680, 2130968681, 2130969214, 2130969219};
}
