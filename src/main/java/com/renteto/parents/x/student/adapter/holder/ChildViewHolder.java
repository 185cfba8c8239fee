/*
 * Fills one student row: the avatar, loaded through ImageLoader with the default child image as
 * placeholder and error image, plus the name, a relation title, the birthday, and the default tag
 * with its checker icon. bind sets the tag and icon from is_default. setSelected only swaps the
 * checker icon, so an adapter can call it after bind to override that icon.
 */
package com.renteto.parents.x.student.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.option.RelationOptions;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChildViewHolder extends SimpleViewHolder<StudentsResponse.Student> {
    /**
     * Field initializers run right after the superclass constructor returns and before the
     * constructor body, so each lookup happens once per holder.
     */
    CircleImageView avatarView = ((CircleImageView) findView(R.id.childHead));
    TextView nameView = (TextView) findView(R.id.childName);
    TextView relationView = (TextView) findView(R.id.childRelation);
    TextView birthdayTagView = (TextView) findView(R.id.childBirthdayTag);
    TextView birthdayView = (TextView) findView(R.id.childBirthday);
    TextView defaultTagView = (TextView) findView(R.id.defaultChildTag);
    /**
     * Public so that ChildrenAdapter can attach a click listener to it.
     */
    public ImageView checkerView = (ImageView) findView(R.id.defaultChildTagChecker);


    public ChildViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(final StudentsResponse.Student child, final int position) {
        ImageLoader.load(ParentApplication.getApplication(), child.avatar, avatarView, new RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));
        nameView.setText(child.name);
        try {
            // relation and sex arrive as strings and are parsed as integers. If either is
            // non-numeric or null, Integer.valueOf throws NumberFormatException and the fixed
            // fallback label below is shown instead.
            String childTitle = RelationOptions.getChildTitle(Integer.valueOf(child.relation), Integer.valueOf(child.sex));
            relationView.setText(childTitle);
        } catch (NumberFormatException ex) {
            relationView.setText("其他");
        }
        birthdayView.setText(child.birthday);

        // Only the exact string "1" counts as default. Any other value, including null, hides the
        // tag and shows the unselected icon.
        if ("1".equals(child.is_default)) {
            setSelected(true);
            defaultTagView.setVisibility(View.VISIBLE);
            checkerView.setImageResource(R.mipmap.ic_selected);
        } else {
            setSelected(false);
            defaultTagView.setVisibility(View.GONE);
            checkerView.setImageResource(R.mipmap.ic_unselected);
        }
    }

    public void setSelected(boolean selected) {
        if (selected) {
            checkerView.setImageResource(R.mipmap.ic_selected);
        } else {
            checkerView.setImageResource(R.mipmap.ic_unselected);
        }
    }
}
