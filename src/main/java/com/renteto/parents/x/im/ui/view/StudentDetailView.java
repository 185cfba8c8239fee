package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

/**
 * 学生详情网页
 */
public interface StudentDetailView extends PageView {
}
