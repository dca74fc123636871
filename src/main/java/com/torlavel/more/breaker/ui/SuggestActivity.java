/*
 * Provides a guide page where the user picks topics from two grids of fixed tags before moving on
 * to order creation. Both grids share one checkedTags list, which gains a bean when its tag is
 * tapped on and loses it when tapped off, so it keeps the selection in tap order across both
 * grids. Each toggle restyles the OK button by whether anything is selected and refreshes that
 * grid's adapter. OK with no selection does nothing; otherwise it joins the chosen names with
 * commas, records a tracking event, opens PreOrderCreateActivity and closes this page.
 */
package com.torlavel.more.breaker.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_widght.InnerGridView;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.TagCloudAdapter;
import com.torlavel.more.breaker.bean.TagCloudCheckedBean;
import com.torlavel.more.breaker.ui.order.PreOrderCreateActivity;
import com.torlavel.more.breaker.util.ListUtil;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.torlavel.more.breaker.ui
 * @Description: 建议 引导
 */
public class SuggestActivity extends BaseGeneralActivity {


    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.gv_use_car)
    InnerGridView gvUseCar;
    @Bind(R.id.gv_car_bad)
    InnerGridView gvCarBad;

    /**
     * Holds the same bean objects as the two tag lists, so a bean's checked flag and its presence
     * here are changed together in the click handlers.
     */
    private ArrayList<TagCloudCheckedBean> checkedTags = new ArrayList<>();
    /**
     * The adapters hold these list instances, so loadTags must fill these lists in place and then
     * notify, not replace them.
     */
    List<TagCloudCheckedBean> useCarTags = new ArrayList<>();
    List<TagCloudCheckedBean> carBadTags = new ArrayList<>();
    private TagCloudAdapter useCarAdapter;
    private TagCloudAdapter carBadAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_suggest);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void init() {
        // Adapters are created over the still-empty lists; loadTags at the end of init fills them.
        useCarAdapter = new TagCloudAdapter(this, useCarTags);
        carBadAdapter = new TagCloudAdapter(this, carBadTags);
        gvUseCar.setAdapter(useCarAdapter);
        gvUseCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping toggles: a checked tag is unchecked and removed from checkedTags, and an
                // unchecked one is checked and appended.
                if (useCarTags.get(position).isChecked()) {
                    //去除
                    useCarTags.get(position).setChecked(false);
                    // ArrayList.remove(Object) drops the first element equal to this bean.
                    checkedTags.remove(useCarTags.get(position));
                } else {
                    useCarTags.get(position).setChecked(true);
                    checkedTags.add(useCarTags.get(position));
                }
                // The button is restyled after each toggle, before the grid redraws its checked
                // states.
                updateOkButton();
                useCarAdapter.notifyDataSetChanged();
            }
        });

        gvCarBad.setAdapter(carBadAdapter);
        gvCarBad.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same toggle as the first grid, writing into the same shared checkedTags list.
                if (carBadTags.get(position).isChecked()) {
                    //去除
                    carBadTags.get(position).setChecked(false);
                    checkedTags.remove(carBadTags.get(position));
                } else {
                    carBadTags.get(position).setChecked(true);
                    checkedTags.add(carBadTags.get(position));
                }
                updateOkButton();
                carBadAdapter.notifyDataSetChanged();
            }
        });

        loadTags();
    }

    /**
     * Both branches set white text; only the background changes, grey when nothing is selected and
     * blue otherwise.
     */
    private void updateOkButton() {
        if (ListUtil.isEmpty(checkedTags)) {
            tvOk.setBackgroundResource(R.drawable.bg_round5_solidcccccc_bottom_haf);
            tvOk.setTextColor(UIUtils.getColor(R.color.white));
        } else {
            tvOk.setBackgroundResource(R.drawable.bg_round5_solid30aafe_bottom_half);
            tvOk.setTextColor(UIUtils.getColor(R.color.white));
        }
    }

    /**
     * Each grid gets nine fixed labels, in the order added; every bean starts with an empty id and
     * unchecked.
     */
    private void loadTags() {
        List<String> strings1 = new ArrayList<>();
        strings1.add("车险");
        strings1.add("保养");
        strings1.add("用车");
        strings1.add("改装");
        strings1.add("汽车配件");
        strings1.add("汽车美容");
        strings1.add("买车");
        strings1.add("卖车");
        strings1.add("二手车");

        for (String s : strings1) {
            TagCloudCheckedBean tempBean = new TagCloudCheckedBean();
            tempBean.setId("");
            tempBean.setName(s);
            tempBean.setChecked(false);
            useCarTags.add(tempBean);
        }
        useCarAdapter.notifyDataSetChanged();


        List<String> strings2 = new ArrayList<>();
        strings2.add("电气系统");
        strings2.add("发动机");
        strings2.add("变速器");
        strings2.add("转向系统");
        strings2.add("制动系统");
        strings2.add("底盘悬架");
        strings2.add("车辆外观");
        strings2.add("空调");
        strings2.add("异响");

        for (String s : strings2) {
            TagCloudCheckedBean tempBean = new TagCloudCheckedBean();
            tempBean.setId("");
            tempBean.setName(s);
            tempBean.setChecked(false);
            carBadTags.add(tempBean);
        }
        carBadAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.iv_close, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finishAndAnimation();
                break;
            case R.id.tv_ok:
                // With nothing selected the tap returns early, so the page stays open and no event
                // is sent.
                if (ListUtil.isEmpty(checkedTags)) {
                    return;
                }
                String tagString = "";
                for (int i = 0; i < checkedTags.size(); i++) {
                    // The first name is taken alone, and each later one is added after a comma:
                    // choosing 保养 then 空调 gives "保养,空调".
                    tagString = (tagString == "" ? checkedTags.get(i).getName() : tagString + "," + checkedTags.get(i).getName());
                }
                UmengEventTracker.getInstance().trackQuestionSubmit(SuggestActivity.this, "question", "", "", "新用户引导", tagString);
                //跳转创建订单页
                startActivity(new Intent(SuggestActivity.this, PreOrderCreateActivity.class));
                finishAndAnimation();
                break;
        }
    }

}
