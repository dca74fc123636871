/*
 * Confirmation dialog that shows an order's user and car pictures, names and content, and passes
 * the choice back through an ActionCallback. onCreateView only inflates the layout; setUiBeforShow
 * finds the views, wires the buttons and the dismiss listener, and fills in fields from
 * order.body. Because of this, order and its body must be non-null when the dialog is shown.
 */
package car.more.worse.ui.prompt;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import car.more.worse.ui.preorder.PreOrder;

import com.torlavel.more.R;

import org.torbevo.imageloader.VanGogh;
import org.torbevo.notify.ActionCallback;
import org.torbevo.notify.dialog.widget.base.BaseDialog;

/**
 * 技师确认订单内容
 */
public class FixerOrderCheckDialog extends BaseDialog<FixerOrderCheckDialog> {

    ImageView iv_user_logo;
    ImageView iv_car_logo;
    TextView tv_content;
    TextView tv_user_name;
    TextView tv_car_name;
    View btn_ok;
    View btn_cancel;

    View root;
    private ActionCallback callback;
    PreOrder order;

    /**
     * The order is kept as given and read only when the dialog is about to show, so changes made
     * to it before show() are displayed.
     */
    public FixerOrderCheckDialog(Context context, PreOrder order) {
        super(context);
        this.order = order;
    }

    @Override
    public View onCreateView() {
        root = View.inflate(getContext(), R.layout.layout_dlg_fixer_check, null);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        // Views are looked up here rather than in onCreateView, so this depends on root already
        // having been inflated.
        iv_user_logo = (ImageView)root.findViewById(R.id.iv_user_logo);
        iv_car_logo = (ImageView)root.findViewById(R.id.iv_car_logo);
        tv_content = (TextView)root.findViewById(R.id.tv_content);
        tv_user_name = (TextView)root.findViewById(R.id.tv_user_name);
        tv_car_name = (TextView)root.findViewById(R.id.tv_car_name);

        btn_ok = root.findViewById(R.id.btn_ok);
        btn_cancel = root.findViewById(R.id.btn_cancel);

        // Each button dismisses first and then calls onOk or onCancel; the dismiss listener then
        // also calls onDismiss.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(callback != null){
                    callback.onOk(FixerOrderCheckDialog.this);
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(callback != null){
                    callback.onCancel(FixerOrderCheckDialog.this);
                }
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (callback != null)
                    callback.onDismiss();
            }
        });


        // The two pictures load from breakerPortrait and carPortrait, and the text fields take
        // content, breaker and car from the same body.
        VanGogh.paper(iv_user_logo).paintSmallImage(order.body.breakerPortrait, null);
        VanGogh.paper(iv_car_logo).paintSmallImage(order.body.carPortrait, null);
        tv_content.setText(order.body.content);
        tv_user_name.setText(order.body.breaker);
        tv_car_name.setText(order.body.car);
    }

    /**
     * Left empty so the back key cannot close the dialog without a choice.
     */
    @Override
    public void onBackPressed() {

    }

    public FixerOrderCheckDialog callback(ActionCallback callback) {
        this.callback = callback;
        return this;
    }

}
