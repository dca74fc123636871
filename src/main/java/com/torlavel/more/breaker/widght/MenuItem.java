/*
 * Builds a settings row entirely in code. A vertical LinearLayout holds a RelativeLayout content
 * area that takes all spare height, with a 1px divider below it. The content area pins a left
 * group (optional icon, title) to its left edge and a right group (value text, optional hint icon,
 * arrow) to its right edge. The setters change only text, images, visibility and the divider
 * margin of these fixed children.
 */
package com.torlavel.more.breaker.widght;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlavel.more.breaker.R;

/**
 * 设置类菜单行：左侧图标与标题，右侧文字、提示图标与箭头，底部分割线。
 * 内容区 id 为 ll_setting，右侧区 id 为 ll_right。
 */
public class MenuItem extends LinearLayout {

    /**
     * Assigned once in the constructor, so every setter can use them without null checks.
     */
    private final ImageView ivIcon;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView ivSign2;
    private final ImageView ivRight;
    private final View divider;

    public MenuItem(Context context) {
        this(context, null);
    }

    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        RelativeLayout content = new RelativeLayout(context);
        // These ids let outside code reach the content and right areas with findViewById.
        content.setId(R.id.ll_setting);
        content.setPadding(dp(15), 0, dp(15), 0);
        // Height 0 with weight 1 makes the content area fill whatever height the row gets, leaving
        // the divider its 1px at the bottom.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        ivIcon = new ImageView(context);
        // Hidden at first, so the title sits at the left padding until setMenuInfo supplies an
        // icon.
        ivIcon.setVisibility(GONE);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(22), dp(22));
        iconParams.rightMargin = dp(10);
        left.addView(ivIcon, iconParams);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setTextColor(getResources().getColor(R.color.txt_color_2c2c2c));
        left.addView(tvTitle);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        content.addView(left, leftParams);

        LinearLayout right = new LinearLayout(context);
        right.setId(R.id.ll_right);
        right.setGravity(Gravity.CENTER_VERTICAL);
        tvRight = new TextView(context);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRight.setTextColor(getResources().getColor(R.color.txt_color_999999));
        right.addView(tvRight);
        ivSign2 = new ImageView(context);
        // The hint icon stays hidden until setIvSign2(true, ...), while the arrow is shown by
        // default.
        ivSign2.setVisibility(GONE);
        LinearLayout.LayoutParams signParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        signParams.leftMargin = dp(6);
        right.addView(ivSign2, signParams);
        ivRight = new ImageView(context);
        ivRight.setImageResource(R.drawable.right_arrow);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(6);
        right.addView(ivRight, arrowParams);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        content.addView(right, rightParams);

        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E6E6E6"));
        // The height is 1 raw pixel, not dp, so the line is one pixel thick on every screen
        // density.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    private int dp(int value) {
        // Multiplies by the display density and adds 0.5 before truncating, which rounds to the
        // nearest pixel. For example, 10dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 标题与左侧图标；iconRes 为 0 时不显示图标
     */
    public void setMenuInfo(String title, int iconRes) {
        tvTitle.setText(title);
        // A 0 resource id hides the icon instead of being passed to setImageResource.
        if (iconRes == 0) {
            ivIcon.setVisibility(GONE);
        } else {
            ivIcon.setImageResource(iconRes);
            ivIcon.setVisibility(VISIBLE);
        }
    }

    public void setTextRight(String text) {
        tvRight.setText(text);
    }

    public String getTextRight() {
        // Returns the text currently shown, "" when none has been set.
        return tvRight.getText().toString();
    }

    /**
     * 右侧箭头图标；0 时隐藏
     */
    public void setRightIndicator(int resId) {
        // A 0 resource id hides the arrow; any other id replaces the default arrow image and shows
        // it.
        if (resId == 0) {
            ivRight.setVisibility(GONE);
        } else {
            ivRight.setImageResource(resId);
            ivRight.setVisibility(VISIBLE);
        }
    }

    /**
     * 右侧文字后的提示图标，如“新版本”
     */
    public void setIvSign2(boolean show, int resId) {
        if (show) {
            ivSign2.setImageResource(resId);
            ivSign2.setVisibility(VISIBLE);
        } else {
            ivSign2.setVisibility(GONE);
        }
    }

    /**
     * true 时分割线左侧与标题对齐缩进，false 时通栏
     */
    public void setDeviderPadding(boolean padding) {
        // The divider's params are this LinearLayout's type because it was added here, so the cast
        // holds. setLayoutParams must be called again for the new margin to take effect. 15dp
        // equals the content area's side padding, so the indented line starts where the left group
        // starts.
        LayoutParams params = (LayoutParams) divider.getLayoutParams();
        params.leftMargin = padding ? dp(15) : 0;
        divider.setLayoutParams(params);
    }
}
