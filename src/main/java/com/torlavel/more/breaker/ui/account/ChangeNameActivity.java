/*
 * Edits the user's nickname. initEvent loads the current name into the field and remembers it. The
 * confirm button accepts a trimmed name of 2 to 8 characters that differs from the remembered name
 * and sends it to the profile-edit service. When the service answers, NameChangeView shows a
 * toast, posts UserInfoChangedEvent, returns the new name under "name" with result code 200 and
 * closes the screen.
 */
package com.torlavel.more.breaker.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.PreOrderInfo;
import com.torlavel.more.breaker.event.UserInfoChangedEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeNameActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.edt_name)
    EditText edtName;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.tv_ok)
    TextView tvOk;

    /**
     * The name shown when the screen opened; a save is refused while the input still equals it.
     */
    private String originalName = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_change_name);
    }

    @Override
    public void init() {
        layoutTitle.setText("昵称");
    }

    @Override
    public void initEvent() {
        originalName = UserUtil.getName();
        edtName.setText(UserUtil.getName());
    }

    private UniversalPresenter presenter;

    @OnClick({R.id.layout_title_left, R.id.iv_clear, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.iv_clear:
                edtName.setText("");
                break;
            case R.id.tv_ok:
                // getInputName gives "" for placeholder text, so that also fails the length check;
                // for example "  Tom  " trims to "Tom" (3 characters) and passes, while
                // "abcdefghi" (9) is refused.
                if (getInputName().length() < 2 || getInputName().length() > 8) {
                    UIUtils.showToastSafe("请输入2-8位昵称");
                } else if (getInputName().equals(originalName)) {
                    UIUtils.showToastSafe("昵称没有变化");
                } else {
                    // The result is set by onNameSaved, just before it finishes the screen.
                    presenter = new UniversalPresenter(new NameChangeView(), ApiService.EditProfile.class);
                    // Only the first argument carries the new name; the other three are passed as
                    // empty strings.
                    presenter.receiveData(1, getInputName(), "", "", "");
                }
                break;
        }
    }

    private String getInputName() {
        String inputName = edtName.getText().toString().trim();
        if (!StringUtils.isEmpty(inputName) && !inputName.equals(UIUtils.getString(R.string.default_wheel))) {
            return inputName;
        } else {
            // 为空或仍是默认占位文字时视为未填写
            return "";
        }
    }

    private class NameChangeView extends UniversalViewImpl {
        /**
         * Built when onViewClicked creates the presenter, so the returned name is the input at the
         * moment confirm was tapped, not at response time.
         */
        private final Intent data = new Intent().putExtra("name", getInputName());

        @Override
        public void showData(int code, Object obj) {
            // The response is cast to a list of PreOrderInfo.DataBean but not otherwise read here.
            onNameSaved(code, (List<PreOrderInfo.DataBean>) obj);
        }

        public void onNameSaved(int code, List<PreOrderInfo.DataBean> mList) {
            super.showData(code, mList);
            UIUtils.showToastSafe("修改成功");
            EventBus.getDefault().post(new UserInfoChangedEvent());
            ChangeNameActivity.this.setResult(200, data);
            ChangeNameActivity.this.finishAndAnimation();
        }
    }
}
