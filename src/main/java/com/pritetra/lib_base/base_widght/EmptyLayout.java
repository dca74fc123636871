/*
 * A RelativeLayout that overlays a placeholder panel for loading, empty-content and network-error
 * states on top of a content view. init() inflates the panel and wires its picture, text and
 * reload views, but the panel only becomes a child when load() adds it, and hasAddEmptyView stops
 * it being added twice. The show methods make the panel visible, choose which of its parts appear
 * and hide the view given to setViewInner; hide() reverses that. Tapping the picture, text or
 * reload view switches to loading before the listener is told, so the caller only requests data
 * and then calls showEmpty, showNetError or hide.
 */
package com.pritetra.lib_base.base_widght;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritetra.lib_base.R;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;

public class EmptyLayout extends RelativeLayout {

    /**
     * The inflated placeholder panel; replace() swaps it for another layout.
     */
    private View emptyView;
    private ImageView imv_empty_pic, imv_vdo_loading;
    private TextView tv_empty_text, tv_reload;
    private View v_loading;
    private OnEmptyViewClickListener listener;

    public interface OnEmptyViewClickListener {

        void onEmptyViewClick();

        void onReloadClick();
    }

    public EmptyLayout(Context context) {
        super(context);
        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflating with attachToRoot false builds the panel without adding it, so nothing appears
     * until load(); MATCH_PARENT params make it cover this whole layout, and the spinner image is
     * looked up inside v_loading rather than in the panel.
     */
    private void init() {
        // 加载emptyView的layout
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.vdo_layout_empty_view, this, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        imv_empty_pic = (ImageView) emptyView.findViewById(R.id.imv_empty_pic);
        tv_empty_text = (TextView) emptyView.findViewById(R.id.tv_empty_txt);
        tv_reload = (TextView) emptyView.findViewById(R.id.tv_reload);
        v_loading = emptyView.findViewById(R.id.v_loading);
        imv_vdo_loading = (ImageView) v_loading.findViewById(R.id.imv_vdo_loading);

        // Each click handler calls showLoading() before the listener, so the spinner is already up
        // when the caller starts its request.
        imv_empty_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                if (listener != null) {
                    listener.onEmptyViewClick();
                }
            }
        });
        tv_empty_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                if (listener != null) {
                    listener.onEmptyViewClick();
                }
            }
        });
        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                if (listener != null) {
                    listener.onReloadClick();
                }
            }
        });
        // viewInner is still null here, so this only hides the new panel.
        hide(); // 默认进行隐藏
    }

    /**
     * True while emptyView is a child of this layout; load() checks it so repeated calls add the
     * panel once, and replace() clears it after removing the old panel.
     */
    private boolean hasAddEmptyView = false;

    public void setListener(OnEmptyViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * 加载EmptyLayout
     */
    public void load() {
        load(true);
    }

    public void load(boolean isShowLoading) {
        // A second call returns here even when isShowLoading is true, so it never re-enters the
        // loading state; use the show methods for that.
        if (hasAddEmptyView) {
            return;
        }
        addView(emptyView);
        hasAddEmptyView = true;
        if (isShowLoading) {
            showLoading();
        }
    }

    /**
     * 显示自定义EmptyLayout
     *
     * @param resId      显示的图片的ResId,<=0时不设置图片
     * @param emptyInfor 显示的信息(为空时不设置文字)
     */
    public void showCustom(int resId, String emptyInfor) {
        // A resId of 0 or less, or an empty message, leaves that part untouched, including hidden
        // after showLoading(); for example showCustom(0, "x") after a click shows only the text.
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        }
        if (imv_empty_pic != null && resId > 0) {
            imv_empty_pic.setVisibility(VISIBLE);
            imv_empty_pic.setImageResource(resId);
        }
        if (tv_empty_text != null && StringUtils.isNotEmpty(emptyInfor)) {
            tv_empty_text.setVisibility(VISIBLE);
            tv_empty_text.setText(emptyInfor);
        }
        if (tv_reload != null) {
            tv_reload.setVisibility(GONE);
        }
        if (viewInner != null) {
            viewInner.setVisibility(GONE);
        }
        if (v_loading != null) {
            v_loading.setVisibility(GONE);
        }
    }

    /**
     * 显示使用规定的emptyView
     */
    public void showEmpty() {
        showCustom(R.drawable.vdo_empty, "暂无内容");
    }

    /**
     * 显示网络请求失败
     */
    public void showNetError() {
        // showCustom() hides the reload view, so it has to be made visible again after that call,
        // not before.
        showCustom(R.drawable.vdo_neterror, "网络请求失败\n请检查您的网络");
        if (tv_reload != null) {
            tv_reload.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示Txt
     */
    public void showEmptyTxt(String text, int paddingTop, int paddingBottom) {
        // Unlike showCustom(), the text is set even when empty, only the top and bottom padding
        // are replaced, and the picture is not touched, so a picture from an earlier state stays
        // visible.
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        }
        if (tv_empty_text != null) {
            tv_empty_text.setVisibility(VISIBLE);
            tv_empty_text.setText(text);
            tv_empty_text.setPadding(tv_empty_text.getPaddingLeft(), paddingTop, tv_empty_text.getPaddingRight(), paddingBottom);
        }
        if (viewInner != null) {
            viewInner.setVisibility(GONE);
        }
        if (tv_reload != null) {
            tv_reload.setVisibility(GONE);
        }
        if (v_loading != null) {
            v_loading.setVisibility(GONE);
        }
    }

    /**
     * 显示正在加载
     */
    private void showLoading() {
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        }
        if (imv_empty_pic != null) {
            imv_empty_pic.setVisibility(GONE);
        }
        if (tv_empty_text != null) {
            tv_empty_text.setVisibility(GONE);
        }
        if (tv_reload != null) {
            tv_reload.setVisibility(GONE);
        }
        if (viewInner != null) {
            viewInner.setVisibility(GONE);
        }
        if (v_loading != null) {
            v_loading.setVisibility(VISIBLE);
        }
        // The spinner image must hold an AnimationDrawable, or this cast throws
        // ClassCastException.
        if (imv_vdo_loading != null) {
            AnimationDrawable drawable = (AnimationDrawable) imv_vdo_loading.getDrawable();
            drawable.start();
        }
    }

    /**
     * 替换EmptyView
     *
     * @param resId
     */
    public void replace(int resId) {
        // The old panel is removed only if load() attached it; the new one is inflated from resId
        // with full width but WRAP_CONTENT height.
        if (hasAddEmptyView) {
            removeView(emptyView);
            hasAddEmptyView = false;
        }
        emptyView = LayoutInflater.from(getContext()).inflate(resId,
                this, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(params);
        hide();
        // An earlier load()'s view was taken out above, so load() adds the new one.
        load();
    }

    /**
     * 显示EmptyLayout
     */
    public void show() {
        // Shows the panel without changing which of its parts are visible, so it redisplays
        // whatever state was set last.
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        }
        if (viewInner != null) {
            viewInner.setVisibility(GONE);
        }
    }

    /**
     * 显示EmptyLayout
     *
     * @param ivInner
     * @param loadingView
     * @param isShowLoading 是否显示loading
     */
    public void show(View ivInner, View loadingView, boolean isShowLoading) {
        // Works on views passed in rather than this layout's own parts: with isShowLoading true,
        // loadingView is shown with its spinner started and ivInner hidden; with false the
        // reverse, and viewInner is only hidden in the loading case.
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(isShowLoading ? VISIBLE : GONE);
            if (isShowLoading) {
                ImageView imv_vdo_loading = (ImageView) loadingView.findViewById(R.id.imv_vdo_loading);
                if (imv_vdo_loading != null) {
                    AnimationDrawable drawable = (AnimationDrawable) imv_vdo_loading.getDrawable();
                    drawable.start();
                }
            }
        }
        if (ivInner != null) {
            ivInner.setVisibility(isShowLoading ? GONE : VISIBLE);
        }
        if (isShowLoading && viewInner != null) {
            viewInner.setVisibility(GONE);
        }
    }

    /**
     * 隐藏EmptyLayout
     */
    public void hide() {
        // Besides hiding the panel, this makes viewInner visible again, so the content reappears
        // whatever state was shown.
        if (emptyView != null && emptyView.getVisibility() != GONE) {
            emptyView.setVisibility(GONE);
        }
        if (viewInner != null && viewInner.getVisibility() != VISIBLE) {
            viewInner.setVisibility(VISIBLE);
        }
    }


    public View getEmptyView() {
        return emptyView;
    }

    /**
     * The content view toggled opposite the panel; optional, so every method checks it for null.
     */
    private View viewInner;

    /**
     * 当前Empty的被包含View
     */
    public void setViewInner(View viewInner) {
        this.viewInner = viewInner;
    }

    /**
     * 执行按钮
     */
    public TextView getActionBtn() {
        // Callers can restyle this view; setting their own click listener replaces the one from
        // init(), which drops the automatic switch to loading.
        return tv_reload;
    }
}
