/*
 * Applies the effect picked at a position to the selected shape in EditActivity. It shows a toast
 * and stops when editLayout has exactly one child or no image is selected. Otherwise it finds the
 * shape by id in the shared BitmapUtils.shapeInfoList, builds the working bitmap, stores it as
 * that shape's mask, and sets the masked result as the shape's ImageView background.
 */
package run.photo.editor.birthday.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;

import run.photo.editor.birthday.ShapeUtils.ShapeInfo;
import run.photo.editor.birthday.utils.BitmapUtils;

class EffectSelectListener implements com.lyrebirdstudio.lyrebirdlibrary.o.a_2 {

	final EditActivity activity;

	EffectSelectListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position) {

		int index;

		// This id was stored through setSelectedIndex in ShapeClickListener; the value -1 falls
		// through with no toast.
		int shapeID = activity.getSelectedIndex();

		if (activity.editLayout.getChildCount() != 1) {
			if (activity.imageSelected) {
				if (shapeID != -1) {

					// The loop does not stop at a match, so every entry whose id equals shapeID is
					// processed.
					for (index = 0; index < BitmapUtils.shapeInfoList.size(); index++) {
						if (BitmapUtils.shapeInfoList.get(index).getId() == shapeID) {

							ShapeInfo shapeInfo = BitmapUtils.shapeInfoList.get(index);

							// When set, the working bitmap is replaced by a fresh mutable copy of
							// originalBitmap, so repeated picks do not stack effects.
							if(activity.workingBitmap != null) {
								activity.workingBitmap = activity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
							}

							// only the first effects are applied by the effect library
							if (position <= 33) {
								EffectFragment.a(position, activity.workingBitmap);
							}
							// For position 40 the library call is skipped, so the unaltered copy
							// is stored as the mask.
							BitmapUtils.shapeInfoList.get(index).setMask(activity.workingBitmap);
							// setMask has already run on this same entry before getMask is read
							// here.
							activity.cachedBitmap = activity.createMaskedBitmap(shapeInfo.getLayer(), shapeInfo.getMask());
							BitmapDrawable drawable = new BitmapDrawable(
									activity.getResources(), activity.cachedBitmap);
							ImageView imageView = shapeInfo.getImageView();
							imageView.setBackground(null);
							imageView.setBackground(drawable);
							// The seek bar progress is used directly as the alpha, which Drawable
							// takes from 0 to 255.
							imageView.getBackground().setAlpha(activity.opacitySeekBar.getProgress());
							imageView.invalidate();
							// Drops the activity's references to the composed, mask and shape
							// bitmaps once the drawable has been set.
							if (activity.cachedBitmap != null) {
								activity.cachedBitmap = null;
								activity.maskBitmap = null;
								activity.shapeBitmap = null;
							}
						}
					}
				}
			} else {
				Toast.makeText(activity.getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
		}
	}
}
