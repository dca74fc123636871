/*
 * Wires AddComplainDialog to its layout. The comment box and the counter text are stored in
 * fields, while view_root, tv_send and iv_close only get click listeners that forward to
 * onViewClicked. unbind clears just the two fields, since the three clickable views are never
 * stored on the target.
 */
package com.torlavel.more.breaker.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class AddComplainDialog$$ViewBinder<T extends AddComplainDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookup and cast happen in one expression; a missing id or a wrong widget type fails here
        // with the field name in the message.
        target.edtComment = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_comment, "field 'edtComment'"), R.id.edt_comment, "field 'edtComment'");
        target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
        // view_root gets a listener too, so a tap on the root area reaches onViewClicked the same
        // way as the close button.
        view = (View) finder.findRequiredView(source,R.id.view_root, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edtComment = null;
        target.tvNumber = null;
    }
}
