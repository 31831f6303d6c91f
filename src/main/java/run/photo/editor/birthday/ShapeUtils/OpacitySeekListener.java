/*
 * Applies seek bar movement to a shape's opacity. It reaches the shape through the
 * OpacityClickListener that created it, writes the progress into the shape's opacity field and its
 * background drawable's alpha, and records the value for later reads.
 */
package run.photo.editor.birthday.ShapeUtils;

import android.widget.SeekBar;

class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {

    final OpacityClickListener opacityHolder;

    OpacitySeekListener(OpacityClickListener opacityHolder)
    {
        this.opacityHolder = opacityHolder;
    }

    //To change the opacity value of the image during progress value change in the seekbar
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress is used unchanged as the alpha; Drawable.setAlpha takes 0 to 255, so the
        // seek bar's range decides how far opacity can go.
        opacityHolder.shape.opacity = progress;
        opacityHolder.shape.clipartView.getBackground().setAlpha(opacityHolder.shape.opacity);
        // Stores the value so getShapeProgressValue can report the opacity last set from the seek
        // bar.
        opacityHolder.shape.setShapeProgressValue(opacityHolder.shape.opacity);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
