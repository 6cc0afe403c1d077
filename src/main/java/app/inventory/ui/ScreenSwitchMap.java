/*
 * Builds lookup tables that turn enum ordinals into dense case numbers for switch statements. Each
 * slot is assigned inside its own try that catches NoSuchFieldError, so one failing slot is left
 * at 0 without stopping the others.
 */
package app.inventory.ui;

import app.session2.StockLevel;
import app.session2.TourStep;

public abstract class ScreenSwitchMap {
    public static final int[] $SwitchMap$app$inventory$ui$Screen;

    static {
        int[] screenMap = new int[Screen.values().length];
        try {
            // For Screen, ordinal 2 maps to case 1, ordinal 1 to 2, ordinal 3 to 3, ordinal 4 to 4
            // and ordinal 0 to 5. Any slot left unset reads as 0.
            screenMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            screenMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            screenMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            screenMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            screenMap[0] = 5;
        } catch (NoSuchFieldError e) {}
        int[] stockLevelMap = new int[StockLevel.values().length];
        try {
            stockLevelMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stockLevelMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stockLevelMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] tourStepMap = new int[TourStep.values().length];
        try {
            tourStepMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tourStepMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$inventory$ui$Screen = screenMap;
    }
}
