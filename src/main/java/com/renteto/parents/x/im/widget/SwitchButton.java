/*
 * A plain Switch subclass that adds no behavior. The two constructors let it be created in code or
 * inflated from layout XML.
 */
package com.renteto.parents.x.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * On/off switch of the chat settings screens.
 */
public class SwitchButton extends Switch {
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
