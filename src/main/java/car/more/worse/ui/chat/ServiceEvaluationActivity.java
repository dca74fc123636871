/*
 * Collects either an evaluation or a complaint for one order and submits it over HTTP. onClick
 * routes taps: the radio buttons and the complaint text toggle a ViewStub panel through
 * flagVisibility, which restyles the complaint text via textBg. The submit button sends an
 * evaluation while the panel is hidden and a complaint while it is shown. An evaluation needs a
 * question status and four nonzero ratings, checked by isInputAvalid; a complaint needs at least
 * one checked reason. Either successful submit posts QaInfoIsEvaluateEvent with the order number
 * and closes the page, and only the evaluation also posts the returned points.
 */
package car.more.worse.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import car.more.worse.event.QaInfoIsEvaluateEvent;
import car.more.worse.event.QaInfoIsPointsEvent;
import car.more.worse.model.bean.IntPoints;
import car.more.worse.model.http.worker.WorkerAccount;
import car.more.worse.ui.UI;
import car.more.worse.utils.UmengDotUtil;

import com.torlavel.more.R;

import org.torbevo.core.activity.AyoActivity;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.notify.loading.LoadingDialog;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.widget.TitleBar;
import org.greenrobot.eventbus.EventBus;

public class ServiceEvaluationActivity extends AyoActivity implements View.OnClickListener {

    TitleBar titlebar;

    TextView tv_complaint;
    ViewStub vs_not_complaint;
    View inflateView;
    Button btn_login;
    RadioButton feerb1;
    RadioButton feerb2;
    RadioButton feerb3;
    RatingBar rb_1;
    RatingBar rb_2;
    RatingBar rb_3;
    RatingBar rb_4;

    /**
     * True once the ViewStub has been inflated; a stub can be inflated only once, so later toggles
     * switch its visibility instead.
     */
    private boolean flag = false;
    /**
     * True while the complaint panel is visible. It picks the submit path in onClick and implies
     * flag is true, so inflateView is set whenever it is true.
     */
    private boolean flag_visibility = false;
    LoadingDialog loadDialog;
    private String EVALUATION_SUCESS = "您的评价内容已经提交成功";
    String orderNum;

    /**
     * These defaults are replaced in onCreate by getStringExtra, which returns null for an extra
     * that was not passed.
     */
    private String skillImid = "";
    private String from = "";


    /**
     * The three extras are read back in onCreate under the same keys; skillImid and from are only
     * forwarded to submitEve.
     */
    public static void start(Activity activity, String orderNum,String skillImid,String from) {
        Intent i = new Intent(activity, ServiceEvaluationActivity.class);
        i.putExtra("orderNum", orderNum);
        i.putExtra("skillImid", skillImid);
        i.putExtra("from", from);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_evaluation);
        titlebar = id(R.id.titlebar);
        UI.titlebar(getActivity(), titlebar, "服务评价");
        UI.systembar(getActivity());


        orderNum = getIntent().getStringExtra("orderNum");
        skillImid = getIntent().getStringExtra("skillImid");
        from = getIntent().getStringExtra("from");

