// Stand-in for the effect library's effect list, which is not served: the names of the effects
// the adapter shows, in the order of EffectFragment's effect table.
package com.lyrebirdstudio.lyrebirdlibrary;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the effect names; item n is effect number n of EffectFragment.
 */
public class e {

    public static List<String> b = Arrays.asList("Original", "Grey", "Sepia", "Invert", "Warm",
            "Cool", "Bright", "Contrast", "Vivid", "Fade");
}
