/*
 * Shows the standard alert: title, content and sub-content text with OK and cancel buttons, or a
 * close icon in their place. The chained setters store values. onCreateView inflates the layout,
 * finds the views and wires the clicks. setUiBeforShow then pushes the stored text, colors and
 * button visibility into those views, so it needs onCreateView to have run first. OK reports onOk,
 * both cancel and the close icon report onCancel, and every dismissal also reports onDismiss.
 */
package car.more.worse.ui.prompt;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import car.more.worse.Core;

import com.torlavel.more.R;

import org.torbevo.lang.Lang;
import org.torbevo.notify.ActionCallback;
import org.torbevo.notify.dialog.widget.base.BaseDialog;

/**
 * 标准的dialog
 */
public class SlutDialog extends BaseDialog<SlutDialog> {
    /**
     * A null or empty text hides its line, and an empty cancelBtn also hides the cancel button.
     */
    private String title, content, subContent, okBtn, cancelBtn;
    private int titleColor, contentColor, subContentColor;
    /**
     * Optional. Each use checks it for null.
     */
    private ActionCallback callback;
    /**
     * When true, the close icon replaces both buttons; the choice is made in setUiBeforShow.
     */
    private boolean enableCloseIcon = false;

    public SlutDialog(Context context) {
        super(context);
    }

    View root;
    TextView tv_title, tv_content, tv_sub_content, btn_ok, btn_cancel;
    ImageView iv_close;

    @Override
    public View onCreateView() {
        root = View.inflate(getContext(), R.layout.layout_dlg_alert_dialog, null);
        tv_title = (TextView) root.findViewById(R.id.tv_title);
        tv_content = (TextView) root.findViewById(R.id.tv_content);
        tv_sub_content = (TextView) root.findViewById(R.id.tv_sub_content);
        btn_ok = (TextView) root.findViewById(R.id.btn_ok);
        btn_cancel = (TextView) root.findViewById(R.id.btn_cancel);
        iv_close = (ImageView) root.findViewById(R.id.iv_close);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs first and also triggers the dismiss listener, so a tap gives onOk
                // plus onDismiss.
                dismiss();
                if (callback != null)
                    callback.onOk(SlutDialog.this);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and the close icon below share the same outcome: dismiss, then onCancel.
                dismiss();
                if (callback != null)
                    callback.onCancel(SlutDialog.this);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (callback != null)
                    callback.onCancel(SlutDialog.this);
            }
        });

        // When Core.isBreaker() is true, the OK button switches to the breaker background.
        if(Core.isBreaker()){
            btn_ok.setBackgroundResource(R.drawable.sel_dialog_btn_ok_breaker);
        }

        return root;
    }

    @Override
    public void setUiBeforShow() {
        // GONE collapses the line, so an absent title takes no space.
        if (Lang.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        // A color is applied only when it is nonzero. The default of 0 keeps the layout's
        // color.
        if(titleColor!=0){
            tv_title.setTextColor(titleColor);
        }

        if (Lang.isEmpty(content)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }
        if(contentColor!=0){
            tv_content.setTextColor(contentColor);
        }

        if (Lang.isEmpty(subContent)) {
            tv_sub_content.setVisibility(View.GONE);
        } else {
            tv_sub_content.setVisibility(View.VISIBLE);
            tv_sub_content.setText(subContent);
        }
        if(subContentColor!=0){
            tv_sub_content.setTextColor(subContentColor);
        }

        btn_ok.setText(okBtn);
        btn_cancel.setText(cancelBtn);
        // Either the close icon shows or the buttons do, never both. For example, closeIcon(false)
        // with cancelButton("No") shows OK and No; closeIcon(false) with no cancel text shows only
        // OK; closeIcon(true) shows only the icon.
        iv_close.setVisibility(enableCloseIcon?View.VISIBLE:View.GONE);
        btn_ok.setVisibility(enableCloseIcon?View.GONE:View.VISIBLE);
        // The OR binds before the ternary, so cancel is hidden if the close icon is on or its text
        // is empty.
        btn_cancel.setVisibility(enableCloseIcon||Lang.isEmpty(cancelBtn)?View.GONE:View.VISIBLE);

        // The listener is replaced on each call and fires for any dismissal, including the button
        // paths above.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(callback!=null){
                    callback.onDismiss();
                }
            }
        });
    }

    /**
     * Builder setters return this for chaining, and their values apply at the next setUiBeforShow.
     */
    public SlutDialog title(String title) {
        this.title = title;
        return this;
    }

    public SlutDialog titleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public SlutDialog content(String content) {
        this.content = content;
        return this;
    }

    public SlutDialog contentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public SlutDialog subContent(String subContent) {
        this.subContent = subContent;
        return this;
    }

    public SlutDialog subContentColor(int subContentColor) {
        this.subContentColor = subContentColor;
        return this;
    }

    public SlutDialog okButton(String text) {
        okBtn = text;
        return this;
    }

    public SlutDialog cancelButton(String text) {
        cancelBtn = text;
        return this;
    }

    public SlutDialog closeIcon(boolean enable) {
        this.enableCloseIcon = enable;
        return this;
    }

    public SlutDialog callback(ActionCallback callback) {
        this.callback = callback;
        return this;
    }
}
