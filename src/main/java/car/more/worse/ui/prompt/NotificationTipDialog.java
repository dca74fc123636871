/*
 * Shows a prompt with up to three levels of text (title, content, sub-content), an OK button and a
 * close icon from the layout. The chained setters only store values in fields. onCreateView
 * inflates the layout, finds the views and wires their clicks. setUiBeforShow later copies the
 * stored values into those views, so onCreateView must have run before it. Each way out, whether
 * the OK button, the close icon or any other dismissal, is reported to the optional
 * ActionCallback.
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
 * 带有三级描述文字的alert
 */
public class NotificationTipDialog extends BaseDialog<NotificationTipDialog> {
    /**
     * Stored text. A null or empty title, content or subContent makes setUiBeforShow hide that
     * line.
     */
    private String title, content, subContent, okBtn, cancelBtn;
    private int titleColor, contentColor, subContentColor;
    /**
     * Optional. Every use checks it for null, so a dialog with no callback just closes.
     */
    private ActionCallback callback;
    private boolean enableCloseIcon = false;

    public NotificationTipDialog(Context context) {
        super(context);
    }

    /**
     * Filled in by onCreateView and read by setUiBeforShow.
     */
    View root;
    TextView tv_title, tv_content, tv_sub_content, btn_ok;
    ImageView iv_close;

    @Override
    public View onCreateView() {
        root = View.inflate(getContext(), R.layout.dialog_notification_tip, null);
        tv_title = (TextView) root.findViewById(R.id.tv_title);
        tv_content = (TextView) root.findViewById(R.id.tv_content);
        tv_sub_content = (TextView) root.findViewById(R.id.tv_sub_content);
        btn_ok = (TextView) root.findViewById(R.id.btn_ok);
        iv_close = (ImageView) root.findViewById(R.id.iv_close);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() also reaches the dismiss listener set in setUiBeforShow, so one tap on
                // OK gives the callback both onOk and onDismiss.
                dismiss();
                if (callback != null)
                    callback.onOk(NotificationTipDialog.this);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon reports a cancel, not an OK, and it also ends in onDismiss.
                dismiss();
                if (callback != null)
                    callback.onCancel(NotificationTipDialog.this);
            }
        });

        // When Core.isBreaker() is true, the OK button gets the breaker background; otherwise the
        // layout's own background stays.
        if(Core.isBreaker()){
            btn_ok.setBackgroundResource(R.drawable.sel_dialog_btn_ok_breaker);
        }

        return root;
    }

    @Override
    public void setUiBeforShow() {
        // The view is set to GONE rather than INVISIBLE, so an empty line takes no space; for
        // example, a null subContent leaves only the title and content showing.
        if (Lang.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        // A color is applied only when it is non-zero. Zero is the default, so an unset color
        // keeps the layout's own color.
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

        // The label is set without an empty check, so the button always shows and an unset okBtn
        // leaves it blank.
        btn_ok.setText(okBtn);

        // The listener is set again on each call, replacing any earlier one, and it fires however
        // the dialog is closed.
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
     * Returns this so the setters can be chained; the value shows only when setUiBeforShow next
     * runs.
     */
    public NotificationTipDialog title(String title) {
        this.title = title;
        return this;
    }

    public NotificationTipDialog titleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public NotificationTipDialog content(String content) {
        this.content = content;
        return this;
    }

    public NotificationTipDialog contentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public NotificationTipDialog subContent(String subContent) {
        this.subContent = subContent;
        return this;
    }

    public NotificationTipDialog subContentColor(int subContentColor) {
        this.subContentColor = subContentColor;
        return this;
    }

    public NotificationTipDialog okButton(String text) {
        okBtn = text;
        return this;
    }

    public NotificationTipDialog cancelButton(String text) {
        cancelBtn = text;
        return this;
    }

    public NotificationTipDialog closeIcon(boolean show) {
        this.enableCloseIcon = show;
        return this;
    }

    public NotificationTipDialog callback(ActionCallback callback) {
        this.callback = callback;
        return this;
    }
}
