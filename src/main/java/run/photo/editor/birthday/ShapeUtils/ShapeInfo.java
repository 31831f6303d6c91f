/*
 * Plain holder for one shape's data: an id, its image view, a layer number and preview, thumbnail
 * and mask bitmaps. Every field is set and read through its accessor; ShapeDeleteListener finds
 * entries by comparing getId with the shape layout's view id.
 */
package run.photo.editor.birthday.ShapeUtils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ShapeInfo {
    /**
     * This id must match the shape layout's view id for the delete listener to find this entry.
     */
    int id;
    ImageView imageView;

    public int getLayer() {
        return layer;
    }

    int layer;

    Bitmap preview, thumbnail, mask;

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public Bitmap getMask() {
        return mask;
    }

    public void setMask(Bitmap mask) {
        this.mask = mask;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }



    public Bitmap getPreview() {
        return preview;
    }

    public void setPreview(Bitmap preview) {
        this.preview = preview;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setLayer(int layerNumber){
        this.layer = layerNumber;
    }


}
