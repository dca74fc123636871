/*
 * Shows a full-screen, swipeable gallery of images that slides in from the bottom, with a page
 * counter, a save button, a share button and a back button. start packs the image list, the
 * selected url and an optional topId into a SimpleBundle and launches the activity. onCreate reads
 * the list and url back and hands them to a GalleryFragment. The fragment's page-change callback
 * keeps current up to date, so download and share always act on the visible image. A photo tap,
 * the back icon and the back key all go through onBackPressed, which finishes with the reverse
 * slide.
 */
package car.more.worse.ui.tool.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.ui.UI;

import com.torlavel.more.R;

import java.util.List;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.SimpleBundle;
import org.torbevo.file.Files;
import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;
import org.torbevo.notify.toaster.Toaster;

/**
 * Index of the visible image, written only by the fragment's onPageChanged callback; it stays 0
 * until the fragment reports its first page.
 */
public class GalleryActivity extends BaseActivityAttacher {
    private int current = 0;

    /**
     * topId is stored only when non-empty. The transition override must come right after the start
     * call, so the new activity slides in from the bottom while this one holds still.
     */
    public static void start(Activity context, List<? extends ImageBean> images, String currentUrl, String topId) {
        SimpleBundle sb = new SimpleBundle();
        sb.putExtra("images", images);
        sb.putExtra("url", currentUrl);
        if(Lang.isNotEmpty(topId))
            sb.putExtra("topId", topId);
        ActivityAttacher.startActivity(context, GalleryActivity.class, sb, null);
        context.overridePendingTransition(R.anim.ptrh_slide_in_from_bottom, R.anim.hold_stand);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast: the extra must be the list that start stored under "images"; a missing
        // extra gives null.
        final List<? extends ImageBean> images = (List<? extends ImageBean>) getBundle().getExtra("images");
        String url = (String) getBundle().getExtra("url");

        setContentView(R.layout.ayo_ac_gallery);

        UI.systembar(getActivity());
        findViewById(R.id.rl_top);
        View iv_back = findViewById(R.id.iv_back);
        final TextView page_number = (TextView) findViewById(R.id.page_number);
        View download = findViewById(R.id.download);
        View iv_share = findViewById(R.id.iv_share);




        final GalleryFragment frag = new GalleryFragment();
        // url picks the first page; if no image has that uri, the fragment keeps its index 0.
        frag.setImageList(images, url);
        // With meta off, the fragment's bottom info bar stays hidden and photo taps never toggle
        // it.
        frag.setImageMetaEnabled(false);
        frag.setCallback(new GalleryFragment.Callback() {
            @Override
            public void onPhotoTap(int postion, ImageBean bean) {
                onBackPressed();
            }

            @Override
            public void onPageChanged(int postion, ImageBean bean) {
                current = postion;
                // Converts the 0-based position to a 1-based counter, e.g. position 0 of 5 images
                // shows "1/5".
                page_number.setText((postion + 1) + "/" + images.size());
            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is the current millisecond time plus ".png", whatever the image's real
                // format.
                String filename = System.currentTimeMillis() + ".png";
                String url = images.get(current).getUri();

                // Gif urls are looked up in GifDownloadMgmr's saved folder and all others in the
                // image loader's cache. A null or empty path means the file isn't downloaded yet,
                // so there is nothing to copy.
                String localCache = url.endsWith("gif") ? GifDownloadMgmr.getDefault().getCachedGifPath(url) : VanGogh.getLocalCachePath(url);
                if (Lang.isEmpty(localCache)) {
                    Toaster.toastLong("图片正在加载...");
                } else {
                    // Copies the cached file into the camera folder, then announces the new file
                    // so it shows up in other apps.
                    Files.fileop.copyFile(localCache, Files.path.getCameraPath(), filename);
                    Toaster.toastLong("已成功保存到：" + Files.path.getCameraPath() + filename);
                    Files.notifyFileChanged(Files.path.getCameraPath() + filename);
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(images.get(current));
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The fragment is added only after its list and callback are set, because it reads them
        // while building its view and then reports the first page, which fills page_number.
        getSupportFragmentManager().beginTransaction().add(R.id.image_pager_container, frag).commit();
    }


    /**
     * Returns true to mark the key as handled; the animation pair reverses the one used in start.
     */
    @Override
    public boolean onBackPressed() {
        finish();
        getActivity().overridePendingTransition(R.anim.hold_stand, R.anim.ptrh_slide_out_to_bottom);
        return true;
    }




    public void share(ImageBean image) {
        Toaster.toastShort("分享");
    }




}
