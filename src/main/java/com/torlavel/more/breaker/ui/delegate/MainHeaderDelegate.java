/*
 * Builds or refreshes the home-screen header. create inflates layout_main_header when no header is
 * passed, otherwise reuses the given one, then fills the two icon shortcuts and sets click
 * handlers on the guide, classroom and two ad entries. It also shows the question count, sets up
 * banner clicks, size and content, and rebuilds the scrolling UpView from the recent questions.
 * setView turns the question list into rows of two, and views holds those rows between setView and
 * UpView.setViews. iv_sign is public and assigned nowhere here, so it must be set before upIsSign
 * is called.
 */
package com.torlavel.more.breaker.ui.delegate;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import car.more.worse.UserInfo;
import car.more.worse.model.bean.BannerHDBean;
import car.more.worse.model.bean.IconDBean;
import car.more.worse.model.bean.qa.AskList;
import car.more.worse.model.bean.top.Top;
import car.more.worse.ui.cases.CarCaseDetailActivity;
import car.more.worse.ui.tool.InnerBrowserActivity;
import car.more.worse.utils.UmengDotUtil;
import car.more.worse.widget.ImageBanner;

import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.account.LoginActivity;
import com.torlavel.more.breaker.ui.top.InnerBrowserHDActivity;
import com.torlavel.more.breaker.ui.top.TopCarLoverActivity;
import com.torlavel.more.breaker.ui.top.TopCarUserActivity;
import com.torlavel.more.breaker.ui.top.TopDetailActivity;
import com.torlavel.more.breaker.ui.widget.UpView;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;
import org.torbevo.view.Display;

