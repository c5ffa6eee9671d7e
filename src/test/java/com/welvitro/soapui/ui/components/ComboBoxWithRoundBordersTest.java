/*
 * Checks that the popup list of a rounded-border combo box shows the added items. It reaches the
 * list through the UI delegate's first accessible child, renders the second row, and compares the
 * row's label text and the model size.
 */
package com.welvitro.soapui.ui.components;

import com.welvitro.soapui.ui.components.combobox.ComboBoxStyle;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.plaf.basic.ComboPopup;

import org.junit.jupiter.api.Test;
import testsupport.Ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ComboBoxWithRoundBordersTest {
    @Test
    void popupShowsTheItems() {
        Ui.onEdt(() -> {
            ComboBoxWithRoundBorders comboBox = new ComboBoxWithRoundBorders(new ComboBoxStyle());
            comboBox.addItem("First");
            comboBox.addItem("Second");
            // The popup is taken as accessible child 0 of the UI delegate, and the cast assumes
            // that child is a ComboPopup.
            JList list = ((ComboPopup) comboBox.getUI().getAccessibleChild(comboBox, 0)).getList();
            JLabel row = (JLabel) list.getCellRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(1), 1, false, false);
            assertEquals("Second", row.getText());
            assertEquals(2, list.getModel().getSize());
        });
    }
}
