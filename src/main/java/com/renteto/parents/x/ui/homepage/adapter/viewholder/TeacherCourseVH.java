/*
 * Declares the view fields of a teacher course row, with ButterKnife ids matching the ones
 * TeacherCourseVH$$ViewBinder fills. The class has no binding or data code of its own; the fields
 * stay null until something runs that binder on an instance. Its only constructor is protected and
 * passes no item view to the base holder.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerViewHolder;
import com.renteto.parents.x.R;

public class TeacherCourseVH extends SimpleRecyclerViewHolder<GoodsResponse.Result.Goods> {
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.panicBuyTag)
    ImageView panicBuyTag;

    @Bind(R.id.saleMoney)
    TextView saleMoney;
    @Bind(R.id.originalMoney)
    TextView originalMoney;
    @Bind(R.id.unstableField)
    TextView unstableField;

    @Bind(R.id.openDate)
    TextView openDate;
    @Bind(R.id.openWeekDay)
    TextView openWeekDay;
    @Bind(R.id.saleCounter)
    TextView saleCounter;
    @Bind(R.id.preferentialArea)
    RelativeLayout preferentialArea;
    /**
     * Public together with infoArea, so code outside the holder can reach these two views
     * directly.
     */
    @Bind(R.id.extras)
    public View extras;
    @Bind(R.id.infoArea)
    public LinearLayout infoArea;
    @Bind(R.id.exitAnyTime)
    TextView exitAnyTime;
    @Bind(R.id.joinAnyTime)
    TextView joinAnyTime;
    @Bind(R.id.freeTrail)
    TextView freeTrail;
    @Bind(R.id.distanceCounter)
    TextView distanceCounter;
    @Bind(R.id.teacherName)
    TextView teacherName;
    @Bind(R.id.privileges)
    LinearLayout privileges;
    @Bind(R.id.stamp)
    View stamp;

    /**
     * Passes null as the item view and calls no ButterKnife bind, so every annotated field starts
     * out null.
     */
    protected TeacherCourseVH() {
        super(null);
    }
}
