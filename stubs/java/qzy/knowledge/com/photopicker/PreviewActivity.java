// Stand-in for the photopicker library's PreviewActivity (qzy.knowledge.com.photopicker; no registry
// serves it): shows the given images one at a time, starting at the given position; a tap moves on
// to the next one.
package qzy.knowledge.com.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import qzy.knowledge.com.photopicker.entry.Image;

import java.util.ArrayList;

public class PreviewActivity extends Activity {
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "position";
    private ArrayList<Image> images;
    private int position;
    private ImageView imageView;
    private TextView indexView;

    public static void start(Activity activity, ArrayList<Image> images, int position) {
        activity.startActivity(new Intent(activity, PreviewActivity.class)
                .putExtra(EXTRA_IMAGES, images).putExtra(EXTRA_POSITION, position));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (ArrayList<Image>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), images.size() - 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        indexView = new TextView(this);
        imageView = new ImageView(this);
        root.addView(indexView);
        root.addView(imageView, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = (position + 1) % images.size();
                show();
            }
        });
        show();
    }

    private void show() {
        indexView.setText((position + 1) + "/" + images.size());
        imageView.setImageBitmap(BitmapFactory.decodeFile(images.get(position).path));
    }
}
