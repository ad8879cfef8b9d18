/*
 * Builds a table that maps each SORTING constant's ordinal to a fixed case number (ASC 1, DESC 2,
 * FEATURE 3), for switch statements over that enum.
 */
package ui;

import app.conectatuinmueble.android.network.APIData;

public abstract class SortingOrdinalMap {
    // Maps each SORTING constant's ordinal to its switch case index.
    public static final int[] $SwitchMap$app$conectatuinmueble$android$network$APIData$SORTING;

    static {
        // Sized by values().length, so every ordinal is in range; an entry left at 0 matches no
        // case.
        int[] map = new int[APIData.SORTING.values().length];
        try {
            // Each catch lets class setup continue if that constant is absent at run time, leaving
            // its slot at 0.
            map[APIData.SORTING.ASC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[APIData.SORTING.DESC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[APIData.SORTING.FEATURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$conectatuinmueble$android$network$APIData$SORTING = map;
    }
}
