/*
 * Three parallel tables of colour resource ids, with one entry per theme in the same order. A
 * single stored theme index 0..9 therefore picks a matching action-bar, status-bar and indicator
 * colour. An index outside that range throws ArrayIndexOutOfBoundsException.
 */
package app.utils;

import com.elvito.calrenia.R;

/**
 * Colour resources of the ten themes, indexed by the stored theme index.
 */
public class ColorPalette {

    /**
     * The entries are resource ids, not colours, and callers resolve them with
     * getResources().getColor.
     */
    public static final int[] actionBarColors = new int[]{
            R.color.theme_0, R.color.theme_1, R.color.theme_2, R.color.theme_3, R.color.theme_4,
            R.color.theme_5, R.color.theme_6, R.color.theme_7, R.color.theme_8, R.color.theme_9};

    public static final int[] statusBarColors = new int[]{
            R.color.theme_dark_0, R.color.theme_dark_1, R.color.theme_dark_2, R.color.theme_dark_3,
            R.color.theme_dark_4, R.color.theme_dark_5, R.color.theme_dark_6, R.color.theme_dark_7,
            R.color.theme_dark_8, R.color.theme_dark_9};

    public static final int[] indicatorColors = new int[]{
            R.color.theme_indicator_0, R.color.theme_indicator_1, R.color.theme_indicator_2,
            R.color.theme_indicator_3, R.color.theme_indicator_4, R.color.theme_indicator_5,
            R.color.theme_indicator_6, R.color.theme_indicator_7, R.color.theme_indicator_8,
            R.color.theme_indicator_9};
}
