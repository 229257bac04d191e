/*
 * Shows a list of NineImageData full screen in a ViewPager, one page per image, with a
 * "current/total" counter. start() writes the start position and the list into the Intent.
 * onCreate reads them back, builds one image view per page on demand, and loads each image's
 * getUrl() through Glide. A tap on any page closes the activity.
 */
package com.cyratro.library.widget.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratro.library.R;
import com.cyratro.library.widget.TouchImageView;
import com.cyratro.library.widget.ninegridview.NineImageData;

import java.util.ArrayList;

/**
 * 全屏图片预览：左右翻页、双指缩放，点击图片关闭
 */
public class ImagePreviewActivity extends Activity {
    private static final String EXTRA_POSITION = "extra_position";
    private static final String EXTRA_IMAGES = "extra_images";

    public static void start(Activity activity, ArrayList<NineImageData> images) {
        // Opens at the first image.
        start(activity, 0, images);
    }

    public static void start(Activity activity, int position, ArrayList<NineImageData> images) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        // The ArrayList goes in as a Serializable extra, so every element must be a NineImageData,
        // which is Serializable.
        intent.putExtra(EXTRA_IMAGES, images);
        activity.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_preview);

        // This is read with the same key start() used. The result is not checked for null, so the
        // activity must be opened through start().
        final ArrayList<NineImageData> images = (ArrayList<NineImageData>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        final TextView indexView = (TextView) findViewById(R.id.tv_image_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_image_preview);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own view, returned by instantiateItem, so matching
                // is by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is created every time a page comes into range. destroyItem removes
                // it, and views are not reused.
                TouchImageView imageView = new TouchImageView(container.getContext());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The load is tied to this activity through Glide.with.
                Glide.with(ImagePreviewActivity.this).load(images.get(position).getUrl()).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is shown 1-based: page 2 of 5 reads "3/5".
                indexView.setText((position + 1) + "/" + images.size());
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(position);
        // The text is set here directly because selecting page 0, which is already current, does
        // not produce onPageSelected.
        indexView.setText((position + 1) + "/" + images.size());
    }
}
