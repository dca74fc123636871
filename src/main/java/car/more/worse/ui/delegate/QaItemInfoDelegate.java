/*
 * Binds a row that shows a question with its asker and a technician's answer. fillShit fills the
 * asker header, car logo and question, then the technician header, name, answer, title, badge,
 * level and rating. The static isDel flag, set through setIsDel, decides for each later bind
 * whether the delete icon shows. Tapping that icon sends markUnFav and, once the call finishes,
 * posts EditQaCollectionEvent with the bean. clickable chooses between opening QaDetailsActivity
 * on tap and showing the total view.
 */
package car.more.worse.ui.delegate;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import car.more.worse.Config;
import car.more.worse.event.EditQaCollectionEvent;
import com.torlavel.more.breaker.bean.QA;
import car.more.worse.model.http.worker.WorkerQaCore;
import car.more.worse.ui.qa.QaDetailsActivity;

import com.torlavel.more.R;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.greenrobot.eventbus.EventBus;

public class QaItemInfoDelegate {
    /**
     * Read on each fillShit call, so setIsDel must run before rows are bound. Rows already bound
     * keep their delete-icon visibility until they are bound again.
     */
    public static boolean isDel = false;

    public static void setIsDel(boolean is) {
        isDel = is;
    }

    public static void fillShit(final Activity activity, final QA bean, AyoViewHolder holder, boolean clickable) {
        //提问
        ImageView iv_header = holder.findViewById(R.id.iv_header);
        TextView tv_username = holder.findViewById(R.id.tv_username);
        ImageView iv_brand = holder.findViewById(R.id.iv_brand);
        TextView tv_content = holder.findViewById(R.id.tv_content);
        TextView tv_time = holder.findViewById(R.id.tv_time);
        TextView tv_total = holder.findViewById(R.id.tv_total);
        ImageView iv_del = holder.findViewById(R.id.iv_del);
        // A null userInfo or icon throws inside the try and is swallowed, which leaves the header
        // and name untouched for that bind.
        try {
            if (!bean.userInfo.icon.equals("")) {
                VanGogh.paper(iv_header).paintMiddleImage(bean.userInfo.icon, null);
            } else {
                iv_header.setImageResource(R.drawable.head_portrait);
            }
            tv_username.setText(bean.userInfo.nickname);
        } catch (Exception e) {

        }

        VanGogh.paper(iv_brand).paintMiddleImage(bean.carLogo, null);
        tv_content.setText(bean.ask);
        // Both the ask and answer times are formatted with the month-day pattern and then set to
        // GONE, so they take no space in the row.
        tv_time.setText(Lang.toDate("MM-dd", bean.askTime));
        tv_time.setVisibility(View.GONE);

        //回答
        ImageView iv_technician_head = holder.findViewById(R.id.iv_technician_head);
        TextView tv_technician_username = holder.findViewById(R.id.tv_technician_username);
        TextView tv_technician_content = holder.findViewById(R.id.tv_technician_content);
        TextView tv_technician_time = holder.findViewById(R.id.tv_technician_time);
        TextView tv_technician_company = holder.findViewById(R.id.tv_technician_company);

        try {
            VanGogh.paper(iv_technician_head).paintMiddleImage(bean.skillInfo.icon, null);
            if (!bean.skillInfo.icon.equals("")) {
                VanGogh.paper(iv_technician_head).paintMiddleImage(bean.skillInfo.icon, null);
            } else {
                iv_technician_head.setImageResource(R.drawable.head_portrait_fixer);
            }
        } catch (Exception e) {
        }
        tv_technician_username.setText(bean.skillInfo.nickname);
        tv_technician_content.setText(bean.answer);
        tv_technician_time.setText(Lang.toDate("MM-dd", bean.answerTime));
        tv_technician_time.setVisibility(View.GONE);
        tv_technician_company.setText(bean.skillInfo.title);

        TextView tv_is_authentication = holder.findViewById(R.id.tv_is_authentication);
        TextView tv_chat_number = holder.findViewById(R.id.tv_chat_number);
        RatingBar rb_ratingbar = holder.findViewById(R.id.rb_ratingbar);
        // One try covers all three steps, so the first failure skips the remaining ones without
        // any report.
        try {
            tv_is_authentication.setVisibility(bean.skillInfo.isVIP() ? View.VISIBLE : View.GONE);
            tv_chat_number.setBackgroundResource(Config.account.levelMap.get(bean.skillInfo.getLevel()));
            rb_ratingbar.setProgress(Lang.toInt(bean.skillInfo.starLevel.substring(0, 1)));
        } catch (Exception e) {
        }
        iv_technician_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        //当item可点击
        if (clickable) {
            // Clickable rows hide the total view and open details on tap. Non-clickable rows show
            // the total view and get no row listener here.
            tv_total.setVisibility(View.GONE);
            holder.root().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QaDetailsActivity.start(activity, bean.id);

                }
            });
        } else {
            tv_total.setVisibility(View.VISIBLE);
        }


        //设置是否可删除
        if (isDel) {
            iv_del.setVisibility(View.VISIBLE);
        } else {
            iv_del.setVisibility(View.GONE);
        }

        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request removes the favourite for this bean's id. When it finishes, an
                // EditQaCollectionEvent carrying this bean and position 0 is posted on the default
                // EventBus.
                WorkerQaCore.markUnFav("取消收藏", bean.id, new BaseHttpCallback<Boolean>() {
                    @Override
                    public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean data) {
                        EditQaCollectionEvent e = new EditQaCollectionEvent();
                        e.position = 0;
                        e.bean = bean;
                        EventBus.getDefault().post(e);

                    }
                });
            }
        });
    }


}
