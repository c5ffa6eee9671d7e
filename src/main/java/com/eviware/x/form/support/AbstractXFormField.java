package com.eviware.x.form.support;

import com.eviware.soapui.support.StringUtils;
import com.eviware.x.form.XFormField;
import com.eviware.x.form.XFormFieldListener;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A form field shown as a label and a Swing component, both named after the field.
 */
public abstract class AbstractXFormField<T extends JComponent> implements XFormField {
    private final JLabel label;
    private final T component;
    private final List<XFormFieldListener> listeners = new ArrayList<>();
    private String value;

    protected AbstractXFormField(String name, T component) {
        this.label = new JLabel(name);
        this.component = component;
        component.setName(name);
    }

    public JLabel getLabel() {
        return label;
    }

    public T getComponent() {
        return component;
    }

    @Override
    public void setVisible(boolean visible) {
        label.setVisible(visible);
        component.setVisible(visible);
    }

    @Override
    public void addFormFieldListener(XFormFieldListener listener) {
        listeners.add(listener);
    }

    /**
     * Tells the listeners the value when it differs from the one they were last told (null before the first).
     */
    protected void fireValueChanged() {
        String oldValue = value;
        value = getValue();
        if (!StringUtils.sameString(oldValue, value)) {
            for (XFormFieldListener listener : listeners) {
                listener.valueChanged(this, value, oldValue);
            }
        }
    }
}
