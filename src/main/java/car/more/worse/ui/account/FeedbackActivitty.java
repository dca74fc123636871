/*
 * A feedback form that collects free text, a phone number and optional gender and age chosen from
 * bottom popups, validates them and sends them with WorkerAccount.feedback, closing the screen on
 * success. pickSex and pickAge each rebuild the shared listItems and open a new menuWindow; the
 * matching item listener reads the chosen name back from listItems and dismisses that window. A
 * text watcher shows how many of 300 characters remain.
 */
package car.more.worse.ui.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.model.http.HttpErrorHandler;
import car.more.worse.model.http.worker.WorkerAccount;
import car.more.worse.ui.UI;
import car.more.worse.widget.MenuItem;
import car.more.worse.widget.SelectTypePopupWindow;

import com.google.common.collect.Lists;
import com.torlavel.more.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;
import org.torbevo.lang.Strings;
import org.torbevo.notify.loading.LoadingDialog;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.TextWatcherForLimitLength;
import org.torbevo.view.widget.TitleBar;

public class FeedbackActivitty extends BaseActivityAttacher implements View.OnClickListener {
    public static void start(Activity activity) {
        ActivityAttacher.startActivity(activity, FeedbackActivitty.class, null);
    }

    private EditText feedbackEt;
    private View commitTv;
    private EditText et_phone;
    private MenuItem tv_gender;
    private MenuItem tv_age;

    /**
     * Defaults used when nothing is picked; a pick replaces them with the label itself, e.g. "男"
     * or "80后", not the map's "value" entry.
     */
    private String currentAge = "1";
    private String currentSex = "1";

    TextView tv_limit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_feedback_1);

        TitleBar titlebar = (TitleBar) findViewById(R.id.titlebar);
        UI.titlebar(getActivity(), titlebar, "意见反馈");
        UI.systembar(getActivity());
        feedbackEt = (EditText) findViewById(R.id.et_feedback_content);

        tv_gender = (MenuItem) findViewById(R.id.tv_sex);
        tv_age = (MenuItem) findViewById(R.id.tv_age);
        tv_limit = (TextView) findViewById(R.id.tv_limit);
        et_phone = (EditText) findViewById(R.id.et_phone);

        tv_age.setOnClickListener(this);
        tv_gender.setOnClickListener(this);

        commitTv = findViewById(R.id.tv_submit_feedback);
        commitTv.setOnClickListener(this);

        tv_gender.setMenuInfo("性别", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickSex();
            }
        });
        tv_gender.setRightIndicator(R.drawable.right_expansion);

        tv_age.setMenuInfo("年龄", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickAge();
            }
        });
        tv_age.setRightIndicator(R.drawable.right_expansion);

        tv_gender.setTextRight("");
        tv_age.setTextRight("");

        feedbackEt.addTextChangedListener(new TextWatcherForLimitLength(feedbackEt) {
            @Override
            public void onLengthChanged(int length) {
                // Remaining count is 300 minus the current length: 25 characters typed show
                // "可输入275字".
                int left = getLimitedLength() - length;
                tv_limit.setText("可输入" + left + "字");
            }

            @Override
            public int getLimitedLength() {
                return 300;
            }
        });
    }

    /**
     * Checks run in order, empty content then phone format via Strings.isMobile; each failure
     * toasts and returns before any request is made.
     */
    public void commitFeedbackInfo() {
        String phone = et_phone.getText().toString();
        String content = feedbackEt.getText().toString();
        String age = currentAge;
        String sex = currentSex;

        if (Lang.isEmpty(content)) {
            Toaster.toastLong("请您说点儿什么吧！");
            return;
        }
        if (!Strings.isMobile(phone)) {
            Toaster.toastLong("请您留下正确的电话号码，以便我们跟您联系");
            return;
        }

        // "90后" -> "90"
        if (age.endsWith("后")) {
            age = age.substring(0, age.length() - 1);
        } else {
            // Any value without the "后" suffix, including the default "1", is sent as an empty
            // age.
            age = "";
        }

        // A local final dialog so the callback can dismiss it before acting on the result.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        WorkerAccount.feedback("反馈", phone, content, age, sex, new BaseHttpCallback<Boolean>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean resultData) {
                loadingDialog.dismiss();
                if (isSuccess) {
                    Toaster.toastLong("反馈成功");
                    finish();
                } else {
                    // On failure the error goes to HttpErrorHandler and the screen stays open so
                    // the user can retry.
                    HttpErrorHandler.notifyHttpError(problem, resp);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the submit button's id triggers anything here; other views registered with this
        // listener fall through.
        if (viewId == R.id.tv_submit_feedback) {
            commitFeedbackInfo();
        }
    }


    /**
     * Labels for the age popup; pickAge gives entry i the value i+2, so "90后" gets "2" and "60后"
     * gets "5".
     */
    String[] age = new String[]{"90后", "80后", "70后", "60后"};
    List<String> sexes = Lists.newArrayList("90后", "80后", "70后", "60后");


    /**
     * Shared by both popups: each entry is a map with keys "name" and "value", rebuilt on every
     * pick call.
     */
    ArrayList<Map<String, String>> listItems;
    SelectTypePopupWindow menuWindow;

    private AdapterView.OnItemClickListener itemClickGender = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the list last built by pickSex, which is the list this popup was
            // shown with.
            tv_gender.setTextRight(listItems.get(position).get("name").toString());
            currentSex = listItems.get(position).get("name");
            menuWindow.dismiss();
        }
    };

    private AdapterView.OnItemClickListener itemClickAge = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            tv_age.setTextRight(listItems.get(position).get("name").toString());
            currentAge = listItems.get(position).get("name");
            menuWindow.dismiss();
        }
    };

    private void pickSex() {
        listItems = new ArrayList<>();
        // Loops i over 2 and 3, giving "男" with value "2" and "女" with value "3".
        for (int i = 2; i <= 3; i++) {
            Map<String, String> listItem = new HashMap<>();
            listItem.put("name", i == 2 ? "男" : "女");
            listItem.put("value", i + "");
            listItems.add(listItem);
        }

        menuWindow = new SelectTypePopupWindow(getActivity(), itemClickGender, listItems);
        // The popup is anchored to the body view at bottom center with no offset.
        menuWindow.showAtLocation((View) findViewById(R.id.body), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void pickAge() {
        listItems = new ArrayList<>();
        for (int i = 0; i < age.length; i++) {
            Map<String, String> listItem = new HashMap<>();
            listItem.put("name", age[i]);
            listItem.put("value", (i + 2) + "");
            listItems.add(listItem);
        }

        menuWindow = new SelectTypePopupWindow(getActivity(), itemClickAge, listItems);
        menuWindow.showAtLocation((View) findViewById(R.id.body), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
