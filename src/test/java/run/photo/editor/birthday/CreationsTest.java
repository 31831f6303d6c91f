/*
 * Robolectric tests of the saved-creations list and viewer, each starting from two PNGs moved into
 * the creation folder. The list is opened through MainActivity's creations button and the viewer
 * through a tap on a list row, so every test passes through the intents the app itself sends.
 * Helpers find rows by adapter position and press dialog buttons by their DialogInterface
 * constant, idling afterwards so the views show the deletions.
 */
package run.photo.editor.birthday;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import run.photo.editor.birthday.activity.CreationActivity;
import run.photo.editor.birthday.activity.CreationViewActivity;
import run.photo.editor.birthday.activity.FinalActionHandler;
import run.photo.editor.birthday.activity.MainActivity;

/**
 * Native graphics mode makes bitmaps decode and draw with real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsTest {
    /**
     * The tests expect a (creation_1.png) at row 0 and b (creation_2.png) at row 1.
     */
    File dir, a, b;

    @Before
    public void twoCreations() throws Exception {
        // The same folder the app saves into, so the list finds these files.
        dir = FinalActionHandler.creationFolder(AppFlow.app());
        a = new File(dir, "creation_1.png");
        b = new File(dir, "creation_2.png");
        // renameTo moves the cache PNGs into the folder; the setup fails if either move did not
        // happen.
        assertTrue(AppFlow.photo(Color.RED).renameTo(a) && AppFlow.photo(Color.BLUE).renameTo(b));
    }

    static CreationActivity openList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_creations).performClick();
        CreationActivity list = Robolectric.buildActivity(CreationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppFlow.idle();
        return list;
    }

    static View item(CreationActivity list, int i) {
        // Finds a row's view by adapter position; the result is null when that row has no view
        // laid out.
        return ((RecyclerView) list.findViewById(R.id.recycler_creations)).getLayoutManager().findViewByPosition(i);
    }

    static boolean marked(CreationActivity list, int i) {
        // A row counts as selected when its selection marker is visible.
        return item(list, i).findViewById(R.id.txt_creationselected).getVisibility() == View.VISIBLE;
    }

    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppFlow.idle();
    }

    static CreationViewActivity openViewer(CreationActivity list, int i) {
        item(list, i).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        CreationViewActivity view = Robolectric.buildActivity(CreationViewActivity.class, intent).setup().get();
        AppFlow.idle();
        return view;
    }

    /** The list shows both; long press selects, taps toggle, discard deletes just the selected. */
    @Test
    public void selectAndDiscard() {
        CreationActivity list = openList();
        RecyclerView recycler = list.findViewById(R.id.recycler_creations);
        assertEquals(2, recycler.getChildCount());
        // A long press enters selection mode and marks row 0.
        item(list, 0).performLongClick();
        AppFlow.idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.toolbar_selection).getVisibility());
        assertTrue(marked(list, 0));
        // In selection mode a tap toggles instead of opening: row 0 is unmarked, row 1 marked, and
        // no activity starts.
        item(list, 0).performClick();
        item(list, 1).performClick();
        AppFlow.idle();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertFalse(marked(list, 0));
        assertTrue(marked(list, 1));
        list.findViewById(R.id.btn_deleteselected).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // Only b, the marked row, is deleted; the selection bar hides and one row is left.
        assertTrue(a.exists());
        assertFalse(b.exists());
        assertEquals(View.GONE, list.findViewById(R.id.toolbar_selection).getVisibility());
        assertEquals(1, recycler.getChildCount());
    }

    /** A tap opens the viewer at that creation; a page change updates the text; delete removes the shown. */
    @Test
    public void viewPageAndDelete() {
        CreationActivity list = openList();
        item(list, 1).performClick();
        // peek leaves the intent queued; openViewer taps row 1 again and takes the first queued
        // start, which is the same intent.
        Intent intent = shadowOf(list).peekNextStartedActivity();
        // The viewer receives the folder, the file count and the tapped position.
        assertEquals(dir.getAbsolutePath(), intent.getStringExtra("filepath"));
        assertEquals(2, intent.getIntExtra("size", 0));
        assertEquals(1, intent.getIntExtra("position", 0));
        CreationViewActivity view = openViewer(list, 1);
        ViewPager pager = view.findViewById(R.id.pager_creation);
        TextView page = view.findViewById(R.id.txt_creationpage);
        assertEquals(1, pager.getCurrentItem());
        // The page text is one-based: position 1 of 2 reads "2 / 2".
        assertEquals("2 / 2", page.getText().toString());
        pager.setCurrentItem(0);
        AppFlow.idle();
        assertEquals("1 / 2", page.getText().toString());
        // Delete acts on the page on screen, now 0, so a goes and b stays, and the count drops to
        // "1 / 1".
        view.findViewById(R.id.btn_deletecreation).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertEquals("1 / 1", page.getText().toString());
    }

    /** Rules: CANCEL in either dialog deletes nothing; back with no ad loaded finishes the list. */
    @Test
    public void cancelKeepsAndBackFinishes() {
        CreationActivity list = openList();
        CreationViewActivity view = openViewer(list, 0);
        view.findViewById(R.id.btn_deletecreation).performClick();
        // NEGATIVE cancels the viewer's delete; the list's selection delete below is cancelled the
        // same way.
        press(DialogInterface.BUTTON_NEGATIVE);
        item(list, 0).performLongClick();
        list.findViewById(R.id.btn_deleteselected).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.exists() && b.exists());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
