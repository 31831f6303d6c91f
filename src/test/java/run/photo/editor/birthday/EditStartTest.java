package run.photo.editor.birthday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import run.photo.editor.birthday.ShapeUtils.ShapeView;
import run.photo.editor.birthday.activity.EditActivity;
import run.photo.editor.birthday.utils.BitmapUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditStartTest {

    /** Job 1: the launcher's pick and crop open the edit screen with the photo on frame 0. */
    @Test
    public void launcherOpensPhotoOnEditScreen() throws Exception {
        EditActivity edit = AppFlow.openEditor(AppFlow.photo(Color.RED));
        ImageView frame = edit.findViewById(R.id.imageFrame);
        assertTrue(frame.getDrawable() != null);
        View layer = ((android.view.ViewGroup) edit.findViewById(R.id.relative_edit)).getChildAt(1);
        assertTrue(layer instanceof ShapeView);
        assertEquals(1, BitmapUtils.shapeInfoList.size());
        // Cut by shape 0 (a circle): the corner is clear, the centre holds the photo's white square.
        android.graphics.Bitmap cut = BitmapUtils.shapeInfoList.get(0).getPreview();
        assertEquals(0, Color.alpha(cut.getPixel(1, 1)));
        assertEquals(Color.WHITE, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));
    }
}
