/*
 * Removes a shape when its delete button is clicked. It detaches the shape from its parent,
 * restores the navigation menu when the shared list held one entry, and drops the matching
 * ShapeInfo from the list kept in BitmapUtils.
 */
package run.photo.editor.birthday.ShapeUtils;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import run.photo.editor.birthday.utils.BitmapUtils;

/**
 * Clipart delete event listener
 */
class ShapeDeleteListener implements View.OnClickListener{

    final ShapeView shape;

    ShapeDeleteListener(ShapeView shape)
    {
        this.shape = shape;
    }

    @Override
    public void onClick(View view)
    {
        if(!shape.frozen) {

            //To delete an instance of shape

            shape.parentLayout = (RelativeLayout) shape.getParent();
            // The parent's click handler runs while the shape is still attached, before the
            // removal on the next line.
            shape.parentLayout.performClick();
            shape.parentLayout.removeView(shape.shapeLayout);

            ArrayList<ShapeInfo> shapes = BitmapUtils.shapeInfoList;

            // The size is checked before the loop below removes anything, so a size of one counts
            // the entry that is about to go.
            if (shapes.size() == 1) {
                shape.navigationMenu.setVisibility(View.VISIBLE);
                shape.shapeMenu.setVisibility(View.GONE);
                shape.effectMenu.setVisibility(View.GONE);
            }

            int i = 0;

            if(shapes.size()!=0) {

                for (i=0; i<shapes.size(); i++){
                    // Entries are matched on the shape layout's view id, so a ShapeInfo must carry
                    // the same id as its view to be removed.
                    if(shapes.get(i).getId() == shape.shapeLayout.getId()){
                        shapes.remove(i);
                    }
                }

            }else {
                shapes.clear();
                Log.e(" ShapeView Else Size","0");
            }



        }

    }
}
