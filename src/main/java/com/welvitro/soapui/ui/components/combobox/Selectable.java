/*
 * Interface for objects whose selected flag can be both read and set.
 */
package com.welvitro.soapui.ui.components.combobox;

public interface Selectable {
    boolean isSelected();

    void setSelected(boolean isSelected);
}
