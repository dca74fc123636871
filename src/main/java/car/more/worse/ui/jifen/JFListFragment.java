/*
 * Loads and shows one category of points-shop products in a pull-to-refresh grid backed by
 * JFProductAdapter. loadOrderList reads the type on the shared JFProductCondition and sends one
 * WorkerJifen request for it. The result goes to the grid, and for the recommended and newest
 * lists each product's flags are first set to match that list. Tapping a tile whose root has the
 * item_root id opens JFDetailActivity with the product id.
 */
package car.more.worse.ui.jifen;

import android.view.View;

import car.more.worse.model.bean.jifen.JFProduct;
import car.more.worse.model.http.worker.WorkerJifen;

import com.torlavel.more.R;

import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Configer;
import org.torbevo.lang.Lang;
import org.torbevo.template.recycler.condition.AyoCondition;
import org.torbevo.view.listview.pulltorefresh.PullToRefreshBase;
import org.torbevo.view.listview.pulltorefresh.PullToRefreshGridView;

/**
 * 商城列表
 */

public class JFListFragment extends BaseGridViewFragment<JFProduct> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jifen_list;
    }

    @Override
    public List<JFProduct> getCache() {
        // needCache returns false, so this returns null and the result is never written to the
        // cache.
        return needCache() ? Configer.getList(CACHE_KEY, JFProduct.class) : null;
    }

    public static final String CACHE_KEY = "dsfsdf";


    @Override
    public void loadOrderList() {
        // The full-screen loading state appears only on the first load; pull refreshes rely on the
        // grid's own indicator.
        if (isFirstCome) {
            statusMgmr.showLoading();
            isFirstCome = false;
        }

        final JFProductCondition cond = (JFProductCondition) getCondition();
        BaseHttpCallback<List<JFProduct>> callback = new BaseHttpCallback<List<JFProduct>>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, List<JFProduct> respBeans) {
                if (isSuccess) {
                    if (respBeans == null) {
                        onLoadOk(null);
                    } else {

                        // Types 5 and 6 come from endpoints that already filter by recommended or
                        // newest, so every product is marked to match. For type 5 the flags become
                        // is_new 0 and is_recommend 1; for type 6 they are reversed. Other types
                        // keep the flags the server sent.
                        for (JFProduct p : respBeans) {
                            if (cond.type.equals("5")) {
                                p.is_new = "0";
                                p.is_recommend = "1";
                            } else if (cond.type.equals("6")) {
                                p.is_new = "1";
                                p.is_recommend = "0";
                            }

                        }

                        onLoadOk(respBeans);
                        if (needCache() && cond.pageNow == 0 && Lang.isNotEmpty(respBeans)) {
                            Configer.putObject(CACHE_KEY, respBeans);
                        }
                    }
                } else {
                    // Only the failure reason is passed on; any products already shown stay in the
                    // grid.
                    onLoadFail(problem, resp.dataErrorReason);
                }
            }
        };

        // Each check compares against a different string, so at most one request is sent per load.
        // Types 1 to 3 share one endpoint and pass the type on as the category; types 4 to 6 each
        // call their own endpoint.
        if (cond.type.equals("1")) {
            WorkerJifen.getProducts("幸运抽奖", "1", callback);
        }
        if (cond.type.equals("2")) {
            WorkerJifen.getProducts("生活服务", "2", callback);
        }
        if (cond.type.equals("3")) {
            WorkerJifen.getProducts("爱车服务", "3", callback);
        }
        if (cond.type.equals("4")) {
            WorkerJifen.getAllProductCanBeBuy("可兑换商品", callback);
        }
        if (cond.type.equals("5")) {
            WorkerJifen.getAllProductByRecommended("推荐商品", callback);
        }
        if (cond.type.equals("6")) {
            WorkerJifen.getAllProductByNewest("最新商品", callback);
        }
    }


    @Override
    public AyoCondition initCondition() {
        // reset is called right after construction so paging starts from its base state. The type
        // is left for JFListActivity to set before the first load.
        JFProductCondition cnd = new JFProductCondition(1);
        cnd.reset();
        return cnd;
    }

    @Override
    public boolean needCache() {
        return false;
    }


    @Override
    public BaseListAdapter<JFProduct> initAdapter() {
        return new JFProductAdapter(getActivity(), getList(), this);
    }

    @Override
    public PullToRefreshGridView findListView() {
        return (PullToRefreshGridView) findViewById(R.id.lv_articles);
    }

    @Override
    protected void processPullableView() {
        // Only pulling down from the top is enabled, so the grid refreshes but never asks for a
        // next page.
        getPullableView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);

    }

    @Override
    public void onViewClicked(int position, JFProduct item, View targetView, View iv) {
        int id = targetView.getId();
        if (id == R.id.item_root) {
            JFDetailActivity.start(getActivity(), item.id);
        }

    }
}
