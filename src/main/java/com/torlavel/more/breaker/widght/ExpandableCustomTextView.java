package com.torlavel.more.breaker.widght;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.DrawableRes;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.torlavel.more.breaker.R;

/**
 * description：关于展开收起的TextView控件
 * <p>
 * <p>
 * 子类重写onClick方法，直接调用该方法则可
 */
public class ExpandableCustomTextView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "ExpandableCustomTextView";
    /**
     * The default number of lines to show in Collapsed mode.
     */
    private static final int DEFAULT_MAX_LINES = 8;

    /**
     * The default duration (in milliseconds) of the expand/collapse animation.
     */
    private static final int DEFAULT_ANIM_DURATION = 300;

    /**
     * The default alpha value when the animation starts.
     */
    private static final float DEFAULT_ALPHA = 0.7f;

    protected TextView contentView;
    protected ImageView expandCollapseView;


    /**
     * Listener for callbacks when the expand/collapse animation
     * state changes.
     */
    public interface OnExpandStateChangeListener {
        /* Called when the expand/collapse animation has been finished*/
        public void onStateChanged(TextView textView, boolean isExpanded);

        /* 通知调用者点击了这个点击 */
        public void onToggle();
    }

    /**
     * The maximum number of lines to show in Collapsed mode.
     */
    private int maxCollapsedLines;

    /**
     * The height of the content in Collapsed mode.
     */
    private int collapsedHeight;

    /**
     * The full height of the text in the TextView.
     */
    private int fullTextHeight;

    /**
     * the top offset of the TextView
     */
    private int textTopOffset;

    private Drawable expandDrawable;
    private Drawable collapseDrawable;
    //是否只允许展开，不允许收起
    private boolean onlyAllowExpand = false;
    //是否需要按钮状态
    private boolean buttonVisible = true;
    private int animDuration;
    private float textAlpha;
    private boolean animating = false;
    private boolean collapsed = true;
    private boolean measurePending;

    private OnExpandStateChangeListener stateListener;

    /**
     * Optional per-position store of the collapsed flag, so recycled list views keep their state;
     * null unless the three-argument setText was used.
     */
    private SparseBooleanArray expandStates;
    private int position;

    public ExpandableCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableCustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public ExpandableCustomTextView(Context context) {
        this(context, null);
    }

    @Override
    public void setOrientation(int orientation) {
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableCustomTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public void onClick(View view) {
        ExpandableCustomTextView.this.onClick();
    }

    public void onClick() {
        //没有按钮、展开收起按钮未显示前，不让点击响应动作
        if (buttonVisible && expandCollapseView.getVisibility() != View.VISIBLE) {
            return;
        }
        //没有按钮时，文字未超出折叠行数（未测量到完整高度）不响应
        if (!buttonVisible && fullTextHeight == 0) {
            return;
        }
        //只允许展开，不允许收起且已经展开就不需要调取后续了
        if (onlyAllowExpand && !collapsed) {
            return;
        }
        collapsed = !collapsed;
        updateButton();

        if (stateListener != null) {
            stateListener.onToggle();
        }

        if (expandStates != null) {
            expandStates.put(position, collapsed);
        }

        // While true, onInterceptTouchEvent swallows all touches; finishAnimation clears it.
        animating = true;
        MyLogV2.d_general("初始动画true");
        final Animation animation;
        if (collapsed) {
            // Shrinks from the current height to collapsedHeight recorded by the last onMeasure
            // that found overflowing text.
            animation = new ExpandableCustomTextView.ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            // Grows by the hidden part of the text: height 300 with a 240 px text view and 400 px
            // full text ends at 300 + 400 - 240 = 460.
            animation = new ExpandableCustomTextView.ExpandAnimation(this, getHeight(), getHeight() + fullTextHeight - contentView.getHeight());
        }

        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ExpandableCustomTextView.setViewAlpha(contentView, textAlpha);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MyLogV2.d_general("准备结束动画 onAnimationEnd");
                finishAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        clearAnimation();
        startAnimation(animation);
        MyLogV2.d_general("开始动画");
        // A second finish path besides onAnimationEnd; the animating flag makes whichever runs
        // second a no-op. With a duration of 0 or less only onAnimationEnd finishes.
        if (animDuration > 0) {
            RxJavaUtil.delayLoad(animDuration, new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    MyLogV2.d_general("准备结束动画 rxjava over");
                    if (getAnimation() == animation && !(animation.hasStarted() && !animation.hasEnded())) {
                        finishAnimation();
                    }
                }
            });
        }
    }


    private void finishAnimation() {

        if (animating) {
            try {
                MyLogV2.d_general("结束动画false");
                clearAnimation();
                // Cleared before the listener runs, so an exception from it, caught below, cannot
                // leave touches intercepted.
                animating = false;
                //动画结束后确定下lines
                if (collapsed) {
                    // setMaxHeight during the animation replaces the line limit, so collapsing
                    // must reapply it.
                    contentView.setMaxLines(maxCollapsedLines);
                    contentView.setEllipsize(TextUtils.TruncateAt.END);
                }
                if (stateListener != null) {
                    stateListener.onStateChanged(contentView, !collapsed);
                }
            } catch (RuntimeException ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * In expand-only mode an expanded view intercepts every touch from then on, so the text and
     * button stop receiving clicks.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While an animation is pending/ongoing, intercept
        // all touch events, to prevent the TextView from
        // receiving clicks. Click events are handled
        // in the OnClickListener.
        return animating || (onlyAllowExpand && !collapsed);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children with ids expandable_text and expand_collapse must exist by now; before this
        // runs, setText and onClick would hit null views.
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Recomputes only after setText; a GONE view keeps measurePending until it is measured
        // while visible.
        if (!this.measurePending || (getVisibility() == GONE)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        this.measurePending = false;
        // Measures once with no line limit and no button to get the true line count.
        expandCollapseView.setVisibility(View.GONE);
        contentView.setMaxLines(Integer.MAX_VALUE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int maxLines = contentView.getLineCount();
        // Short text keeps no line limit and the button stays hidden, so clicks are dropped while
        // the button is enabled.
        if (maxLines <= maxCollapsedLines) {
            fullTextHeight = 0;
            return;
        }
        fullTextHeight = getFullTextHeight(contentView);
        if (collapsed) {
            contentView.setMaxLines(maxCollapsedLines);
        }
        if (buttonVisible) {
            expandCollapseView.setVisibility(VISIBLE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (collapsed) {
            // Heights are known only after layout, so the gap above the text is read later:
            // container 260 and text 240 give an offset of 20.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    textTopOffset = getHeight() - contentView.getHeight();
                }
            });

            collapsedHeight = getMeasuredHeight();
        }
    }

    /**
     * Set a callback to be invoked when the expand/collapsed state changes.
     *
     * @param listener Listener to invoke when the expand/collapsed state changes.
     */
    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        this.stateListener = listener;
    }


    /**
     * Set the text content to display.
     * If {@link View#GONE} is the initial View visibility, it will be changed to {@link View#VISIBLE}
     * when some text content is available.
     *
     * @param text The text to show. If null or empty, the text view is hidden.
     */
    public void setText(@Nullable CharSequence text) {
        measurePending = true;


        contentView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }


    /**
     * Set the text content and the expand/collapse state to display.
     *
     * @param text         The text to show. If null or empty, the text view is hidden.
     * @param expandStates The SparseBooleanArray that stores the expand/collapse state of all text
     *                     views. This is necessary, because Views are reused in e.g. ListViews
     * @param position     The position of the current View that shows the 'text'. This is the key to
     *                     the expand status inside the 'expandState' SparseBooleanArray.
     */
    public void setText(@Nullable CharSequence text, @NonNull SparseBooleanArray expandStates, int position) {
        this.expandStates = expandStates;
        this.position = position;
        // If text is changed, the layout params will be reset to default values.
        final boolean expanded = expandStates.get(position, true);
        // Drops any animation left from the position this recycled view showed before.
        clearAnimation();
        collapsed = expanded;
        updateButton();


        setText(text);
        // The animation writes fixed heights into the layout params, so they are reset here;
        // layout params must already exist or this throws.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();

    }

    /**
     * Returns the text content. If the TextView is not available yet, an empty string is returned instead.
     *
     * @return The text content, maybe an empty string.
     */
    @Nullable
    public CharSequence getText() {
        return contentView == null ? "" : contentView.getText();
    }

    private void readAttributes(AttributeSet attrs) {
        // Attributes are read by raw index, so each number must match its position in
        // R.styleable.ExpandableCustomTextView.
        final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableCustomTextView);

          /*
          set the number of lines to show TextView as collapsed mode
         */
        maxCollapsedLines = attributes.getInt(4, DEFAULT_MAX_LINES);
        animDuration = attributes.getInt(1, DEFAULT_ANIM_DURATION);

        textAlpha = attributes.getFloat(0, DEFAULT_ALPHA);
        expandDrawable = attributes.getDrawable(3);
        collapseDrawable = attributes.getDrawable(2);

        onlyAllowExpand = attributes.getBoolean(6, false);
        boolean useCollapsedDrawable = attributes.getBoolean(5, false);


        if (expandDrawable == null) {
            // An expand icon always exists; a collapse icon only when the attribute asks for one,
            // and without it the button hides once expanded.
            expandDrawable = loadDrawable(getContext(), R.drawable.text_zhankai);
        }

        if (collapseDrawable == null && useCollapsedDrawable) {
            setCollapsedDrawable();
        }

        attributes.recycle();

        setOrientation(LinearLayout.VERTICAL);
        setVisibility(GONE);

    }

    private void initViews() {
        this.contentView = (TextView) findViewById(R.id.expandable_text);

        this.contentView.setOnClickListener(this);

        this.expandCollapseView = (ImageView) findViewById(R.id.expand_collapse);
        this.updateButton();
        this.expandCollapseView.setOnClickListener(this);


    }

    private void updateButton() {

        //不显示按钮
        if (!buttonVisible) {
            return;
        }

        if (collapsed) {
            expandCollapseView.setVisibility(VISIBLE);
            expandCollapseView.setImageDrawable(expandDrawable);
            MyLogV2.d_general("展示按钮");
        } else {
            if (collapseDrawable == null) {
                expandCollapseView.setVisibility(GONE);
                expandCollapseView.setImageDrawable(null);
                MyLogV2.d_general("隐藏按钮");
            } else {
                expandCollapseView.setVisibility(VISIBLE);
                expandCollapseView.setImageDrawable(collapseDrawable);
                MyLogV2.d_general("展示按钮");
            }

        }
    }

    private static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    private static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void setViewAlpha(View v, float alpha) {
        if (isHoneycombOrLater()) {
            v.setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            v.startAnimation(alphaAnimation);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable loadDrawable(@NonNull Context c, @DrawableRes int drawableRes) {
        final Resources r = c.getResources();
        if (isLollipopOrLater())
            return r.getDrawable(drawableRes, c.getTheme());
        else
            return r.getDrawable(drawableRes);
    }

    class ExpandAnimation extends Animation {

        private final int startHeight;
        private final int endHeight;
        private final View target;

        public ExpandAnimation(View target, int startHeight, int endHeight) {
            this.target = target;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Linear in interpolated time: from 300 to 460, time 0.5 gives 380.
            final int newHeight = (int) ((endHeight - startHeight) * interpolatedTime + startHeight);

            /*
             * Sets the max height of the contentView, subtracting the top offset of the TextView from the
             * parent's height, and by doing so ensuring that the text is touching the bottom of the parent
             * for all the duration of the animation.
             *
             * Also the 'textTopOffset' is retrieved lazily at the end of the first onMeasure
             */
            contentView.setMaxHeight(newHeight - textTopOffset);

            // Fades from textAlpha up to opaque: 0.7 at time 0.5 gives 0.85; skipped when
            // textAlpha is already 1.
            if (Float.compare(textAlpha, 1.0f) != 0) {
                ExpandableCustomTextView.setViewAlpha(contentView, textAlpha + (interpolatedTime * (1.0f - textAlpha)));
            }

            // The height stays in the layout params after the animation; the three-argument
            // setText resets it to WRAP_CONTENT.
            target.getLayoutParams().height = newHeight;
            target.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    private static int getFullTextHeight(@NonNull TextView textView) {
        Layout layout = textView.getLayout();
        // Top of the line after the last, i.e. the bottom of all text; needs a built layout. 12
        // lines of 40 px plus 10 px padding top and bottom gives 500.
        int textHeight = layout.getLineTop(textView.getLineCount());
        int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        return textHeight + padding;
    }

    public void setUseCollapsedDrawable(boolean useCollapsedDrawable) {
        // This sets whether the button is used at all; when false, updateButton and the button
        // check in onClick are skipped.
        this.buttonVisible = useCollapsedDrawable;
    }

    public void setOnlyAllowExpand(boolean onlyAllowExpand) {
        this.onlyAllowExpand = onlyAllowExpand;
    }

    /**
     * 设置展开后图标
     */
    public void setCollapsedDrawable() {
        this.collapseDrawable = loadDrawable(getContext(), R.drawable.text_zhedie);
    }

    /**
     * 设置折叠时可显示几行文字
     *
     * @param line
     */
    public void setMaxCollapsedLines(int line) {

        this.maxCollapsedLines = line;

    }

    /**
     * Returns true when the text is expanded, the opposite of the collapsed field.
     */
    public boolean isCollapsed() {
        return !collapsed;
    }
}
