/*
 * Robolectric tests of finishing an edit. A picture is built from a blue photo, a sticker and
 * green text by answering the sticker and text screens' result requests directly. The tests then
 * confirm through the alert dialog, build the result screen from the intent the editor started,
 * and save into the creation folder. Pixel checks at fixed coordinates tie both the shown and the
 * saved bitmaps to the layers that went into them. The second test reaches the result screen
 * through the interstitial's listener, taken by reflection.
 */
package run.photo.editor.birthday;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import run.photo.editor.birthday.activity.CreationActivity;
import run.photo.editor.birthday.activity.EditActivity;
import run.photo.editor.birthday.activity.FinalActivity;
import run.photo.editor.birthday.activity.FinalActionHandler;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {
    /**
     * Expected ARGB values at the frame and sticker sample points used by assertPicture.
     */
    static final int PINK = 0xFFF8BBD0, RED = 0xFFE53935;

    /**
     * Completes the latest startActivityForResult with RESULT_OK and data. It must follow the
     * button that started the request, because it reads that pending request.
     */
    static void answer(Activity a, Intent data) {
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, data);
    }

    /**
     * Clicks a button on the most recently shown dialog, so it must come right after the click
     * that opened that dialog.
     */
    static void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppFlow.idle();
    }

    /** Checks the frame, photo (blue, white centre), sticker and text pixels of a saved picture. */
    static void assertPicture(Bitmap b) {
        // One sample per layer, so a mismatch points at the layer that went missing or moved in
        // the output.
        assertEquals(PINK, b.getPixel(700, 1000));
        assertEquals(Color.BLUE, b.getPixel(400, 250));
        assertEquals(Color.WHITE, b.getPixel(280, 280));
        assertEquals(RED, b.getPixel(175, 175));
        assertEquals(Color.GREEN, b.getPixel(310, 540));
    }

    /** Photo, sticker and text, confirm YES; the result screen shows them; each save adds a creation. */
    @Test
    public void savedPictureShowsAndBecomesCreation() throws Exception {
        EditActivity edit = AppFlow.openEditor(AppFlow.photo(Color.BLUE));
        edit.findViewById(R.id.btn_stickerNAVMENU).performClick();
        // Category "1" with position 0 is the answer the sticker screen would return, so the
        // sticker is added without building that screen.
        answer(edit, new Intent().putExtra("CATAGORY_NAME", "1").putExtra("SELECT_SMILEY_POSITION", 0));
        edit.findViewById(R.id.btn_textNAVMENU).performClick();
        answer(edit, new Intent().putExtra("TEXT", "Hi").putExtra("TEXT_COLOR", Color.GREEN));
        AppFlow.idle();
        // Confirm only shows a dialog; its YES button is what moves on to the result screen.
        edit.findViewById(R.id.btn_confirmNAVMENU).performClick();
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        // The ad stand-in never loads, so YES opens the result screen at once.
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
        // Built from the started intent, so the image it shows comes only from what the editor put
        // into that intent.
        FinalActivity fin = Robolectric.buildActivity(FinalActivity.class, next).setup().get();
        ImageView shown = fin.findViewById(R.id.image_final);
        assertPicture(((BitmapDrawable) shown.getDrawable()).getBitmap());
        File folder = FinalActionHandler.creationFolder(fin);
        for (int i = 1; i <= 2; i++) {
            fin.findViewById(R.id.btn_save_final).performClick();
            dialogButton(AlertDialog.BUTTON_POSITIVE);
            // Each confirmed save adds exactly one file, so the count tracks the loop: 1 after the
            // first save, 2 after the second.
            assertEquals(i, folder.list().length);
        }
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // Every save holds the same picture, so checking the first listed file is enough.
        File saved = folder.listFiles()[0];
        assertPicture(BitmapFactory.decodeFile(saved.getPath()));
        CreationActivity list = Robolectric.buildActivity(CreationActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_creations);
        // The creation list reads the same folder, so it shows both saves.
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    /** Confirm CANCEL starts nothing; the edit ad's close opens the result screen. */
    @Test
    public void cancelStaysAndAdCloseOpensResult() throws Exception {
        EditActivity edit = AppFlow.openEditor(AppFlow.photo(Color.BLUE));
        // Clears activities started while opening the editor, so a null next activity means CANCEL
        // started nothing.
        shadowOf(edit).clearNextStartedActivities();
        edit.findViewById(R.id.btn_confirmNAVMENU).performClick();
        dialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(edit).getNextStartedActivity());
        // The listener lives inside the private interstitialAd object; calling onAdClosed directly
        // plays out a closed ad without loading one.
        Object ad = ReflectionHelpers.getField(edit, "interstitialAd");
        ((AdListener) ReflectionHelpers.getField(ad, "adListener")).onAdClosed();
        assertEquals(FinalActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }
}
