/*
 * Backs a list of the user's cars where each row shows name, thumbnail and verification status,
 * lets the user edit two numeric fields, pick one default car and ask to delete a car. getView
 * inflates or recycles a row, retargets that row's two TextWatchers to the current position and
 * then fills the views. The watchers write each edit back into the shared car list and into maps
 * keyed by position, which callers read through getLongValues and getAgeValues. Touch listeners
 * record which row and which field were touched, so getView can give focus back to that field when
 * rows are redrawn.
 */
package com.torlavel.more.breaker.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.PicUrlUtil;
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

public class CarListAdapter extends BaseAdapter {

	private BaseGeneralActivity activity;
	private LayoutInflater inflater;
	private List<UserInfoBean.DataBean.MyCarBean> cars;
	/**
	 * Last text of the first field of each row, keyed by the row position as a decimal string;
	 * filled by LongWatcher and read through getLongValues.
	 */
	private HashMap<String, String> longMap = new HashMap<>();
	/**
	 * Same as longMap but for the second field, filled by AgeWatcher.
	 */
	private HashMap<String, String> ageMap = new HashMap<>();
	/**
	 * Row whose field was last touched, read from the EditText tag; it stays -1 until the first
	 * touch, so no row takes focus at first.
	 */
	private int focusPosition = -1;
	/**
	 * Holder of the row most recently bound by getView; it is reassigned on every call.
	 */
	private ViewHolder holder;

	/* 判断是否是使用长度的editText获得焦点 */
	private boolean focusOnLong = true;

	@Override
	public Object getItem(int position) {
		return getCar(position);
	}

	/**
	 * The list is kept by reference, so the watcher and checkbox edits change the caller's own car
	 * objects.
	 */
	public CarListAdapter(BaseGeneralActivity context, List<UserInfoBean.DataBean.MyCarBean> list) {
		activity = context;
		this.inflater = LayoutInflater.from(context);
		this.cars = list;
	}

	@Override
	public int getCount() {
		return cars.size();
	}

