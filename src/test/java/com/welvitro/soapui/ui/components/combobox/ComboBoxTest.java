/*
 * Exercises the searchable combo box. Typed keys filter the items, and Escape or Enter brings the
 * full list back while keeping the current selection. An empty editor holds a hint in its document
 * while getText reports nothing. The steps run in separate onEdt calls, so any work the keystrokes
 * queue on the event thread runs before the next assertions.
 */
package com.welvitro.soapui.ui.components.combobox;

import java.awt.event.KeyEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import testsupport.Ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ComboBoxTest {
    private final JFrame frame = new JFrame();

    @AfterEach
    void close() {
        Ui.onEdt(frame::dispose);
    }

    /** A key as the user types it into the editor. */
    private static void type(JTextField editor, int keyCode, char keyChar) {
        // KEY_PRESSED reaches key bindings such as Escape and Enter, and KEY_TYPED inserts the
        // character into the editor's document.
        editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_PRESSED, 0, 0, keyCode, keyChar));
        editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, keyChar));
    }

    @Test
    void searchFiltersAndEnterOrEscapeBringsAllItemsBack() {
        ComboBox<?> comboBox = Ui.onEdt(() -> ComboBoxFactory.createComboBox("fruits",
                new DefaultComboBoxModel<>(new String[]{"Apple", "Banana", "Pineapple"})).withSearch());
        JTextField editor = (JTextField) comboBox.getEditor().getEditorComponent();
        Ui.onEdt(() -> {
            frame.add(comboBox);
            frame.pack();
            frame.setVisible(true);
            // The editor is cleared first, so the search starts from empty text.
            editor.setText("");
            type(editor, KeyEvent.VK_A, 'a');
            // The editor now holds "aP". The expected count of 2 fits a case-insensitive contains
            // match, which keeps Apple and Pineapple and drops Banana.
            type(editor, KeyEvent.VK_P, 'P');
        });
        Ui.onEdt(() -> {
            assertEquals(2, comboBox.getItemCount());
            assertTrue(comboBox.isPopupVisible());
            // Index 1 of the filtered list is Pineapple, and it must stay selected after Escape
            // restores all three items.
            comboBox.setSelectedIndex(1);
            type(editor, KeyEvent.VK_ESCAPE, (char) 27);
        });
        Ui.onEdt(() -> {
            assertEquals(3, comboBox.getItemCount());
            assertEquals("Pineapple", comboBox.getSelectedItem());
            editor.setText("");
            // "n" keeps Banana and Pineapple, so two items remain.
            type(editor, KeyEvent.VK_N, 'n');
        });
        Ui.onEdt(() -> {
            assertEquals(2, comboBox.getItemCount());
            comboBox.setSelectedItem("Banana");
            type(editor, KeyEvent.VK_ENTER, '\n');
        });
        Ui.onEdt(() -> {
            assertEquals(3, comboBox.getItemCount());
            assertEquals("Banana", comboBox.getSelectedItem());
        });
    }

    @Test
    void hintShowsInTheEmptyEditor() {
        Ui.onEdt(() -> {
            ComboBox<String> comboBox = new ComboBox<String>(new ComboBoxStyle()).withSearch().withHintText("Find");
            JTextComponent editor = (JTextComponent) comboBox.getEditor().getEditorComponent();
            // The hint sits in the editor's document while getText returns empty, so code that
            // reads the text never sees the hint.
            assertEquals("Find", editor.getDocument().getText(0, editor.getDocument().getLength()));
            assertEquals("", editor.getText());
        });
    }
}
