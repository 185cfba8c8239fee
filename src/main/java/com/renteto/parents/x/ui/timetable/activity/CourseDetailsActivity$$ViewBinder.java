/*
 * Connects CourseDetailsActivity's view fields to the views of its layout and sends clicks on
 * fourteen of those views to the activity's single onViewClick handler. bind looks up each view by
 * its R.id through the Finder, casts it to the field's declared type and stores it on the target.
 * For each clickable view it also attaches a DebouncingOnClickListener whose doClick passes the
 * clicked View on, so onViewClick tells the views apart by id. unbind nulls every field that bind
 * assigned, in the same order. The activity's methods that read these fields rely on bind having
 * run first.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ExpandableTextView;
import com.renteto.parents.x.widget.GradationScrollView;
import com.renteto.parents.x.widget.StarLevelBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets the same binder fill any CourseDetailsActivity subclass, because every
 * field it writes is declared on CourseDetailsActivity and is reached through target.
 */
public class CourseDetailsActivity$$ViewBinder<T extends CourseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found through the Finder against source, which is the object the views are looked
   * up in. A missing view or one of the wrong class makes findRequiredView or castView throw, and
   * the quoted description names the field and, where present, the click method. Because these
   * failures throw, bind either completes or stops at the first missing or mistyped view, and the
   * fields before that point stay assigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This local is reused for every view that needs a click listener, because the uncast View has
    // to be kept after castView to call setOnClickListener on it.
    View view;
    // Its description mentions both the field and onViewClick because iv_menu feeds both, and this
    // text is what appears in the exception if the id is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onViewClick'");
    target.iv_menu = (ImageView) finder.castView(view, R.id.iv_menu, "field 'iv_menu'");
    // DebouncingOnClickListener from ButterKnife drops a second click that arrives before the
    // first one has been processed, so a double tap does not, for example, start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same method, so adding a new clickable view means
        // registering it here and adding a case for its id in onViewClick.
        target.onViewClick(p0);
      }
    });
    // Views with no click method are found and cast in one expression, so no local is needed. The
    // activity later registers itself as this scroll view's listener in bindRxClicks.
    target.sv_course_detail = (GradationScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_course_detail, "field 'sv_course_detail'"), R.id.sv_course_detail, "field 'sv_course_detail'");
    // The scroll-to-top button; its click case in onViewClick calls sv_course_detail.scrollTo(0,
    // 0).
    view = (View) finder.findRequiredView(source, R.id.iv_scroll_top, "field 'iv_scroll_top' and method 'onViewClick'");
    target.iv_scroll_top = (ImageView) finder.castView(view, R.id.iv_scroll_top, "field 'iv_scroll_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // initViews resizes this image to the full screen width at a 750:420 ratio, so it has to be
    // bound before initViews runs.
    target.iv_head_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head_img, "field 'iv_head_img'"), R.id.iv_head_img, "field 'iv_head_img'");
    target.tv_course_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'"), R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_price, "field 'tv_course_price'"), R.id.tv_course_price, "field 'tv_course_price'");
    target.tv_course_school_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_school_price, "field 'tv_course_school_price'"), R.id.tv_course_school_price, "field 'tv_course_school_price'");
    // Although the field name starts with rl, the cast is to LinearLayout, which must match the
    // field's declared type in the activity or castView throws.
    view = (View) finder.findRequiredView(source, R.id.rlDisCountPlan, "field 'rlDisCountPlan' and method 'onViewClick'");
    target.rlDisCountPlan = (LinearLayout) finder.castView(view, R.id.rlDisCountPlan, "field 'rlDisCountPlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_moment_quit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_moment_quit, "field 'tv_moment_quit'"), R.id.tv_moment_quit, "field 'tv_moment_quit'");
    target.tv_moment_join = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_moment_join, "field 'tv_moment_join'"), R.id.tv_moment_join, "field 'tv_moment_join'");
    target.tv_free_listen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_free_listen, "field 'tv_free_listen'"), R.id.tv_free_listen, "field 'tv_free_listen'");
    target.tv_signup_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_signup_count, "field 'tv_signup_count'"), R.id.tv_signup_count, "field 'tv_signup_count'");
    target.tv_browse_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_browse_count, "field 'tv_browse_count'"), R.id.tv_browse_count, "field 'tv_browse_count'");
    target.tv_campus_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_campus_name, "field 'tv_campus_name'"), R.id.tv_campus_name, "field 'tv_campus_name'");
    target.tv_adaptive_population = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_adaptive_population, "field 'tv_adaptive_population'"), R.id.tv_adaptive_population, "field 'tv_adaptive_population'");
    target.tv_teaching_target = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_teaching_target, "field 'tv_teaching_target'"), R.id.tv_teaching_target, "field 'tv_teaching_target'");
    target.tv_course_highlight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_highlight, "field 'tv_course_highlight'"), R.id.tv_course_highlight, "field 'tv_course_highlight'");
    // The teacher name text is clickable, and onViewClick opens the teacher page only when the
    // activity has a teacherId.
    view = (View) finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tv_teacher_name' and method 'onViewClick'");
    target.tv_teacher_name = (TextView) finder.castView(view, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // A click on the address text opens the campus map, but only once the campus id, address,
    // longitude and latitude are all known.
    view = (View) finder.findRequiredView(source, R.id.tv_course_address_detail, "field 'tv_course_address_detail' and method 'onViewClick'");
    target.tv_course_address_detail = (TextView) finder.castView(view, R.id.tv_course_address_detail, "field 'tv_course_address_detail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_course_order_detail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_order_detail, "field 'tv_course_order_detail'"), R.id.tv_course_order_detail, "field 'tv_course_order_detail'");
    // Both program rows are clickable and open a web page. showGoodsDetail hides each one when it
    // has no content to show.
    view = (View) finder.findRequiredView(source, R.id.rl_teaching_program, "field 'rl_teaching_program' and method 'onViewClick'");
    target.rl_teaching_program = (RelativeLayout) finder.castView(view, R.id.rl_teaching_program, "field 'rl_teaching_program'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_recruitment_program, "field 'rl_recruitment_program' and method 'onViewClick'");
    target.rl_recruitment_program = (RelativeLayout) finder.castView(view, R.id.rl_recruitment_program, "field 'rl_recruitment_program'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Opens the lesson plan popup through onViewClick when the activity holds at least one lesson.
    view = (View) finder.findRequiredView(source, R.id.rlLessonPlan, "field 'rlLessonPlan' and method 'onViewClick'");
    target.rlLessonPlan = (RelativeLayout) finder.castView(view, R.id.rlLessonPlan, "field 'rlLessonPlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // There is no listener here: the activity handles clicks on the cart icon itself through a
    // throttled RxView subscription, and the cart badge is attached to this view.
    target.iv_shopping_car = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shopping_car, "field 'iv_shopping_car'"), R.id.iv_shopping_car, "field 'iv_shopping_car'");
    // The top bar whose background colour onScroll changes. initViews sets its starting alpha to 0
    // through a mutated drawable.
    target.rl_head_menu = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_head_menu, "field 'rl_head_menu'"), R.id.rl_head_menu, "field 'rl_head_menu'");
    target.tv_comment_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count'"), R.id.tv_comment_count, "field 'tv_comment_count'");
    // The two comment blocks are bound separately, so showGoodsComments can show zero, one or two
    // of them by visibility.
    target.rl_comment2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_comment2, "field 'rl_comment2'"), R.id.rl_comment2, "field 'rl_comment2'");
    target.rl_comment1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_comment1, "field 'rl_comment1'"), R.id.rl_comment1, "field 'rl_comment1'");
    // Opens the full comment list. Its text is filled with the server's total count in
    // showGoodsComments.
    view = (View) finder.findRequiredView(source, R.id.tv_watch_comment, "field 'tv_watch_comment' and method 'onViewClick'");
    target.tv_watch_comment = (TextView) finder.castView(view, R.id.tv_watch_comment, "field 'tv_watch_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back arrow; onViewClick finishes the activity for this id. onScroll swaps its image
    // between the white and black icons.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The rl_subscribe, rl_sign_up and rl_add_shoppingcar buttons are all handed to the status
    // style in showGoodsDetail, which receives them after this binding.
    view = (View) finder.findRequiredView(source, R.id.rl_subscribe, "field 'rl_subscribe' and method 'onViewClick'");
    target.rl_subscribe = (RelativeLayout) finder.castView(view, R.id.rl_subscribe, "field 'rl_subscribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Like the cart icon, this button has no listener here; its clicks go through bindRxClicks,
    // which checks login before adding to the cart.
    target.rl_add_shoppingcar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_add_shoppingcar, "field 'rl_add_shoppingcar'"), R.id.rl_add_shoppingcar, "field 'rl_add_shoppingcar'");
    // Sign-up needs a logged-in parent; otherwise the click handler opens the login screen.
    view = (View) finder.findRequiredView(source, R.id.rl_sign_up, "field 'rl_sign_up' and method 'onViewClick'");
    target.rl_sign_up = (RelativeLayout) finder.castView(view, R.id.rl_sign_up, "field 'rl_sign_up'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The course status image, passed to the selected LessonStatusStyle together with the button
    // views.
    target.iv_course_state = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_course_state, "field 'iv_course_state'"), R.id.iv_course_state, "field 'iv_course_state'");
    target.rl_watch_comment = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_watch_comment, "field 'rl_watch_comment'"), R.id.rl_watch_comment, "field 'rl_watch_comment'");
    // The campus row; its click opens the campus detail page using the campusId cached from the
    // detail response.
    view = (View) finder.findRequiredView(source, R.id.rl_belone_campus, "field 'rl_belone_campus' and method 'onViewClick'");
    target.rl_belone_campus = (RelativeLayout) finder.castView(view, R.id.rl_belone_campus, "field 'rl_belone_campus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_add_shopcar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_add_shopcar, "field 'tv_add_shopcar'"), R.id.tv_add_shopcar, "field 'tv_add_shopcar'");
    // reviewerHead and reviewerHead2 are CircleImageView from the hdodenhof library; avatars are
    // loaded into them with a default child image used on error.
    target.reviewerHead = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.reviewerHead, "field 'reviewerHead'"), R.id.reviewerHead, "field 'reviewerHead'");
    target.reviewerName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reviewerName, "field 'reviewerName'"), R.id.reviewerName, "field 'reviewerName'");
    target.commentDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commentDate, "field 'commentDate'"), R.id.commentDate, "field 'commentDate'");
    // Star bars take a double score parsed from each comment's comment_score string.
    target.starLevelBar = (StarLevelBar) finder.castView((View) finder.findRequiredView(source, R.id.starLevelBar, "field 'starLevelBar'"), R.id.starLevelBar, "field 'starLevelBar'");
    // Both comment texts use the app's ExpandableTextView, and showGoodsComments sets their text
    // directly.
    target.commentContent = (ExpandableTextView) finder.castView((View) finder.findRequiredView(source, R.id.commentContent, "field 'commentContent'"), R.id.commentContent, "field 'commentContent'");
    target.tv_sign_up = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sign_up, "field 'tv_sign_up'"), R.id.tv_sign_up, "field 'tv_sign_up'");
    target.reviewerHead2 = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.reviewerHead2, "field 'reviewerHead2'"), R.id.reviewerHead2, "field 'reviewerHead2'");
    target.reviewerName2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reviewerName2, "field 'reviewerName2'"), R.id.reviewerName2, "field 'reviewerName2'");
    target.commentDate2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commentDate2, "field 'commentDate2'"), R.id.commentDate2, "field 'commentDate2'");
    target.starLevelBar2 = (StarLevelBar) finder.castView((View) finder.findRequiredView(source, R.id.starLevelBar2, "field 'starLevelBar2'"), R.id.starLevelBar2, "field 'starLevelBar2'");
    target.commentContent2 = (ExpandableTextView) finder.castView((View) finder.findRequiredView(source, R.id.commentContent2, "field 'commentContent2'"), R.id.commentContent2, "field 'commentContent2'");
    target.tv_course_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_title, "field 'tv_course_title'"), R.id.tv_course_title, "field 'tv_course_title'");
    // The package row, again a LinearLayout; clicking it opens the activities dialog built from
    // the cached discount info.
    view = (View) finder.findRequiredView(source, R.id.rlPackage, "field 'rlPackage' and method 'onViewClick'");
    target.rlPackage = (LinearLayout) finder.castView(view, R.id.rlPackage, "field 'rlPackage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvActiveTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvActiveTime, "field 'tvActiveTime'"), R.id.tvActiveTime, "field 'tvActiveTime'");
    target.tvDisCountIcon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDisCountIcon, "field 'tvDisCountIcon'"), R.id.tvDisCountIcon, "field 'tvDisCountIcon'");
    target.ivDiscountTip = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivDiscountTip, "field 'ivDiscountTip'"), R.id.ivDiscountTip, "field 'ivDiscountTip'");
    target.tvDiscountMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDiscountMsg, "field 'tvDiscountMsg'"), R.id.tvDiscountMsg, "field 'tvDiscountMsg'");
    // Not clickable, but the activity uses this layout's parent as the anchor view when it creates
    // the package dialog.
    target.rlRootLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlRootLayout, "field 'rlRootLayout'"), R.id.rlRootLayout, "field 'rlRootLayout'");
    // llActivies holds the three policy tags, and showGoodsDetail hides it when none of them
    // applies.
    target.llActivies = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llActivies, "field 'llActivies'"), R.id.llActivies, "field 'llActivies'");
    target.llActiveTime = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llActiveTime, "field 'llActiveTime'"), R.id.llActiveTime, "field 'llActiveTime'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views
   * themselves. After this runs, any activity method that reads a bound field sees null.
   */
  @Override
  public void unbind(T target) {
    target.iv_menu = null;
    target.sv_course_detail = null;
    target.iv_scroll_top = null;
    target.iv_head_img = null;
    target.tv_course_name = null;
    target.tv_course_price = null;
    target.tv_course_school_price = null;
    target.rlDisCountPlan = null;
    target.tv_moment_quit = null;
    target.tv_moment_join = null;
    target.tv_free_listen = null;
    target.tv_signup_count = null;
    target.tv_browse_count = null;
    target.tv_campus_name = null;
    target.tv_adaptive_population = null;
    target.tv_teaching_target = null;
    target.tv_course_highlight = null;
    target.tv_teacher_name = null;
    target.tv_course_address_detail = null;
    target.tv_course_order_detail = null;
    target.rl_teaching_program = null;
    target.rl_recruitment_program = null;
    target.rlLessonPlan = null;
    target.iv_shopping_car = null;
    target.rl_head_menu = null;
    target.tv_comment_count = null;
    target.rl_comment2 = null;
    target.rl_comment1 = null;
    target.tv_watch_comment = null;
    target.iv_back = null;
    target.rl_subscribe = null;
    target.rl_add_shoppingcar = null;
    target.rl_sign_up = null;
    target.iv_course_state = null;
    target.rl_watch_comment = null;
    target.rl_belone_campus = null;
    target.tv_add_shopcar = null;
    target.reviewerHead = null;
    target.reviewerName = null;
    target.commentDate = null;
    target.starLevelBar = null;
    target.commentContent = null;
    target.tv_sign_up = null;
    target.reviewerHead2 = null;
    target.reviewerName2 = null;
    target.commentDate2 = null;
    target.starLevelBar2 = null;
    target.commentContent2 = null;
    target.tv_course_title = null;
    target.rlPackage = null;
    target.tvActiveTime = null;
    target.tvDisCountIcon = null;
    target.ivDiscountTip = null;
    target.tvDiscountMsg = null;
    target.rlRootLayout = null;
    target.llActivies = null;
    // This is the last of the fields set in bind, so every field bind assigned has now been
    // cleared.
    target.llActiveTime = null;
  }
}
