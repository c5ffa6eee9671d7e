/*
 * Something that exposes its currently selected item, as a combo box does.
 */
package com.welvitro.soapui.ui.components.combobox;

public interface ComboBoxable {
    Object getSelectedItem();
}
