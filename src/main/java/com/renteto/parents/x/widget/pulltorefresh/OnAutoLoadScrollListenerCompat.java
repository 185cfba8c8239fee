/*
 * Scroll listeners that call an abstract onLoadMore when the end of a list is reached, one for
 * AbsListView and one for RecyclerView. The list variant records the last visible position on
 * every scroll and checks it only when scrolling settles. The RecyclerView variant checks on each
 * scroll step.
 */
package com.renteto.parents.x.widget.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

public class OnAutoLoadScrollListenerCompat {
    public static abstract class ListScrollListener implements AbsListView.OnScrollListener {
        /**
         * Minimum index the last item must reach before loading fires. Example: with a threshold
         * of 10, a 5-item list ends at index 4 and never triggers.
         */
        private final int threshold;
        private int lastVisibleItem;

        public ListScrollListener(int threshold) {
            this.threshold = threshold;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // With 20 items, the last visible index must be 19 when the list goes idle. The
            // threshold test then decides.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem == view.getAdapter().getCount() - 1) {
                if (lastVisibleItem >= threshold) {
                    onLoadMore();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        }

        public abstract void onLoadMore();
    }

    public static abstract class OnRecyclerViewImpl extends RecyclerView.OnScrollListener {

        public OnRecyclerViewImpl(Context context) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass of it.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            final int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            final int lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
            int totalItemCount = layoutManager.getItemCount();

            //drop up & 最后一个可见的item是最后一个item
            if (dy > 0 && (totalItemCount - lastVisibleItem == 1 && lastCompletelyVisibleItem == lastVisibleItem)) {
                onLoadMore();
            }
        }

        protected abstract void onLoadMore();

    }
}
