/*
 * Maps item indices to NumberPicker values 0 to count-1, shows the adapter's texts as the
 * displayed values, and passes every value change on to its own listener list.
 */
package com.garvador.app.Tiiku.Duia.KJZ.mypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items on the platform's NumberPicker. Its listeners hear every change of the
 * current item, by scrolling or by setCurrentItem.
 */
public class WheelView extends NumberPicker {
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The picker's listener only fires for changes the user makes, because setValue does not
		// call it; this is why setCurrentItem notifies the listeners itself.
		setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				notifyChangingListeners(oldVal, newVal);
			}
		});
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		String[] texts = new String[adapter.getItemsCount()];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = adapter.getItemText(i).toString();
		}
		// The old texts go first: NumberPicker refuses a range longer than its displayed values.
		setDisplayedValues(null);
		setMinValue(0);
		// The adapter must hold at least one item; with none the max would be -1, which
		// NumberPicker rejects.
		setMaxValue(texts.length - 1);
		setDisplayedValues(texts);
	}

	/** NumberPicker always shows three rows. */
	public void setVisibleItems(int count) {
	}

	public void setCurrentItem(int index) {
		int old = getValue();
		setValue(index);
		// The value is read back because setValue may clamp or wrap an out-of-range index;
		// listeners are skipped when nothing changed, e.g. setCurrentItem(2) while the wheel is
		// already at 2.
		if (getValue() != old) {
			notifyChangingListeners(old, getValue());
		}
	}

	public int getCurrentItem() {
		return getValue();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}
}
