/*
 * A single-line text form field, 20 columns wide, whose value is its text. Every insertion,
 * removal or attribute change in the document notifies value listeners, whether it comes from
 * typing or from setValue.
 */
package com.eviware.x.form.support;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class XFormTextField extends AbstractXFormField<JTextField> {
    public XFormTextField(String name) {
        super(name, new JTextField(20));
        getComponent().getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                fireValueChanged();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                fireValueChanged();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                fireValueChanged();
            }
        });
    }

    @Override
    public String getValue() {
        return getComponent().getText();
    }

    @Override
    public void setValue(String value) {
        // setText replaces the document content as a removal followed by an insertion, so one call
        // can notify listeners twice.
        getComponent().setText(value);
    }
}
