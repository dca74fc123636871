/*
 * Binds one MyQaInfo record to a list row. The row shows the date, the record count, the question
 * with a coloured label and, for non-breaker users, the car logo and name. An evaluate button is
 * then styled and wired from isEvaluate, the user's role and whether the order is closed; most of
 * its click handlers open UserEvaluateActivity for the order. When clickable, tapping the row
 * opens the detail page for a closed order, or posts a StartP2pEvent to start a chat with skillJid
 * for an open one. Views are looked up afresh on every bind.
 */
package car.more.worse.ui.delegate;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import car.more.worse.Core;
import car.more.worse.model.bean.qa.MyQaInfo;
import car.more.worse.ui.chat.ServiceEvaluationActivity;
import car.more.worse.ui.evaluate.UserEvaluateActivity;
import car.more.worse.ui.qa.QaDetailsActivity;
import car.more.worse.utils.MyLog;
import car.more.worse.utils.StartP2pEvent;
import car.more.worse.utils.UmengDotUtil;

import com.torlavel.more.R;

import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.view.imageview.CircleImageView;
import org.greenrobot.eventbus.EventBus;

/**
 * “我的订单”列表项
 */
public class MyQaItemDelegate {
    /**
     * activity starts every page opened from the row; skillJid is used only for the chat event on
     * open orders.
     */
    public static void fillShit(final Activity activity, final MyQaInfo bean, AyoViewHolder holder, boolean clickable, final String skillJid) {
        TextView tv_time = (TextView) holder.findViewById(R.id.tv_time);
        TextView tv_info = (TextView) holder.findViewById(R.id.tv_info);
        TextView tv_content = (TextView) holder.findViewById(R.id.tv_content);
        final TextView btn_evaluate = (TextView) holder.findViewById(R.id.btn_evaluate);
        LinearLayout ll_body = (LinearLayout) holder.findViewById(R.id.ll_body);
        LinearLayout ll_is_car = (LinearLayout) holder.findViewById(R.id.ll_is_car);
        TextView tv_car = (TextView) holder.findViewById(R.id.tv_car);
        CircleImageView iv_car = (CircleImageView) holder.findViewById(R.id.iv_car);
        // Each bind resets the body to full width and content height.
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_body.setLayoutParams(sp_params);

        // bean.time is formatted by Lang.toDate with the yyyy-MM-dd pattern, which leaves out the
        // clock time.
        tv_time.setText(Lang.toDate("yyyy-MM-dd", bean.time));
        tv_info.setText(bean.recordNum + "条记录");
        tv_content.setText(Html.fromHtml("<font color=\"#5aa9fa\">问题：</font>" + bean.ask));

        // For breakers the car row's visibility is left unchanged here.
        if (!Core.isBreaker()) {
            ll_is_car.setVisibility(View.VISIBLE);
            // With no logo the image is hidden, while the car name is still set.
            if (Lang.isNotEmpty(bean.carLogo)){
                iv_car.setVisibility(View.VISIBLE);
                VanGogh.paper(iv_car).paintSmallImage(bean.carLogo, null);
            } else {
                iv_car.setVisibility(View.GONE);
            }
            tv_car.setText(bean.carName);
        }

        // Shown first, because the default branch hides it again for orders that are not closed.
        btn_evaluate.setVisibility(View.VISIBLE);
        // Codes 2 to 5 all open UserEvaluateActivity for the order and differ only in label; any
        // value outside 1 to 5 is handled like 0.
        switch (bean.isEvaluate) {  //0:未评价 1：老板已评价 2：老板投诉 3：老板已申诉 4：申诉成功 5： 申诉失败
            case 1:
                // Breakers see a disabled, evaluated look; other users can open the evaluation
                // page, and that click is also logged through UmengDotUtil.
                if (Core.isBreaker()){
                    btn_evaluate.setBackgroundResource(R.drawable.act_sel_btn_evaluate_yes);
                    btn_evaluate.setText("已评价");
                    btn_evaluate.setClickable(false);
                    // Each inner branch ends in its own break; without them control would fall
                    // through into case 2 and relabel the button as 被投诉.
                    break;
                } else {
                    btn_evaluate.setBackgroundResource(R.drawable.act_sel_btn_login_brealer);
                    btn_evaluate.setText("已评价");
                    btn_evaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmengDotUtil.getInstance().clickMyFixerEve(activity, bean.orderNum, bean.ask, "已评价");
                            Intent i = new Intent(activity, UserEvaluateActivity.class);
                            i.putExtra("orderNum", bean.orderNum);
                            activity.startActivity(i);
                        }
                    });
                    break;
                }
            case 2:
                btn_evaluate.setBackgroundResource(R.drawable.act_sel_btn_login_brealer);
                btn_evaluate.setText("被投诉");
                btn_evaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(activity, UserEvaluateActivity.class);
                        i.putExtra("orderNum", bean.orderNum);
                        activity.startActivity(i);
                    }
                });
                break;
            case 3:
                btn_evaluate.setBackgroundResource(R.drawable.act_sel_btn_login_brealer);
                btn_evaluate.setText("已申诉");

                btn_evaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(activity, UserEvaluateActivity.class);
                        i.putExtra("orderNum", bean.orderNum);
                        activity.startActivity(i);
                    }
                });
                break;
            case 4:
                btn_evaluate.setBackgroundResource(R.drawable.act_sel_btn_login_brealer);
                btn_evaluate.setText("申诉成功");

                btn_evaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(activity, UserEvaluateActivity.class);
                        i.putExtra("orderNum", bean.orderNum);
                        activity.startActivity(i);
                    }
                });
                break;
            case 5:
                btn_evaluate.setBackgroundResource(R.drawable.act_sel_btn_login_brealer);
                btn_evaluate.setText("申诉失败");

                btn_evaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(activity, UserEvaluateActivity.class);
                        i.putExtra("orderNum", bean.orderNum);
                        activity.startActivity(i);
                    }
                });
                break;
            case 0:
            default:
                // With code 0, only closed orders keep the button: breakers get one that starts
                // ServiceEvaluationActivity, and other users see it with the evaluated background.
                if (Core.isBreaker()) {
                    if (bean.isClosed()) {
                        btn_evaluate.setBackgroundResource(R.drawable.act_sel_btn_login_brealer);
                        btn_evaluate.setText("未评价");
                        // The order number is kept as the view's tag, and only this branch sets
                        // it.
                        btn_evaluate.setTag(bean.orderNum);
                        btn_evaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UmengDotUtil.getInstance().clickMyFixerEve(activity, bean.orderNum, bean.ask, "未评价");
                                ServiceEvaluationActivity.start(activity, bean.orderNum, "", "order");
                            }
                        });
                        break;
                    } else {
                        btn_evaluate.setVisibility(View.GONE);
                        break;
                    }
                } else {
                    if (bean.isClosed()) {
                        btn_evaluate.setBackgroundResource(R.drawable.act_sel_btn_evaluate_yes);
                        btn_evaluate.setText("未评价");
                        btn_evaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else {
                        btn_evaluate.setVisibility(View.GONE);
                        break;
                    }
                    break;
                }
        }

        // Without clickable, this method sets no listener on the row.
        if (clickable) {
            holder.root().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closed orders open the details page by bean.id, not orderNum; the button's
                    // current label, set by the switch above, goes to the analytics call.
                    if (bean.isClosed()) {
                        UmengDotUtil.getInstance().clickMyFixerDetail(activity, bean.orderNum, bean.ask, btn_evaluate.getText().toString().trim());
                        QaDetailsActivity.start(activity, bean.id);
                    } else {
                        MyLog.d_im("准备跳转到聊天页，对方imid=" + skillJid + ",ordernum=" + bean.orderNum);
                        // The chat is not opened here; whichever EventBus subscriber receives the
                        // StartP2pEvent with skillJid and the order number does that.
                        EventBus.getDefault().post(new StartP2pEvent(skillJid, bean.orderNum));
                    }
                }
            });
        }

    }
}
