/*
 * Creates AWT fonts by family, style and size. The regular font is GlobalStyles' family at 12
 * points, reached through GlobalStyles.Fonts.
 */
package com.welvitro.soapui.ui.components;

import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Font;

public class FontFactory {
    private static final int REGULAR_SIZE = 12;

    public static Font createRegular() {
        return GlobalStyles.Fonts.createRegular(REGULAR_SIZE);
    }

    public static Font createCustomFont(String name, int style, int size) {
        return new Font(name, style, size);
    }
}
