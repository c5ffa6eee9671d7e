/*
 * Swing border that strokes a one-pixel rounded rectangle in a fixed colour around a component. It
 * reserves equal insets on every side that grow with the arc, so the content clears the curve.
 */
package com.welvitro.ready.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
 * A one-pixel line border with rounded corners.
 */
public class RoundedCornerBorder extends AbstractBorder {
    private final Color color;
    private final int arc;

    public RoundedCornerBorder(Color color, int arc) {
        this.color = color;
        this.arc = arc;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // Drawing on a copy keeps the antialiasing hint, colour and stroke from leaking into later
        // painting. dispose releases only the copy.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(color);
        g2.setStroke(new BasicStroke(1));
        // Width and height minus one keep the one-pixel stroke inside the component, since drawing
        // width w spans w + 1 pixels.
        g2.drawRoundRect(x, y, width - 1, height - 1, arc, arc);
        g2.dispose();
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        // Integer division: arc 3 gives 1, arc 5 gives 2, arc 8 gives 3. The passed Insets object
        // is filled in and returned.
        int inset = 1 + arc / 4;
        insets.set(inset, inset, inset, inset);
        return insets;
    }
}
