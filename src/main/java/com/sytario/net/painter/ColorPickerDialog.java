/*
 * Shows a color-wheel dialog seeded with the caller's color and hands back the picked color. The
 * constructor only stores the listener and initial color. onCreate inflates the layout, links the
 * SVBar to the picker and installs a wrapper listener. That wrapper forwards each pick, passes it
 * to setOldCenterColor and closes the dialog.
 */
package com.sytario.net.painter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.larswerkman.holocolorpicker.SVBar;

public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	/**
	 * Must be non-null by the time a color is picked, since the wrapper calls it unchecked.
	 */
	private OnColorChangedListener mListener;
	int initialColor;
	private SVBar svBar;
	private ColorPickerView picker;

	public ColorPickerDialog(Context context, OnColorChangedListener listener, int initialColor) {
		super(context);

		mListener = listener;
		this.initialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OnColorChangedListener l = new OnColorChangedListener() {
			public void colorChanged(int color) {
				mListener.colorChanged(color);
				picker.setOldCenterColor(picker.getColor());
				dismiss();
			}
		};

		setContentView(R.layout.color_picker);
		// Must be assigned before any pick, because the wrapper listener reads this field.
		picker = findViewById(R.id.picker);
		svBar = findViewById(R.id.svbar);
		picker.setOnColorChangedListener(l);
		picker.setOldCenterColor(initialColor);
		picker.addSVBar(svBar);
		setTitle(R.string.pick_color);

	}

}
