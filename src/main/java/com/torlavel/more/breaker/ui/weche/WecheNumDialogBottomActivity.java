/*
 * Bottom dialog activity that lists the plate numbers held in AppStateHolder in a grid. Tapping a
 * plate returns it to the caller under the extra "value" with result code 200 and closes the
 * activity with a top animation. initView sets the layout, init registers with EventBus, and
 * initEvent copies the plate list and installs the adapter and item listener. onDestroy
 * unregisters from EventBus. Tapping the cancel text or the root view closes the dialog without
 * setting a result.
 */
package com.torlavel.more.breaker.ui.weche;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.WecheNumAdapter;
import com.torlavel.more.breaker.bean.parseBean.ParseShowMakeOrderBean;
import com.torlavel.more.breaker.util.AppStateHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WecheNumDialogBottomActivity extends BaseGeneralActivity {



    @Bind(R.id.gv)
    GridView gv;


    @Override
    public void initView() {
        setContentView(R.layout.activity_dialog_bottom_weche_num);
    }

    @Override
    public void windowFeature() {
        screenPortrait();//竖屏设置
    }


    @Override
    public void init() {
        EventBus.getDefault().register(this);
    }

    /**
     * The adapter and the item click handler both index this list, so a grid position always maps
     * to the plate shown there. The list holds a snapshot taken in initEvent, so later changes to
     * AppStateHolder.plateNumbers are not shown.
     */
    private List<String> plateNumbers = new ArrayList<>();
    @Override
    public void initEvent() {
        // Clearing first keeps a repeated initEvent from listing every plate twice.
        plateNumbers.clear();
        plateNumbers.addAll(AppStateHolder.plateNumbers);
        plateAdapter = new WecheNumAdapter(this, plateNumbers );
        gv.setAdapter(plateAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MyLogV2.d_general("选择 "+plateNumbers.get(i));
                Intent intent = new Intent();
                intent.putExtra("value", plateNumbers.get(i));
                // The code is 200, not RESULT_OK, so the caller has to test for 200 to read the
                // chosen plate.
                setResult(200, intent);
                finishAndAnimationFromTop();
            }
        });
    }


    @Override
    public void onBackPressed() {
        onBackPressedTopAnim();
    }

    private WecheNumAdapter plateAdapter;

    @OnClick({R.id.tv_cancel,R.id.view_root ,R.id.vg_title})
    public void onViewClicked(View view) {
        // vg_title has no case, so a tap on the title group is consumed and does nothing, while a
        // tap on the root view closes the dialog.
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.view_root:
                finishAndAnimationFromTop();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in init, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onReceive(ParseShowMakeOrderBean parseShowMakeOrderBean) {

    }
}
