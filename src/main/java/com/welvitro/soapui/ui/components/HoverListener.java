/*
 * Callback that receives the Hoverable itself when its hover state changes.
 */
package com.welvitro.soapui.ui.components;

public interface HoverListener {
    void hoverStatusChanged(Hoverable hoverable);
}
