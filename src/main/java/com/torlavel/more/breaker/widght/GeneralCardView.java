package com.torlavel.more.breaker.widght;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;

public class GeneralCardView extends CardView {

    /**
     * Create a new CardView object
     *
     * @param context Context for CardView
     */
    public GeneralCardView(Context context) {
        this(context, null);
    }

    /**
     * Create a new CardView object
     *
     * @param context Context for CardView
     * @param attrs   XML atributes of the CardView
     */
    public GeneralCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Create a new CardView object
     *
     * @param context      Context for CardView
     * @param attrs        XML atributes of the CardView
     * @param defStyleAttr Default style attributes
     */
    public GeneralCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the radius from R.dimen.cardview_corner_radius replaces
        // any corner radius given in XML; a later setRadius call can still change it.
        setupRadius();
    }


    private void setupRadius() {
        setRadius(UIUtils.getDimens(R.dimen.cardview_corner_radius));
    }

}
