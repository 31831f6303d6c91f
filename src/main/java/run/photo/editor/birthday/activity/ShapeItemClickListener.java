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
        int layer = holder.getAdapterPosition();
        activity.shapeIndex = layer;
        for (ShapeInfo si : BitmapUtils.shapeInfoList) {
            if (si.getId() == activity.getSelectedIndex()) {
                si.setLayer(layer);
                BitmapDrawable hold = new BitmapDrawable(activity.getResources(), activity.createMaskedBitmap(layer, si.getMask()));
                ImageView img = si.getImageView();
                img.setBackground(hold);
                img.getBackground().setAlpha(activity.opacitySeekBar.getProgress());
                img.invalidate();
            }
        }
    }
}
