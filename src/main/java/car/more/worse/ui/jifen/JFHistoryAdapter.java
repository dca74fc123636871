/*
 * Binds each points-history record to a reusable list row. The title, points, date and photo are
 * filled for every record, then at most one of four detail panels is shown, chosen by the record's
 * kind. For a money-card record with no phone number, a tap on the phone line opens a prompt from
 * JFPromptMgmr, sends the number through WorkerJifen, and on success updates both the row and the
 * record. Physical-goods records with no address open JFProfileActivity instead, and a tap on the
 * whole row goes to the OnViewClickListener given at construction.
 */
package car.more.worse.ui.jifen;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import car.more.worse.model.bean.jifen.JFHistory;
import car.more.worse.model.http.HttpErrorHandler;
import car.more.worse.model.http.worker.WorkerJifen;

import com.torlavel.more.R;

import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.old.OnViewClickListener;
import org.torbevo.old.SBSimpleAdapter;

public class JFHistoryAdapter extends BaseListAdapter<JFHistory> {
    /**
     * Kept so the click listeners created in fillHolder can start prompts and activities, and
     * forward row clicks, long after the constructor returns.
     */
    protected Activity mContext;
    protected OnViewClickListener<JFHistory> callback;

    public JFHistoryAdapter(Activity context, List<JFHistory> datas, OnViewClickListener<JFHistory> callback) {
        super(context, datas, callback);
        this.mContext = context;
        this.callback = callback;
    }

    @Override
    public boolean isConvertViewUseable(View convertView, int position) {
        // Returning true lets any recycled row be reused for any record, so fillHolder must reset
        // every view it may change on another branch; otherwise state from the previous record
        // would leak into this row.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_jifen_history;
    }

    @Override
    public void fillHolder(SBSimpleAdapter.ViewHolder holder, final View convertView, final JFHistory item, final int position) {
        // The third-party branch hides this divider, so it is switched back on here before any
        // branch runs.
        convertView.findViewById(R.id.line2).setVisibility(View.VISIBLE);
        ImageView iv_photo = (ImageView) holder.findViewById(R.id.iv_photo);
        TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);
        TextView tv_point_num = (TextView) holder.findViewById(R.id.tv_point_num);
        TextView tv_date = (TextView) holder.findViewById(R.id.tv_date);

        tv_title.setText(item.title);
        tv_point_num.setText(item.points_num);
        // The stored timestamp is shown as year-month-day only, so the time of day is dropped.
        tv_date.setText(Lang.toDate("yyyy-MM-dd", item.instime));


        View ll_just_code = holder.findViewById(R.id.ll_just_code);
        View ll_money_card = holder.findViewById(R.id.ll_money_card);
        View ll_real_stuff_with_addr = holder.findViewById(R.id.ll_real_stuff_with_addr);
        View ll_real_stuff_without_addr = holder.findViewById(R.id.ll_real_stuff_without_addr);

        // All four panels start hidden, so a reused row that last showed one kind of record does
        // not keep that panel next to the one chosen below.
        ll_just_code.setVisibility(View.GONE);
        ll_money_card.setVisibility(View.GONE);
        ll_real_stuff_with_addr.setVisibility(View.GONE);
        ll_real_stuff_without_addr.setVisibility(View.GONE);

