package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

/**
 * 老师主页网页
 */
public interface TeacherHomePageView extends PageView {
}
