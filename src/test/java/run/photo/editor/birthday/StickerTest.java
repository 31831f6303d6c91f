/*
 * Robolectric tests of stickers on the edit screen: picking a smiley through SmileyActivity, picks
 * that must add nothing, and the handles of the added ClipArt. Apart from the first test, results
 * are handed to EditActivity through its shadow instead of running the smiley screen. Each check
 * reads the sticker layer relative_stickerview. Touches are synthetic MotionEvents sent straight
 * to a handle view, so the expected sizes, margins and angles follow from the raw coordinates
 * given.
 */
package run.photo.editor.birthday;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import run.photo.editor.birthday.StickUtils.ClipArt;
import run.photo.editor.birthday.activity.EditActivity;
import run.photo.editor.birthday.activity.SmileyActivity;
import run.photo.editor.birthday.utils.SmileyImageSets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    /**
     * Renders at a fixed 64x64 so two drawables can be compared pixel by pixel with sameAs,
     * whatever their own sizes.
     */
    static Bitmap draw(Drawable d) {
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 64, 64);
        d.draw(new Canvas(b));
        return b;
    }

    /** Sticker button, answered with code and data. */
    static void answer(EditActivity edit, int code, Intent data) {
        edit.findViewById(R.id.btn_stickerNAVMENU).performClick();
        // Takes the next started activity whatever its request code, so it must run right after
        // the sticker button's click.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), code, data);
        AppFlow.idle();
    }

    static Intent smiley(String category) {
        // The category travels as a string; position 0 picks that category's first smiley.
        return new Intent().putExtra("CATAGORY_NAME", category).putExtra("SELECT_SMILEY_POSITION", 0);
    }

    static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Sticker button, category "5" and its second smiley on SmileyActivity -> a ClipArt with that art. */
    @Test
    public void pickedSmileyShowsOnStickerLayer() throws Exception {
        EditActivity edit = AppFlow.openEditor(AppFlow.photo(Color.RED));
        edit.findViewById(R.id.btn_stickerNAVMENU).performClick();
        IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        // Request code 3 identifies the sticker screen; the text screen uses 2.
        assertEquals(3, started.requestCode);
        assertEquals(SmileyActivity.class.getName(), started.intent.getComponent().getClassName());
        SmileyActivity smiley = Robolectric.buildActivity(SmileyActivity.class, started.intent).setup().get();
        // Category buttons sit in order, so child 4 is checked to read "5" before it is clicked.
        Button five = (Button) ((ViewGroup) smiley.findViewById(R.id.smiley_categories)).getChildAt(4);
        assertEquals("5", five.getText().toString());
        five.performClick();
        AppFlow.idle();
        GridView grid = smiley.findViewById(R.id.smiley_grid);
        // Position 1 picks the second smiley, and a single pick finishes the screen.
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
        assertTrue(smiley.isFinishing());
        shadowOf(edit).receiveResult(started.intent, shadowOf(smiley).getResultCode(), shadowOf(smiley).getResultIntent());
        ViewGroup stickers = edit.findViewById(R.id.relative_stickerview);
        assertEquals(1, stickers.getChildCount());
        Drawable art = ((ClipArt) stickers.getChildAt(0)).getImageView().getBackground();
        // Matching index 1 and not index 0 shows the picked position reaches the sticker.
        assertTrue(draw(art).sameAs(draw(edit.getDrawable(SmileyImageSets.smileyCategory5[1]))));
        assertFalse(draw(art).sameAs(draw(edit.getDrawable(SmileyImageSets.smileyCategory5[0]))));
    }

    /** Back on SmileyActivity and an unknown category "9" add nothing. */
    @Test
    public void backOrUnknownCategoryAddsNothing() throws Exception {
        EditActivity edit = AppFlow.openEditor(AppFlow.photo(Color.RED));
        SmileyActivity smiley = Robolectric.buildActivity(SmileyActivity.class).setup().get();
        // Back leaves the smiley screen's default result, and answering with it must add nothing.
        smiley.onBackPressed();
        answer(edit, shadowOf(smiley).getResultCode(), shadowOf(smiley).getResultIntent());
        // An OK result naming category "9" must be ignored, like the cancel.
        answer(edit, Activity.RESULT_OK, smiley("9"));
        assertEquals(0, ((ViewGroup) edit.findViewById(R.id.relative_stickerview)).getChildCount());
    }

    /** Clip-art handles: rotate, scale (min 250 px), drag, opacity panel and seek bar, delete. */
    @Test
    public void clipArtHandles() throws Exception {
        EditActivity edit = AppFlow.openEditor(AppFlow.photo(Color.RED));
        answer(edit, Activity.RESULT_OK, smiley("2"));
        RelativeLayout stickers = edit.findViewById(R.id.relative_stickerview);
        ClipArt clip = (ClipArt) stickers.getChildAt(0);
        // A new clip art starts 350 px wide.
        assertEquals(350, clip.getWidth());
        int[] loc = new int[2];
        stickers.getLocationOnScreen(loc);
        View rotate = clip.findViewById(R.id.rotate);
        // Relative to the layer, the touch goes from (275,175) to (175,275). About the centre
        // (175,175) of a 350 px clip at the layer's origin, the vector turns from (100,0) to
        // (0,100), which is 90 degrees.
        touch(rotate, MotionEvent.ACTION_DOWN, loc[0] + 275, loc[1] + 175);
        touch(rotate, MotionEvent.ACTION_MOVE, loc[0] + 175, loc[1] + 275);
        assertEquals(90f, clip.getRotation(), 0.5f);
        // Reset so the scale checks below start unrotated.
        clip.setRotation(0);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) clip.getLayoutParams();
        View scale = clip.findViewById(R.id.sacle);
        touch(scale, MotionEvent.ACTION_DOWN, 100, 100);
        touch(scale, MotionEvent.ACTION_MOVE, 40, 40);
        assertEquals(350, lp.width);
        assertEquals(350, lp.height);
        // A +60 move in x only grows the width by twice that, 350 + 120 = 470, and shifts
        // leftMargin by -60, so the sticker grows about its centre.
        touch(scale, MotionEvent.ACTION_MOVE, 160, 100);
        assertEquals(470, lp.width);
        assertEquals(-60, lp.leftMargin);
        AppFlow.idle();
        touch(clip, MotionEvent.ACTION_DOWN, 200, 200);
        // A drag of (+50,+60) moves the margins from (-60,0) to (-10,60).
        touch(clip, MotionEvent.ACTION_MOVE, 250, 260);
        assertEquals(-10, lp.leftMargin);
        assertEquals(60, lp.topMargin);
        // With the sticker turned 90 degrees, a 100 px horizontal move of the handle ends with a
        // height of 550.
        clip.setRotation(90);
        touch(scale, MotionEvent.ACTION_DOWN, 100, 100);
        touch(scale, MotionEvent.ACTION_MOVE, 0, 100);
        assertEquals(550, lp.height);
        // The opacity handle swaps the navigation menu for the opacity panel.
        clip.findViewById(R.id.opacity).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.layout_opacity_shape).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.layout_navigation_menu).getVisibility());
        ((SeekBar) edit.findViewById(R.id.seekbar_opacity_shape)).setProgress(100);
        // Seek bar progress becomes the drawable's alpha unchanged, so 100 gives an alpha of 100
        // out of 255.
        assertEquals(100, clip.getImageView().getBackground().getAlpha());
        clip.setOpacity(60);
        assertEquals(60, clip.getImageView().getBackground().getAlpha());
        // Delete removes the clip art from the layer.
        clip.findViewById(R.id.del).performClick();
        assertEquals(0, stickers.getChildCount());
    }
}
