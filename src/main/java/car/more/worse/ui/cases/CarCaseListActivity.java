/*
 * Hosts a CaseListFragment under a "查查看" title bar and filters it by the pseries and keyword
 * passed through start. getFragment reads both values from the bundle and hands them to the
 * fragment. On the non-breaker build, the title bar's more button offers an upload notice and a
 * search screen whose result replaces the filters and refreshes the list in place.
 */
package car.more.worse.ui.cases;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import car.more.worse.Core;
import car.more.worse.base.BaseJigsawActivityAttacher;
import car.more.worse.ui.Prompt;
import car.more.worse.ui.UI;

import com.torlavel.more.R;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.BundleManager;
import org.torbevo.core.attacher.SimpleBundle;
import org.torbevo.notify.sweet.SweetAlertDialog;
import org.torbevo.view.widget.TitleBar;

public class CarCaseListActivity extends BaseJigsawActivityAttacher {

    /**
     * Kept so the search result callback can push new filters into the same fragment instead of
     * recreating it.
     */
    protected CaseListFragment frag;

    /**
     * These defaults hold until the bundle values are read. Both reads assign null if the extras
     * are missing.
     */
    protected String pseries = "";
    protected String keyword = "";
    protected boolean redirectToSearch = true;

    /**
     * Values are passed under the keys "pseries", "keyword" and "redirectToSearch", which onCreate
     * and getFragment read back.
     */
    public static void start(Activity activity, String pseries, String keyword, boolean redirectToSearch) {
        SimpleBundle sb = BundleManager.getDefault().fetch();
        sb.putExtra("pseries", pseries);
        sb.putExtra("keyword", keyword);
        sb.putExtra("redirectToSearch", redirectToSearch);
        ActivityAttacher.startActivity(activity, CarCaseListActivity.class, sb, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UI.systembar(getActivity());

        // These assignments follow super.onCreate, which is why getFragment reads the same extras
        // itself instead of relying on these fields.
        pseries = (String) getBundle().getExtra("pseries");
        keyword = (String) getBundle().getExtra("keyword");
        redirectToSearch = getBundle().getBooleanExtra("redirectToSearch");
    }

    @Override
    protected Fragment getFragment() {
        pseries = (String) getBundle().getExtra("pseries");
        keyword = (String) getBundle().getExtra("keyword");
        redirectToSearch = getBundle().getBooleanExtra("redirectToSearch");

        frag = new CaseListFragment();
        // The fragment gets the starting filters before it is returned. With init after view
        // creation enabled, it loads with those filters once its view exists.
        frag.pseries(pseries).keyword(keyword);
        frag.enableInitAfterViewCreated(true);
        return frag;
    }

    @Override
    protected View getTopView() {
        // Core.isBreaker picks the title bar setup: the fixer variant wires the more button's
        // menu, while the breaker variant's right button callback takes no action.
        TitleBar titleBar = new TitleBar(getActivity());
        titleBar.title("查查看");
        if (Core.isBreaker()) {
            setupTitleBar_breaker(titleBar);
        } else {
            setupTitleBar_fixer(titleBar);
        }
        return titleBar;
    }

    @Override
    protected View getBottomView() {
        return null;
    }

    @Override
    protected View getCoverView() {
        return null;
    }

    /**
     * Button 1 opens the case action popup, whose first entry shows an upload notice and whose
     * second opens the search screen.
     */
    public void setupTitleBar_fixer(TitleBar titleBar) {
        UI.titlebar(getActivity(), titleBar, "查查看");
        titleBar.rightButton(1, R.drawable.ic_action_more)
                .callback(new TitleBar.Callback() {
                    @Override
                    public void onLeftButtonClicked(View v) {
                        finish();
                    }

                    @Override
                    public void onRightButtonClicked(int index, View v) {
                        if (index == 1) {
                            Prompt.showCaseActionExtra(getActivity(), v, new Prompt.OnCaseActionExtraCallback() {
                                @Override
                                public void onClick(int index) {
                                    // The dismiss button simply closes the warning dialog, and its
                                    // dismiss listener is empty.
                                    if(index == 0){
                                        SweetAlertDialog d = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                                .setTitleText("上传分享的新案例")
                                                .setContentText("请您登录\"修车帮\"管理后台")
                                                .setConfirmText("关闭")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        sDialog.dismiss();
                                                    }
                                                });
                                        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {

                                            }
                                        });
                                        d.show();
                                    }else if(index == 1){
                                        // Opens the search screen pre-filled with the current
                                        // filters.
                                        CarCaseSearchActivity.start(getActivity(),pseries,keyword,true, new ActivityAttacher.OnResultCallBack<CarCaseSearchActivity.SearchCondition>() {
                                            @Override
                                            public void onResult(CarCaseSearchActivity.SearchCondition t) {
                                                // The returned condition overwrites both fields, so
                                                // a later search starts from it. The fragment then
                                                // receives the same values and reloads through
                                                // refreshAuto.
                                                pseries = t.pseries;
                                                keyword = t.keyword;

                                                frag.pseries(pseries).keyword(keyword);
                                                frag.refreshAuto();
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Uses the same title and more icon as the fixer variant; only the back button finishes the
     * screen.
     */
    public void setupTitleBar_breaker(TitleBar titleBar) {
        UI.titlebar(getActivity(), titleBar, "查查看");
        titleBar.rightButton(1, R.drawable.ic_action_more)
                .callback(new TitleBar.Callback() {
                    @Override
                    public void onLeftButtonClicked(View v) {
                        finish();
                    }

                    @Override
                    public void onRightButtonClicked(int index, View v) {
                    }
                });
    }


}
