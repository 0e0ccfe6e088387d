/*
 * Runs the drawing screen: it wires a toolbar of image buttons to the static PainterView imgMain
 * and tracks the tool state that decides which PainterView calls each tap makes, namely the
 * selected palette slot, drag mode and eraser mode. Color taps first close the popups and leave
 * drag and eraser modes, then redraw the old swatch plain and the new one marked, using gradient
 * circles drawn over two frame bitmaps. Saving and sharing both write imgMain's bitmap as a PNG,
 * to the public Pictures folder when external storage is mounted and to app files otherwise.
 * Opening an image goes through a chooser whose result returns in onActivityResult. The swatch
 * images are first drawn on the first window focus change, after onCreate has loaded the frames.
 */
package com.sytario.net.painter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Implements ColorPickerDialog.OnColorChangedListener so that colorChanged below can receive the
 * color picked in the dialog that showColorDialog opens.
 */
public class CanvasActivity extends Activity implements ColorPickerDialog.OnColorChangedListener {
    /**
     * Window in milliseconds within which a second Back press closes the screen, checked in
     * onKeyDown.
     */
    private static final int PERIOD = 2000;
    /**
     * Request code passed with the image chooser; onActivityResult ignores results that carry any
     * other code.
     */
    private static final int SELECT_PICTURE = 1;
    /**
     * Static so that the static setWidht can reach it, which makes it shared by every instance of
     * this class; each onCreate replaces it.
     */
    static PainterView imgMain;
    ImageView btnColor1;
    ImageView btnColor2;
    ImageView btnColor3;
    ImageView btnColor4;
    ImageView btnColor5;
    ImageView btnColorPick;
    ImageView btnDrag;
    ImageView btnEraser;
    ImageView btnFile;
    ImageView btnGalery;
    ImageView btnOpen;
    ImageView btnRedo;
    ImageView btnSave;
    ImageView btnUndo;
    /**
     * Plain swatch frame; its height sets the size of every swatch image that getGradientCircle
     * builds.
     */
    Bitmap circle;
    Bitmap circleChosen;
    /**
     * Time of the last Back press that showed the warning instead of closing; it starts at 0.
     */
    private long lastPressedTime;
    LinearLayout menuFile;
    private mTools mtools;
    int width;
    LinearLayout widthBar;
    final String LOG_TAG = "myLogs";
    final String LOG_AD = "myAds";
    String Title = "Painter";
    /**
     * These flags mirror the mode last sent to imgMain, and the handlers read them to know whether
     * to switch back before acting.
     */
    private boolean dragMode = false;
    private boolean eraseMode = false;
    /**
     * Palette with five slots whose indices match the order of colorViews; colorChanged overwrites
     * the selected slot instead of adding one.
     */
    int[] colors = {-53902, -12018226, -10438323, -1657, -5279288};
    /**
     * Index of the selected slot in both colors and colorViews; it starts at 0, matching the
     * swatch that the first focus change draws as chosen.
     */
    int currentColor = 0;
    ArrayList<ImageView> colorViews = new ArrayList<>();
    int buttonSize = 256;
    /**
     * Stays true until the first focus change has drawn the swatches, so later focus changes do
     * not redraw them.
     */
    boolean first = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.activity_canvas);
        imgMain = findViewById(R.id.imgMain);
        // Both frames are decoded here, before any handler or focus change can call
        // getGradientCircle, which reads them.
        circle = BitmapFactory.decodeResource(getResources(), R.drawable.button_c_256);
        circleChosen = BitmapFactory.decodeResource(getResources(), R.drawable.button_c_1_256);
        // The view is initialised and given this activity before any button handler can call into
        // it.
        imgMain.init();
        imgMain.setActivity(this);
        this.mtools = new mTools(this);
        Display display = getWindowManager().getDefaultDisplay();
        // Each toolbar button is made square with side screen width / 9.1; for example, a 1080 px
        // wide display gives (int) (1080 / 9.1) = 118 px.
        int width = (int) (display.getWidth() / 9.1d);
        this.btnColorPick = findViewById(R.id.button_color);
        this.btnColor1 = findViewById(R.id.button_color_1);
        this.btnColor2 = findViewById(R.id.button_color_2);
        this.btnColor3 = findViewById(R.id.button_color_3);
        this.btnColor4 = findViewById(R.id.button_color_4);
        this.btnColor5 = findViewById(R.id.button_color_5);
        // The order of these adds fixes the slot mapping: colorViews.get(i) is the button that
        // shows colors[i].
        this.colorViews.add(this.btnColor1);
        this.colorViews.add(this.btnColor2);
        this.colorViews.add(this.btnColor3);
        this.colorViews.add(this.btnColor4);
        this.colorViews.add(this.btnColor5);
        ImageView btnClear = findViewById(R.id.btnClear);
        ImageView btnWidth = findViewById(R.id.btnWidth);
        this.btnEraser = findViewById(R.id.btnEraser);
        ImageView btnShare = findViewById(R.id.btnShare);
        this.btnDrag = findViewById(R.id.btnDrag);
        ImageView magnifier = findViewById(R.id.btnMagnifier);
        this.btnUndo = findViewById(R.id.btnUndo);
        this.btnRedo = findViewById(R.id.btnRedo);
        this.btnSave = findViewById(R.id.btnSave);
        this.btnFile = findViewById(R.id.btnFile);
        this.btnGalery = findViewById(R.id.btnGalery);
        this.btnOpen = findViewById(R.id.btnOpen);
        this.widthBar = findViewById(R.id.width_bar);
        this.menuFile = findViewById(R.id.menuFile);
        btnClear.getLayoutParams().width = width;
        btnClear.getLayoutParams().height = width;
        btnWidth.getLayoutParams().width = width;
        btnWidth.getLayoutParams().height = width;
        this.btnEraser.getLayoutParams().width = width;
        this.btnEraser.getLayoutParams().height = width;
        btnShare.getLayoutParams().width = width;
        btnShare.getLayoutParams().height = width;
        this.btnDrag.getLayoutParams().width = width;
        this.btnDrag.getLayoutParams().height = width;
        this.btnUndo.getLayoutParams().width = width;
        this.btnUndo.getLayoutParams().height = width;
        this.btnRedo.getLayoutParams().width = width;
        this.btnRedo.getLayoutParams().height = width;
        this.btnFile.getLayoutParams().width = width;
        this.btnFile.getLayoutParams().height = width;
        magnifier.getLayoutParams().width = width;
        magnifier.getLayoutParams().height = width;
        this.btnSave.getLayoutParams().width = width;
        this.btnSave.getLayoutParams().height = width;
        this.btnOpen.getLayoutParams().width = width;
        this.btnOpen.getLayoutParams().height = width;
        this.btnGalery.getLayoutParams().width = width;
        this.btnGalery.getLayoutParams().height = width;
        // The file menu is one button wide and three button sides tall.
        this.menuFile.getLayoutParams().width = width;
        this.menuFile.getLayoutParams().height = width * 3;
        // All five swatch handlers follow the same order of steps. For example, with slot 2
        // selected, tapping the first button redraws button 3 plain, sends colors[0] to the view,
        // sets currentColor to 0 and draws button 1 as chosen.
        this.btnColor1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CanvasActivity.this.closeMenu();
                if (CanvasActivity.this.dragMode) {
                    CanvasActivity.this.editMode();
                }
                if (CanvasActivity.this.eraseMode) {
                    CanvasActivity.this.changeEraserMode();
                }
                // This redraw must run before currentColor is reassigned, because it is the only
                // step that still knows which swatch to unmark.
                CanvasActivity.this.colorViews.get(CanvasActivity.this.currentColor).setImageBitmap(CanvasActivity.this.getGradientCircle(CanvasActivity.this.colors[CanvasActivity.this.currentColor], false));
                CanvasActivity.imgMain.colorChanged(CanvasActivity.this.colors[0]);
                CanvasActivity.this.currentColor = 0;
                CanvasActivity.this.btnColor1.setImageBitmap(CanvasActivity.this.getGradientCircle(CanvasActivity.this.colors[0], true));
            }
        });
        // Same steps as the first swatch, for slot 1.
        this.btnColor2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CanvasActivity.this.closeMenu();
                if (CanvasActivity.this.dragMode) {
                    CanvasActivity.this.editMode();
                }
                if (CanvasActivity.this.eraseMode) {
                    CanvasActivity.this.changeEraserMode();
                }
                CanvasActivity.this.colorViews.get(CanvasActivity.this.currentColor).setImageBitmap(CanvasActivity.this.getGradientCircle(CanvasActivity.this.colors[CanvasActivity.this.currentColor], false));
                CanvasActivity.imgMain.colorChanged(CanvasActivity.this.colors[1]);
                CanvasActivity.this.currentColor = 1;
                CanvasActivity.this.btnColor2.setImageBitmap(CanvasActivity.this.getGradientCircle(CanvasActivity.this.colors[1], true));
            }
        });
        // Same steps as the first swatch, for slot 2.
        this.btnColor3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CanvasActivity.this.closeMenu();
                if (CanvasActivity.this.dragMode) {
                    CanvasActivity.this.editMode();
                }
                if (CanvasActivity.this.eraseMode) {
                    CanvasActivity.this.changeEraserMode();
                }
                CanvasActivity.this.colorViews.get(CanvasActivity.this.currentColor).setImageBitmap(CanvasActivity.this.getGradientCircle(CanvasActivity.this.colors[CanvasActivity.this.currentColor], false));
                CanvasActivity.imgMain.colorChanged(CanvasActivity.this.colors[2]);
                CanvasActivity.this.currentColor = 2;
                CanvasActivity.this.btnColor3.setImageBitmap(CanvasActivity.this.getGradientCircle(CanvasActivity.this.colors[2], true));
            }
        });
        // Same steps as the first swatch, for slot 3.
        this.btnColor4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CanvasActivity.this.closeMenu();
                if (CanvasActivity.this.dragMode) {
                    CanvasActivity.this.editMode();
                }
                if (CanvasActivity.this.eraseMode) {
                    CanvasActivity.this.changeEraserMode();
                }
                CanvasActivity.this.colorViews.get(CanvasActivity.this.currentColor).setImageBitmap(CanvasActivity.this.getGradientCircle(CanvasActivity.this.colors[CanvasActivity.this.currentColor], false));
                CanvasActivity.imgMain.colorChanged(CanvasActivity.this.colors[3]);
                CanvasActivity.this.currentColor = 3;
                CanvasActivity.this.btnColor4.setImageBitmap(CanvasActivity.this.getGradientCircle(CanvasActivity.this.colors[3], true));
            }
        });
        // Same steps as the first swatch, for slot 4.
        this.btnColor5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CanvasActivity.this.closeMenu();
                if (CanvasActivity.this.dragMode) {
                    CanvasActivity.this.editMode();
                }
                if (CanvasActivity.this.eraseMode) {
                    CanvasActivity.this.changeEraserMode();
                }
                CanvasActivity.this.colorViews.get(CanvasActivity.this.currentColor).setImageBitmap(CanvasActivity.this.getGradientCircle(CanvasActivity.this.colors[CanvasActivity.this.currentColor], false));
                CanvasActivity.imgMain.colorChanged(CanvasActivity.this.colors[4]);
                CanvasActivity.this.currentColor = 4;
                CanvasActivity.this.btnColor5.setImageBitmap(CanvasActivity.this.getGradientCircle(CanvasActivity.this.colors[4], true));
            }
        });
        // The picked color arrives later in colorChanged, which replaces the selected slot, so the
        // dialog never changes which slot is selected.
        this.btnColorPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CanvasActivity.this.closeMenu();
                if (CanvasActivity.this.dragMode) {
                    CanvasActivity.this.editMode();
                }
                if (CanvasActivity.this.eraseMode) {
                    CanvasActivity.this.changeEraserMode();
                }
                CanvasActivity.this.showColorDialog();
            }
        });
        // Only calls resetMatrix; drag mode, eraser mode and the popups are left as they are.
        magnifier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CanvasActivity.imgMain.resetMatrix();
            }
        });
        // Toggles between drag and edit mode based on the flag, and each call also swaps the
        // button icon and shows a toast.
        this.btnDrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CanvasActivity.this.dragMode) {
                    CanvasActivity.this.editMode();
                } else {
                    CanvasActivity.this.dragMode();
                }
            }
        });
        btnWidth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file menu is hidden as INVISIBLE and keeps its layout space, while the width
                // bar is removed as GONE.
                CanvasActivity.this.menuFile.setVisibility(View.INVISIBLE);
                if (CanvasActivity.this.widthBar.getVisibility() == View.GONE) {
                    CanvasActivity.this.widthBar.setVisibility(View.VISIBLE);
                } else {
                    CanvasActivity.this.widthBar.setVisibility(View.GONE);
                }
                // Opening or closing the width bar also ends drag mode.
                if (CanvasActivity.this.dragMode) {
                    CanvasActivity.this.editMode();
                }
            }
        });
        // Clearing always goes through the confirmation dialog first.
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CanvasActivity.this.showClearDialog();
            }
        });
        this.btnEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the eraser also ends drag mode, just as the color buttons end both
                // modes.
                CanvasActivity.this.changeEraserMode();
                if (CanvasActivity.this.dragMode) {
                    CanvasActivity.this.editMode();
                }
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CanvasActivity.this.sharePaint();
            }
        });
        // Undo and Redo only forward to the view and do not touch modes or popups.
        this.btnUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CanvasActivity.imgMain.Undo();
            }
        });
        this.btnRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CanvasActivity.imgMain.Redo();
            }
        });
        this.btnFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The width bar is hidden first so that the two popups are never shown at once;
                // the file menu itself toggles between VISIBLE and INVISIBLE.
                CanvasActivity.this.widthBar.setVisibility(View.GONE);
                if (CanvasActivity.this.menuFile.getVisibility() == View.VISIBLE) {
                    CanvasActivity.this.menuFile.setVisibility(View.INVISIBLE);
                } else {
                    CanvasActivity.this.menuFile.setVisibility(View.VISIBLE);
                }
            }
        });
        this.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is hidden before the name dialog opens.
                CanvasActivity.this.menuFile.setVisibility(View.INVISIBLE);
                CanvasActivity.this.savePaint();
            }
        });
        this.btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // onActivityResult checks for SELECT_PICTURE before it loads the picked image.
                CanvasActivity.this.startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
                CanvasActivity.this.menuFile.setVisibility(View.INVISIBLE);
            }
        });
        this.btnGalery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an image browsing screen with ACTION_VIEW; nothing comes back to this
                // activity.
                Intent intentBrowseFiles = new Intent(Intent.ACTION_VIEW);
                intentBrowseFiles.setType("vnd.android.cursor.dir/image");
                // With FLAG_ACTIVITY_NEW_TASK, the gallery opens as its own task.
                intentBrowseFiles.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CanvasActivity.this.startActivity(intentBrowseFiles);
                CanvasActivity.this.menuFile.setVisibility(View.INVISIBLE);
            }
        });
        ImageView line_2 = findViewById(R.id.line_2);
        ImageView line_5 = findViewById(R.id.line_5);
        ImageView line_10 = findViewById(R.id.line_10);
        ImageView line_20 = findViewById(R.id.line_20);
        ImageView line_40 = findViewById(R.id.line_40);
        // Each width button passes its fixed width (2, 5, 10, 20 or 40) to the view and then
        // closes the bar.
        line_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CanvasActivity.setWidht(2);
                CanvasActivity.this.widthBar.setVisibility(View.GONE);
            }
        });
        line_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CanvasActivity.setWidht(5);
                CanvasActivity.this.widthBar.setVisibility(View.GONE);
            }
        });
        line_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CanvasActivity.setWidht(10);
                CanvasActivity.this.widthBar.setVisibility(View.GONE);
            }
        });
        line_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CanvasActivity.setWidht(20);
                CanvasActivity.this.widthBar.setVisibility(View.GONE);
            }
        });
        line_40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CanvasActivity.setWidht(40);
                CanvasActivity.this.widthBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the bitmap reference before the dialog shows, and the OK handler writes that
     * reference. Cancelling or dismissing the dialog writes nothing.
     */
    protected void savePaint() {
        final Bitmap toSave = imgMain.getPictureToSave();
        AlertDialog.Builder editalert = new AlertDialog.Builder(this);
        editalert.setTitle(getString(R.string.dlg_save));
        final EditText input = new EditText(this);
        // The name field starts with Title, so an unedited save is named Painter.png.
        input.setText(this.Title);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        editalert.setView(input);
        editalert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Spaces and newlines become underscores; for example, "my cat" followed by a
                // newline and "art" gives my_cat_art.png. Other characters are kept as typed.
                String name = input.getText().toString().replace(" ", "_").replace("\n", "_");
                FileOutputStream fileOutputStream = null;
                File path = null;
                // Uses the public Pictures folder when external storage is mounted, else the app's
                // private files directory.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                } else {
                    path = CanvasActivity.this.getFilesDir();
                }
                if (!path.exists()) {
                    // mkdir creates only the last folder level, and its result is not checked.
                    path.mkdir();
                }
                // An existing file with the same name is deleted, so saving under a used name
                // overwrites it.
                File file = new File(path + "/" + name + ".png");
                if (file.exists()) {
                    file.delete();
                }
                // A createNewFile failure is only logged; whether the save goes on depends on the
                // FileOutputStream below.
                try {
                    file.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                try {
                    // If the stream cannot be opened, the handler returns without any toast, so
                    // the user gets no message.
                    fileOutputStream = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
                // For PNG the quality argument has no effect, since PNG is lossless.
                toSave.compress(Bitmap.CompressFormat.PNG, 80, bos);
                try {
                    // Closing flushes the buffer to disk; if that throws, no toast is shown and no
                    // scan is requested.
                    bos.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
                // The message ends with the saved file's full path.
                Toast.makeText(CanvasActivity.this.getApplicationContext(), CanvasActivity.this.getText(R.string.toast_save) + file.toString(), Toast.LENGTH_LONG).show();
                // Let the media scanner pick up the new image
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The scan broadcast carries a file URI for the file that was just written.
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                CanvasActivity.this.sendBroadcast(mediaScanIntent);
            }
        });
        editalert.show();
    }

    /**
     * Writes the picture to the fixed name how2draw.png, replacing the file from the previous
     * share, and then offers it through a share chooser. Unlike savePaint, the bitmap is fetched
     * only after the file has been prepared.
     */
    protected void sharePaint() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        FileOutputStream fileOutputStream = null;
        File path = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        } else {
            // Uses the same folder choice as savePaint.
            path = getFilesDir();
        }
        if (!path.exists()) {
            path.mkdir();
        }
        File file = new File(path + "/how2draw.png");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            fileOutputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the file cannot be opened, the method returns before any chooser appears.
            return;
        }
        BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
        Bitmap toShare = imgMain.getPictureToSave();
        toShare.compress(Bitmap.CompressFormat.PNG, 80, bos);
        try {
            bos.close();
        } catch (Exception e2) {
            e2.printStackTrace();
            return;
        }
        // Builds the URI from the absolute path with the file scheme, and places it as
        // EXTRA_STREAM, while mtools.getMarketURI() goes in as EXTRA_TEXT.
        Uri uri = Uri.parse("file://" + file.getAbsolutePath());
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_TEXT, this.mtools.getMarketURI());
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    protected void showColorDialog() {
        // The dialog opens with the view paint's current color, which is the color of the selected
        // slot unless eraser mode changed the paint.
        new ColorPickerDialog(this, this, imgMain.mPaint.getColor()).show();
    }

    protected void showClearDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.dlg_clear_title));
        alert.setMessage(getResources().getString(R.string.dlg_clear_text));
        // Not cancelable, so the dialog closes only through Yes or No.
        alert.setCancelable(false);
        alert.setPositiveButton(getResources().getString(R.string.dlg_btn_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // On Yes the view is cleared and eraser mode is turned off, so drawing resumes
                // with the current color.
                CanvasActivity.imgMain.clear();
                if (CanvasActivity.this.eraseMode) {
                    CanvasActivity.this.changeEraserMode();
                }
            }
        });
        // No closes the dialog without any other effect.
        alert.setNegativeButton(getResources().getString(R.string.dlg_btn_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        alert.show();
    }

    // Draws a radial-gradient filled circle under the button frame; the chosen frame marks the current color
    protected Bitmap getGradientCircle(int color, boolean current) {
        // Uses the frame's height for both the center and the size. For a 256 px frame the center
        // is (128, 128), the gradient radius is 256 / 5 = 51 (integer division) and the disk
        // radius is (int) (256 / 2.5) = 102. The gradient runs from the lightened color at the
        // center to the full color at 51 px, and CLAMP keeps the full color out to the disk edge.
        int diam = this.circle.getHeight();
        RadialGradient gradient = new RadialGradient(diam / 2, diam / 2, diam / 5, lightColor(color), color, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setShader(gradient);
        paint.setAntiAlias(true);
        Bitmap bitmap = Bitmap.createBitmap(this.circle);
        // The mutable copy is needed because Canvas can only draw into a mutable bitmap.
        Bitmap bitmap2 = bitmap.copy(bitmap.getConfig(), true);
        Canvas canvas = new Canvas(bitmap2);
        Paint bitmapPaint = new Paint();
        canvas.drawCircle(diam / 2, diam / 2, (int) (diam / 2.5d), paint);
        // The frame is drawn after the disk, so it sits on top; the chosen frame marks the
        // selected swatch.
        if (current) {
            canvas.drawBitmap(this.circleChosen, 0.0f, 0.0f, bitmapPaint);
        } else {
            canvas.drawBitmap(this.circle, 0.0f, 0.0f, bitmapPaint);
        }
        return bitmap2;
    }

    // Moves each channel a quarter of the way toward white
    public int lightColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Each channel gains a quarter of its distance to 255, truncated; for example, a red of
        // 200 becomes 200 + (int) (55 * 0.25) = 213. Color.rgb makes the result fully opaque, so
        // any alpha in the input is dropped.
        int r2 = r + ((int) ((255 - r) * 0.25d));
        int g2 = g + ((int) ((255 - g) * 0.25d));
        int b2 = b + ((int) ((255 - b) * 0.25d));
        return Color.rgb(r2, g2, b2);
    }

    @Override
    public void colorChanged(int color) {
        // Replaces the color in the selected slot, tells the view, and redraws that slot's button
        // as chosen; currentColor stays the same.
        this.colors[this.currentColor] = color;
        imgMain.colorChanged(color);
        ImageView v = this.colorViews.get(this.currentColor);
        v.setImageBitmap(getGradientCircle(color, true));
    }

    /**
     * Static, and it relies on imgMain having been assigned by onCreate.
     */
    public static void setWidht(int widht) {
        imgMain.setWidht(widht);
    }

    /**
     * After the flag is set and the view is switched, the button shows the edit icon, which is the
     * mode a second tap returns to, and a long toast confirms the change.
     */
    public void dragMode() {
        this.dragMode = true;
        imgMain.dragMode();
        this.btnDrag.setImageDrawable(getResources().getDrawable(R.drawable.selector_tl_edit));
        Toast.makeText(this, getText(R.string.toast_drag), Toast.LENGTH_LONG).show();
    }

    /**
     * Color, width and eraser handlers call this only while dragMode is true, so the toast appears
     * only on a real mode change.
     */
    public void editMode() {
        this.dragMode = false;
        imgMain.editMode();
        this.btnDrag.setImageDrawable(getResources().getDrawable(R.drawable.selector_tl_drag));
        Toast.makeText(this, getText(R.string.toast_paint), Toast.LENGTH_LONG).show();
    }

    /**
     * Toggles the mode: when the eraser is on it restores the erase icon and paint mode and
     * returns early; otherwise it shows the other icon and turns the eraser on.
     */
    public void changeEraserMode() {
        if (this.eraseMode) {
            this.btnEraser.setImageDrawable(getResources().getDrawable(R.drawable.selector_tl_erase));
            this.eraseMode = false;
            imgMain.paintMode();
            return;
        }
        this.btnEraser.setImageDrawable(getResources().getDrawable(R.drawable.selector_tl_editor));
        this.eraseMode = true;
        imgMain.eraserMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the stream cannot be opened or decoded, the canvas is left unchanged.
        if (resultCode == RESULT_OK && requestCode == SELECT_PICTURE) {
            // Reached only for an OK result of the chooser started by the open button.
            Uri selectedImage = data.getData();
            try {
                InputStream imageStream = getContentResolver().openInputStream(selectedImage);
                Bitmap yourSelectedImage = BitmapFactory.decodeStream(imageStream);
                // The stream is closed after decoding; decodeStream returns null for data that is
                // not an image, and that case is ignored.
                imageStream.close();
                if (yourSelectedImage != null) {
                    imgMain.setPicture(yourSelectedImage);
                }
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus change. Slot 0 is drawn as chosen to match the initial
        // currentColor of 0, and the other four are drawn plain.
        if (this.first) {
            this.first = false;
            this.buttonSize = 256;
            this.btnColor1.setImageBitmap(getGradientCircle(this.colors[0], true));
            this.btnColor2.setImageBitmap(getGradientCircle(this.colors[1], false));
            this.btnColor3.setImageBitmap(getGradientCircle(this.colors[2], false));
            this.btnColor4.setImageBitmap(getGradientCircle(this.colors[3], false));
            this.btnColor5.setImageBitmap(getGradientCircle(this.colors[4], false));
            // The picker button gets a fixed image rather than a gradient swatch.
            this.btnColorPick.setImageResource(R.drawable.button_color_256);
        }
    }

    // Back must be pressed twice within two seconds to leave
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Returning true consumes Back, so the activity ends only through the finish() below.
        // Other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    // Finishes when this press comes less than 2000 ms after the time stored by
                    // the previous press. For example, a first press at 10000 ms and a second at
                    // 11500 ms differ by 1500, which closes the screen.
                    if (event.getDownTime() - this.lastPressedTime < PERIOD) {
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getText(R.string.back_text), Toast.LENGTH_SHORT).show();
                        // Only a press that shows the warning updates the stored time, so after a
                        // slow second press a third press is timed from that second press.
                        this.lastPressedTime = event.getEventTime();
                    }
                    handled = true;
                    break;
                default:
                    break;
            }
        }
        return handled;
    }

    /**
     * Hides both popups in the same way as the other handlers: the file menu becomes INVISIBLE and
     * the width bar becomes GONE.
     */
    public void closeMenu() {
        this.menuFile.setVisibility(View.INVISIBLE);
        this.widthBar.setVisibility(View.GONE);
    }
}
