/*
 * Returns fixed spacing numbers: 11 for icons, 16 for titles, and 6 for both item margin and item
 * padding.
 */
package com.renteto.parents.x.widget.c;

public class DimenProvider {
    public static int getIconSpacing() {
        return 11;
    }

    public static int getTitleSpacing() {
        return 16;
    }

    public static int getItemMargin() {
        return 6;
    }

    public static int getItemPadding() {
        return 6;
    }
}
