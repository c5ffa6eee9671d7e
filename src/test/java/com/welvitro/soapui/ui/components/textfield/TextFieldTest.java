/*
 * Checks that a hinted text field shows its hint until it gains focus, that typed text then stays
 * after focus is lost, and that hiding the password sets '*' as the echo character.
 */
package com.welvitro.soapui.ui.components.textfield;

import static org.junit.jupiter.api.Assertions.assertEquals;

import testsupport.Ui;

import java.awt.event.FocusEvent;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

class TextFieldTest {

    @Test
    void hintShowsUntilFocusAndTypingReplacesIt() {
        Ui.onEdt(() -> {
            TextField field = TextFieldFactory.createTextField().withHint("Name");
            JFrame frame = new JFrame();
            frame.add(field);
            frame.pack();
            frame.setVisible(true);
            // The hint lives in the document, which getPassword reads back, while getText returns
            // empty for it.
            assertEquals("Name", new String(field.getPassword()));
            assertEquals("", field.getText());
            field.dispatchEvent(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
            // Gaining focus clears the hint from the document.
            assertEquals("", new String(field.getPassword()));
            field.replaceSelection("abc");
            field.dispatchEvent(new FocusEvent(field, FocusEvent.FOCUS_LOST));
            assertEquals("abc", field.getText());
            assertEquals('*', field.withHidePassword(true).getEchoChar());
            frame.dispose();
        });
    }
}
