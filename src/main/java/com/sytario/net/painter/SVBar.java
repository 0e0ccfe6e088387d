package com.sytario.net.painter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's saturation/value bar, as the color_picker layout names it.
 */
public class SVBar extends com.larswerkman.holocolorpicker.SVBar {

	public SVBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
