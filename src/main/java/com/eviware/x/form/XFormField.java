package com.eviware.x.form;

/**
 * One field of a form dialog.
 */
public interface XFormField {
    String getValue();

    void setValue(String value);

    void setVisible(boolean visible);

    /**
     * The listener is told each time the field's value changes.
     */
    void addFormFieldListener(XFormFieldListener listener);
}
