/*
 * Full-screen swipeable image viewer driven by intent extras: a list of URLs or paths, a start
 * index and flags for delete and local files. initEvent reads the extras, builds a pager whose
 * adapter creates one zoomable PhotoView per entry, and keeps an "n/total" title in step with the
 * selected page. Tapping an image closes the viewer. Long-pressing a remote image opens a bottom
 * dialog, and its result triggers a save. When deletion is allowed, the right title button posts
 * the deleted index on the EventBus, removes that entry and rebuilds the pages, closing once the
 * list is empty.
 */
package com.torlavel.more.breaker.ui.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_eventbuss.DelMyPostSendPicEvent;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.ImageSaveUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.DialogBottomActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoViewActivity extends BaseGeneralActivity {

    /**
     * Intent extra keys read in initEvent: the image list, the starting index, whether the delete
     * button shows, and whether the entries are local files.
     */
    public final static String KEY_URLS_OR_PATHS = "urlsOrPaths";
    public final static String KEY_POS = "pos";
    public final static String KEY_IS_CAN_BE_DEL = "isCanbeDel";
    public final static String KEY_IS_LOCIAL_FILE = "isLocialFile";

    @Bind(R.id.viewpager)
    ViewPager mPager;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;

    /**
     * Backing list for the pager; initEvent replaces it with the intent list and delete shrinks it
     * in place, so getCount and the title both read its current size.
     */
    private List<String> imageUrls = new ArrayList<>();
    private int currentPosition = 0;
    private int startPosition = 0;
    private boolean canBeDeleted = false;
    private boolean isLocalFile = false;
    public static final String KEY_STARTING_ITEM_POSITION = "extra_starting_item_position";
    public static final String KEY_CURRENT_ITEM_POSITION = "extra_current_item_position";

    @Override
    public void initView() {
        setContentView(R.layout.vdo_activity_photoview);
    }

    @Override
    public void init() {
        // Needs the bound views already set; updateTitle overwrites this text once a non-empty
        // list is loaded.
        layoutTitle.setText("1/9");
        layoutTitleRight.setText("删除");
    }

    @Override
    public void initEvent() {

        Intent intent = getIntent();
        imageUrls = intent.getStringArrayListExtra(KEY_URLS_OR_PATHS);
        currentPosition = intent.getIntExtra(KEY_POS, 0);
        startPosition = currentPosition;
        canBeDeleted = intent.getBooleanExtra(KEY_IS_CAN_BE_DEL, false);
        isLocalFile = intent.getBooleanExtra(KEY_IS_LOCIAL_FILE, false);
        // With a null or empty list the pager gets no adapter, and the title keeps the text set in
        // init.
        if (imageUrls == null || imageUrls.size() <= 0) return;
        if (canBeDeleted) {
            layoutTitleRight.setVisibility(View.VISIBLE);
        } else {
            layoutTitleRight.setVisibility(View.GONE);
        }

        //设置每页间的间距
        //15dp
        int pageMargin = (int) (getResources().getDisplayMetrics().density * 15);
        // pageMargin is 15 dp in pixels, truncated by the cast; density 2.75 gives 41.25, so 41
        // px.
        mPager.setPageMargin(pageMargin);
        mPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public Object instantiateItem(ViewGroup view, final int position) {
                PhotoView photoView = new PhotoView(PhotoViewActivity.this);
                // setTransitionName exists only from API 21, so older devices skip it.
                if (Build.VERSION.SDK_INT >= 21) {
                    photoView.setTransitionName("share_photoview");
                }

                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                MyLog.d("base_net", "photoview 加载 " + imageUrls.get(position));
                // The loader is told to skip the memory cache, compress, show a placeholder and
                // not resize; the local-file flag comes straight from the intent.
                ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().
                        isLocialFile(isLocalFile)
                        .isCircle(false).isFit(false).isNoMemoryCache(true).resizeH(0).resizeW(0).isCompress(true).isPlaceHolder(true)
                        .isRoundCorner(false).build();
                ImageLoaderPresenter.getInstance(PhotoViewActivity.this).load(imageUrls.get(position), photoView, imageLoaderBean);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // A long press on a remote image opens the bottom dialog with the URL under "url"
                // in the "others" bundle, using request code 1001. For local files it returns
                // false, so the press is not consumed.
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!isLocalFile) {
                            Bundle b = new Bundle();
                            b.putString("url", imageUrls.get(position));
                            Intent i = new Intent(PhotoViewActivity.this, DialogBottomActivity.class);
                            i.putExtra("type", "save_pic");
                            i.putExtra("others", b);
                            startActivityForResultBottomAnim(i, 1001);
                            return true;
                        }
                        return false;
                    }
                });
                view.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // which is what removes a deleted image and shifts the later pages down.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

        });
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                MyLog.d("onPageSelected " + i);
                // Keeps currentPosition in step with the pager and refreshes the title on every
                // page change.
                currentPosition = i;
                updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Jumps to the requested start index before the first title update; pos 2 with five images
        // shows "3/5".
        mPager.setCurrentItem(currentPosition);
        updateTitle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply from the save dialog (request 1001, result 200) that carries an "others"
        // bundle leads to saving the image at its "url".
        if (requestCode == 1001 && resultCode == 200 && data != null) {
            Bundle b = data.getBundleExtra("others");
            if (b != null) {
                String pic = b.getString("url", "");
                ImageSaveUtil.getInstance().save(pic);
            }
        }
    }

    /**
     * 更新标题
     */
    private void updateTitle() {
        // The title is one-based: current item 0 of 4 images reads "1/4".
        layoutTitle.setText((mPager.getCurrentItem() + 1) + "/" + imageUrls.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                if (canBeDeleted) {
                    // The event carries the index before removal, so receivers learn which
                    // position went; deleting item 1 of three posts 1. Removing the entry and
                    // notifying afterwards rebuilds the pages, and an emptied list closes the
                    // viewer.
                    EventBus.getDefault().post(new DelMyPostSendPicEvent(mPager.getCurrentItem()));
                    imageUrls.remove(mPager.getCurrentItem());
                    mPager.getAdapter().notifyDataSetChanged();
                    if (imageUrls.size() == 0) {
                        finishAndAnimation();
                    } else {
                        updateTitle();
                    }
                }
                break;
        }
    }
}
