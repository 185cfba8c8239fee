/*
 * Binds one merchant from the login response into a row with a name label and a check image. The
 * name goes into the view whose id is childBirthday. The image shows whether the merchant is the
 * default one. setChecked is public, so a caller can move the mark without rebinding the row.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;

public class MerchantViewHolder extends SimpleViewHolder<LoginResponse.Result.Merchant> {

    TextView birthdayText;
    public ImageView defaultChildChecker;

    public MerchantViewHolder(View itemView) {
        super(itemView);
        birthdayText = (TextView) findView(R.id.childBirthday);
        defaultChildChecker = (ImageView) findView(R.id.defaultChildTagChecker);
    }

    public void bindData(LoginResponse.Result.Merchant bean, int position) {
        birthdayText.setText(bean.merchant_name);
        // is_default is compared as the string "1" with the constant first, so a null value simply
        // draws the unselected image.
        if ("1".equals(bean.is_default)) {
            setChecked(true);
        } else {
            setChecked(false);
        }
    }

    /**
     * Both branches set an image, so a reused row never keeps the previous check state.
     */
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            defaultChildChecker.setImageResource(R.mipmap.ic_selected);
        } else {
            defaultChildChecker.setImageResource(R.mipmap.ic_unselected);
        }
    }
}
