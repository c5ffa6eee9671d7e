package com.eviware.x.form;

/**
 * A field whose value is chosen among options.
 */
public interface XFormOptionsField extends XFormField {
    void setOptions(Object[] options);

    Object[] getSelectedOptions();

    void setSelectedOptions(Object[] options);
}
