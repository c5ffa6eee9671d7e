/*
 * A JButton whose look comes from a ButtonBuilder. The constructor copies text, icon, enabled
 * state, action, font and margin from the builder. Every paint then picks the background, border
 * and text colours for the current state (disabled, pressed, hovered or enabled) from the same
 * builder. Preferred size falls back to the builder's minimum width and fixed height. The with
 * methods return this so they can follow build() in a chain.
 */
package com.welvitro.soapui.ui.components;

import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * A button painted in the colours of its builder for the enabled, hovered, clicked and disabled states.
 */
public class Button extends JButton {
	/**
	 * JButton's constructor calls updateUI before this is assigned. The custom UI must therefore
	 * read the builder only while painting, never when it is installed.
	 */
	private final ButtonBuilder builder;

	public Button(ButtonBuilder builder) {
		super(builder.getText(), builder.getIcon());
		this.builder = builder;
		setEnabled(builder.isEnabled());
		if (builder.getAction() != null) {
			// setAction reconfigures text, icon and enabled state from the Action, so these can
			// override what the builder set above.
			setAction(builder.getAction());
		}
		setFont(builder.getFont());
		// The margin becomes an empty border with left and right padding only. The visible outline
		// is drawn in paintComponent, not by a Border.
		withIconMargin(builder.getMarginWidth());
		// Without content-area filling, the UI paints no background of its own, leaving the fill
		// to paintComponent. Rollover must be on for the model to report isRollover, which the
		// hover colours depend on.
		setContentAreaFilled(false);
		setFocusPainted(false);
		setRolloverEnabled(true);
	}

	@Override
	public void updateUI() {
		// Installed on every updateUI, including look-and-feel changes, so the state-dependent
		// text colour survives them. Only paintText is replaced.
		setUI(new BasicButtonUI() {
			@Override
			protected void paintText(Graphics g, AbstractButton button, Rectangle textRect, String text) {
				g.setColor(stateColor(builder.getEnabledTextColor(), builder.getHoveredTextColor(),
						builder.getClickedTextColor(), builder.getDisabledTextColor()));
				// Keeps the mnemonic underline. The baseline is the top of the text rectangle plus
				// the font ascent.
				BasicGraphicsUtils.drawStringUnderlineCharAt(button, (Graphics2D) g, text,
						button.getDisplayedMnemonicIndex(), textRect.x, textRect.y + g.getFontMetrics().getAscent());
			}
		});
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int arc = builder.isRounded() ? GlobalStyles.defaultBorderArc() : 0;
		g2.setColor(stateColor(builder.getEnabledColor(), builder.getHoveredColor(), builder.getClickedColor(),
				builder.getDisabledColor()));
		// The fill covers the whole button. The outline uses width and height minus one to stay
		// inside. Both are drawn before super.paintComponent, so icon and text land on top.
		g2.fillRoundRect(0, 0, getWidth(), getHeight(), arc, arc);
		if (isBorderPainted()) {
			g2.setColor(stateColor(builder.getEnabledBorderColor(), builder.getHoveredBorderColor(),
					builder.getClickedBorderColor(), builder.getDisabledBorderColor()));
			g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, arc, arc);
		}
		g2.dispose();
		// Called with the original Graphics, since the copy was already disposed.
		super.paintComponent(g);
	}

	/**
	 * A null clicked colour leaves the hovered look while the button is pressed.
	 */
	private Color stateColor(Color enabled, Color hovered, Color clicked, Color disabled) {
		// Order of precedence: disabled, then pressed with a clicked colour, then rollover, then
		// enabled. For example, a pressed and hovered button with a null clicked colour gets the
		// hovered colour.
		if (!isEnabled()) {
			return disabled;
		}
		if (getModel().isPressed() && clicked != null) {
			return clicked;
		}
		return getModel().isRollover() ? hovered : enabled;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		// A preferred size set explicitly, for example by withSize, wins. Otherwise a natural
		// width of 40 with a builder minimum of 80 gives 80, and the height is always the
		// builder's.
		if (isPreferredSizeSet()) {
			return size;
		}
		return new Dimension(Math.max(builder.getMinWidth(), size.width), builder.getHeight());
	}

	public Button withText(String text) {
		setText(text);
		return this;
	}

	public Button withSize(Dimension size) {
		// Setting minimum, preferred and maximum to one size stops layouts from stretching or
		// shrinking the button.
		setMinimumSize(size);
		setPreferredSize(size);
		setMaximumSize(size);
		return this;
	}

	public Button withIconMargin(int margin) {
		// Each call replaces the whole border, padding the left and right sides equally.
		setBorder(BorderFactory.createEmptyBorder(0, margin, 0, margin));
		return this;
	}

	public Button withIcon(Icon icon) {
		setIcon(icon);
		return this;
	}

	public Button withRolloverIcon(Icon icon) {
		setRolloverIcon(icon);
		return this;
	}

	public Button withFont(Font font) {
		setFont(font);
		return this;
	}
}
