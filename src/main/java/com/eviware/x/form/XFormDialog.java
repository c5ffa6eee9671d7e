package com.eviware.x.form;

import com.eviware.soapui.support.UISupport;

import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A form of named fields, shown in a modal dialog with OK and Cancel.
 */
public class XFormDialog {
    private final String title;
    private final JPanel panel;
    private final Map<String, XFormField> fields;

    public XFormDialog(String title, JPanel panel, Map<String, XFormField> fields) {
        this.title = title;
        this.panel = panel;
        this.fields = fields;
    }

    public XFormField getFormField(String name) {
        return fields.get(name);
    }

    /**
     * Shows the form on the main frame until the user closes it.
     *
     * @return true when the user pressed OK
     */
    public boolean show() {
        return JOptionPane.showConfirmDialog(UISupport.getMainFrame(), panel, title, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION;
    }

    public void setOptions(String name, Object[] options) {
        ((XFormOptionsField) getFormField(name)).setOptions(options);
    }

    public String getValue(String name) {
        return getFormField(name).getValue();
    }

    public void setValue(String name, String value) {
        getFormField(name).setValue(value);
    }

    public boolean getBooleanValue(String name) {
        return Boolean.parseBoolean(getValue(name));
    }

    public void setBooleanValue(String name, boolean value) {
        setValue(name, Boolean.toString(value));
    }
}
