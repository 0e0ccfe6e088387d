package com.sytario.net.painter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;

/** Test helper: the screen as Android starts it, and fingers on its views. */
final class Screen {
	/** The frames of the chosen swatch (button_c_1_256) and of the others (button_c_256). */
	static final int CHOSEN = 0xffff6f00;
	static final int PLAIN = 0xff9e9e9e;

	private Screen() {
	}

	/** CanvasActivity created, resumed and given window focus. */
	static CanvasActivity start() {
		CanvasActivity activity = Robolectric.buildActivity(CanvasActivity.class).setup().get();
		activity.onWindowFocusChanged(true);
		return activity;
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** One finger down at the first point, moved to the second and lifted. */
	static void stroke(View view, float x1, float y1, float x2, float y2) {
		touch(view, MotionEvent.ACTION_DOWN, x1, y1);
		touch(view, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
		touch(view, MotionEvent.ACTION_MOVE, x2, y2);
		touch(view, MotionEvent.ACTION_UP, x2, y2);
	}

	static void tap(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	/** The colour of a swatch's frame, in its top left corner. */
	static int frame(ImageView swatch) {
		return ((BitmapDrawable) swatch.getDrawable()).getBitmap().getPixel(2, 2);
	}

	/** A pixel of the picture as Save would write it. */
	static int pixel(int x, int y) {
		return CanvasActivity.imgMain.getPictureToSave().getPixel(x, y);
	}
}
