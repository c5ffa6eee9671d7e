/*
 * Collects the font, size, corner shape, optional action and per-state colours (enabled, hovered,
 * disabled, clicked) for a Button, and hands itself to the Button constructor in build().
 * Instances come only from the static factories. Each factory starts from the light defaults in
 * the field initialisers and overwrites a subset of them. withAction is the only chained setter,
 * and the getters expose the stored values.
 */
package com.welvitro.soapui.ui.components;

import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * Builder for buttons.
 */
public class ButtonBuilder {
	/**
	 * The field initialisers are the light preset; each factory replaces only the fields it names.
	 */
	private Font font = FontFactory.createRegular();
	private Color enabledColor = GlobalStyles.Button.ENABLED_COLOR_LIGHT;
	private Color enabledBorderColor = GlobalStyles.Button.ENABLED_BORDER_COLOR_LIGHT;
	private Color enabledTextColor = GlobalStyles.Button.ENABLED_TEXT_COLOR_LIGHT;
	private Color disabledColor = GlobalStyles.Button.DISABLED_COLOR;
	private Color disabledBorderColor = GlobalStyles.Button.DISABLED_BORDER_COLOR;
	private Color disabledTextColor = GlobalStyles.Button.DISABLED_TEXT_COLOR;
	private Color hoveredColor = GlobalStyles.Button.HOVERED_COLOR_LIGHT;
	private Color hoveredBorderColor = GlobalStyles.Button.HOVERED_BORDER_COLOR_LIGHT;
	private Color hoveredTextColor = GlobalStyles.Button.HOVERED_TEXT_COLOR_LIGHT;
	/**
	 * Clicked colours stay null unless a factory sets them. Only toolbarButton sets the clicked
	 * background and border, and no factory here sets the clicked text colour.
	 */
	private Color clickedColor = null;
	private Color clickedBorderColor = null;
	private Color clickedTextColor = null;
	/**
	 * Default sizes; the toolbar-style factories set minWidth to 0.
	 */
	private int minWidth = 100;
	private int height   = 25;
	private int marginWidth = 15;
	private String text = null;
	private Action action = null;
	private boolean isEnabled = true;
	private boolean isRounded = true;
	private Icon icon = null;

	/**
	 * Private, so instances come only from the static factories, including the anonymous subclass
	 * declared in toolbarButton.
	 */
	private ButtonBuilder() {
	}

	/**
	 * Changes only the enabled and hovered background and border colours, so the text and disabled
	 * colours remain those of the light preset.
	 */
	public static ButtonBuilder dark() {
		ButtonBuilder builder = new ButtonBuilder();
		builder.enabledColor = GlobalStyles.Button.ENABLED_COLOR_DARK;
		builder.enabledBorderColor = GlobalStyles.Button.ENABLED_BORDER_COLOR_DARK;
		builder.hoveredColor = GlobalStyles.Button.HOVERED_COLOR_DARK;
		builder.hoveredBorderColor = GlobalStyles.Button.HOVERED_BORDER_COLOR_DARK;
		return builder;
	}

	/**
	 * Starts from toolbarWhiteButton, keeping its colours and square corners. It then sets a
	 * size-12 font with the flyout content style, widens minWidth to 168, sets height 24 and uses
	 * the flyout hovered text colour.
	 */
	public static ButtonBuilder popupMenuButton() {
		ButtonBuilder popupMenuButtonBuilder = toolbarWhiteButton();
		popupMenuButtonBuilder.font = FontFactory.createCustomFont("Open Sans", GlobalStyles.AddFlyoutMenu.CONTENT_FONT_STYLE, 12);
		popupMenuButtonBuilder.minWidth = 168;
		popupMenuButtonBuilder.height = 24;
		popupMenuButtonBuilder.hoveredTextColor = GlobalStyles.AddFlyoutMenu.HOVERED_TEXT_COLOR;

		return popupMenuButtonBuilder;
	}

	/**
	 * Returns the field-initialiser defaults unchanged.
	 */
	public static ButtonBuilder light() {
		return new ButtonBuilder();
	}

