/*
 * Robolectric tests of the edit screen, run through real launcher and add-photo flows from
 * AppFlow. In relative_edit, child 0 is not a photo; each later child is one ShapeView per photo
 * in the order added, which the layer and shown helpers read. The tests check the static photo
 * list, the pixels of each cut, menus driven through their RecyclerViews, the permission gate on
 * code 200 and the touch handles of a photo.
 */
package run.photo.editor.birthday;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import run.photo.editor.birthday.ShapeUtils.ShapeView;
import run.photo.editor.birthday.activity.EditActivity;
import run.photo.editor.birthday.utils.BitmapUtils;

/**
 * Native graphics makes getPixel read the real drawn pixels of each cut.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditStartTest {

    /** The launcher's pick and crop open the edit screen with the photo on frame 0. */
    @Test
    public void launcherOpensPhotoOnEditScreen() throws Exception {
        EditActivity edit = AppFlow.openEditor(AppFlow.photo(Color.RED));
        ImageView frame = edit.findViewById(R.id.imageFrame);
        assertTrue(frame.getDrawable() != null);
        View layer = ((android.view.ViewGroup) edit.findViewById(R.id.relative_edit)).getChildAt(1);
        assertTrue(layer instanceof ShapeView);
        // One photo gives one ShapeInfo, true only because openEditor cleared the static list
        // first.
        assertEquals(1, BitmapUtils.shapeInfoList.size());
        // Cut by shape 0 (a circle): the corner is clear, the centre holds the photo's white square.
        android.graphics.Bitmap cut = BitmapUtils.shapeInfoList.get(0).getPreview();
        assertEquals(0, Color.alpha(cut.getPixel(1, 1)));
        assertEquals(Color.WHITE, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));
    }

    static ShapeView layer(EditActivity edit, int i) {
        return (ShapeView) ((ViewGroup) edit.findViewById(R.id.relative_edit)).getChildAt(i);
    }

    static Bitmap shown(ShapeView layer) {
        // The cut photo is the ImageView's background; the cast fails if that background is not a
        // BitmapDrawable.
        return ((BitmapDrawable) layer.getImageView().getBackground()).getBitmap();
    }

    static EditActivity twoPhotos() throws Exception {
        EditActivity edit = AppFlow.openEditor(AppFlow.photo(Color.RED));
        AppFlow.addPhoto(edit, AppFlow.photo(Color.BLUE));
        return edit;
    }

    /** Taps the row at position in the menu's list once the menu is laid out. */
    static void tapRow(EditActivity edit, int menu, int list, int position) {
        // The menu button must show its list first, and idle lets the RecyclerView lay out so the
        // view holder exists.
        edit.findViewById(menu).performClick();
        AppFlow.idle();
        ((RecyclerView) edit.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void touch(View v, float x0, float y0, float x1, float y1) {
        // All three events share time 0; the move to (x1, y1) gives the drag delta and UP ends it.
        // Without an added offset, raw coordinates equal x and y.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The add button's permission, pick and crop put a second photo on its own layer. */
    @Test
    public void addButtonAddsSecondPhotoLayer() throws Exception {
        EditActivity edit = twoPhotos();
        // Child 0 plus one layer per photo: 1 + 2 = 3.
        assertEquals(3, ((ViewGroup) edit.findViewById(R.id.relative_edit)).getChildCount());
        assertEquals(2, BitmapUtils.shapeInfoList.size());
        // The third child is the newest photo, so its cut shows blue.
        assertEquals(Color.BLUE, shown(layer(edit, 2)).getPixel(40, 100));
    }

    /** With 3 photos the add button shows the toast and starts nothing. */
    @Test
    public void fourthPhotoIsRefused() throws Exception {
        EditActivity edit = twoPhotos();
        AppFlow.addPhoto(edit, AppFlow.photo(Color.GREEN));
        // Three adds succeed; the fourth click is refused before any pick starts.
        assertEquals(3, BitmapUtils.shapeInfoList.size());
        // Clears the starts left by the earlier flows, so the check below sees only what this
        // click started.
        shadowOf(edit).clearNextStartedActivities();
        edit.findViewById(R.id.btn_addNAVMENU).performClick();
        assertEquals("Sorry, you can't add more than 3 photos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    /** The gallery opens only when every storage permission asked for is granted. */
    @Test
    public void galleryWaitsForGrantedPermission() throws Exception {
        EditActivity edit = AppFlow.openEditor(AppFlow.photo(Color.RED));
        edit.findViewById(R.id.btn_addNAVMENU).performClick();
        // Permissions are not granted in this test, so the click only asks, on code 200; the asked
        // array is reused for the answers.
        String[] perms = shadowOf(edit).getLastRequestedPermission().requestedPermissions;
        assertEquals(200, shadowOf(edit).getLastRequestedPermission().requestCode);
        shadowOf(edit).clearNextStartedActivities();
        // Both an all-denied answer and a partly granted one must start nothing; only all granted
        // starts the pick.
        for (int[] denied : new int[][]{{PERMISSION_DENIED, PERMISSION_DENIED}, {PERMISSION_GRANTED, PERMISSION_DENIED}}) {
            edit.onRequestPermissionsResult(200, perms, denied);
            assertNull(shadowOf(edit).getNextStartedActivity());
        }
        edit.onRequestPermissionsResult(200, perms, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(edit).getNextStartedActivityForResult().intent.getAction());
    }

    /** A pick the crop cannot read answers 204: error toast, no new layer. */
    @Test
    public void failedCropAddsNoLayer() throws Exception {
        EditActivity edit = AppFlow.openEditor(AppFlow.photo(Color.RED));
        // A .png name holding text, which the crop screen cannot decode, so it answers 204.
        File text = File.createTempFile("note", ".png", AppFlow.app().getCacheDir());
        Files.write(text.toPath(), "not an image".getBytes());
        AppFlow.addPhoto(edit, text);
        assertEquals(edit.getString(R.string.error_went_wrong), ShadowToast.getTextOfLatestToast());
        // The photo list and the child count both stay at one photo.
        assertEquals(1, BitmapUtils.shapeInfoList.size());
        assertEquals(2, ((ViewGroup) edit.findViewById(R.id.relative_edit)).getChildCount());
    }

    /** A tapped photo, then shape 1 in the shape menu: only that photo's cut changes. */
    @Test
    public void shapeMenuRecutsSelectedPhoto() throws Exception {
        EditActivity edit = twoPhotos();
        // Before the change, the shape 0 cut is opaque at (37, 37).
        assertEquals(255, Color.alpha(shown(layer(edit, 1)).getPixel(37, 37)));
        // The click makes this layer the selected photo, whose id the shape listener then matches.
        layer(edit, 1).performClick();
        tapRow(edit, R.id.btn_shapeNAVMENU, R.id.recyclerViewShape, 1);
        // After shape 1 the same pixel is clear in the selected layer, while the other photo's
        // layer stays blue there.
        assertEquals(0, Color.alpha(shown(layer(edit, 1)).getPixel(37, 37)));
        assertEquals(Color.BLUE, shown(layer(edit, 2)).getPixel(37, 37));
    }

    /** Frame 1 tapped in the frame menu shows behind the photos. */
    @Test
    public void frameMenuChangesBackground() throws Exception {
        EditActivity edit = AppFlow.openEditor(AppFlow.photo(Color.RED));
        tapRow(edit, R.id.btn_frameNAVMENU, R.id.recyclerViewFrame, 1);
        // sameAs compares size and pixels against a fresh decode of frame2, the drawable row 1 is
        // expected to show.
        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.imageFrame)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(edit.getResources(), R.drawable.frame2)));
    }

    /** A photo drags, scales, rotates, fades and deletes through its handles. */
    @Test
    public void photoHandles() throws Exception {
        EditActivity edit = twoPhotos();
        ShapeView photo = layer(edit, 1);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) photo.getLayoutParams();
        // A drag from (200, 200) to (250, 230) moves the layer 50 right and 30 down, read back as
        // its margins.
        touch(photo, 200, 200, 250, 230);
        assertEquals(50, lp.leftMargin);
        assertEquals(30, lp.topMargin);
        AppFlow.idle();
        // A (30, 40) drag on the scale handle grows both sides past 500 px.
        touch(photo.findViewById(R.id.sacle), 0, 0, 30, 40);
        assertTrue(lp.width > 500 && lp.height > 500);
        AppFlow.idle();
        int[] at = new int[2];
        edit.findViewById(R.id.relative_edit).getLocationOnScreen(at);
        // The photo's centre on screen: the edit area's screen position plus the layer's margins
        // plus half its size.
        float x = at[0] + lp.leftMargin + photo.getWidth() / 2, y = at[1] + lp.topMargin + photo.getHeight() / 2;
        // From right of the centre to below it is a quarter turn clockwise in screen axes, so 90
        // degrees.
        touch(photo.findViewById(R.id.rotate), x + 100, y, x, y + 100);
        assertEquals(90f, photo.getRotation(), 0);
        // Rotated a quarter turn, a drag along the screen's x axis resizes the photo's height.
        AppFlow.idle();
        int height = photo.getHeight();
        // With the layer turned 90 degrees, a 100 px drag along x must leave lp.height 200 below
        // its earlier height.
        touch(photo.findViewById(R.id.sacle), 0, 0, 100, 0);
        assertEquals(height - 200, lp.height);
        photo.findViewById(R.id.opacity).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.layout_opacity_shape).getVisibility());
        ((SeekBar) edit.findViewById(R.id.seekbar_opacity_shape)).setProgress(100);
        assertEquals(100, photo.getImageView().getBackground().getAlpha());
        // setOpacity sets the same alpha without going through the seek bar.
        photo.setOpacity(60);
        assertEquals(60, photo.getImageView().getBackground().getAlpha());
        // Deleting the first photo removes its layer and its ShapeInfo; the entry left keeps id 2,
        // so ids are not renumbered.
        photo.findViewById(R.id.del).performClick();
        assertEquals(null, photo.getParent());
        assertEquals(1, BitmapUtils.shapeInfoList.size());
        assertEquals(2, BitmapUtils.shapeInfoList.get(0).getId());
    }
}
