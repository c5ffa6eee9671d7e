/*
 * Checks that a BaseDialog subclass shows its message panel, and that both its Cancel button and
 * Escape call onCancel and dispose the dialog.
 */
package com.welvitro.soapui.ui.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvitro.soapui.ui.components.Button;
import testsupport.Ui;

import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class BaseDialogTest {

    /**
     * A minimal subclass whose message panel has one label and whose bottom panel holds only the
     * base class's cancel button. cancelled records that onCancel ran.
     */
    static class AskDialog extends BaseDialog {
        boolean cancelled;

        AskDialog() {
            super("Ask");
        }

        @Override
        protected JPanel buildMessagePanel() {
            JPanel panel = new JPanel();
            panel.add(new JLabel("Sure?"));
            return panel;
        }

        @Override
        protected JPanel buildBottomButtonsPanel() {
            JPanel panel = new JPanel();
            panel.add(buildCancelButton());
            return panel;
        }

        @Override
        protected void onCancel() {
            cancelled = true;
        }
    }

    private static AskDialog show() {
        AskDialog dialog = Ui.onEdt(AskDialog::new);
        // Shown through invokeLater so the test thread is not held if setVisible blocks.
        // awaitDialog then waits until a dialog titled "Ask" is showing.
        SwingUtilities.invokeLater(() -> dialog.setVisible(true));
        Ui.awaitDialog("Ask");
        return dialog;
    }

    @Test
    void cancelButtonAndEscapeCloseTheDialog() {
        AskDialog dialog = show();
        Ui.onEdt(() -> {
            assertTrue(Ui.find(dialog, JLabel.class, l -> "Sure?".equals(l.getText())).isShowing());
            Ui.find(dialog, Button.class, b -> "Cancel".equals(b.getText())).doClick();
        });
        // Read off the event thread after doClick has run synchronously inside onEdt.
        assertTrue(dialog.cancelled);
        assertFalse(Ui.onEdt(dialog::isDisplayable));

        AskDialog escaped = show();
        // The Escape press goes to the root pane, where a key binding must call onCancel and
        // dispose the dialog for the assertions below to pass.
        Ui.onEdt(() -> escaped.getRootPane().dispatchEvent(new KeyEvent(escaped.getRootPane(), KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
        assertTrue(escaped.cancelled);
        assertFalse(Ui.onEdt(escaped::isDisplayable));
    }
}