        // The checks run in this order and stop at the first match, so a record that passes more
        // than one test is shown as the earliest kind. A record that passes none shows no detail
        // panel.
        if (item.isJustCode()) {
            ll_just_code.setVisibility(View.VISIBLE);
            TextView tv_code = (TextView) ll_just_code.findViewById(R.id.tv_code);
            TextView tv_expire = (TextView) ll_just_code.findViewById(R.id.tv_expire);
            // The placeholder is replaced with the raw code, so a code of ABC123 is shown as
            // 代金券码：ABC123.
            tv_code.setText("代金券码：{code}".replace("{code}", item.code));
            if(item.hasExpireTime()){
                tv_expire.setText("{time}后过期".replace("{time}", Lang.toDate("yyyy年MM月dd日", item.goods_end_time)));
                tv_expire.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the line's space, so rows with and without an
                // expiry date stay the same height.
                tv_expire.setVisibility(View.INVISIBLE);
            }

        } else if (item.isMoneyCard()) {
            ll_money_card.setVisibility(View.VISIBLE);
            TextView tv_money_status = (TextView) ll_money_card.findViewById(R.id.tv_money_status);
            final TextView tv_phone = (TextView) ll_money_card.findViewById(R.id.tv_phone);
            // a reused row may have hidden these for a third-party item
            tv_money_status.setVisibility(View.VISIBLE);
            tv_phone.setVisibility(View.VISIBLE);
            // The shipping flag picks between the shipped (已发货) and not shipped (未发货) labels after
            // the 手机充值 prefix.
            tv_money_status.setText("手机充值：" + (item.hasAlreadyOnRoad() ? "已发货" : "未发货"));


            if (item.hasPhone()) {
                tv_phone.setText(item.phone);
                // Clears any prompt listener left by the record this row showed before, so tapping
                // a number that is already filled does nothing.
                tv_phone.setOnClickListener(null);
            }else{
                tv_phone.setText("请填写手机号");
                tv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked again at tap time because a successful submit sets item.phone
                        // but leaves this listener attached. Without this check, a second tap
                        // would prompt for a number that is already saved.
                        if(!item.hasPhone()) {
                            JFPromptMgmr.alertWinForMoneyCard(mContext, "请填写手机号", new JFPromptMgmr.Callback() {
                                @Override
                                public void onConfirm(final String[] datas) {
                                    // datas[0] holds the number typed into the prompt; the two
                                    // empty strings are sent for the remaining fields of the call.
                                    WorkerJifen.submitAddrInfo("收货信息", item.id, datas[0], "", "", new BaseHttpCallback<Boolean>() {
                                        @Override
                                        public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean aBoolean) {
                                            if (isSuccess) {
                                                Toaster.toastLong("提交成功!");
                                                // The row and the record are updated only after the
                                                // server reports success, so a failed submit leaves
                                                // the prompt text and the empty phone in place for
                                                // another try.
                                                tv_phone.setText(datas[0] );
                                                item.phone = datas[0];
                                            } else {
                                                HttpErrorHandler.notifyHttpError(problem, resp);
                                            }
                                        }
                                    });
                                }

                                // Cancelling sends nothing and changes nothing, so the row keeps
                                // asking for a phone number.
                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                });
            }


        } else if (item.isRealStuff()) {
            if (item.hasAddr()) {
                ll_real_stuff_with_addr.setVisibility(View.VISIBLE);
                TextView tv_stuff_status = (TextView) ll_real_stuff_with_addr.findViewById(R.id.tv_stuff_status);
                TextView tv_stuff_addr = (TextView) ll_real_stuff_with_addr.findViewById(R.id.tv_stuff_addr);
                tv_stuff_status.setText("快递：" + (item.hasAlreadyOnRoad() ? "已发货" : "未发货"));
                // Builds three lines: recipient, address and phone, for example 收货人：name, then
                // 收货地址：address, then 电话：phone, joined by newlines.
                String addrText = "";
                addrText += "收货人：" + item.name + "\n";
                addrText += "收货地址：" + item.address + "\n";
                addrText += "电话：" + item.phone;
                tv_stuff_addr.setText(addrText);
            } else {
                ll_real_stuff_without_addr.setVisibility(View.VISIBLE);
                TextView btn_fullfill = (TextView) ll_real_stuff_without_addr.findViewById(R.id.btn_fullfill);
                // A new listener replaces the previous one on every bind, so the button always
                // opens the profile screen for the record now in the row.
                btn_fullfill.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JFProfileActivity.start(mContext, item.id);
                    }
                });
            }

        } else if (item.isThirdPartyShow()) {
            // Reuses the money-card panel as a bare container: its status and phone lines and the
            // row divider are hidden, so only the panel's remaining content shows.
            ll_money_card.setVisibility(View.VISIBLE);
            TextView tv_money_status = (TextView) ll_money_card.findViewById(R.id.tv_money_status);
            TextView tv_phone = (TextView) ll_money_card.findViewById(R.id.tv_phone);
            tv_phone.setVisibility(View.GONE);
            tv_money_status.setVisibility(View.GONE);
            convertView.findViewById(R.id.line2).setVisibility(View.GONE);
        }


        // The whole row view is passed as the target, so the listener can tell row clicks apart by
        // the view's id. The last argument is always null here.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onViewClicked(position, item, convertView, null);
            }
        });

        // The photo is requested last, after every text and visibility change for this row has
        // been set.
        VanGogh.paper(iv_photo).paintSmallImage(item.img, null);

    }
}
