/*
 * Hosts a ViewPager of images and an optional bottom bar that shows the current image's meta text.
 * The host must call setImageList, and optionally setCallback and setImageMetaEnabled, before the
 * view is created, because onCreateView reads those fields when it builds the pager. Page changes
 * update current, the info text and the callback. Photo taps from ImagePagerAdapter toggle the bar
 * when meta is enabled and are then forwarded. stuffShow survives instance-state restoration and,
 * together with imageMetaEnabled, decides whether the bar is shown.
 */
package car.more.worse.ui.tool.gallery;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import car.more.worse.base.BaseFragment;

import com.torlavel.more.R;

import java.util.List;

import org.torbevo.lang.Lang;

public class GalleryFragment extends BaseFragment {
    /**
     * Index of the shown page: set by setImageList before the view exists and by onPageSelected
     * after that.
     */
    private int current = 0;
    private List<? extends ImageBean> images;
    private ImagePagerAdapter mAdapter;
    private TextView tv_image_info;
    private ViewPager image_pager;
    private View rl_bottom;
    private boolean imageMetaEnabled = true;
    /**
     * Saved and restored under the key "stuffShow". It decides the bar's visibility after view
     * creation and on configuration changes.
     */
    private boolean stuffShow = true;


    @Override
    protected int getLayoutId() {
        return R.layout.ayo_tmpl_frag_gallery;
    }

    @Override
    public void onCreateView(View root) {
        // initView must run first, because initViewPager uses the image_pager and tv_image_info it
        // looks up.
        initView();
        initViewPager();

        // Sets the bar's final state, overriding what initView set: it is visible only when meta
        // is enabled and stuffShow is true.
        if (imageMetaEnabled) {
            if (stuffShow)
                rl_bottom.setVisibility(View.VISIBLE);
            else
                rl_bottom.setVisibility(View.GONE);
        } else {
            rl_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The containsKey check keeps the default true when no value was saved.
        if (savedInstanceState != null && savedInstanceState.containsKey("stuffShow")) {
            stuffShow = savedInstanceState.getBoolean("stuffShow");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("stuffShow", stuffShow);
        super.onSaveInstanceState(outState);
    }

    /**
     * Does a linear search on getUri, and the first match wins; for uris [a, b, c] and "b",
     * current becomes 1. If nothing matches, current keeps its old value, and an empty url resets
     * it to 0. A non-empty url requires a non-null list.
     */
    public void setImageList(List<? extends ImageBean> list, String defaultShowUrl) {
        images = list;
        if (!Lang.isEmpty(defaultShowUrl)) {
            for (int i = 0; i < images.size(); i++) {
                String imageUrl = images.get(i).getUri();
                if (defaultShowUrl.equals(imageUrl)) {
                    current = i;
                    break;
                }
            }
        } else {
            current = 0;
        }
    }

    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onPageChanged(int postion, ImageBean bean);

        void onPhotoTap(int postion, ImageBean bean);
    }

    public void setImageMetaEnabled(boolean enabled) {
        this.imageMetaEnabled = enabled;
    }

    private void initView() {
        image_pager = (ViewPager) findViewById(R.id.image_pager);
        tv_image_info = (TextView) findViewById(R.id.tv_image_info);
        rl_bottom = findViewById(R.id.rl_bottom);
        // The bar starts hidden and is then shown only if meta is enabled; onCreateView later
        // applies stuffShow on top of this.
        rl_bottom.setVisibility(View.INVISIBLE);
        if (imageMetaEnabled) {
            rl_bottom.setVisibility(View.VISIBLE);
        } else {
            rl_bottom.setVisibility(View.INVISIBLE);
        }
        image_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Reads images by position, so the list must still match what the adapter was
                // built with.
                tv_image_info.setText(images.get(position).getMeta());
                current = position;
                if (callback != null) callback.onPageChanged(position, images.get(position));
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
    }

    private void initViewPager() {
        // A null or empty list leaves the pager with no adapter, and no page is reported to the
        // callback.
        if (images == null || images.size() == 0) return;

        mAdapter = new ImagePagerAdapter(getActivity(), images, new ImagePagerAdapter.OnPhotoTap() {
            @Override
            public void onTap(int postion, ImageBean bean) {
                if (imageMetaEnabled) {
                    if (rl_bottom.getVisibility() == View.VISIBLE) {
                        rl_bottom.setVisibility(View.INVISIBLE);
                    } else {
                        rl_bottom.setVisibility(View.VISIBLE);
                    }
                }

                if (callback != null) callback.onPhotoTap(postion, bean);
            }
        });
        image_pager.setAdapter(mAdapter);
        // Jumps to the page chosen by setImageList. The next lines report that page and fill its
        // text directly instead of relying on the listener.
        image_pager.setCurrentItem(current);
        if (callback != null) callback.onPageChanged(current, images.get(current));
        tv_image_info.setText(images.get(current).getMeta());
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        System.out.println("----------+++--------------");
        // Re-applies the bar's visibility from stuffShow whenever the configuration changes.
        if (stuffShow) rl_bottom.setVisibility(View.VISIBLE);
        else rl_bottom.setVisibility(View.INVISIBLE);
    }


}
