/*
 * Drives CanvasActivity under Robolectric with native graphics, so bitmaps hold real pixels that
 * the asserts can read. Each test starts a fresh activity through Screen.start, presses its views
 * with Screen.click or touches, then checks visibility, dialogs, started intents, toasts,
 * broadcasts and written files. The main looper is idled after a press that opens or answers a
 * dialog, so the work it queued has run before the checks. Pictures are checked by decoding the
 * PNG that Save or Share wrote and reading pixels on and off a stroke drawn along row 100.
 */
package com.sytario.net.painter;

import static com.sytario.net.painter.Screen.click;
import static com.sytario.net.painter.Screen.stroke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** The screen, its pop-ups, the colour wheel, the file jobs and Back, from CanvasActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasActivityTest {
	/**
	 * Rebuilt before every test by start: created, resumed and given window focus.
	 */
	private CanvasActivity activity;

	@Before
	public void start() {
		this.activity = Screen.start();
	}

	/**
	 * The first of the five swatches carries the chosen frame and the rest the plain one, read
	 * where Screen.frame samples; each swatch's fill, sampled at one fixed point inside it, equals
	 * its palette entry.
	 */
	@Test
	public void startShowsFirstSwatchChosenAndOthersPlainInPaletteColours() {
		assertTrue(CanvasActivity.imgMain.isShown());
		assertTrue(this.activity.btnColorPick.getDrawable() != null);
		for (int i = 0; i < 5; i++) {
			ImageView swatch = this.activity.colorViews.get(i);
			assertEquals(i == 0 ? Screen.CHOSEN : Screen.PLAIN, Screen.frame(swatch));
			assertEquals(this.activity.colors[i], ((BitmapDrawable) swatch.getDrawable()).getBitmap().getPixel(128, 208));
		}
	}

	/**
	 * Walks the pop-up rules: File toggles its menu between VISIBLE and INVISIBLE, opening one
	 * pop-up hides the other (the width bar goes GONE, the file menu INVISIBLE), a swatch press
	 * hides the width bar, and a touch on the canvas closes the file menu because PainterView
	 * calls closeMenu on each ACTION_DOWN.
	 */
	@Test
	public void fileAndWidthButtonsShowOnePopUpAndCanvasOrSwatchClosesThem() {
		click(this.activity, R.id.btnFile);
		assertEquals(View.VISIBLE, this.activity.menuFile.getVisibility());
		click(this.activity, R.id.btnFile);
		assertEquals(View.INVISIBLE, this.activity.menuFile.getVisibility());
		click(this.activity, R.id.btnWidth);
		assertEquals(View.VISIBLE, this.activity.widthBar.getVisibility());
		click(this.activity, R.id.btnFile);
		assertEquals(View.VISIBLE, this.activity.menuFile.getVisibility());
		assertEquals(View.GONE, this.activity.widthBar.getVisibility());
		click(this.activity, R.id.btnWidth);
		assertEquals(View.INVISIBLE, this.activity.menuFile.getVisibility());
		click(this.activity, R.id.button_color_4);
		assertEquals(View.GONE, this.activity.widthBar.getVisibility());
		click(this.activity, R.id.btnFile);
		Screen.tap(CanvasActivity.imgMain, 200, 200);
		assertEquals(View.INVISIBLE, this.activity.menuFile.getVisibility());
	}

	/**
	 * Picks a new colour for the third swatch with the wheel and checks that it reaches colors[2]
	 * and the brush while the other four palette entries stay as they were.
	 */
	@Test
	public void wheelPicksColourIntoSelectedSwatchAndBrush() {
		int[] before = this.activity.colors.clone();
		click(this.activity, R.id.button_color_3);
		click(this.activity, R.id.button_color);
		ShadowLooper.idleMainLooper();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ColorPickerView picker = dialog.findViewById(R.id.picker);
		View bar = dialog.findViewById(R.id.svbar);
		// The third swatch holds colors[2], so the wheel opens with that colour as its old centre.
		assertEquals(before[2], picker.getOldCenterColor());

		Screen.stroke(bar, bar.getWidth() / 2f, bar.getHeight() / 2f, bar.getWidth() / 4f, bar.getHeight() / 2f);
		// c serves as both coordinates of the centre, so the touches go down on the ring to the
		// right of it and move a quarter turn to below it.
		float c = picker.getWidth() / 2f;
		float ring = c - 26;
		Screen.touch(picker, MotionEvent.ACTION_DOWN, c + ring, c);
		Screen.touch(picker, MotionEvent.ACTION_MOVE, c, c + ring);
		// A move alone reports nothing, since ColorPickerView hands the listener only to the
		// library's selected-colour callback, so the dialog stays open.
		assertTrue(dialog.isShowing());

		// Lifting the finger picks the colour, which closes the dialog.
		Screen.touch(picker, MotionEvent.ACTION_UP, c, c + ring);
		assertFalse(dialog.isShowing());
		int picked = picker.getColor();
		assertNotEquals(before[2], picked);
		assertEquals(picked, this.activity.colors[2]);
		assertEquals(picked, CanvasActivity.imgMain.mPaint.getColor());
		assertEquals(Screen.CHOSEN, Screen.frame(this.activity.btnColor3));
		// The expected copy takes the picked colour, so the loop checks that only colors[2]
		// changed.
		before[2] = picked;
		for (int i = 0; i < 5; i++) {
			assertEquals(before[i], this.activity.colors[i]);
		}
	}

	/**
	 * With storage reported mounted, a stroke along row 100 is saved under a title; the space in
	 * the title becomes an underscore in the file name, as the asserted path shows.
	 */
	@Test
	public void saveWritesTitledPngToPicturesWithToastAndScan() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		stroke(CanvasActivity.imgMain, 20, 100, 200, 100);
		AlertDialog dialog = save("My picture");
		assertEquals(this.activity.getString(R.string.dlg_save), shadowOf(dialog).getTitle());

		File file = new File(Environment.getExternalStoragePublicDirectory("Pictures"), "My_picture.png");
		Bitmap saved = decode(file);
		// Row 100 carries the stroke in the first colour; row 150 lies beyond the default width
		// and stays white.
		assertEquals(this.activity.colors[0], saved.getPixel(100, 100));
		assertEquals(Color.WHITE, saved.getPixel(100, 150));
		// The toast is the toast_save text followed directly by the file's path, and the first
		// broadcast asks the media scanner to index that same file.
		assertEquals(this.activity.getString(R.string.toast_save) + file, ShadowToast.getTextOfLatestToast());
		Intent scan = shadowOf(this.activity).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(file), scan.getData());

		// A title naming a folder that does not exist: nothing is written, so nothing is reported saved.
		save("Cats/Dogs");
		// Both counts still hold only the first save's toast and scan.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(1, shadowOf(this.activity).getBroadcastIntents().size());
	}

	/** Save from the file menu, the default title replaced by the given one, then OK. */
	private AlertDialog save(String name) {
		click(this.activity, R.id.btnFile);
		click(this.activity, R.id.btnSave);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's own view is the title field, prefilled with Painter.
		EditText title = (EditText) shadowOf(dialog).getView();
		assertEquals("Painter", title.getText().toString());
		title.setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs what the positive button queued on the main thread before the caller reads
		// files and toasts.
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	/**
	 * Reads a written PNG back; BitmapFactory returns null for bytes it cannot decode.
	 */
	private static Bitmap decode(File file) throws Exception {
		try (FileInputStream in = new FileInputStream(file)) {
			return BitmapFactory.decodeStream(in);
		}
	}

	/**
	 * Open must start a chooser under request code 1 that wraps an image GET_CONTENT; a 60 by 40
	 * blue PNG returned as the result is fitted and centred in the view by PainterView.redraw, so
	 * the canvas centre turns blue.
	 */
	@Test
	public void openAsksForImageAndLoadsResultButNotMissingFile() throws Exception {
		click(this.activity, R.id.btnFile);
		click(this.activity, R.id.btnOpen);
		ShadowActivity.IntentForResult request = shadowOf(this.activity).getNextStartedActivityForResult();
		assertEquals(1, request.requestCode);
		Intent content = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
		assertEquals("image/*", content.getType());

		File png = new File(this.activity.getCacheDir(), "blue.png");
		Bitmap blue = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		blue.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(png)) {
			blue.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		int cx = CanvasActivity.imgMain.getWidth() / 2;
		int cy = CanvasActivity.imgMain.getHeight() / 2;
		shadowOf(this.activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		assertEquals(Color.BLUE, Screen.pixel(cx, cy));
		// A missing file, and then an SVG that BitmapFactory cannot decode, both leave the blue
		// picture in place.
		shadowOf(this.activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(png.getParent(), "missing.png"))));
		assertEquals(Color.BLUE, Screen.pixel(cx, cy));
		File svg = new File(this.activity.getCacheDir(), "note.svg");
		try (FileOutputStream out = new FileOutputStream(svg)) {
			out.write("<svg/>".getBytes());
		}
		shadowOf(this.activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(svg)));
		assertEquals(Color.BLUE, Screen.pixel(cx, cy));
	}

	/**
	 * Gallery opens the image directory view as a new task.
	 */
	@Test
	public void galleryStartsImageBrowserAsNewTask() {
		click(this.activity, R.id.btnFile);
		click(this.activity, R.id.btnGalery);
		Intent gallery = shadowOf(this.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, gallery.getAction());
		assertEquals("vnd.android.cursor.dir/image", gallery.getType());
		assertTrue((gallery.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	/**
	 * Share writes the picture to how2draw.png in the app's files folder and wraps an ACTION_SEND
	 * in a chooser, with that file as the stream and, as text, the store address that mTools
	 * builds from the package name.
	 */
	@Test
	public void shareWritesPictureAndSendsItWithStoreAddress() throws Exception {
		stroke(CanvasActivity.imgMain, 20, 100, 200, 100);
		click(this.activity, R.id.btnShare);
		File file = new File(this.activity.getFilesDir(), "how2draw.png");
		assertEquals(this.activity.colors[0], decode(file).getPixel(100, 100));
		Intent chooser = shadowOf(this.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("market://details?id=com.sytario.net.painter", share.getStringExtra(Intent.EXTRA_TEXT));

		// The file cannot be opened (a folder with a file in it stands in its place): nothing is sent.
		file.delete();
		// mkdirs on a child path turns how2draw.png into a folder, so writing the picture there
		// fails.
		new File(file, "kept").mkdirs();
		click(this.activity, R.id.btnShare);
		assertEquals(null, shadowOf(this.activity).getNextStartedActivity());
	}

	/**
	 * Back presses at 10000, 13000 and 14500 ms: the first only shows the back_text toast; the
	 * second comes 3000 ms later, past the two-second window, so it does not finish; the third
	 * comes 1500 ms after that and finishes.
	 */
	@Test
	public void backTwiceWithinTwoSecondsFinishes() {
		back(10000);
		assertEquals(this.activity.getString(R.string.back_text), ShadowToast.getTextOfLatestToast());
		assertFalse(this.activity.isFinishing());
		back(13000);
		assertFalse(this.activity.isFinishing());
		back(14500);
		assertTrue(this.activity.isFinishing());
	}

	/**
	 * Sends only a key-down, with down time and event time both set to time, so each press's
	 * timing is fixed here rather than by the clock.
	 */
	private void back(long time) {
		this.activity.dispatchKeyEvent(new KeyEvent(time, time, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
	}
}
