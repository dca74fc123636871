/*
 * Full-width popup that lists rows built from maps over a translucent dark background. Item clicks
 * go to the listener passed in, the cancel view dismisses the popup, and a touch released above
 * the pop_layout area dismisses it too.
 */
package car.more.worse.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.torlavel.more.R;

import java.util.List;
import java.util.Map;

public class SelectTypePopupWindow extends PopupWindow {
	private TextView  btn_cancel;
	private Button btn_take_photo, btn_pick_photo;
	private View mMenuView;
	private ListView mListView;
	
	public SelectTypePopupWindow(Activity context, AdapterView.OnItemClickListener itemsOnClick, List<Map<String, String>> listItems) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_dialog_type, null);
		btn_cancel = (TextView ) mMenuView.findViewById(R.id.txtOk);
		mListView = (ListView)mMenuView.findViewById(R.id.menuList);

		// Each row binds the map's "name" value to txtName in item_edit_type; other keys in the
		// maps are ignored.
		SimpleAdapter simpleAdapter = new SimpleAdapter(context,
				listItems, R.layout.item_edit_type, new String[] {"name" },
				new int[] { R.id.txtName });
		mListView.setAdapter(simpleAdapter);
		mListView.setOnItemClickListener(itemsOnClick);
		
		// 取消按钮
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.path_popwindow_anim_enterorout_window);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// getTop of pop_layout is read on every touch, so it follows the current layout.
				// Touches released with y smaller than that value fall in the area above the list,
				// which dismisses the popup.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}				
				// Returning true consumes every touch that reaches the root view, including
				// touches that do not dismiss.
				return true;
			}
		});

	}

	public void setSelection(int position) {

	}

}
