/*
 * Exposes an array to WheelView as a count and texts; each text is String.valueOf of the item, so
 * a null item reads as "null".
 */
package com.garvador.app.Tiiku.Duia.KJZ.mypicker;

import android.content.Context;

/**
 * The items of a wheel, shown as their text.
 */
public class ArrayWheelAdapter<T> {
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public CharSequence getItemText(int index) {
		return String.valueOf(items[index]);
	}
}
