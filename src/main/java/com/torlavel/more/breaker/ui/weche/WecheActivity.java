/*
 * Runs a traffic-violation query screen. On start it requests the city list; each WecheCityBean
 * carries a province name, a city name, a pinyin code and the required lengths for the vehicle
 * identification code and the engine number. The user picks a province, a city and a plate prefix
 * through bottom-sheet picker activities whose choice returns in onActivityResult. When confirm is
 * pressed, the inputs are checked against the selected city's length rules. A request for the
 * remaining query count follows, and if any hits are left the result screen opens with the plate,
 * engine number, identification code and city pinyin.
 */
package com.torlavel.more.breaker.ui.weche;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.WecheCityBean;
import com.torlavel.more.breaker.bean.WecheLeaveBean;
import com.torlavel.more.breaker.model.AppModels;
import com.torlavel.more.breaker.ui.base.BaseAppGeneralActivity;
import com.torlavel.more.breaker.util.MaskTransformation;
import com.torlavel.more.breaker.util.AppStateHolder;
import com.torlavel.more.breaker.util.FastClickGuard;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 违章查询
 */

public class WecheActivity extends BaseAppGeneralActivity {
    /**
     * Request codes let onActivityResult tell which picker returned. Every picker signals a choice
     * with result code 200.
     */
    private static final int DIALOG_CITY_LIST_REQUESTCODE = 300;
    private static final int DIALOG_CITY_LIST2_REQUESTCODE = 301;
    private static final int DIALOG_CHEPAI_REQUESTCODE = 302;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.tv_city1)
    TextView tvCity1;
    @Bind(R.id.tv_city2)
    TextView tvCity2;
    @Bind(R.id.tv_chepai)
    TextView tvChepai;
    @Bind(R.id.edt_chepai)
    EditText edtChepai;
    @Bind(R.id.edt_chejia)
    EditText edtChejia;
    @Bind(R.id.vg_chejia)
    LinearLayout vgChejia;
    @Bind(R.id.edt_fadongji)
    EditText edtFadongji;
    @Bind(R.id.vg_fadongji)
    LinearLayout vgFadongji;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    /**
     * 进度 dialog
     */
    private Dialog progressDialog;
    /**
     * The LinkedHashSet removes repeated province names but keeps the order in which they first
     * appear, so provinceNames follows the order of the server list.
     */
    private Set<String> provinces = new LinkedHashSet<>();
    private ArrayList<String> provinceNames = new ArrayList<>();
    private List<WecheCityBean> cities = new ArrayList<>();
    /**
     * filteredCities and cityNames are parallel lists: entry i of each describes the same city.
     * selectCity relies on this to map a picked name back to its bean.
     */
    private List<WecheCityBean> filteredCities = new ArrayList<>();
    private ArrayList<String> cityNames = new ArrayList<>();
    private String selectedProvince = "";
    /**
     * Stays null until a province with at least one city has been chosen. Confirm refuses to
     * submit while it is null.
     */
    private WecheCityBean selectedCity;

    @Override
    public void initView() {
        setContentView(R.layout.activity_weche);
    }

    @Override
    public void init() {
        layoutTitle.setText("违章查询");
        edtChepai.setTransformationMethod(new MaskTransformation());
        edtChejia.setTransformationMethod(new MaskTransformation());
        edtFadongji.setTransformationMethod(new MaskTransformation());
    }

    @Override
    public void initEvent() {
        // Requests the city list once. The result arrives in CityListView.showData, which fills
        // the lists and picks default selections.
        new UniversalPresenter(new CityListView(), AppModels.CityListModel.class).receiveData(1);
    }

    private void submitQuery() {
        // The response goes to LeaveResultView, which closes the progress dialog and decides
        // whether to open the result screen.
        new UniversalPresenter(new LeaveResultView(), AppModels.LeaveCountModel.class).receiveData(1);
    }

    /**
     * 获取车牌省份缩写
     */
    private String getPlatePrefix() {
        return tvChepai.getText().toString().trim();
    }

    /**
     * 获取车牌号码
     */
    private String getPlateNumber() {
        return edtChepai.getText().toString().trim();
    }

    /**
     * 获取完整车牌号
     */
    private String getFullPlate() {
        return getPlatePrefix() + getPlateNumber();
    }

    /**
     * 发动机号
     */
    private String getEngineNumber() {
        return edtFadongji.getText().toString().trim();
    }

    /**
     * 车架号
     */
    private String getBodyNumber() {
        return edtChejia.getText().toString().trim();
    }

    @OnClick({R.id.layout_title_left, R.id.tv_city1, R.id.tv_city2, R.id.tv_chepai, R.id.tv_ok})
    public void onViewClicked(View view) {
        // A rapid repeat click is ignored completely, so a picker or a query cannot be started
        // twice.
        if (FastClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_city1:
                Intent intentCity = new Intent(this, WecheDialogBottomActivity.class);
                // Sends the current province names. If the city list has not arrived yet, the
                // picker opens with no entries.
                intentCity.putStringArrayListExtra("list", provinceNames);
                startActivityForResultBottomAnim(intentCity, DIALOG_CITY_LIST_REQUESTCODE);
                break;
            case R.id.tv_city2:
                Intent intentCity2 = new Intent(this, WecheDialogBottomActivity.class);
                intentCity2.putStringArrayListExtra("list", cityNames);
                startActivityForResultBottomAnim(intentCity2, DIALOG_CITY_LIST2_REQUESTCODE);
                break;
            case R.id.tv_chepai:
                Intent intentChepai = new Intent(this, WecheNumDialogBottomActivity.class);
                startActivityForResultBottomAnim(intentChepai, DIALOG_CHEPAI_REQUESTCODE);
                break;
            case R.id.tv_ok:
                // The checks run in order: city, plate, identification code, engine number. The
                // first one that fails shows a toast and returns, so no progress dialog appears
                // and no request is sent.
                if (StringUtils.isEmpty(selectedProvince) || selectedCity == null) {
                    UIUtils.showToastSafe("请选择查询城市");
                    return;
                }
                if (StringUtils.isEmpty(getPlatePrefix()) || StringUtils.isEmpty(getPlateNumber())) {
                    UIUtils.showToastSafe("请填写车牌号码");
                    return;
                }
                // This counts only the typed part without the prefix. For example, "A12345" (6
                // characters) passes and "A1234" fails.
                if (getPlateNumber().length() < 6) {
                    UIUtils.showToastSafe("请填写完整的车牌号码");
                    return;
                }
                // body_length -1 requires more than 6 characters. A value above 6 requires at
                // least that many, so with 8, "1234567" fails and "12345678" passes. Any other
                // value, including 0, requires at least 6.
                int body_length = selectedCity.getBody_length();
                if (body_length == -1) {
                    if (StringUtils.isEmpty(getBodyNumber()) || getBodyNumber().length() <= 6) {
                        UIUtils.showToastSafe("请输入完整的车辆识别代码");
                        return;
                    }
                } else if (body_length > 6) {
                    if (StringUtils.isEmpty(getBodyNumber()) || getBodyNumber().length() < body_length) {
                        UIUtils.showToastSafe("请输入车辆识别代码后" + body_length + "位");
                        return;
                    }
                } else {
                    if (StringUtils.isEmpty(getBodyNumber()) || getBodyNumber().length() < 6) {
                        UIUtils.showToastSafe("请输入车辆识别代码后6位");
                        return;
                    }
                }

                // The engine number follows the same three-way length rule, using engine_length.
                int engine_length = selectedCity.getEngine_length();
                if (engine_length == -1) {
                    if (StringUtils.isEmpty(getEngineNumber()) || getEngineNumber().length() <= 6) {
                        UIUtils.showToastSafe("请输入完整的发动机号");
                        return;
                    }
                } else if (engine_length > 6) {
                    if (StringUtils.isEmpty(getEngineNumber()) || getEngineNumber().length() < engine_length) {
                        UIUtils.showToastSafe("请输入发动机号后" + engine_length + "位");
                        return;
                    }
                } else {
                    if (StringUtils.isEmpty(getEngineNumber()) || getEngineNumber().length() < 6) {
                        UIUtils.showToastSafe("请输入发动机号后6位");
                        return;
                    }
                }
                // The dialog is shown before the request starts. LeaveResultView closes it on both
                // the success path and the error path.
                progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
                submitQuery();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a choice returns no 200 result, so the current selections stay
        // as they are.
        if (requestCode == DIALOG_CITY_LIST_REQUESTCODE && resultCode == 200 && data != null) {
            selectProvince(data.getStringExtra("value"));
        } else if (requestCode == DIALOG_CITY_LIST2_REQUESTCODE && resultCode == 200 && data != null) {
            selectCity(data.getStringExtra("value"));
        } else if (requestCode == DIALOG_CHEPAI_REQUESTCODE && resultCode == 200 && data != null) {
            String value = data.getStringExtra("value");
            if (StringUtils.isNotEmpty(value)) {
                tvChepai.setText(value);
            }
        }
    }

    /**
     * Rebuilds the city lists for the chosen province and selects its first city by default. A
     * second bean with a city name already listed is skipped, which keeps the two parallel lists
     * aligned. If no city matches, tvCity2, selectedCity and the hints are left as they were.
     */
    private void selectProvince(String value) {
        if (StringUtils.isNotEmpty(value)) {
            tvCity1.setText(value);
            selectedProvince = value;
            filteredCities.clear();
            cityNames.clear();
            for (WecheCityBean city : cities) {
                if (city.getProvince_name().equals(value) && !cityNames.contains(city.getName())) {
                    filteredCities.add(city);
                    cityNames.add(city.getName());
                }
            }
            if (filteredCities.size() > 0) {
                tvCity2.setText(filteredCities.get(0).getName());
                selectedCity = filteredCities.get(0);

                // The city label is hidden only when the province has exactly one city and is
                // listed in AppStateHolder.singleCityProvinces.
                if (filteredCities.size() == 1 && AppStateHolder.singleCityProvinces.contains(selectedProvince)) {
                    tvCity2.setVisibility(View.GONE);
                } else {
                    tvCity2.setVisibility(View.VISIBLE);
                }

                updateHints();
            }

            // 车牌号码未填写时，按省份预填车牌前缀
            int idx = AppStateHolder.plateProvinces.indexOf(selectedProvince);
            if (idx >= 0 && idx < AppStateHolder.platePrefixes.size() && StringUtils.isEmpty(getPlateNumber())) {
                tvChepai.setText(AppStateHolder.platePrefixes.get(idx));
            }
        }
    }

    private void selectCity(String value) {
        if (StringUtils.isNotEmpty(value)) {
            tvCity2.setText(value);

            // cityNames holds no repeated names, so the first match gives the only index. A name
            // that is not in the list updates the label but leaves selectedCity unchanged.
            int index = -1;
            for (String name : cityNames) {
                if (name.equals(value)) {
                    index = cityNames.indexOf(name);
                    break;
                }
            }
            if (index >= 0 && index < filteredCities.size()) {
                selectedCity = filteredCities.get(index);
            }
            updateHints();
        }
    }

    /**
     * The hints use the same length thresholds as the confirm checks, so the prompt shows what
     * validation will require.
     */
    private void updateHints() {
        if (selectedCity == null) {
            return;
        }
        int body_length = selectedCity.getBody_length();
        int engine_length = selectedCity.getEngine_length();
        if (body_length == -1) {
            edtChejia.setHint("完整的车辆识别代码");
        } else if (body_length > 6) {
            edtChejia.setHint("车辆识别代码后" + body_length + "位");
        } else {
            edtChejia.setHint("车辆识别代码后6位");
        }

        if (engine_length == -1) {
            edtFadongji.setHint("完整的发动机号");
        } else if (engine_length > 6) {
            edtFadongji.setHint("发动机号后" + engine_length + "位");
        } else {
            edtFadongji.setHint("发动机号后6位");
        }
    }

    class CityListView extends UniversalViewImpl {

        @Override
        public void showData(int requestId, Object data) {
            // The data object is cast without a check, on the assumption that this model returns a
            // list of WecheCityBean.
            handleCities(requestId, (List<WecheCityBean>) data);
        }

        public void handleCities(int requestId, List<WecheCityBean> data) {
            // A list that arrives after the screen has started closing is dropped, so the views
            // are not updated.
            if (isFinishing()) {
                return;
            }
            MyLogV2.d_net("data.size=" + data.size());
            // Replaces the earlier list instead of adding to it, so a second delivery leaves no
            // duplicates.
            cities.clear();
            cities.addAll(data);

            provinceNames.clear();
            provinces.clear();
            for (WecheCityBean city : data) {
                provinces.add(city.getProvince_name());
            }
            for (String s : provinces) {
                MyLogV2.d_net("set=" + s);
                provinceNames.add(s);
            }

            // Picking the first province here fills the city label, the hints and possibly the
            // plate prefix, with no input needed from the user.
            if (provinceNames.size() > 0) {
                String defaultProvinceName = provinceNames.get(0);
                selectProvince(defaultProvinceName);
            }
        }

    }

    class LeaveResultView extends UniversalViewImpl {

        @Override
        public void showData(int requestId, Object data) {
            handleResult(requestId, (WecheLeaveBean) data);
        }

        public void handleResult(int requestId, WecheLeaveBean bean) {
            if (isFinishing()) {
                return;
            }
            dismissProgress();
            // The fields are read again when the response arrives, so any edits made while the
            // request was pending are what gets passed on.
            if (bean.getRemaining_hits() > 0) {
                if (selectedCity != null
                        && !StringUtils.isEmpty(getFullPlate())
                        && !StringUtils.isEmpty(getEngineNumber())
                        && !StringUtils.isEmpty(getBodyNumber())) {
                    Intent intent = new Intent(WecheActivity.this, WecheResultActivity.class);
                    intent.putExtra("chepai", getFullPlate());
                    intent.putExtra("fadongji", getEngineNumber());
                    intent.putExtra("chejia", getBodyNumber());
                    // The result screen receives the city's pinyin code, not its display name.
                    intent.putExtra("city", selectedCity.getPinyin());
                    startActivity(intent);
                } else {
                    UIUtils.showToastSafe("请把数据补充完整");
                }

            } else {
                UIUtils.showToastSafe("查询次数已用尽，请明日再来");
            }
        }

        @Override
        public void showError(String msg) {
            super.showError(msg);
            dismissProgress();
        }
    }

    /**
     * Does nothing while the activity is finishing. Any RuntimeException thrown during dismissal
     * is caught and printed. The field is cleared afterwards, so a second call does nothing.
     */
    private void dismissProgress() {
        if (isFinishing()) {
            return;
        }
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

}
