/*
 * An abstract account screen that shows the current user's avatar, nickname, gender, age and phone
 * as menu rows and lets the user edit most of them. Each edit writes into the object returned by
 * UserInfo.currentUser(), calls save() on it, refreshes the row's right-hand text and posts a
 * UserInfoChangeEvent on the default EventBus. The avatar goes through imagePicker, which builds
 * an ImagePickerDelegate that is fed activity results through onActivityResult, then through
 * uploadFile, which stores the returned url as the user's icon. onDestroy calls
 * WorkerAccountCore.updateUserInfo with a callback that ignores the outcome. Subclasses supply
 * only the theme color used for the system bars.
 */
package car.more.worse.ui.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import car.more.worse.Core;
import car.more.worse.UserInfo;
import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.event.UserInfoChangeEvent;
import car.more.worse.model.bean.BaseBean;
import car.more.worse.model.http.worker.WorkerAccountCore;
import car.more.worse.ui.delegate.ImagePickerDelegate;
import car.more.worse.ui.prompt.BottomWheelDialog;
import car.more.worse.utils.UploadUtils;
import car.more.worse.widget.MenuItem;
import car.more.worse.widget.WheelPicker;

import com.google.common.collect.Lists;
import com.learnncode.mediachooser.MediaChooser;
import com.fentalin.imui.IMApp;
import com.torlavel.more.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.log.log;
import org.torbevo.file.Files;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.JsonUtils;
import org.torbevo.lang.Lang;
import org.torbevo.notify.loading.LoadingDialog;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;
import org.torbevo.view.widget.TitleBar;
import org.torbevo.view.widget.WheelView;
import org.greenrobot.eventbus.EventBus;

public abstract class CarUserInfoActivity extends BaseActivityAttacher {

    /**
     * Rows bound in onCreate; their right-hand text mirrors the current user's fields and is
     * updated by each edit callback.
     */
    MenuItem menu_icon, menu_nickname, menu_gender, menu_age, menu_phone;

