/*
 * Builds preconfigured combo boxes: createComboBox wraps a given model in a ComboBox with a white
 * style, a rounded border and a fixed 28px height, and createEnvironmentsComboBox builds a named
 * PinnableComboBox with colors from GlobalStyles.ComboBox. CONFIGURE_ENVIRONMENTS_ITEM is the text
 * that both EnvironmentsComboBoxUIRenderer and EnvironmentsComboBoxItemListener compare item
 * strings against to recognize the configure entry.
 */
package com.welvitro.soapui.ui.components.combobox;

import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.ready.util.RoundedCornerBorder;
import com.welvitro.ready.util.ScreenHelper;
import com.welvitro.soapui.ui.components.FontFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class ComboBoxFactory {
    private static final MessageSupport messages = MessageSupport.getMessages(ComboBoxFactory.class);

    /**
     * Localized text of the configure entry; matching is by string equality, so any item whose
     * text equals it is treated as that entry.
     */
    public static final String CONFIGURE_ENVIRONMENTS_ITEM =
            messages.get("ComboBoxFactory.Item.ConfigureEnvironments");
    public static final String ENVIRONMENTS_TOOLBAR_COMBOBOX_NAME = "EnvironmentsComboBox";

    private static final Color BACKGROUND_COLOR = Color.WHITE;
    private static final Color BACKGROUND_HOVERED_COLOR = Color.decode("#EAF7F9");
    private static final Color FOREGROUND_HOVERED_COLOR = Color.decode("#00A0B4");


    /**
     * The model is used as given; the style mixes fixed colors from this class with defaults from
     * GlobalStyles.
     */
    public static ComboBox<?> createComboBox(String name, ComboBoxModel model) {
        ComboBoxStyle comboBoxStyle = new ComboBoxStyle();
        comboBoxStyle.setBorderColor(GlobalStyles.defaultBorderColor());
        comboBoxStyle.setBackgroundColor(BACKGROUND_COLOR);
        comboBoxStyle.setBackgroundSelectedColor(GlobalStyles.defaultSelectedColor());
        comboBoxStyle.setBackgroundHoveredColor(BACKGROUND_HOVERED_COLOR);
        comboBoxStyle.setFontHoveredColor(FOREGROUND_HOVERED_COLOR);
        comboBoxStyle.setFont(FontFactory.createRegular());
        comboBoxStyle.setFontColor(Color.decode("#1F2834"));

        ComboBox<?> comboBox = new ComboBox<>(model, comboBoxStyle);
        comboBox.setName(name);
        // Replaces the line border set in ComboBox.initialize, adding 8px of left padding inside
        // the rounded edge.
        comboBox.setBorder(new CompoundBorder(
                new RoundedCornerBorder(GlobalStyles.Borders.ENABLED_COLOR, GlobalStyles.defaultBorderArc()),
                BorderFactory.createEmptyBorder(0, 8, 0, 0)));

        // Minimum and preferred heights are forced to 28 while the widths stay as computed; for
        // example, a preferred size of 120x24 becomes 120x28.
        int minWidth = (int) comboBox.getMinimumSize().getWidth();
        comboBox.setMinimumSize(new Dimension(minWidth, 28));

        int prefWidth = (int) comboBox.getPreferredSize().getWidth();
        comboBox.setPreferredSize(new Dimension(prefWidth, 28));

        return comboBox;
    }

    /**
     * Only the style and the name are set here; no border, size or model is applied.
     */
    public static PinnableComboBox createEnvironmentsComboBox() {
        final ComboBoxStyle comboBoxStyle = new ComboBoxStyle();
        comboBoxStyle.setBackgroundColor(GlobalStyles.ComboBox.ENABLED_COLOR);
        comboBoxStyle.setBackgroundHoveredColor(GlobalStyles.ComboBox.HOVERED_COLOR);
        comboBoxStyle.setBackgroundSelectedColor(GlobalStyles.ComboBox.SELECTED_COLOR);
        comboBoxStyle.setFont(GlobalStyles.Fonts.createRegular(12));
        comboBoxStyle.setFontColor(GlobalStyles.ComboBox.TEXT_COLOR);
        comboBoxStyle.setFontHoveredColor(FOREGROUND_HOVERED_COLOR);
        comboBoxStyle.setBorderColor(GlobalStyles.ComboBox.BORDER_COLOR);
        final PinnableComboBox comboBox = new PinnableComboBox(comboBoxStyle);
        comboBox.setName(ENVIRONMENTS_TOOLBAR_COMBOBOX_NAME);
        return comboBox;
    }

    /**
     * Label renderer that draws the configure entry with a bottom line and its own text color and
     * every other value as plain text, using the same background rule as
     * ComboBox.StyledComboBoxUIRenderer.
     */
    private static class EnvironmentsComboBoxUIRenderer extends JLabel implements ListCellRenderer {
        /**
         * Both sizes go through ScreenHelper scaling: 135x32 for the closed box and 135x24 for
         * list rows before scaling.
         */
        private static final Dimension MAX_LABEL_SIZE = ScreenHelper.getScaledDimension(new Dimension(135, 32));
        private static final Dimension MAX_DROPDOWN_LIST_ITEM_SIZE = ScreenHelper.getScaledDimension(new Dimension(135, 24));

        private static final Color CONFIG_MENU_ITEM_TEXT_COLOR = Color.decode("#00A0B4");
        private static final int TEXT_LEFT_MARGIN = 8;

        private final JComboBox comboBox;
        private final ComboBoxStyle comboBoxStyle;
        private Color backgroundColor;


        public EnvironmentsComboBoxUIRenderer(JComboBox comboBox, ComboBoxStyle comboBoxStyle) {
            this.comboBox = comboBox;
            this.comboBoxStyle = comboBoxStyle;

            setPreferredSize(MAX_LABEL_SIZE);
            // A JLabel paints its background only when opaque, so the colors chosen below would
            // otherwise not show.
            setOpaque(true);
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // The entry is recognized by its text and gets the list-row preferred size wherever it
            // is drawn.
            if (value != null && CONFIGURE_ENVIRONMENTS_ITEM.equals(value.toString())) {
                setConfigureEnvironmentsStyle();
                setPreferredSize(MAX_DROPDOWN_LIST_ITEM_SIZE);
            } else {
                // Index -1 is the closed box: its maximum size is capped and its preferred size
                // stays as last set; list rows get the row preferred size.
                if (index == -1) {
                    setMaximumSize(MAX_LABEL_SIZE);
                } else {
                    setPreferredSize(MAX_DROPDOWN_LIST_ITEM_SIZE);
                }
                setItemStyle(value);
            }

            // Closed box plain, row of the current selection selected color, row under the list
            // cursor hover color, everything else plain.
            if (index == -1) {
                backgroundColor = comboBoxStyle.getBackgroundColor();
            } else if (index == comboBox.getSelectedIndex()) {
                backgroundColor = comboBoxStyle.getBackgroundSelectedColor();
            } else if (isSelected) {
                backgroundColor = comboBoxStyle.getBackgroundHoveredColor();
            } else {
                backgroundColor = comboBoxStyle.getBackgroundColor();
            }

            return this;
        }

        @Override
        public Color getBackground() {
            return backgroundColor;
        }

        @Override
        public void setBackground(Color backgroundColor) {
            // Compares references, so an equal but distinct Color object still causes a repaint.
            if (this.backgroundColor != backgroundColor) {
                this.backgroundColor = backgroundColor;
                repaint();
            }
        }

        @Override
        public void setBorder(Border border) {
            // Every border, including those set below, is wrapped with 8px left and 1px bottom
            // padding so text keeps its margin.
            final Border emptyBorder = new EmptyBorder(0, TEXT_LEFT_MARGIN, 1, 0);
            super.setBorder(new CompoundBorder(border, emptyBorder));
        }

        private void setItemStyle(Object value) {
            setBorder(BorderFactory.createEmptyBorder());
            setText(StringUtils.toStringOrEmpty(value));

            setFont(comboBoxStyle.getFont());
            setForeground(comboBoxStyle.getFontColor());

            setHorizontalAlignment(SwingConstants.LEFT);
            setVerticalAlignment(SwingConstants.CENTER);
        }

        private void setConfigureEnvironmentsStyle() {
            // One-pixel bottom line drawn under the configure entry.
            setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, GlobalStyles.defaultBorderColor()));
            setText(CONFIGURE_ENVIRONMENTS_ITEM);

            setFont(comboBoxStyle.getFont());
            setForeground(CONFIG_MENU_ITEM_TEXT_COLOR);

            setHorizontalAlignment(SwingConstants.LEFT);
            setVerticalAlignment(SwingConstants.CENTER);
        }
    }
}
