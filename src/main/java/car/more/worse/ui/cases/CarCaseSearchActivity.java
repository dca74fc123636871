/*
 * Runs a search screen for cases. It loads hot-word tags from the server into a two-row,
 * horizontally scrolling grid, lets the user pick a car through CarPickerDelegate, and accepts a
 * keyword of up to 10 characters. Tapping a tag fills the keyword box and marks that tag, and a
 * text watcher clears the mark when the text length moves away from the tag's length. On inquiry,
 * Core.isBreaker() decides which car selection is required and which id is sent. The car id and
 * keyword then either go back to the caller as a SearchCondition or open CarCaseListActivity,
 * depending on the isForResult extra, and the screen closes.
 */
package car.more.worse.ui.cases;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import car.more.worse.Core;
import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.model.bean.CaseTags;
import car.more.worse.model.bean.RespCaseHotWords;
import car.more.worse.model.bean.car.CarBrand;
import car.more.worse.model.bean.car.CarSeries;
import car.more.worse.model.http.worker.WorkerCase;
import car.more.worse.ui.UI;
import car.more.worse.ui.cases.adapter.CaseTagAdapter;
import car.more.worse.ui.delegate.CarPickerDelegate;

import com.torlavel.more.R;

import java.util.List;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.BundleManager;
import org.torbevo.core.attacher.SimpleBundle;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.http.callback.NetWorkUtils;
import org.torbevo.lang.Lang;
import org.torbevo.notify.loading.LoadingTopDialog;
import org.torbevo.notify.sweet.SweetAlertDialog;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.old.OnViewClickListener;
import org.torbevo.view.Display;
import org.torbevo.view.TextWatcherForLimitLength;
import org.torbevo.view.widget.TitleBar;

/**
 * 案例 搜索
 */
public class CarCaseSearchActivity extends BaseActivityAttacher {

    TitleBar titlebar;
    View layoutMain;
    EditText et_keyword;
    TextView tv_word_num;
    RecyclerView rv_caseTags;
    View rl_pick_car;
    TextView tv_car;
    Button btn_Inquire;
    TextView tv_t1, tv_t2;

    private CarPickerDelegate carPickerDelegate;

    /**
     * Holds the CarSeries chosen in breaker mode. It is filled from the picker callback or the
     * delegate's default, and it supplies pserid on inquiry.
     */
    private CarSeries selectedCarType;
    /**
     * Holds the CarBrand chosen outside breaker mode. Its id is sent on inquiry.
     */
    private CarBrand selectedCarSeries;

    /**
     * Decides whether clickOk returns a SearchCondition to the caller or opens the list screen.
     * onCreate overwrites this default from the intent extra.
     */
    private boolean isForResult = true;

    StaggeredGridLayoutManager staggeredGridLayoutManager;
    CaseTagAdapter caseTagAdapter;
    /**
     * Stays null until the hot-word request succeeds, then holds the list the adapter shows.
     * onTagClicked indexes into it, so it must stay in step with the adapter's data.
     */
    List<CaseTags> caseTagsList;

    LoadingTopDialog loadingTopDialog;

    /**
     * Holds the value passed to the result callback. Both fields default to empty strings, which
     * is also what clickPass sends.
     */
    public static class SearchCondition {
        public String pseries = "";
        public String keyword = "";
    }

    /**
     * Packs the arguments into a pooled SimpleBundle and starts this activity. When isForResult is
     * true, callBack receives the SearchCondition built in clickOk.
     */
    public static void start(Activity activity, String pseries, String keyword, boolean isForResult, ActivityAttacher.OnResultCallBack callBack) {
        SimpleBundle sb = BundleManager.getDefault().fetch();
        sb.putExtra("pseries", pseries);
        sb.putExtra("keyword", keyword);
        sb.putExtra("isForResult", isForResult);
        ActivityAttacher.startActivity(activity, CarCaseSearchActivity.class, sb, callBack);
    }

    /**
     * Handles the skip action by sending empty car and keyword values through the same path as a
     * real inquiry.
     */
    public void clickPass() {
        clickOk("", "");
    }

