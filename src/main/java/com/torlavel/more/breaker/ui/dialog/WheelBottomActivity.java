/*
 * Shows a picker activity with one wheel of fixed choices, selected by the type extra, and returns
 * the picked text. initEvent loads the list for that type and preselects a row. Tapping OK returns
 * the wheel's current item with the original type and position under result code 200. Cancel, back
 * or an unconsumed touch closes the picker without a result. windowFeature forces portrait
 * orientation.
 */
package com.torlavel.more.breaker.ui.dialog;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.widght.WheelView;

import java.util.Arrays;
import java.util.List;

public class WheelBottomActivity extends BaseGeneralActivity{
    @Bind(R.id.wheel)
    WheelView wheelView;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    private String type;
    /**
     * Passed unchanged from the start intent to the result, so the caller can tell which row of
     * its own list the choice belongs to.
     */
    private int position;

    /**
     * Each list backs one type value, and its order fixes what the indexes passed to setSeletion
     * point at.
     */
    private List<String> durationOptions = Arrays.asList("3个月以内", "1年以内", "3年以内", "5年以内", "8年以内", "10年以内", "10年以上");
    private List<String> distanceOptions = Arrays.asList("1千公里以内", "1万公里以内", "3万公里以内", "5万公里以内", "8万公里以内", "10万公里以内", "10万公里以上");
    private List<String> ageOptions = Arrays.asList("00后", "90后", "80后", "70后", "60后");
    private List<String> genderOptions = Arrays.asList("男", "女");
    private List<String> timeOptions = Arrays.asList("1个月内","3个月内","半年内","半年以上");

    @Override
    public void initView() {
        setContentView(R.layout.activity_wheel_bottom);
    }

    @Override
    public void windowFeature() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void init() {
        // The selection listener does nothing; the choice is read only when OK is tapped.
        wheelView.setOffset(1);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener(){
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });
    }

    @Override
    public void initEvent() {
        type = getIntent().getStringExtra("type");
        position = getIntent().getIntExtra("position",0);
        // age, sex and time load their own lists, "0" loads the distance list and "1" the duration
        // list. For example, type "age" loads five items and preselects index 1. An empty or
        // unknown type makes no setItems call.
        if (StringUtils.isNotEmpty(type)){
            switch (type){
                case "age":
                    wheelView.setItems(ageOptions);
                    wheelView.setSeletion(1);
                    break;
                case "sex":
                    wheelView.setItems(genderOptions);
                    wheelView.setSeletion(0);
                    break;
                case "time":
                    wheelView.setItems(timeOptions);
                    wheelView.setSeletion(0);
                    break;

                case "0":
                    wheelView.setItems(distanceOptions);
                    wheelView.setSeletion(1);
                    break;
                case "1":
                    wheelView.setItems(durationOptions);
                    wheelView.setSeletion(1);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finishAndAnimationFromTop();
                break;
            case R.id.tv_ok:
                // Returns the text of the shown row, not its index, so callers must match on the
                // label.
                String item = wheelView.getSeletedItem();
                MyLogV2.d_general("wheel选择 " + item);
                Intent intent = new Intent();
                intent.putExtra("value",item);
                intent.putExtra("type", type);
                intent.putExtra("position", position);
                // Result code 200 is used instead of RESULT_OK, so callers must compare with 200.
                setResult(200, intent);
                finishAndAnimationFromTop();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishAndAnimationFromTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch the wheel and buttons do not consume arrives here, so a tap outside them
        // closes the picker at once, without the top animation and without a result.
        finish();
        return super.onTouchEvent(event);
    }
}
