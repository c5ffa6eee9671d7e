/*
 * Shortcuts that build buttons with the builder's white and light presets, unchanged.
 */
package com.welvitro.soapui.ui.components;

public class ButtonFactory {

	public static Button createWhiteButton() {
		return ButtonBuilder.white().build();
	}

	public static Button createLightButton() {
		return ButtonBuilder.light().build();
	}
}