    /**
     * In result mode this wraps both values and hands them to the caller's callback. Otherwise it
     * opens CarCaseListActivity with a false flag. Every caller here calls finish() afterwards, so
     * this screen does not stay on the back stack.
     */
    public void clickOk(String pseries, String keyword) {
        if (isForResult) {
            SearchCondition condition = new SearchCondition();
            condition.pseries = pseries;
            condition.keyword = keyword;
            getResultCallback().onResult(condition);
        } else {
            CarCaseListActivity.start(getActivity(), pseries, keyword, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_library);

        loadingTopDialog = new LoadingTopDialog(getActivity());
        loadingTopDialog.setTitle("正在查询信息...");

        titlebar = (TitleBar) id(R.id.titlebar);
        rv_caseTags = (RecyclerView) id(R.id.rv_caseTags);
        btn_Inquire = (Button) id(R.id.btn_Inquire);
        et_keyword = (EditText) id(R.id.et_keyword);
        tv_word_num = (TextView) id(R.id.tv_word_num);
        tv_car = (TextView) id(R.id.tv_car);
        rl_pick_car = id(R.id.rl_pick_car);
        tv_t1 = (TextView) id(R.id.tv_t1);
        tv_t2 = (TextView) id(R.id.tv_t2);

        // Read before initView runs, because the click handlers set up there route through
        // clickOk, which depends on this flag.
        isForResult = getIntent().getBooleanExtra("isForResult");

        UI.titlebar(getActivity(), titlebar, "查查看");
        titlebar.callback(new TitleBar.Callback() {
            @Override
            public void onLeftButtonClicked(View v) {
                finish();
            }

            @Override
            public void onRightButtonClicked(int index, View v) {

            }

        });
        UI.systembar(getActivity());

        // The CarSeries overload fills selectedCarType and the CarBrand overload fills
        // selectedCarSeries. Both update the visible car label.
        carPickerDelegate = CarPickerDelegate.attach(getActivity(), new CarPickerDelegate.OnSelectedCallback() {
            @Override
            public void onSelected(CarSeries car) {
                tv_car.setText(car.name);
                selectedCarType = car;
            }

            @Override
            public void onSelected(CarBrand car) {
                tv_car.setText(car.name);
                selectedCarSeries = car;
            }
        });
        // Must run after carPickerDelegate is attached, because initView reads the default car
        // from it.
        initView();
    }

    private void initView() {
        // Breaker mode swaps the button background and removes the drawables on the two labels. A
        // 10dp left margin replaces the space those drawables took. The casts require both labels
        // to sit directly in LinearLayouts.
        if(Core.isBreaker()){
            btn_Inquire.setBackgroundResource(R.drawable.act_sel_btn_login_brealer);
            tv_t1.setCompoundDrawables(null,null,null,null);
            tv_t2.setCompoundDrawables(null,null,null,null);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_t1.getLayoutParams();
            layoutParams.leftMargin = Display.dip2px(10);
            tv_t1.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tv_t2.getLayoutParams();
            layoutParams2.leftMargin = Display.dip2px(10);
            tv_t2.setLayoutParams(layoutParams2);

        }
        // Two rows that scroll horizontally, so tags flow left to right across both rows.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        // The adapter starts with the still-null caseTagsList. The real list arrives later through
        // notifyDataSetChanged(list).
        caseTagAdapter = new CaseTagAdapter(getActivity(), caseTagsList, onTagClicked);

        rv_caseTags.setLayoutManager(staggeredGridLayoutManager);
        rv_caseTags.setAdapter(caseTagAdapter);

        if (NetWorkUtils.isConnected(getActivity())) {
            loadingTopDialog.show();
            // Made non-cancelable so the user cannot dismiss the spinner before the hot-word
            // request finishes.
            loadingTopDialog.setCancelable(false);
            WorkerCase.getCaseKeywords("案例-热词", new BaseHttpCallback<RespCaseHotWords>() {
                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, RespCaseHotWords hotWords) {
                    loadingTopDialog.dismiss();
                    if (isSuccess) {
                        // Replaces the list reference so that onTagClicked reads the same data the
                        // adapter now displays.
                        caseTagsList = hotWords.hostWords;
                        caseTagAdapter.notifyDataSetChanged(caseTagsList);
                        TextView tv_info = (TextView) id(R.id.tv_info);
                        // The template contains a single "0", which is replaced by the server
                        // count. For example, nums "25" produces " 共有25人在这里查过资料".
                        tv_info.setText(" 共有0人在这里查过资料".replace("0", hotWords.nums));
                    } else {
                        // On failure only the toast is shown. The tag grid stays empty and the
                        // rest of the form still works.
                        Toaster.toastShort("获取热词失败 ：" + resp.dataErrorReason);
                    }
                }
            });
        } else {
            SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), 3).setTitleText("Sorry!")
                    .setContentText("没有网络连接，无法使用查查看功能")
                    .setConfirmText("知道了")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    });
            // Any dismissal, including the confirm button, closes the screen, because the search
            // cannot be used offline.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            dialog.show();
        }

        btn_Inquire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = et_keyword.getText().toString();

                // The car is checked before the keyword, so a missing car is reported first. For
                // example, in breaker mode with no car and an empty keyword, only the car toast
                // appears.
                if (Core.isBreaker() && selectedCarType == null) {
                    Toaster.toastShort("请选择您感兴趣的车型");
                } else if (Core.isFixer() && selectedCarSeries == null) {
                    Toaster.toastShort("请选择您感兴趣的车型");
                } else {
                    String carId;
                    if (Core.isBreaker()) {
                        carId = selectedCarType.pserid;
                    } else {
                        carId = selectedCarSeries.id;
                    }
                    // An empty keyword shows a toast and keeps the screen open. A non-empty
                    // keyword sends the values and closes the screen.
                    if (Lang.isEmpty(key)) {
                        Toaster.toastShort("请输入有效的关键字");
                    } else {
                        clickOk(carId, key);
                        finish();
                    }
                }
            }
        });
        findViewById(R.id.tv_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPass();
                finish();
            }
        });
        et_keyword.addTextChangedListener(new TextWatcherForLimitLength(et_keyword) {
            @Override
            public int getLimitedLength() {
                // Caps the keyword at 10 characters. The counter below shows the current length
                // against this cap, for example "4/10".
                return 10;
            }

            @Override
            public void onLengthChanged(int length) {
                tv_word_num.setText(length + "/10");
                // Compares only the text length with the selected tag's length. Picking a
                // 4-character tag sets the text to 4 characters, so the mark stays. Typing a fifth
                // character makes the lengths differ, so the mark and currentTag are cleared.
                if(Lang.isNotEmpty(currentTag)&&length!=currentTag.length()&&currentSelectedTag != null){
                    //字符变动，取消选中
                        TextView tv_tag = (TextView) currentSelectedTag.findViewById(R.id.tv_tag);
                        ImageView iv_selected = (ImageView) currentSelectedTag.findViewById(R.id.iv_selected);
                        tv_tag.setSelected(false);
                        iv_selected.setVisibility(View.GONE);
                        currentTag = "";
                        currentSelectedTag = null;
                }
            }

        });
        rl_pick_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current selection of whichever type this mode uses, so the picker can
                // start from it.
                carPickerDelegate.pickCar(Core.isBreaker() ? selectedCarType : selectedCarSeries);
            }
        });

        // Preselects the delegate's default car for this mode. When no default exists, the label
        // keeps its layout text and inquiry asks the user to pick.
        if (Core.isBreaker()) {
            selectedCarType = carPickerDelegate.getDefaultCarType();
            if (selectedCarType != null) {
                tv_car.setText(selectedCarType.name);
            }
        } else {
            selectedCarSeries = carPickerDelegate.getDefaultCarSeries();
            if (selectedCarSeries != null) {
                tv_car.setText(selectedCarSeries.name);
            }
        }

        layoutMain = findViewById(R.id.body);
        InputMethodDelegate inputMethodDelegate = InputMethodDelegate.attach(getActivity(), layoutMain);
        inputMethodDelegate.setup();
    }

    /**
     * The two fields below are shared by the tag click listener and the text watcher. They record
     * which tag text and which item view are currently marked.
     */
    String currentTag = "";
    View currentSelectedTag;
    private OnViewClickListener<CaseTags> onTagClicked = new OnViewClickListener<CaseTags>() {
        @Override
        public void onViewClicked(int index, CaseTags caseTags, View clickSource, View itemView) {
            // Clicking the marked tag again unmarks it and empties the keyword. currentSelectedTag
            // is not reset in this branch; when the emptied text reaches onLengthChanged while
            // currentTag still holds the tag name, the watcher clears it.
            if(currentSelectedTag == itemView){
                //切换选中-未选中
                    TextView tv_tag = (TextView) currentSelectedTag.findViewById(R.id.tv_tag);
                    ImageView iv_selected = (ImageView) currentSelectedTag.findViewById(R.id.iv_selected);
                    tv_tag.setSelected(false);
                    iv_selected.setVisibility(View.GONE);

                et_keyword.setText("");
                currentTag = "";
            }else{
                //取消+选中
                if(currentSelectedTag != null){
                    TextView tv_tag = (TextView) currentSelectedTag.findViewById(R.id.tv_tag);
                    ImageView iv_selected = (ImageView) currentSelectedTag.findViewById(R.id.iv_selected);
                    tv_tag.setSelected(false);
                    iv_selected.setVisibility(View.GONE);
                }

                TextView tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
                ImageView iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
                tv_tag.setSelected(true);
                iv_selected.setVisibility(View.VISIBLE);
                currentSelectedTag = itemView;

                // currentTag must be set before setText. The watcher then sees a length equal to
                // the tag's length and keeps the new mark.
                currentTag = caseTagsList.get(index).tagName;
                et_keyword.setText(caseTagsList.get(index).tagName);
                // Places the cursor after the inserted tag text so typing continues at the end.
                et_keyword.setSelection(caseTagsList.get(index).tagName.length());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the picker delegate can receive the car chosen on its own
        // screen.
        carPickerDelegate.onActivityResult(requestCode, resultCode, data);
    }

}
