/*
 * Screen where a user writes a car question, picks a car model and optionally attaches one image
 * or pre-chosen technicians, then creates an order. init reads the launch extras, restores a draft
 * and starts the user-info and ask-count requests. The ask count decides whether submitQuestion
 * creates the order now or first opens a purchase screen, whose result resubmits the saved
 * question. Location fixes, image upload and car choice only fill fields that submitQuestion reads
 * later. After creation an OrderAcceptedEvent opens chat, sends the question and image, and closes
 * the screen.
 */
package com.torlavel.more.breaker.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_widght.InnerGridView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.Md5Util;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.TimeDateUtils.TimeChangeUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.OrderMsgCache;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.SelectedFixerAdapter;
import com.torlavel.more.breaker.bean.CreateOrderBean;
import com.torlavel.more.breaker.bean.FindFixerBean;
import com.torlavel.more.breaker.bean.QaTypeBean;
import com.torlavel.more.breaker.bean.QuestionBean;
import com.torlavel.more.breaker.bean.SkillSettingBean;
import com.torlavel.more.breaker.bean.TagCloudCheckedBean;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.event.CarAddedEvent;
import com.torlavel.more.breaker.event.FourStringEvent;
import com.torlavel.more.breaker.event.OrderAcceptedEvent;
import com.torlavel.more.breaker.event.RequestAudioPermissionEvent;
import com.torlavel.more.breaker.api.ApiService.AddCar;
import com.torlavel.more.breaker.api.ApiService.UserInfo;
import com.torlavel.more.breaker.api.ApiService.UserSkillsInfo;
import com.torlavel.more.breaker.api.ApiRequests.CreateOrderModel;
import com.torlavel.more.breaker.api.ApiRequests.QaTypeModel;
import com.torlavel.more.breaker.netease.myutils.IMChatUtil;
import com.torlavel.more.breaker.ui.account.CarPickerActivity;
import com.torlavel.more.breaker.ui.account.CarTwoPickerActivity;
import com.torlavel.more.breaker.ui.account.LoginActivity;
import com.torlavel.more.breaker.ui.base.BaseAvatarChoiceActivity;
import com.torlavel.more.breaker.ui.base.PhotoViewActivity;
import com.torlavel.more.breaker.ui.dialog.CarMsgDialog;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.util.AppStateHolder;
import com.torlavel.more.breaker.util.CreateOrderCache;
import com.torlavel.more.breaker.util.FastClickGuard;
import com.torlavel.more.breaker.util.ListUtil;
import com.torlavel.more.breaker.util.NewbieGuideHelper;
import com.torlavel.more.breaker.util.RobOrderHelper;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.util.UploadUtils;
import com.torlavel.more.breaker.util.VoiceInputHelper;
import com.torlavel.more.breaker.widght.LimitTextWatcher;
import com.torlavel.more.breaker.widght.MenuItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题发布界面
 */
