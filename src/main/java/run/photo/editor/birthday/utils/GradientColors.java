/*
 * Plain color data: fifteen named constants and fourteen palette methods that each return a new
 * array, so a caller may change its copy without touching the others. Every palette lists colors
 * in gradient order, and all have two entries except the seven-color rainbow. colorList mixes
 * three literal values with the named ones for the color panel.
 */
package run.photo.editor.birthday.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The color sets of the text screen: the gradient palettes, named by their colors, and the
 * plain colors of the color panel.
 */
public class GradientColors {

    /**
     * Package-private, so only this package uses the names; in each ARGB value the top byte 0xFF
     * gives full opacity.
     */
    static final int RED = 0xFFF44336;
    static final int PINK = 0xFFE91E63;
    static final int PURPLE = 0xFF9C27B0;
    static final int INDIGO = 0xFF3F51B5;
    static final int BLUE = 0xFF2196F3;
    static final int LIGHT_BLUE = 0xFF03A9F4;
    static final int CYAN = 0xFF00BCD4;
    static final int TEAL = 0xFF009688;
    static final int GREEN = 0xFF4CAF50;
    static final int LIGHT_GREEN = 0xFF8BC34A;
    static final int YELLOW = 0xFFFFEB3B;
    static final int ORANGE = 0xFFFF9800;
    static final int DEEP_ORANGE = 0xFFFF5722;
    static final int GREY = 0xFF9E9E9E;
    static final int BLUE_GREY = 0xFF607D8B;

    public static int[] rainbowColors() {
        // The only palette longer than two entries; every other one blends one color into a
        // second.
        return new int[]{RED, ORANGE, YELLOW, GREEN, BLUE, INDIGO, PURPLE};
    }

    public static int[] yellowOrangeColors() {
        return new int[]{YELLOW, ORANGE};
    }

    public static int[] redBlueColors() {
        return new int[]{RED, BLUE};
    }

    public static int[] orangePinkColors() {
        return new int[]{ORANGE, PINK};
    }

    public static int[] tealGreyColors() {
        return new int[]{TEAL, GREY};
    }

    public static int[] cyanBlueColors() {
        return new int[]{CYAN, BLUE};
    }

    public static int[] yellowGreenColors() {
        return new int[]{YELLOW, GREEN};
    }

    public static int[] ltBlueGreenColors() {
        return new int[]{LIGHT_BLUE, GREEN};
    }

    public static int[] dpOrangeBlueGreyColors() {
        return new int[]{DEEP_ORANGE, BLUE_GREY};
    }

    public static int[] dpOrangePurpleColors() {
        return new int[]{DEEP_ORANGE, PURPLE};
    }

    public static int[] tealPinkColors() {
        return new int[]{TEAL, PINK};
    }

    public static int[] purpleOrangeColors() {
        return new int[]{PURPLE, ORANGE};
    }

    public static int[] tealLightBlueColors() {
        return new int[]{TEAL, LIGHT_BLUE};
    }

    public static int[] cyanLightGreenColors() {
        return new int[]{CYAN, LIGHT_GREEN};
    }

    /**
     * A new list on each call, always with the same 16 colors in the same order.
     */
    public static List<Integer> colorList() {
        // Two literals come first, then thirteen named constants; LIGHT_BLUE and BLUE_GREY are
        // left out here and appear only in palettes.
        List<Integer> colors = new ArrayList<>();
        colors.add(0xFF000000);
        colors.add(0xFFFFFFFF);
        colors.add(GREY);
        colors.add(RED);
        colors.add(PINK);
        colors.add(PURPLE);
        colors.add(INDIGO);
        colors.add(BLUE);
        colors.add(CYAN);
        colors.add(TEAL);
        colors.add(GREEN);
        colors.add(LIGHT_GREEN);
        colors.add(YELLOW);
        colors.add(ORANGE);
        colors.add(DEEP_ORANGE);
        // This last value is a literal found only in this list.
        colors.add(0xFF795548);
        return colors;
    }
}
