/*
 * Mutable holder for a combo box's border colour, normal, selected and hovered backgrounds, font,
 * and normal and hovered text colours. The class only stores values; it applies none of them.
 */
package com.welvitro.soapui.ui.components.combobox;

import java.awt.Color;
import java.awt.Font;

/**
 * Colors and font of a combo box.
 */
public class ComboBoxStyle {
    /**
     * Has no default. Every property reads as null until its setter runs, so code that paints with
     * these must handle null itself.
     */
    private Color borderColor;
    private Color backgroundColor;
    private Color backgroundSelectedColor;
    private Color backgroundHoveredColor;
    private Font font;
    private Color fontColor;
    private Color fontHoveredColor;

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Color getBackgroundSelectedColor() {
        return backgroundSelectedColor;
    }

    public void setBackgroundSelectedColor(Color backgroundSelectedColor) {
        this.backgroundSelectedColor = backgroundSelectedColor;
    }

    public Color getBackgroundHoveredColor() {
        return backgroundHoveredColor;
    }

    public void setBackgroundHoveredColor(Color backgroundHoveredColor) {
        this.backgroundHoveredColor = backgroundHoveredColor;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public Color getFontColor() {
        return fontColor;
    }

    public void setFontColor(Color fontColor) {
        this.fontColor = fontColor;
    }

    public Color getFontHoveredColor() {
        return fontHoveredColor;
    }

    public void setFontHoveredColor(Color fontHoveredColor) {
        this.fontHoveredColor = fontHoveredColor;
    }
}
