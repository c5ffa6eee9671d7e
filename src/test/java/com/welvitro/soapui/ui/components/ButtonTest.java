/*
 * Checks the button presets by sending mouse events straight to each component, painting it onto
 * an image and sampling one pixel. All work runs on the event thread. The tests compare enabled,
 * hovered, pressed and disabled colours with style constants, and check that a press followed by a
 * release runs the action.
 */
package com.welvitro.soapui.ui.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvitro.ready.ui.style.GlobalStyles;
import testsupport.Ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractAction;

import org.junit.jupiter.api.Test;

class ButtonTest {

    /**
     * The pixel 4 from the left at half height is the colour the assertions compare against the
     * style constants.
     */
    private static Color shown(Button button) {
        // A new button has zero size, and a zero-width BufferedImage cannot be created, so the
        // button is sized first.
        button.setSize(button.getPreferredSize());
        BufferedImage image = new BufferedImage(button.getWidth(), button.getHeight(), BufferedImage.TYPE_INT_RGB);
        button.paint(image.getGraphics());
        return new Color(image.getRGB(4, button.getHeight() / 2));
    }

    private static void mouse(Button button, int id) {
        button.setSize(button.getPreferredSize());
        // Only presses carry the button-1 down modifier; the point (4, 4) lies inside the sized
        // button, with a click count of 1.
        button.dispatchEvent(new MouseEvent(button, id, 0, id == MouseEvent.MOUSE_PRESSED ? MouseEvent.BUTTON1_DOWN_MASK : 0,
                4, 4, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void presetsShowTheirStatesAndRunTheAction() {
        Ui.onEdt(() -> {
            AtomicBoolean ran = new AtomicBoolean();
            Button usual = ButtonBuilder.usual().withAction(new AbstractAction("Run") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    ran.set(true);
                }
            }).build();
            assertEquals(GlobalStyles.Button.ENABLED_COLOR_USUAL, shown(usual));
            mouse(usual, MouseEvent.MOUSE_ENTERED);
            assertEquals(GlobalStyles.Button.HOVERED_COLOR_USUAL, shown(usual));
            mouse(usual, MouseEvent.MOUSE_PRESSED);
            // A press followed by a release counts as a click and runs the action.
            mouse(usual, MouseEvent.MOUSE_RELEASED);
            assertTrue(ran.get());
            // Even after hover and click, a disabled button paints its disabled colour.
            usual.setEnabled(false);
            assertEquals(GlobalStyles.Button.DISABLED_COLOR_USUAL, shown(usual));

            Button dark = ButtonBuilder.dark().build();
            mouse(dark, MouseEvent.MOUSE_ENTERED);
            assertEquals(GlobalStyles.Button.HOVERED_COLOR_DARK, shown(dark));
            // Leaving the button returns it to its enabled colour.
            mouse(dark, MouseEvent.MOUSE_EXITED);
            assertEquals(GlobalStyles.Button.ENABLED_COLOR_DARK, shown(dark));
        });
    }

    @Test
    void onlyPresetsWithAClickedColourLookClicked() {
        Ui.onEdt(() -> {
            Button toolbar = ButtonBuilder.toolbarButton().build();
            Button light = ButtonBuilder.light().build();
            for (Button button : new Button[] {toolbar, light}) {
                mouse(button, MouseEvent.MOUSE_ENTERED);
                mouse(button, MouseEvent.MOUSE_PRESSED);
            }
            // After hover and press, both presets still show their hovered colour; neither has a
            // separate clicked colour.
            assertEquals(GlobalStyles.Toolbar.HOVERED_COLOR, shown(toolbar));
            assertEquals(GlobalStyles.Button.HOVERED_COLOR_LIGHT, shown(light));
        });
    }
}
