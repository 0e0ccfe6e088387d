/*
 * Checks painting through CanvasActivity's buttons and Screen's touch helpers, reading results
 * from the bitmap that Save would write, so the zoom and offset never shift the pixel read.
 * Strokes run along fixed rows, and each check pairs a pixel on the stroke with one off it. Button
 * icons are compared by the drawable resource they were made from, which shows which mode each
 * toggle is in.
 */
package com.sytario.net.painter;

import static com.sytario.net.painter.Screen.pixel;
import static com.sytario.net.painter.Screen.click;
import static com.sytario.net.painter.Screen.stroke;
import static com.sytario.net.painter.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Painting jobs from CanvasActivity's own buttons, read from the picture's pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PainterViewTest {
	private CanvasActivity activity;
	/**
	 * Read from the static imgMain after each start.
	 */
	private PainterView canvas;

	@Before
	public void start() {
		this.activity = Screen.start();
		this.canvas = CanvasActivity.imgMain;
	}

	/**
	 * The resource id a button's drawable was created from, read through Robolectric's shadow,
	 * tells which mode icon shows.
	 */
	private int icon(int id) {
		return shadowOf(((ImageView) this.activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * The default width of 10 from PainterView.init keeps row 150 white, 50 rows off the line; the
	 * tap at (250, 200) does not move, so it is stored as a dot.
	 */
	@Test
	public void strokeDrawsLineAndTapDrawsDotInFirstSwatchColour() {
		stroke(this.canvas, 20, 100, 200, 100);
		tap(this.canvas, 250, 200);
		assertEquals(this.activity.colors[0], pixel(100, 100));
		assertEquals(this.activity.colors[0], pixel(250, 200));
		assertEquals(Color.WHITE, pixel(100, 150));
	}

	/**
	 * A swatch press after Drag and Eraser have been switched on turns both off again: their icons
	 * switch back, and the next stroke paints in colors[1], the second swatch's colour.
	 */
	@Test
	public void swatchLeavesDragAndEraserAndPaintsItsColour() {
		click(this.activity, R.id.btnDrag);
		click(this.activity, R.id.btnEraser);
		click(this.activity, R.id.button_color_2);
		assertEquals(Screen.CHOSEN, Screen.frame(this.activity.btnColor2));
		assertEquals(Screen.PLAIN, Screen.frame(this.activity.btnColor1));
		assertEquals(R.drawable.selector_tl_drag, icon(R.id.btnDrag));
		assertEquals(R.drawable.selector_tl_erase, icon(R.id.btnEraser));
		stroke(this.canvas, 20, 100, 200, 100);
		assertEquals(this.activity.colors[1], pixel(100, 100));
	}

	/**
	 * Visibility 0 is VISIBLE and 8 is GONE. Row 117 lies 17 px from the line, past half the
	 * default width of 10, so its colour shows the new width took effect, while row 123 lies
	 * beyond it.
	 */
	@Test
	public void widthLineSetsBrushWidthAndHidesBar() {
		click(this.activity, R.id.btnWidth);
		assertEquals(0, this.activity.widthBar.getVisibility());
		click(this.activity, R.id.line_40);
		assertEquals(8, this.activity.widthBar.getVisibility());
		stroke(this.canvas, 20, 100, 200, 100);
		assertEquals(this.activity.colors[0], pixel(100, 117));
		assertEquals(Color.WHITE, pixel(100, 123));
	}

	/**
	 * A vertical eraser stroke across the line paints the canvas colour at the crossing but leaves
	 * x = 50; after switching back, the same stroke paints again.
	 */
	@Test
	public void eraserRemovesPaintAndTogglesBack() {
		stroke(this.canvas, 20, 100, 200, 100);
		click(this.activity, R.id.btnEraser);
		assertEquals(R.drawable.selector_tl_editor, icon(R.id.btnEraser));
		stroke(this.canvas, 100, 60, 100, 140);
		assertEquals(Color.WHITE, pixel(100, 100));
		assertEquals(this.activity.colors[0], pixel(50, 100));
		click(this.activity, R.id.btnEraser);
		assertEquals(R.drawable.selector_tl_erase, icon(R.id.btnEraser));
		stroke(this.canvas, 100, 60, 100, 140);
		assertEquals(this.activity.colors[0], pixel(100, 100));
	}

	/**
	 * In drag mode the stroke from (100, 100) through (125, 115) to (150, 130) moves the picture
	 * by 50 and 30 in two steps of 25 and 15 and paints nothing; back in paint mode, a tap at
	 * (150, 130) maps through the inverse offset to picture point (100, 100).
	 */
	@Test
	public void dragMovesAndPinchZoomsWithoutDrawingAndMagnifierResets() {
		click(this.activity, R.id.btnDrag);
		assertEquals(this.activity.getString(R.string.toast_drag), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.selector_tl_edit, icon(R.id.btnDrag));
		stroke(this.canvas, 100, 100, 150, 130);
		assertEquals(Color.WHITE, pixel(100, 100));
		assertEquals(Color.WHITE, pixel(150, 130));
		click(this.activity, R.id.btnDrag);
		assertEquals(this.activity.getString(R.string.toast_paint), ShadowToast.getTextOfLatestToast());
		tap(this.canvas, 150, 130);
		assertEquals(this.activity.colors[0], pixel(100, 100));

		// The magnifier resets the matrix, so a tap lands on the same point in the picture.
		click(this.activity, R.id.btnMagnifier);
		tap(this.canvas, 60, 60);
		assertEquals(this.activity.colors[0], pixel(60, 60));

		// Two fingers 40 px apart spread to 80 px: twice the size around (100, 100).
		click(this.activity, R.id.btnDrag);
		// The first finger's down sets lastX to 80; the second finger's ACTION_POINTER_DOWN, at
		// pointer index 1, records the 40 px spacing.
		pinch(MotionEvent.ACTION_DOWN, 1, 80, 120);
		pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 80, 120);
		pinch(MotionEvent.ACTION_MOVE, 2, 60, 140);
		// Lifting pointer index 1 leaves finger 0, whose x of 60 becomes the drag reference.
		pinch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 60, 140);
		pinch(MotionEvent.ACTION_UP, 1, 60, 140);
		click(this.activity, R.id.btnDrag);
		// Under the doubled view, screen (140, 120) maps back to 100 + 40 / 2 = 120 and 100 + 20 /
		// 2 = 110 in the picture, while picture point (140, 120) stays white.
		tap(this.canvas, 140, 120);
		assertEquals(this.activity.colors[0], pixel(120, 110));
		assertEquals(Color.WHITE, pixel(140, 120));
	}

	/** Fingers on the line y = 100, the first at x1, the second at x2. */
	private void pinch(int action, int fingers, float x1, float x2) {
		// Pointer ids 0 and 1 follow the array order, so getX(0) and getX(1) read x1 and x2.
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = i == 0 ? x1 : x2;
			coords[i].y = 100;
		}
		long now = SystemClock.uptimeMillis();
		// The pointer count equals fingers, so a one-finger event takes the single-pointer branch
		// of moveOrZoom.
		this.canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/**
	 * The first Undo, on an empty history, does nothing. After undo and redo of the row 100 line,
	 * a fresh stroke on row 150 drops what could be redone, so the last Redo leaves row 100 white.
	 */
	@Test
	public void undoRedoAndNewStrokeDropsRedo() {
		click(this.activity, R.id.btnUndo);
		stroke(this.canvas, 20, 50, 200, 50);
		stroke(this.canvas, 20, 100, 200, 100);
		click(this.activity, R.id.btnUndo);
		assertEquals(Color.WHITE, pixel(100, 100));
		assertEquals(this.activity.colors[0], pixel(100, 50));
		click(this.activity, R.id.btnRedo);
		assertEquals(this.activity.colors[0], pixel(100, 100));
		click(this.activity, R.id.btnUndo);
		stroke(this.canvas, 20, 150, 200, 150);
		click(this.activity, R.id.btnRedo);
		assertEquals(Color.WHITE, pixel(100, 100));
		assertEquals(this.activity.colors[0], pixel(100, 150));
	}

	/**
	 * No keeps the stroke; Yes empties the canvas, and the eraser icon is back to
	 * selector_tl_erase although Eraser was pressed before Clear.
	 */
	@Test
	public void clearAsksAndYesEmptiesWhileNoKeeps() {
		stroke(this.canvas, 20, 100, 200, 100);
		click(this.activity, R.id.btnEraser);
		click(this.activity, R.id.btnClear);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(this.activity.getString(R.string.dlg_clear_text), shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(this.activity.colors[0], pixel(100, 100));
		click(this.activity, R.id.btnClear);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Color.WHITE, pixel(100, 100));
		assertEquals(R.drawable.selector_tl_erase, icon(R.id.btnEraser));
	}
}
