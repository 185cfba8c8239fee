/*
 * Shows the images passed in the "images" extra as rows of two. Each row is inflated from
 * image_show and filled by Glide from each image's original file path.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jph.takephoto.model.TImage;
import com.renteto.parents.x.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ResultActivity extends Activity {
    ArrayList<TImage> images;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_layout);
        images = (ArrayList<TImage>)getIntent().getSerializableExtra("images");
        showImages();
    }

    private void showImages(){
        LinearLayout ll_images=findViewById(R.id.llImages);
        int count=images.size();
        // Stopping before count-1 keeps i+1 in range. For example, 5 images give rows (0,1) and
        // (2,3), and index 4 is left for the odd case below.
        for(int i=0;i<count-1;i+=2){
            View view= LayoutInflater.from(this).inflate(R.layout.image_show,null);
            ImageView img1=view.findViewById(R.id.imgShow1);
            ImageView img2=view.findViewById(R.id.imgShow2);
            Glide.with(this)
                    .load(new File(images.get(i).getOriginalPath()))
                    .into(img1);
            Glide.with(this)
                    .load(new File(images.get(i+1).getOriginalPath()))
                    .into(img2);
            ll_images.addView(view);
        }
        // An odd count leaves one last image. It gets its own row with only the first slot loaded,
        // so imgShow2 stays empty; for 5 images that image is index 4.
        if(images.size()%2==1){
            View view= LayoutInflater.from(this).inflate(R.layout.image_show,null);
            ImageView img1=view.findViewById(R.id.imgShow1);

            Glide.with(this)
                    .load(new File(images.get(images.size()-1).getOriginalPath()))
                    .into(img1);
            ll_images.addView(view);
        }
    }
}
