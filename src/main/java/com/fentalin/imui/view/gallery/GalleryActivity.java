/*
 * Shows a full-screen, swipe-to-dismiss pager over a list of ImageBean items, with a page counter,
 * a save button and a share button. start packs the list, the URL to open at and an optional topId
 * into a SimpleBundle, then launches with a slide-up animation. onCreate reads those extras back,
 * hands them to a GalleryFragment and adds it to the layout. The fragment's callback keeps current
 * in step with the visible page, and the download and share handlers read images at that index.
 */
package com.fentalin.imui.view.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentalin.imui.R;

import java.util.List;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.SimpleBundle;
import org.torbevo.file.Files;
import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;
import org.torbevo.layout.swipeback.app.SwipeBackActivityAttacher;
import org.torbevo.notify.toaster.Toaster;

public class GalleryActivity extends SwipeBackActivityAttacher {
    /**
     * Index of the visible page, updated from onPageChanged and read by download and share to pick
     * the image.
     */
    private int current = 0;

    /**
     * 传当前的图片，和所有列表过来用来浏览，从哪张图片开始浏览，可以指定默认显示的图片地址
     */
    public static void start(Activity context, List<? extends ImageBean> images, String currentUrl, String topId){
        SimpleBundle sb = new SimpleBundle();
        sb.putExtra("images", images);
        sb.putExtra("url", currentUrl);
        // topId is put only when non-empty, so readers must allow it to be absent.
        if(Lang.isNotEmpty(topId)){
            sb.putExtra("topId", topId);
        }
        ActivityAttacher.startActivity(context, GalleryActivity.class, sb, null);
        // The slide-in from the bottom pairs with the slide-out played in onBackPressed.
        context.overridePendingTransition(R.anim.ptrh_slide_in_from_bottom, R.anim.hold_stand);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<? extends ImageBean> images = (List<? extends ImageBean>) getBundle().getExtra("images");
        String url = (String) getBundle().getExtra("url");

        setContentView(R.layout.ayo_ac_gallery);

        findViewById(R.id.rl_top);
        View iv_back = findViewById(R.id.iv_back);
        TextView page_number = (TextView) findViewById(R.id.page_number);
        View download = findViewById(R.id.download);
        View iv_share = findViewById(R.id.iv_share);

        GalleryFragment frag = new GalleryFragment();
        frag.setImageList(images, url);
        frag.setImageMetaEnabled(false);
        // The callback is set before the fragment is added, so the fragment's first page report
        // already reaches it.
        frag.setCallback(new GalleryFragment.Callback() {
            @Override
            public void onPhotoTap(int postion, ImageBean bean) {
                // A single tap on the photo closes the gallery.
                GalleryActivity.this.onBackPressed();
            }

            @Override
            public void onPageChanged(int postion, ImageBean bean) {
                current = postion;
                // The counter is 1-based: position 2 in a list of 5 shows "3/5".
                page_number.setText( (postion + 1) + "/" + images.size());
            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each save gets a new millisecond-based name, so saving one image twice makes two
                // separate copies.
                String filename = System.currentTimeMillis() + ".png";
                String localCache = "";
                String url = images.get(current).getUri();
                // Gifs are cached on disk like any other image, so they are looked up too.
                localCache = VanGogh.getLocalCachePath(url);
                // No cache path means the image has not been fetched yet, so nothing is copied.
                if (Lang.isEmpty(localCache)) {
                    Toaster.toastLong("图片正在加载...");
                } else {
                    Files.fileop.copyFile(localCache, Files.path.getCameraPath(), filename);
                    Toaster.toastLong("已成功保存到：" + Files.path.getCameraPath() + filename);
                    Files.notifyFileChanged(Files.path.getCameraPath() + filename);
                }
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(images.get(current));
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .add(R.id.image_pager_container, frag)
                .commit();
    }

    @Override
    public boolean onBackPressed() {
        finish();
        // Plays the slide-down exit that matches the entry animation in start; returning true
        // marks the back press as handled.
        getActivity().overridePendingTransition(R.anim.hold_stand, R.anim.ptrh_slide_out_to_bottom);
        return true;
    }


    public void share(ImageBean bean) {
        Toaster.toastShort("分享");
    }

}
