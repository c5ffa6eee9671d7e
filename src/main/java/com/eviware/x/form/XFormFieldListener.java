/*
 * Told of a field's change with the field, the new value and the previous one.
 */
package com.eviware.x.form;

public interface XFormFieldListener {
    void valueChanged(XFormField sourceField, String newValue, String oldValue);
}
