/*
 * Shows the custom popup menu and checks that its built-in "Add" label and the added content label
 * are visible. It then checks three ways the menu closes: its button, Escape on its root pane, and
 * losing focus to another frame.
 */
package com.welvitro.soapui.ui.components.popupmenu;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvitro.soapui.ui.components.Button;
import testsupport.Ui;

import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class PopupMenuTest {

    private static PopupMenu show() {
        return Ui.onEdt(() -> {
            PopupMenu menu = new PopupMenu();
            menu.getContentPanel().add(new JLabel("Item"));
            menu.pack();
            menu.setVisible(true);
            return menu;
        });
    }

    /**
     * Polls the condition on the event thread every 50 ms, up to 100 times, then asserts it once
     * more so a timeout fails the test.
     */
    private static void await(Callable<Boolean> condition) {
        for (int i = 0; i < 100 && !Ui.onEdt(condition); i++) {
            Ui.sleep(50);
        }
        assertTrue(Ui.onEdt(condition));
    }

    @Test
    void popupShowsHeaderAndContentAndClosesThreeWays() {
        PopupMenu menu = show();
        Ui.onEdt(() -> {
            assertNotNull(Ui.find(menu, JLabel.class, l -> "Add".equals(l.getText()) && l.isShowing()));
            assertTrue(Ui.find(menu, JLabel.class, l -> "Item".equals(l.getText())).isShowing());
            Ui.find(menu, Button.class, b -> true).doClick();
            // Not displayable means the window was disposed, not just hidden.
            assertFalse(menu.isDisplayable());
        });

        PopupMenu escaped = show();
        Ui.onEdt(() -> {
            escaped.getRootPane().dispatchEvent(new KeyEvent(escaped.getRootPane(), KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
            assertFalse(escaped.isDisplayable());
        });

        PopupMenu left = show();
        // Focus must reach the popup first, or showing the other frame would have no focus to take
        // from it.
        await(left::isFocused);
        JFrame other = Ui.onEdt(() -> new JFrame());
        Ui.onEdt(() -> other.setVisible(true));
        // The close on focus loss happens after events are processed, so the test waits for the
        // popup to stop being displayable.
        await(() -> !left.isDisplayable());
        Ui.onEdt(other::dispose);
    }
}
