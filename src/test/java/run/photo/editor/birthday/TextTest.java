/*
 * Robolectric tests of text stickers. open presses the edit screen's text button, builds
 * AddtextActivity from the started intent and types into its dialog. tap clicks a style, pattern
 * or colour swatch by position. confirm passes the text screen's result back and returns the
 * newest sticker. The fields carry one editor, one request and one text screen across these
 * helpers, so open must run before tap or confirm. Checks read the sticker's inner TextView paint
 * for its typeface and shader.
 */
package run.photo.editor.birthday;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.*;
import android.support.v7.app.AlertDialog;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import run.photo.editor.birthday.StickUtils.StickerTextView;
import run.photo.editor.birthday.activity.AddtextActivity;
import run.photo.editor.birthday.activity.EditActivity;
import run.photo.editor.birthday.utils.BitmapUtils;
import run.photo.editor.birthday.utils.GradientColors;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {
    EditActivity edit;
    /**
     * The pending text request; confirm answers exactly this intent.
     */
    IntentForResult go;
    AddtextActivity add;

    /** Opens the text screen from the edit screen's text button and types s in its dialog. */
    TextView open(String s) throws Exception {
        // The editor is created with a red photo on first use and reused by later open calls.
        if (edit == null) edit = AppFlow.openEditor(AppFlow.photo(Color.RED));
        edit.findViewById(R.id.btn_textNAVMENU).performClick();
        go = shadowOf(edit).getNextStartedActivityForResult();
        // Request code 2 identifies the text screen.
        assertEquals(2, go.requestCode);
        add = Robolectric.buildActivity(AddtextActivity.class, go.intent).setup().get();
        add.findViewById(R.id.btn_addnewtext).performClick();
        // The add-text button shows a dialog, taken here as the latest one shown.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edt_addtext)).setText(s);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
        return add.findViewById(R.id.txt_previewtext);
    }

    /**
     * Each swatch row holds one container inside its scroll view; i is the swatch's position
     * within that container.
     */
    void tap(int row, int i) {
        ((ViewGroup) ((ViewGroup) add.findViewById(row)).getChildAt(0)).getChildAt(i).performClick();
    }

    /** Confirms the text screen and hands its result to the edit screen; returns the new sticker. */
    StickerTextView confirm() {
        add.findViewById(R.id.btn_confirm).performClick();
        shadowOf(edit).receiveResult(go.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppFlow.idle();
        ViewGroup layer = edit.findViewById(R.id.relative_stickerview);
        // The newest sticker is the layer's last child, so confirm returns what this open added
        // even when earlier stickers exist.
        return (StickerTextView) layer.getChildAt(layer.getChildCount() - 1);
    }

    static Paint paint(StickerTextView s) {
        // Child 0 of the sticker is its TextView, whose paint carries the applied typeface and
        // shader.
        return ((TextView) s.getChildAt(0)).getPaint();
    }

    /** Typed text, font, gradient then pattern, confirm: the edit screen shows them on a StickerTextView. */
    @Test
    public void textScreenAddsStyledSticker() throws Exception {
        open("Happy");
        tap(R.id.hscrollview_style, 2);
        add.findViewById(R.id.btn_redbluecolorADDTEXT).performClick();
        tap(R.id.hscrollview_pattern, 3);
        StickerTextView s = confirm();
        assertEquals("Happy", s.getText());
        // The third style tap maps to fontFiles[2] under the style asset folder.
        assertEquals(Typeface.createFromAsset(add.getAssets(), "style/" + BitmapUtils.fontFiles[2]), paint(s).getTypeface());
        // The pattern tapped after the gradient wins: the paint ends with a bitmap shader, not a
        // gradient.
        assertTrue(paint(s).getShader() instanceof BitmapShader);
    }

    /** Empty input keeps the preview text; a plain colour clears gradient and pattern. */
    @Test
    public void emptyInputAndPlainColour() throws Exception {
        TextView preview = open("");
        // Empty input leaves the preview's default text.
        assertEquals("hello", preview.getText().toString());
        tap(R.id.hscrollview_pattern, 0);
        add.findViewById(R.id.btn_cyanbluecolorADDTEXT).performClick();
        // A gradient tapped after pattern 0 replaces the pattern as the shader.
        assertTrue(preview.getPaint().getShader() instanceof LinearGradient);
        tap(R.id.hscrollview_color, 3);
        // A plain colour removes any shader.
        assertNull(preview.getPaint().getShader());
        add.findViewById(R.id.btn_confirm).performClick();
        Intent r = shadowOf(add).getResultIntent();
        // The default of true means a false here can only come from the result itself.
        assertFalse(r.getBooleanExtra("TEXT_PATTERN_ENABLED", true));
        assertFalse(r.getBooleanExtra("TEXT_SHADER_ENABLED", true));
        // The cast unboxes the list entry so assertEquals compares two ints.
        assertEquals((int) GradientColors.colorList().get(3), r.getIntExtra("TEXT_COLOR", 0));
    }

    /** Text sticker: gradient kept, text fits its box, opacity panel and seek bar, delete. */
    @Test
    public void stickerFitsFadesAndDeletes() throws Exception {
        open("Many happy returns");
        add.findViewById(R.id.btn_tealpinkcolorADDTEXT).performClick();
        StickerTextView s = confirm();
        assertTrue(paint(s).getShader() instanceof LinearGradient);
        TextView t = (TextView) s.getChildAt(0);
        // A long string must shrink to fit its box: a laid-out width and a text size under 200.
        assertTrue(t.getWidth() > 0 && t.getTextSize() < 200);
        s.findViewWithTag("iv_opacity").performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.layout_opacity_shape).getVisibility());
        ((SeekBar) edit.findViewById(R.id.seekbar_opacity_shape)).setProgress(51);
        // Progress 51 gives an alpha of 51/255 = 0.2.
        assertEquals(0.2f, t.getAlpha(), 0.01f);
        s.findViewWithTag("iv_delete").performClick();
        assertNull(s.getParent());
    }

    /** Text sticker handles: dragging moves the sticker; its scale icon scales and rotates it about its centre. */
    @Test
    public void stickerDragScaleRotate() throws Exception {
        open("Hi");
        StickerTextView s = confirm();
        float x = s.getX(), y = s.getY();
        // Only the finger's delta of (30,50) matters, so the sticker moves by it from wherever it
        // was placed.
        touch(s, MotionEvent.ACTION_DOWN, 5, 5);
        touch(s, MotionEvent.ACTION_MOVE, 35, 55);
        assertEquals(x + 30, s.getX(), 0.1f);
        assertEquals(y + 50, s.getY(), 0.1f);
        int[] l = new int[2];
        s.getLocationOnScreen(l);
        // The centre in screen coordinates, since the scale handle measures distance and angle
        // from it.
        float cx = l[0] + s.getWidth() / 2f, cy = l[1] + s.getHeight() / 2f;
        View scale = s.findViewWithTag("iv_scale");
        // Going from 100 px right of centre to 200 px below doubles the distance, giving scale 2,
        // and turns the angle from 0 to 90 degrees.
        touch(scale, MotionEvent.ACTION_DOWN, cx + 100, cy);
        touch(scale, MotionEvent.ACTION_MOVE, cx, cy + 200);
        assertEquals(2f, s.getScaleX(), 0.01f);
        assertEquals(90f, s.getRotation(), 0.1f);
    }

    static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
