/*
 * Builds and shows the modal dialogs of the points lottery flow: a start prompt, a no-win prompt,
 * several win prompts and a phone-number entry. Each static method creates an SBDialog from its
 * own layout, fills its text views, and wires click listeners that dismiss the dialog and report
 * the choice through the shared Callback. Only the money-card dialog returns data: it checks a
 * phone number, saves it under the "j2_phone" setting, and passes it to onConfirm. That saved
 * setting also pre-fills the field the next time this dialog opens. The callback is used without a
 * null check, so callers must always pass one.
 */
package car.more.worse.ui.jifen;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import car.more.worse.widget.SBDialog;

import com.torlavel.more.R;

import org.torbevo.lang.Configer;
import org.torbevo.lang.Lang;
import org.torbevo.lang.Strings;
import org.torbevo.view.TextWatcherForLimitLength;

public class JFPromptMgmr {

    /**
     * Shows the caller's message as the title, and offers two choices: cancel reports onCancel and
     * OK reports onConfirm(null). Each handler dismisses the dialog before it calls back.
     */
    public static void alertForStart(Activity activity, String msg, final Callback callback){
        final SBDialog dlgTagConfirm = new SBDialog(activity, 0, 0,
                R.layout.dialog_jf_alert_start, R.style.My_Theme_dialog, 0,
                3, null);
        TextView title = (TextView) dlgTagConfirm.findViewById(R.id.title);
        TextView btn_cancel = (TextView) dlgTagConfirm.findViewById(R.id.btn_cancel);
        TextView btn_ok = (TextView) dlgTagConfirm.findViewById(R.id.btn_ok);

        title.setText(msg);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlgTagConfirm.dismiss();
                callback.onCancel();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlgTagConfirm.dismiss();
                callback.onConfirm(null);
            }
        });
        dlgTagConfirm.show();
    }

    /**
     * The text is fixed here rather than passed in. OK means "try again" and cancel means "leave
     * the draw", and the caller decides what each does.
     */
    public static void alertForNotWin(Activity activity, final Callback callback){
        final SBDialog dlgTagConfirm = new SBDialog(activity, 0, 0,
                R.layout.dialog_jf_alert_not_win, R.style.My_Theme_dialog, 0,
                3, null);
        TextView title = (TextView) dlgTagConfirm.findViewById(R.id.title);
        TextView btn_cancel = (TextView) dlgTagConfirm.findViewById(R.id.btn_cancel);
        TextView btn_ok = (TextView) dlgTagConfirm.findViewById(R.id.btn_ok);

        // The button labels are set in code, so they replace whatever text the layout gives these
        // buttons.
        btn_cancel.setText("退出抽奖");
        btn_ok.setText("再试一次");

        title.setText("好可惜！您刚刚和奖品擦肩而过！\n别失望，也许再试一次就能中奖呢~");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlgTagConfirm.dismiss();
                callback.onCancel();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlgTagConfirm.dismiss();
                callback.onConfirm(null);
            }
        });
        dlgTagConfirm.show();
    }

    //只有一个“代金券代码“
    public static void alertWinForJustCode(Activity activity, String msg, String code, final Callback callback){
        // Shows the prize code under a fixed heading. This layout has only an OK button, so this
        // dialog can only report onConfirm(null) and never onCancel.
        final SBDialog dlgTagConfirm = new SBDialog(activity, 0, 0,
                R.layout.dialog_jf_alert_win_just_code, R.style.My_Theme_dialog, 0,
                3, null);
        TextView title = (TextView) dlgTagConfirm.findViewById(R.id.title);
        TextView title2 = (TextView) dlgTagConfirm.findViewById(R.id.title2);
        TextView tv_code = (TextView) dlgTagConfirm.findViewById(R.id.tv_code);
        TextView btn_ok = (TextView) dlgTagConfirm.findViewById(R.id.btn_ok);

        title.setText(msg);
        title2.setText("代金券号码");
        tv_code.setText(code);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlgTagConfirm.dismiss();
                callback.onConfirm(null);
            }
        });
        dlgTagConfirm.show();
    }

    /**
     * Reuses the just-code layout, but title2 and tv_code hold a fixed request for shipping
     * details instead of a code.
     */
    public static void alertWinForRealStuff(Activity activity, String msg, final Callback callback){
        final SBDialog dlgTagConfirm = new SBDialog(activity, 0, 0,
                R.layout.dialog_jf_alert_win_just_code, R.style.My_Theme_dialog, 0,
                3, null);
        TextView title = (TextView) dlgTagConfirm.findViewById(R.id.title);
        TextView title2 = (TextView) dlgTagConfirm.findViewById(R.id.title2);
        TextView tv_code = (TextView) dlgTagConfirm.findViewById(R.id.tv_code);
        TextView btn_ok = (TextView) dlgTagConfirm.findViewById(R.id.btn_ok);

        title.setText(msg);
        title2.setText("请您填写收货信息");
        tv_code.setText("以便服务人员为您及时发放奖品");

        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlgTagConfirm.dismiss();
                callback.onConfirm(null);
            }
        });
        dlgTagConfirm.show();
    }

    /**
     * This is the one dialog that collects input. The phone number typed into et_code is checked
     * and returned to the caller.
     */
    public static void alertWinForMoneyCard(Activity activity, String msg, final Callback callback){
        final SBDialog dlgTagConfirm = new SBDialog(activity, 0, 0,
                R.layout.dialog_jf_alert_win_money_card, R.style.My_Theme_dialog, 0,
                3, null);
        TextView title = (TextView) dlgTagConfirm.findViewById(R.id.title);
        final EditText et_code = (EditText) dlgTagConfirm.findViewById(R.id.et_code);
        TextView btn_ok = (TextView) dlgTagConfirm.findViewById(R.id.btn_ok);
        final TextView tv_error = (TextView) dlgTagConfirm.findViewById(R.id.tv_error);

        title.setText(msg);
        tv_error.setVisibility(View.INVISIBLE);

        // Pre-fills the field with the last accepted number, or leaves it empty if none has been
        // saved.
        final String savedPhone = Configer.getInstance().get("j2_phone", "");
        et_code.setText(savedPhone);

        // Caps the input at 11 characters, the length of a mobile number that Strings.isMobile is
        // expected to accept. The length-change hook is left empty.
        et_code.addTextChangedListener(new TextWatcherForLimitLength(et_code) {
            @Override
            public int getLimitedLength() {
                return 11;
            }

            @Override
            public void onLengthChanged(int newLen) {

            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {

            // If the number is invalid, the dialog stays open and tv_error appears. Nothing hides
            // it again while this dialog stays open. If the number is valid, it is saved, then
            // handed to the callback, and the dialog closes only after the callback returns.
            public void onClick(View v) {
                String phone = et_code.getText().toString();
                if(Lang.isNotEmpty(phone) && Strings.isMobile(phone))
                {
                    Configer.getInstance().put("j2_phone", phone);
                    callback.onConfirm(new String[]{phone});
                    dlgTagConfirm.dismiss();
                }else{
                    tv_error.setVisibility(View.VISIBLE);
                }
            }
        });
        dlgTagConfirm.show();
    }

    /**
     * A plain message with a single OK button, which reports onConfirm(null).
     */
    public static void alertWinForThridParty(Activity activity, String msg, final Callback callback){
        final SBDialog dlgTagConfirm = new SBDialog(activity, 0, 0,
                R.layout.dialog_jf_alert_common, R.style.My_Theme_dialog, 0,
                3, null);
        TextView title = (TextView) dlgTagConfirm.findViewById(R.id.title);
        TextView btn_ok = (TextView) dlgTagConfirm.findViewById(R.id.btn_ok);

        title.setText(msg);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlgTagConfirm.dismiss();
                callback.onConfirm(null);
            }
        });
        dlgTagConfirm.show();
    }



    /**
     * onCancel is reported only by the start and no-win dialogs. The other dialogs report only
     * onConfirm.
     */
    public interface Callback{
        void onCancel();

        //phone：填写手机号的弹窗传入手机号，其余为null
        void onConfirm(String[] phone);
    }
}
