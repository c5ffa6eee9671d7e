/*
 * Collects the program's visual palette in one place. A private set of base colours, decoded from
 * hex strings, is exposed through nested classes grouped by control, so several roles share the
 * same Color instance and a change to one base colour reaches every role that aliases it. Static
 * helpers return the toolbar background, default border and selection colours, the corner arc and
 * a fill layout. Fonts are created through FontFactory.
 */
package com.welvitro.ready.ui.style;

import com.welvitro.soapui.ui.components.FontFactory;

import java.awt.Color;
import java.awt.Font;

import net.miginfocom.swing.MigLayout;

/**
 * The colours, fonts and layouts that the controls share.
 */
public class GlobalStyles {
    /**
     * Base palette, never exposed directly. For example, Button.HOVERED_BORDER_COLOR_LIGHT and
     * TextField.BORDER_COLOR_ACTIVE are both this file's ACCENT.
     */
    private static final Color WHITE = Color.WHITE;
    private static final Color ACCENT = Color.decode("#00A0B4");
    private static final Color ACCENT_DARK = Color.decode("#008293");
    private static final Color ACCENT_LIGHT = Color.decode("#EAF7F9");
    private static final Color SELECTED = Color.decode("#D4EEF2");
    private static final Color TEXT = Color.decode("#1F2834");
    private static final Color TEXT_LIGHT = Color.decode("#8A939E");
    private static final Color BORDER = Color.decode("#C9D0D8");
    private static final Color BORDER_DARK = Color.decode("#8A939E");
    private static final Color DISABLED = Color.decode("#F2F4F6");
    private static final Color DISABLED_TEXT = Color.decode("#A6AEB7");
    private static final Color TOOLBAR = Color.decode("#F7F8FA");
    private static final Color TOOLBAR_HOVERED = Color.decode("#E6E9ED");
    private static final Color MENU = Color.decode("#2B3540");
    private static final Color MENU_HOVERED = Color.decode("#3C4956");
    /**
     * Corner diameter in pixels. Button passes it as both arc width and arc height to its
     * round-rectangle calls. Given to RoundedCornerBorder, it yields insets of 1 + 5 / 4 = 2
     * pixels.
     */
    private static final int BORDER_ARC = 5;

    /**
     * Four button variants, light, dark, usual and white, each with hovered and enabled
     * background, border and text roles. Only the usual variant has its own disabled colours. The
     * unsuffixed DISABLED_* set carries no variant.
     */
    public static class Button {
        public static final Color ENABLED_COLOR_LIGHT = WHITE;
        public static final Color ENABLED_BORDER_COLOR_LIGHT = BORDER;
        public static final Color ENABLED_TEXT_COLOR_LIGHT = TEXT;
        public static final Color HOVERED_COLOR_LIGHT = ACCENT_LIGHT;
        public static final Color HOVERED_BORDER_COLOR_LIGHT = ACCENT;
        public static final Color HOVERED_TEXT_COLOR_LIGHT = ACCENT;

        /**
         * The dark variant defines background and border colours only; it has no text colours.
         */
        public static final Color ENABLED_COLOR_DARK = ACCENT;
        public static final Color ENABLED_BORDER_COLOR_DARK = ACCENT;
        public static final Color HOVERED_COLOR_DARK = ACCENT_DARK;
        public static final Color HOVERED_BORDER_COLOR_DARK = ACCENT_DARK;

        /**
         * The enabled and disabled backgrounds of the usual variant are the same DISABLED colour.
         * The two states differ only in border (BORDER versus DISABLED) and text (TEXT versus
         * DISABLED_TEXT).
         */
        public static final Color ENABLED_COLOR_USUAL = DISABLED;
        public static final Color ENABLED_BORDER_COLOR_USUAL = BORDER;
        public static final Color ENABLED_TEXT_COLOR_USUAL = TEXT;
        public static final Color HOVERED_COLOR_USUAL = TOOLBAR_HOVERED;
        public static final Color HOVERED_BORDER_COLOR_USUAL = BORDER_DARK;
        public static final Color HOVERED_TEXT_COLOR_USUAL = TEXT;
        public static final Color DISABLED_COLOR_USUAL = DISABLED;
        public static final Color DISABLED_BORDER_COLOR_USUAL = DISABLED;
        public static final Color DISABLED_TEXT_COLOR_USUAL = DISABLED_TEXT;

        public static final Color ENABLED_COLOR_WHITE = WHITE;
        public static final Color ENABLED_BORDER_COLOR_WHITE = BORDER;
        public static final Color ENABLED_TEXT_COLOR_WHITE = TEXT;
        public static final Color HOVERED_COLOR_WHITE = TOOLBAR;
        public static final Color HOVERED_BORDER_COLOR_WHITE = BORDER_DARK;
        public static final Color HOVERED_TEXT_COLOR_WHITE = TEXT;

