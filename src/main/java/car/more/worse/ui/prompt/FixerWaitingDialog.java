/*
 * Waiting dialog with a loading indicator and no buttons. Touching outside and the back key are
 * both turned off, so the dialog closes only when a caller calls dismiss(). The ActionCallback is
 * used only to report onDismiss.
 */
package car.more.worse.ui.prompt;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.torlavel.more.R;

import org.torbevo.notify.ActionCallback;
import org.torbevo.notify.dialog.widget.base.BaseDialog;
import org.torbevo.view.progress.av.AVLoadingIndicatorView;

public class FixerWaitingDialog extends BaseDialog<FixerWaitingDialog> {

    View root;

    private ActionCallback callback;

    public FixerWaitingDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        root = View.inflate(getContext(), R.layout.layout_dlg_fixer_waiting, null);
        // With outside touch turned off and onBackPressed empty, the user cannot close this dialog
        // alone.
        setCanceledOnTouchOutside(false);
        return root;
    }


    @Override
    public void setUiBeforShow() {
        // Set just before showing, so the callback must be attached through callback() before
        // show() to receive onDismiss.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (callback != null)
                    callback.onDismiss();
            }
        });

        AVLoadingIndicatorView view = (AVLoadingIndicatorView) root.findViewById(R.id.loadingView);
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Fluent setter; onDismiss is the only callback method this dialog calls.
     */
    public FixerWaitingDialog callback(ActionCallback callback) {
        this.callback = callback;
        return this;
    }


}
