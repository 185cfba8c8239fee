/*
 * Holds the DimenProvider spacing values, plus a fixed section spacing of 20, each wrapped in a
 * one-element static array filled once when the class loads.
 */
package com.renteto.parents.x.widget.c;

public class DimenValues {
    public static final int[] iconSpacing = {DimenProvider.getIconSpacing()};
    public static final int[] titleSpacing = {DimenProvider.getTitleSpacing()};
    public static final int[] itemPadding = {DimenProvider.getItemPadding()};
    public static final int[] itemMargin = {DimenProvider.getItemMargin()};
    public static final int[] sectionSpacing = {20};
}