public class MainHeaderDelegate {
    /**
     * views is cleared on each create(), so it holds only the rows of the latest call.
     */
    List<String> data = new ArrayList<>();
    List<View> views = new ArrayList<>();
    public ImageView iv_sign;
    /**
     * Passing an existing header refreshes it in place: every listener below is set again,
     * replacing the ones from the previous call.
     */
    public View create(final Activity a, View heahder, List<BannerHDBean> focusList, int askNum, List<AskList> askLists, final List<IconDBean> icons){
        if(heahder==null)heahder = View.inflate(a, R.layout.layout_main_header, null);
        ImageBanner banner = (ImageBanner) heahder.findViewById(R.id.banner);
        LinearLayout ll_type = (LinearLayout) heahder.findViewById(R.id.ll_type);
        LinearLayout ll_guide = (LinearLayout) heahder.findViewById(R.id.ll_guide);
        LinearLayout ll_Classroom = (LinearLayout) heahder.findViewById(R.id.ll_Classroom);
        LinearLayout ll_ad1 = (LinearLayout) heahder.findViewById(R.id.ll_ad1);
        LinearLayout ll_ad2 = (LinearLayout) heahder.findViewById(R.id.ll_ad2);

        ImageView iv_inter1 = (ImageView) heahder.findViewById(R.id.iv_inter1);
        TextView tv_inter1 = (TextView) heahder.findViewById(R.id.tv_inter1);
        ImageView iv_inter2 = (ImageView) heahder.findViewById(R.id.iv_inter2);
        TextView tv_inter2 = (TextView) heahder.findViewById(R.id.tv_inter2);
        // A non-empty icons list is read at index 0 and 1, so it must hold at least two entries.
        // The + "" turns a null title into the text "null" rather than failing.
        if(!Lang.isEmpty(icons)) {
            VanGogh.paper(iv_inter1).paintSmallImage(icons.get(0).img, null);
            VanGogh.paper(iv_inter2).paintSmallImage(icons.get(1).img, null);
            tv_inter1.setText(icons.get(0).title + "");
            tv_inter2.setText(icons.get(1).title + "");
        }

        ll_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengDotUtil.getInstance().clickFunction(a,"找指南");
                TopCarUserActivity.start(a);
            }
        });
        ll_Classroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengDotUtil.getInstance().clickFunction(a,"进课堂");
                TopCarLoverActivity.start(a);
            }
        });

        // Each ad entry opens the matching icon's url and title in the in-app browser: ll_ad1 uses
        // icons[0] and ll_ad2 uses icons[1]. An empty list only records the click.
        ll_ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengDotUtil.getInstance().clickFunction(a,"查违章");
                if(!Lang.isEmpty(icons))InnerBrowserActivity.start(a,icons.get(0).url,icons.get(0).title);
            }
        });
        ll_ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengDotUtil.getInstance().clickFunction(a,"惠车险");
                if(!Lang.isEmpty(icons))InnerBrowserActivity.start(a,icons.get(1).url,icons.get(1).title);
            }
        });

        //提问数量
        TextView tv_num = (TextView) heahder.findViewById(R.id.tv_num);
        tv_num.setText(askNum+"");
        //发言列表
        final UpView Up_View = (UpView)heahder.findViewById(R.id.Up_View);

        banner.setOnBannerCallback(new ImageBanner.OnBannerCallback() {
            @Override
            public void onShow(int postion, ImageBanner.BannerModel bean) {

            }

            // The checks are independent, so one click can start more than one screen, for example
            // a case banner whose focusType is also "4". Types "4" and "7" need a logged-in user
            // and open the login screen otherwise; type "7" also needs a non-null redirectUrl.
            @Override
            public void onClick(int postion, ImageBanner.BannerModel bean) {
                BannerHDBean bannerBean = (BannerHDBean) bean;
                UmengDotUtil.getInstance().clickBurnPage(a,postion+"",bannerBean.redirectUrl);
                if( bannerBean.isCase()){
                    CarCaseDetailActivity.start(a,bannerBean.getId());
                }else if(bannerBean.isTop()){
                    TopDetailActivity.start(a,bannerBean.getId(),new Top());
                }
                if(bannerBean.focusType.equals("4")){
                    if (UserInfo.currentUser().isLogin()) {
                        InnerBrowserHDActivity.start(a, bannerBean.redirectUrl, "", bannerBean,"1");
                    } else {
                        LoginActivity.start(a);
                    }
                }
                if(bannerBean.focusType.equals("7")){
                    if (UserInfo.currentUser().isLogin()) {
                        if(bannerBean.redirectUrl!=null){
                            InnerBrowserActivity.start(a, bannerBean.redirectUrl, "");
                        }
                    } else {
                        LoginActivity.start(a);
                    }
                }

            }
        });

        // The entry row is forced to the full screen width whatever the layout declares.
        ViewGroup.LayoutParams ll_t = ll_type.getLayoutParams();
        ll_t.width = Display.screenWidth;
        ll_type.setLayoutParams(ll_t);

        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        if (lp != null) {
            // The banner height keeps a 1242:620 aspect ratio relative to screen width: a 1080 px
            // wide screen gives 1080 × 620 / 1242.0 ≈ 539.13, truncated to 539 px.
            lp.height = (int) (Display.screenWidth * 620 / 1242.0);
        } else {
            // -1 is MATCH_PARENT, so a banner without params gets full width and the same derived
            // height.
            lp = new ViewGroup.LayoutParams(-1, (int) (Display.screenWidth * 620 / 1242.0));
        }
        banner.setLayoutParams(lp);

        // An empty or absent focus list hides the banner entirely instead of starting it with
        // nothing.
        if(Lang.isEmpty(focusList)){
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            banner.start(focusList);
        }

        initdata();
        // The rows are cleared before setView refills them, and UpView's old children are removed
        // before the new list is handed over, so a refresh never stacks rows from earlier calls.
        views.clear();
        setView(a,askLists);
        Up_View.removeAllViews();
        Up_View.setViews(views);
        return heahder;
    }
    private void initdata() {
    }

    /**
     * Items are taken in pairs, with i stepping by 2, and each inflated row shows item i on the
     * left and item i+1 on the right. With 5 questions this makes 3 rows, and the last row hides
     * its second half (rl2). A null list adds no rows.
     */
    private void setView(final Activity a,List<AskList> askLists){
        if(askLists!=null){
            for (int i = 0;i<askLists.size();i+=2){
                LayoutInflater inflater=LayoutInflater.from(a);
                LinearLayout moreView=(LinearLayout)inflater.inflate(R.layout.item_ask, null);

                TextView tv_name = (TextView)moreView.findViewById(R.id.tv_name);
                TextView tv_car = (TextView)moreView.findViewById(R.id.tv_car);
                TextView tv_name2 = (TextView)moreView.findViewById(R.id.tv_name2);
                TextView tv_car2 = (TextView)moreView.findViewById(R.id.tv_car2);
                String name = askLists.get(i).name.toString();
                // Names longer than 4 characters are masked to their first 3 characters, "***" and
                // their last character, so "abcdef" becomes "abc***f". Names of 4 characters or
                // fewer are shown unchanged.
                if(name.length()>4){
                    name  = name.substring(0,3)+"***"+name.substring(name.length()-1);
                }
                tv_name.setText(name);
                // The line reads as time, "问了", car, "问题"; any null field among name, time or car
                // fails on toString().
                tv_car.setText(askLists.get(i).time.toString()+"问了"+askLists.get(i).car.toString()+"问题");
                if(askLists.size()>i+1){
                    String name2 = askLists.get(i+1).name.toString();
                    if(name2.length()>4){
                        name2  = name2.substring(0,3)+"***"+name2.substring(name2.length()-1);
                    }
                    tv_name2.setText(name2);
                    tv_car2.setText(askLists.get(i+1).time.toString()+"问了"+askLists.get(i+1).car.toString()+"问题");

                }else {
                    moreView.findViewById(R.id.rl2).setVisibility(View.GONE);
                }
                views.add(moreView);
            }
        }
    }

    /**
     * Shows the sign marker when isSign is true and removes it from layout (GONE) otherwise.
     */
    public void upIsSign(boolean isSign){
        if(isSign){
            iv_sign.setVisibility(View.VISIBLE);
        }else {
            iv_sign.setVisibility(View.GONE);
        }
    }
}
