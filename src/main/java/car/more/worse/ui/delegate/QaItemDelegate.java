/*
 * Binds one question-and-answer list row from a QA bean and wires its buttons. fillShit looks up
 * each view through the holder and paints the favourite state, the technician header, name, badge,
 * level and rating. It then attaches listeners that capture the activity and bean: the row opens
 * QaDetailsActivity, share opens ShareDialog through handleShare2, chat opens ChatInfoActivity,
 * and the favourite area calls handleFav. handleFav toggles the favourite on the server and, on
 * success, flips bean.isCollect and posts IsCollectionEvent, so the row shows the new state only
 * on its next bind. handleShare offers a bottom-sheet share menu and reports completed shares.
 */
package car.more.worse.ui.delegate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.more.worse.Config;
import car.more.worse.UserInfo;
import car.more.worse.event.IsCollectionEvent;
import car.more.worse.model.bean.IntPoints;
import com.torlavel.more.breaker.bean.QA;
import car.more.worse.model.http.HttpErrorHandler;
import car.more.worse.model.http.worker.WorkerQaCore;
import car.more.worse.model.http.worker.WorkerTop;
import car.more.worse.ui.ShareDialog;
import car.more.worse.ui.chat.ChatInfoActivity;
import car.more.worse.ui.qa.QaDetailsActivity;
import car.more.worse.utils.UmengDotUtil;

import com.torlavel.more.R;

import me.curzbin.library.BottomDialog;
import me.curzbin.library.Item;
import me.curzbin.library.OnItemClickListener;
import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.http.callback.NetWorkUtils;
import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.notify.toaster.Toaster;
import org.greenrobot.eventbus.EventBus;

public class QaItemDelegate {
    /**
     * Static, so one value holds for every row and stays until setIsDel changes it.
     */
    public static boolean isDel = false;

    public static void setIsDel(boolean is) {
        isDel = is;
    }

