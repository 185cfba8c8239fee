/*
 * Holds the views of a course row: a name, logo, prices, dates, sale and distance counters,
 * teacher name, weekday, privileges and several tag and area views, each filled by the matching
 * ViewBinder through its @Bind id. Only infoArea and extras are public; the rest are
 * package-visible so code in this package can reach them.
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

/**
 * Typed on course goods, though this class has no bind logic of its own.
 */
public class CampusCourseVH extends SimpleRecyclerViewHolder<GoodsResponse.Result.Goods> {


    @Bind(R.id.panicBuyTag)
    ImageView panicBuyTag;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.logo)
    ImageView logo;
    /**
     * Public so code outside this package can reach the info area directly.
     */
    @Bind(R.id.infoArea)
    public LinearLayout infoArea;
    @Bind(R.id.saleMoney)
    TextView saleMoney;
    @Bind(R.id.originalMoney)
    TextView originalMoney;
    @Bind(R.id.unstableField)
    TextView unstableField;
    @Bind(R.id.openDate)
    TextView openDate;
    @Bind(R.id.preferentialArea)
    RelativeLayout preferentialArea;
    /**
     * Public and typed as a plain View, so callers outside the package can reach it.
     */
    @Bind(R.id.extras)
    public View extras;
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
    @Bind(R.id.openWeekDay)
    TextView openWeekDay;
    @Bind(R.id.privileges)
    LinearLayout privileges;
    @Bind(R.id.saleCounter)
    TextView saleCounter;
    @Bind(R.id.stamp)
    View stamp;

    /**
     * Passes no item view to the parent and calls no binder, so its fields stay null until a
     * ViewBinder fills them.
     */
    protected CampusCourseVH() {
        super(null);
    }
}
