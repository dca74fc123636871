/*
 * Shows one wallet money-log entry per item_mywallet row: income or expense, its note, its
 * creation time and its amount. The base adapter calls convert for each item, which casts the item
 * and passes it to bindItem.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.MyWalletBean;

import java.util.List;

public class WalletLogAdapter extends BaseMyAdapter {
	/**
	 * Views of the row being bound, looked up again on every call.
	 */
	TextView nameText;
	TextView infoText;
	TextView timeText;
	TextView statusText;
	private Activity activity;

	@Override
	public void convert(BaseViewHolder holder, Object itemData, int position) {
		bindItem(holder, (MyWalletBean.DataBean.MoneyLogBean) itemData, position);
	}

	public WalletLogAdapter(Activity context, List<MyWalletBean.DataBean.MoneyLogBean> list) {
		super(context, list, R.layout.item_mywallet);
		activity = context;
	}

	private void bindViews(BaseViewHolder holder) {
		nameText = holder.getView(R.id.tv_name);
		infoText = holder.getView(R.id.tv_info);
		statusText = holder.getView(R.id.tv_status);
		timeText = holder.getView(R.id.tv_time);
	}

	public void bindItem(BaseViewHolder holder, final MyWalletBean.DataBean.MoneyLogBean moneyLog, int position) {
		bindViews(holder);
		boolean isIncome = false;
		// Only a fw_type that passes the non-empty check and equals "1" counts as income. Anything
		// else shows 支出, and the amount colour follows the same choice.
		if (StringUtils.isNotEmpty(moneyLog.getFw_type())
				&& moneyLog.getFw_type().equals("1")) {
			isIncome = true;
		}
		nameText.setText(isIncome ? "收入" : "支出");
		infoText.setText(moneyLog.getFw_bak());
		timeText.setText(moneyLog.getCreate_time());
		statusText.setText(moneyLog.getMoney());
		if (isIncome) {
			statusText.setTextColor(UIUtils.getColor(R.color.main_color_assist));
		} else {
			statusText.setTextColor(UIUtils.getColor(R.color.main_color_green));
		}
	}
}