    /**
     * clickable decides only whether the whole row opens the details screen; share, chat and
     * favourite listeners are attached in every case. Each listener is a new anonymous class
     * created on this call, so a later bind replaces it with one that captures the current bean.
     */
    public static void fillShit(final Activity activity, final QA bean, AyoViewHolder holder, boolean clickable) {
        ImageView iv_header = holder.findViewById(R.id.iv_header);
        TextView tv_username = holder.findViewById(R.id.tv_username);
        TextView tv_content = holder.findViewById(R.id.tv_content);
        TextView tv_share = holder.findViewById(R.id.tv_share);
        TextView tv_chat_other = holder.findViewById(R.id.tv_chat_other);

        //收藏
        TextView tv_fav = holder.findViewById(R.id.tv_fav);
        RelativeLayout rv_is_collection = holder.findViewById(R.id.rv_is_collection);
        ImageView iv_collection = holder.findViewById(R.id.iv_collection);
        TextView tv_stringTime = holder.findViewById(R.id.tv_stringTime);
        TextView tv_carName = holder.findViewById(R.id.tv_carName);
        LinearLayout ll_body = holder.findViewById(R.id.ll_body);
        // Forces the body to fill the parent's width and wrap its content's height, using plain
        // ViewGroup.LayoutParams in place of whatever params the layout had set.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_body.setLayoutParams(lp);

        // Both branches set the icon, the label and the colour, so a row rebound with a different
        // bean keeps none of the earlier favourite look. Example: isCollect() true gives the
        // iscollection icon, the label 已收藏 and blue text; false gives the collection icon, 收藏 and
        // grey.
        if (bean.isCollect()) {
            iv_collection.setImageResource(R.drawable.icon_ask_iscollection);
            tv_fav.setText("已收藏");
            tv_fav.setTextColor(Color.parseColor("#30aafe"));
        } else {
            iv_collection.setImageResource(R.drawable.icon_ask_collection);
            tv_fav.setText("收藏");
            tv_fav.setTextColor(Color.parseColor("#999999"));
        }

        // Any exception is caught. A null skillInfo, icon or nickname resets the header and
        // name to their defaults.
        try {
            // An empty icon string skips the image load and shows the bundled fixer portrait.
            if (!bean.skillInfo.icon.equals("")) {
                VanGogh.paper(iv_header).paintMiddleImage(bean.skillInfo.icon, null);
            } else {
                iv_header.setImageResource(R.drawable.head_portrait_fixer);
            }
            tv_username.setText(bean.skillInfo.nickname);
        } catch (Exception e) {
            iv_header.setImageResource(R.drawable.head_portrait_fixer);
            tv_username.setText("");
        }


        tv_content.setText(bean.ask);

        TextView tv_is_authentication = holder.findViewById(R.id.tv_is_authentication);
        TextView tv_chat_number = holder.findViewById(R.id.tv_chat_number);
        RatingBar rb_ratingbar = holder.findViewById(R.id.rb_ratingbar);

        // All three steps share one try, so the first failure skips the rest without any report:
        // if the level lookup throws, the rating bar keeps the progress it already had.
        try {
            tv_is_authentication.setVisibility(bean.skillInfo.isVIP() ? View.VISIBLE : View.GONE);
            tv_chat_number.setBackgroundResource(Config.account.levelMap.get(bean.skillInfo.getLevel()));
            // Only the first character of starLevel is parsed by Lang.toInt; for example "4.5"
            // becomes "4" and progress 4. An empty starLevel makes substring throw, and the catch
            // swallows it.
            rb_ratingbar.setProgress(Lang.toInt(bean.skillInfo.starLevel.substring(0, 1)));
        } catch (Exception e) {
        }

        if (clickable) {
            holder.root().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is recorded with the bean's id and question text before the
                    // details screen opens for that id.
                    UmengDotUtil.getInstance().clickFunction(activity, bean.id, bean.ask);
                    QaDetailsActivity.start(activity, bean.id);
                }
            });
        }

        tv_stringTime.setText(bean.stringTime);
        tv_carName.setText(bean.carName);


        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share text, link and image all come from the bean, and the bean's id is
                // passed as the item id.
                handleShare2(activity, bean.shareTitle, bean.shareMeta, bean.shareUrl, bean.shareImg, bean.id);
            }
        });

        tv_chat_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat is opened with the question's order number, not its id.
                ChatInfoActivity.start(activity, bean.orderNum);
            }
        });

        rv_is_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleFav(activity, bean);
            }
        });
    }


    /**
     * A null activity does nothing. The extras use the keys id, title, desc, redirectUrl and
     * imageUrl. The transition override runs right after startActivity so the new screen animates
     * in from the bottom.
     */
    private static void handleShare2(final Activity activity, final String title, final String desc, final String redirectUrl,
                                     final String imageUrl, final String textId) {
        if (activity != null) {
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

    private static void handleShare(final Activity activity, final String title, final String desc, final String redirectUrl,
                                    final String imageUrl, final String textId) {
        // Shows a bottom sheet built from the share menu. Each item tap builds a fresh listener
        // and passes the same title, description, link and image to ShareUtil. An item id that
        // matches none of the three branches shares nothing.
        BottomDialog dialog = new BottomDialog(activity);
        dialog.title("分享到")
                .orientation(0)
                .inflateMenu(R.menu.menu_share)
                .itemClick(new OnItemClickListener() {
                    @Override
                    public void click(Item item) {
                        ShareListener mShareListener = new ShareListener() {
                            @Override
                            public void shareSuccess() {
                                // After a successful share the user is toasted first, then the
                                // share is reported with the item id. Only a failed report is
                                // surfaced, through HttpErrorHandler.
                                Toaster.toastShort("分享成功");
                                WorkerTop.getShareComplate("分享成功", textId, "2", new BaseHttpCallback<IntPoints>() {
                                    @Override
                                    public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, IntPoints data) {
                                        if (!isSuccess) {
                                            HttpErrorHandler.notifyHttpError(problem, resp);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void shareFailure(Exception e) {
                                Toaster.toastShort("分享失败");
                            }

                            @Override
                            public void shareCancel() {
                                Toaster.toastShort("取消分享");
                            }
                        };
                        // platform codes: 5 = weibo, 3 = wechat, 4 = wechat moments
                        if (item.getId() == R.id.weibo) {
                            ShareUtil.shareMedia(activity, 5, title, desc, redirectUrl, imageUrl, mShareListener);
                        } else if (item.getId() == R.id.wechat) {
                            ShareUtil.shareMedia(activity, 3, title, desc, redirectUrl, imageUrl, mShareListener);
                        } else if (item.getId() == R.id.moments) {
                            ShareUtil.shareMedia(activity, 4, title, desc, redirectUrl, imageUrl, mShareListener);
                        }
                    }
                })
                .show();
    }

    /**
     * Needs a logged-in user and a network connection. Otherwise it only shows a toast and sends
     * no request. It never touches views; it changes qa.isCollect and posts IsCollectionEvent when
     * the request succeeds.
     */
    private static void handleFav(Activity activity, final QA qa) {
        if (!UserInfo.currentUser().isLogin()) {
            Toaster.toastShort("请您先登录");
        } else if (!NetWorkUtils.isConnected(activity)) {
            Toaster.toastShort("连网之后才可进行下一步操作");
        } else {
            // The current flag picks the request: a favourited item is unmarked, any other item is
            // marked.
            if (qa.isCollect()) {
                //取消收藏
                WorkerQaCore.markUnFav("取消收藏", qa.id, new BaseHttpCallback<Boolean>() {
                    @Override
                    public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean data) {
                        // On failure the error is shown and the method returns, so isCollect keeps
                        // its value and no event is posted.
                        if (!isSuccess) {
                            HttpErrorHandler.notifyHttpError(problem, resp);
                            return;
                        }
                        Toaster.toastShort("取消收藏");
                        // Example: an item with isCollect 1 is unmarked, the flag becomes 0, and
                        // the next fillShit for this bean shows the 收藏 label in grey.
                        qa.isCollect = 0;
                        EventBus.getDefault().post(new IsCollectionEvent());
                    }
                });
            } else {
                //收藏
                WorkerQaCore.markFav("收藏", qa.id, new BaseHttpCallback<Boolean>() {
                    @Override
                    public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean data) {
                        if (!isSuccess) {
                            HttpErrorHandler.notifyHttpError(problem, resp);
                            return;
                        }
                        Toaster.toastShort("收藏成功");
                        qa.isCollect = 1;
                        EventBus.getDefault().post(new IsCollectionEvent());
                    }
                });
            }
        }
    }
}
