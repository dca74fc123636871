/*
 * Opens a points-shop list for one category, passed in as a type string under the extra key p.
 * onCreate inflates the layout, takes the JFListFragment declared in it, sets the type and page 0
 * on its condition, and then starts the load, because the fragment picks its request from that
 * type. The header title is set to match the type.
 */
package car.more.worse.ui.jifen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.ui.UI;

import com.torlavel.more.R;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.BundleManager;
import org.torbevo.core.attacher.SimpleBundle;

public class JFListActivity extends BaseActivityAttacher {
    private JFListFragment fragment;

    public static void start(Activity context, String type){
        // The bundle comes from the shared BundleManager and goes to ActivityAttacher, which
        // builds the intent that getIntent reads in onCreate.
        SimpleBundle sb = BundleManager.getDefault().fetch();
        sb.putExtra("p", type);
        ActivityAttacher.startActivity(context, JFListActivity.class, sb, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_list);
        UI.systembar(getActivity());
        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JFListActivity.this.finish();
            }
        });
        String type = (String) getIntent().getExtra("p");
        // The fragment is declared in the layout, so it exists only after setContentView above has
        // run.
        fragment = (JFListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment1);

        // The type and page must be on the condition before loadOrderList is called; the fragment
        // reads cond.type to choose which request to send.
        JFProductCondition cnd = (JFProductCondition) fragment.getCondition();
        cnd.pageNow = 0;
        cnd.type = type;
        fragment.loadOrderList();


        TextView tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        // The titles for types 1 to 6 are the same labels that JFListFragment passes with each
        // request. A type with no match keeps the layout's default title.
        if (type.equals("1")) {
            tv_header_title.setText("幸运抽奖");
        }
        if (type.equals("2")) {
            tv_header_title.setText("生活服务");
        }
        if (type.equals("3")) {
            tv_header_title.setText("爱车服务");
        }
        if (type.equals("4")) {
            tv_header_title.setText("可兑换商品");
        }
        if (type.equals("5")) {
            tv_header_title.setText("推荐商品");
        }
        if (type.equals("6")) {
            tv_header_title.setText("最新商品");
        }
        if (type.equals("7")) {
            tv_header_title.setText("所有商品");
        }
    }

}
