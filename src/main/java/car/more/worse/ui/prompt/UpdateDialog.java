/*
 * Shows an update-in-progress prompt that the user cannot close by touching outside or pressing
 * back. onCreateView inflates the layout and wires the OK button. setUiBeforShow fills in the
 * content, title and OK label from values set through the chained setters. The OK button does not
 * dismiss the dialog; it only calls onOk, so closing is left to the callback or to other code
 * calling dismiss().
 */
package car.more.worse.ui.prompt;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlavel.more.R;

import org.torbevo.lang.Lang;
import org.torbevo.notify.ActionCallback;
import org.torbevo.notify.dialog.widget.base.BaseDialog;
import org.torbevo.view.progress.av.AVLoadingIndicatorView;

/**
 * 正在更新提示框
 */
public class UpdateDialog extends BaseDialog<UpdateDialog> {

    public int i = 0;
    View root;
    private String title, content, subContent, okBtn, cancelBtn;
    private int titleColor, contentColor, subContentColor;
    private ActionCallback callback;
    private boolean enableCloseIcon = false;
    public Context mContext;
    public TextView tv_title;
    public TextView btn_ok;
    private ImageView iv_version_rotate;
    public TextView tv_content, tv_prompt;

    public UpdateDialog(Context context) {
        super(context);
        mContext = context;
    }


    @Override
    public View onCreateView() {
        // Touches outside the dialog do not close it. Since onBackPressed does nothing, the dialog
        // stays until dismiss() is called.
        setCanceledOnTouchOutside(false);
        root = View.inflate(getContext(), R.layout.layout_update, null);
        btn_ok = (TextView) root.findViewById(R.id.btn_ok);
        tv_content = (TextView) root.findViewById(R.id.tv_content);
        tv_title = (TextView) root.findViewById(R.id.tv_title);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the other prompts, there is no dismiss() here, so the dialog stays open
                // after onOk.
                if (callback != null)
                    callback.onOk(UpdateDialog.this);
            }
        });
        return root;
    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void setUiBeforShow() {
        // Fires for any dismissal and forwards it to the callback if one is set.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });


        // Empty content hides its view, while the title below keeps the layout's own text when
        // empty.
        if (Lang.isEmpty(content)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }


        // The label is set without a check, so an unset okBtn leaves the button blank.
        btn_ok.setText(okBtn);

        if (!Lang.isEmpty(title)) {
            tv_title.setText(title);
        }

        AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) root.findViewById(R.id.loadingView);

    }

    @Override
    public void onBackPressed() {
//   不希望用户按返回键而关闭dialog
    }


    /**
     * Setters return this for chaining, and their values apply at the next setUiBeforShow.
     */
    public UpdateDialog callback(ActionCallback callback) {
        this.callback = callback;
        return this;
    }

    public UpdateDialog title(String title) {
        this.title = title;
        return this;
    }

    public UpdateDialog content(String content) {
        this.content = content;
        return this;
    }

    public UpdateDialog okButton(String text) {
        okBtn = text;
        return this;
    }
}
