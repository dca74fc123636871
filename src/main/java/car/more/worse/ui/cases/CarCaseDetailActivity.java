/*
 * Shows one repair case fetched by id: author, car, question, answer, photos and date, with
 * up/down voting, favorite and share controls. onCreate binds the views, builds the status
 * overlays, then asks WorkerCase for the detail. On success refresh fills the views, stores the
 * CaseDetail and installs the vote and title bar handlers that later read it. Vote and favorite
 * changes update the local CaseDetail and icons first, post an EventBus event with the case id,
 * and then send the request to the server.
 */
package car.more.worse.ui.cases;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import car.more.worse.Core;
import car.more.worse.UserInfo;
import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.event.CaseFavEvent;
import car.more.worse.event.CaseStarBadEvent;
import car.more.worse.event.CaseStarGoodEvent;
import car.more.worse.event.CaseUnFavEvent;
import car.more.worse.model.bean.CaseDetail;
import car.more.worse.model.http.worker.WorkerCase;
import car.more.worse.ui.ShareDialog;
import car.more.worse.ui.UI;
import car.more.worse.ui.tool.gallery.GalleryActivity;
import car.more.worse.ui.tool.gallery.SimpleImageBean;
import car.more.worse.widget.MultiImageView;

import com.torlavel.more.R;

import java.util.ArrayList;
import java.util.List;

import me.curzbin.library.BottomDialog;
import me.curzbin.library.Item;
import me.curzbin.library.OnItemClickListener;
import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.BundleManager;
import org.torbevo.core.attacher.SimpleBundle;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.http.callback.NetWorkUtils;
import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.template.status.DefaultStatusProvider;
import org.torbevo.template.status.StatusProvider;
import org.torbevo.template.status.StatusUIManager;
import org.torbevo.view.Display;
import org.torbevo.view.widget.TitleBar;
import org.greenrobot.eventbus.EventBus;

public class CarCaseDetailActivity extends BaseActivityAttacher {

    TitleBar titlebar;
    ImageView iv_pic;
    TextView tv_car;
    TextView tv_name;
    TextView tv_time;
    TextView tv_title;
    ImageView iv_up;
    ImageView iv_down;

    LinearLayout ll_photos;
    MultiImageView fl_flowlayout;
    TextView tv_problem;
    TextView tv_solve;
    TextView tv_content;

    /**
     * Stays null until the detail request succeeds. Every handler that reads it is installed
     * inside refresh or refreshTitlebar, so none can run before it is set.
     */
    CaseDetail caseDetail;

    /**
     * Swaps the content container for loading or error views by string key. The keys passed to
     * show must match those registered in setupStatusUI.
     */
    StatusUIManager statusUIManager;

