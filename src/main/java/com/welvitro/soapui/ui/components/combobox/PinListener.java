/*
 * Callback that receives the PinnableItem whose pinned flag has just flipped.
 */
package com.welvitro.soapui.ui.components.combobox;

public interface PinListener {
    void pinStatusChanged(PinnableItem pinnableItem);
}
