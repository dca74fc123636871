/*
 * Collects a recipient's name, phone and region-plus-street address for one points record and
 * sends them through WorkerJifen.submitAddrInfo. The record id arrives as the "jifenHistoryId"
 * extra set by start. It is read again both for the request and for the JFProfileCompleteEvent
 * posted on success. Submit checks the fields in order and stops at the first problem with a
 * toast. A successful reply stores the four fields in Configer and closes the screen.
 */
package car.more.worse.ui.jifen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import car.more.worse.base.BaseActivity;
import car.more.worse.model.http.HttpErrorHandler;
import car.more.worse.model.http.worker.WorkerJifen;
import car.more.worse.ui.jifen.message.JFProfileCompleteEvent;
import car.more.worse.widget.FormTextInput;
import car.more.worse.widget.location.LocationPicker3;

import com.torlavel.more.R;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Configer;
import org.torbevo.lang.Lang;
import org.torbevo.lang.Strings;
import org.torbevo.notify.loading.LoadingDialog;
import org.torbevo.notify.toaster.Toaster;
import org.greenrobot.eventbus.EventBus;

public class JFProfileActivity extends BaseActivity {

    FormTextInput form_name;//姓名
    FormTextInput form_phone;
    FormTextLabel form_addr_city;//省市区
    FormTextInput form_addr_specific;

    /**
     * The id is the only input this screen needs from its caller; both the request and the
     * completion event read it back from this intent.
     */
    public static void start(Context x, String jifenHistoryId) {
        Intent i = new Intent(x, JFProfileActivity.class);
        i.putExtra("jifenHistoryId", jifenHistoryId);
        x.startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jf_addr_profile);
        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        form_name = (FormTextInput) findViewById(R.id.form_name);
        form_phone = (FormTextInput) findViewById(R.id.form_phone);
        form_addr_city = (FormTextLabel) findViewById(R.id.form_addr_city);
        form_addr_specific = (FormTextInput) findViewById(R.id.form_addr_specific);
        TextView tv_submit = (TextView) findViewById(R.id.tv_submit);


        form_name.setLabel("收货人");
        form_name.setHint("请输入收货人姓名");
        form_phone.setLabel("电话");
        form_phone.setHint("请输入收货人电话");
        // The phone keypad limits typing; the real check is Strings.isMobile in submit.
        form_phone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        form_addr_city.setLabel("所在地区");
        form_addr_city.setHint("请选择>>");
        form_addr_city.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationPicker3 lp = new LocationPicker3(agent.getActivity(), new LocationPicker3.Callback() {
                    @Override
                    public void onSelected(String[] arr) {
                        // The picked region is stored as the three picker parts joined with no
                        // separator, and submit reads this text back as addr1.
                        form_addr_city.setText(arr[0] + arr[1] + arr[2]);
                    }
                });
                lp.showActionSheet();
            }
        });

        form_addr_specific.setLabel("详细信息");
        form_addr_specific.setHint("请输入街道门牌号等信息");

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        restoreInfo();
    }


    private void restoreInfo(){
    }

    /**
     * Saves the last accepted entry under the j_phone, j_name, j_addr1 and j_addr2 keys; it is
     * called only after the server accepts the data.
     */
    private void saveInfo(String phone, String name, String addr1, String addr2){
        Configer.getInstance().put("j_phone", phone);
        Configer.getInstance().put("j_name", name);
        Configer.getInstance().put("j_addr1", addr1);
        Configer.getInstance().put("j_addr2", addr2);
    }


    private void submit(){
        final String name = form_name.getText();
        final String phone = form_phone.getText();
        final String addr1 = form_addr_city.getText();
        final String addr2 = form_addr_specific.getText();
        // The server gets one address string: the region text followed directly by the street
        // detail.
        final String addr = addr1 + addr2;

        if(Lang.isEmpty(name)){
            Toaster.toastLong("请输入您的姓名");
            return;
        }
        // An empty phone and one that fails Strings.isMobile get the same message.
        if(Lang.isEmpty(phone) || !Strings.isMobile(phone)){
            Toaster.toastLong("请输入有效的手机号");
            return;
        }
        if(Lang.isEmpty(addr1)){
            Toaster.toastLong("请选择省市区");
            return;
        }
        if(Lang.isEmpty(addr2)){
            Toaster.toastLong("请填写详细地址信息");
            return;
        }

        // The dialog covers the screen while the request is in flight and is dismissed on both
        // outcomes in the callback.
        final LoadingDialog dlg = new LoadingDialog(this);
        dlg.setTitle("正在提交...");
        dlg.show();
        WorkerJifen.submitAddrInfo("收货信息", getIntent().getStringExtra("jifenHistoryId"), phone, name, addr, new BaseHttpCallback<Boolean>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean aBoolean) {
                dlg.dismiss();
                if(isSuccess){
                    Toaster.toastLong("提交成功!");
                    // The fields are saved only on success, so a rejected submission leaves the
                    // earlier Configer values unchanged.
                    saveInfo(phone, name, addr1, addr2);
                    // Listeners receive the same jifenHistoryId this screen was started with, so
                    // they can tell which record now has an address.
                    EventBus.getDefault().post(new JFProfileCompleteEvent(getIntent().getStringExtra("jifenHistoryId")));
                    finish();
                }else{
                    // On failure the error is reported and the screen stays open with the entered
                    // values, so the user can submit again.
                    HttpErrorHandler.notifyHttpError(problem, resp);
                }
            }
        });
    }
}
