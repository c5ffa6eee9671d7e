/*
 * Turns a class marked with AForm into a form dialog by reflection: each public AField constant
 * becomes a labelled field whose name is the constant's value. Labels and components go into a
 * two-column panel in the order getFields returns them, and the fields are kept by name for the
 * dialog's lookups.
 */
package com.eviware.x.form.support;

import com.eviware.x.form.XFormDialog;
import com.eviware.x.form.XFormField;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Builds form dialogs from classes marked with {@link AForm}.
 */
public class ADialogBuilder {

    public static XFormDialog buildDialog(Class<?> formClass) {
        // wrap 2 puts each label and its component on one row; hidemode 3 lets a hidden field take
        // no space, so setVisible(false) closes the gap.
        JPanel panel = new JPanel(new MigLayout("wrap 2, hidemode 3", "[][grow,fill]"));
        // Keeps fields in insertion order; a repeated name replaces the earlier entry in the map,
        // though both rows stay on the panel.
        Map<String, XFormField> fields = new LinkedHashMap<>();
        for (Field field : formClass.getFields()) {
            AField annotation = field.getAnnotation(AField.class);
            if (annotation != null) {
                String name = getName(field);
                AbstractXFormField<?> formField = createField(annotation.type(), name);
                panel.add(formField.getLabel());
                panel.add(formField.getComponent());
                fields.put(name, formField);
            }
        }
        // The class must carry AForm; without it getAnnotation gives null and this call throws.
        return new XFormDialog(formClass.getAnnotation(AForm.class).name(), panel, fields);
    }

    private static String getName(Field field) {
        try {
            // A null target reads a static field; a non-static field throws NullPointerException
            // here, and a non-String value ClassCastException.
            return (String) field.get(null);
        } catch (IllegalAccessException e) {
            // Wrapped so that a field that cannot be read fails with an unchecked exception.
            throw new IllegalArgumentException(e);
        }
    }

    private static AbstractXFormField<?> createField(AField.AFieldType type, String name) {
        switch (type) {
            case STRING:
                return new XFormTextField(name);
            case BOOLEAN:
                return new XFormCheckBox(name);
            case ENUMERATION:
                return new XFormComboBox(name);
            case RADIOGROUP:
                return new XFormRadioGroup(name);
            // MULTILIST is the only type not listed above, so it falls to this default.
            default:
                return new XFormMultiSelectList(name);
        }
    }
}
