// Stand-in for the NiceSpinner widget (not served): a TextView that shows its items in a dropdown
// on click and reports the user's pick, by index, to its SpinnerItemSelectedListener.
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import spinner.SpinnerItemSelectedListener;

public class NiceSpinner extends TextView {
    private final List<Object> items = new ArrayList<>();
    private int selectedIndex;
    private SpinnerItemSelectedListener listener;
    /** The dropdown, shown on click. */
    public final ListPopupWindow popup;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            setSelectedIndex(position);
            if (listener != null) {
                listener.onItemSelected(this, position);
            }
        });
        setOnClickListener(v -> popup.show());
    }

    public void attachDataSource(List<?> dataSource) {
        items.clear();
        items.addAll(dataSource);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        setSelectedIndex(0);
    }

    public void setAdapter(ListAdapter adapter) {
        List<Object> adapterItems = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            adapterItems.add(adapter.getItem(i));
        }
        attachDataSource(adapterItems);
    }

    public void setOnSpinnerItemSelectedListener(SpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the item at the index without telling the listener. */
    public void setSelectedIndex(int index) {
        // An index outside the items is silently ignored here. The real NiceSpinner throws
        // IllegalArgumentException instead.
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            setText(String.valueOf(items.get(index)));
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Object getSelectedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    public Object getItemAtPosition(int position) {
        return items.get(position);
    }
}
