/*
 * A list field in a scroll pane where any number of options may be chosen. Read as text, its value
 * is the first selected option's text, and setValue selects every option with that text; as an
 * options field it reads and sets the whole selection. Listeners hear of a selection change once
 * it settles.
 */
package com.eviware.x.form.support;

import com.eviware.x.form.XFormOptionsField;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Predicate;

import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * A list of options of which any may be chosen; its value is the first chosen option's text.
 */
public class XFormMultiSelectList extends AbstractXFormField<JScrollPane> implements XFormOptionsField {
    /**
     * Kept apart because getComponent gives the scroll pane that wraps the list, not the list.
     */
    private final JList<Object> list;

    public XFormMultiSelectList(String name) {
        this(name, new JList<>());
    }

    /**
     * Lets one JList be both wrapped by the scroll pane passed to super and stored, since super
     * must come first.
     */
    private XFormMultiSelectList(String name, JList<Object> list) {
        super(name, new JScrollPane(list));
        this.list = list;
        list.addListSelectionListener(e -> {
            // Skips the in-between events of a drag, so listeners hear one change when the
            // selection settles.
            if (!e.getValueIsAdjusting()) {
                fireValueChanged();
            }
        });
    }

    @Override
    public String getValue() {
        // With several options selected only the lowest index counts; with none the value is null.
        return Objects.toString(list.getSelectedValue(), null);
    }

    @Override
    public void setValue(String value) {
        // Options must not be null, since each is turned to text; a null value matches none and
        // only clears the selection.
        select(option -> option.toString().equals(value));
    }

    @Override
    public void setOptions(Object[] options) {
        // Setting new data gives the list a new model, which clears the current selection.
        list.setListData(options);
    }

    @Override
    public Object[] getSelectedOptions() {
        return list.getSelectedValuesList().toArray();
    }

    @Override
    public void setSelectedOptions(Object[] options) {
        // Matches with equals against the given array, so each listed option that is present gets
        // selected.
        select(Arrays.asList(options)::contains);
    }

    private void select(Predicate<Object> chosen) {
        // Clearing first makes the result exactly the matches, not an addition to the earlier
        // selection; e.g. options A, B, C with {C} select only index 2.
        list.clearSelection();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            if (chosen.test(list.getModel().getElementAt(i))) {
                list.addSelectionInterval(i, i);
            }
        }
    }
}
