package com.sytario.net.painter;

import android.content.Context;
import android.util.AttributeSet;

import com.larswerkman.holocolorpicker.ColorPicker;

/**
 * The library's colour wheel, telling the dialog's listener the colour that the user picks.
 */
public class ColorPickerView extends ColorPicker {

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The listener hears a colour once it is picked, not on every move of the wheel. */
	public void setOnColorChangedListener(final ColorPickerDialog.OnColorChangedListener listener) {
		setOnColorSelectedListener(new OnColorSelectedListener() {
			@Override
			public void onColorSelected(int color) {
				listener.colorChanged(color);
			}
		});
	}
}