    protected TitleBar titlebar ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_userinfo);
        titlebar = (TitleBar) id(R.id.titlebar);
        agent.enableSystemBarTakenByContent(false);
        // The same theme color is passed for both system bar arguments, taken from the subclass's
        // getThemeColorResId.
        agent.renderSystemBar(Lang.rcolor(this.getThemeColorResId()), Lang.rcolor(this.getThemeColorResId()));
        menu_icon = (MenuItem) id(R.id.menu_icon);
        menu_nickname = (MenuItem) id(R.id.menu_nickname);
        menu_gender = (MenuItem) id(R.id.menu_gender);
        menu_age = (MenuItem) id(R.id.menu_age);
        menu_phone = (MenuItem) id(R.id.menu_phone);

        menu_icon.setMenuInfo("头像", 0, new View.OnClickListener() {
            @Override public void onClick(View v) {
                imagePicker();
            }
        });
        menu_nickname.setMenuInfo("昵称", 0, new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The text input screen opens prefilled with the current nickname; a null result
                // leaves the stored nickname and the row unchanged.
                TextInputActivity.start(getActivity(), UserInfo.currentUser().nickname, new ActivityAttacher.OnResultCallBack() {
                    @Override public void onResult(Object result) {
                        if (result != null) {
                            UserInfo u = UserInfo.currentUser();
                            u.nickname = result.toString();
                            u.save();
                            menu_nickname.setTextRight(result.toString());
                            EventBus.getDefault().post(new UserInfoChangeEvent());
                        }
                    }
                });
            }
        });
        menu_gender.setMenuInfo("性别", 0, new View.OnClickListener() {
            @Override public void onClick(View v) {
                BottomWheelDialog dialog=new BottomWheelDialog(getActivity());
                List<String> sexes = Lists.newArrayList("男", "女");
                // Each label is wrapped in an sSex so BottomWheelDialog can show it through
                // getText and hand the chosen bean back to the callback.
                List<sSex> lSex=new ArrayList<>();
                for (int i = 0; i < sexes.size(); i++) {
                    sSex sex=new sSex();
                    sex.name=sexes.get(i);
                    lSex.add(sex);
                }

                // The user object is fetched before the dialog opens; the callback writes into
                // that same instance and saves it.
                UserInfo u = UserInfo.currentUser();
                dialog.show(lSex, 0, new BottomWheelDialog.OnItemSelectedCallback() {
                    @Override
                    public void onSelected(Object bean) {
                        // The cast holds because the list shown holds only sSex beans.
                        sSex type= (sSex) bean;
                        u.sex = type.name;
                        u.save();
                        EventBus.getDefault().post(new UserInfoChangeEvent());
                        menu_gender.setTextRight(type.name);
                    }
                });
            }
        });
        menu_age.setMenuInfo("年龄", 0, new View.OnClickListener() {
            @Override public void onClick(View v) {
                BottomWheelDialog dialog=new BottomWheelDialog(getActivity());
                // The age row reuses sSex for bracket labels; the saved value is the label itself,
                // e.g. choosing "80后" stores "80后" in u.age.
                List<String> sexes = Lists.newArrayList("90后", "80后", "70后", "60后");
                List<sSex> lSex=new ArrayList<>();
                for (int i = 0; i < sexes.size(); i++) {
                    sSex sex=new sSex();
                    sex.name=sexes.get(i);
                    lSex.add(sex);
                }

                UserInfo u = UserInfo.currentUser();
                dialog.show(lSex, 0, new BottomWheelDialog.OnItemSelectedCallback() {
                    @Override
                    public void onSelected(Object bean) {
                        sSex type= (sSex) bean;
                        u.age = type.name;
                        u.save();
                        EventBus.getDefault().post(new UserInfoChangeEvent());
                        menu_age.setTextRight(type.name);
                    }
                });
            }
        });

        menu_phone.setMenuInfo("手机号", 0, new View.OnClickListener() {
            // The phone row does nothing when tapped; it only displays u.mobile.
            @Override public void onClick(View v) {
            }
        });

        UserInfo u = UserInfo.currentUser();
        menu_nickname.setTextRight(u.nickname);
        // An empty sex or age shows the placeholder "请选择" instead of a blank row.
        menu_gender.setTextRight(Lang.isEmpty(u.sex) ? "请选择" : u.sex);
        menu_age.setTextRight(Lang.isEmpty(u.age) ? "请选择" : u.age);
        menu_phone.setTextRight(u.mobile);

        Log.e("手机号",u.mobile+"===");
        // An empty mobile string hides the phone row entirely.
        if(u.mobile.equals("")){
            menu_phone.setVisibility(View.GONE);
        }


        // The avatar view is sized to a 60dp square, converted to pixels by Display.dip2px.
        AyoViewLib.setViewSize(menu_icon.getRightImageView(), Display.dip2px(60), Display.dip2px(60));
        // A non-empty icon url is loaded remotely; otherwise the bundled default head drawable is
        // shown.
        if (Lang.isNotEmpty(u.icon)) {
            VanGogh.paper(menu_icon.getRightImageView()).paint(u.icon, null, null);
        } else {
            menu_icon.getRightImageView().setImageResource(R.drawable.ic_head_default_breaker);
        }
        menu_phone.setRightIndicator(0);

        // When Core.isBreaker() is true the container_more section is hidden.
        if (Core.isBreaker()) {
            findViewById(R.id.container_more).setVisibility(View.GONE);
        }
    }

    private void imagePicker() {
        // Attaches a delegate that saves camera shots under Files.path.getCameraPath(), skips
        // compression and loads thumbnails through VanGogh; the field is kept so onActivityResult
        // and onDestroy can reach it.
        imagePickerDelegate = ImagePickerDelegate
                                  .attach(agent.getActivity())
                                  .albumDefaultDir("")
                                  .cameraOutputDir(Files.path.getCameraPath())
                                  .shouldCompress(false)
                                  .imageLoader(new MediaChooser.IImageLoader() {
                                      @Override
                                      public void loadImage(Context context, ImageView imageView, String imagePath) {
                                          VanGogh.paper(imageView).paintSmallImage(imagePath, null);
                                      }
                                  })
                                  .callback(new ImagePickerDelegate.Callback() {
                                      @Override public void onImagesComing(List<String> newSelectedImages) {
                                          // Only the first selected path is uploaded; an empty
                                          // selection just shows a toast.
                                          if (Lang.isNotEmpty(newSelectedImages)) {
                                              uploadFile(new File(newSelectedImages.get(0)));
                                          } else {
                                              Toaster.toastShort("没数据");
                                          }
                                      }
                                  });
        imagePickerDelegate.pickSingle(true);
    }

    /**
     * Held as a field so the upload result and progress callbacks can update or dismiss the same
     * dialog opened by uploadFile.
     */
    LoadingDialog loadingDialog;

    /**
     * Shows a non-cancelable loading dialog, uploads the file and, on success, shows the new
     * image, saves its url as the user's icon and posts a change event; on failure it toasts
     * resp.dataErrorReason.
     */
    private void uploadFile(File file) {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setTitle("上传中...");
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        UploadUtils.uploadFile(file, new BaseHttpCallback<UploadUtils.QiniuResponse>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, UploadUtils.QiniuResponse qiniuResponse) {
                // The dialog is dismissed first so it closes on both success and failure.
                loadingDialog.dismiss();
                if (isSuccess) {
                    log.e(JsonUtils.toJson(qiniuResponse));
                    // Removes any background drawable from the avatar view before the uploaded
                    // image is painted into it.
                    menu_icon.getRightImageView().setBackground(null);
                    VanGogh.paper(menu_icon.getRightImageView()).paintSmallImage(qiniuResponse.url, null);
                    UserInfo u = UserInfo.currentUser();
                    u.icon = qiniuResponse.url;
                    u.save();
                    EventBus.getDefault().post(new UserInfoChangeEvent());
                } else {
                    Toaster.toastShort(resp.dataErrorReason);
                }
            }
        }, new IMApp.ProgressCallback() {
            @Override
            public void onProgress(int current, int total) {
                // Fills the template by replacing "a" then "b": current 3 and total 10 give
                // "上传中(3/10)"; the digits inserted for "a" contain no letter b, so the second
                // replace only hits the placeholder.
                loadingDialog.setTitle("上传中(a/b)".replace("a", current + "").replace("b", total + ""));
            }
        });
    }

    ImagePickerDelegate imagePickerDelegate;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the delegate before super so it can pick up the camera or album result it
        // started.
        imagePickerDelegate.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy; the empty callback means the result of the update is not
        // reported to the user.
        WorkerAccountCore.updateUserInfo(new BaseHttpCallback<Boolean>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean resultData) {

            }
        });

        super.onDestroy();
        // The delegate exists only after imagePicker has run, hence the null check before
        // destroying it.
        if (imagePickerDelegate != null) {
            imagePickerDelegate.destory();
        }
    }


    // 性别选择
    private void sexPicker() {
        // Preselects the stored sex; a value not in the list, such as an empty string, gives
        // indexOf -1 and falls back to index 0 ("男").
        UserInfo u = UserInfo.currentUser();
        List<String> sexes = Lists.newArrayList("男", "女");
        int index = sexes.indexOf(u.sex);
        if (index == -1) {
            index = 0;
        }
        View outerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_wheel, null);
        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel);
        wv.setOffset(0);
        wv.setItems(sexes);
        wv.setSeletion(index);
        // The wheel listener saves and posts on every selection, so Cancel only closes the dialog
        // without undoing a choice already made by scrolling.
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                u.sex = item;
                u.save();
                EventBus.getDefault().post(new UserInfoChangeEvent());
                menu_gender.setTextRight(item);
            }
        });

        AlertDialog dlg = new AlertDialog.Builder(getActivity()).setView(outerView).create();
        outerView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dlg.dismiss();
                // OK saves the wheel's current item again and refreshes the gender row.
                u.sex = wv.getSeletedItem();
                u.save();
                EventBus.getDefault().post(new UserInfoChangeEvent());
                menu_gender.setTextRight(wv.getSeletedItem());
            }
        });
        outerView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Same flow as sexPicker for age brackets, preselecting u.age or index 0 ("90后") when it is
     * not one of the four labels.
     */
    private void agePicker() {
        UserInfo u = UserInfo.currentUser();
        List<String> sexes = Lists.newArrayList("90后", "80后", "70后", "60后");
        int index = sexes.indexOf(u.age);
        if (index == -1) {
            index = 0;
        }
        View outerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_wheel, null);
        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel);
        // Unlike sexPicker, this wheel is given offset 2.
        wv.setOffset(2);
        wv.setItems(sexes);
        wv.setSeletion(index);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                u.age = item;
                u.save();
                EventBus.getDefault().post(new UserInfoChangeEvent());
                menu_age.setTextRight(item);
            }
        });

        AlertDialog dlg = new AlertDialog.Builder(getActivity()).setView(outerView).create();
        outerView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dlg.dismiss();
                u.age = wv.getSeletedItem();
                u.save();
                EventBus.getDefault().post(new UserInfoChangeEvent());
                menu_age.setTextRight(wv.getSeletedItem());
            }
        });
        outerView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 主题色，用于系统栏
     */
    protected abstract int getThemeColorResId();

    /**
     * A selectable bean holding a display label; getText returns name, and the same class serves
     * both the gender and the age lists.
     */
    public class sSex extends BaseBean implements WheelPicker.SelectableBean {
        public String name;

        @Override
        public String getText() {
            return name;
        }
    }
}
