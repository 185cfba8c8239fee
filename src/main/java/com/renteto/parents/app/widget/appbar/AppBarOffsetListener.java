/*
 * Turns raw AppBarLayout offsets into three states: expanded at offset 0, collapsed once the
 * offset's magnitude reaches the total scroll range, and idle in between. It calls the matching
 * hook only when the state changes, so subclasses get one call per transition rather than one per
 * scroll frame.
 */
package com.renteto.parents.app.widget.appbar;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private enum OffsetState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first in-between offset fires no hook, while a first offset of 0 fires
     * onExpanded.
     */
    private OffsetState state = OffsetState.IDLE;

    /**
     * Example: with a total scroll range of 300, an offset of -300 counts as collapsed and -150
     * counts as idle.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            // Open
            if (state != OffsetState.EXPANDED) {
                onExpanded(appBarLayout, i);
            }
            state = OffsetState.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            // Close
            if (state != OffsetState.COLLAPSED) {
                onCollapsed(appBarLayout, i);
            }
            state = OffsetState.COLLAPSED;
        } else {
            if (state != OffsetState.IDLE) {
                onIdle(appBarLayout, i);
            }
            state = OffsetState.IDLE;
        }
    }

    public abstract void onExpanded(AppBarLayout appBarLayout, int offset);

    public abstract void onCollapsed(AppBarLayout appBarLayout, int offset);

    public void onIdle(AppBarLayout appBarLayout, int offset) {
    }
}