        initView();
    }

    private void initView() {
        tv_complaint = id(R.id.tv_complaint1);
        vs_not_complaint = id(R.id.vs_not_complaint);
        btn_login = id(R.id.btn_login);
        feerb1 = id(R.id.feerb1);
        feerb2 = id(R.id.feerb2);
        feerb3 = id(R.id.feerb3);

        rb_1 = id(R.id.rb_1);
        rb_2 = id(R.id.rb_2);
        rb_3 = id(R.id.rb_3);
        rb_4 = id(R.id.rb_4);

        tv_complaint.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        feerb1.setOnClickListener(this);
        feerb2.setOnClickListener(this);
        feerb3.setOnClickListener(this);

        // Not cancelable, so the page stays covered until a submit callback dismisses it.
        loadDialog = new LoadingDialog(getActivity());
        loadDialog.setCancelable(false);
        loadDialog.setTitle("正在提交...");

    }

    @Override
    public void onClick(View view) {


        // Tapping the complaint text toggles the panel and checks feerb3; setChecked does not fire
        // feerb3's click listener, so the panel toggles only once.
        if (view.getId() == R.id.tv_complaint1) {
            flagVisibility();
            feerb3.setChecked(true);
        }

        if (view.getId() == R.id.btn_login) {

            if (!flag_visibility) {
                String questionStatus = "";
                // The checks run in order, so if more than one radio reports checked, the last one
                // wins: "3" beats "2" and "1". With none checked the status stays empty, and
                // validation rejects it.
                if (feerb1.isChecked()) {
                    questionStatus = "1";
                }
                if (feerb2.isChecked()) {
                    questionStatus = "2";
                }
                if (feerb3.isChecked()) {
                    questionStatus = "3";
                }

                boolean result = isInputAvalid(orderNum, questionStatus, rb_1.getRating(), rb_2.getRating(), rb_3.getRating(), rb_4.getRating());

                if (result) {
                    loadDialog.show();
                    // Ratings are sent as float strings, so 4 stars becomes "4.0".
                    addAvaluate(orderNum, questionStatus, rb_1.getRating() + "", rb_2.getRating() + "", rb_3.getRating() + "", rb_4.getRating() + "");
                }

            } else {

                // inflateView is set here because this branch runs only while the panel is
                // visible, which requires the stub to have been inflated.
                CheckBox cb_option1 = (CheckBox) inflateView.findViewById(R.id.cb_option1);
                CheckBox cb_option2 = (CheckBox) inflateView.findViewById(R.id.cb_option2);
                CheckBox cb_option3 = (CheckBox) inflateView.findViewById(R.id.cb_option3);
                CheckBox cb_option4 = (CheckBox) inflateView.findViewById(R.id.cb_option4);
                EditText et_body = (EditText) inflateView.findViewById(R.id.et_body);

                String complainOption = "";

                // 选中的理由以逗号分隔
                if (cb_option1.isChecked()) {
                    complainOption = "1";
                }
                if (cb_option2.isChecked()) {
                    // With options 2 and 4 checked the result is "2,4"; option 1 can only appear
                    // first.
                    complainOption = complainOption.equals("") ? "2" : complainOption + ",2";
                }
                if (cb_option3.isChecked()) {
                    complainOption = complainOption.equals("") ? "3" : complainOption + ",3";
                }
                if (cb_option4.isChecked()) {
                    complainOption = complainOption.equals("") ? "4" : complainOption + ",4";
                }

                if (complainOption.equals("")) {
                    Toaster.toastShort("选择一个理由吧");
                } else {
                    addComplaint(orderNum, complainOption, et_body.getText().toString());
                }

            }

        }

        // Choosing feerb1 or feerb2 hides an open complaint panel; if the panel is already hidden,
        // nothing changes.
        if (view.getId() == R.id.feerb1) {

            if (flag_visibility) {
                flagVisibility();
            }

        }
        if (view.getId() == R.id.feerb2) {

            if (flag_visibility) {
                flagVisibility();
            }

        }
        // feerb3 toggles the panel on every tap, so tapping it twice hides the panel again.
        if (view.getId() == R.id.feerb3) {
            flagVisibility();
        }
    }

    /**
     * 提交服务评价
     */
    private void addAvaluate(String orderNum, String questionStatus, String attitude, String specialty, String feel, String resolve) {

        UmengDotUtil.getInstance().submitEve(getActivity(), from, skillImid, orderNum, "", "");

        // The argument order differs from the parameter order: feel (rb_3) goes before attitude
        // (rb_1), specialty (rb_2) and resolve (rb_4).
        WorkerAccount.AddEvaluateOrder("用户评价订单", orderNum, questionStatus, feel, attitude, specialty, resolve, new BaseHttpCallback<IntPoints>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, IntPoints intPoints) {
                // On success the points from the response are posted in QaInfoIsPointsEvent after
                // the evaluate event, so intPoints must be non-null; failure only dismisses the
                // dialog and leaves the page open.
                if (isSuccess) {
                    Toaster.toastShort(EVALUATION_SUCESS);
                    loadDialog.dismiss();
                    QaInfoIsEvaluateEvent e = new QaInfoIsEvaluateEvent();
                    e.orderNum = orderNum;
                    EventBus.getDefault().post(e);
                    QaInfoIsPointsEvent e2 = new QaInfoIsPointsEvent();
                    e2.points = intPoints.points;
                    EventBus.getDefault().post(e2);
                    finish();
                } else {
                    loadDialog.dismiss();
                }

            }
        });


    }

    /**
     * 提交投诉
     */
    private void addComplaint(String orderNum, String complainOption, String complainMeta) {

        // Unlike the evaluation path, the complaint text is passed as the last argument of
        // submitEve.
        UmengDotUtil.getInstance().submitEve(getActivity(), from, skillImid, orderNum, "", complainMeta);

        WorkerAccount.AddComplaint("用户投诉订单", orderNum, complainOption, complainMeta, new BaseHttpCallback<IntPoints>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, IntPoints intPoints) {
                // Only success posts the evaluate event and closes the page; failure keeps the
                // page open so the complaint can be sent again.
                if (isSuccess) {
                    Toaster.toastShort(EVALUATION_SUCESS);
                    loadDialog.dismiss();
                    QaInfoIsEvaluateEvent e = new QaInfoIsEvaluateEvent();
                    e.orderNum = orderNum;
                    EventBus.getDefault().post(e);
                    finish();
                } else {
                    loadDialog.dismiss();
                    Toaster.toastShort("提交失败，请重试");
                }
            }
        });
    }

    /**
     * The checks run in order, and the first failure shows its toast and returns false; a rating
     * of 0f counts as no stars, so each of the four bars needs a nonzero value.
     */
    public boolean isInputAvalid(String orderNum, String questionStatus, float rating1, float rating2, float rating3, float rating4) {


        if (orderNum == null || "".equals(orderNum)) {
            Toaster.toastShort("订单号为空");
            return false;
        }

        if (questionStatus == null || "".equals(questionStatus)) {
            Toaster.toastShort("请选择您的问题是否解决");
            return false;
        }
        if (rating1 == 0f || rating2 == 0f || rating3 == 0f || rating4 == 0f) {
            Toaster.toastShort("请给技师打颗星吧");
            return false;
        }

        return true;
    }

    public void textBg() {

        // Opening the panel resets all four ratings to 0, so stars given before a complaint cannot
        // pass validation if the panel is closed again without re-rating.
        if (flag_visibility) {

            tv_complaint.setTextColor(Color.parseColor("#30aafe"));
            tv_complaint.setBackgroundResource(R.drawable.bg_textview_complaint_ck);

            rb_1.setRating(0);
            rb_2.setRating(0);
            rb_3.setRating(0);
            rb_4.setRating(0);

        } else {
            tv_complaint.setTextColor(Color.parseColor("#333333"));
            tv_complaint.setBackgroundResource(R.drawable.bg_textview_complaint);
        }
    }

    public void flagVisibility() {

        // The first call inflates the stub, which makes it visible, and sets both flags; later
        // calls flip its visibility between VISIBLE and GONE before textBg restyles to match.
        if (!flag) {
            inflateView = vs_not_complaint.inflate();
            flag = true;
            flag_visibility = true;
        } else {
            if (!flag_visibility) {
                vs_not_complaint.setVisibility(View.VISIBLE);
                flag_visibility = true;
            } else {
                vs_not_complaint.setVisibility(View.GONE);
                flag_visibility = false;
            }
        }
        textBg();
    }
}
