/*
 * Remark-name screen contract whose only callback saves the display name.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

/**
 * 设置备注名
 */
public interface SetDisplayNameView extends PageView {
    void saveDisplayName();
}
