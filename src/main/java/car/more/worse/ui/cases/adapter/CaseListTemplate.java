/*
 * Binds a case item into the item_case row of the template-based list. It sizes the thumbnail,
 * fills in the title, date and like and dislike counts with icons matching the item's state, and
 * tags the content view with the case id so the list can find the row later. A delete icon, shown
 * only when isDel is set, sends an unfavourite request and then posts an EditCollection event with
 * the row's bound position and bean. Tapping the row opens the case detail screen.
 */
package car.more.worse.ui.cases.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import car.more.worse.event.EditCollection;
import car.more.worse.model.bean.CaseItem;
import car.more.worse.model.http.worker.WorkerCase;
import car.more.worse.ui.cases.CarCaseDetailActivity;

import com.torlavel.more.R;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;
import org.greenrobot.eventbus.EventBus;

public class CaseListTemplate extends AyoItemTemplate {

    /**
     * Thumbnail width-to-height ratio, used to derive the image height from its width.
     */
    public static final float IMAGE_W = 196f;
    public static final float IMAGE_H = 120f;
    Activity mActivity;
    /**
     * Read at bind time, so a change affects rows only as they are next bound.
     */
    public boolean isDel = false;

    public CaseListTemplate(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    public void setIsDel(boolean del){
        isDel = del;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_case;
    }

    @Override
    public boolean isForViewType(ItemBean item, int position) {
        // Claims every CaseItem and no other item type.
        if(item instanceof CaseItem){
            CaseItem i = (CaseItem) item;
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(final ItemBean item, final int position, AyoViewHolder holder) {
        final CaseItem bean = (CaseItem) item;

        // This tag is the key the list fragment searches for when a like, dislike or favourite
        // event arrives.
        holder.findViewById(R.id.rl_content).setTag(bean.caseId);
        ImageView iv_pic = holder.findViewById(R.id.iv_pic);
        //修改图片显示大小
        int w = (Display.screenWidth - Display.dip2px(20)) / 3;
        // Three thumbnails fit across the screen minus 20dp, and the height keeps the 196:120
        // ratio. For a 1080 px screen where 20dp is 60 px, w = 1020 / 3 = 340 and h = 340 * 120 /
        // 196 = 208 after truncation.
        int h = (int) (w * IMAGE_H / IMAGE_W);
        AyoViewLib.setViewSize(iv_pic, w, h);

        VanGogh.paper(iv_pic)
                .paintMiddleImage(((CaseItem) item).caseIcon, null);//案例列表
        final TextView tv_title = holder.findViewById(R.id.tv_title);
        final TextView tv_time = holder.findViewById(R.id.tv_time);
        final TextView tv_praise = holder.findViewById(R.id.tv_praise);
        final TextView tv_tread = holder.findViewById(R.id.tv_tread);
        final ImageView iv_praise = holder.findViewById(R.id.iv_praise);
        final ImageView iv_tread = holder.findViewById(R.id.iv_tread);
        final ImageView iv_del = holder.findViewById(R.id.iv_del);

        tv_praise.setText("" + bean.zanNum);
        tv_tread.setText("" + bean.badNum);
        // Both branches set an icon because a recycled row may still show the previous item's
        // state.
        if (bean.isStarGood()) {
            iv_praise.setImageResource(R.drawable.ic_good_small_yes);
        } else {
            iv_praise.setImageResource(R.drawable.ic_good_small);
        }

        if(bean.isStarBad()){
            iv_tread.setImageResource(R.drawable.ic_bad_small_yes);
        }else{
            iv_tread.setImageResource(R.drawable.ic_bad_small);
        }
        tv_title.setText(bean.caseTitle);
        try{
            // Tries StringToDate first and falls back to toDate for caseTime if that throws.
            tv_time.setText(Lang.StringToDate("yyyy-MM-dd", bean.caseTime));
        }catch (Exception e){
            tv_time.setText(Lang.toDate("yyyy-MM-dd", bean.caseTime));
        }
        //是否显示垃圾桶图片（取消收藏）
        if(isDel){
            iv_del.setVisibility(View.VISIBLE);
        }else{
            iv_del.setVisibility(View.GONE);
        }
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消收藏
                WorkerCase.markUnFav("取消收藏", bean.caseId, new BaseHttpCallback<Boolean>() {
                    @Override
                    public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean tryAgain) {
                        // Built once the request finishes, using the position from this bind; the
                        // list fragment removes the bean and its row when the event arrives.
                        EditCollection e = new EditCollection();
                        e.position = position;
                        e.bean = bean;

                        EventBus.getDefault().post(e);
                    }
                });
            }
        });
        holder.root().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for this case id from the activity passed to the
                // constructor.
                CarCaseDetailActivity.start(mActivity, bean.caseId);
            }
        });
    }


}
