package com.renteto.parents.x.widget.selectdialog;

import android.view.View;

import com.renteto.parents.x.widget.selectdialog.model.SelectItem;

/** Callbacks of a SelectDialog. */
public class SelectDialogCallbacks {

    /**
     * Told of a picked entry (as the item and as its position) and of the cancel button; callers
     * override the callbacks they need.
     */
    public abstract static class ItemClickListener {
        /**
         * Every callback does nothing by default. A pick calls the five item and position
         * callbacks; cancel calls the last three.
         */
        public void onItemClick(View view, SelectItem item) {}

        public void onItemSelected(View view, SelectItem item) {}

        public void onItemClick(View view, int position) {}

        public void onItemPositionClick(View view, int position) {}

        public void onPositionClick(View view, int position) {}

        public void onCancelClick(View view) {}

        public void onCancel(View view) {}

        public void onViewClick(View view) {}
    }
}