        public static final Color DISABLED_COLOR = DISABLED;
        /**
         * This border is BORDER, while DISABLED_BORDER_COLOR_USUAL is DISABLED, so the two
         * disabled borders differ.
         */
        public static final Color DISABLED_BORDER_COLOR = BORDER;
        public static final Color DISABLED_TEXT_COLOR = DISABLED_TEXT;
    }

    /**
     * Toolbar buttons: the border equals the background in each state, so no separate outline
     * shows. On hover the background turns TOOLBAR_HOVERED and the text turns accent.
     */
    public static class Toolbar {
        public static final Color ENABLED_COLOR = WHITE;
        public static final Color ENABLED_BORDER_COLOR = WHITE;
        public static final Color ENABLED_TEXT_COLOR = TEXT;
        public static final Color HOVERED_COLOR = TOOLBAR_HOVERED;
        public static final Color HOVERED_BORDER_COLOR = TOOLBAR_HOVERED;
        public static final Color HOVERED_TEXT_COLOR = ACCENT;
        public static final Color DISABLED_COLOR = WHITE;
        public static final Color DISABLED_BORDER_COLOR = WHITE;
    }

    /**
     * Menu buttons follow the same rule of border equal to background, with white text in both
     * states.
     */
    public static class SystemMenuButton {
        public static final Color ENABLED_COLOR = MENU;
        public static final Color ENABLED_BORDER_COLOR = MENU;
        public static final Color ENABLED_TEXT_COLOR = WHITE;
        public static final Color HOVERED_COLOR = MENU_HOVERED;
        public static final Color HOVERED_BORDER_COLOR = MENU_HOVERED;
        public static final Color HOVERED_TEXT_COLOR = WHITE;
    }

    /**
     * Action buttons use the same accent and dark-accent pair as Button's dark variant, plus white
     * text.
     */
    public static class TabbedWindowButtons {
        public static final Color ACTION_BUTTON_ENABLED_COLOR = ACCENT;
        public static final Color ACTION_BUTTON_ENABLED_BORDER_COLOR = ACCENT;
        public static final Color ACTION_BUTTON_ENABLED_TEXT_COLOR = WHITE;
        public static final Color ACTION_BUTTON_HOVERED_COLOR = ACCENT_DARK;
        public static final Color ACTION_BUTTON_HOVERED_BORDER_COLOR = ACCENT_DARK;
        public static final Color ACTION_BUTTON_HOVERED_TEXT_COLOR = WHITE;
    }

    public static class AddFlyoutMenu {
        public static final Color BORDER_COLOR = BORDER;
        public static final Color HOVERED_TEXT_COLOR = ACCENT;
        /**
         * A java.awt.Font style constant rather than a colour.
         */
        public static final int CONTENT_FONT_STYLE = Font.PLAIN;
    }

    public static class TextField {
        public static final Color BORDER_COLOR = BORDER;
        public static final Color BORDER_COLOR_ACTIVE = ACCENT;
    }

    public static class Fonts {
        public static final Color REGULAR_COLOR = TEXT;
        public static final Color LIGHT_COLOR = TEXT_LIGHT;

        /**
         * FontFactory.createRegular calls this with size 12, and this calls
         * FontFactory.createCustomFont, so each class calls the other once, not in a loop.
         */
        public static Font createRegular(int size) {
            return FontFactory.createCustomFont("Open Sans", Font.PLAIN, size);
        }
    }

    public static class Common {
        public static final Color BORDER_COLOR = BORDER;
    }

    public static class ComboBox {
        public static final Color ENABLED_COLOR = WHITE;
        public static final Color HOVERED_COLOR = ACCENT_LIGHT;
        public static final Color SELECTED_COLOR = SELECTED;
        public static final Color TEXT_COLOR = TEXT;
        public static final Color BORDER_COLOR = BORDER;
        public static final Color POPUP_BORDER_COLOR = BORDER;
    }

    public static class Borders {
        public static final Color ENABLED_COLOR = BORDER;
    }

    /**
     * TOOLBAR is also the hovered background of the white button variant.
     */
    public static Color getToolbarBackgroundColor() {
        return TOOLBAR;
    }

    /**
     * @return a layout whose one cell grows and fills the container
     */
    public static MigLayout growFillLayout() {
        // The column and row constraints "[grow, fill]" let the single cell take all extra space
        // both ways, and "ins 0" removes the margin, so one child fills the container exactly.
        return new MigLayout("fill, ins 0", "[grow, fill]", "[grow, fill]");
    }

    public static Color defaultBorderColor() {
        return BORDER;
    }

    public static Color defaultSelectedColor() {
        return SELECTED;
    }

    /**
     * Button uses this arc when its builder asks for rounding, and 0 otherwise.
     */
    public static int defaultBorderArc() {
        return BORDER_ARC;
    }
}
