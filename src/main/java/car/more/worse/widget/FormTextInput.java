/*
 * Inflates a labelled text-entry row into this LinearLayout and exposes its label and value views
 * through setters and getters. Every constructor runs init, so the child views exist before any
 * setter is called.
 */
package car.more.worse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlavel.more.R;

public class FormTextInput extends LinearLayout {
    private TextView tv_label;
    private TextView et_value;

    public FormTextInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FormTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FormTextInput(Context context) {
        super(context);
        init();
    }

    /**
     * The cast succeeds only if the inflated et_value view really is an EditText; otherwise it
     * throws ClassCastException at call time.
     */
    public EditText getEditText(){
        return (EditText)et_value;
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_form_text_input, this,true);
        tv_label = (TextView)findViewById(R.id.tv_label);
        et_value = (TextView)findViewById(R.id.et_value);
    }

    public void setLabel(String text){
        tv_label.setText(text);
    }

    public void setText(String text){
        et_value.setText(text);
    }

    public void setHint(String text){
        et_value.setHint(text);
    }

    public String getText(){
        return et_value.getText().toString();
    }

}
