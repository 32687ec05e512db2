// Stand-in for Android-PickerView 4.1 (not served by any registry): a one-column options picker
// (items shown by toString) that hands the picked index to OnOptionsSelectListener on submit.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker options1;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        super(options);
        initViews();
        options1 = wheel("options1");
    }

    /** Returns this picker: callers assign the result of a chain ending in setPicker. */
    public OptionsPickerView<T> setPicker(List<T> optionsItems) {
        items = optionsItems == null ? new ArrayList<>() : optionsItems;
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        options1.setDisplayedValues(null);
        options1.setMinValue(0);
        options1.setMaxValue(labels.length - 1);
        options1.setDisplayedValues(labels);
        options1.setValue(0);
        return this;
    }

    public void setSelectOptions(int option1) {
        if (option1 >= options1.getMinValue() && option1 <= options1.getMaxValue()) {
            options1.setValue(option1);
        }
    }

    @Override
    protected void returnData(View clicked) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(options1.getValue(), 0, 0, clicked);
        }
    }
}
