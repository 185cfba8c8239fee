package com.renteto.parents.x.ui.click;

/**
 * Tab clicks of the main screen's navigation bar. The main screen handles the tabs by slot
 * (first to eighth); the bars report them by name, which the defaults route to the slots: discover
 * and home page to the first, mine to the second, service and category to the third, news and
 * message to the fourth, time table to the fifth and mall to the sixth.
 */
public interface MainNavListener {
    /**
     * Implementers supply all eight slots. The seventh and eighth have no named default, so only
     * direct calls reach them.
     */
    void onFirstTabClick();

    void onSecondTabClick();

    void onThirdTabClick();

    void onFourthTabClick();

    void onFifthTabClick();

    void onSixthTabClick();

    void onSeventhTabClick();

    void onEighthTabClick();

    /**
     * Several names share a slot. Change a default here to move a named tab to another slot.
     */
    default void showDiscover() {
        onFirstTabClick();
    }

    default void showHomePage() {
        onFirstTabClick();
    }

    default void showMine() {
        onSecondTabClick();
    }

    default void showService() {
        onThirdTabClick();
    }

    default void showCategory() {
        onThirdTabClick();
    }

    default void showNews() {
        onFourthTabClick();
    }

    default void showMessage() {
        onFourthTabClick();
    }

    default void showTimeTable() {
        onFifthTabClick();
    }

    default void showMall() {
        onSixthTabClick();
    }
}
