/*
 * Lets the user pick a car by typing a name: each text change clears the suggestion list and, for
 * non-empty text, requests matching suggestions from the search presenter. Tapping a suggestion
 * that is not among the cars passed in the "list" extra posts its name, pserid, url and bid as a
 * FourStringEvent on the default EventBus and closes the screen. An owned car only shows a toast.
 * init loads the owned cars before attaching the adapter and the watcher, and the title buttons
 * clear the input or close the screen.
 */
package com.torlavel.more.breaker.ui.search;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.CarSearchAdapter;
import com.torlavel.more.breaker.api.SearchApi;
import com.torlavel.more.breaker.bean.search.SearchLenovoBean;
import com.torlavel.more.breaker.event.FourStringEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索爱车
 */
public class CarSearchActivity extends BaseGeneralActivity {
    private UniversalPresenter presenter;
    private CarSearchAdapter carAdapter;
    private List<SearchLenovoBean.DataBean> lenovoItems = new ArrayList<>();
    //已有爱车
    private ArrayList<UserInfoBean.DataBean.MyCarBean> myCars = new ArrayList<>();
    /**
     * Holds the pserid values of the owned cars, used to block choosing one of them again.
     */
    private List<String> myCarIds = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_car_search);
    }

    @Override
    public void init() {
        loadExistingCars(getIntent());//加载已有爱车
        //联想列表
        carAdapter = new CarSearchAdapter(this, lenovoItems);
        lvLenovo.setAdapter(carAdapter);
        registerTextWatcher();

        lvLenovo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Duplicates are detected by pserid alone; the bid is converted to a String with +
                // "" to match the other three values.
                String serid = lenovoItems.get(i).getPserid();
                String carName = lenovoItems.get(i).getName();
                String url = lenovoItems.get(i).getUrl();
                String bid = lenovoItems.get(i).getBid() + "";
                if (myCarIds.contains(serid)) {
                    UIUtils.showToastSafe("你的爱车已经包含此车了");
                } else {
                    EventBus.getDefault().post(new FourStringEvent(carName, serid, url, bid));
                    // The event goes to whatever subscriber is registered on the default bus;
                    // finish then returns to the caller without setting a result code.
                    finish();
                }
            }
        });

    }

    /**
     * 输入框监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String keyword = editable.toString();
            // Empty text hides the list. Otherwise the list is shown and emptied at once so
            // results for the old text do not linger while the request runs.
            if (StringUtils.isEmpty(keyword)) {
                //隐藏联想列表
                lvLenovo.setVisibility(View.GONE);
                lenovoItems.clear();
                carAdapter.notifyDataSetChanged();

            } else {
                lvLenovo.setVisibility(View.VISIBLE);
                lenovoItems.clear();
                carAdapter.notifyDataSetChanged();
                //获取联想数据
                requestLenovo(keyword);
            }
        }
    };

    protected void registerTextWatcher() {
        layoutTitleEdt.addTextChangedListener(textWatcher);
    }

    protected void unregisterTextWatcher() {
        layoutTitleEdt.removeTextChangedListener(textWatcher);
    }

    /**
     * 请求联想数据
     */
    private void requestLenovo(String keyword) {
        if (StringUtils.isEmpty(keyword)) return;
        // Created once on first use; suggestions return through CarLenovoDataView.showData, which
        // swaps the whole list.
        if (presenter == null) {
            presenter = new UniversalPresenter(new CarSearchActivity.CarLenovoDataView(), SearchApi.SearchLenovoModel.class);
        }
        presenter.receiveData(1, keyword);
    }

    private class CarLenovoDataView extends UniversalViewImpl {
        @Override
        public void showData(int kind, Object data) {
            // Casts the presenter's data unchecked to the suggestion list type.
            updateLenovoList(kind, (List<SearchLenovoBean.DataBean>) data);
        }

        public void updateLenovoList(int kind, List<SearchLenovoBean.DataBean> data) {
            //更新联想数组
            lenovoItems.clear();
            lenovoItems.addAll(data);
            carAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * 加载已有爱车
     */
    private void loadExistingCars(Intent intent) {
        // An absent or empty list leaves myCarIds empty, so any suggestion can be chosen. init is
        // the only caller, so the ids are not cleared before adding.
        ArrayList<UserInfoBean.DataBean.MyCarBean> mode = (ArrayList<UserInfoBean.DataBean.MyCarBean>) intent.getSerializableExtra("list");
        if (mode != null && mode.size() > 0) {
            myCars.clear();
            myCars.addAll(mode);
            for (int i = 0; i < myCars.size(); i++) {
                myCarIds.add(myCars.get(i).getPserid());
            }
        }
    }

    @Bind(R.id.layout_title_edt)
    EditText layoutTitleEdt;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.lv_lenovo)
    ListView lvLenovo;

    @OnClick({R.id.layout_title_edt_del, R.id.layout_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_edt_del:
                // Emptying the text fires the watcher, which hides and clears the suggestion list.
                layoutTitleEdt.setText("");
                break;
            case R.id.layout_title_right:
                // Closes without posting an event, so the caller sees no selection.
                finishAndAnimation();
                break;
        }
    }
}
