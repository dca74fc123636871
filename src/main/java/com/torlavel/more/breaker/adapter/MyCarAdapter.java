/*
 * Binds each car to an item_my_car row through the base adapter's convert callback: name, image
 * with a placeholder, verification status, two numeric fields and a default checkbox. bindItem
 * first removes the watchers left on a recycled row, then fills the views, and only then attaches
 * new watchers for this row's position, so filling the fields records nothing. Edits go into two
 * maps keyed by car id, which callers read through getLongValues and getAgeValues. Of the car
 * beans, only the default flag is changed here, by the checkbox.
 */
package com.torlavel.more.breaker.adapter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.event.CarDeleteEvent;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.ui.pingpai.CarIdentificationActivity;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyCarAdapter extends BaseMyAdapter {
	/**
	 * Views of the row being bound. bindViews overwrites them on every bind, so they refer to one
	 * row only during a single bindItem call.
	 */
	TextView nameText;
	EditText longInput;
	EditText ageInput;
	CheckBox defaultCheck;
	ImageView deleteButton;
	TextView statusText;
	ImageView arrowIcon;
	ImageView carImage;
	private BaseGeneralActivity activity;
	private List<UserInfoBean.DataBean.MyCarBean> cars;
	/**
	 * Edited distance text per car id, filled only while the row being typed in is the one at
	 * focusPosition.
	 */
	private HashMap<String, String> longValues = new HashMap<>();
	/**
	 * Edited age text per car id, filled by CarInputWatcher on every change to a row's age field.
	 */
	private HashMap<String, String> ageValues = new HashMap<>();
	/**
	 * Row whose distance field was last tapped, set when the finger lifts; it stays -1 until the
	 * first tap.
	 */
	private int focusPosition = -1;

	@Override
	public void convert(BaseViewHolder holder, Object itemData, int position) {
		bindItem(holder, (UserInfoBean.DataBean.MyCarBean) itemData, position);
	}

	public MyCarAdapter(BaseGeneralActivity context, List<UserInfoBean.DataBean.MyCarBean> list) {
		super(context, list, R.layout.item_my_car);
		activity = context;
		this.cars = list;
	}

	/**
	 * Each watcher is stored in its EditText's tag under that view's own id. Removing the previous
	 * one keeps a recycled field from reporting edits for the row it used to show.
	 */
	private void removeOldWatcher(EditText input) {
		Object old = input.getTag(input.getId());
		if (old instanceof TextWatcher) {
			input.removeTextChangedListener((TextWatcher) old);
		}
	}

	private void bindViews(BaseViewHolder holder) {
		nameText = holder.getView(R.id.tv_carName);
		longInput = holder.getView(R.id.edt_carLongs);
		ageInput = holder.getView(R.id.edt_carAge);
		defaultCheck = holder.getView(R.id.is_agree);
		deleteButton = holder.getView(R.id.iv_del_car);
		statusText = holder.getView(R.id.tv_status);
		arrowIcon = holder.getView(R.id.iv_right_point);
		carImage = holder.getView(R.id.iv_car_img);
	}

	public void bindItem(final BaseViewHolder holder, final UserInfoBean.DataBean.MyCarBean car, final int position) {
		bindViews(holder);
		// Removal happens before the setText calls below, and new watchers are added only after
		// them, so filling the fields from the bean writes nothing into the maps.
		removeOldWatcher(longInput);
		removeOldWatcher(ageInput);
		nameText.setText(car.getCar_name());
		ImageLoaderBean loaderBean = new ImageLoaderBean.Builder()
				.isFit(false)
				.placeHolderResId(R.drawable.default_user_breaker)
				.errorResId(R.drawable.default_user_breaker)
				.build();
		ImageLoaderPresenter.getInstance(activity).load(car.getCar_img(), carImage, loaderBean);
		// Same mapping as in the list adapter: 0 and 2 show the arrow and accept taps, while 1 and
		// 3 hide it.
		if (car.getAuth_status().equals("0")) {
			statusText.setText("去认证");
			statusText.setTextColor(UIUtils.getColor(R.color.txt_color_cccccc));
			arrowIcon.setVisibility(View.VISIBLE);

		} else if (car.getAuth_status().equals("1")) {
			statusText.setText("审核中");
			statusText.setTextColor(UIUtils.getColor(R.color.txt_color_999999));
			arrowIcon.setVisibility(View.GONE);
		} else if (car.getAuth_status().equals("2")) {
			statusText.setText("认证失败");
			statusText.setTextColor(UIUtils.getColor(R.color.txt_color_999999));
			arrowIcon.setVisibility(View.VISIBLE);
		} else if (car.getAuth_status().equals("3")) {
			statusText.setText("已认证");
			statusText.setTextColor(UIUtils.getColor(R.color.txt_color_2c2c2c));
			arrowIcon.setVisibility(View.GONE);
		}
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (car.getAuth_status().equals("0") || car.getAuth_status().equals("2")) {
					UmengEventTracker.getInstance().trackCarAuthClick(activity, car.getPserid());

					Intent intent = new Intent(activity, CarIdentificationActivity.class);
					intent.putExtra("car_name", car.getCar_name());
					intent.putExtra("car_url", car.getCar_img());
					intent.putExtra("pserid", car.getPserid());
					intent.putExtra("id", car.getId());
					activity.startActivity(intent);
				}
			}
		};
		statusText.setOnClickListener(onClickListener);
		arrowIcon.setOnClickListener(onClickListener);
		if (TextUtils.isEmpty(car.getCar_long())) {
			longInput.setText("");
			longInput.setHint("请输入");
		} else {
			// Stored values may carry the suffix 公里 or 年, which is stripped so the field holds
			// only the number; for example, 1200公里 shows as 1200.
			String str = car.getCar_long().replace("公里", "");
			MyLog.e("=================车程：" + car.getCar_long());
			longInput.setText(str);
		}

		if (TextUtils.isEmpty(car.getCar_age())) {
			ageInput.setText("");
			ageInput.setHint("请输入");
		} else {
			String age = car.getCar_age().replace("年", "");
			MyLog.e("=================age：" + age);
			ageInput.setText(age);
		}

		if (car.getIs_default().equals("1")) {
			defaultCheck.setChecked(true);
		} else {
			defaultCheck.setChecked(false);
		}

		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UniversialDialogBean bean = new UniversialDialogBean()
						.setTitle("确定要删除当前车辆吗？")
						.setArray_button(new String[] { "取消", "确定" })
						.setNeedCloseImv(false)
						.setStyle_button(new int[] { 2, 1 });
				UniversialDialog.startForActivity(activity, bean, 100);
				// A CarDeleteEvent with this position and an empty string is posted right after
				// the dialog with request code 100 starts, without waiting for its answer.
				org.greenrobot.eventbus.EventBus.getDefault().post(new CarDeleteEvent("", position));
			}
		});
		defaultCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sets this row to "1" and every other car to "0", leaving a single default, then
				// redraws all rows.
				for (int i = 0; i < cars.size(); i++) {
					if (i == position) {
						Log.e("===", "onCheckedChanged: " + i);
						cars.get(i).setIs_default("1");
					} else {
						cars.get(i).setIs_default("0");
					}
				}
				notifyDataSetChanged();
			}
		});
		// The age field uses CarInputWatcher with type 1, so each change is recorded under the car
		// id and then limited to two characters before the point and one after.
		CarInputWatcher ageWatcher = new CarInputWatcher(ageInput, 1, position);
		ageInput.addTextChangedListener(ageWatcher);
		ageInput.setTag(ageInput.getId(), ageWatcher);
		longInput.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only finger-up records the row, and returning false leaves the touch to the
				// EditText so it can still take focus.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					focusPosition = position;
				}
				return false;
			}
		});
		TextWatcher longWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Records only non-empty text, and only while this row is the last one tapped,
				// under the car id. This text is not passed through formatInput.
				if (focusPosition >= 0 && s.length() > 0) {
					if (focusPosition == position) {
						longValues.put(cars.get(focusPosition).getId(), s.toString());
						MyLog.e("车程===============input:" + s.toString());
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		longInput.addTextChangedListener(longWatcher);
		longInput.setTag(longInput.getId(), longWatcher);
		// Every bind drops focus first, then only the last-tapped row asks for it again.
		longInput.clearFocus();
		if (focusPosition != -1) {
			if (focusPosition == position) {
				longInput.requestFocus();
			}
		}
	}

	public HashMap<String, String> getLongValues() {
		return longValues;
	}

	public HashMap<String, String> getAgeValues() {
		return ageValues;
	}

	/**
	 * Stores the field text under the car id at its position, into longValues for type 0 and
	 * ageValues otherwise, then applies formatInput with the same type.
	 */
	public class CarInputWatcher implements TextWatcher {
		private EditText input;
		private int type;
		private int position;

		public CarInputWatcher(EditText input, int type, int position) {
			this.input = input;
			this.type = type;
			this.position = position;
		}

		@Override
		public void beforeTextChanged(CharSequence charS, int start, int before, int index) {

		}

		@Override
		public void onTextChanged(CharSequence charS, int start, int before, int index) {
		}

		@Override
		public void afterTextChanged(Editable text) {
			MyLog.e("输入框的值：" + input.getText().toString());
			//处理行驶距离
			if (type == 0) {
				MyLog.e("存入的ID：" + cars.get(position).getId() + "   存入的车程：" + text.toString());
				longValues.put(cars.get(position).getId(), text.toString());
			} else {
				MyLog.e("存入的ID：" + cars.get(position).getId() + "   存入车龄：" + text.toString());
				ageValues.put(cars.get(position).getId(), text.toString());
			}
			// Storing comes before trimming. When formatInput deletes a character, the nested
			// afterTextChanged stores the trimmed text, which becomes the final value.
			formatInput(text, input, type);
		}
	}

	/**
	 * Allows up to six characters before the point for type 0 and two otherwise, with at most one
	 * after it. An edit that breaks a limit loses the character before the cursor, and text with a
	 * CJK ideograph is skipped. Example for type 1: 123 has no point and length 3, so the
	 * character before the cursor is deleted.
	 */
	public static void formatInput(Editable edt, EditText text, int type) {
		if (containsChinese(edt.toString())) return;
		String temp = edt.toString();
		int posDot = temp.indexOf(".");
		int selectionStart = text.getSelectionStart();
		if (type == 0) {
			//处理文本
			if (posDot < 0) {
				if (temp.length() <= 6) return;
				try {
					edt.delete(selectionStart - 1, selectionStart);
				} catch (Exception e) {
				}
				return;
			}
			if (posDot > 6) {
				edt.delete(selectionStart - 1, selectionStart);
				return;
			}
		} else {
			if (posDot < 0) {
				if (temp.length() <= 2) return;
				try {
					edt.delete(selectionStart - 1, selectionStart);
				} catch (Exception e) {
				}
				return;
			}
			if (posDot > 2) {
				edt.delete(selectionStart - 1, selectionStart);
				return;
			}
		}
		if (temp.length() - posDot - 1 > 1) {
			edt.delete(selectionStart - 1, selectionStart);
			return;
		}
	}

	/**
	 * True when at least one character lies in U+4E00 to U+9FA5.
	 */
	public static boolean containsChinese(String string) {
		String regex = "[\u4e00-\u9fa5]";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(string);
		if (matcher.find()) {
			return true;
		}
		return false;
	}
}
