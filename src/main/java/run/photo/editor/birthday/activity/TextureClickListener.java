/*
 * One listener per pattern thumb, each bound to its index in BitmapUtils.patterns. A click decodes
 * that pattern's drawable, sets it as a repeating shader on the preview text's paint, and records
 * the index and the flags the text screen reads later.
 */
package run.photo.editor.birthday.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

import run.photo.editor.birthday.utils.BitmapUtils;

/**
 * Fills the preview text with one pattern, tiled in both directions.
 */
class TextureClickListener implements View.OnClickListener {

    final AddtextActivity activity;
    final int index;

    TextureClickListener(AddtextActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * The pattern replaces any gradient on the paint, so the gradient flag is cleared: the edit
     * screen applies the pattern first and a flagged gradient over it.
     */
    @Override
    public void onClick(View view) {
        // getProgress of each ProgressHolder is used as the drawable id, and the index must be
        // within the list; the full-size bitmap is decoded on each click.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), BitmapUtils.patterns.get(index).getProgress());
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        activity.previewText.getPaint().setShader(shader);
        // A paint change alone does not redraw the view, so invalidate is needed.
        activity.previewText.invalidate();
        activity.isTextured = true;
        activity.isForegroundApplied = false;
        activity.patternPosition = index;
    }
}
