package com.sytario.net.painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The canvas behind imgMain. Each finished stroke or dot is kept as a DrawInf, so undo and redo
 * replay the steps over the opened picture. Touches go through the zoom and offset matrix, so a
 * step lands where the finger touched the picture.
 */
public class PainterView extends View {
	/** The empty canvas; erasing paints it back. */
	private static final int CANVAS_COLOR = Color.WHITE;
	/** The brush: colour, width and round strokes for the next step. */
	public Paint mPaint;
	private CanvasActivity activity;
	private final ArrayList<DrawInf> steps = new ArrayList<>();
	private final ArrayList<DrawInf> undone = new ArrayList<>();
	/** The opened image under the steps, or null. */
	private Bitmap picture;
	/** The picture as painted, at the view's size. */
	private Bitmap mBitmap;
	private Canvas mCanvas;
	/** The stroke under the finger, in picture coordinates. */
	private DrawInf current;
	private float downX;
	private float downY;
	private boolean moved;
	private boolean drag = false;
	private boolean erase = false;
	private final Matrix matrix = new Matrix();
	private float lastX;
	private float lastY;
	private float lastSpacing;

	public PainterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init() {
		this.mPaint = new Paint();
		this.mPaint.setAntiAlias(true);
		this.mPaint.setStyle(Paint.Style.STROKE);
		this.mPaint.setStrokeJoin(Paint.Join.ROUND);
		this.mPaint.setStrokeCap(Paint.Cap.ROUND);
		// One of the widths that the width bar offers.
		this.mPaint.setStrokeWidth(10);
	}

	/** The first stroke paints in the highlighted swatch's colour. */
	public void setActivity(CanvasActivity activity) {
		this.activity = activity;
		this.mPaint.setColor(activity.colors[activity.currentColor]);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		this.mCanvas = new Canvas(this.mBitmap);
		redraw();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.concat(this.matrix);
		canvas.drawBitmap(this.mBitmap, 0, 0, null);
		if (this.current != null) {
			drawStep(canvas, this.current);
		}
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			this.activity.closeMenu();
		}
		if (this.drag) {
			moveOrZoom(event);
			return true;
		}
		// From the screen to the picture: the inverse of the zoom and offset.
		Matrix inverse = new Matrix();
		this.matrix.invert(inverse);
		float[] pt = {event.getX(), event.getY()};
		inverse.mapPoints(pt);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				Path path = new Path();
				path.moveTo(pt[0], pt[1]);
				this.current = new DrawInf(path, this.mPaint.getColor(), this.mPaint.getStrokeWidth(), this.erase);
				this.downX = pt[0];
				this.downY = pt[1];
				this.moved = false;
				break;
			case MotionEvent.ACTION_MOVE:
				this.current.path.lineTo(pt[0], pt[1]);
				this.moved |= pt[0] != this.downX || pt[1] != this.downY;
				break;
			case MotionEvent.ACTION_UP:
				// A tap that did not move leaves a dot instead of a line.
				if (this.moved) {
					this.current.path.lineTo(pt[0], pt[1]);
					addStep(this.current);
				} else {
					addStep(new DrawInf(new Point((int) this.downX, (int) this.downY), this.current.color, this.current.width, this.current.erase));
				}
				this.current = null;
				break;
			default:
				break;
		}
		invalidate();
		return true;
	}

	/** One finger moves the picture, two fingers pinch-zoom it around their middle. */
	private void moveOrZoom(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_POINTER_DOWN:
				this.lastSpacing = spacing(event);
				break;
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() > 1) {
					float spacing = spacing(event);
					float scale = spacing / this.lastSpacing;
					this.matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
					this.lastSpacing = spacing;
				} else {
					this.matrix.postTranslate(event.getX() - this.lastX, event.getY() - this.lastY);
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// The finger that stays goes on moving the picture from where it is.
				int stays = event.getActionIndex() == 0 ? 1 : 0;
				this.lastX = event.getX(stays);
				this.lastY = event.getY(stays);
				invalidate();
				return;
			default:
				break;
		}
		this.lastX = event.getX();
		this.lastY = event.getY();
		invalidate();
	}

	private static float spacing(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	private void drawStep(Canvas canvas, DrawInf step) {
		Paint paint = new Paint(this.mPaint);
		paint.setColor(step.erase ? CANVAS_COLOR : step.color);
		paint.setStrokeWidth(step.width);
		if (step.isPath()) {
			canvas.drawPath(step.path, paint);
		} else {
			canvas.drawPoint(step.point.x, step.point.y, paint);
		}
	}

	/** A new step drops what could be redone. */
	private void addStep(DrawInf step) {
		this.steps.add(step);
		this.undone.clear();
		drawStep(this.mCanvas, step);
	}

	/** Paints the opened picture, fitted to the view, and every step again. */
	private void redraw() {
		this.mCanvas.drawColor(CANVAS_COLOR);
		if (this.picture != null) {
			Matrix fit = new Matrix();
			fit.setRectToRect(new RectF(0, 0, this.picture.getWidth(), this.picture.getHeight()),
					new RectF(0, 0, this.mBitmap.getWidth(), this.mBitmap.getHeight()), Matrix.ScaleToFit.CENTER);
			this.mCanvas.drawBitmap(this.picture, fit, null);
		}
		for (DrawInf step : this.steps) {
			drawStep(this.mCanvas, step);
		}
		invalidate();
	}

	public void colorChanged(int color) {
		this.mPaint.setColor(color);
	}

	public void setWidht(int widht) {
		this.mPaint.setStrokeWidth(widht);
	}

	public void resetMatrix() {
		this.matrix.reset();
		invalidate();
	}

	public void Undo() {
		if (!this.steps.isEmpty()) {
			this.undone.add(this.steps.remove(this.steps.size() - 1));
			redraw();
		}
	}

	public void Redo() {
		if (!this.undone.isEmpty()) {
			DrawInf step = this.undone.remove(this.undone.size() - 1);
			this.steps.add(step);
			drawStep(this.mCanvas, step);
			invalidate();
		}
	}

	public void clear() {
		setPicture(null);
	}

	public void dragMode() {
		this.drag = true;
	}

	public void editMode() {
		this.drag = false;
	}

	public void eraserMode() {
		this.erase = true;
	}

	public void paintMode() {
		this.erase = false;
	}

	/** The opened image becomes the picture, to be painted over. */
	public void setPicture(Bitmap picture) {
		this.picture = picture;
		this.steps.clear();
		this.undone.clear();
		redraw();
	}

	/** The picture as painted, without the zoom and offset. */
	public Bitmap getPictureToSave() {
		return this.mBitmap.copy(Bitmap.Config.ARGB_8888, false);
	}
}
