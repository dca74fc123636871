/*
 * Auto-advancing image carousel built on a ViewPager. start stores the banner list and initUI
 * rebuilds the whole view: it inflates the layout, makes one ImageView per banner (four for two
 * banners) and one indicator dot per banner, and installs an adapter that wraps page positions by
 * modulo. A single-thread scheduled executor bumps currentItem every 8 seconds and posts to a
 * Handler, which moves the pager on the handler's thread. Each page selection, whether from a
 * swipe or a tick, updates the dots, the caption and the listener, and restarts the timer.
 */
package car.more.worse.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlavel.more.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.torbevo.imageloader.VanGogh;

public class ImageBanner extends FrameLayout {
    private Context context;
    /**
     * Page count reported for two or more banners; positions are reduced with modulo, so the pager
     * appears endless in the forward direction.
     */
    private static final int MAX = 999999;
    /**
     * Replaced on each startPlay after the old one is shut down, so startPlay never leaves two of
     * this view's timers running.
     */
    ScheduledExecutorService scheduledExecutorService;
    List<? extends BannerModel> banners;
    private static final boolean isAutoPlay = true;
    private OnBannerCallback bannerShowListener;

    public void setOnBannerCallback(OnBannerCallback bannerShowListener){
        this.bannerShowListener = bannerShowListener;
    }

    public void removeAllListeners(){
        this.bannerShowListener = null;
    }

