/*
 * A combo box painted with a rounded outline, whose list cells are drawn by one shared label that
 * picks its background per row. The closed display and unselected rows use the base colour, and
 * the combo's current item uses the selected colour. The highlighted popup row uses the hovered
 * colour.
 */
package com.welvitro.soapui.ui.components;

import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.ready.util.RoundedCornerBorder;
import com.welvitro.soapui.ui.components.combobox.ComboBox;
import com.welvitro.soapui.ui.components.combobox.ComboBoxStyle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class ComboBoxWithRoundBorders extends ComboBox {

	private static final ImageIcon ARROW_ICON_DOWN = UISupport.createImageIcon("/combobox_arrow.png");
	private static final ImageIcon ARROW_ICON_DOWN_DISABLED = UISupport.createImageIcon("/combobox_arrow_disabled.png");
	private static final ImageIcon ARROW_ICON_UP = UISupport.createImageIcon("/arrow_collapsed.png");

	private static final Color BORDER_COLOR = GlobalStyles.Common.BORDER_COLOR;
	private static final Color POPUP_BORDER_COLOR = GlobalStyles.ComboBox.POPUP_BORDER_COLOR;

	/**
	 * Corner arc passed to every RoundedCornerBorder built here.
	 */
	private static final int BORDER_ARC = 5;
	
	private static final Color BACKGROUND_COLOR = GlobalStyles.ComboBox.ENABLED_COLOR;
	private static final Color BACKGROUND_HOVERED_COLOR = GlobalStyles.ComboBox.HOVERED_COLOR;
	private static final Color BACKGROUND_SELECTED_COLOR = GlobalStyles.ComboBox.SELECTED_COLOR;

	private static final Color FONT_COLOR = GlobalStyles.Fonts.REGULAR_COLOR;
	private static final Font FONT = FontFactory.createRegular();
	

	public ComboBoxWithRoundBorders(ComboBoxStyle style){
		super(style);

		setBorder(new RoundedCornerBorder(BORDER_COLOR, BORDER_ARC));
		setBackground(BACKGROUND_COLOR);
		// The renderer keeps this combo so it can read the selected index.
		setRenderer(new StyledComboBoxUIRenderer(this));
	}

	/**
	 * Replaces the whole border, so any border set by other code is lost; the arc stays fixed.
	 */
	public void setBorderColor(Color color) {
		setBorder(new RoundedCornerBorder(color, BORDER_ARC));
	}
	
	private class StyledComboBoxUIRenderer extends JLabel implements ListCellRenderer {
		private static final int TEXT_LEFT_MARGIN = 8;

		private final JComboBox comboBox;
		/**
		 * Null until the first render call; read by the overridden getBackground in place of the
		 * label's own background property.
		 */
		private Color backgroundColor;

		public StyledComboBoxUIRenderer(JComboBox comboBox) {
			this.comboBox = comboBox;
			this.setOpaque(true);
			// Goes through the overridden setBorder, so the label starts with an empty outer
			// border plus the left text margin.
			setBorder(BorderFactory.createEmptyBorder());
		}

		/**
		 * Index -1 stands for the current value shown in the closed combo box.
		 */
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			setText(value == null ? "" : value.toString());

			// The same label is returned for every row, so each branch assigns the background to
			// avoid carrying over a previous row's colour.
			if (index == -1) {
				backgroundColor = BACKGROUND_COLOR;
			} else {
				// The combo's chosen item takes precedence over the list's isSelected flag, so it
				// keeps the selected colour even when highlighted.
				if (index == comboBox.getSelectedIndex()) {
					backgroundColor = BACKGROUND_SELECTED_COLOR;
				} else {
					if (isSelected) {
						backgroundColor = BACKGROUND_HOVERED_COLOR;
					} else {
						backgroundColor = BACKGROUND_COLOR;
					}
				}
			}

			return this;

		}

		/**
		 * Opaque labels fill with getBackground when painted, so setBackground calls on this
		 * renderer have no visible effect.
		 */
		@Override
		public Color getBackground() {
			return backgroundColor;
		}

		/**
		 * Every border passed in, including the constructor's, is wrapped with an 8-unit left
		 * inner margin for the text.
		 */
		@Override
		public void setBorder(Border border) {
			Border innerMargin = new EmptyBorder(0, TEXT_LEFT_MARGIN, 0, 0);
			super.setBorder(new CompoundBorder(border, innerMargin));
		}
	}

}
