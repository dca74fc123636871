/*
 * Bottom sheet that shows a WheelPicker over a list and reports each selection as it happens.
 * show(list, index, callback) stores its arguments and then opens the dialog. setUiBeforShow
 * passes the list and start index to the picker built in onCreateView, and the picker's callback
 * sends each selection on to the caller's callback.
 */
package car.more.worse.ui.prompt;

import android.content.Context;
import android.view.View;

import car.more.worse.widget.WheelPicker;

import java.util.List;

import org.torbevo.notify.dialog.widget.base.BottomBaseDialog;

public class BottomWheelDialog extends BottomBaseDialog<BottomWheelDialog> {

    WheelPicker wheelPicker;

    List<? extends WheelPicker.SelectableBean> list;

    int selectedIndex = 0;

    public BottomWheelDialog(Context context) {
        super(context);
    }

    public BottomWheelDialog(Context context, View animateView) {
        super(context, animateView);
    }

    @Override
    public View onCreateView() {
        wheelPicker = new WheelPicker(getContext());
        wheelPicker.setCallback(new WheelPicker.OnItemSelectedCallback() {
            @Override
            public void onSelected(WheelPicker.SelectableBean bean) {
                if(onItemSelectedCallback != null){
                    onItemSelectedCallback.onSelected(bean);
                }
            }

            @Override
            public void onOk() {
                dismiss();
            }

            // Cancel only dismisses and does not undo selections already reported.
            @Override
            public void onCancel() {
                dismiss();
            }
        });
        return wheelPicker;
    }


    private OnItemSelectedCallback onItemSelectedCallback;

    public void show(List<? extends WheelPicker.SelectableBean> list, int selectedIndex, OnItemSelectedCallback callback) {
        this.list = list;
        onItemSelectedCallback = callback;
        this.selectedIndex = selectedIndex;
        show();
    }

    @Override
    public void setUiBeforShow() {
        wheelPicker.notifyDataSetChanged(list);
        wheelPicker.setCurrentItem(selectedIndex);
    }

    public interface OnItemSelectedCallback {
        void onSelected(Object bean);
    }
}
