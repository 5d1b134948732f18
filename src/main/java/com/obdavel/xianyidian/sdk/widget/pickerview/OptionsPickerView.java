/*
 * Bottom picker with up to three NumberPicker columns on top of BasePickerView: setPicker stores
 * the column data and hides absent columns, setSelectOptions fills each column through setWheel,
 * and the value listeners refill later columns when linkage is on. With linkage, column two is
 * options2Items indexed by column one's position and column three is options3Items indexed by
 * both, so the nested lists have to line up. Confirm reports the three wheel positions, cancel
 * reports nothing, and both dismiss the picker.
 */
package com.obdavel.xianyidian.sdk.widget.pickerview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.sdk.widget.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件选择器：一到三列滚轮，三列联动（省 / 市 / 区），点"确定"回调各列选中的位置。
 */
public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final TextView tvTitle;
    /**
     * Indexes 0 to 2 hold the options1, options2 and options3 pickers; the fixed size caps the
     * picker at three columns.
     */
    private final NumberPicker[] wheels = new NumberPicker[3];
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;
    private boolean linkage;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Activity context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pickerview_options, contentContainer);
        tvTitle = (TextView) findViewById(R.id.tv_picker_title);
        findViewById(R.id.btn_picker_cancel).setOnClickListener(this);
        findViewById(R.id.btn_picker_submit).setOnClickListener(this);
        wheels[0] = (NumberPicker) findViewById(R.id.options1);
        wheels[1] = (NumberPicker) findViewById(R.id.options2);
        wheels[2] = (NumberPicker) findViewById(R.id.options3);
        // 联动：前一列变了，后面的列换成对应的数据并回到第一项
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    // Moving column one to newVal swaps column two to that row's list and column
                    // three to that row's first sublist, both back at position 0.
                    setWheel(1, options2Items.get(newVal), 0);
                    if (options3Items != null) {
                        setWheel(2, options3Items.get(newVal).get(0), 0);
                    }
                }
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage && options3Items != null) {
                    // Column three is looked up with column one's current value and column two's
                    // new value, e.g. province 2 and city 1 give options3Items.get(2).get(1).
                    setWheel(2, options3Items.get(wheels[0].getValue()).get(newVal), 0);
                }
            }
        });
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        // A column is hidden only when its list is null, and setSelectOptions then leaves that
        // wheel's values as they were.
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        // Every setPicker call resets the selection to the first item of each column.
        setSelectOptions(0, 0, 0);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /** 滚轮是否循环 */
    public void setCyclic(boolean cyclic) {
        // setWrapSelectorWheel lets a wheel wrap from its last item to its first; this overload
        // applies one flag to all three columns.
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setWrapSelectorWheel(cyclic1);
        wheels[1].setWrapSelectorWheel(cyclic2);
        wheels[2].setWrapSelectorWheel(cyclic3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        setWheel(0, options1Items, option1);
        if (options2Items != null) {
            // Without linkage, columns two and three always show the first list whatever column
            // one holds, and option2 and option3 index into those lists.
            setWheel(1, linkage ? options2Items.get(option1) : options2Items.get(0), option2);
        }
        if (options3Items != null) {
            setWheel(2, linkage ? options3Items.get(option1).get(option2) : options3Items.get(0).get(0), option3);
        }
    }

    private void setWheel(int index, List<T> items, int selected) {
        NumberPicker wheel = wheels[index];
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            // String.valueOf shows each item through its toString and prints "null" for a null
            // item.
            values[i] = String.valueOf(items.get(i));
        }
        // 先清掉旧的显示值，否则新数据比旧数据少时 NumberPicker 会越界
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // The range 0..n-1 makes wheel values equal list positions, e.g. five cities give values 0
        // to 4.
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(selected);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_picker_submit && optionsSelectListener != null) {
            // The reported values are positions in the lists, not the items; a hidden column still
            // reports its wheel's value.
            optionsSelectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
        }
        dismiss();
    }
}
