/*
 * A drop-down field whose value is the selected option's toString, or null when none is selected;
 * it also serves as a single-choice options field.
 */
package com.eviware.x.form.support;

import com.eviware.x.form.XFormOptionsField;

import java.util.Objects;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * A drop-down of options; its value is the chosen option's text.
 */
public class XFormComboBox extends AbstractXFormField<JComboBox<Object>> implements XFormOptionsField {
    public XFormComboBox(String name) {
        super(name, new JComboBox<>());
        // fireValueChanged drops repeated values, so extra action events reach no listener twice.
        getComponent().addActionListener(e -> fireValueChanged());
    }

    @Override
    public String getValue() {
        return Objects.toString(getComponent().getSelectedItem(), null);
    }

    @Override
    public void setValue(String value) {
        // A text equal to no option leaves the selection as it was; options that are not Strings
        // never equal the text.
        getComponent().setSelectedItem(value);
    }

    @Override
    public void setOptions(Object[] options) {
        // A new DefaultComboBoxModel selects its first option, or nothing when the array is empty.
        getComponent().setModel(new DefaultComboBoxModel<>(options));
        // Notifies directly, so listeners hear the first option the new model selects; a value
        // equal to the last one told is dropped.
        fireValueChanged();
    }

    @Override
    public Object[] getSelectedOptions() {
        Object selected = getComponent().getSelectedItem();
        // Wraps the single selection in a one-element array, or gives an empty one when nothing is
        // chosen.
        return selected == null ? new Object[0] : new Object[]{selected};
    }

    @Override
    public void setSelectedOptions(Object[] options) {
        // Only the first option counts; an empty array clears the selection.
        getComponent().setSelectedItem(options.length == 0 ? null : options[0]);
    }
}
