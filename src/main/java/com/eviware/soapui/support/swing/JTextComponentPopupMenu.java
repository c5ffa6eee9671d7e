/*
 * Gives a text component a right-click menu with Cut, Copy, Paste and Select All, each calling the
 * component's own action. The static add builds the menu and installs it as the component's popup
 * in one step.
 */
package com.eviware.soapui.support.swing;

import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * The right-click menu of a text component: Cut, Copy, Paste and Select All.
 */
public class JTextComponentPopupMenu extends JPopupMenu {

    /**
     * Private, so menus come only through add, which installs each one on its component.
     */
    private JTextComponentPopupMenu(JTextComponent textComponent) {
        add("Cut").addActionListener(e -> textComponent.cut());
        add("Copy").addActionListener(e -> textComponent.copy());
        add("Paste").addActionListener(e -> textComponent.paste());
        addSeparator();
        add("Select All").addActionListener(e -> textComponent.selectAll());
    }

    public static JTextComponentPopupMenu add(JTextComponent textComponent) {
        JTextComponentPopupMenu popupMenu = new JTextComponentPopupMenu(textComponent);
        textComponent.setComponentPopupMenu(popupMenu);
        return popupMenu;
    }
}
