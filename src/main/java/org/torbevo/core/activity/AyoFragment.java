/*
 * Base fragment that inflates the subclass's getLayoutId() layout, hands the root to the abstract
 * onCreateView(View) and returns it to the framework. It keeps that root so findViewById and id
 * can search it during and after onCreateView, and it reaches the hosting TmplBaseActivity's
 * attacher through getActivityAttacher.
 */
package org.torbevo.core.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.TmplBaseActivity;

/**
 * Description:
 * Fragment基类：子类给出布局getLayoutId()，在onCreateView(View root)里初始化界面
 */
public abstract class AyoFragment extends Fragment {

    private View root;

    protected abstract int getLayoutId();

    /**
     * Called once the layout of getLayoutId() is inflated; findViewById and id already work here.
     */
    public abstract void onCreateView(View root);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        root = inflater.inflate(getLayoutId(), container, false);
        onCreateView(root);
        return root;
    }

    /**
     * Looks in the layout inflated here, or in getView() for a subclass that makes its own view.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // With no root and no view yet, getView() is null, so a lookup before onCreateView fails
        // with a NullPointerException.
        return (T) (root != null ? root : getView()).findViewById(id);
    }

    public <T extends View> T id(int id) {
        return findViewById(id);
    }

    /**
     * The attacher running in the host activity, or null when the fragment is not inside a
     * TmplBaseActivity.
     */
    public ActivityAttacher getActivityAttacher() {
        if (getActivity() instanceof TmplBaseActivity) {
            return ((TmplBaseActivity) getActivity()).getAttacher();
        }
        return null;
    }
}
