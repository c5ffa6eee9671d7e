/*
 * Something with a pinned flag that can be read and set.
 */
package com.welvitro.soapui.ui.components.combobox;

public interface Pinnable {
    boolean isPinned();

    void setPinned(boolean isPinned);
}
