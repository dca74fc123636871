/*
 * Subclasses the app's SearchView without change, passing the context and layout attributes
 * straight to it.
 */
package car.more.worse.widget.searchview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search box of the older article search: the running app's SearchView, under the name its
 * layout uses.
 */
public class SearchView extends com.torlavel.more.breaker.ui.widget.SearchView {

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
