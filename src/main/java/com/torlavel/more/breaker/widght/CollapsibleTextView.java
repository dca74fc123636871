/*
 * Shows text capped at maxLineCount lines, with a toggle image that reveals the rest. setText and
 * onClick only record the state and raise textChanged. The next onLayout then posts a message, and
 * the handler, once the line count is known, sets maxLines and the toggle's visibility. Text that
 * fits within the cap is put in STATE_NONE, where the toggle stays hidden.
 */
package com.torlavel.more.breaker.widght;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlavel.more.breaker.R;

/**
 * description：全文，收起效果
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

	private static final int STATE_NONE = 0;
	private static final int STATE_EXPANDED = 1;
	private static final int STATE_COLLAPSED = 2;

	private static final String COLLAPSE_TEXT = "收起";
	private static final String EXPAND_TEXT = "全文";

	public interface ChangeStateCallBack{
		void onStateClick(View v);
	}

	private TextView descText;
	private ImageView opView;

	private int state = STATE_COLLAPSED;

	private int maxLineCount = 8;

	/**
	 * Raised by setText and onClick and cleared in onLayout, so each change yields one handler
	 * pass rather than one per layout.
	 */
	private boolean textChanged;

	private ChangeStateCallBack changeStateCallBack;

	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@SuppressLint("NewApi")
	public CollapsibleTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public CollapsibleTextView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		View view = inflate(getContext(), R.layout.collapsible_textview, this);
		view.setPadding(0, -1, 0, 0);
		descText = (TextView) view.findViewById(R.id.desc_tv);
		opView = (ImageView) view.findViewById(R.id.desc_op_tv);
		// Both views route to onClick; the expanded branch of the handler removes the text's
		// listener, and only initView sets it.
		opView.setOnClickListener(this);
		descText.setOnClickListener(this);
	}

	public final void setText(CharSequence text, TextView.BufferType type) {
		textChanged = true;
		// Only this overload resets to collapsed; setText(CharSequence) keeps an expanded or
		// collapsed state, and leaves STATE_NONE for collapsed so long text gets the toggle.
		state = STATE_COLLAPSED;
		descText.setText(text, type);

	}

	public final void setText(CharSequence text) {
		textChanged = true;
		if (state == STATE_NONE)
			state = STATE_COLLAPSED;
		descText.setText(text);
	}

	@Override
	public void onClick(View v) {
		// From STATE_NONE no layout is requested, so this flag waits for a layout caused
		// elsewhere.
		this.textChanged = true;
		if (this.state == STATE_COLLAPSED) {
			state = STATE_EXPANDED;
			requestLayout();

		} else if (this.state == STATE_EXPANDED) {
			state = STATE_COLLAPSED;
			requestLayout();
		}

		if (changeStateCallBack != null){
			changeStateCallBack.onStateClick(v);
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (this.textChanged) {
			textChanged = false;
			// The message is handled after this layout pass, when descText has laid out its lines
			// and getLineCount is meaningful.
			this.updateHandler.sendMessage(Message.obtain());// 更新状态，这里采用了Handler发消息通知更新
		}
	}

	private final Handler updateHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			// From STATE_NONE a click changes nothing, so short text stays untoggleable until
			// the next setText.
			if (descText.getLineCount() <= maxLineCount) {// 根据行数判断是否显示"展开"和"收起"
				state = STATE_NONE;
				descText.setMaxLines(Integer.MAX_VALUE);
				opView.setVisibility(GONE);
			} else {
				switch (state) {
				// Example: with maxLineCount 8 and 12 lines of text, this case shows all 12 lines,
				// hides the toggle and drops the text's click listener, so collapsing again needs
				// setText(CharSequence, BufferType), or setmState followed by a setText.
				case STATE_EXPANDED:
					descText.setMaxLines(Integer.MAX_VALUE);
					opView.setVisibility(GONE);
					descText.setOnClickListener(null);
					break;
				case STATE_COLLAPSED:
					// The same 12 lines, collapsed, are cut to 8 with the toggle shown.
					descText.setMaxLines(maxLineCount);
					opView.setVisibility(VISIBLE);
					break;
				default:
					state = STATE_NONE;
					descText.setMaxLines(Integer.MAX_VALUE);
					opView.setVisibility(GONE);
					break;
				}
			}

		}
	};

	public int getMaxLineCount() {
		return maxLineCount;
	}

	public void setMaxLineCount(int maxLineCount) {
		// Neither raises textChanged nor requests layout, so the new cap applies after the next
		// setText or click.
		this.maxLineCount = maxLineCount;
	}

	public ChangeStateCallBack getChangeStateCallBack() {
		return changeStateCallBack;
	}

	public void setChangeStateCallBack(ChangeStateCallBack changeStateCallBack) {
		this.changeStateCallBack = changeStateCallBack;
	}

	public TextView getmText() {
		return descText;
	}

	public int getmState() {
		return state;
	}

	public void setmState(int mState) {
		this.state = mState;
	}
}
