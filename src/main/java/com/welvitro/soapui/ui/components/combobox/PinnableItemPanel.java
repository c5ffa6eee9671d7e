/*
 * Draws one item as a popup row. It keeps no selected, hovered or pinned state of its own but
 * reads and writes the item's flags, and it redraws whenever the item reports a select, hover or
 * pin change. Mouse entry and exit set the item's hover, and a click clears the hover and marks
 * the item selected, which the combo box's popup then handles as a selection.
 */
package com.welvitro.soapui.ui.components.combobox;

import com.welvitro.soapui.ui.components.HoverListener;
import com.welvitro.soapui.ui.components.Hoverable;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.annotation.Nonnull;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * The component to render the item within the {@link PinnableComboBox popup panel}.
 */
public class PinnableItemPanel extends JPanel implements Selectable, SelectListener, Pinnable, Hoverable, HoverListener {
    private final PinnableItem pinnableItem;

    private ComboBoxStyle comboBoxStyle;
    private final JLabel label;

    MouseListener mouseClickMoveListener = new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent e) {
            // Hover is cleared before selecting, so the item ends the click with only its selected
            // flag set.
            setHovered(false);
            setSelected(true);
        }

        @Override
        public void mouseEntered(MouseEvent e) {
            setHovered(true);
        }

        @Override
        public void mouseExited(MouseEvent e) {
            setHovered(false);
        }
    };

    /**
     * Creates new instance of the item panel with the specified {@link ComboBoxStyle style}.
     *
     * @param pinnableItem {@link PinnableItem pinnable item} instance
     * @param comboBoxStyle style of the item
     */
    public PinnableItemPanel(@Nonnull PinnableItem pinnableItem, ComboBoxStyle comboBoxStyle) {
        // The left inset matches the text inset in the combo box, and the single column fills the
        // row width.
        super(new MigLayout("", PinnableComboBox.GAP + "[fill, grow]0", "0[grow, center]0"));

        this.pinnableItem = pinnableItem;
        this.comboBoxStyle = comboBoxStyle;

        this.pinnableItem.addSelectListener(this);
        this.pinnableItem.addHoverListener(this);
        // Pin changes alter the foreground color, so they also trigger a redraw.
        this.pinnableItem.addPinListener(pinnable -> redraw());

        // The label must exist before redraw, which sets its color.
        label = new JLabel(pinnableItem.getText());
        redraw();
        add(label);

        addMouseListener(mouseClickMoveListener);
    }

    /**
     * Selected wins over hovered, and hovered over normal, so a selected row keeps its color under
     * the mouse.
     */
    private Color getBackgroundColor() {
        Color backgroundColor;

        if (isSelected()) {
            backgroundColor = getSelectedBackgroundColor();
        }
        else if (isHovered()) {
            backgroundColor = getHoveredBackgroundColor();
        }
        else {
            backgroundColor = getNormalBackgroundColor();
        }

        return backgroundColor;
    }

    /**
     * Pinned rows always use the style's hovered font color; every state of an unpinned row
     * resolves to the plain font color.
     */
    private Color getForegroundColor() {
        Color foregroundColor;

        if (isPinned()) {
            foregroundColor = comboBoxStyle.getFontHoveredColor();
        }
        else {
            if (isSelected()) {
                foregroundColor = getSelectedForegroundColor();
            }
            else if (isHovered()) {
                foregroundColor = getHoveredForegroundColor();
            }
            else {
                foregroundColor = getNormalForegroundColor();
            }
        }

        return foregroundColor;
    }

    private Color getHoveredBackgroundColor() {
        return comboBoxStyle.getBackgroundHoveredColor();
    }

    private Color getHoveredForegroundColor() {
        return comboBoxStyle.getFontColor();
    }

    public PinnableItem getItem() {
        return pinnableItem;
    }

    private Color getNormalBackgroundColor() {
        return comboBoxStyle.getBackgroundColor();
    }

    private Color getNormalForegroundColor() {
        return comboBoxStyle.getFontColor();
    }

    private Color getSelectedBackgroundColor() {
        return comboBoxStyle.getBackgroundSelectedColor();
    }

    private Color getSelectedForegroundColor() {
        return comboBoxStyle.getFontColor();
    }

    @Override
    public void hoverStatusChanged(Hoverable hoverable) {
        redraw();
    }

    /**
     * Hover, pin and selection all delegate to the item, so any other view of the same item sees
     * the same state.
     */
    @Override
    public boolean isHovered() {
        return pinnableItem.isHovered();
    }

    @Override
    public void setHovered(boolean isHovered) {
        pinnableItem.setHovered(isHovered);
    }

    @Override
    public boolean isPinned() {
        return pinnableItem.isPinned();
    }

    @Override
    public void setPinned(boolean isPinned) {
        pinnableItem.setPinned(isPinned);
    }

    @Override
    public boolean isSelected() {
        return pinnableItem.isSelected();
    }

    @Override
    public void setSelected(boolean isSelected) {
        pinnableItem.setSelected(isSelected);
    }

    private void redraw() {
        setBackground(getBackgroundColor());
        label.setForeground(getForegroundColor());
    }

    @Override
    public void selectStatusChanged(PinnableItem pinnable) {
        redraw();
    }
}