    /**
     * The case id travels under the "id" key, which onCreate reads back through getBundle().
     */
    public static void start(Activity activity, String caseId){
        SimpleBundle sb = BundleManager.getDefault().fetch();
        sb.putExtra("id", caseId);
        ActivityAttacher.startActivity(activity, CarCaseDetailActivity.class, sb, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.case_ac_detail);

        titlebar = id(R.id.titlebar);
        UI.systembar(getActivity());
        UI.titlebar(getActivity(), titlebar, "查查看");

        // Must run before the id check below, because both branches call statusUIManager.show.
        setupStatusUI();

        tv_title = id(R.id.tv_title);
        iv_pic = id(R.id.iv_pic);
        tv_name = id(R.id.tv_name);
        tv_car = id(R.id.tv_car);
        tv_time = id(R.id.tv_time);
        tv_problem = id(R.id.tv_problem);
        tv_solve = id(R.id.tv_solve);

        iv_up = id(R.id.iv_up);
        iv_down = id(R.id.iv_down);

        ll_photos = id(R.id.ll_photos);
        fl_flowlayout = id(R.id.fl_flowlayout);

        tv_content = id(R.id.tv_content);

        // Core.isBreaker picks which of two disclaimer texts is shown. The same flag also picks
        // the title bar icon set in refreshTitlebar.
        if(Core.isBreaker()){
            tv_content.setText("应用中技师的回复及文章内容均不代表扳扳，且仅供参考");
        }else{
            tv_content.setText("应用中技师的回复及文章内容均不代表修车帮，且仅供参考");
        }

        String caseId = (String) getBundle().getExtra("id");
        // A missing or empty id shows the logic-fail view and skips the network call, so the
        // screen never reaches refresh.
        if(Lang.isEmpty(caseId)){
            statusUIManager.show("logic-fail");
        }else {
            statusUIManager.show("loading");
            // The "loading" overlay stays up until this callback runs. Success hands the result to
            // refresh, which clears it; any failure replaces it with the server-error view.
            WorkerCase.getCaseDetail("案例详情", caseId, new BaseHttpCallback<CaseDetail>() {
                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, CaseDetail caseDetail) {
                    if (isSuccess) {
                        refresh(caseDetail);
                    } else {
                        statusUIManager.show("server-error");
                    }
                }
            });
        }
    }

    /**
     * Fills the screen from a loaded detail and wires the interactive controls. The field is
     * assigned before refreshTitlebar and refreshStarStatus, because both read this.caseDetail
     * rather than the parameter.
     */
    private void refresh(final CaseDetail caseDetail) {
        statusUIManager.clearStatus();

        this.caseDetail = caseDetail;
        tv_title.setText(caseDetail.caseTitle);
        VanGogh.paper(iv_pic).paint(caseDetail.authorIcon, null, null);
        tv_name.setText(caseDetail.authorName);
        tv_car.setText("服务车型：" + caseDetail.carName);

        tv_problem.setText(caseDetail.caseQuestion);
        tv_solve.setText(caseDetail.caseAnwser);

        // A null or empty photo list hides the whole photo section instead of showing an empty
        // grid.
        final List<String> photos = caseDetail.getPhotos();
        if (Lang.isNotEmpty(photos)) {
            ll_photos.setVisibility(View.VISIBLE);
            // Lays out at most two images per row within the screen width minus 24dp.
            fl_flowlayout.setMaxCoundPerRow(2);
            fl_flowlayout.setMaxWidth(Display.screenWidth - Display.dip2px(24));
            fl_flowlayout.setList(photos);

            fl_flowlayout.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The full image list is rebuilt on each tap, pairing each URL with its
                    // VanGogh local cache path. The gallery is then opened at the tapped image's
                    // URL; for example, tapping position 1 of three photos passes the second URL
                    // as the start image.
                    ArrayList<SimpleImageBean> images = new ArrayList<>();
                    for (int i = 0; i < photos.size(); i++) {
                        SimpleImageBean bean = new SimpleImageBean(photos.get(i), VanGogh.getLocalCachePath(photos.get(i)), "");
                        images.add(bean);
                    }
                    GalleryActivity.start(getActivity(), images, images.get(position).url, null);
                }
            });
        } else {
            ll_photos.setVisibility(View.GONE);
        }

        // Builds the share and favorite buttons using the favorite state reported by the server.
        refreshTitlebar(caseDetail.isFav());

        tv_time.setText(Lang.toDate("yyyy-MM-dd", caseDetail.caseTime));

        // Sets the vote icons from the loaded vote state before the click handlers are attached.
        refreshStarStatus();


        iv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleStar(true);
            }
        });

        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleStar(false);
            }
        });
    }

    /**
     * Runs only when the user is logged in and the device is online; otherwise it shows a toast
     * and changes nothing. A vote is applied locally first, and the server request follows.
     */
    private void handleStar(boolean good){
        if(!UserInfo.currentUser().isLogin()){
            Toaster.toastShort("请您先登录");
        }else if(!NetWorkUtils.isConnected(getActivity())){
            Toaster.toastShort("连网之后才可进行下一步操作");
        }else {
            // a case can only be voted on once
            if(!caseDetail.isStarGood() && !caseDetail.isStarBad()){
                // isHandle records the vote, 1 for up and 2 for down, and only the matching
                // counter grows. For example, an up vote on a case with zanNum 7 and badNum 2
                // leaves 8 and 2.
                caseDetail.isHandle = good ? 1 : 2;
                caseDetail.zanNum += good ? 1 : 0;
                caseDetail.badNum += good ? 0 : 1;

                // The icons are refreshed before the request, so the vote shows at once.
                refreshStarStatus();

                // Other screens listening on EventBus receive the vote with the case id.
                if(good) {
                    CaseStarGoodEvent e = new CaseStarGoodEvent();
                    e.caseId = caseDetail.caseId;
                    EventBus.getDefault().post(e);
                }else{
                    CaseStarBadEvent e = new CaseStarBadEvent();
                    e.caseId = caseDetail.caseId;
                    EventBus.getDefault().post(e);
                }

                // The callback body is empty, so the local counts and icons stay as set above
                // whatever the server answers.
                WorkerCase.markLike("顶或踩", caseDetail.caseId, good, new BaseHttpCallback<Boolean>() {
                    @Override
                    public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean aBoolean) {

                    }
                });
            }
        }
    }

    /**
     * Each icon shows its pressed drawable only when the matching vote flag is set on caseDetail.
     */
    private void refreshStarStatus() {
        if(caseDetail.isStarGood()){
            iv_up.setImageResource(R.drawable.zambia_p);
        }else{
            iv_up.setImageResource(R.drawable.ic_good_no);
        }
        if(caseDetail.isStarBad()){
            iv_down.setImageResource(R.drawable.despise_p);
        }else{
            iv_down.setImageResource(R.drawable.ic_bad_no);
        }
    }

    /**
     * Rebuilds the share and favorite buttons for the given favorite state, choosing the black
     * icon variants when Core.isBreaker is true. It also records that state in
     * caseDetail.isCollect. It runs on load and on every favorite toggle.
     */
    private void refreshTitlebar(boolean isFav) {
        int shareId;
        if(Core.isBreaker()){
            shareId = R.drawable.ayo_sel_share_black;
        }else{
            shareId = R.drawable.ayo_sel_share;
        }

        int favId;
        if(isFav){
            if(Core.isBreaker()){
                favId = R.drawable.ic_fav_yes_black;
            }else {
                favId = R.drawable.ic_fav_yes;
            }
        }else{
            if(Core.isBreaker()) {
                favId = R.drawable.ic_fav_no_black;
            }else{
                favId = R.drawable.ic_fav_no;
            }
        }

        // Buttons 1 and 2 are removed before being added again, because this runs on every toggle.
        // Index 1 is share and index 2 is favorite, matching the dispatch in onRightButtonClicked.
        titlebar.removeRightButton(1).removeRightButton(2)
                .rightButton(1, shareId)
                .rightButton(2, favId)
                .callback(new TitleBar.Callback() {
                    @Override
                    public void onLeftButtonClicked(View v) {
                        finish();
                    }

                    @Override
                    public void onRightButtonClicked(int index, View v) {
                        if (index == 1) {
                            // The case title is passed as both title and description, with an
                            // empty text id.
                            handleShare2(getActivity(), caseDetail.caseTitle, caseDetail.caseTitle, caseDetail.shareUrl, caseDetail.shareImg, "");
                        } else if (index == 2) {
                            handleFav();
                        }
                    }
                });

        // Keeps the stored favorite flag in step with the icon just drawn.
        caseDetail.isCollect = isFav ? 1 : 0;
    }

    /**
     * Opens ShareDialog with the share data under the keys id, title, desc, redirectUrl and
     * imageUrl, and does nothing when activity is null. The transition animation is overridden
     * right after startActivity.
     */
    private static void handleShare2(final Activity activity, String title, String desc, String redirectUrl, String imageUrl, String textId){
        if(activity != null) {
            Intent in = new Intent(activity, ShareDialog.class);
            in.putExtra("id", textId);
            in.putExtra("title", title);
            in.putExtra("desc", desc);
            in.putExtra("redirectUrl", redirectUrl);
            in.putExtra("imageUrl", imageUrl);
            activity.startActivity(in);
            activity.overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);
        }
    }

    private void handleShare(final String title, final String desc, final String redirectUrl, final String imageUrl){
        new BottomDialog(getActivity())
                .title("分享到")
                .orientation(LinearLayout.HORIZONTAL)
                .inflateMenu(R.menu.menu_share)
                .itemClick(new OnItemClickListener() {
                    @Override
                    public void click(Item item) {
                        if(item.getId() == R.id.weibo){
                            ShareUtil.shareMedia(getActivity(), 5, title, desc, redirectUrl,imageUrl, mShareListener);
                        }else if(item.getId() == R.id.wechat){
                            ShareUtil.shareMedia(getActivity(), 3, title, desc, redirectUrl,imageUrl, mShareListener);
                        }else if(item.getId() == R.id.moments){
                            ShareUtil.shareMedia(getActivity(), 4, title, desc, redirectUrl,imageUrl, mShareListener);
                        }
                    }
                }).show();
    }

    ShareListener mShareListener = new ShareListener() {
        @Override
        public void shareSuccess() {
            Toast.makeText(getActivity(),"分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void shareFailure(Exception e) {
            Toast.makeText(getActivity(),"分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void shareCancel() {
            Toast.makeText(getActivity(),"取消分享", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Toggles the favorite using the same login and network checks as voting. The title bar and
     * stored flag change first and an EventBus event is posted; the request follows, and its
     * callback only shows a toast, regardless of isSuccess.
     */
    private void handleFav() {
        if(!UserInfo.currentUser().isLogin()){
            Toaster.toastShort("请您先登录");
        }else if(!NetWorkUtils.isConnected(getActivity())){
            Toaster.toastShort("连网之后才可进行下一步操作");
        }else {
            if (caseDetail.isFav()) {
                refreshTitlebar(false);
                CaseUnFavEvent e = new CaseUnFavEvent();
                e.caseId = caseDetail.caseId;
                EventBus.getDefault().post(e);

                WorkerCase.markUnFav("取消收藏", caseDetail.caseId, new BaseHttpCallback<Boolean>() {
                    @Override
                    public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean aBoolean) {
                        Toaster.toastShort("取消收藏");
                    }
                });
            } else {
                refreshTitlebar(true);
                CaseFavEvent e = new CaseFavEvent();
                e.caseId = caseDetail.caseId;
                EventBus.getDefault().post(e);

                WorkerCase.markFav("收藏", caseDetail.caseId, new BaseHttpCallback<Boolean>() {
                    @Override
                    public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean aBoolean) {
                        Toaster.toastShort("收藏成功");
                    }
                });
            }
        }
    }


    /**
     * Registers six status views, all covering container_content, each under the key it is later
     * shown by. Their creation callbacks are empty, so the default views are used unchanged.
     */
    private void setupStatusUI() {
        View container_content = id(R.id.container_content);
        statusUIManager = new StatusUIManager();
        statusUIManager.addStatusProvider("loading", new DefaultStatusProvider.DefaultLoadingStatusView(getActivity(), "loading", container_content, new StatusProvider.OnStatusViewCreateCallback() {
            @Override
            public void onCreate(int action, View view) {

            }
        }));
        statusUIManager.addStatusProvider("empty", new DefaultStatusProvider.DefaultEmptyStatusView(getActivity(), "empty", container_content, new StatusProvider.OnStatusViewCreateCallback() {
            @Override
            public void onCreate(int action, View view) {

            }
        }));
        statusUIManager.addStatusProvider("server-error", new DefaultStatusProvider.DefaultServerErrorStatusView(getActivity(), "server-error", container_content, new StatusProvider.OnStatusViewCreateCallback() {
            @Override
            public void onCreate(int action, View view) {

            }
        }));
        statusUIManager.addStatusProvider("logic-fail", new DefaultStatusProvider.DefaultLogicFailStatusView(getActivity(), "logic-fail", container_content, new StatusProvider.OnStatusViewCreateCallback() {
            @Override
            public void onCreate(int action, View view) {

            }
        }));
        statusUIManager.addStatusProvider("netoff", new DefaultStatusProvider.DefaultNetOffStatusView(getActivity(), "netoff", container_content, new StatusProvider.OnStatusViewCreateCallback() {
            @Override
            public void onCreate(int action, View view) {

            }
        }));
        statusUIManager.addStatusProvider("local-error", new DefaultStatusProvider.DefaultLocalErrorStatusView(getActivity(), "local-error", container_content, new StatusProvider.OnStatusViewCreateCallback() {
            @Override
            public void onCreate(int action, View view) {

            }
        }));
    }

}
