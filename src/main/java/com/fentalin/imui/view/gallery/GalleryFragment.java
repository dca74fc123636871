/*
 * Hosts a ViewPager of images with an optional caption bar (rl_bottom) that shows each image's
 * meta text, and reports taps and page changes to a Callback. The host must call setImageList,
 * setImageMetaEnabled and setCallback before the view is built, because onCreateView reads images,
 * current and imageMetaEnabled at that point. initView wires the page listener, then initViewPager
 * builds the ImagePagerAdapter and jumps to current. Taps toggle the caption bar when metadata is
 * enabled, and stuffShow is kept across recreation through the saved state.
 */
package com.fentalin.imui.view.gallery;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fentalin.imui.R;

import java.util.List;

import org.torbevo.core.activity.AyoFragment;
import org.torbevo.lang.Lang;

public class GalleryFragment extends AyoFragment {

    private List<? extends ImageBean> images;
    Callback callback;
    private ImagePagerAdapter mAdapter;
    private ViewPager image_pager;
    private TextView tv_image_info;
    private View rl_bottom;
    /**
     * Index of the page to show first and then of the selected page; set by setImageList and
     * updated on each selection.
     */
    private int current = 0;
    private boolean imageMetaEnabled = true;
    //标识底部文字是否显示，默认显示，
    private boolean stuffShow = true;

    @Override
    protected int getLayoutId() {
        return R.layout.ayo_tmpl_frag_gallery;
    }

    @Override
    public void onCreateView(View root) {
        initView();
        initViewPager();
        // This runs after initView, so it decides the final state: the bar shows only when
        // metadata is enabled and stuffShow is true.
        if(imageMetaEnabled){
            if(stuffShow){
                rl_bottom.setVisibility(View.VISIBLE);
            }else{
                rl_bottom.setVisibility(View.GONE);
            }
        }else{
            rl_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is checked first, so a fresh state leaves stuffShow at its default of true.
        if(savedInstanceState != null && savedInstanceState.containsKey("stuffShow")){
            stuffShow = savedInstanceState.getBoolean("stuffShow");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("stuffShow", stuffShow);
        super.onSaveInstanceState(outState);
    }

    public void setImageList(List<? extends ImageBean> list, String defaultShowUrl) {
        this.images = list;
        if(!Lang.isEmpty(defaultShowUrl)){
            // The first matching URI wins: with URIs a, b, b and defaultShowUrl b, current becomes
            // 1. With no match, current keeps its prior value, which is 0 on a fresh fragment. The
            // list must be non-null here because it is iterated.
            for(int i=0; i<images.size(); i++){
                ImageBean b = images.get(i);
                if(defaultShowUrl.equals(b.getUri())){
                    this.current = i;
                    break;
                }
            }
        }else{
            this.current = 0;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setImageMetaEnabled(boolean enabled) {
        this.imageMetaEnabled = enabled;
    }

    private void initView() {
        image_pager = (ViewPager) findViewById(R.id.image_pager);
        tv_image_info = (TextView) findViewById(R.id.tv_image_info);
        rl_bottom = findViewById(R.id.rl_bottom);
        rl_bottom.setVisibility(View.INVISIBLE);
        if (imageMetaEnabled) {
            rl_bottom.setVisibility(View.VISIBLE);
        } else {
            rl_bottom.setVisibility(View.INVISIBLE);
        }

        image_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The caption, current and the host callback all follow the selected position.
                tv_image_info.setText(images.get(position).getMeta());
                current = position;
                if (callback != null) {
                    callback.onPageChanged(position, images.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViewPager() {
        // With no images, no adapter is set and the callback never gets an initial page.
        if (images == null || images.size() == 0) {
            return;
        }

        mAdapter = new ImagePagerAdapter(getActivity(), images, new ImagePagerAdapter.OnPhotoTap() {
            @Override
            public void onTap(int postion, ImageBean bean) {
                if (imageMetaEnabled) {
                    // A tap toggles the caption bar between VISIBLE and INVISIBLE, so the layout
                    // keeps its space.
                    if (rl_bottom.getVisibility() == View.VISIBLE) {
                        rl_bottom.setVisibility(View.INVISIBLE);
                    } else {
                        rl_bottom.setVisibility(View.VISIBLE);
                    }
                }
                if (callback != null) {
                    callback.onPhotoTap(postion, bean);
                }
            }
        });
        image_pager.setAdapter(mAdapter);
        // setCurrentItem reports no selection when the start page equals the pager's initial page
        // 0, so the callback and caption are set by hand here.
        image_pager.setCurrentItem(current);
        if (callback != null) {
            callback.onPageChanged(current, images.get(current));
        }
        tv_image_info.setText(images.get(current).getMeta());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        System.out.println("----------+++--------------");
        // Reapplies the stuffShow choice after a configuration change.
        if(stuffShow){
            rl_bottom.setVisibility(View.VISIBLE);
        }else{
            rl_bottom.setVisibility(View.INVISIBLE);
        }
    }

    public interface Callback {
        void onPhotoTap(int postion, ImageBean bean);

        void onPageChanged(int postion, ImageBean bean);
    }

}