	/**
	 * Replaces the enabled and hovered colours, squares the corners and raises minWidth to 200;
	 * disabled colours stay from the light preset.
	 */
	public static ButtonBuilder systemMenuButton() {
		ButtonBuilder builder = new ButtonBuilder();
		builder.enabledColor = GlobalStyles.SystemMenuButton.ENABLED_COLOR;
		builder.enabledBorderColor = GlobalStyles.SystemMenuButton.ENABLED_BORDER_COLOR;
		builder.enabledTextColor = GlobalStyles.SystemMenuButton.ENABLED_TEXT_COLOR;
		builder.hoveredColor = GlobalStyles.SystemMenuButton.HOVERED_COLOR;
		builder.hoveredBorderColor = GlobalStyles.SystemMenuButton.HOVERED_BORDER_COLOR;
		builder.hoveredTextColor = GlobalStyles.SystemMenuButton.HOVERED_TEXT_COLOR;
		builder.isRounded = false;
		builder.minWidth = 200;

		return builder;
	}

	/**
	 * Sets minWidth 0 and the toolbar enabled, hovered and disabled colours, but keeps the light
	 * preset's disabled text colour.
	 */
	public static ButtonBuilder toolbarWhiteButton() {
		ButtonBuilder builder = new ButtonBuilder();
		builder.minWidth = 0;
		builder.enabledColor = GlobalStyles.Toolbar.ENABLED_COLOR;
		builder.enabledBorderColor = GlobalStyles.Toolbar.ENABLED_BORDER_COLOR;
		builder.enabledTextColor = GlobalStyles.Toolbar.ENABLED_TEXT_COLOR;
		builder.hoveredColor =  GlobalStyles.Toolbar.HOVERED_COLOR;
		builder.hoveredBorderColor = GlobalStyles.Toolbar.HOVERED_BORDER_COLOR;
		builder.hoveredTextColor = GlobalStyles.Toolbar.HOVERED_TEXT_COLOR;
		builder.disabledBorderColor = GlobalStyles.Toolbar.DISABLED_BORDER_COLOR;
		builder.disabledColor = GlobalStyles.Toolbar.DISABLED_COLOR;
		builder.isRounded = false;

		return builder;
	}

	public static ButtonBuilder toolbarButton() {
		// The anonymous subclass forces getMinWidth to 0 regardless of the minWidth field, which
		// keeps its default of 100. Changing that field for this preset would not affect the
		// getter.
		ButtonBuilder builder = new ButtonBuilder() {
			@Override
			public int getMinWidth() {
				return 0;
			}
		};
		// Background and border use the toolbar background in the enabled, hovered and disabled
		// states, so those states differ from it only by text colour. The clicked state uses the
		// toolbar hovered colour.
		builder.enabledBorderColor = GlobalStyles.getToolbarBackgroundColor();
		builder.enabledColor = GlobalStyles.getToolbarBackgroundColor();
		builder.enabledTextColor = GlobalStyles.Toolbar.ENABLED_TEXT_COLOR;
		builder.hoveredColor = GlobalStyles.getToolbarBackgroundColor();
		builder.hoveredBorderColor = GlobalStyles.getToolbarBackgroundColor();
		builder.hoveredTextColor = GlobalStyles.Button.HOVERED_COLOR_DARK;
		builder.disabledBorderColor = GlobalStyles.getToolbarBackgroundColor();
		builder.disabledColor = GlobalStyles.getToolbarBackgroundColor();
		builder.clickedColor = GlobalStyles.Toolbar.HOVERED_COLOR;
		builder.clickedBorderColor = GlobalStyles.Toolbar.HOVERED_COLOR;
		builder.isRounded = false;

		return builder;
	}

	/**
	 * Overrides all nine enabled, hovered and disabled colours with the usual palette.
	 */
	public static ButtonBuilder usual() {
		ButtonBuilder builder = new ButtonBuilder();
		builder.enabledColor = GlobalStyles.Button.ENABLED_COLOR_USUAL;
		builder.enabledBorderColor = GlobalStyles.Button.ENABLED_BORDER_COLOR_USUAL;
		builder.enabledTextColor = GlobalStyles.Button.ENABLED_TEXT_COLOR_USUAL;
		builder.hoveredColor = GlobalStyles.Button.HOVERED_COLOR_USUAL;
		builder.hoveredBorderColor = GlobalStyles.Button.HOVERED_BORDER_COLOR_USUAL;
		builder.hoveredTextColor = GlobalStyles.Button.HOVERED_TEXT_COLOR_USUAL;
		builder.disabledColor = GlobalStyles.Button.DISABLED_COLOR_USUAL;
		builder.disabledBorderColor = GlobalStyles.Button.DISABLED_BORDER_COLOR_USUAL;
		builder.disabledTextColor = GlobalStyles.Button.DISABLED_TEXT_COLOR_USUAL;
		return builder;
	}

