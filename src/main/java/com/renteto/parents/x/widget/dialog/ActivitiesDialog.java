/*
 * Shows a bottom sheet of a product's promotional activities, built from the DiscountActive list
 * passed to the constructor. initView inflates the layout and caches its views, then fillData
 * walks the list and fills either the general info text or one of three badge rows, chosen by each
 * entry's type. Tapping the package row notifies an optional OnPackageClickListener and closes the
 * sheet, while the close icon only closes it. The sheet supplies its own show and hide animators
 * in place of BottomBaseDialog's zoom ones.
 */
package com.renteto.parents.x.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.GoodsDetailResponse.Result.DiscountActive;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.dialog.flycodialog.BaseDialogAnimator;
import com.renteto.parents.x.widget.dialog.flycodialog.BottomBaseDialog;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesDialog extends BottomBaseDialog<ActivitiesDialog> {


    private BaseDialogAnimator showAnimator, hideAnimator;

    LinearLayout reduceLayout, discountLayout, packageLayout;
    ImageView closeIcon;
    TextView discountInfoView, discountIcon, discountMsgView,
            reduceIcon, reduceMsgView, packageIcon, packageMsgView;
    ImageView packageLogo;


    public interface OnPackageClickListener {
        void onPackageClick();
    }

    /**
     * Optional; when null, a package tap only dismisses the sheet.
     */
    OnPackageClickListener listener;
    List<DiscountActive> activeList = new ArrayList<>();

    public void setListener(OnPackageClickListener listener) {
        this.listener = listener;
    }

    /**
     * animateView becomes the content view that the show and hide animators move; activeList is
     * read in fillData, so it must not be null.
     */
    public ActivitiesDialog(Context context, View animateView, List<DiscountActive> activeList) {
        super(context, animateView);
        this.activeList = activeList;
    }

    @Override
    public View initView() {
        View inflate = View.inflate(context, R.layout.dialog_activities, null);
        reduceLayout = inflate.findViewById(R.id.llReduce);
        discountLayout = inflate.findViewById(R.id.llDisCount);
        packageLayout = inflate.findViewById(R.id.llPackage);
        closeIcon = inflate.findViewById(R.id.ivClose);
        discountInfoView = inflate.findViewById(R.id.tvDiscountInfo);
        discountIcon = inflate.findViewById(R.id.tvDisCountIcon);
        discountMsgView = inflate.findViewById(R.id.tvDiscountMsg);
        reduceIcon = inflate.findViewById(R.id.tvReduceIcon);
        reduceMsgView = inflate.findViewById(R.id.tvReduceMsg);
        packageIcon = inflate.findViewById(R.id.tvPackageIcon);
        packageMsgView = inflate.findViewById(R.id.tvPackageMsg);
        packageLogo = inflate.findViewById(R.id.ivPackageLogo);
        return inflate;
    }

    @Override
    public void fillData() {
        // Entries are handled in order, so a later entry of the same type overwrites an earlier
        // one's text and badge; types other than empty, 2, 4 and 5 are ignored.
        for (DiscountActive active : activeList) {
            if (TextUtils.isEmpty(active.type))
            {
                // The message may carry a backslash followed by n as a line-break marker; for
                // example a, backslash, n, b is shown as a and b on separate lines.
                String msg = active.msg;
                discountInfoView.setText(msg.replace("\\n", "\n"));
            } else if ("2".equals(active.type)) {//套系类型
                packageLayout.setVisibility(View.VISIBLE);
                packageMsgView.setText(active.msg);

                // Color.parseColor throws IllegalArgumentException for text it cannot read, such
                // as ff0000 without the leading #, so colour must be well formed; the corner
                // radius of 4 is in pixels.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(active.colour));
                drawable.setCornerRadius(4);

                packageIcon.setText(active.tag);
                packageIcon.setBackgroundDrawable(drawable);
            } else if ("4".equals(active.type)) {
                reduceLayout.setVisibility(View.VISIBLE);
                reduceMsgView.setText(active.msg);

                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(active.colour));
                drawable.setCornerRadius(4);

                reduceIcon.setText(active.tag);
                reduceIcon.setBackgroundDrawable(drawable);
            } else if ("5".equals(active.type)) { //专享优惠
                discountLayout.setVisibility(View.VISIBLE);
                discountMsgView.setText(active.msg);

                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(active.colour));
                drawable.setCornerRadius(4);

                discountIcon.setText(active.tag);
                discountIcon.setBackgroundDrawable(drawable);
            }

        }

        // A package tap notifies the listener before dismissing, and dismiss starts the hide
        // animation rather than closing at once.
        packageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPackageClick();
                }
                dismiss();
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    protected BaseDialogAnimator createShowAnimator() {
        // The show animator is an ExitAnimator, which shrinks the content from 1.0 to 0.8 and
        // lifts it by a tenth of the screen height.
        if (showAnimator == null)
            showAnimator = new ExitAnimator();
        return showAnimator;
    }

    @Override
    protected BaseDialogAnimator createHideAnimator() {
        // The hide animator is an EnterAnimator, so on hide the content grows back to 1.0 and
        // drops into place.
        if (hideAnimator == null)
            hideAnimator = new EnterAnimator();
        return hideAnimator;
    }

    /**
     * Grows the view from 0.8 to 1.0 and moves it down into place from a tenth of the screen
     * height above; on a 1920-pixel-high screen it starts at -192 pixels.
     */
    class EnterAnimator extends BaseDialogAnimator {

        @Override
        public void setupAnimators(View animateView) {
            // With the 200 ms start delay this second tilt follows the 0-to-10 degree one and
            // brings rotationX back to 0.
            ObjectAnimator rotationXAnim = ObjectAnimator.ofFloat(animateView, "rotationX", 10f, 0f).setDuration(150);

            rotationXAnim.setStartDelay(200);
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(animateView, "scaleX", 0.8f, 1.0f).setDuration(350),
                    ObjectAnimator.ofFloat(animateView, "scaleY", 0.8f, 1.0f).setDuration(350),
                    ObjectAnimator.ofFloat(animateView, "rotationX", 0f, 10f).setDuration(200),
                    rotationXAnim,
                    ObjectAnimator.ofFloat(animateView, "translationY", -0.1f * displayMetrics.heightPixels, 0f).setDuration(350));
        }
    }

    /**
     * Mirrors EnterAnimator: scale falls from 1.0 to 0.8 and the view rises from its place to a
     * tenth of the screen height above it, with the same two-step tilt.
     */
    class ExitAnimator extends BaseDialogAnimator {

        @Override
        public void setupAnimators(View animateView) {
            ObjectAnimator rotationXAnim = ObjectAnimator.ofFloat(animateView, "rotationX", 10f, 0f).setDuration(150);

            rotationXAnim.setStartDelay(200);
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(animateView, "scaleX", 1.0f, 0.8f).setDuration(350),
                    ObjectAnimator.ofFloat(animateView, "scaleY", 1.0f, 0.8f).setDuration(350),
                    ObjectAnimator.ofFloat(animateView, "rotationX", 0f, 10f).setDuration(200),
                    rotationXAnim,
                    ObjectAnimator.ofFloat(animateView, "translationY", 0f, -0.1f * displayMetrics.heightPixels).setDuration(350)
            );
        }
    }
}
