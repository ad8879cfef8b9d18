/*
 * Holds a lookup from each SORTING constant's ordinal to a switch case number (ASC 1, DESC 2,
 * FEATURE 3), filled once when the class loads.
 */
package ui;

import app.conectatuinmueble.android.network.APIData;

public abstract class SortingOrdinalMapHolder {
    // Maps each SORTING constant's ordinal to its switch case index.
    public static final int[] $SwitchMap$app$conectatuinmueble$android$network$APIData$SORTING;

    static {
        // One slot per constant present at run time; a constant with no assignment below keeps 0,
        // which matches no case.
        int[] map = new int[APIData.SORTING.values().length];
        try {
            // NoSuchFieldError is swallowed, so a constant absent at run time leaves its slot at 0
            // instead of failing class loading.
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