    public ImageBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initData();
    }

    /**
     * The one-argument path chains to the two- and three-argument constructors. Each level sets
     * context and calls initData again, so initData runs three times here; each run only replaces
     * the two lists with empty ones.
     */
    public ImageBanner(Context context) {
        this(context, null);
        this.context = context;
        initData();
    }

    public ImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        initData();
    }

    /** Set before start() inflates the layout; initUI applies them then. */
    private Integer indicatorGravity;
    private Boolean imageInfoShown;

    /**
     * Applies the gravity at once when the dot layout is already inflated; before start,
     * findViewById returns null and only the stored field takes effect.
     */
    public void setIndicatiorGravity(int g) {
        indicatorGravity = g;
        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        if (dotLayout != null)
            dotLayout.setGravity(g);
    }

    public void showImageInfo(boolean show) {
        imageInfoShown = show;
        View dd = findViewById(R.id.tv_info);
        if (dd != null)
            dd.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * shutdownNow cancels the pending tick, and the new task waits a full 8 seconds before its
     * first run. Because page selection calls this, a manual swipe restarts the 8-second
     * countdown.
     */
    private void startPlay() {
        if (scheduledExecutorService != null)
            scheduledExecutorService.shutdownNow();
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 8, 8, TimeUnit.SECONDS);
    }


    private void stopPlay() {
        try {
            if (task != null)
                handler.removeCallbacks(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        imageViewsList = new ArrayList<ImageView>();
        dotViewsList = new ArrayList<View>();
    }

    private TextView tv_info;

    private void initUI(Context context) {
        // Returns before removing any views, so an empty or null list leaves the previous carousel
        // in place.
        if (banners == null || banners.size() == 0){
            return;
        }
        // Resets position and lists so a repeated start does not mix in views from an earlier
        // banner list.
        currentItem = 0;
        imageViewsList = new ArrayList<ImageView>();
        dotViewsList = new ArrayList<View>();

        // inflate attaches to this view, so without clearing first a second start would stack a
        // second copy of the layout.
        this.removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.ayo_layout_gallery_banner, this, true);

        this.tv_info = (TextView) findViewById(R.id.tv_info);
        final LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        dotLayout.removeAllViews();
        if (indicatorGravity != null)
            dotLayout.setGravity(indicatorGravity);
        if (imageInfoShown != null)
            tv_info.setVisibility(imageInfoShown ? VISIBLE : GONE);
        // Two banners get two copies of each image so neighbouring pages never share a view.
        int viewCount = banners.size() == 2 ? 4 : banners.size();
        for (int i = 0; i < viewCount; i++) {
            // Maps view index to banner index; for two banners i = 0, 1, 2, 3 gives 0, 1, 0, 1, so
            // a click on a copy reports its source banner.
            final int pos = i % banners.size();

            ImageView view = new ImageView(context);
            view.setTag(banners.get(pos).getImageUrl());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);

            VanGogh.paper(view).paintBigImage(""+view.getTag(), null);

            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    BannerModel banner = banners.get(pos);
                    if(bannerShowListener != null)
                        bannerShowListener.onClick(pos, banner);
                }
            });
            imageViewsList.add(view);
            // Copies beyond the banner count get no dot, so the number of dots always equals
            // banners.size(); with two banners only i = 0 and 1 add dots.
            if (i >= banners.size())
                continue;

            ImageView dotView = new ImageView(context);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            params.leftMargin = 4;
            params.rightMargin = 4;
            dotLayout.addView(dotView, params);
            if (i == 0) {
                dotView.setBackgroundResource(R.drawable.ayo_banner_dot_focus);
            } else {
                dotView.setBackgroundResource(R.drawable.ayo_banner_dot_blur);
            }
            dotViewsList.add(dotView);
        }
        if(viewPager != null){
            // Detaches the adapter from a pager kept from an earlier start before the newly
            // inflated pager is looked up.
            viewPager.setAdapter(null);
            viewPager.addOnPageChangeListener(null);
        }
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setFocusable(true);

        viewPager.setAdapter(new MyPagerAdapter());
        tv_info.setText(banners.get(0).getMeta());

        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // One banner never auto-plays; getCount then returns 1, so there is no other page to slide
        // to.
        if (banners.size() > 1)
            startPlay();
    }

    public void start(List<? extends BannerModel> urls) {
        this.banners = urls;
        this.initUI(getContext());
    }

    private ViewPager viewPager;
    private List<ImageView> imageViewsList;
    private List<View> dotViewsList;
    /**
     * Absolute pager position, not a banner index. It keeps growing with ticks and swipes and is
     * reduced by modulo wherever a banner or view is picked.
     */
    private int currentItem = 0;

    /**
     * Runs on the executor thread. It only advances currentItem and sends an empty message,
     * leaving all view work to the handler.
     */
    private class SlideShowTask implements Runnable {
        private boolean isEnabled = true;

        public void setEnabled(boolean isEnabled) {
            this.isEnabled = isEnabled;
        }

        @Override
        public void run() {
            if (isEnabled) {
                currentItem = currentItem + 1;
                handler.obtainMessage().sendToTarget();
            }
        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view, so
     * pager and caption updates run there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            viewPager.setCurrentItem(currentItem);
            // Any exception from the caption lookup is swallowed and the old caption stays.
            try {
                tv_info.setText(banners.get(currentItem % banners.size()).getMeta());
            } catch (Exception e) {
            }
        }

    };
    SlideShowTask task;

    /**
     * destroyItem does nothing, so pages stay attached until instantiateItem needs the same
     * ImageView for another position and moves it.
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            // With four views (two banners), position 6 maps to view 2. A view can have only one
            // parent, so it is detached from its current container before being added.
            final int position = pos % imageViewsList.size();
            final ImageView imageView = imageViewsList.get(position);
            if (imageView.getParent() != null) {
                ((ViewGroup) imageViewsList.get(position).getParent()).removeView(imageView);
            }

            ((ViewPager) container).addView(imageView);
            return imageView;
        }

        @Override
        public int getCount() {
            // One banner gives a single page. For two or more banners the count is MAX, even
            // though only imageViewsList.size() distinct views exist.
            return banners.size() == 1 ? imageViewsList.size() : MAX;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Matches by identity, because instantiateItem returns the ImageView itself as the
            // page key.
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(ViewGroup container) {

        }

        @Override
        public void finishUpdate(ViewGroup container) {

        }
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        boolean isAutoPlay = false;

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            // Keeps currentItem in step with manual swipes, so the next tick advances from the
            // page the user chose.
            currentItem = pos;
            // The number of dots equals the number of banners, so this is also a valid banner
            // index. For example, with two banners pages 0 to 3 map to 0, 1, 0, 1.
            final int position = pos % dotViewsList.size();


            for (int i = 0; i < dotViewsList.size(); i++) {
                if (i == position) {
                    dotViewsList.get(position).setBackgroundResource(R.drawable.ayo_banner_dot_focus);
                } else {
                    dotViewsList.get(i).setBackgroundResource(R.drawable.ayo_banner_dot_blur);
                }
            }
            try {
                tv_info.setText(banners.get(currentItem % banners.size()).getMeta());
            } catch (Exception e) {
            }
            // The listener receives the banner index, not the raw pager position.
            if (bannerShowListener != null)
                bannerShowListener.onShow(position, banners.get(position));

            startPlay();
        }
    }

    /**
     * getImageUrl is stored as the image's tag and loaded into it; getMeta is shown as the caption
     * text.
     */
    public static interface BannerModel {
        String getImageUrl();

        String getMeta();
    }

    public static interface OnBannerCallback{
        void onClick(int pos, BannerModel banner);//点击
        void onShow(int pos, BannerModel banner);//滑动过去
    }


}
