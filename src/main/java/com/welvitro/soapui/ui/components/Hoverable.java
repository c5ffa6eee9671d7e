/*
 * Something whose hovered state can be read and set.
 */
package com.welvitro.soapui.ui.components;

public interface Hoverable {
    boolean isHovered();

    void setHovered(boolean isHovered);
}
