/*
 * Shows a bottom-sheet list of the strings passed in the "list" extra and returns the tapped entry
 * to the caller. A tap sets result code 200 with the entry in "value" and the received "type"
 * extra echoed back, then closes with a top animation. Cancel or a tap on the background closes
 * the sheet without setting a result. The activity registers with EventBus in init and unregisters
 * in onDestroy.
 */
package com.torlavel.more.breaker.ui.weche;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.BottomDialogAdapter;
import com.torlavel.more.breaker.bean.parseBean.ParseShowMakeOrderBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择省份、城市
 */

public class WecheDialogBottomActivity extends BaseGeneralActivity {
    @Bind(R.id.lv)
    ListView lv;
    private BottomDialogAdapter adapter;
    /**
     * Copied from the incoming "type" extra and sent back unchanged with the choice. It is null
     * when the caller sets no type.
     */
    private String selectionType = ""; // 选择类型
    private List<String> items = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_dialog_bottom_weche);
    }

    @Override
    public void windowFeature() {
        screenPortrait();
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initEvent() {
        Intent intent = getIntent();
        selectionType = intent.getStringExtra("type");
        // A missing list extra is replaced by an empty list, so the sheet opens with no rows
        // instead of failing.
        ArrayList<String> builtIn = intent.getStringArrayListExtra("list");
        if(builtIn == null){
            builtIn = new ArrayList<>();
        }
        items.clear();
        items.addAll(builtIn);
        // The adapter and the click handler share the items list, so a row's position indexes the
        // same entry that was shown.
        adapter = new BottomDialogAdapter(this, items);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyLogV2.d_general("选择 " + items.get(position));
                Intent intent = new Intent();
                intent.putExtra("value", items.get(position));
                intent.putExtra("type", selectionType);
                // Code 200 is the value WecheActivity checks before it reads "value".
                setResult(200, intent);
                finishAndAnimationFromTop();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackPressedTopAnim();
    }

    @OnClick({R.id.tv_cancel, R.id.view_root, R.id.vg_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            // tv_cancel falls through to the root-view case, so both close the sheet the same way.
            case R.id.view_root:
                finishAndAnimationFromTop();
                break;
            // The title area has its own handler that does nothing, so a tap on it does not close
            // the sheet.
            case R.id.vg_title:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in init, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onReceive(ParseShowMakeOrderBean info) {
    }

}
