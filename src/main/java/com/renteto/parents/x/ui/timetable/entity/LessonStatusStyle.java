/*
 * Base for the per-status lesson row stylers. Each subclass implements applyStyle to set an icon,
 * two labels and enabled colors on the passed views, drawing on the shared hex color strings
 * declared here.
 */
package com.renteto.parents.x.ui.timetable.entity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LessonStatusStyle {
    public String accentColor = "#f99630";
    public String disabledColor = "#cccccf";
    public String whiteColor = "#ffffff";
    public String grayColor = "#c1c1c1";

    /**
     * Subclasses that read tagEnabled, insertEnabled or inCart compare them to "1", so null counts
     * as unset.
     */
    public abstract void applyStyle(ImageView statusIcon, TextView actionLabel,
                                    TextView cartLabel, RelativeLayout cartButton,
                                    RelativeLayout enrollButton,
                                    RelativeLayout tagLayout, String tagEnabled,
                                    String insertEnabled, String inCart);
}
