/*
 * Concrete phone-binding screen. The four-argument start packs wid, wsource and access_token into
 * a SimpleBundle under the keys that BandMobieActivity.onCreate reads. The class gives the
 * abstract base a RegistPresenter and a white theme colour.
 */
package com.torlavel.more.breaker.ui.account;

import android.content.Context;
import android.os.Bundle;

import car.more.worse.contract.RegistContract;

import com.torlavel.more.breaker.R;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.BundleManager;
import org.torbevo.core.attacher.SimpleBundle;

public class BandActivity extends BandMobieActivity {

	public static void start(Context context) {
		ActivityAttacher.startActivity(context, RegistActivity.class, null);
	}

	public static void start(Context context, String wid, String wsource, String access_token) {
		// The bundle is taken from BundleManager.getDefault().fetch() rather than built directly.
		// The key strings must match the ones read in the base class's onCreate.
		SimpleBundle sb = BundleManager.getDefault().fetch();
		sb.putExtra("wid", wid);
		sb.putExtra("wsource", wsource);
		sb.putExtra("access_token", access_token);
		ActivityAttacher.startActivity(context, BandActivity.class, sb, null);
	}

	@Override
	protected RegistContract.Presenter createPresenter() {
		return new RegistPresenter(getActivity());
	}

	@Override
	protected int getThemeColorResId() {
		return R.color.theme_white;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
