/*
 * A form screen for booking a car viewing. The car, time, name, phone and address rows each open
 * another screen for a result, and onActivityResult writes each returned value into the matching
 * TextView. Submit reads those TextViews back, treating placeholder text as empty, and sends the
 * appointment through a presenter. A car can also arrive through an EventBus event. A progress
 * dialog shown on submit is closed when the request succeeds or fails.
 */
package com.torlavel.more.breaker.ui.pingpai;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiModels;
import com.torlavel.more.breaker.event.FourStringEvent;
import com.torlavel.more.breaker.ui.account.CarTwoPickerActivity;
import com.torlavel.more.breaker.ui.dialog.WheelBottomActivity;
import com.torlavel.more.breaker.util.UmengEventTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookingCarActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;

    @Bind(R.id.tv_car)
    TextView tvCar;
    @Bind(R.id.ll_select_car)
    LinearLayout llSelectCar;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.ll_times)
    LinearLayout llTimes;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ll_name)
    LinearLayout llName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;

    /**
     * carId is filled only by the car picker result or by onReceived. Submit sends this id, while
     * validation checks the displayed car text instead.
     */
    private String carId = "";
    private String imageUrl = "";
    private String productId = "";
    private String productName = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_booking_car);
    }

    @Override
    public void init() {
        layoutTitle.setText("预约看车");
        // The phone row is prefilled from the stored mobile number when there is one. Otherwise it
        // keeps its layout text, which getPhoneValue reports as empty when it equals the phone
        // placeholder.
        if (StringUtils.isNotEmpty(UserUtil.getMobile())) {
            tvPhone.setText(UserUtil.getMobile());
        }

        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, so these fields can become null despite
        // their "" initializers.
        productName = intent.getStringExtra("name");
        productId = intent.getStringExtra("pid");
        imageUrl = intent.getStringExtra("img_url");
    }

    @Override
    public void initEvent() {
        // Registering here pairs with the unregister in onDestroy; without it onReceived never
        // fires.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.layout_title_left, R.id.ll_select_car, R.id.ll_times, R.id.ll_name, R.id.ll_phone,
            R.id.tv_ok, R.id.ll_address})
    public void onViewClicked(View view) {
        // Each picker uses its own request code, which onActivityResult maps back to a row: 202
        // car, 200 time, 100 name, 101 phone, 102 address.
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();//返回
                break;
            case R.id.ll_select_car://选择车型
                Intent intent1 = new Intent(this, CarTwoPickerActivity.class);
                // The picker gets type 0 plus the product id and name taken from the launching
                // Intent.
                intent1.putExtra("type", 0);
                intent1.putExtra("id", productId);
                intent1.putExtra("name", productName);
                startActivityForResult(intent1, 202);
                break;
            case R.id.ll_times:
                Intent intent = new Intent(this, WheelBottomActivity.class);
                intent.putExtra("type", "time");
                startActivityForResultBottomAnim(intent, 200);
                break;
            case R.id.ll_name:
                // One text-entry screen serves the name, phone and address rows, told apart by
                // type 1, 2 or 3 and by the request code.
                Intent intent2 = new Intent(this, WriteTextActivity.class);
                intent2.putExtra("type", 1);
                startActivityForResult(intent2, 100);
                break;
            case R.id.ll_phone:
                Intent intent3 = new Intent(this, WriteTextActivity.class);
                intent3.putExtra("type", 2);
                startActivityForResult(intent3, 101);
                break;
            case R.id.ll_address:
                Intent intent4 = new Intent(this, WriteTextActivity.class);
                intent4.putExtra("type", 3);
                startActivityForResult(intent4, 102);
                break;
            case R.id.tv_ok://提交
                // All five getters must return non-empty text. For example, a name row still
                // showing its placeholder yields "", so the toast is shown and nothing is sent.
                if (StringUtils.isEmpty(getCarValue()) || StringUtils.isEmpty(getTimeValue()) ||
                        StringUtils.isEmpty(getNameValue()) || StringUtils.isEmpty(getPhoneValue()) ||
                        StringUtils.isEmpty(getAddressValue())) {
                    UIUtils.showToastSafe("请补全信息");
                    return;
                }
                submitBooking();
                break;
        }
    }

    private void submitBooking() {
        UmengEventTracker.getInstance().trackCarTimeAddressType(this, carId, getTimeValue(), getAddressValue(), productName);
        // The dialog is kept in a field so dismissProgress can close it from the presenter
        // callbacks.
        progressDialog = UIDialog.dialogProgress(this,
                UIUtils.getString(R.string.upload_title),
                UIUtils.getString(R.string.upload_content));
        // The request uses request code 1 and sends carId rather than the car name shown on
        // screen.
        new UniversalPresenter(new BookingView(), ApiModels.AddAppointmentModel.class).
                receiveData(1, carId, getTimeValue(), getNameValue(), getPhoneValue(), getAddressValue());
    }

    private void dismissProgress() {
        // When the activity is already finishing, the dialog is left alone.
        if (isFinishing()) return;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Clearing the field makes a second call do nothing.
            progressDialog = null;
        }
    }

    /**
     * Receives the presenter's callbacks on this activity's behalf, closing the dialog on both
     * success and error.
     */
    private class BookingView extends UniversalViewImpl {

        @Override
        public void showData(int requestCode, Object object) {
            // The result is cast to String, but the message is not shown; a fixed success toast is
            // used instead.
            onSubmitSuccess(requestCode, (String) object);
        }

        public void onSubmitSuccess(int requestCode, String message) {
            // Skips work if the activity is already finishing, such as when the user left before
            // the response arrived.
            if (isFinishing()) return;
            dismissProgress();
            UIUtils.showToastSafe("提交成功");
            UmengEventTracker.getInstance().trackCarTimeAddressTypeAlt(BookingCarActivity.this, carId, getTimeValue(), getAddressValue(), productName);
            finishAndAnimation();
        }

        @Override
        public void showError(String msg) {
            super.showError(msg);
            // After the base error handling, only the dialog is closed, so the form keeps its
            // values and can be submitted again.
            dismissProgress();
        }
    }

    private Dialog progressDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is accepted, so any other result, such as a cancel, leaves the row
        // unchanged. The time request also uses code 200, which is a separate number from this
        // result code.
        if (requestCode == 202 && resultCode == 200) {
            if (data != null) {
                // The car picker returns a serialized car bean under "value". Its name is shown in
                // the row and its pserid becomes carId.
                UserInfoBean.DataBean.MyCarBean dataBean = (UserInfoBean.DataBean.MyCarBean) data.getSerializableExtra("value");
                tvCar.setText(dataBean.getCar_name());
                carId = dataBean.getPserid();
            }
        } else if (requestCode == 100 && resultCode == 200) {
            if (data != null) {
                String name = data.getStringExtra("name");
                tvName.setText(name);
            }
        } else if (requestCode == 101 && resultCode == 200) {
            if (data != null) {
                // The text-entry screen returns its text under the key "name" for the name, phone
                // and address types alike.
                String phone = data.getStringExtra("name");
                tvPhone.setText(phone);
            }
        } else if (requestCode == 102 && resultCode == 200) {
            if (data != null) {
                String address = data.getStringExtra("name");
                tvAddress.setText(address);
            }
        } else if (requestCode == 200 && resultCode == 200) {
            if (data != null) {
                // The time picker returns its choice under "value".
                String isChoose = data.getStringExtra("value");
                tvTime.setText(isChoose);
            }
        }
    }


    private String getCarValue() {
        String carValue = tvCar.getText().toString().trim();
        // The car and time rows count as unset when their text contains the wheel placeholder, not
        // only when it matches exactly. For example, untouched default text returns "".
        if (!StringUtils.isEmpty(carValue) && !carValue.contains(UIUtils.getString(R.string.default_wheel))) {
            return carValue;
        }
        return "";
    }

    private String getTimeValue() {
        String carValue = tvTime.getText().toString().trim();
        if (!StringUtils.isEmpty(carValue) && !carValue.contains(UIUtils.getString(R.string.default_wheel))) {
            return carValue;
        }
        return "";
    }

    private String getNameValue() {
        String carValue = tvName.getText().toString().trim();
        // The name, phone and address rows each compare for exact equality against their own
        // placeholder string.
        if (!StringUtils.isEmpty(carValue) && !carValue.equals(UIUtils.getString(R.string.default_wheel_name))) {
            return carValue;
        }
        return "";
    }

    private String getPhoneValue() {
        String carValue = tvPhone.getText().toString().trim();
        if (!StringUtils.isEmpty(carValue) && !carValue.equals(UIUtils.getString(R.string.default_wheel_phone))) {
            return carValue;
        }
        return "";
    }

    private String getAddressValue() {
        String carValue = tvAddress.getText().toString().trim();
        if (!StringUtils.isEmpty(carValue) && !carValue.equals(UIUtils.getString(R.string.default_wheel_address))) {
            return carValue;
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering ends event delivery, so onReceived cannot touch views after teardown.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Another path for choosing a car. The first string is the display name and the second is the
     * id (pserid). The other two strings are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(FourStringEvent fourStringEvent) {
        tvCar.setText(fourStringEvent.getFirst());
        // A later picker result or event overwrites carId, so the most recent car chosen by either
        // path is the one submitted.
        carId = fourStringEvent.getSecond();
    }
}
