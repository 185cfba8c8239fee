/*
 * Shows a two-column grade picker in a drop-down popup: the left list holds top-level grades and
 * the right list holds the children of whichever left row is selected. The constructor puts a "全部"
 * grade first and gives every grade a leading "全部" child. showAsDropDown loads the left list, and
 * binding or tapping the selected left row pushes its children into the right adapter. Tapping a
 * right row dismisses the popup and hands the listener a new Grade whose id encodes either the
 * parent alone or the parent and the child.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.holder.BaseRecyclerHolder;
import com.renteto.parents.x.widget.BasePopupWindow;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.ArrayList;
import java.util.List;

public class SearchNianJiPopupWindow extends BasePopupWindow {

    private RecyclerView level0Recycler;
    private RecyclerView level1Recycler;
    /**
     * Grade list prepared by addAllOption; it is the caller's list, changed in place.
     */
    private List<GetOtoBaseDataResponse.Result.Grade> grades;
    private OnGradeSelectedListener gradeListener;

    public SearchNianJiPopupWindow(Activity activity, List<GetOtoBaseDataResponse.Result.Grade> grades) {
        super(activity);
        this.grades = addAllOption(grades);
    }

    /**
     * Inserts a "全部" grade at index 0, then walks every entry, including that new one. Each
     * non-null grade gets a sub list if it lacks one, plus a "全部" child at its front whose id and
     * pid both equal the parent's id. Example: [A(id "3", sub [B])] becomes [全部(id null, sub [全部
     * null/null]), A("3", sub [全部 "3"/"3", B])]. gradeList must be non-null and accept add, since
     * it is modified rather than copied.
     */
    private List<GetOtoBaseDataResponse.Result.Grade> addAllOption(List<GetOtoBaseDataResponse.Result.Grade> gradeList) {
        GetOtoBaseDataResponse.Result.Grade all = new GetOtoBaseDataResponse.Result.Grade();
        all.grade_name = "全部";
        all.id = null;
        all.sub = new ArrayList<>();
        gradeList.add(0, all);
        for (int i = 0; i < gradeList.size(); i++) {
            GetOtoBaseDataResponse.Result.Grade grade = gradeList.get(i);
            if (grade == null) continue;
            List<GetOtoBaseDataResponse.Result.Grade> sub = grade.sub;
            if (sub == null) {
                grade.sub = new ArrayList<>();
                sub = grade.sub;
            }
            GetOtoBaseDataResponse.Result.Grade allChild = new GetOtoBaseDataResponse.Result.Grade();
            allChild.grade_name = "全部";
            allChild.id = grade.id;
            allChild.pid = grade.id;
            sub.add(0, allChild);
        }
        return gradeList;
    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        // Two thirds of the screen height, multiplied before dividing so integer division loses
        // less: a 1920 px screen gives 1280.
        return ScreenUtils2.getScreenHeight(baseActivity) * 2 / 3;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_search_nianji;
    }

    public void setOnGradeSelectedListener(OnGradeSelectedListener gradeSelectedListener) {
        this.gradeListener = gradeSelectedListener;
    }

    @Override
    protected void onViewCreated(View contentView) {
        // Both adapters are created here; populateLevel0 and the left adapter's bind both use
        // them, so this must run before the popup is shown.
        level0Recycler = contentView.findViewById(R.id.level0);
        level0Recycler.setLayoutManager(new LinearLayoutManager(baseActivity));
        level0Recycler.setHasFixedSize(true);
        level0Adapter = new Level0Adapter(baseActivity);
        level0Recycler.setAdapter(level0Adapter);

        level1Recycler = contentView.findViewById(R.id.level1);
        level1Recycler.setLayoutManager(new LinearLayoutManager(baseActivity));
        level1Recycler.setHasFixedSize(true);
        level1Adapter = new Level1Adapter(baseActivity);
        level1Recycler.setAdapter(level1Adapter);
    }


    @Override
    public void showAsDropDown(View anchor) {
        // Reloads the left list on each show; the selected left row, and so the right list, keeps
        // the selection from the previous show.
        populateLevel0();
        super.showAsDropDown(anchor);
    }

    /*----------------------level 0 -------------------------*/

    Level0Adapter level0Adapter;

    private void populateLevel0() {
        level0Adapter.setGrades(grades);
    }

    class Level0Adapter extends RecyclerView.Adapter {
        Context context;

        public Level0Adapter(Context context) {
            this.context = context;
        }

        @Override
        public Level0VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_nianji_level0, parent, false);
            return new Level0VH(view);
        }

        /**
         * Replaced, not copied, by setGrades; starts empty so getItemCount is 0 before the first
         * load.
         */
        List<GetOtoBaseDataResponse.Result.Grade> grades = new ArrayList<>();

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final Level0VH vh = (Level0VH) holder;
            vh.grade = grades.get(position);
            vh.bind(context);
            // setSelected reads the context that bind just stored, so bind has to come first.
            vh.setSelected(selectedPosition == position);
            if (selectedPosition == position) {
                vh.levelText.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(),R.color.themeColor));
            } else {
                vh.levelText.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(),R.color.color_333333));
            }
            // Rebinding the selected row refreshes the right list, so on first show row 0, the
            // added "全部" grade, fills it with its single "全部" child.
            if (selectedPosition == position) {
                level1Adapter.setSubGrades(vh.grade.sub, vh.grade);
            }
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured position is the one from the last bind; notifyDataSetChanged
                    // rebinds every row, so the highlight moves and each listener gets its current
                    // position.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (vh.grade.sub != null) {
                        level1Adapter.setSubGrades(vh.grade.sub, vh.grade);
                    }
                }
            });
        }

        /**
         * Index of the highlighted left row; starts at 0 and is only changed by a tap, so it
         * survives dismiss and reshow.
         */
        private int selectedPosition = 0;

        @Override
        public int getItemCount() {
            return grades.size();
        }

        /**
         * A null list keeps the current one but still triggers a refresh.
         */
        public void setGrades(List<GetOtoBaseDataResponse.Result.Grade> grades) {
            if (grades != null) {
                this.grades = grades;
            }
            notifyDataSetChanged();
        }
    }

    class Level1Adapter extends RecyclerView.Adapter {
        Context context;

        public Level1Adapter(Context context) {
            this.context = context;
        }

        @Override
        public Level1VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_nianji_level1, parent, false);
            return new Level1VH(view);
        }

        List<GetOtoBaseDataResponse.Result.Grade> grades = new ArrayList<>();

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final Level1VH vh = (Level1VH) holder;
            vh.grade = grades.get(position);
            vh.bind(context);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    // Without a listener the tap does nothing, not even dismiss.
                    if (gradeListener != null) {
                        dismiss();
                        // Matching is by name, so any child labelled "全部" takes this branch. Its
                        // id and pid equal the parent's id, so the result carries the parent's
                        // name and id alone, e.g. A's name with id "3". For the top-level "全部"
                        // grade both id and pid are null.
                        if (vh.grade.grade_name.equals("全部")) {
                            if (selectedGrade != null) {
                                GetOtoBaseDataResponse.Result.Grade first = new GetOtoBaseDataResponse.Result.Grade();
                                first.grade_name = selectedGrade.grade_name;
                                first.id = vh.grade.id;
                                first.pid = vh.grade.pid;
                                gradeListener.onGradeSelected(first);
                            }
                        } else {
                            GetOtoBaseDataResponse.Result.Grade second = new GetOtoBaseDataResponse.Result.Grade();
                            // Joins the parent and child ids with a hyphen: pid "3" and id "12"
                            // give "3-12".
                            second.id = vh.grade.pid + "-" + vh.grade.id;
                            second.pid = vh.grade.pid;
                            second.grade_name = vh.grade.grade_name;
                            gradeListener.onGradeSelected(second);
                        }
                    }
                }
            });
        }

        private int selectedPosition = 0;

        /**
         * Left-row grade whose children are shown; it is null until the first setSubGrades, and
         * while it is null a "全部" tap sends nothing.
         */
        GetOtoBaseDataResponse.Result.Grade selectedGrade = null;

        /**
         * Records the owning grade before swapping the list so the click handler can read its
         * name.
         */
        public void setSubGrades(List<GetOtoBaseDataResponse.Result.Grade> grades, GetOtoBaseDataResponse.Result.Grade grade) {
            selectedGrade = grade;
            setGrades(grades);
        }

        @Override
        public int getItemCount() {
            return grades.size();
        }

        public void setGrades(List<GetOtoBaseDataResponse.Result.Grade> grades) {
            if (grades != null) {
                this.grades = grades;
            }
            notifyDataSetChanged();
        }
    }

    Level1Adapter level1Adapter;

    class Level1VH extends BaseRecyclerHolder {
        @Bind(R.id.levelText)
        TextView levelText;
        @Bind(R.id.levelLayout)
        View levelLayout;
        Context context;
        GetOtoBaseDataResponse.Result.Grade grade;

        public Level1VH(View itemView) {
            super(itemView);
        }

        public void bind(Context context) {
            this.context = context;
            levelText.setText(grade.grade_name);
        }
    }

    class Level0VH extends BaseRecyclerHolder {
        @Bind(R.id.levelText)
        TextView levelText;
        @Bind(R.id.leftZ)
        View leftZ;
        @Bind(R.id.levelLayout)
        View levelLayout;
        Context context;
        GetOtoBaseDataResponse.Result.Grade grade;

        public Level0VH(View itemView) {
            super(itemView);
        }

        public void bind(Context context) {
            this.context = context;
            levelText.setText(grade.grade_name);
        }

        /**
         * Selection shows as a white row background with the left marker visible; other rows get a
         * transparent background and a hidden marker.
         */
        public void setSelected(boolean isSelected) {
            if (isSelected) {
                levelLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                leftZ.setVisibility(View.VISIBLE);
            } else {
                levelLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                leftZ.setVisibility(View.GONE);
            }
        }

    }


    public interface OnGradeSelectedListener {
        /**
         * Receives a new Grade built on tap, not the entry held in the lists.
         */
        void onGradeSelected(GetOtoBaseDataResponse.Result.Grade grade);
    }
}
