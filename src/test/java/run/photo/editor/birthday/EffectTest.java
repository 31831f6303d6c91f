/*
 * Robolectric tests, with native graphics so pixel reads are real, for the effect menu. The editor
 * is opened with a red photo, then a blue photo is added; the red photo is selected and the effect
 * list is opened. The tests then tap list items, or call the adapter's listener directly, and read
 * pixels from each photo layer's background bitmap. Children of relative_edit hold the photos at
 * index 1 (red) and 2 (blue). Index 0 stays behind as the last child once both photos are deleted.
 */
package run.photo.editor.birthday;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lyrebirdstudio.lyrebirdlibrary.o;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import run.photo.editor.birthday.ShapeUtils.ShapeView;
import run.photo.editor.birthday.activity.EditActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectTest {

    /**
     * Casts child i of the edit layout to ShapeView. Callers pass 1 for the red photo or 2 for the
     * blue one.
     */
    static ShapeView shape(EditActivity e, int i) {
        return (ShapeView) ((ViewGroup) e.findViewById(R.id.relative_edit)).getChildAt(i);
    }

    /**
     * Reads the bitmap a layer displays from its image view's background, so assertSame can tell
     * whether an effect replaced it. Throws ClassCastException if that background is not a
     * BitmapDrawable.
     */
    static Bitmap shown(ShapeView s) {
        return ((BitmapDrawable) s.getImageView().getBackground()).getBitmap();
    }

    /** The photo's colour (above its white centre) as the layer shows it. */
    static int px(ShapeView s) {
        Bitmap b = shown(s);
        // Sampling a fifth of the way down keeps the read on the photo colour and off its white
        // centre. For example, a 500 px high bitmap is sampled at row 100.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 5);
    }

    static int corner(ShapeView s) {
        // Pixel (1,1) lies outside the shape, so an alpha of 0 shows the recoloured result is
        // still clipped to the shape.
        return Color.alpha(shown(s).getPixel(1, 1));
    }

    /** Taps item n of the effect list as laid out on screen. */
    static void tapEffect(EditActivity e, int n) {
        // Runs pending layout first; before the list is laid out, findViewHolderForAdapterPosition
        // returns null and the click would throw.
        ShadowLooper.idleMainLooper();
        RecyclerView rv = e.findViewById(R.id.recyclerViewEffect);
        rv.findViewHolderForAdapterPosition(n).itemView.performClick();
    }

    static EditActivity twoPhotos() throws Exception {
        EditActivity edit = AppFlow.openEditor(AppFlow.photo(Color.RED));
        AppFlow.addPhoto(edit, AppFlow.photo(Color.BLUE));
        // Selecting the red photo is what lets a later effect tap act on it.
        shape(edit, 1).performClick();
        edit.findViewById(R.id.btn_effectNAVMENU).performClick();
        return edit;
    }

    /** An effect tapped in the effect menu recolours the selected photo, within its shape. */
    @Test
    public void effectChangesSelectedPhoto() throws Exception {
        EditActivity edit = twoPhotos();
        // Kept so assertSame can prove the unselected blue layer's bitmap object is left alone.
        Bitmap blue = shown(shape(edit, 2));
        tapEffect(edit, 1);
        assertEquals(Color.rgb(54, 54, 54), px(shape(edit, 1))); // red seen in grey
        assertEquals(0, corner(shape(edit, 1)));
        assertSame(blue, shown(shape(edit, 2)));
        assertEquals(Color.BLUE, px(shape(edit, 2)));
    }

    /** EffectSelectListener's rules: a selected photo, more than the frame in the edit layout, effects up to 33. */
    @Test
    public void effectRules() throws Exception {
        EditActivity edit = twoPhotos();
        ShapeView red = shape(edit, 1), blue = shape(edit, 2);
        // The listener sits in a private adapter field, so reflection reaches it; calling it
        // directly lets the test pass values without tapping the list.
        Field f = o.class.getDeclaredField("selectListener");
        f.setAccessible(true);
        o.a_2 listener = (o.a_2) f.get(((RecyclerView) edit.findViewById(R.id.recyclerViewEffect)).getAdapter());
        // Tapping the empty edit area deselects the photo; the open effect list then only asks.
        edit.findViewById(R.id.relative_edit).performClick();
        Bitmap before = shown(red);
        ShadowToast.reset();
        tapEffect(edit, 1);
        assertEquals("Please Tap to Select Image", ShadowToast.getTextOfLatestToast());
        // The same bitmap object means the tap made while nothing was selected changed nothing.
        assertSame(before, shown(red));
        // Above 33 the effect is skipped and the photo is redrawn as it was (grey turns red again).
        red.performClick();
        tapEffect(edit, 1);
        listener.a(34);
        assertEquals(Color.RED, px(red));
        assertEquals(0, corner(red));
        // With only the frame left, neither the menu nor the listener acts.
        red.findViewById(R.id.del).performClick();
        blue.findViewById(R.id.del).performClick();
        // Deleting both photos leaves a single child, the state that both the menu button and the
        // listener refuse.
        assertEquals(1, ((ViewGroup) edit.findViewById(R.id.relative_edit)).getChildCount());
        ShadowToast.reset();
        edit.findViewById(R.id.btn_effectNAVMENU).performClick();
        assertEquals("Please Add More Shape", ShadowToast.getTextOfLatestToast());
        // The menu is kept hidden, not just answered with a toast.
        assertEquals(View.GONE, edit.findViewById(R.id.layout_effect).getVisibility());
        ShadowToast.reset();
        listener.a(1);
        assertEquals("Please Add More Shape", ShadowToast.getTextOfLatestToast());
    }
}
