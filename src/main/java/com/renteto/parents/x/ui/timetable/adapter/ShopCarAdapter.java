/*
 * Backs a two-level expandable shopping list in which each group map holds a ListItemState under
 * "parentName" and each child map holds a SubGoodsBean under "childName". groups and children are
 * parallel lists indexed by group position, so children.get(i) must exist for every i below
 * groups.size(). Checkbox clicks flip the isChecked flags on these model objects and keep group
 * state in step with its children. Each such change then calls notifyDataSetChanged and
 * calculateTotal, which reports the count, amount and lesson sum to the TimetableView listener.
 * settle and deleteSelected read the same flags to collect ids. setActionListener must run before
 * any click, total, settle or delete, because every one of those paths calls actionListener.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.ShopCarDetailResponse;
import com.renteto.parents.common.util.HighlightTextBuilder;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.entity.LessonInfo;
import com.renteto.parents.x.ui.timetable.entity.ListItemState;
import com.renteto.parents.x.ui.timetable.contract.TimetableView;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopCarAdapter extends BaseExpandableListAdapter {


    Context context;
    List<Map<String, Object>> groups;
    List<List<Map<String, Object>>> children;
    TimetableView actionListener;
    /**
     * These three totals are reset to zero and rebuilt on each calculateTotal call, so they only
     * ever hold the result of the last call.
     */
    int selectedCount = 0;
    double totalAmount = 0;
    double totalBooks = 0;
    /**
     * settle fills this list and clears it at the start of each call; the same list instance is
     * handed to the listener, so later settle calls change what the listener received.
     */
    public List<String> overdueNames = new ArrayList<>();

    /**
     * The lists are kept by reference. The adapter later writes checked and editing flags into the
     * model objects inside them, so the caller sees those changes.
     */
    public ShopCarAdapter(Context context, List<Map<String, Object>> groups, List<List<Map<String, Object>>> children) {
        this.groups = groups;
        this.children = children;
        this.context = context;
    }

    public void setActionListener(TimetableView actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Only swaps the lists and redraws; the selection totals are not recomputed, so call
     * calculateTotal afterwards if the shown figures must match the new data.
     */
    public void updateData(List<Map<String, Object>> groups, List<List<Map<String, Object>>> children) {
        this.groups = groups;
        this.children = children;
        //需要刷新下数据
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if children has fewer entries than groups, which is why the two lists must stay
        // parallel.
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is just its position inside its group, so children at the same index in
        // different groups report the same id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return super.getGroupType(groupPosition);
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return super.getChildType(groupPosition, childPosition);
    }

    /**
     * 获取显示指定组的视图对象
     *
     * @param groupPosition 组位置
     * @param isExpanded    该组是展开状态还是伸缩状态
     * @param convertView   重用已有的视图对象
     * @param parent        返回的视图对象始终依附于的视图组
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // View-holder pattern: a row's views are looked up once at inflation and cached in the
        // tag, and recycled rows reuse them through getTag.
        CourseGroupHolder holder = null;
        if (convertView == null) {
            // With a null root, the layout_ attributes on the XML root are not applied to the
            // inflated row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcar_parent, null);
            holder = new CourseGroupHolder();
            holder.ivPackageOutTime = convertView.findViewById(R.id.iv_package_out_time);
            holder.tvTitle = convertView.findViewById(R.id.tv_title_parent);
            holder.tvDelete = convertView.findViewById(R.id.id_tv_delete);
            holder.cbSelect = convertView.findViewById(R.id.id_cb_select_parent);
            holder.rlParent = convertView.findViewById(R.id.rl_shopcar_parent);
            holder.ivNextIcon = convertView.findViewById(R.id.iv_next_icon);
            convertView.setTag(holder);
        } else {
            holder = (CourseGroupHolder) convertView.getTag();
        }
        // The group model is cast from the "parentName" entry; any other type stored there throws
        // ClassCastException at bind time.
        if (!groups.isEmpty()) {

            final ListItemState p = (ListItemState) groups.get(groupPosition).get("parentName");
            //如果是失效的,那么要处理成都是失效的操作
            if ("1".equals(p.endTime)) {
                //该父类是失效的
                holder.rlParent.setBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));
                // When endTime equals "1", the header shows only the delete text. The row click is
                // cleared explicitly because a recycled view may still carry the listener set for
                // a group without that flag.
                holder.cbSelect.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.VISIBLE);
                holder.tvTitle.setVisibility(View.GONE);
                convertView.setOnClickListener(null);
                convertView.setClickable(false);
                // The delete text calls showLoading without passing the group position, so the
                // listener cannot tell from this call which group was tapped.
                holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.showLoading();
                    }
                });

            } else {
                //没有失效,那么要对这个父类进行处理
                holder.rlParent.setBackgroundColor(context.getResources().getColor(R.color.themeColor));
                // Every visibility is set again here because the holder may come from a row that
                // went through the endTime "1" branch.
                holder.cbSelect.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.GONE);
                holder.tvTitle.setVisibility(View.VISIBLE);

                String parentName = p.getName();
                holder.tvTitle.setText(parentName);
                // A tap on the header row passes the group's weekday value to showMessage.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.showMessage(p.weekday);
                    }
                });
                holder.cbSelect.setChecked(p.isChecked());

                // The click sets the opposite of the state captured at bind time. This stays
                // correct because setGroupChecked calls notifyDataSetChanged, and the row is
                // rebound with a fresh capture. For example, an unchecked group becomes checked
                // with all its children, totals are recomputed, and the select-all state is pushed
                // through setLoading.
                final boolean isCheck = p.isChecked();
                holder.cbSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //父类选择了,那么所有子类都要选择
                        setGroupChecked(!isCheck, groupPosition);
                        //判断一下,是不是所有父类都选中了,然后更新全选按钮
                        actionListener.setLoading(isAllParentChecked());

                    }
                });
            }

        }

        return convertView;
    }

    /**
     * 获取一个视图对象，显示指定组中的指定子元素数据。
     *
     * @param groupPosition 组位置
     * @param childPosition 子元素位置
     * @param isLastChild   子元素是否处于组中的最后一个
     * @param convertView   重用已有的视图(View)对象
     * @param parent        返回的视图(View)对象始终依附于的视图组
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        CourseChildHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcar_child, null);
            holder = new CourseChildHolder();
            holder.rlItemCourse = convertView.findViewById(R.id.rl_item_course);
            holder.tvTitle = convertView.findViewById(R.id.tv_course_item_title);

            holder.cbSelect = convertView.findViewById(R.id.id_cb_select_child);
            holder.llNormal = convertView.findViewById(R.id.id_ll_normal);
            holder.tvSchoolPrice = convertView.findViewById(R.id.tv_course_price_school_item);
            holder.tvDiscountPrice = convertView.findViewById(R.id.id_tv_discount_price);
            holder.tvAddress = convertView.findViewById(R.id.tv_course_item_address);
            holder.tvTime = convertView.findViewById(R.id.tv_course_item_time);
            holder.tvSignCount = convertView.findViewById(R.id.tv_course_sign_count_item);
            holder.tvDistance = convertView.findViewById(R.id.tv_distance_from);
            holder.tvLessonState = convertView.findViewById(R.id.tv_lesson_state);
            holder.ivOutTime = convertView.findViewById(R.id.iv_course_out_time);
            holder.ivMomentQuit = convertView.findViewById(R.id.tv_moment_quit);
            holder.ivMomentJoin = convertView.findViewById(R.id.tv_moment_join);
            holder.ivFreeListen = convertView.findViewById(R.id.tv_free_listen);
            holder.tvGotoSelectCourse = convertView.findViewById(R.id.tv_goto_select_course);
            holder.ivCourse = convertView.findViewById(R.id.iv_course_item);

            holder.rlHeadTitle = convertView.findViewById(R.id.rl_head_title);
            holder.tvHeadTitle = convertView.findViewById(R.id.tv_head_title);
            holder.llShopcarItem = convertView.findViewById(R.id.ll_shopcar_item);
            holder.llOverdueLayout = convertView.findViewById(R.id.ll_overdue_layout);
            holder.viewGrayHeadBg = convertView.findViewById(R.id.view_gray_head_bg);
            holder.llTipsLayout = convertView.findViewById(R.id.llTipsLayout);

            holder.ivCourseState = convertView.findViewById(R.id.iv_course_state);
            holder.tvGrabPrice = convertView.findViewById(R.id.ivGrabPrice);
            holder.viewDivider = convertView.findViewById(R.id.view_divider);
            holder.tvLessonTime = convertView.findViewById(R.id.tv_course_lesson_time);
            holder.ivClassFull = convertView.findViewById(R.id.ivClassFull);

            convertView.setTag(holder);
        } else {
            holder = (CourseChildHolder) convertView.getTag();
        }
        //设置子控件
        if (!children.isEmpty()) {
            // The child model comes from the "childName" entry of the map at that position; it is
            // cast to SubGoodsBean.
            final ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean child = (ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean) children.get(groupPosition).get(childPosition).get("childName");
            boolean hasPriceTag=child.privilege_price_tag != null;
            if (hasPriceTag) {
                ViewUtils.styleOutlinedText(holder.tvGrabPrice,child.privilege_price_tag.name,
                        child.privilege_price_tag.bkg_color,6);
            }
            // Visibility is set on every bind, so a recycled row hides the tag when
            // privilege_price_tag is null. For overdue rows the branch below hides it again
            // regardless.
            ViewUtils.setVisibleOrGone(holder.tvGrabPrice,hasPriceTag);

            // An is_overdue value of "1" hides the checkbox, divider and overdue layout and shows
            // the expired image; the else branch restores each of them for recycled rows.
            if ("1".equals(child.is_overdue)) {
                holder.llOverdueLayout.setVisibility(View.GONE);
                holder.cbSelect.setVisibility(View.GONE);
                holder.ivOutTime.setVisibility(View.VISIBLE);
                holder.viewDivider.setVisibility(View.GONE);
                holder.tvGrabPrice.setVisibility(View.GONE);
            } else {
                holder.llOverdueLayout.setVisibility(View.VISIBLE);
                holder.cbSelect.setVisibility(View.VISIBLE);
                holder.ivOutTime.setVisibility(View.GONE);
                holder.viewDivider.setVisibility(View.VISIBLE);
            }
            // A tap on the course body passes goods_id to showTitle.
            holder.rlItemCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    actionListener.showTitle(child.goods_id);
                }
            });

            //退班、插班、试听标识
            if ("1".equals(child.retreat_rule)) {
                //该课程可以退
                holder.ivMomentQuit.setVisibility(View.VISIBLE);
            } else {
                holder.ivMomentQuit.setVisibility(View.GONE);
            }
            // Each of the three flags compared with "1" toggles its icon, and both branches set
            // the visibility so a recycled row never keeps another course's icon.
            if ("1".equals(child.is_transfer)) {
                holder.ivMomentJoin.setVisibility(View.VISIBLE);
            } else {
                holder.ivMomentJoin.setVisibility(View.GONE);
            }
            if ("1".equals(child.is_audition)) {
                holder.ivFreeListen.setVisibility(View.VISIBLE);
            } else {
                holder.ivFreeListen.setVisibility(View.GONE);
            }

            // Loads teacher_photo into the course image with the application context; if the load
            // fails, Glide shows ic_campus_logo_default0 instead.
            ImageLoader.load(ParentApplication.getApplication(),child.teacher_photo,holder.ivCourse,new com.bumptech.glide.request.RequestOptions().error(R.mipmap.ic_campus_logo_default0));

            holder.tvTitle.setText(child.goods_name);
            // setFlags replaces the paint's flag set with strike-through alone, which draws the
            // school price as crossed out.
            holder.tvSchoolPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Shows start_date and end_date joined by "至".
            holder.tvTime.setText(child.start_date + "至" + child.end_date);
            holder.tvLessonTime.setText(child.goods_week);

            // An is_full_class value of "1" swaps the sold-count text for the full-class image;
            // both views are toggled so recycled rows stay consistent.
            if ("1".equals(child.is_full_class)) {
                holder.tvSignCount.setVisibility(View.GONE);
                holder.ivClassFull.setVisibility(View.VISIBLE);
            } else {
                // The sold count is wrapped in braces, and "{}" is declared as the bracket pair
                // with themeColor as the highlight. For example, saled "5" produces "已报{5}"
                // followed by the course_sold_count string formatted with total, with #666666 as
                // the base text colour.
                CharSequence content = HighlightTextBuilder.from((CharSequence) ("已报{" + child.saled + "}" + context.getString(R.string.course_sold_count, child.total)))
                        .brackets("{}").highlightColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.themeColor))
                        .textColor(Color.parseColor("#666666"))
                        .build();

                holder.tvSignCount.setText(content);
                holder.tvSignCount.setVisibility(View.VISIBLE);
                holder.ivClassFull.setVisibility(View.GONE);

            }

            // Empty districtinfo explicitly clears the text so a recycled row does not keep
            // another course's distance.
            if (TextUtils.isEmpty(child.districtinfo)) {
                holder.tvDistance.setText("");
            } else {
                holder.tvDistance.setText(child.districtinfo);
            }
            holder.tvAddress.setText(child.address);
            holder.cbSelect.setChecked(child.isChecked);

            //处理下自费课
            if ("2".equals(child.type)) {
                //如果是自费课
                if (child.isHead) {
                    // A type "2" child flagged isHead shows the group header carrying
                    // discount_plans_name and hides the gray band. Other type "2" children hide
                    // the header and show the band.
                    holder.rlHeadTitle.setVisibility(View.VISIBLE);
                    holder.tvHeadTitle.setText(child.discount_plans_name);
                    //如果是头,那么就不显示这个线,否则就显示
                    holder.viewGrayHeadBg.setVisibility(View.GONE);
                } else {
                    holder.rlHeadTitle.setVisibility(View.GONE);
                    if ("2".equals(child.type)) {
                        holder.viewGrayHeadBg.setVisibility(View.VISIBLE);
                    } else {
                        holder.viewGrayHeadBg.setVisibility(View.VISIBLE);
                    }

                }
            } else {
                //自选课和秒杀课都不需要有头
                holder.rlHeadTitle.setVisibility(View.GONE);
                // Types other than "2" never show the header or band, and only these rows get a
                // background colour chosen by is_overdue; type "2" rows keep whatever background
                // the view already had.
                holder.viewGrayHeadBg.setVisibility(View.GONE);
                //如果是失效了就显示灰色,如果是没有失效的,就白色啊
                if ("1".equals(child.is_overdue)) {
                    holder.llShopcarItem.setBackgroundColor(context.getResources().getColor(R.color.color_fafafa));
                } else {
                    holder.llShopcarItem.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            }

            //处理 标签数据,因为标签是缓存的,所以上来都要移除所有子类,然后再进行添加子类
            final boolean isPrivileges = child.privileges != null ? !child.privileges.isEmpty() : false;
            if (isPrivileges) {

                // The layout comes from a recycled row, so chips from a previous course are
                // removed before new ones are added.
                holder.llTipsLayout.removeAllViews();
                holder.llTipsLayout.setVisibility(View.VISIBLE);

                for (final ShopCarDetailResponse.Privilege privilege : child.privileges) {

                    TextView tv_dynamic_choose = new TextView(context);
                    tv_dynamic_choose.setTextColor(Color.parseColor("#ffffff"));
                    // Text size is in dip, but setPadding and leftMargin take raw pixels, so the
                    // chip spacing varies with screen density.
                    tv_dynamic_choose.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                    tv_dynamic_choose.setPadding(5, 3, 5, 3);
                    LinearLayout.LayoutParams ll = new LinearLayout.
                            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ll.leftMargin = 10;
                    tv_dynamic_choose.setLayoutParams(ll);
                    // Each chip gets the privilege's name and bkg_color through styleFilledText
                    // with 4 as its last argument, then goes into the tips row in list order.
                    ViewUtils.styleFilledText(tv_dynamic_choose,privilege.name,
                            privilege.bkg_color,4);

                    //把添加的视图放入父布局
                    holder.llTipsLayout.addView(tv_dynamic_choose);
                }

            } else {
                //没有标签就隐藏
                holder.llTipsLayout.setVisibility(View.INVISIBLE);
            }

            //设置状态
            if (String.valueOf(2).equals(child.is_status)) {
                // is_status "2" and "3" each show their own state image. "4" shows the in-progress
                // image unless is_transfer is "1", in which case the image is hidden. Any other
                // value hides it.
                holder.ivCourseState.setImageResource(R.mipmap.lesson_status_finished);
                holder.ivCourseState.setVisibility(View.VISIBLE);
            } else if (String.valueOf(3).equals(child.is_status)) {
                holder.ivCourseState.setImageResource(R.mipmap.lesson_status_full_enable);
                holder.ivCourseState.setVisibility(View.VISIBLE);
            } else if (String.valueOf(4).equals(child.is_status)) {

                if ("1".equals(child.is_transfer)) {
                    holder.ivCourseState.setVisibility(View.GONE);
                } else {
                    holder.ivCourseState.setImageResource(R.mipmap.lesson_status_ing);
                    holder.ivCourseState.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ivCourseState.setVisibility(View.GONE);
            }
            // An empty or null teacher_name is replaced with the placeholder "待    定".
            String teacher_name = TextUtils.isEmpty(child.teacher_name) ? "待    定" : child.teacher_name;
            holder.tvLessonState.setText(teacher_name);

            // Price texts depend on type: "3", "4" and "2" show cost and mall_cost, while "1"
            // shows mall_price and package_price. Type "1" also forces the expired image off, even
            // when is_overdue hid the checkbox above.
            if ("3".equals(child.type) || "4".equals(child.type)) {
                //秒杀课(砍价课)
                holder.tvSchoolPrice.setText(child.cost);
                holder.tvDiscountPrice.setText(context.getString(R.string.mall_cost, child.mall_cost));
            } else if ("1".equals(child.type)) {
                //自选课套餐
                holder.tvSchoolPrice.setText(context.getString(R.string.market_cost, child.mall_price));
                holder.tvDiscountPrice.setText(context.getString(R.string.mall_cost, child.package_price));
                holder.ivOutTime.setVisibility(View.GONE);
            } else if ("2".equals(child.type)) {
                //自费课
                holder.tvSchoolPrice.setText(child.cost);
                holder.tvDiscountPrice.setText(context.getString(R.string.mall_cost, child.mall_cost));
            }


            // The select-course link only calls showSubtitle when discount_plans_id is non-empty.
            holder.tvGotoSelectCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!TextUtils.isEmpty(child.discount_plans_id)) {
                        actionListener.showSubtitle(child.discount_plans_id);
                    }

                }
            });

            //自费课跳转
            holder.tvHeadTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //自费课要跳转自己的页面
                    if ("2".equals(child.type)) {
                        // Only type "2" rows react to a tap on the head title, passing
                        // discount_plans_id to showError; for other types the tap does nothing.
                        actionListener.showError(child.discount_plans_id);
                    } else {
                        //自选课和秒杀课不能有跳转
                    }
                }
            });


            //设置是否选中
            holder.cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //更新子类
                    child.isChecked = !child.isChecked;
                    //如果我们点击item改变子的状态，这时候我们要判断，父类状态的改变
                    boolean allChecked = isGroupAllChecked(groupPosition);
                    // After the child flips, the group is checked only if every child is. For
                    // example, with three children of which two are checked, checking the third
                    // makes isGroupAllChecked true and sets the group checked. The redraw then
                    // refreshes the header checkbox before the select-all state and totals are
                    // updated.
                    ListItemState p = (ListItemState) groups.get(groupPosition).get("parentName");
                    p.setChecked(allChecked);
                    notifyDataSetChanged();
                    //判断下,所有的父类状态,然后判断全选按钮
                    actionListener.setLoading(isAllParentChecked());

                    calculateTotal();
                }
            });

            if (child.isEditing) {
                holder.llNormal.setVisibility(View.VISIBLE);
            } else {
                holder.llNormal.setVisibility(View.VISIBLE);
            }
        }


        return convertView;
    }

    /**
     * 指定位置上的子元素是否可选中
     * 返回当前位置的子项是否可以被选择，需要重写BaseExpandableListAdapter的isChildSelectable(int groupPosition, int childPosition)方法，默认返回值为true
     *
     * @param groupPosition 组位置
     * @param childPosition 子元素位置
     * @return 始终为true
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child position reports itself as selectable.
        return true;

    }


    /**
     * Sets every group and every child, overdue ones included, to the same flag. calculateTotal
     * later leaves out checked children whose is_overdue is "1", so they add nothing to the
     * totals.
     */
    public void setAllChecked(boolean b) {

        //从所有的父类开始
        for (int i = 0; i < groups.size(); i++) {
            ListItemState p = (ListItemState) groups.get(i).get("parentName");
            //设置所有的父类为选中或未选中
            p.setChecked(b);
            List<Map<String, Object>> groupChild = children.get(i);
            for (int j = 0; j < groupChild.size(); j++) {
                ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean child = (ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean) groupChild.get(j).get("childName");
                //设置子类状态为选中或者未选中
                child.isChecked = b;
            }
        }
        notifyDataSetChanged();
        calculateTotal();
    }

    /**
     * @param b             需要设置的值
     * @param groupPosition parent所在的位置
     */
    private void setGroupChecked(boolean b, int groupPosition) {

        // Sets the group and all its children to the same flag without looking at is_overdue, then
        // redraws and recomputes totals; callers update the select-all state themselves.
        ListItemState p = (ListItemState) groups.get(groupPosition).get("parentName");
        p.setChecked(b);
        List<Map<String, Object>> list = children.get(groupPosition);
        for (int i = 0; i < list.size(); i++) {
            ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean child = (ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean) list.get(i).get("childName");
            child.isChecked = b;
        }

        notifyDataSetChanged();
        calculateTotal();
    }

    /**
     * 判断一个parent下所有的child是否都是被选中的
     *
     * @param groupPosition parent的位置
     * @return 返回该parent是否被选中
     */
    public boolean isGroupAllChecked(int groupPosition) {

        //首先根据groupPosition获取子集合
        List<Map<String, Object>> list = children.get(groupPosition);
        //判断所有的子类是否都是选中的,如果是全选中,那么父类就是选中的
        for (int i = 0; i < list.size(); i++) {
            // Overdue children count here too, so a group is all-checked only if they are checked
            // as well; a group with no children returns true.
            ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean child = (ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean) list.get(i).get("childName");
            if (!child.isChecked) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否所有的父类都被选中,只要有一个父类没有选中就返回false
     *
     * @return 所有父类是否都被选中
     */
    public boolean isAllParentChecked() {

        // Logs on every call. An empty groups list returns true, so an empty list reports
        // select-all as checked.
        Log.d("ShopCarAdapter", "dealAllParentIsChecked: ============");
        for (int i = 0; i < groups.size(); i++) {
            ListItemState parent = (ListItemState) groups.get(i).get("parentName");
            if (!parent.isChecked()) {
                //只要有一个没有选中,那么所有的按钮就是未选中状态
                return false;
            }
        }
        return true;
    }

    class CourseGroupHolder {
        ImageView ivPackageOutTime;
        TextView tvTitle;
        TextView tvDelete;
        CheckBox cbSelect;
        RelativeLayout rlParent;
        ImageView ivNextIcon;
    }

    class CourseChildHolder {
        TextView tvTitle;
        CheckBox cbSelect;
        LinearLayout llNormal;
        RelativeLayout rlItemCourse;
        TextView tvSchoolPrice;
        TextView tvDiscountPrice;
        TextView tvAddress;
        TextView tvTime;
        TextView tvSignCount;
        TextView tvDistance;
        TextView tvLessonState;
        ImageView ivOutTime;

        ImageView ivMomentQuit;
        ImageView ivMomentJoin;
        ImageView ivFreeListen;

        TextView tvGotoSelectCourse;
        ImageView ivCourse;

        RelativeLayout rlHeadTitle;
        TextView tvHeadTitle;

        LinearLayout llShopcarItem;

        LinearLayout llOverdueLayout;
        LinearLayout llTipsLayout;

        View viewGrayHeadBg;
        ImageView ivCourseState;

        TextView tvGrabPrice;
        View viewDivider;
        TextView tvLessonTime;
        ImageView ivClassFull;

    }

    /**
     * Walks every child and counts only checked ones whose is_overdue is not "1". Type "1" adds
     * package_price and the other types add mall_cost, while books_sum is added for every counted
     * child. For example, a checked type "1" child with package_price "100" and books_sum "10",
     * plus a checked type "2" child with mall_cost "50.5" and books_sum "4", gives count 2, amount
     * 150.5 and books 14.
     */
    public void calculateTotal() {
        //统计选中课程的数量、总金额和课时数


        //选中的课程的数量
        selectedCount = 0;
        //选中的总金额
        totalAmount = 0;
        //选中课时数
        totalBooks = 0;
        for (int i = 0; i < groups.size(); i++) {
            List<Map<String, Object>> list = children.get(i);
            for (int j = 0; j < list.size(); j++) {
                ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean child = (ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean) list.get(j).get("childName");
                // Both numbers are parsed for every child, checked or not, before the selection
                // test.
                double books_sum = NumberUtils.parseDouble(child.books_sum);
                double mall_cost = NumberUtils.parseDouble(child.mall_cost);
                if (child.isChecked && "1".equals(child.is_overdue)) {

                } else if (child.isChecked) {
                    if ("1".equals(child.type)) {
                        totalAmount += NumberUtils.parseDouble(child.package_price);
                    } else {
                        totalAmount += mall_cost;
                    }
                    selectedCount++;
                    totalBooks += books_sum;
                }
            }
        }
        // The double total is turned into a String and formatted with the BIT_2 pattern before
        // being handed to showLessonPrice with the count and lesson sum.
        String amountText = NumberUtils.formatDecimal(String.valueOf(totalAmount), NumberUtils.DecimalPattern.BIT_2);
        actionListener.showLessonPrice(selectedCount,amountText, totalBooks);
    }

    /**
     * 设置所有父类和子类的编辑状态
     *
     * @param isEditing 是否处于编辑状态
     */
    public void setEditing(boolean isEditing) {
        // Writes the editing flag to every group as enabled and to every child as isEditing, then
        // redraws.
        for (int i = 0; i < groups.size(); i++) {
            ListItemState p = (ListItemState) groups.get(i).get("parentName");
            p.setEnabled(isEditing);
            List<Map<String, Object>> groupChild = children.get(i);
            for (int j = 0; j < groupChild.size(); j++) {
                ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean child = (ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean) groupChild.get(j).get("childName");
                child.isEditing = isEditing;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 结算使用的这个方法
     */
    public void settle() {

        //清空失效课程的名称
        overdueNames.clear();
        // amount is reset at the start of each group, so each LessonInfo carries only its own
        // group's sum.
        double amount = 0;
        List<LessonInfo> lessonInfos = new ArrayList<>();
        // Groups and their children are visited from last to first, so lessonInfos and
        // overdueNames come out in reverse display order.
        for (int i = groups.size() - 1; i >= 0; i--) {

            LessonInfo lessonInfo = new LessonInfo();
            List<String> ids = new ArrayList<>();
            ListItemState p = (ListItemState) groups.get(i).get("parentName");
            // Each LessonInfo takes the group's weekday as subtitle and room as title; its tags
            // are the ids gathered below.
            lessonInfo.subtitle = p.weekday;
            lessonInfo.title = p.room;
            // In an unchecked group only checked children with is_overdue not "1" count: type "1"
            // adds package_price, any other type adds mall_cost, and each adds its id.
            if (!p.isChecked()) {
                amount = 0;
                List<Map<String, Object>> list = children.get(i);
                for (int j = list.size() - 1; j >= 0; j--) {
                    ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean child = (ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean) list.get(j).get("childName");
                    if (!"1".equals(child.is_overdue) && child.isChecked) {
                        if ("1".equals(child.is_overdue)) {
                            overdueNames.add(child.goods_name);
                        } else {
                            amount += NumberUtils.parseDouble("1".equals(child.type) ? child.package_price : child.mall_cost);
                            ids.add(child.id);
                        }
                    }
                }
            } else {
                amount = 0;
                List<Map<String, Object>> list = children.get(i);
                for (int j = list.size() - 1; j >= 0; j--) {
                    ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean child = (ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean) list.get(j).get("childName");
                    // In a checked group the children's own isChecked is not read. Non-overdue
                    // type "1" children add package_price, but only the isHead child contributes
                    // its id. If the group's endTime is "1", each such child's package_name goes
                    // into overdueNames.
                    if ("1".equals(child.type) && !"1".equals(child.is_overdue)) {
                        amount += NumberUtils.parseDouble(child.package_price);

                        if ("1".equals(p.endTime)) {
                            overdueNames.add(child.package_name);
                        }
                        if (child.isHead) {
                            ids.add(child.id);
                        }
                    } else if (("2".equals(child.type) || "3".equals(child.type) || "4".equals(child.type)) && !"1".equals(child.is_overdue)) {
                        // Non-overdue children of types "2", "3" and "4" add mall_cost and their
                        // id. Children of any other type add nothing.
                        amount += NumberUtils.parseDouble(child.mall_cost);
                        if ("1".equals(child.is_overdue)) {
                            overdueNames.add(child.goods_name);
                        }
                        ids.add(child.id);

                    }
                }
            }
            lessonInfo.price = amount;
            // A group is reported only if it produced at least one id. For example, a checked
            // group of two non-overdue type "1" children, only one of them head with id "a",
            // yields the sum of both package_price values and tags ["a"].
            if (ids.size() > 0) {
                lessonInfo.tags = ids;
                lessonInfos.add(lessonInfo);
            }
        }
        actionListener.showLessonSchedule(lessonInfos, overdueNames);
    }


    /**
     * 收集要删除的购物车商品的ids,刷新界面后交给监听者处理
     */
    public void deleteSelected() {
        // Collects ids in the same reversed order as settle. In a checked group, every non-overdue
        // type "1" child adds the group's startTime, so a group with two such children adds it
        // twice. Types "2" to "4" add the child id.
        List<String> ids = new ArrayList<>();
        for (int i = groups.size() - 1; i >= 0; i--) {
            ListItemState p = (ListItemState) groups.get(i).get("parentName");
            if (p.isChecked()) {
                List<Map<String, Object>> list = children.get(i);
                for (int j = list.size() - 1; j >= 0; j--) {
                    ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean child = (ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean) list.get(j).get("childName");
                    if ("1".equals(child.type) && !"1".equals(child.is_overdue)) {
                        ids.add(p.startTime);
                    } else if (("2".equals(child.type) || "3".equals(child.type) || "4".equals(child.type)) && !"1".equals(child.is_overdue)) {
                        ids.add(child.id);
                    }
                }
            } else {
                // In an unchecked group, only checked children with is_overdue not "1" add their
                // id, whatever their type.
                List<Map<String, Object>> list = children.get(i);
                for (int j = list.size() - 1; j >= 0; j--) {
                    ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean child = (ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean) list.get(j).get("childName");
                    if (child.isChecked && !"1".equals(child.is_overdue)) {
                        ids.add(child.id);
                    }
                }
            }
        }

        // Editing stays available while any group remains. Nothing is removed from groups or
        // children here; the redraw and totals reflect the current lists, and the collected ids go
        // to showOptions.
        if (groups != null && groups.size() > 0) {
            actionListener.setEditable(true);
        } else {
            actionListener.setEditable(false);
        }
        notifyDataSetChanged();
        calculateTotal();
        actionListener.showOptions(ids);
    }


}
