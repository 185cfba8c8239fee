package com.renteto.parents.app.ui;

/**
 * Pager positions of the main screen's tabs, set by HomeLayoutConfig.getFragmentClasses() to match
 * the fragment order it returns.
 */
public class MainTabs {
    /**
     * All four are 0 until getFragmentClasses() has run.
     */
    public static int discoverTabIndex;
    public static int homeTabIndex;
    public static int newsTabIndex;
    public static int personalTabIndex;
}
