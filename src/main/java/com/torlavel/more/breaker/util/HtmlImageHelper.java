/*
 * Supplies the images for HTML text shown in a TextView, loading each image source with Glide in
 * the background. HtmlImageGetter returns a PlaceholderDrawable at once, backed by a bundled
 * default drawable. TextImageTarget later puts the loaded bitmap into that same placeholder, sizes
 * it, and sets the TextView text again so the image span is laid out anew. PlaceholderDrawable
 * only forwards drawing to whatever delegate it holds at the moment.
 */
package com.torlavel.more.breaker.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;

/**
 * 说明：加载text文本里面的图片
 */

public class HtmlImageHelper {

    public static class HtmlImageGetter implements Html.ImageGetter {

        private TextView textView;

        public HtmlImageGetter(TextView textView) {
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;

            // The placeholder has to be the same object that the Glide target later updates, so it
            // is created first and then handed both to the target and to the caller.
            PlaceholderDrawable placeholder = new PlaceholderDrawable();

            Drawable defaultDrawble = UIUtils.getResources().getDrawable(R.drawable.banzi_newlevel_1);
            defaultDrawble.setBounds(0, 0, defaultDrawble.getIntrinsicWidth(), defaultDrawble.getIntrinsicHeight());
            placeholder.setDelegate(defaultDrawble);

            Glide.with(UIUtils.getContext())
                    .asBitmap()
                    .load(source)
                    .into(new TextImageTarget(placeholder,textView));

            drawable = placeholder;
            return drawable;
        }
    }


    public static class TextImageTarget  extends SimpleTarget<Bitmap>{
        private final PlaceholderDrawable placeholder;
        private TextView textView;

        public TextImageTarget(PlaceholderDrawable placeholder, TextView textView) {
            this.placeholder = placeholder;
            this.textView = textView;
        }

        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
            try {
                Drawable d = new BitmapDrawable(UIUtils.getResources(), bitmap);
                int sourceW = d.getIntrinsicWidth(); //此处有可能为负值
                int sourceH = d.getIntrinsicHeight();

                // Example: if banzi_img_h resolves to 200 px, maxHeight is 160, and a 300x150
                // bitmap gets the width 300 * 160 / 150 = 320, so the aspect ratio is kept at the
                // capped height.
                int maxHeight = (int) (UIUtils.getDimens(R.dimen.banzi_img_h) * 0.8); //设置默认的最大高度限制
                int maxWidth = (int) ((float) sourceW * maxHeight / sourceH); //根据最大高度限制计算与之对应的宽度

                MyLogV2.d_general("width=" + maxWidth + ",height=" + maxHeight);

                d.setBounds(0, 0, maxWidth, maxHeight);
                // Both the real drawable and the placeholder get the scaled bounds, because the
                // TextView lays out by the placeholder's bounds while drawing is passed on to d.
                placeholder.setBounds(0, 0, maxWidth, maxHeight);
                placeholder.setDelegate(d);
                // Setting the same text again makes the TextView rebuild its layout and pick up
                // the placeholder's new size; invalidate alone would only redraw at the old size.
                textView.setText(textView.getText());
                textView.invalidate();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public static class PlaceholderDrawable extends BitmapDrawable {
        private Drawable delegate;

        PlaceholderDrawable() {
        }

        @Override
        public void draw(Canvas canvas) {
            // Nothing is drawn until a delegate is set, and the overridden draw means the
            // inherited BitmapDrawable drawing is never used.
            if (delegate != null)
                delegate.draw(canvas);
        }

        public Drawable getDelegate() {
            return delegate;
        }

        public void setDelegate(Drawable delegate) {
            this.delegate = delegate;
        }
    }


}
