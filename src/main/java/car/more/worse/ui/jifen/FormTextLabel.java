/*
 * Compound form row that inflates view_form_text_label into itself and keeps its label and value
 * TextViews. Every constructor calls init, so both children exist before any setter runs. The
 * setters and getText simply forward to those two views, and getContentView exposes the value view
 * for direct changes.
 */
package car.more.worse.ui.jifen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlavel.more.R;

public class FormTextLabel extends LinearLayout {

    private TextView tv_label;
    private TextView et_value;

    public FormTextLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FormTextLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FormTextLabel(Context context) {
        super(context);
        init();
    }

    public TextView getContentView() {
        return et_value;
    }

    private void init() {
        // Attaching to this inflates the row's children directly under the LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_form_text_label, this, true);
        tv_label = (TextView) findViewById(R.id.tv_label);
        et_value = (TextView) findViewById(R.id.et_value);
    }

    public void setLabel(String text) {
        tv_label.setText(text);
    }

    public void setText(String text) {
        et_value.setText(text);
    }

    public void setHint(String text) {
        et_value.setHint(text);
    }

    /**
     * Returns the value view's current text as a String.
     */
    public String getText() {
        return et_value.getText().toString();
    }
}
