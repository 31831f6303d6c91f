/*
 * Opens the opacity panel for one shape when its opacity button is clicked: it hides the other
 * menus, shows the opacity layout and binds the shared seek bar to this shape.
 */
package run.photo.editor.birthday.ShapeUtils;

import android.view.View;

class OpacityClickListener implements View.OnClickListener {

    final ShapeView shape;

    OpacityClickListener(ShapeView shape)
    {
        this.shape = shape;
    }

    @Override
    public void onClick(View v) {

        // A frozen shape ignores the click, so the panel stays as it is and the seek bar keeps its
        // earlier listener.
        if(!shape.frozen) {

            //To hide all panels in main activity
            shape.navigationMenu.setVisibility(View.GONE);
            shape.shapeMenu.setVisibility(View.GONE);
            shape.frameMenu.setVisibility(View.GONE);
            shape.effectMenu.setVisibility(View.GONE);
            shape.opacityLayout.setVisibility(View.VISIBLE);

            // Each click installs a new listener in place of the old one, so the one seek bar
            // always drives the shape clicked last.
            shape.opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        }
    }


}
