/*
 * Builds a form field shown as a group of mutually exclusive radio buttons, one per option text,
 * laid out by MigLayout with no outer insets. The field's value is the label of the selected
 * button. Reads and writes find a button by scanning the panel's children and comparing labels.
 * Selecting a button notifies value listeners through the inherited fireValueChanged.
 */
package com.eviware.x.form.support;

import java.awt.Component;
import java.awt.event.ItemEvent;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import net.miginfocom.swing.MigLayout;

/**
 * Radio buttons, one per option; the value is the chosen option.
 */
public class XFormRadioGroup extends AbstractXFormField<JPanel> {
    public XFormRadioGroup(String name) {
        super(name, new JPanel(new MigLayout("wrap, insets 0")));
    }

    public void setOptions(String[] options) {
        // Clearing the panel first lets a second call replace the old buttons. A fresh ButtonGroup
        // per call makes only the new buttons exclusive among themselves.
        getComponent().removeAll();
        ButtonGroup group = new ButtonGroup();
        for (String option : options) {
            JRadioButton button = new JRadioButton(option);
            button.addItemListener(e -> {
                // Only the SELECTED edge fires, so moving the choice from A to B notifies once,
                // not also for A's deselection.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    fireValueChanged();
                }
            });
            group.add(button);
            getComponent().add(button);
        }
    }

    public void setOptionEnabled(String option, boolean enabled) {
        getButton(option).setEnabled(enabled);
    }

    @Override
    public String getValue() {
        for (Component component : getComponent().getComponents()) {
            // Every child is cast, so the panel must hold only radio buttons, as setOptions keeps
            // it. With no button selected, which is the case right after setOptions, the loop ends
            // and null is returned.
            JRadioButton button = (JRadioButton) component;
            if (button.isSelected()) {
                return button.getText();
            }
        }
        return null;
    }

    @Override
    public void setValue(String value) {
        // The value must match an option label, or getButton returns null. Selecting fires the
        // item listener, so setting the value also notifies listeners.
        getButton(value).setSelected(true);
    }

    private JRadioButton getButton(String option) {
        for (Component component : getComponent().getComponents()) {
            // Exact label equality, first match wins, so duplicate options resolve to the earliest
            // button.
            if (((JRadioButton) component).getText().equals(option)) {
                return (JRadioButton) component;
            }
        }
        return null;
    }
}
