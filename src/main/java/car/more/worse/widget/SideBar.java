/*
 * Both constructors pass straight to the parent, so it behaves exactly as the parent class.
 */
package car.more.worse.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The letter bar of the older car picker: the running app's SideBar, under the name its layout
 * uses.
 */
public class SideBar extends com.torlavel.more.breaker.widght.SideBar {

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
