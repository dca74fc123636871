/*
 * Sits under SBSimpleAdapter's row handling and keeps the click listener. BaseGridViewFragment
 * obtains one from initAdapter and passes it the loaded list.
 */
package car.more.worse.ui.jifen;

import android.app.Activity;

import java.util.List;

import org.torbevo.old.OnViewClickListener;
import org.torbevo.old.SBSimpleAdapter;

/**
 * Adapter of the points-shop lists: one layout per row, and clicks on views of a row reported to
 * the OnViewClickListener with the row's item.
 */
public abstract class BaseListAdapter<T> extends SBSimpleAdapter<T> {

    /**
     * Set only by the constructor; subclasses call it, and nothing in this class does.
     */
    protected OnViewClickListener<T> callback;

    public BaseListAdapter(Activity context, List<T> list, OnViewClickListener<T> callback) {
        super(context, list);
        this.callback = callback;
    }
}