public class PreOrderCreateActivity extends BaseAvatarChoiceActivity {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.tv_tiwen_num)
    TextView tvTiwenNum;
    @Bind(R.id.layout_title_right_l)
    ImageView layoutTitleRightL;
    @Bind(R.id.layout_title_right_r)
    ImageView layoutTitleRightR;
    @Bind(R.id.iv_tiwen_quan)
    ImageView iv_tiwen_quan;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_more)
    TextView tv_more;
    @Bind(R.id.menu_car)
    MenuItem menuCar;
    @Bind(R.id.et_problem)
    EditText etProblem;
    @Bind(R.id.tv_limit)
    TextView tvLimit;
    @Bind(R.id.btn_submit2)
    Button btnSubmit2;
    @Bind(R.id.ll_ask_fixer)
    LinearLayout ll_ask_fixer;
    @Bind(R.id.hsv_ask_fixer)
    HorizontalScrollView hsv_ask_fixer;
    @Bind(R.id.fixer_gridview)
    InnerGridView fixer_gridview;

    /**
     * Built over fixerList in init. Code that changes fixerList calls notifyDataSetChanged on this
     * adapter and then resizes the grid.
     */
    private SelectedFixerAdapter fixerAdapter;

    @Bind(R.id.iv_ask_img)
    ImageView ivAskImg;
    @Bind(R.id.iv_close_img)
    ImageView iv_close_img;
    @Bind(R.id.body)
    RelativeLayout body;
    @Bind(R.id.vg_ask_detail)
    ViewGroup vg_ask_detail;
    /**
     * Handed to VoiceInputHelper together with etProblem in init, and released in onDestroy.
     */
    @Bind(R.id.imv_voice)
    Button imv_voice;

    // -----数据-----
    private Dialog progressDialog;
    /**
     * The last question built by submitQuestion. It stays null until the first submit and is
     * reused by the purchase result (request 300) and by the order-accepted handler.
     */
    private QuestionBean question;
    /**
     * Taken from the create-order reply and passed to the chat calls once the order is accepted.
     */
    private String orderNumber = "";
    private String askType = "1";
    /**
     * Free asks left, as decimal text from the ask-count reply. It stays empty until that reply
     * arrives, and submitQuestion treats empty or 0 as no free ask left.
     */
    private String askCountLeft = "";
    private UniversalPresenter carPresenter;
    private UniversalPresenter userInfoPresenter;
    private String remark;

    /**
     * Id of the chosen car. submitQuestion refuses to go on while it is empty. It is set by the
     * picker result, the FourStringEvent, default-car selection or the search extras.
     */
    private String carPserid = "";
    private String carName = "";
    /**
     * Mileage and age text from CarMsgDialog or from a saved car. submitQuestion appends a unit
     * unless the text already contains 以.
     */
    private String carLong = "";
    private String carAge = "";
    private String carUrl = "";

    /**
     * Local file of the attached image. The close button clears it, and the accepted-order handler
     * sends it into the chat while it is still set.
     */
    private File imageFile;
    private String imagePath;
    boolean orderCreated = false;
    boolean imageAttached = false;
    private CheckBox[] tagBoxes = new CheckBox[7];

    private List<String> tagList = new ArrayList<>();

    /**
     * Rebuilt before each dialog launch. The request code passed with it (100, 111 or 333) is what
     * lets onActivityResult tell the dialogs apart.
     */
    UniversialDialogBean askDialogBean;
    private UserInfoBean.DataBean userInfo;

    /**
     * 图片上传的结果
     */
    private String uploadedImageUrl = "";
    UniversalPresenter orderPresenter;
    /**
     * A non-empty value shows the fixer strip, sets the title and button text, and is one of the
     * inputs that selects otype in submitQuestion.
     */
    private String tokens = "";//选中的技师的token
    /**
     * Raw token of the selected fixer when exactly one is selected, otherwise empty. It is sent
     * alongside the hashed token list when the order is created.
     */
    private String firstFixerToken = "";
    private String tag = "";
    /**
     * Read from the ppType extra, and 0 when absent. With 2 the screen is tied to the product pid
     * and productName. With 3 the car comes from the search extras. Other values take the generic
     * paths.
     */
    private int ppType = 1;
    /**
     * When it is non-empty, the name of its first entry becomes question.qtype.
     */
    private ArrayList<SkillSettingBean> skillList = new ArrayList<>();
    private ArrayList<FindFixerBean.DataBeanX.DataBean> fixerList = new ArrayList<>();
    private String imgUrl = "";
    private String productName = "";
    private String pid = "";
    private String unusedText = "";
    private String voucherCount = ""; // 问答券数量
    private String searchPserid = "";
    private String searchName = "";

    private BaiduMap baiduMap = null;
    private LocationClient locationClient = null;
    /**
     * Lets only the first location fix be stored in latLng, while the position strings follow
     * every fix.
     */
    private boolean locationReady = false;
    private LatLng latLng = null;
    /**
     * Longitude, latitude and city as text from the latest fix. They stay empty strings if no fix
     * arrived before submit.
     */
    private String positionX = "";
    private String positionY = "";
    private String positionCity = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_pre_order_create_v2);
        // Pans instead of resizing when the keyboard opens, so the layout keeps its size while the
        // focused edit box is moved into view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void init() {
        // Global flag raised while this screen exists. onDestroy lowers it again.
        Constant.ISASKACTIVITY = true;
        // Registered here and unregistered in onDestroy. All three @Subscribe handlers run on the
        // main thread.
        EventBus.getDefault().register(this);
        // 底部技师列表
        fixerAdapter = new SelectedFixerAdapter(this, fixerList);
        fixer_gridview.setAdapter(fixerAdapter);

        Intent intent = getIntent();
        // Missing string extras come back as null, which is why the checks below use StringUtils
        // rather than equals. A missing ppType becomes 0, which takes the generic branches.
        tokens = intent.getStringExtra("tokens");
        tag = intent.getStringExtra("tag");
        ppType = intent.getIntExtra("ppType", 0);
        productName = intent.getStringExtra("name");
        pid = intent.getStringExtra("pid");
        imgUrl = intent.getStringExtra("img_url");
        searchPserid = intent.getStringExtra("search_pserid");
        searchName = intent.getStringExtra("search_name");
        // The fixer strip is shown only when the launch named technicians. Their beans come from
        // the intent, or from a request by token.
        if (StringUtils.isNotEmpty(tokens)) {
            loadSelectedFixers(intent);
            ll_ask_fixer.setVisibility(View.VISIBLE);
        } else {
            ll_ask_fixer.setVisibility(View.GONE);
        }
        // Product mode (ppType 2) takes priority. Otherwise no tokens means smart matching and
        // tokens mean a direct consult. The button text is set again when the ask-count reply
        // arrives.
        if (ppType == 2) {
            layoutTitle.setText("快速提问-" + productName);
            btnSubmit2.setText("立即提问");
        } else if (StringUtils.isEmpty(tokens)) {
            layoutTitle.setText("快速提问");
            btnSubmit2.setText("智能匹配技师");
        } else {
            layoutTitle.setText("问题描述");
            btnSubmit2.setText("立即咨询");
        }
        menuCar.setMenuInfo("车型", 0);
        menuCar.setRightIndicator(R.drawable.right_arrow);
        menuCar.setTextRight("");

        // true asks the user-info reply to pick a default car. onResume passes false, so only this
        // first load selects a car.
        refreshUserInfo(true);
        // 获取上次缓存的问题
        if (StringUtils.isNotEmpty(OrderMsgCache.getQuestion()) && Constant.SAVEQUESTION) {
            this.etProblem.setText(OrderMsgCache.getQuestion());
        }
        // The watcher gets 200 as its cap and reports the current length, shown as text such as
        // "37/200".
        etProblem.addTextChangedListener(new LimitTextWatcher(etProblem) {
            @Override
            public void onLengthChanged(int length) {
                tvLimit.setText(length + "/200");
            }

            @Override
            public int getMaxLength() {
                return 200;
            }
        });

        // 绑定语音输入按钮
        VoiceInputHelper.getInstance().bindVoiceButton(this, imv_voice, etProblem);

        // 请求定位权限
        requestLocationPermission();

        // 获取当天日期
        String today = TimeChangeUtil.dateToStr(new Date(System.currentTimeMillis()));
        MyLog.e("今天日期" + today);
        MyLog.e("存储日期" + CreateOrderCache.getAskTime());
        // A draft saved in onDestroy comes back only on the same day string from dateToStr. On any
        // other day the box starts empty.
        if (today.equals(CreateOrderCache.getAskTime())) {
            etProblem.setText(CreateOrderCache.getQuestion());
        } else {
            etProblem.setText("");
        }
    }

    /**
     * 定位权限回调，获得权限后开始定位
     */
    @Override
    public void onLocationPermissionResult(boolean granted) {
        // Location starts only after permission is granted. A denial leaves the position fields
        // empty, and they are submitted that way.
        if (granted) {
            startLocation();
        }
    }

    /**
     * 显示传入的技师列表，未传入时按token请求
     */
    private void loadSelectedFixers(Intent intent) {
        // The unchecked cast relies on the caller having put an ArrayList of this bean type under
        // listSelect.
        ArrayList<FindFixerBean.DataBeanX.DataBean> list = (ArrayList<FindFixerBean.DataBeanX.DataBean>) intent.getSerializableExtra("listSelect");
        // With no list passed, the tokens are sent to the server instead, and the grid fills when
        // FixerListView gets the reply.
        if (list == null || list.size() <= 0) {
            loadFixersByTokens();
        } else {
            // Clearing first makes the grid match the passed list exactly, even if init runs
            // again.
            fixerList.clear();
            fixerList.addAll(list);
            fixerAdapter.notifyDataSetChanged();
            updateFixerGridWidth();
        }
    }

    /**
     * 根据token请求技师列表
     */
    private void loadFixersByTokens() {
        // The presenter is not kept in a field. Method 1 and the tokens string as received are its
        // request arguments.
        new UniversalPresenter(new FixerListView(), UserSkillsInfo.class)
                .receiveData(1, tokens);
    }

    private class FixerListView extends UniversalViewImpl {
        @Override
        public void showData(int method, Object data) {
            // The cast assumes a UserSkillsInfo reply is a list of fixer beans.
            onFixersLoaded(method, (List<FindFixerBean.DataBeanX.DataBean>) data);
        }

        public void onFixersLoaded(int method, List<FindFixerBean.DataBeanX.DataBean> data) {
            // A reply that lands after finish is dropped, so the grid of a closing screen is not
            // changed.
            if (isFinishing()) {
                return;
            }
            // Unlike loadSelectedFixers, this appends to fixerList without clearing it first.
            fixerList.addAll(data);
            fixerAdapter.notifyDataSetChanged();
            updateFixerGridWidth();
        }
    }

    /**
     * Gives one column per fixer at 72 dp each, so the grid widens sideways inside the horizontal
     * scroll view. For example, if dip2px(72) returns 144, three fixers give a width of 432 px.
     */
    private void updateFixerGridWidth() {
        int numColumns = fixerList.size();
        fixer_gridview.setNumColumns(numColumns);
        int width = UIUtils.dip2px(72) * numColumns;

        // GridView 直接放在 LinearLayout 中，设置固定宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        fixer_gridview.setLayoutParams(params);
    }

    // ========== BaseAvatarChoiceActivity 回调 ==========

    @Override
    public ImageView getAvatarView() {
        // Returns the thumbnail view as the image target for BaseAvatarChoiceActivity.
        return ivAskImg;
    }

    @Override
    public void onAvatarSelected(String path) {
        // 显示缩略图 + 删除按钮 + 滚动到底部
        imageFile = new File(path);
        AppStateHolder.questionImageFile = imageFile;
        imagePath = path;
        if (!TextUtils.isEmpty(path)) {
            iv_close_img.setVisibility(View.VISIBLE);
            ivAskImg.setVisibility(View.VISIBLE);
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
        imageAttached = true;

        // The upload runs while the user keeps typing. uploadedImageUrl stays empty until
        // onSuccess4 runs, so a submit before then sends no image URL.
        UploadUtils.uploadImage(path, new UploadUtils.ToastUploadListener() {
            @Override
            public void onSuccess4(UploadUtils.UploadResult result) {
                uploadedImageUrl = result.url;
                UIUtils.showToastSafe("图片上传成功");
            }
        });
    }

    @Override
    public void onAvatarCropped(String path) {
        // The cropped file is uploaded again and its URL replaces the earlier one. The thumbnail,
        // imageFile and imagePath keep their values.
        UploadUtils.uploadImage(path, new UploadUtils.ToastUploadListener() {
            @Override
            public void onSuccess4(UploadUtils.UploadResult result) {
                uploadedImageUrl = result.url;
                UIUtils.showToastSafe("图片上传成功");
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Flags read by BaseAvatarChoiceActivity, set after its initEvent so they are in place
        // before any image choice begins.
        circleAvatar = false;
        useImageSelector = false;
        // 调整menuCar右侧指示箭头的间距
        try {
            ViewGroup view = menuCar.findViewById(R.id.ll_setting);
            view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
            LinearLayout llr = menuCar.findViewById(R.id.ll_right);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.rightMargin = 0;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            llr.setLayoutParams(layoutParams);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // 箭头指示引导
        boolean submitMsgWithAnswerer = StringUtils.isNotEmpty(tokens);
        NewbieGuideHelper.getInstance().showAskDetailGuide(this, menuCar, vg_ask_detail, btnSubmit2, submitMsgWithAnswerer);
    }

    @OnClick({R.id.layout_title_left, R.id.iv_tiwen_quan, R.id.iv_add_img, R.id.iv_close_img, R.id.menu_car,
            R.id.tv_more, R.id.btn_submit2, R.id.iv_ask_img})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any branch runs, on top of the binder's debouncing.
        if (FastClickGuard.isFastClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_ask_img:
                List<String> imgList = new ArrayList<>();
                // Opens the viewer on the local path. imagePath keeps its value after the close
                // button, but the thumbnail is hidden then, so it cannot be tapped.
                imgList.add(imagePath);
                intent = new Intent(this, PhotoViewActivity.class);
                intent.putExtra("urlsOrPaths", (Serializable) imgList);
                intent.putExtra("isLocialFile", true);
                startActivity(intent);
                break;
            case R.id.iv_close_img:
                // Undoes the attachment state that submit reads, so the next submit sends an empty
                // image URL and the chat gets no image file.
                imageAttached = false;
                imageFile = null;
                ivAskImg.setVisibility(View.GONE);
                iv_close_img.setVisibility(View.GONE);
                uploadedImageUrl = "";
                break;
            case R.id.iv_add_img:
                startAvatarChoice();
                break;
            case R.id.iv_tiwen_quan:
                // Shows the free asks and vouchers as last fetched, which are both empty text
                // before the ask-count reply. The button result returns under request 333.
                askDialogBean = new UniversialDialogBean()
                        .setTitle("今日免费：" + askCountLeft + "\n\n问 答 券：" + voucherCount)
                        .setContent("")
                        .setNeedCloseImv(false)
                        .setArray_button(new String[]{"购买", "关闭"})
                        .setStyle_button(new int[]{1, 2});
                UniversialDialog.startForActivity(this, askDialogBean, 333);
                break;
            case R.id.layout_title_left:
                confirmExit();
                break;
            case R.id.btn_submit2:
                submitQuestion();
                break;
            case R.id.menu_car: // 选择车
                // Logged-in users get copies of their saved cars passed to the picker. The
                // originals in userInfo are not passed, and a null userInfo gives an empty list.
                if (UserUtil.isLogin()) {
                    List<UserInfoBean.DataBean.MyCarBean> list = new ArrayList<>();
                    List<UserInfoBean.DataBean.MyCarBean> myCar = userInfo == null ? null : userInfo.getMy_car();
                    if (myCar != null && myCar.size() > 0) {
                        for (UserInfoBean.DataBean.MyCarBean b : myCar) {
                            UserInfoBean.DataBean.MyCarBean temp = new UserInfoBean.DataBean.MyCarBean();
                            temp.setPserid(b.getPserid());
                            temp.setPid(b.getPid());
                            temp.setCar_name(b.getCar_name());
                            temp.setCar_url(b.getCar_url());
                            temp.setCar_long(b.getCar_long());
                            temp.setCar_age(b.getCar_age());
                            temp.setCar_img(b.getCar_img());
                            list.add(temp);
                        }
                    }
                    // In product mode with a pid other than "0", only cars of that pid are kept.
                    // Walking from the end lets remove(i) run without skipping an element. For
                    // example, [A pid 5, B pid 7] with pid 5 keeps only A.
                    if (ppType == 2 && !pid.equals("0")) {
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (!list.get(i).getPid().equals(pid)) {
                                list.remove(i);
                            }
                        }

                        intent = new Intent(PreOrderCreateActivity.this, CarTwoPickerActivity.class);
                        intent.putExtra("id", pid);
                        intent.putExtra("url", imgUrl);
                        intent.putExtra("name", productName);
                        intent.putExtra("list", (Serializable) list);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, 202);
                    } else {
                        intent = new Intent(PreOrderCreateActivity.this, CarPickerActivity.class);
                        intent.putExtra("list", (Serializable) list);
                        startActivityForResult(intent, 202);
                    }
                } else {
                    // Logged-out users get the same pickers without a saved-car list. Both pickers
                    // return under request 202.
                    if (ppType == 2) {
                        Intent intent1 = new Intent(PreOrderCreateActivity.this, CarTwoPickerActivity.class);
                        intent1.putExtra("id", pid);
                        intent1.putExtra("url", imgUrl);
                        intent1.putExtra("name", productName);
                        intent1.putExtra("type", 1);
                        startActivityForResult(intent1, 202);
                    } else {
                        Intent intent1 = new Intent(PreOrderCreateActivity.this, CarPickerActivity.class);
                        startActivityForResult(intent1, 202);
                    }

                }
                break;
            case R.id.tv_more:
                Intent intent1 = new Intent(this, CarMsgDialog.class);
                intent1.putExtra("car_long", carLong);
                intent1.putExtra("car_age", carAge);
                // The mileage and age chosen there come back under request 301.
                startActivityForResult(intent1, 301);
                break;
        }
    }

    /**
     * 校验输入并提交问题
     */
    private void submitQuestion() {
        // Checks run in order and each stops with a toast: a car is chosen, the text is not empty,
        // the text has at least 5 characters, and finally the user is logged in.
        if (TextUtils.isEmpty(carPserid)) {
            UIUtils.showToastSafe("请选择您的车型");
            return;
        }
        if (TextUtils.isEmpty(etProblem.getText().toString())) {
            UIUtils.showToastSafe("内容必填");
            return;
        }
        // length() counts UTF-16 units, so five Chinese characters pass this check.
        if (etProblem.getText().toString().length() < 5) {
            UIUtils.showToastSafe("输入内容不能少于5个字");
            return;
        }
        if (UserUtil.isNotLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("reOldPage", true);
            startActivity(intent);
            return;
        }
        // Joins the tokens of all fixers in the grid with commas, for example a, b, c gives
        // "a,b,c". An empty grid leaves an empty string.
        String fixerTokens = "";
        List<String> tokensList = new ArrayList<>();
        if (ListUtil.isNotEmpty(fixerList)) {
            for (FindFixerBean.DataBeanX.DataBean bean : fixerList) {
                tokensList.add(bean.getToken());
            }
            for (int i = 0; i < tokensList.size(); i++) {
                if (fixerTokens == "") {
                    fixerTokens = tokensList.get(i);
                } else {
                    fixerTokens += "," + tokensList.get(i);
                }
            }
        }

        question = new QuestionBean();
        question.pserid = carPserid;
        question.car = carName;
        question.question = etProblem.getText().toString();
        // Age text containing 以 is sent as it is. Any other non-empty value gets 年 appended, for
        // example "3" becomes "3年", and empty stays empty.
        if (carAge.contains("以")) {
            question.age = carAge;
        } else {
            question.age = StringUtils.isEmpty(carAge) ? "" : (carAge + "年");
        }
        // Same rule for mileage, for example "5000" becomes "5000公里".
        if (carLong.contains("以")) {
            question.longs = carLong;
        } else {
            question.longs = StringUtils.isEmpty(carLong) ? "" : (carLong + "公里");
        }

        // Values from the latest fix in LocationReceiver, or empty strings if none arrived.
        question.position_x = positionX;
        question.position_y = positionY;
        question.postion_city = positionCity;

        if (ListUtil.isNotEmpty(skillList)) {
            question.qtype = skillList.get(0).getName();
        }
        question.image = uploadedImageUrl;
        question.tokens = fixerTokens;
        question.tag = tag;
        question.nowTime = System.currentTimeMillis();

        // otype is 1 when there are no launch tokens and no tag, 3 when a tag is set, and 2 when
        // fixer tokens are present. The tag is checked first, so a tag wins over tokens.
        // ISPOINTFIXER is raised only for 2.
        if (StringUtils.isEmpty(tokens) && StringUtils.isEmpty(question.tag)) {
            question.otype = "1";
            Constant.ISPOINTFIXER = false;
        } else if (StringUtils.isNotEmpty(question.tag)) {
            question.otype = "3";
            Constant.ISPOINTFIXER = false;
        } else if (StringUtils.isNotEmpty(question.tokens)) {
            // Each raw token is hashed with MD5 and the hashes are rejoined, so "a,b" becomes
            // md5(a),md5(b). firstFixerToken keeps the raw token only when there is exactly one.
            List<String> strings = Arrays.asList(question.tokens.split(","));
            List<String> listMd5Token = new ArrayList<>();
            for (int i = 0; i < strings.size(); i++) {
                listMd5Token.add(Md5Util.getMD5(strings.get(i)));
            }
            if (strings.size() == 1) {
                firstFixerToken = strings.get(0);
            } else {
                firstFixerToken = "";
            }
            question.tokens = joinTokens(listMd5Token);
            MyLog.e("找技师："  + question.tokens);
            question.otype = "2";
            Constant.ISPOINTFIXER = true;
        }

        // Stored globally and in OrderMsgCache before any request, so the draft survives a failed
        // or unpaid order.
        AppStateHolder.currentOrder = question;
        // 缓存本次问题
        OrderMsgCache.save(question);
        UmengEventTracker.getInstance().trackCarQuestionDetail(this, question.car, question.question,
                question.longs, question.age, question.image, question.otype,
                question.tokens, question.tag, question.qtype);
        // A free ask left creates the order at once. Empty or 0 opens AskTimesActivity, and its
        // result 200 under request 300 resubmits this same question. askCountLeft holds an int
        // formatted as text by QaTypeView.
        if (StringUtils.isNotEmpty(askCountLeft) && Integer.parseInt(askCountLeft) > 0) {
            progressDialog = UIDialog.dialogProgress(this,
                    UIUtils.getString(R.string.upload_title),
                    UIUtils.getString(R.string.creat_order_content));
            orderPresenter = new UniversalPresenter(new CreateOrderView(), CreateOrderModel.class);
            // The argument order must stay the same as in the resubmit under request 300.
            orderPresenter.receiveData(1, question.pserid, question.question, question.age,
                    question.longs, question.image, question.otype, question.qtype, question.tokens, question.tag, firstFixerToken,
                    question.position_x, question.position_y, question.postion_city);
        } else {

            UmengEventTracker.getInstance().trackAskTimesPage(this);
            Intent intent = new Intent(this, AskTimesActivity.class);
            intent.putExtra("absoultBuy", false);
            startActivityForResult(intent, 300);
        }
    }

    /**
     * 提交车型信息
     */
    private void submitCarInfo() {
        // 封装数据
        List<UserInfoBean.DataBean.MyCarBean> carBeans = new ArrayList<>();
        // Wraps the chosen car as the user's default, as a one-element JSON array. It is called
        // only when the user had no saved cars when the order was created. car_long and car_age
        // are read from a bean on which only id, name, url and default were set.
        UserInfoBean.DataBean.MyCarBean carInfo = new UserInfoBean.DataBean.MyCarBean();
        carInfo.setPserid(carPserid);
        carInfo.setCar_name(carName);
        carInfo.setCar_url(carUrl);
        carInfo.setIs_default("1");
        carBeans.add(carInfo);
        JSONArray carArray = new JSONArray();
        try {
            // A JSON or runtime error is only logged, and the array built so far is still sent.
            for (UserInfoBean.DataBean.MyCarBean bean : carBeans) {
                JSONObject carObj = new JSONObject();
                carObj.put("pserid", bean.getPserid());
                carObj.put("car_name", bean.getCar_name());
                carObj.put("is_default", bean.getIs_default());
                carObj.put("car_long", bean.getCar_long());
                carObj.put("car_age", bean.getCar_age());
                carObj.put("car_url", bean.getCar_url());
                carArray.put(carObj);
            }
        } catch (RuntimeException | JSONException e) {
            e.printStackTrace();
        }
        // AskSuccessView posts CarAddedEvent when the save reply arrives.
        new UniversalPresenter(new AskSuccessView(), AddCar.class)
                .receiveData(1, carArray.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 100, 111, 202, 300, 301 and 333 match the launches in this class. Every
        // branch acts only when resultCode is 200.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == 200) {
            if (data != null) {
                String id = data.getStringExtra("type");
                data.getStringExtra("value");
                switch (id) {
                    case "0":
                        break;
                    case "1":
                        break;
                }
            }
        } else if (requestCode == 101 && resultCode == 200) {
            if (data != null) {
                int button_id = data.getIntExtra("button_id", -1);
                switch (button_id) {
                    case R.id.tv_ok2:
                        // For a direct-fixer question, tokens and tag are cleared before
                        // resubmitting, so the retry is built as otype 1.
                        if (question.otype.equals("2")) {
                            tokens = "";
                            tag = "";
                        }
                        submitQuestion();
                        break;
                }
            }
        } else if (requestCode == 333 && resultCode == 200) { // 问答券对话框
            if (data != null) {
                int button_id = data.getIntExtra("button_id", -1);
                switch (button_id) {
                    case R.id.tv_ok1: // 购买
                        // Buying needs a login. Otherwise the login screen opens and the purchase
                        // is not started.
                        if (UserUtil.isLogin()) {
                            Intent intent = new Intent(this, AskTimesActivity.class); // 购买问答次数
                            startActivityForResult(intent, 300);
                        } else {
                            Intent intent = new Intent(this, LoginActivity.class);
                            intent.putExtra("reOldPage", true);
                            startActivity(intent);
                        }
                        break;
                }
            }

        } else if (requestCode == 100 && resultCode == 200) { // 放弃提问确认对话框
            if (data != null) {
                int button_id = data.getIntExtra("button_id", -1);
                switch (button_id) {
                    case R.id.tv_ok1: // 继续提问按钮
                        MyLog.e("点击了继续问");
                        break;
                    case R.id.tv_ok2: // 放弃
                        MyLog.e("点击了放弃");
                        // Abandoning clears SAVEQUESTION, so init no longer restores the
                        // OrderMsgCache draft.
                        Constant.SAVEQUESTION = false;
                        finishAndAnimation();
                        break;
                }
            }
        } else if (requestCode == 111 && resultCode == 200) { // 获取问答次数失败对话框
            if (data != null) {
                int button_id = data.getIntExtra("button_id", -1);
                switch (button_id) {
                    case R.id.tv_ok1: // 好的
                        // The ask-count load failed, so the screen closes after the user
                        // acknowledges it.
                        finishAndAnimation();
                        break;
                }
            }
        } else if (requestCode == 202 && resultCode == 200) { // 返回选择的车型
            if (data != null) {
                // The picker returns a MyCarBean under value. Only the shown name and the id are
                // copied, and carName and carUrl keep their earlier values.
                UserInfoBean.DataBean.MyCarBean item = (UserInfoBean.DataBean.MyCarBean) data.getSerializableExtra("value");
                MyLog.e("车名:" + item.getCar_name());
                menuCar.setTextRight(item.getCar_name());
                carPserid = item.getPserid();
            }
        } else if (requestCode == 300 && resultCode == 200) { // 购买次数后重新提交问题
            // Resubmits the question built before the purchase without checking the input again.
            // If no question was built yet, nothing is sent.
            if (question != null) {
                orderPresenter = new UniversalPresenter(new CreateOrderView(), CreateOrderModel.class);
                orderPresenter.receiveData(1, question.pserid, question.question, question.age,
                        question.longs, question.image, question.otype, question.qtype,
                        question.tokens, question.tag, firstFixerToken, question.position_x, question.position_y, question.postion_city);
            }

        } else if (requestCode == 301 && resultCode == 200) {
            if (data != null) {
                // These overwrite any age or mileage that selectCar filled from a saved car.
                carLong = data.getStringExtra("carLong");
                carAge = data.getStringExtra("carAge");
                MyLog.e("车程：===" + carLong);
                MyLog.e("车龄：===" + carAge);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(FourStringEvent event) {
        // The event carries the car as strings: first is the name, second the id, third the image
        // url.
        menuCar.setTextRight(event.getFirst());
        carName = event.getFirst();
        carPserid = event.getSecond();
        carUrl = event.getThird();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(RequestAudioPermissionEvent event) {
        // Turns the bus event into this activity's audio-permission request on the main thread.
        requestAudioPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the bus keeps no reference to the destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        Constant.ISASKACTIVITY = false;
        // Stops the periodic location updates started by startLocation.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        if (imageFile == null) {
            AppStateHolder.questionImageFile = null;
        }
        // 释放语音输入资源
        VoiceInputHelper.getInstance().release();
        // 编辑框内容不为空时缓存问题
        if (StringUtils.isNotEmpty(etProblem.getText().toString())) {
            CreateOrderCache.saveQuestionAndTime(etProblem.getText().toString());
        }
    }

    private class CreateOrderView extends UniversalViewImpl {
        @Override
        public void showData(int method, Object data) {
            onOrderCreated(method, (CreateOrderBean.DataBean) data);
        }

        /**
         * Closes the progress dialog, marks the draft as savable, records the start time and shows
         * the waiting dialog for the new order number. Then, if the user has no saved cars, it
         * saves the chosen car.
         */
        public void onOrderCreated(int method, CreateOrderBean.DataBean bean) {
            super.showData(method, bean);

            dismissProgress();
            Constant.SAVEQUESTION = true;
            AppStateHolder.startTime = System.currentTimeMillis();
            bean.getCreate_time();
            orderNumber = bean.getNumber();
            RobOrderHelper.getInstance().showRobDialog(PreOrderCreateActivity.this, bean.getCreate_time(), bean.getNumber(), 1);
            if (ListUtil.isEmpty(userInfo.getMy_car())) {
                submitCarInfo();
            }
        }

        @Override
        public void showError(String msg) {
            // On failure only the dialog is closed and the button is enabled. The cached question
            // stays available for a retry.
            super.showError(msg);
            dismissProgress();
            btnSubmit2.setEnabled(true);
        }
    }

    /**
     * 以逗号拼接token
     */
    public static String joinTokens(List<String> tokens) {
        // Appends each item followed by a comma, then cuts off the last character, so [x, y] gives
        // "x,y". A null or empty list returns an empty string.
        StringBuffer sb = new StringBuffer();
        String tockensText = "";
        if (tokens != null && tokens.size() > 0) {
            for (String type : tokens) {
                sb.append(type + ",");
            }
            tockensText = sb.substring(0, sb.length() - 1);
        }
        return tockensText;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches user info and ask counts again each time the screen returns, for example after a
        // purchase or a car picker, without selecting a default car again.
        refreshUserInfo(false);
    }

    private class UserInfoView extends UniversalViewImpl {
        /**
         * true only for the load started from init. It decides whether a saved car is put into the
         * car row.
         */
        boolean selectDfault;

        @Override
        public void showData(int method, Object data) {
            onUserInfoLoaded(method, (UserInfoBean.DataBean) data);
        }

        public UserInfoView(boolean selectDfault) {
            this.selectDfault = selectDfault;
        }

        public void onUserInfoLoaded(int method, UserInfoBean.DataBean data) {
            super.showData(method, data);
            userInfo = data;
            // In product mode every saved car with the same pid goes through selectCar, default or
            // not. In modes other than 2 and 3 only default cars do. In mode 3 the search extras
            // are used instead.
            if (selectDfault) {
                // 是否需要设置默认车型
                if (userInfo.getMy_car().size() > 0 && ppType == 2) {
                    for (int i = 0; i < userInfo.getMy_car().size(); i++) {
                        if (userInfo.getMy_car().get(i).getPid().equals(pid) && userInfo.getMy_car().get(i).getIs_default().equals("1")) {
                            selectCar(i);
                        } else if (userInfo.getMy_car().get(i).getPid().equals(pid)) {
                            selectCar(i);
                        }
                    }
                } else if (userInfo.getMy_car().size() > 0 && ppType != 2 && ppType != 3) {
                    for (int i = 0; i < userInfo.getMy_car().size(); i++) {
                        if (userInfo.getMy_car().get(i).getIs_default().equals("1")) {
                            MyLog.e(menuCar.getTextRight() + "====");
                            selectCar(i);
                        }
                    }
                } else if (ppType == 3) {
                    menuCar.setTextRight(searchName);
                    carPserid = searchPserid;
                    carUrl = imgUrl;
                }
            }
        }

        /**
         * Name, id and url are taken only while the row is empty or shows the required-placeholder
         * text, so the first matching car wins. Age and mileage are taken when the car has a value
         * or the current one is empty. For example, a current age "5" with a car age "" stays "5".
         */
        private void selectCar(int i) {
            if (StringUtils.isEmpty(menuCar.getTextRight()) || menuCar.getTextRight().equals("选择车型（必填）")) {
                menuCar.setTextRight(userInfo.getMy_car().get(i).getCar_name());
                carPserid = userInfo.getMy_car().get(i).getPserid();
                carUrl = userInfo.getMy_car().get(i).getCar_url();
            }
            // 车龄
            if (StringUtils.isNotEmpty(userInfo.getMy_car().get(i).getCar_age())
                    || StringUtils.isEmpty(carAge)) {
                carAge = userInfo.getMy_car().get(i).getCar_age();
            }
            // 车程
            if (StringUtils.isNotEmpty(userInfo.getMy_car().get(i).getCar_long())
                    || StringUtils.isEmpty(carLong)) {
                carLong = userInfo.getMy_car().get(i).getCar_long();
            }
        }
    }

    private class QaTypeView extends UniversalViewImpl {
        @Override
        public void showData(int method, Object data) {
            onQaTypeLoaded(method, (QaTypeBean.DataBean) data);
        }

        public void onQaTypeLoaded(int method, QaTypeBean.DataBean data) {
            super.showData(method, data);
            // A reply after finish is ignored, so no view of a closing screen is changed.
            if (isFinishing()) {
                return;
            }
            // 问答券
            if (UserUtil.isLogin()) {
                // Free asks and vouchers are kept apart, and the badge shows their sum. For
                // example, 2 free asks plus 3 vouchers shows 5.
                askCountLeft = "" + data.getOther().getAsk_num();
                voucherCount = "" + (data.getOther().getAnswer_voucher());
                String count = "" + (data.getOther().getAnswer_voucher() + data.getOther().getAsk_num());
                MyLog.e("剩余次数:" + count);
                tvTiwenNum.setVisibility(View.VISIBLE);
                tvTiwenNum.setText(count);
                if (data.getOther().getAsk_num() >0) {
                    btnSubmit2.setText("免费提问");
                } else {
                    btnSubmit2.setText("立即提问");
                }
            } else {
                tvTiwenNum.setVisibility(View.GONE);
                btnSubmit2.setText("免费提问");
            }
            // 免费提问次数
            askCountLeft = "" + data.getOther().getAsk_num();
            // 问题类型
            List<QaTypeBean.DataBean.TypeBean> list = data.getType();
            List<TagCloudCheckedBean> listNew = new ArrayList<>();
            for (QaTypeBean.DataBean.TypeBean bean1 : list) {
                TagCloudCheckedBean bean = new TagCloudCheckedBean();
                bean.setId(bean1.getId());
                bean.setName(bean1.getTitle());
                bean.setChecked(bean1.isChecked());
                listNew.add(bean);
            }
        }

        @Override
        public void showError(String msg) {
            super.showError(msg);
            // A failed load shows a one-button dialog that touching outside cannot dismiss. Its
            // result under request 111 closes the screen.
            askDialogBean = new UniversialDialogBean()
                    .setTitle("抱歉!数据出了点小差错请退出重试一下")
                    .setContent("")
                    .setOutSideTouchFinish(false)
                    .setNeedCloseImv(false)
                    .setArray_button(new String[]{"好的"})
                    .setStyle_button(new int[]{2, 1});
            UniversialDialog.startForActivity(PreOrderCreateActivity.this, askDialogBean, 111);
        }
    }

    private class AskSuccessView extends UniversalViewImpl {
        @Override
        public void showData(int method, Object data) {
            notifyAskSuccess(method, (Boolean) data);
        }

        public void notifyAskSuccess(int method, Boolean data) {
            // Posts CarAddedEvent for any subscribers once the car save has replied.
            EventBus.getDefault().post(new CarAddedEvent());
        }
    }

    /**
     * 刷新用户车型信息
     */
    private void refreshUserInfo(boolean selectDfault) {
        // Car info is fetched only when logged in. A logged-out user in search mode gets the
        // search car at once. The ask-count request is sent in both cases.
        if (UserUtil.isLogin()) {
            carPresenter = new UniversalPresenter(new UserInfoView(selectDfault), UserInfo.class);
            carPresenter.receiveData(1);
        } else {
            if (ppType == 3) {
                menuCar.setTextRight(searchName);
                carPserid = searchPserid;
                carUrl = imgUrl;
            }
        }
        userInfoPresenter = new UniversalPresenter(new QaTypeView(), QaTypeModel.class);
        userInfoPresenter.receiveData(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(OrderAcceptedEvent event) {
        // Marks the order as taken, stops draft restoring and opens chat with the accepting
        // account under this order number. It sends the question with mileage and age lines only
        // when they are non-empty, for example "noise" with mileage "5000公里" and age "" becomes
        // "noise\n行驶里程：5000公里". Then it sends the image if one is still attached and closes the
        // screen.
        RobOrderHelper.getInstance().dismissRobDialog();
        UIUtils.showToastSafe("有人接单了");
        orderCreated = true;
        Constant.SAVEQUESTION = false;
        // 进入聊天界面
        IMChatUtil.getInstance().startChat(PreOrderCreateActivity.this,
                event.getChatAccount(), orderNumber, "快速提问");
        IMChatUtil.getInstance().sendText(event.getChatAccount(),
                question.question
                        + (question.longs.equals("") ? "" : "\n行驶里程：" + question.longs )
                        + (question.age.equals("") ? "" : "\n车龄：" + question.age ),
                true, orderNumber, true);
        if (imageFile != null) {
            IMChatUtil.getInstance().sendImage(event.getChatAccount(), imageFile, orderNumber);
        }
        finish();
    }


    @Override
    public void onBackPressed() {
        // The back key goes through the same confirmation as the title bar's back icon.
        confirmExit();
    }

    private void confirmExit() {
        // Only a non-empty draft asks for confirmation, and the answer returns under request 100.
        // An empty box closes the screen at once.
        if (StringUtils.isNotEmpty(etProblem.getText().toString())) {
            askDialogBean = new UniversialDialogBean()
                    .setTitle("确定要放弃提问吗")
                    .setContent("")
                    .setOutSideTouchFinish(false)
                    .setNeedCloseImv(false)
                    .setArray_button(new String[]{"继续提问", "放弃"})
                    .setStyle_button(new int[]{2, 1});
            UniversialDialog.startForActivity(PreOrderCreateActivity.this, askDialogBean, 100);

        } else {
            finishAndAnimation();
        }
    }

    /**
     * 启动定位请求
     * 获取坐标用于创建订单
     */
    private void startLocation() {
        // Stops any earlier client before creating a new one, so repeated permission grants do not
        // leave two clients reporting.
        if (locationClient != null) {
            locationClient.stop();
        }
        // Uses the application context, so the client does not hold on to this activity.
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        locationClient.registerLocationListener(new LocationReceiver());

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Asks for gcj02 coordinates refreshed every 5000 ms. Each result goes to
        // LocationReceiver.
        option.setCoorType("gcj02");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(false);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);

        option.setOpenAutoNotifyMode();
        option.setOpenAutoNotifyMode(3000, 1, 1);

        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Overwrites the position strings on every fix, for example longitude 116.4 becomes "116.4",
     * so submitQuestion sends the most recent fix.
     */
    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude(); //获取纬度信息
            double longitude = location.getLongitude(); //获取经度信息
            float radius = location.getRadius(); //获取定位精度，默认值为0.0f
            String coorType = location.getCoorType(); //获取经纬度坐标类型，以LocationClientOption中设置过的坐标类型为准
            int errorCode = location.getLocType();   //获取定位类型、定位错误返回码
            String cityName = location.getCity(); // 获取城市
            String cityCode = location.getCityCode(); // 获取城市Code
            positionX = "" + longitude;  // 经度
            positionY = "" + latitude;   // 纬度
            positionCity = cityName;
            MyLogV2.d_general("latitude=" + latitude + ",longitude=" + longitude
                    + ",radius=" + radius + ",coorType=" + coorType + ",errorCode=" + errorCode +
                    ",city=" + cityName + ",cityCode=" + cityCode);
            // Only the first fix is kept in latLng. Later fixes update the position strings only.
            if (!locationReady) {
                locationReady = true;
                latLng = new LatLng(latitude, longitude);
            }
        }
    }

    /**
     * Does nothing while the activity is finishing. After a dismissal it nulls the reference, so a
     * second call does nothing.
     */
    private void dismissProgress() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
