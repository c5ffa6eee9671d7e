/*
 * A form field backed by a check box, whose value is "true" or "false" as text.
 */
package com.eviware.x.form.support;

import javax.swing.JCheckBox;

/**
 * A check box whose value is "true" or "false".
 */
public class XFormCheckBox extends AbstractXFormField<JCheckBox> {
    public XFormCheckBox(String name) {
        super(name, new JCheckBox());
        // An item event comes with each change of state, setValue included, and fireValueChanged
        // passes on only real changes.
        getComponent().addItemListener(e -> fireValueChanged());
    }

    @Override
    public String getValue() {
        return Boolean.toString(getComponent().isSelected());
    }

    @Override
    public void setValue(String value) {
        // parseBoolean reads "true" in any letter case as true, and anything else, null included,
        // as false.
        getComponent().setSelected(Boolean.parseBoolean(value));
    }
}
