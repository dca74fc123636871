/*
 * A RadioGroup with only the two standard constructors, so it can be created in code or inflated
 * from layout XML.
 */
package org.torbevo.app.tmpl.pagegroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 页面组的tab栏，每个tab一个RadioButton（SubPageHandler.handleSubPages）
 */
public class CustomRadioGroup extends RadioGroup {

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