	public UserInfoBean.DataBean.MyCarBean getCar(int position) {
		return cars.get(position);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View getView(final int position, View convertView,
						ViewGroup parent) {

		// A new row looks up its views once and gets its touch listeners and its own pair of
		// watchers. A recycled row takes all of these from its tag and only retargets the
		// watchers.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_my_car, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_carName);
			holder.longInput = (EditText) convertView.findViewById(R.id.edt_carLongs);
			holder.ageInput = (EditText) convertView.findViewById(R.id.edt_carAge);
			holder.defaultCheck = (CheckBox) convertView.findViewById(R.id.is_agree);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_del_car);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_right_point);
			holder.carImage = (ImageView) convertView.findViewById(R.id.iv_car_img);
			//设置获取焦点的editText是哪一个，这里通过getTag标记位置
			holder.longInput.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					// The tag holds the row position and is set near the end of getView, so
					// touching a recycled field reports the row it shows now.
					focusPosition = (int) view.getTag();
					focusOnLong = true;
					// Touching a length field whose text contains 以 empties it. Returning false
					// lets the EditText still handle the touch and take focus.
					if (((EditText) view).getText().toString().contains("以")) {
						((EditText) view).setText("");
						MyLog.e("===将中文单位设置为空");
					}
					return false;
				}
			});

			holder.ageInput.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					focusPosition = (int) view.getTag();
					focusOnLong = false;
					return false;
				}
			});
			/* 使用自定义的TextWatcher分别添加两个editText */
			holder.longWatcher = new LongWatcher();
			holder.ageWatcher = new AgeWatcher();
			holder.longInput.addTextChangedListener(holder.longWatcher);
			holder.ageInput.addTextChangedListener(holder.ageWatcher);
			// Retargeting has to come before the setText calls below. Those calls fire
			// afterTextChanged, which writes the text into cars at the watcher's position, so a
			// stale position would copy one car's value into another.
			holder.bindPosition(position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.bindPosition(position);
		}

		final UserInfoBean.DataBean.MyCarBean car = getCar(position);
		holder.nameText.setText(car.getCar_name());
		ImageLoaderBean loaderBean = new ImageLoaderBean.Builder()
				.isFit(false)
				.build();
		// The thumbnail URL is asked for at 70dp converted to pixels.
		ImageLoaderPresenter.getInstance(activity).load(
				PicUrlUtil.parseThumbUrl(car.getCar_img(), UIUtils.dip2px(70)),
				holder.carImage,
				loaderBean);
		// Status codes 0 and 2 show the arrow and a tappable label, while 1 and 3 hide the arrow;
		// only 3 uses the main colour.
		if (car.getAuth_status().equals("0")) {
			holder.statusText.setText("去认证");
			holder.statusText.setTextColor(UIUtils.getColor(R.color.txt_color_cccccc));
			holder.arrowIcon.setVisibility(View.VISIBLE);

		} else if (car.getAuth_status().equals("1")) {
			holder.statusText.setText("审核中");
			holder.statusText.setTextColor(UIUtils.getColor(R.color.txt_color_999999));
			holder.arrowIcon.setVisibility(View.GONE);
		} else if (car.getAuth_status().equals("2")) {
			holder.statusText.setText("认证失败");
			holder.statusText.setTextColor(UIUtils.getColor(R.color.txt_color_999999));
			holder.arrowIcon.setVisibility(View.VISIBLE);
		} else if (car.getAuth_status().equals("3")) {
			holder.statusText.setText("已认证");
			holder.statusText.setTextColor(UIUtils.getColor(R.color.main_color));
			holder.arrowIcon.setVisibility(View.GONE);
		}

		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only unverified (0) or failed (2) cars open the verification screen. The tap is
				// tracked first, then the car's name, image URL, pserid and id are passed as
				// extras.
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
		holder.statusText.setOnClickListener(onClickListener);
		holder.arrowIcon.setOnClickListener(onClickListener);
		// TextUtils.isEmpty is true for null or empty. The field is cleared explicitly because a
		// recycled row would otherwise keep the previous car's text.
		if (TextUtils.isEmpty(car.getCar_long())) {
			holder.longInput.setHint("请输入");
			holder.longInput.setText("");
		} else {
			holder.longInput.setText(car.getCar_long());
		}

		if (TextUtils.isEmpty(car.getCar_age())) {
			holder.ageInput.setHint("请输入");
			holder.ageInput.setText("");
		} else {
			holder.ageInput.setText(car.getCar_age());
		}

		if (car.getIs_default().equals("1")) {
			holder.defaultCheck.setChecked(true);
		} else {
			holder.defaultCheck.setChecked(false);
		}

		holder.deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UniversialDialogBean bean = new UniversialDialogBean()
						.setTitle("确定要删除当前车辆吗？")
						.setArray_button(new String[] { "取消", "确定" })
						.setNeedCloseImv(false)
						.setStyle_button(new int[] { 2, 1 });
				UniversialDialog.startForActivity(activity, bean, 100);
				// The dialog starts with request code 100, and a CarDeleteEvent with this row's
				// position and an empty string is posted at once, without waiting for the dialog's
				// answer.
				org.greenrobot.eventbus.EventBus.getDefault().post(new CarDeleteEvent("", position));
			}
		});

		holder.defaultCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This row is set to "1" and every other car to "0", so at most one car is the
				// default, and notifyDataSetChanged redraws every checkbox from the new flags. For
				// three cars and position 1, the flags become 0, 1, 0.
				for (int i = 0; i < cars.size(); i++) {
					if (i == position) {
						cars.get(i).setIs_default("1");
					} else {
						cars.get(i).setIs_default("0");
					}
				}
				notifyDataSetChanged();
			}
		});

		// These tags are what the touch listeners read as the focused position.
		holder.longInput.setTag(position);
		holder.ageInput.setTag(position);
		// After a redraw, only the last-touched field in the row at focusPosition gets focus back,
		// with the cursor at the end. The same field in other rows drops focus, and the other
		// field is left as it is.
		if (focusOnLong) {
			if (focusPosition == position) {
				holder.longInput.requestFocus();
				holder.longInput.setSelection(holder.longInput.getText().length());
			} else {
				holder.longInput.clearFocus();
			}
		} else {
			if (focusPosition == position) {
				holder.ageInput.requestFocus();
				holder.ageInput.setSelection(holder.ageInput.getText().length());
			} else {
				holder.ageInput.clearFocus();
			}
		}
		return convertView;
	}

	/**
	 * Views of one row plus its two watchers, kept in the row's tag so they survive recycling.
	 */
	static final class ViewHolder {
		TextView nameText;
		EditText longInput;
		EditText ageInput;
		CheckBox defaultCheck;
		ImageView deleteButton;
		TextView statusText;
		ImageView arrowIcon;
		ImageView carImage;
		LongWatcher longWatcher;
		AgeWatcher ageWatcher;

		/**
		 * Points both watchers at the position and EditText the row is about to show.
		 */
		public void bindPosition (int position) {
			longWatcher.setTarget(position, longInput);
			ageWatcher.setTarget(position, ageInput);
		}
	}

	/**
	 * Saves each edit of the first field into the car at its target position and into longMap,
	 * after running formatInput with type 0.
	 */
	class LongWatcher implements TextWatcher{
		private int position;
		private EditText input;
		
		public void setTarget(int pos, EditText text) {
			this.position = pos;
			this.input = text;
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// When formatInput deletes a character, afterTextChanged runs again on the same
			// Editable, so both calls store the trimmed text.
			formatInput(s, input, 0);
			UserInfoBean.DataBean.MyCarBean car = cars.get(position);
			car.setCar_long(s.toString());
			cars.set(position, car);
			longMap.put("" + position, s.toString());
		}
	};
	
	/**
	 * Counterpart of LongWatcher for the second field: it runs formatInput with type 1 and uses
	 * setCar_age and ageMap.
	 */
	class AgeWatcher implements TextWatcher {
		private int position;
		private EditText input;

		public void setTarget(int pos, EditText text) {
			this.position = pos;
			this.input = text;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			formatInput(s, input, 1);
			UserInfoBean.DataBean.MyCarBean car = cars.get(position);
			car.setCar_age(s.toString());
			cars.set(position, car);
			ageMap.put("" + position, s.toString());
		}
	};

	/**
	 * Keeps the field a number with at most one decimal digit. Type 0 allows up to six characters
	 * before the point, and any other type allows two. An edit that breaks a limit loses the
	 * character just before the cursor, and text with a CJK ideograph is left alone. Example for
	 * type 0: typing a seventh digit into 123456 gives length 7, which is over 6, so that digit is
	 * removed.
	 */
	void formatInput(Editable edt, EditText text, int type) {
		if (containsChinese(edt.toString())) return;
		if (text == null) return;
		String temp = edt.toString();
		int posDot = temp.indexOf(".");
		int selectionStart = text.getSelectionStart();
		if (type == 0) {
			//处理文本
			if (posDot < 0) {
				if (temp.length() <= 6) return;
				try {
					// With the cursor at 0, the range would start at -1; the exception is
					// swallowed and the text stays as typed.
					edt.delete(selectionStart - 1, selectionStart);
				} catch (Exception e) {
				}
				return;
			}
			// posDot is the number of characters before the point, so 7 or more is too many for
			// type 0.
			if (posDot > 6) {
				try {
					edt.delete(selectionStart - 1, selectionStart);
				} catch (Exception e) {
				}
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
				try {
					edt.delete(selectionStart - 1, selectionStart);
				} catch (Exception e) {
				}
				return;
			}
		}
		// Counts the characters after the point. For 1.25 that is 4 - 1 - 1 = 2, which is over
		// one, so a character is removed.
		if (temp.length() - posDot - 1 > 1) {
			try {
				edt.delete(selectionStart - 1, selectionStart);
			} catch (Exception e) {
			}
			return;
		}
	}

	/**
	 * True when the string has at least one character from U+4E00 to U+9FA5; the pattern is
	 * compiled on every call.
	 */
	boolean containsChinese(String string) {
		String regex = "[\u4e00-\u9fa5]";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(string);
		if (matcher.find()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the live map, so edits made later still show in it.
	 */
	public HashMap<String, String> getLongValues() {
		return longMap;
	}

	public HashMap<String, String> getAgeValues() {
		return ageMap;
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id.
		return position;
	}

}
