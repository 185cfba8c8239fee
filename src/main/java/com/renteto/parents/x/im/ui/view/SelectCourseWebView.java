package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

/**
 * 选课网页
 */
public interface SelectCourseWebView extends PageView {
}
