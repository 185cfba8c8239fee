/*
 * Fills one course row of the invoice course list. The constructor looks up the seven child views
 * once and keeps them in fields. bindData then writes a course's selection state, photo, teacher,
 * course, campus, date and price into those views each time the row is bound. The caller passes
 * the checked state in, and the holder keeps no selection of its own.
 */
package com.renteto.parents.x.invoice.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.cache.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;

public class InvoiceCourseHolder extends SimpleRecyclerViewHolder<InvoiceCoursesResponse.Result.InvoiceCourse> {

    ImageView selectorImage;

    ImageView logoImage;

    TextView teacherNameText;

    TextView courseNameText;

    TextView campusNameText;

    TextView openDateText;

    TextView costCoinsText;

    public InvoiceCourseHolder(View itemView) {
        super(itemView);
        // Makes the row span the list's full width and take its content's height, whatever layout
        // params the inflated view carried.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        selectorImage = (ImageView) findView(R.id.invoiceCourseSelector);
        logoImage = (ImageView) findView(R.id.logo);
        teacherNameText = (TextView) findView(R.id.teacherName);
        courseNameText = (TextView) findView(R.id.courseName);
        campusNameText = (TextView) findView(R.id.campusName);
        openDateText = (TextView) findView(R.id.openDate);
        costCoinsText = (TextView) findView(R.id.costCoins);
    }

    /**
     * Each call resets the selector icon and every text, so a recycled row keeps nothing from its
     * previous course. The photo loads with the default teacher icon as both placeholder and error
     * image, so a slow, missing or failing photo still shows that icon. The price comes from a
     * string resource formatted with amount as its argument.
     */
    public void bindData(InvoiceCoursesResponse.Result.InvoiceCourse invoice, int position, boolean isChecked) {
        //Selector State
        if (isChecked) {
            selectorImage.setImageResource(R.mipmap.ic_invoice_header_type_selected);
        } else {
            selectorImage.setImageResource(R.mipmap.ic_invoice_header_type_unselected);
        }
        //Logo
        ImageLoader.load(ParentApplication.getApplication(), invoice.photo, logoImage, new RequestOptions().placeholder(R.mipmap.ic_invoice_default_teacher).error(R.mipmap.ic_invoice_default_teacher));
        //Teacher
        teacherNameText.setText(invoice.teacher_name);
        //Course
        courseNameText.setText(invoice.goods_name);
        //Campus
        campusNameText.setText(invoice.campus_name);
        //Date
        openDateText.setText(invoice.goods_date);
        //Price
        costCoinsText.setText(ResourceUtils.getString(itemView.getContext(), R.string.text_rmb_prefix, invoice.amount));
    }
}
