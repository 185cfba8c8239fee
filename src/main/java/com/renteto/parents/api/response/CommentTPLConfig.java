/*
 * Wraps the course comment template from the app config reply. The field is named course_comment,
 * while its accessors are named getComment and setComment.
 */
package com.renteto.parents.api.response;

/**
 * Description:课程点评模板配置
 */

public class CommentTPLConfig {
    private AppConfigResponse.ResultBean.TemplateBean.CourseCommentBean course_comment;

    public AppConfigResponse.ResultBean.TemplateBean.CourseCommentBean getComment() {
        return course_comment;
    }

    public void setComment(AppConfigResponse.ResultBean.TemplateBean.CourseCommentBean course_comment) {
        this.course_comment = course_comment;
    }
}
