/*
 * Each row of EditActivity's ShapeAdapter gets its own listener that holds the adapter and that
 * row's holder. A click stores the tapped position as the shape used for later photos, then finds
 * the selected photo in the shared BitmapUtils.shapeInfoList and rebuilds its background from the
 * mask with that shape.
 */
package run.photo.editor.birthday.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import run.photo.editor.birthday.ShapeUtils.ShapeInfo;
import run.photo.editor.birthday.utils.BitmapUtils;

/**
 * Click on a shape thumb: cuts the selected photo again with that shape.
 */
class ShapeItemClickListener implements View.OnClickListener {
    final EditActivity.ShapeAdapter adapter;
    final EditActivity.ShapeAdapter.ShapeViewHolder holder;

    ShapeItemClickListener(EditActivity.ShapeAdapter adapter, EditActivity.ShapeAdapter.ShapeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * The row was inflated from the RecyclerView's context, which is the edit screen. The shape
     * becomes the one new photos get too; the selected photo's mask is redrawn with it, keeping
     * the opacity set by the seek bar, the way EffectSelectListener redraws.
     */
    @Override
    public void onClick(View view) {
        EditActivity activity = (EditActivity) holder.itemView.getContext();
        // The position is read at click time rather than bind time, so it stays correct after the
        // list shifts; it also serves as the shape index given to createMaskedBitmap.
        int layer = holder.getAdapterPosition();
        activity.shapeIndex = layer;
        for (ShapeInfo shapeInfo : BitmapUtils.shapeInfoList) {
            // Photos are matched by id against the selected index; when no photo has that id, only
            // shapeIndex changes.
            if (shapeInfo.getId() == activity.getSelectedIndex()) {
                shapeInfo.setLayer(layer);
                BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), activity.createMaskedBitmap(layer, shapeInfo.getMask()));
                ImageView imageView = shapeInfo.getImageView();
                imageView.setBackground(drawable);
                // A new BitmapDrawable starts fully opaque, so the seek bar's current progress is
                // applied again after setBackground.
                imageView.getBackground().setAlpha(activity.opacitySeekBar.getProgress());
                imageView.invalidate();
            }
        }
    }
}
