/*
 * Callback interface whose single method receives the PinnableItem whose select status changed.
 */
package com.welvitro.soapui.ui.components.combobox;

public interface SelectListener {
    void selectStatusChanged(PinnableItem pinnableItem);
}
