/*
 * Static arrays of drawable ids, boxed as Integer so they can feed an ArrayAdapter<Integer> such
 * as SmileyActivity's grid. Each thumb array is the same object as its full-size array, so a
 * change through one shows through the other.
 */
package run.photo.editor.birthday.utils;

import run.photo.editor.birthday.R;

/**
 * Drawable ids of the frames (background scenes), the shape masks and the sticker categories.
 */
public class SmileyImageSets {
    public static Integer[] frames = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3};
    /**
     * An alias of frames, not a copy: thumb i is always the same drawable as frame i.
     */
    public static Integer[] frameThumbs = frames;
    public static Integer[] shapes = {R.drawable.shape1, R.drawable.shape2, R.drawable.shape3, R.drawable.shape4};
    public static Integer[] shapeThumbs = shapes;
    /**
     * Eight categories of three each; SmileyActivity's categories array names all eight in order,
     * so a new category must be added there as well.
     */
    public static Integer[] smileyCategory1 = {R.drawable.smiley1_1, R.drawable.smiley1_2, R.drawable.smiley1_3};
    public static Integer[] smileyCategory2 = {R.drawable.smiley2_1, R.drawable.smiley2_2, R.drawable.smiley2_3};
    public static Integer[] smileyCategory3 = {R.drawable.smiley3_1, R.drawable.smiley3_2, R.drawable.smiley3_3};
    public static Integer[] smileyCategory4 = {R.drawable.smiley4_1, R.drawable.smiley4_2, R.drawable.smiley4_3};
    public static Integer[] smileyCategory5 = {R.drawable.smiley5_1, R.drawable.smiley5_2, R.drawable.smiley5_3};
    public static Integer[] smileyCategory6 = {R.drawable.smiley6_1, R.drawable.smiley6_2, R.drawable.smiley6_3};
    public static Integer[] smileyCategory7 = {R.drawable.smiley7_1, R.drawable.smiley7_2, R.drawable.smiley7_3};
    public static Integer[] smileyCategory8 = {R.drawable.smiley8_1, R.drawable.smiley8_2, R.drawable.smiley8_3};
}