	/**
	 * Overrides the enabled and hovered colours only; the disabled colours remain from the light
	 * preset.
	 */
	public static ButtonBuilder white() {
		ButtonBuilder builder = new ButtonBuilder();
		builder.enabledColor = GlobalStyles.Button.ENABLED_COLOR_WHITE;
		builder.enabledBorderColor = GlobalStyles.Button.ENABLED_BORDER_COLOR_WHITE;
		builder.enabledTextColor = GlobalStyles.Button.ENABLED_TEXT_COLOR_WHITE;
		builder.hoveredColor = GlobalStyles.Button.HOVERED_COLOR_WHITE;
		builder.hoveredBorderColor = GlobalStyles.Button.HOVERED_BORDER_COLOR_WHITE;
		builder.hoveredTextColor = GlobalStyles.Button.HOVERED_TEXT_COLOR_WHITE;
		return builder;
	}

	/**
	 * Follows the same pattern as white, using the tabbed-window action-button palette.
	 */
	public static ButtonBuilder defaultActionButton() {
		ButtonBuilder builder = new ButtonBuilder();
		builder.enabledColor = GlobalStyles.TabbedWindowButtons.ACTION_BUTTON_ENABLED_COLOR;
		builder.enabledBorderColor = GlobalStyles.TabbedWindowButtons.ACTION_BUTTON_ENABLED_BORDER_COLOR;
		builder.enabledTextColor = GlobalStyles.TabbedWindowButtons.ACTION_BUTTON_ENABLED_TEXT_COLOR;
		builder.hoveredColor = GlobalStyles.TabbedWindowButtons.ACTION_BUTTON_HOVERED_COLOR;
		builder.hoveredBorderColor = GlobalStyles.TabbedWindowButtons.ACTION_BUTTON_HOVERED_BORDER_COLOR;
		builder.hoveredTextColor = GlobalStyles.TabbedWindowButtons.ACTION_BUTTON_HOVERED_TEXT_COLOR;
		return builder;
	}

	/**
	 * Stores the action and returns this builder so the call can be chained before build.
	 */
	public ButtonBuilder withAction(Action action) {
		this.action = action;
		return this;
	}

	/**
	 * Each call creates a new Button and hands it this builder.
	 */
	public Button build() {
		return new Button(this);
	}

	public Action getAction() {
		return action;
	}

	public Color getDisabledBorderColor() {
		return disabledBorderColor;
	}

	public Color getDisabledColor() {
		return disabledColor;
	}

	public Color getDisabledTextColor() {
		return disabledTextColor;
	}

	public Color getEnabledBorderColor() {
		return enabledBorderColor;
	}

	public Color getEnabledColor() {
		return enabledColor;
	}

	public Color getEnabledTextColor() {
		return enabledTextColor;
	}

	public Font getFont() {
		return font;
	}

	public int getHeight() {
		return height;
	}

	public Color getHoveredBorderColor() {
		return hoveredBorderColor;
	}

	public Color getHoveredColor() {
		return hoveredColor;
	}

	public Color getHoveredTextColor() {
		return hoveredTextColor;
	}

	/**
	 * May return null, as may the clicked border and clicked text getters.
	 */
	public Color getClickedColor() {
		return clickedColor;
	}

	public Icon getIcon() {
		return icon;
	}

	public int getMarginWidth() {
		return marginWidth;
	}

	/**
	 * Overridden in toolbarButton's anonymous subclass to return 0.
	 */
	public int getMinWidth() {
		return minWidth;
	}

	public String getText() {
		return text;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	public boolean isRounded() {
		return isRounded;
	}

	public Color getClickedTextColor() {
		return this.clickedTextColor;
	}

	public Color getClickedBorderColor() {
		return this.clickedBorderColor;
	}
}
