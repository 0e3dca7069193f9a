package com.jalvifen.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner filled from a plain list; each item shows as its text.
 */
public class AppSpinner extends AppCompatSpinner {

    public AppSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setItems(List<T> items) {
        ArrayAdapter<T> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                items == null ? new ArrayList<T>() : new ArrayList<>(items));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    public void setSelectedIndex(int index) {
        setSelection(index);
    }

    /**
     * The text of the item at index, or "" when there is no such item.
     */
    public String getItemText(int index) {
        SpinnerAdapter adapter = getAdapter();
        if (adapter == null || index < 0 || index >= adapter.getCount()) {
            return "";
        }
        return String.valueOf(adapter.getItem(index));
    }
}
