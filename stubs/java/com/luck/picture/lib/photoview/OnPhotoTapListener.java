// Stand-in for PictureSelector 2.x's photoview OnPhotoTapListener (com.luck.picture.lib): x and y are
// the tap's place as fractions of the view's width and height.
package com.luck.picture.lib.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
