/*
 * Replaces regex matches in a TextView's current text with images. For each pattern, in the order
 * added, a caller-supplied view is made for every match, measured at its natural size, drawn into
 * a bitmap and set as an ImageSpan over the match. The text is then set back, so setView must run
 * after the text is set and again whenever it changes.
 */
package org.torbevo.view.textview.awesome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把TextView文字里匹配某个正则的片段，换成一个View画出来的图片（比如给标签画个底色）
 *
 * new AwesomeTextHandler().addViewSpanRenderer("\\[抽奖\\]", renderer).setView(tv);
 */
public class AwesomeTextHandler {

    public interface ViewSpanRenderer {
        View getView(String text, Context context);
    }

    /**
     * Registering the same pattern again replaces its renderer and keeps its first position.
     */
    private final Map<String, ViewSpanRenderer> renderers = new LinkedHashMap<>();

    public AwesomeTextHandler addViewSpanRenderer(String pattern, ViewSpanRenderer renderer) {
        renderers.put(pattern, renderer);
        return this;
    }

    /** 按TextView现在的文字做替换 */
    public void setView(TextView tv) {
        Context context = tv.getContext();
        SpannableString ss = new SpannableString(tv.getText());
        for (Map.Entry<String, ViewSpanRenderer> e : renderers.entrySet()) {
            // Each pattern is compiled on every call; adding spans does not change the characters,
            // so later patterns still match against the original text.
            Matcher m = Pattern.compile(e.getKey()).matcher(ss);
            while (m.find()) {
                View v = e.getValue().getView(m.group(), context);
                Bitmap b = draw(v);
                // A view that measures to zero size gives no bitmap, and its match stays as plain
                // text.
                if (b == null) continue;
                BitmapDrawable d = new BitmapDrawable(context.getResources(), b);
                d.setBounds(0, 0, b.getWidth(), b.getHeight());
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the match out of the
                // image span.
                ss.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv.setText(ss);
    }

    private static Bitmap draw(View v) {
        // UNSPECIFIED in both directions lets the view take its natural size, such as a label with
        // its text and padding.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(spec, spec);
        int w = v.getMeasuredWidth(), h = v.getMeasuredHeight();
        if (w <= 0 || h <= 0) return null;
        // layout must run before draw, or the view would draw at zero size.
        v.layout(0, 0, w, h);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }
}
