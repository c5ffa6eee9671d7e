/*
 * An entry with fixed text and three independent flags, pinned, selected and hovered, each with
 * its own listener set. A setter stores the flag and notifies that flag's listeners synchronously,
 * and only when the value actually flips. Listeners receive the item and read the new state from
 * it. toString returns the text, so views that render entries with toString show it.
 */
package com.welvitro.soapui.ui.components.combobox;

import com.welvitro.soapui.ui.components.HoverListener;
import com.welvitro.soapui.ui.components.Hoverable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * An entry of a {@link PinnableComboBox}: its text and its pinned, selected and hovered states.
 * Each change of a state is told to the listeners of that state.
 */
public class PinnableItem implements Pinnable, Selectable, Hoverable {
    private final String text;
    private boolean isPinned;
    private boolean isSelected;
    private boolean isHovered;

    /**
     * Copy-on-write sets let a listener add or remove listeners during a notification without a
     * ConcurrentModificationException, since iteration runs over a snapshot. As sets, they ignore
     * a listener registered twice, so it is called once.
     */
    private final Set<PinListener> pinListeners = new CopyOnWriteArraySet<>();
    private final Set<SelectListener> selectListeners = new CopyOnWriteArraySet<>();
    private final Set<HoverListener> hoverListeners = new CopyOnWriteArraySet<>();

    public PinnableItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean isPinned() {
        return isPinned;
    }

    @Override
    public void setPinned(boolean isPinned) {
        // The field is assigned before notifying, so listeners calling isPinned see the new value.
        // Calling setPinned(true) twice notifies only on the first call.
        if (this.isPinned != isPinned) {
            this.isPinned = isPinned;
            pinListeners.forEach(listener -> listener.pinStatusChanged(this));
        }
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        // Same rule as pinning: no notification when the value is unchanged.
        if (this.isSelected != isSelected) {
            this.isSelected = isSelected;
            selectListeners.forEach(listener -> listener.selectStatusChanged(this));
        }
    }

    @Override
    public boolean isHovered() {
        return isHovered;
    }

    @Override
    public void setHovered(boolean isHovered) {
        // Same rule again. Hover notifications go only to hoverListeners, never to the pin or
        // select listeners.
        if (this.isHovered != isHovered) {
            this.isHovered = isHovered;
            hoverListeners.forEach(listener -> listener.hoverStatusChanged(this));
        }
    }

    public void addPinListener(PinListener pinListener) {
        pinListeners.add(pinListener);
    }

    public void removePinListener(PinListener pinListener) {
        pinListeners.remove(pinListener);
    }

    public void addSelectListener(SelectListener selectListener) {
        selectListeners.add(selectListener);
    }

    public void removeSelectListener(SelectListener selectListener) {
        selectListeners.remove(selectListener);
    }

    public void addHoverListener(HoverListener hoverListener) {
        hoverListeners.add(hoverListener);
    }

    public void removeHoverListener(HoverListener hoverListener) {
        hoverListeners.remove(hoverListener);
    }

    @Override
    public String toString() {
        return text;
    }
}
