/*
 * Shows a list of pictures full screen, one zoomable PhotoView per page, and closes the hosting
 * activity when a photo is tapped. Items may be campus media, loaded by their url, or bitmaps,
 * compressed to PNG bytes and loaded from those bytes. Items of any other type give an empty page.
 * The activity is held through a weak reference, so the adapter does not keep it alive.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.common.util.ImageUtils;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;

import java.lang.ref.WeakReference;
import java.util.List;

public class PhotoPagerAdapter<T> extends PagerAdapter {
    private List<T> items;
    /**
     * Always set by the constructor; only its referent can become null, once the activity has been
     * collected.
     */
    private WeakReference<Activity> activityRef;

    public PhotoPagerAdapter(List<T> items, Activity activity) {
        this.items = items;
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so instantiateItem is never asked for a page.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        // The page is added with match-parent width and height before any image is loaded.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (items.get(position) instanceof CampusDetailResponse.Result.Media) {
            CampusDetailResponse.Result.Media media = (CampusDetailResponse.Result.Media) items.get(position);
            Glide.with(ParentApplication.getApplication()).load(media.url).into(photoView);
        } else if (items.get(position) instanceof Bitmap) {
            // ImageUtils turns the bitmap into PNG bytes, which Glide then decodes for display.
            byte[] bytes = ImageUtils.compressToPng((Bitmap) items.get(position));
            Glide.with(ParentApplication.getApplication()).load(bytes).into(photoView);
        }
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // The null check covers an activity that has already been collected. A failure
                // while finishing is caught and printed, so a tap does not throw out of the
                // listener.
                if (activityRef != null && activityRef.get() != null) {
                    try {
                        activityRef.get().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
