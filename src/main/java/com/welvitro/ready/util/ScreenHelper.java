/*
 * Scales a size from a 96-dpi baseline to the screen's resolution. Without a display it uses 96,
 * which leaves the size unchanged.
 */
package com.welvitro.ready.util;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

public class ScreenHelper {
    private static final int DEFAULT_DPI = 96;

    /**
     * @return the dimension scaled by the screen resolution against 96 dpi
     */
    public static Dimension getScaledDimension(Dimension dimension) {
        int dpi = GraphicsEnvironment.isHeadless() ? DEFAULT_DPI : Toolkit.getDefaultToolkit().getScreenResolution();
        // Multiplying before dividing keeps precision, and the result truncates. For example,
        // 400x300 at 144 dpi gives 400*144/96 = 600 and 450.
        return new Dimension(dimension.width * dpi / DEFAULT_DPI, dimension.height * dpi / DEFAULT_DPI);
    }
}
